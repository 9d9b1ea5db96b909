/*
 * Keeps the register screen's views in step with a RegisterViewModel and a RegisterPresenter
 * through Android data binding. Setting either variable, or a change in the watched pageInfo or
 * submitEnabled observables, ORs a bit into mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits under the lock and touches only the views whose masks they
 * hit. Text flows both ways: the four inverse listeners copy what the user types into pageInfo,
 * and pageInfo values are pushed back into the inputs. Presenter listeners are attached to the
 * button, texts, check box and inputs whenever the presenter changes.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvatix.common.view.BoldEditText;
import com.zalvatix.common.view.CommonHeader;
import com.zalvatix.common.view.CountDownTimerTextView;
import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.register.entity.PageInfoEntity;
import com.zalvatix.xinpiao.register.presenter.RegisterPresenter;
import com.zalvatix.xinpiao.register.viewmodel.RegisterViewModel;
import me.tatarka.bindingcollectionadapter.BR;

/**
 * Binding for the register layout. mDirtyFlags bits: 0x1 whole pageInfo changed, 0x2 submitEnabled
 * field, 0x4 registerState variable, 0x8 registerPresenter variable, 0x10/0x20/0x40/0x80 single
 * pageInfo properties, 0x100 full rebind. Each block in executeBindings runs only when its mask
 * shares a bit with the snapshot.
 */
public class ActivityRegisterBinding extends ViewDataBinding {
    /**
     * Null tells mapBindings there are no included layouts to bind.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Sends views that have an id but no binding tag to slots 11 to 17 of the bindings array; the
     * static block fills it.
     */
    private static final SparseIntArray sparseIntArray = new SparseIntArray();
    public final RelativeLayout rootLayout;
    public final Button registerButton;
    private final TextView agreementText;
    private final TextView loginText;
    public final CheckBox agreeCheckBox;
    public final BoldEditText confirmPswInput;
    public final TextView confirmPswLabel;
    public final CountDownTimerTextView sendCodeView;
    public final TextView haveAccountTip;
    public final CommonHeader headerView;
    public final LinearLayout infoLayout;
    public final TextView phoneMobileLabel;
    public final BoldEditText phoneNumInput;
    public final BoldEditText loginPswInput;
    public final TextView pswSettingLabel;
    public final BoldEditText identifyingCodeInput;
    public final TextView verificationCodeLabel;
    public final TextView titleText;
    /**
     * Two-way half for the confirm-password input: reads the typed text and stores it through
     * setConfirmPsw. mRegisterState is copied to a local first, and if it or its pageInfo is null
     * the text is dropped. It is attached only in the 0x100 block of executeBindings, so it is
     * wired once per full rebind.
     */
    private InverseBindingListener confirmPswListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of registerState.pageInfo.confirmPsw
            //         is registerState.pageInfo.setConfirmPsw((java.lang.String) text)
            java.lang.String text = TextViewBindingAdapter.getTextString(confirmPswInput);
            // localize variables for thread safety
            // registerState != null
            boolean registerStateNotNull = false;
            // registerState
            RegisterViewModel registerState = mRegisterState;
            // registerState.pageInfo != null
            boolean registerStatePageInfoNotNull = false;
            // registerState.pageInfo
            PageInfoEntity registerStatePageInfo = null;

