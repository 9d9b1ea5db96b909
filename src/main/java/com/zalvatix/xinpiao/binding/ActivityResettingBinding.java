/*
 * Keeps the password-reset form and its view model in step in both directions. Setting the
 * presenter or view model, or a change notification from the registered resetInfo entity or one of
 * the four ObservableBoolean flags, ORs a bit into dirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits and pushes only the affected values into the
 * views. Text typed into the four BoldEditText fields flows back the other way through the
 * InverseBindingListener watchers, which write into resetInfo. dirtyFlags is read and changed
 * under the binding's own monitor, so bits set during a bind pass survive for the next pass.
 */
package com.zalvatix.xinpiao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvatix.common.view.BoldEditText;
import com.zalvatix.common.view.CommonHeader;
import com.zalvatix.common.view.CountDownTimerTextView;
import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.login.entity.ResetingPageInfoEntity;
import com.zalvatix.xinpiao.login.presenter.ResetPasswordPresenter;
import com.zalvatix.xinpiao.login.viewmodel.ResetPasswordViewModel;
import me.tatarka.bindingcollectionadapter.BR;

/**
 * Binds the password-reset layout to a ResetPasswordPresenter, which supplies the listeners, and a
 * ResetPasswordViewModel, which supplies the form text and four ObservableBoolean flags. Each bit
 * of dirtyFlags marks one input: 1 resetInfo, 2 passwordEmpty, 4 confirmEmpty, 8 codeEmpty, 16
 * phoneEmpty, 32 presenter, 64 view model, 128 mobile, 256 vcode, 512 passwd, 1024
 * confirm_passwd, and 2048 a full rebind. Bits 4096 to 131072 exist only inside executeBindings.
 */
public class ActivityResettingBinding extends ViewDataBinding {
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Maps the ids of views that have no binding expression to slots 8 to 12 of the array that
     * mapBindings returns; these views are found by id rather than by binding tag, so the
     * constructor does not clear their tags.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    public final Button confirmButton;
    public final BoldEditText confirmPasswordEdit;
    public final TextView confirmPasswordLabel;
    public final CountDownTimerTextView countDownTimerText;
    public final CommonHeader headerView;
    public final LinearLayout infoLayout;
    /**
     * Two-way binding for the confirm field: after each text change it copies the field's text
     * into resetInfo.confirm_passwd. With no view model or no resetInfo, the typed text is dropped
     * and the entity keeps its old value.
     */
    private InverseBindingListener confirmPasswordWatcher = new InverseBindingListener() {
        public void onChange() {
            String confirmPassword = TextViewBindingAdapter.getTextString(ActivityResettingBinding.this.confirmPasswordEdit);
            ResetPasswordViewModel viewModel = ActivityResettingBinding.this.resettingViewModel;
            if (viewModel != null) {
                ResetingPageInfoEntity info = viewModel.resetInfo;
                if (info != null) {
                    info.setConfirm_passwd(confirmPassword);
                }
            }
        }
    };
    public final BoldEditText mobileEdit;
    public final TextView mobileLabel;
    /**
     * Same pattern for the mobile field, writing into resetInfo.mobile.
     */
    private InverseBindingListener mobileWatcher = new InverseBindingListener() {
        public void onChange() {
            String mobile = TextViewBindingAdapter.getTextString(ActivityResettingBinding.this.mobileEdit);
            ResetPasswordViewModel viewModel = ActivityResettingBinding.this.resettingViewModel;
            if (viewModel != null) {
                ResetingPageInfoEntity info = viewModel.resetInfo;
                if (info != null) {
                    info.setMobile(mobile);
                }
            }
        }
    };
    public final BoldEditText passwordEdit;
    public final TextView passwordLabel;
    /**
     * Same pattern for the new-password field, writing into resetInfo.passwd.
     */
    private InverseBindingListener passwordWatcher = new InverseBindingListener() {
        public void onChange() {
            String password = TextViewBindingAdapter.getTextString(ActivityResettingBinding.this.passwordEdit);
            ResetPasswordViewModel viewModel = ActivityResettingBinding.this.resettingViewModel;
            if (viewModel != null) {
                ResetingPageInfoEntity info = viewModel.resetInfo;
                if (info != null) {
                    info.setPasswd(password);
                }
            }
        }
    };
    private final RelativeLayout rootLayout;
    private ResetPasswordPresenter resettingPresenter;
    private ResetPasswordViewModel resettingViewModel;
    public final BoldEditText verificationCodeEdit;
    public final TextView verificationCodeLabel;
    /**
     * Same pattern for the verification-code field, writing into resetInfo.vcode.
     */
    private InverseBindingListener verificationCodeWatcher = new InverseBindingListener() {
        public void onChange() {
            String verificationCode = TextViewBindingAdapter.getTextString(ActivityResettingBinding.this.verificationCodeEdit);
            ResetPasswordViewModel viewModel = ActivityResettingBinding.this.resettingViewModel;
            if (viewModel != null) {
                ResetingPageInfoEntity info = viewModel.resetInfo;
                if (info != null) {
                    info.setVcode(verificationCode);
                }
            }
        }
    };
    /**
     * Starts at -1, with every bit set; the constructor's call to invalidateAll replaces it with
     * 2048.
     */
    private long dirtyFlags = -1;

