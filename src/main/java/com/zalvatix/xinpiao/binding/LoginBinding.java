/*
 * Binds the login screen. A LoginPresenter supplies the header exit listener, two text watchers
 * and three click listeners, and a LoginViewModel supplies four ObservableBoolean flags that
 * decide whether the login button is enabled. Setters and field callbacks OR bits into dirtyFlags
 * under the lock, and executeBindings snapshots and clears them. It then evaluates the enable rule
 * in stages, reading and registering each flag only while the earlier flags leave the result open.
 * Stage outcomes are recorded as bits 0x80–0x1000 in the local copy only, and later stages test
 * those bits.
 */
package com.zalvatix.xinpiao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvatix.common.view.BoldEditText;
import com.zalvatix.common.view.CommonHeader;
import com.zalvatix.common.view.OnSingleClickListener;
import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.login.presenter.LoginPresenter;
import com.zalvatix.xinpiao.login.viewmodel.LoginViewModel;
import me.tatarka.bindingcollectionadapter.BR;

public class LoginBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;

    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_login_logo, 7);
        sViewsWithIds.put(R.id.activity_login_editarea, 8);
    }
    
    public final BoldEditText accountEdit;
    public final LinearLayout editAreaLayout;
    public final CommonHeader header;
    public final Button loginButton;
    public final ImageView logoImage;
    public final BoldEditText passwordEdit;
    public final RelativeLayout rootLayout;
    private final TextView forgotPasswordText;
    private final TextView registerText;
    private LoginPresenter handler;
    private LoginViewModel viewModel;
    /**
     * Field bits: 0x1 phoneValid, 0x2 phoneEmpty, 0x4 passwordValid, 0x8 passwordEmpty, 0x10
     * handler, 0x20 viewModel, 0x40 invalidateAll; higher bits never reach the field. The -1 start
     * value is replaced by 0x40 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        // The 4 is the count of local field ids, 0–3, used for the observed flags.
        super(bindingComponent, root, 4);
        // Nine slots: 0 root, 1 header, 2 account, 3 password, 4 register text, 5 login button, 6
        // forgot-password text, 7 logo, 8 edit area. The last two come from sViewsWithIds and keep
        // their tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includedLayouts, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.editAreaLayout = (LinearLayout) bindings[8];
        this.header = (CommonHeader) bindings[1];
        this.header.setTag(null);
        this.loginButton = (Button) bindings[5];
        this.loginButton.setTag(null);
        this.logoImage = (ImageView) bindings[7];
        this.accountEdit = (BoldEditText) bindings[2];
        this.accountEdit.setTag(null);
        this.passwordEdit = (BoldEditText) bindings[3];
        this.passwordEdit.setTag(null);
        this.registerText = (TextView) bindings[4];
        this.registerText.setTag(null);
        this.forgotPasswordText = (TextView) bindings[6];
        this.forgotPasswordText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static LoginBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Any other tag, including null, throws rather than binding a view from a different
        // layout.
        if (!"layout/activity_login_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new LoginBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen together under the lock, so a flag change during this pass
        // is kept for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoginPresenter handler = this.handler;
        LoginViewModel viewModel = this.viewModel;
        ObservableBoolean viewModelPhoneEmpty = null;
        ObservableBoolean viewModelPasswordEmpty = null;
        ObservableBoolean viewModelPhoneValid = null;
        ObservableBoolean viewModelPasswordValid = null;
        boolean viewModelPhoneEmptyGet = false;
        boolean viewModelPasswordEmptyGet = false;
        boolean viewModelPhoneValidGet = false;
        boolean viewModelPasswordValidGet = false;
        boolean anyEmpty = false;
        boolean blocked = false;
        boolean passwordInvalid = false;
        boolean loginEnabled = false;
        View.OnClickListener handlerLoginClickListener = null;
        OnSingleClickListener handlerExitListener = null;
        View.OnClickListener handlerForgotPasswordListener = null;
        View.OnClickListener handlerRegisterListener = null;
        BoldEditText.OnTextChangeListener handlerPhoneWatcher = null;
        BoldEditText.OnTextChangeListener handlerPasswordWatcher = null;

        // 0x50 is the handler bit plus invalidation. A null handler leaves all six listener locals
        // null, which clears them on the views below.
        if ((dirtyFlags & 0x50L) != 0) {
            if (handler != null) {
                handlerLoginClickListener = handler.loginClickListener;
                handlerForgotPasswordListener = handler.forgotPasswordListener;
                handlerExitListener = handler.exitListener;
                handlerPhoneWatcher = handler.phoneWatcher;
                handlerPasswordWatcher = handler.passwordWatcher;
                handlerRegisterListener = handler.registerListener;
            }
        }

        // 0x6f covers invalidation, a new view model and all four flags, so any of them re-runs
        // the whole chain, starting with phoneEmpty.
        if ((dirtyFlags & 0x6fL) != 0) {
            if (viewModel != null) {
                viewModelPhoneEmpty = viewModel.phoneEmpty;
            }
            // The ids given to updateRegistration (1 here, then 3, 0 and 2) must match the cases
            // in onFieldChange.
            updateRegistration(1, viewModelPhoneEmpty);
            if (viewModelPhoneEmpty != null) {
                viewModelPhoneEmptyGet = viewModelPhoneEmpty.get();
            }
            // 0x400 records phoneEmpty true and 0x200 false. Only the false branch needs
            // passwordEmpty.
            if ((dirtyFlags & 0x6fL) != 0) {
                if (viewModelPhoneEmptyGet) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        }

        // the remaining observables are only read (and observed) when the earlier ones leave the result open
        if ((dirtyFlags & 0x200L) != 0) {
            if (viewModel != null) {
                viewModelPasswordEmpty = viewModel.passwordEmpty;
            }
            updateRegistration(3, viewModelPasswordEmpty);
            if (viewModelPasswordEmpty != null) {
                viewModelPasswordEmptyGet = viewModelPasswordEmpty.get();
            }
        }

        // 0x1000 records anyEmpty and 0x800 its absence. phoneValid is read only when nothing is
        // empty.
        if ((dirtyFlags & 0x6fL) != 0) {
            anyEmpty = viewModelPhoneEmptyGet || viewModelPasswordEmptyGet;
            if (anyEmpty) {
                dirtyFlags |= 0x1000L;
            } else {
                dirtyFlags |= 0x800L;
            }
        }

        if ((dirtyFlags & 0x800L) != 0) {
            if (viewModel != null) {
                viewModelPhoneValid = viewModel.phoneValid;
            }
            updateRegistration(0, viewModelPhoneValid);
            if (viewModelPhoneValid != null) {
                viewModelPhoneValidGet = viewModelPhoneValid.get();
            }
            // A null view model leaves phoneValidGet false, so blocked becomes true.
            blocked = !viewModelPhoneValidGet;
        }

        // If anything is empty, blocked is forced true regardless of phoneValid. 0x100 records
        // blocked and 0x80 open, and passwordValid is read only while still open.
        if ((dirtyFlags & 0x6fL) != 0) {
            if (anyEmpty) {
                blocked = true;
            }
            if (blocked) {
                dirtyFlags |= 0x100L;
            } else {
                dirtyFlags |= 0x80L;
            }
        } else {
            // A pass without any 0x6f bit, such as one caused only by setHandler, resets blocked,
            // and loginEnabled is neither computed nor applied.
            blocked = false;
        }

        // 0x80 is set only when nothing is empty and the phone is valid, so passwordValid is
        // registered only in that case.
        if ((dirtyFlags & 0x80L) != 0) {
            if (viewModel != null) {
                viewModelPasswordValid = viewModel.passwordValid;
            }
            updateRegistration(2, viewModelPasswordValid);
            if (viewModelPasswordValid != null) {
                viewModelPasswordValidGet = viewModelPasswordValid.get();
            }
            passwordInvalid = !viewModelPasswordValidGet;
        }

        // Phone empty gives 0x400, then anyEmpty (0x1000), then blocked (0x100), so the button
        // is disabled and three observables go unread. With nothing empty, it is enabled only
        // when phoneValid and passwordValid are both true.
        if ((dirtyFlags & 0x6fL) != 0) {
            // Example with no view model: every flag reads false, so 0x200 and then 0x800 are
            // taken. phoneValid false makes blocked true and sets 0x100, passwordValid is skipped,
            // and the button is disabled.
            loginEnabled = !(blocked || passwordInvalid);
        }

        if ((dirtyFlags & 0x40L) != 0) {
            // 0x40 comes only from invalidateAll, so the header mode, title and hidden right area
            // are applied on full invalidations only.
            this.header.setBackGroundMode(2);
            this.header.setMiddleText((header.getResources().getString(R.string.login)));
            this.header.setRightVisible(false);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.header.setLeftListener(handlerExitListener);
            this.loginButton.setOnClickListener(handlerLoginClickListener);
            this.accountEdit.setOnTextChangeListener(handlerPhoneWatcher);
            this.passwordEdit.setOnTextChangeListener(handlerPasswordWatcher);
            this.registerText.setOnClickListener(handlerRegisterListener);
            this.forgotPasswordText.setOnClickListener(handlerForgotPasswordListener);
        }
        // This uses the same mask as the loginEnabled computation, so a skipped computation never
        // pushes its false default to the button.
        if ((dirtyFlags & 0x6fL) != 0) {
            this.loginButton.setEnabled(loginEnabled);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any field bit waits for executeBindings.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This assigns instead of ORing; 0x40 alone suffices because the 0x50 and 0x6f
                // masks and the header check all contain it.
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only BR.listener and BR.model are accepted, and any other id returns false. A wrongly
        // typed value fails the cast with ClassCastException.
        boolean variableSet = true;
        switch (variableId) {
        
            case BR.listener :
                setHandler((LoginPresenter) variable);
        
                variableSet= true;
                    break;
            case BR.model :
                setViewModel((LoginViewModel) variable);
        
                variableSet= true;
                    break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids match those passed to updateRegistration, and an unknown id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhoneValid((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelPhoneEmpty((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelPasswordValid((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelPasswordEmpty((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelPhoneValid(ObservableBoolean ViewModelPhoneValid, int fieldId) {
        // Only BR._all counts for an ObservableBoolean; any other field id returns false without
        // touching the flags.
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelPhoneEmpty(ObservableBoolean ViewModelPhoneEmpty, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelPasswordValid(ObservableBoolean ViewModelPasswordValid, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelPasswordEmpty(ObservableBoolean ViewModelPasswordEmpty, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 0x10 lies only in the 0x50 mask, so a new presenter re-attaches the listeners without
     * re-evaluating the login button.
     */
    public void setHandler(LoginPresenter handler) {
        this.handler = handler;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    /**
     * 0x20 lies in 0x6f, so a new view model re-runs the whole enable chain and registers its
     * flags, but leaves the listeners as they are.
     */
    public void setViewModel(LoginViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
}