            registerStateNotNull = (registerState) != (null);
            if (registerStateNotNull) {
                // pageInfo is read from the state at each change, so a replaced pageInfo receives
                // later edits.
                registerStatePageInfo = registerState.pageInfo;

                registerStatePageInfoNotNull = (registerStatePageInfo) != (null);
                if (registerStatePageInfoNotNull) {
                    registerStatePageInfo.setConfirmPsw(text);
                }
            }
        }
    };
    /**
     * Same pattern as confirmPswListener, writing the phone input through setPhoneNum.
     */
    private InverseBindingListener phoneNumListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of registerState.pageInfo.phoneNum
            //         is registerState.pageInfo.setPhoneNum((java.lang.String) text)
            java.lang.String text = TextViewBindingAdapter.getTextString(phoneNumInput);
            // localize variables for thread safety
            // registerState != null
            boolean registerStateNotNull = false;
            // registerState
            RegisterViewModel registerState = mRegisterState;
            // registerState.pageInfo != null
            boolean registerStatePageInfoNotNull = false;
            // registerState.pageInfo
            PageInfoEntity registerStatePageInfo = null;

            registerStateNotNull = (registerState) != (null);
            if (registerStateNotNull) {
                registerStatePageInfo = registerState.pageInfo;

                registerStatePageInfoNotNull = (registerStatePageInfo) != (null);
                if (registerStatePageInfoNotNull) {
                    registerStatePageInfo.setPhoneNum(text);
                }
            }
        }
    };
    /**
     * Same pattern as confirmPswListener, writing the login-password input through setLoginPsw.
     */
    private InverseBindingListener loginPswListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of registerState.pageInfo.loginPsw
            //         is registerState.pageInfo.setLoginPsw((java.lang.String) text)
            java.lang.String text = TextViewBindingAdapter.getTextString(loginPswInput);
            // localize variables for thread safety
            // registerState != null
            boolean registerStateNotNull = false;
            // registerState
            RegisterViewModel registerState = mRegisterState;
            // registerState.pageInfo != null
            boolean registerStatePageInfoNotNull = false;
            // registerState.pageInfo
            PageInfoEntity registerStatePageInfo = null;

            registerStateNotNull = (registerState) != (null);
            if (registerStateNotNull) {
                registerStatePageInfo = registerState.pageInfo;

                registerStatePageInfoNotNull = (registerStatePageInfo) != (null);
                if (registerStatePageInfoNotNull) {
                    registerStatePageInfo.setLoginPsw(text);
                }
            }
        }
    };
    /**
     * Same pattern as confirmPswListener, writing the code input through setPhoneIdentifyingCode.
     */
    private InverseBindingListener identifyingCodeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of registerState.pageInfo.phoneIdentifyingCode
            //         is registerState.pageInfo.setPhoneIdentifyingCode((java.lang.String) text)
            java.lang.String text = TextViewBindingAdapter.getTextString(identifyingCodeInput);
            // localize variables for thread safety
            // registerState != null
            boolean registerStateNotNull = false;
            // registerState
            RegisterViewModel registerState = mRegisterState;
            // registerState.pageInfo != null
            boolean registerStatePageInfoNotNull = false;
            // registerState.pageInfo
            PageInfoEntity registerStatePageInfo = null;

            registerStateNotNull = (registerState) != (null);
            if (registerStateNotNull) {
                registerStatePageInfo = registerState.pageInfo;

                registerStatePageInfoNotNull = (registerStatePageInfo) != (null);
                if (registerStatePageInfoNotNull) {
                    registerStatePageInfo.setPhoneIdentifyingCode(text);
                }
            }
        }
    };

    // variables
    private RegisterViewModel mRegisterState;
    private RegisterPresenter mRegisterPresenter;
    // local field ids used with updateRegistration and onFieldChange
    // 0: registerState.pageInfo
    // 1: registerState.submitEnabled
    private static final int REBIND_CALLBACK_PAGE_INFO = 0;
    private static final int REBIND_CALLBACK_SUBMIT_ENABLED = 1;
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x100.
     */
    private long mDirtyFlags = -1L;

    static {
        // Each pair sends the view with that id to the given slot; 11 to 17 follow the tagged
        // views in slots 0 to 10.
        sparseIntArray.put(R.id.register_info, 11);
        sparseIntArray.put(R.id.register_phone_mobie_txt, 12);
        sparseIntArray.put(R.id.register_verification_code_txt, 13);
        sparseIntArray.put(R.id.register_psw_setting_txt, 14);
        sparseIntArray.put(R.id.register_confirm_password_txt, 15);
        sparseIntArray.put(R.id.textView, 16);
        sparseIntArray.put(R.id.register_haveaccount_tip, 17);
    }

    public ActivityRegisterBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 2 is the number of observable local fields this binding watches, pageInfo and submitEnabled.
        super(bindingComponent, root, 2);
        // 18 slots: 0 to 10 are views tagged in the layout, whose binding tags are cleared with
        // setTag(null) below; 11 to 17 come from sparseIntArray and are left as they are.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, includedLayouts, sparseIntArray);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.registerButton = (Button) bindings[10];
        this.registerButton.setTag(null);
        this.agreementText = (TextView) bindings[7];
        this.agreementText.setTag(null);
        this.loginText = (TextView) bindings[9];
        this.loginText.setTag(null);
        this.agreeCheckBox = (CheckBox) bindings[8];
        this.agreeCheckBox.setTag(null);
        this.confirmPswInput = (BoldEditText) bindings[6];
        this.confirmPswInput.setTag(null);
        this.confirmPswLabel = (TextView) bindings[15];
        this.sendCodeView = (CountDownTimerTextView) bindings[4];
        this.sendCodeView.setTag(null);
        this.haveAccountTip = (TextView) bindings[17];
        this.headerView = (CommonHeader) bindings[1];
        this.headerView.setTag(null);
        this.infoLayout = (LinearLayout) bindings[11];
        this.phoneMobileLabel = (TextView) bindings[12];
        this.phoneNumInput = (BoldEditText) bindings[2];
        this.phoneNumInput.setTag(null);
        this.loginPswInput = (BoldEditText) bindings[5];
        this.loginPswInput.setTag(null);
        this.pswSettingLabel = (TextView) bindings[14];
        this.identifyingCodeInput = (BoldEditText) bindings[3];
        this.identifyingCodeInput.setTag(null);
        this.verificationCodeLabel = (TextView) bindings[13];
        this.titleText = (TextView) bindings[16];
        // Links the root view to this binding so it can be looked up from the view later.
        setRootTag(root);
        // Marks everything dirty with 0x100, so the first pass sets every view, attaches the text
        // watchers and configures the header.
        invalidateAll();
    }

    public static ActivityRegisterBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from the register layout carries this tag; any other view throws
        // here instead of failing later on a wrong cast.
        if (!"layout/activity_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegisterBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: 0x100 is in every mask used by executeBindings, so this bit
        // alone forces every block.
        synchronized (this) {
            mDirtyFlags = 0x100L;
        }
        // requestRebind schedules executeBindings instead of running it now, so several changes
        // before the next frame merge into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including field-change bits whose pass has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell the variable is not on this layout; a
        // value of the wrong type fails the cast with ClassCastException.
        if (BR.model == variableId) {
            setRegisterState((RegisterViewModel) variable);
        } else if (BR.controller == variableId) {
            setRegisterPresenter((RegisterPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x4 is in every pageInfo and submitEnabled mask, so a new state refreshes all four inputs and
     * the button, but not the listeners.
     */
    public void setRegisterState(RegisterViewModel RegisterState) {
        this.mRegisterState = RegisterState;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /**
     * Bit 0x8 reaches only the listener blocks (mask 0x108), so a new presenter rewires listeners
     * without touching any text or the button's enabled state.
     */
    public void setRegisterPresenter(RegisterPresenter RegisterPresenter) {
        this.mRegisterPresenter = RegisterPresenter;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.controller);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base binding a rebind is needed; an unknown slot returns false
        // and nothing is scheduled.
        switch (localFieldId) {
            case REBIND_CALLBACK_PAGE_INFO:
                return onChangeRegisterStatePageInfo((com.zalvatix.xinpiao.register.entity.PageInfoEntity) object, fieldId);
            case REBIND_CALLBACK_SUBMIT_ENABLED:
                return onChangeRegisterStateSubmitEnabled((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each pageInfo property id to its own bit so only that input is refreshed; BR._all sets
     * 0x1, which is in all four input masks. The bits do not follow the case order:
     * phoneIdentifyingCode uses 0x20 and loginPsw 0x40. E.g. BR.loginPsw sets 0x40, which matches
     * 0x1f7, 0x1f5 and 0x145 only, so only loginPswInput gets new text. Unlisted ids return false.
     */
    private boolean onChangeRegisterStatePageInfo(com.zalvatix.xinpiao.register.entity.PageInfoEntity RegisterStatePageInfo, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.phoneNum: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case BR.loginPsw: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case BR.confirmPsw: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case BR.phoneIdentifyingCode: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Only BR._all is handled, the id ObservableBoolean reports its value changes under; any other
     * id returns false.
     */
    private boolean onChangeRegisterStateSubmitEnabled(android.databinding.ObservableBoolean RegisterStateSubmitEnabled, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copy and clear under the lock, so a change arriving while views are being set adds fresh
        // bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals stay null or false when their block is skipped; the setters below are gated by
        // the same masks, so a skipped value is never written to a view.
        boolean submitEnabled = false;
        java.lang.String confirmPsw = null;
        // Variables are read once into locals, so a setter called mid-pass does not change which
        // objects this pass uses.
        RegisterViewModel registerState = mRegisterState;
        RegisterPresenter registerPresenter = mRegisterPresenter;
        java.lang.String loginPsw = null;
        java.lang.String phoneNum = null;
        PageInfoEntity registerStatePageInfo = null;
        ObservableBoolean registerStateSubmitEnabled = null;
        java.lang.String phoneIdentifyingCode = null;
        BoldEditText.OnTextChangeListener textChangeListener = null;
        CountDownTimerTextView.CountDownClickListener sendCodeListener = null;
        View.OnClickListener agreementClickListener = null;
        View.OnClickListener loginClickListener = null;
        CompoundButton.OnCheckedChangeListener agreeCheckedListener = null;
        View.OnClickListener registerClickListener = null;

        // 0x1f7 is every bit but 0x8, so a presenter-only change skips all reading of
        // registerState.
        if ((dirtyFlags & 0x1f7L) != 0) {


            // 0x1f5 also leaves out 0x2, so a submitEnabled toggle does not re-read pageInfo.
            if ((dirtyFlags & 0x1f5L) != 0) {

                    if (registerState != null) {
                        // read registerState.pageInfo
                        registerStatePageInfo = registerState.pageInfo;
                    }
                    // Registering the current pageInfo moves the listener off any earlier object
                    // onto this one; null just unregisters, and the four inputs then receive null
                    // text.
                    updateRegistration(REBIND_CALLBACK_PAGE_INFO, registerStatePageInfo);


                // 0x185 is full rebind, confirmPsw, registerState and whole pageInfo; the other
                // three reads follow the same pattern with their own property bit (0x40, 0x10,
                // 0x20).
                if ((dirtyFlags & 0x185L) != 0) {

                        if (registerStatePageInfo != null) {
                            // read registerState.pageInfo.confirmPsw
                            confirmPsw = registerStatePageInfo.getConfirmPsw();
                        }
                }
                if ((dirtyFlags & 0x145L) != 0) {

                        if (registerStatePageInfo != null) {
                            // read registerState.pageInfo.loginPsw
                            loginPsw = registerStatePageInfo.getLoginPsw();
                        }
                }
                if ((dirtyFlags & 0x115L) != 0) {

                        if (registerStatePageInfo != null) {
                            // read registerState.pageInfo.phoneNum
                            phoneNum = registerStatePageInfo.getPhoneNum();
                        }
                }
                if ((dirtyFlags & 0x125L) != 0) {

                        if (registerStatePageInfo != null) {
                            // read registerState.pageInfo.phoneIdentifyingCode
                            phoneIdentifyingCode = registerStatePageInfo.getPhoneIdentifyingCode();
                        }
                }
            }
            // 0x106 is full rebind, registerState or the flag itself; pageInfo property bits never
            // reach the button.
            if ((dirtyFlags & 0x106L) != 0) {

                    if (registerState != null) {
                        // read registerState.submitEnabled
                        registerStateSubmitEnabled = registerState.submitEnabled;
                    }
                    // Same registration rule for the flag; a null flag leaves submitEnabled false, so
                    // the button is disabled.
                    updateRegistration(REBIND_CALLBACK_SUBMIT_ENABLED, registerStateSubmitEnabled);


                if (registerStateSubmitEnabled != null) {
                    // read registerState.submitEnabled.get()
                    submitEnabled = registerStateSubmitEnabled.get();
                }
            }
        }
        // When the presenter is null the listeners stay null, and the block below detaches them
        // from every view.
        if ((dirtyFlags & 0x108L) != 0 && registerPresenter != null) {
            // read registerPresenter listeners
            textChangeListener = registerPresenter.inputWatcher;
            sendCodeListener = registerPresenter.countDownListener;
            agreementClickListener = registerPresenter.agreementClickListener;
            loginClickListener = registerPresenter.closeClickListener;
            agreeCheckedListener = registerPresenter.checkedChangeListener;
            registerClickListener = registerPresenter.submitClickListener;
        }
        // One text-change listener is shared by all four inputs.
        if ((dirtyFlags & 0x108L) != 0) {
            this.registerButton.setOnClickListener(registerClickListener);
            this.agreementText.setOnClickListener(agreementClickListener);
            this.loginText.setOnClickListener(loginClickListener);
            this.agreeCheckBox.setOnCheckedChangeListener(agreeCheckedListener);
            this.confirmPswInput.setOnTextChangeListener(textChangeListener);
            this.sendCodeView.setHXOnClickListener(sendCodeListener);
            this.phoneNumInput.setOnTextChangeListener(textChangeListener);
            this.loginPswInput.setOnTextChangeListener(textChangeListener);
            this.identifyingCodeInput.setOnTextChangeListener(textChangeListener);
        }
        if ((dirtyFlags & 0x106L) != 0) {
            // E.g. toggling submitEnabled sets only 0x2: it passes 0x1f7 and 0x106 but not 0x1f5,
            // so the flag is re-read and this line runs while no input text is rewritten.
            this.registerButton.setEnabled(submitEnabled);
        }
        if ((dirtyFlags & 0x185L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // writing back what an inverse listener just stored does not start a loop.
            TextViewBindingAdapter.setText(this.confirmPswInput, confirmPsw);
        }
        // Runs only on full rebind: the inverse listeners are fixed fields, and the header uses a
        // string resource and constant settings.
        if ((dirtyFlags & 0x100L) != 0) {
            // The before, on and after callbacks are null; only the inverse listener is wired, so
            // each edit is pushed into pageInfo.
            TextViewBindingAdapter.setTextWatcher(this.confirmPswInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, confirmPswListener);
            this.headerView.setBackGroundMode(1);
            this.headerView.setMiddleText(this.headerView.getResources().getString(R.string.registe));
            this.headerView.setRightVisible(false);
            TextViewBindingAdapter.setTextWatcher(this.phoneNumInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, phoneNumListener);
            TextViewBindingAdapter.setTextWatcher(this.loginPswInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, loginPswListener);
            TextViewBindingAdapter.setTextWatcher(this.identifyingCodeInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, identifyingCodeListener);
        }
        // phoneNum is written for full rebind, registerState, whole pageInfo or BR.phoneNum
        // (0x10).
        if ((dirtyFlags & 0x115L) != 0) {
            TextViewBindingAdapter.setText(this.phoneNumInput, phoneNum);
        }
        if ((dirtyFlags & 0x145L) != 0) {
            TextViewBindingAdapter.setText(this.loginPswInput, loginPsw);
        }
        if ((dirtyFlags & 0x125L) != 0) {
            TextViewBindingAdapter.setText(this.identifyingCodeInput, phoneIdentifyingCode);
        }
    }
}