    static {
        viewIdMap.put(R.id.resetting_info, 8);
        viewIdMap.put(R.id.resetting_phone_mobie_txt, 9);
        viewIdMap.put(R.id.resetting_verification_code_txt, 10);
        viewIdMap.put(R.id.resetting_psw_setting_txt, 11);
        viewIdMap.put(R.id.resetting_confirm_password_txt, 12);
    }

    public ActivityResettingBinding(DataBindingComponent bindingComponent, View root) {
        // The 5 is the number of observable slots. It matches the ids 0 to 4 that executeBindings
        // passes to updateRegistration and that onFieldChange switches on.
        super(bindingComponent, root, 5);
        // Returns 13 views. Slots 0 to 7 are views found by their binding tags; slots 8 to 12 are
        // the label views taken from viewIdMap.
        Object[] bindings = mapBindings(bindingComponent, root, 13, includedLayouts, viewIdMap);
        this.confirmButton = (Button) bindings[7];
        // Each view found by tag has its tag cleared once it is mapped; the id-found views at
        // slots 8 to 12 are left untouched.
        this.confirmButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.confirmPasswordEdit = (BoldEditText) bindings[6];
        this.confirmPasswordEdit.setTag(null);
        this.confirmPasswordLabel = (TextView) bindings[12];
        this.countDownTimerText = (CountDownTimerTextView) bindings[4];
        this.countDownTimerText.setTag(null);
        this.headerView = (CommonHeader) bindings[1];
        this.headerView.setTag(null);
        this.infoLayout = (LinearLayout) bindings[8];
        this.mobileEdit = (BoldEditText) bindings[2];
        this.mobileEdit.setTag(null);
        this.mobileLabel = (TextView) bindings[9];
        this.passwordEdit = (BoldEditText) bindings[5];
        this.passwordEdit.setTag(null);
        this.passwordLabel = (TextView) bindings[11];
        this.verificationCodeEdit = (BoldEditText) bindings[3];
        this.verificationCodeEdit.setTag(null);
        this.verificationCodeLabel = (TextView) bindings[10];
        setRootTag(root);
        // Queues a full rebind, so the first executeBindings fills every view and attaches the
        // watchers.
        invalidateAll();
    }

    /**
     * True from the moment a setter, a change notification or invalidateAll sets a bit until
     * executeBindings clears them all.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns the value instead of ORing it in. 2048 is part of every mask that
            // executeBindings tests, so this bit alone refreshes every view.
            this.dirtyFlags = 2048;
        }
        requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 is resetInfo, and 1-4 are
     * passwordEmpty, confirmEmpty, codeEmpty and phoneEmpty. Returning true asks for a rebind;
     * returning false ignores the change.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeResettingInfo((ResetingPageInfoEntity) object, fieldId);
            case 1:
                return onChangePasswordEmpty((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeConfirmEmpty((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeCodeEmpty((ObservableBoolean) object, fieldId);
            case 4:
                return onChangePhoneEmpty((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * A whole-entity change (BR._all) sets bit 1, and executeBindings then re-reads all four
     * strings. A single property sets only its own bit, so only that field's text is rewritten.
     * Any other property id returns false and no rebind is requested.
     */
    private boolean onChangeResettingInfo(ResetingPageInfoEntity ResettingInfo, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            case BR.confirm_passwd:
                synchronized (this) {
                    this.dirtyFlags |= 1024;
                }
                return true;
            case BR.mobile:
                synchronized (this) {
                    this.dirtyFlags |= 128;
                }
                return true;
            case BR.passwd:
                synchronized (this) {
                    this.dirtyFlags |= 512;
                }
                return true;
            case BR.vcode:
                synchronized (this) {
                    this.dirtyFlags |= 256;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Each flag handler reacts only to BR._all. The same pattern follows for confirmEmpty (4),
     * codeEmpty (8) and phoneEmpty (16). Each of these bits lies inside mask 2142, the mask that
     * recomputes the button's enabled state.
     */
    private boolean onChangePasswordEmpty(ObservableBoolean passwordEmpty, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeConfirmEmpty(ObservableBoolean confirmEmpty, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeCodeEmpty(ObservableBoolean codeEmpty, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangePhoneEmpty(ObservableBoolean phoneEmpty, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.dirtyFlags |= 16;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Routes BR.listener to the presenter setter and BR.model to the view model setter, and
     * reports true for both. Any other id returns false and changes nothing. A variable of the
     * wrong type makes the cast throw ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.listener:
                setResettingPresenter((ResetPasswordPresenter) variable);
                break;
            case BR.model:
                setResettingViewModel((ResetPasswordViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Bit 32 appears only in mask 2080, so a new presenter re-assigns the three listeners without
     * re-reading the form or the flags.
     */
    public void setResettingPresenter(ResetPasswordPresenter ResettingPresenter) {
        this.resettingPresenter = ResettingPresenter;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    /**
     * Bit 64 is in every model mask, so a new view model causes resetInfo, all four strings and
     * the flag chain to be re-read. Each observable registration then moves to the objects of the
     * new model.
     */
    public void setResettingViewModel(ResetPasswordViewModel ResettingViewModel) {
        this.resettingViewModel = ResettingViewModel;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot of the bits and clears them under the lock. A change that arrives while
        // the views are being updated sets a fresh bit and triggers another pass instead of being
        // lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ResetingPageInfoEntity resetInfo = null;
        ResetPasswordPresenter presenter = this.resettingPresenter;
        String mobile = null;
        View.OnClickListener presenterSubmitListener = null;
        String confirm_passwd = null;
        String passwd = null;
        ResetPasswordViewModel viewModel = this.resettingViewModel;
        BoldEditText.OnTextChangeListener presenterPhoneWatcher = null;
        String vcode = null;
        CountDownTimerTextView.CountDownClickListener presenterGetCodeListener = null;
        // Runs for bit 32 or a full rebind. When the presenter is null, all three listeners stay
        // null, so the assignments further down remove whatever listeners were set before.
        if ((dirtyFlags & 2080) != 0 && presenter != null) {
            presenterSubmitListener = presenter.submitListener;
            presenterPhoneWatcher = presenter.phoneWatcher;
            presenterGetCodeListener = presenter.getCodeListener;
        }
        boolean passwordEmptyValue;
        // Example: with dirtyFlags = 128 (a mobile change), 128 falls inside 4063, 4033 and 2241
        // but not inside 2142, 3137, 2625, 2369 or 2080. So only the mobile string is read and
        // only mobileEdit gets setText; the button state, the listeners and the other fields are
        // left alone.
        if ((dirtyFlags & 4063) != 0) {
            if ((dirtyFlags & 4033) != 0) {
                if (viewModel != null) {
                    resetInfo = viewModel.resetInfo;
                }
                // Points slot 0 at the current resetInfo, so later property changes on it reach
                // onChangeResettingInfo. With no view model, slot 0 gets null.
                updateRegistration(0, resetInfo);
                if ((dirtyFlags & 2241) != 0 && resetInfo != null) {
                    mobile = resetInfo.getMobile();
                }
                if ((dirtyFlags & 3137) != 0 && resetInfo != null) {
                    confirm_passwd = resetInfo.getConfirm_passwd();
                }
                if ((dirtyFlags & 2625) != 0 && resetInfo != null) {
                    passwd = resetInfo.getPasswd();
                }
                if ((dirtyFlags & 2369) != 0 && resetInfo != null) {
                    vcode = resetInfo.getVcode();
                }
            }
            // The flag chain runs only under mask 2142, that is a flag change, a view model change
            // or a full rebind. Bit 1 or a single string bit does not touch it.
            if ((dirtyFlags & 2142) != 0) {
                ObservableBoolean passwordEmpty = viewModel != null ? viewModel.passwordEmpty : null;
                updateRegistration(1, passwordEmpty);
                // The flags are read in a chain that stops at the first true one: passwordEmpty,
                // then confirmEmpty, codeEmpty and phoneEmpty. The bit pairs 65536/131072,
                // 16384/32768 and 4096/8192 record whether the next flag still has to be read.
                passwordEmptyValue = passwordEmpty != null ? passwordEmpty.get() : false;
                if ((dirtyFlags & 2142) != 0) {
                    dirtyFlags = passwordEmptyValue ? dirtyFlags | 131072 : dirtyFlags | 65536;
                }
            } else {
                passwordEmptyValue = false;
            }
        } else {
            passwordEmptyValue = false;
            mobile = null;
            confirm_passwd = null;
            passwd = null;
        }
        boolean confirmEmptyValue;
        // Reached only when passwordEmpty was false; otherwise confirmEmpty is neither read nor
        // re-registered.
        if ((dirtyFlags & 65536) != 0) {
            ObservableBoolean confirmEmpty = viewModel != null ? viewModel.confirmEmpty : null;
            updateRegistration(2, confirmEmpty);
            confirmEmptyValue = confirmEmpty != null ? confirmEmpty.get() : false;
        } else {
            confirmEmptyValue = false;
        }
        // From here confirmEmptyValue means passwordEmpty or confirmEmpty.
        if ((dirtyFlags & 2142) != 0) {
            if (passwordEmptyValue) {
                confirmEmptyValue = true;
            }
            if ((dirtyFlags & 2142) != 0) {
                dirtyFlags = confirmEmptyValue ? dirtyFlags | 32768 : dirtyFlags | 16384;
            }
        } else {
            confirmEmptyValue = false;
        }
        boolean codeEmptyValue;
        if ((dirtyFlags & 16384) != 0) {
            ObservableBoolean codeEmpty = viewModel != null ? viewModel.codeEmpty : null;
            updateRegistration(3, codeEmpty);
            codeEmptyValue = codeEmpty != null ? codeEmpty.get() : false;
        } else {
            codeEmptyValue = false;
        }
        // From here codeEmptyValue is true if any of the first three flags is set. For example,
        // with passwordEmpty false and confirmEmpty true, codeEmpty and phoneEmpty are never
        // read, codeEmptyValue is true and the button ends up disabled.
        if ((dirtyFlags & 2142) != 0) {
            if (confirmEmptyValue) {
                codeEmptyValue = true;
            }
            if ((dirtyFlags & 2142) != 0) {
                dirtyFlags = codeEmptyValue ? dirtyFlags | 8192 : dirtyFlags | 4096;
            }
        } else {
            codeEmptyValue = false;
        }
        boolean phoneEmptyValue;
        if ((dirtyFlags & 4096) != 0) {
            ObservableBoolean phoneEmpty = viewModel != null ? viewModel.phoneEmpty : null;
            updateRegistration(4, phoneEmpty);
            phoneEmptyValue = phoneEmpty != null ? phoneEmpty.get() : false;
        } else {
            phoneEmptyValue = false;
        }
        // the button is enabled only while none of the four flags is set
        boolean confirmEnabled = (dirtyFlags & 2142) != 0 ? (codeEmptyValue ? false : !phoneEmptyValue) : false;
        if ((dirtyFlags & 2142) != 0) {
            // Guarded by mask 2142, so editing a string in resetInfo never changes the button's
            // enabled state by itself.
            this.confirmButton.setEnabled(confirmEnabled);
        }
        if ((dirtyFlags & 2080) != 0) {
            this.confirmButton.setOnClickListener(presenterSubmitListener);
            // Runs under mask 2080, so the submit, get-code and phone listeners are always
            // replaced together.
            this.countDownTimerText.setHXOnClickListener(presenterGetCodeListener);
            this.mobileEdit.setOnTextChangeListener(presenterPhoneWatcher);
        }
        // Also runs on bit 1 and bit 64, so a whole-entity change or a new view model overwrites
        // the confirm field with the entity's value.
        if ((dirtyFlags & 3137) != 0) {
            TextViewBindingAdapter.setText(this.confirmPasswordEdit, confirm_passwd);
        }
        // Runs only on a full rebind. The four inverse watchers are attached here a single time.
        // The header gets background mode 1, the string resource R.string.resetting as its middle
        // text, and its right part hidden.
        if ((dirtyFlags & 2048) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.confirmPasswordEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.confirmPasswordWatcher);
            this.headerView.setBackGroundMode(1);
            this.headerView.setMiddleText(this.headerView.getResources().getString(R.string.resetting));
            this.headerView.setRightVisible(false);
            TextViewBindingAdapter.setTextWatcher(this.mobileEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.mobileWatcher);
            TextViewBindingAdapter.setTextWatcher(this.passwordEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.passwordWatcher);
            TextViewBindingAdapter.setTextWatcher(this.verificationCodeEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.verificationCodeWatcher);
        }
        if ((dirtyFlags & 2241) != 0) {
            TextViewBindingAdapter.setText(this.mobileEdit, mobile);
        }
        if ((dirtyFlags & 2625) != 0) {
            TextViewBindingAdapter.setText(this.passwordEdit, passwd);
        }
        if ((dirtyFlags & 2369) != 0) {
            TextViewBindingAdapter.setText(this.verificationCodeEdit, vcode);
        }
    }

    public static ActivityResettingBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root that carries this layout's tag. Any other tag, including null,
        // throws a RuntimeException that names the tag.
        if ("layout/activity_resetting_0".equals(view.getTag())) {
            return new ActivityResettingBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
