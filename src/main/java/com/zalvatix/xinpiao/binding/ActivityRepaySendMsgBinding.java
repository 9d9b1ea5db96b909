/*
 * Binds the SMS verification page. A PayState supplies codeEmpty, which controls the send button,
 * and the user's mobile, which is formatted into the tip text. A RepayVerifyHandler supplies the
 * listeners for clear, countdown and send. Setters and the two observer slots only record bits,
 * and executeBindings re-reads a value only when its mask is hit. codeEmpty and user are
 * re-registered each time they are read, so a replaced object is observed in place of the old one.
 * The code edit field is not bound here.
 */
package com.zalvatix.xinpiao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvatix.common.view.BoldEditText;
import com.zalvatix.common.view.CountDownTimerTextView;
import com.zalvatix.common.view.OnSingleClickListener;
import com.zalvatix.data.entity.User;
import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.repay.listener.RepayVerifyHandler;
import com.zalvatix.xinpiao.repay.state.PayState;
import me.tatarka.bindingcollectionadapter.BR;

/**
 * Binds the SMS code page to a PayState and a RepayVerifyHandler. Bits: 1 codeEmpty, 2 user, 4
 * presenter, 8 viewModel, 16 user field 50, 32 full rebind. Masks: 36 listeners, 41 send button,
 * 58 tip text, and 59 the union of the two data masks.
 */
public class ActivityRepaySendMsgBinding extends ViewDataBinding {

    public final BoldEditText codeEdit;
    public final TextView codeTitleText;
    public final ImageView clearButton;
    private final LinearLayout rootLayout;
    private final TextView tipText;
    public final TextView codeLabelText;
    public final CountDownTimerTextView countDownButton;
    public final Button sendButton;
    private RepayVerifyHandler presenter;
    private PayState viewModel;
    private long mDirtyFlags = -1L;
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sparseIntArray = new SparseIntArray();

    static {
        // These three views come by id at indices 5 to 7 rather than by tag, so their tags are not
        // cleared in the constructor.
        sparseIntArray.put(R.id.ccode_title, 5);
        sparseIntArray.put(R.id.register_verification_code_txt, 6);
        sparseIntArray.put(R.id.ccode, 7);
    }

    public ActivityRepaySendMsgBinding(DataBindingComponent bindingComponent, View root) {
        // There are two observed slots: 0 for codeEmpty and 1 for user.
        super(bindingComponent, root, 2);
        // Eight views in all: tags supply indices 0 to 4, and the id map supplies 5 to 7.
        Object[] bindings = mapBindings(bindingComponent, root, 8, includedLayouts, sparseIntArray);
        this.codeEdit = (BoldEditText)bindings[7];
        this.codeTitleText = (TextView)bindings[5];
        this.clearButton = (ImageView)bindings[2];
        this.clearButton.setTag(null);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.tipText = (TextView)bindings[1];
        this.tipText.setTag(null);
        this.codeLabelText = (TextView)bindings[6];
        this.countDownButton = (CountDownTimerTextView)bindings[3];
        this.countDownButton.setTag(null);
        this.sendButton = (Button)bindings[4];
        this.sendButton.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 32 is the full-rebind bit, present in masks 36, 41 and 58, so every view block runs
            // on the next pass.
            this.mDirtyFlags = 32L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case BR.listener:
                this.setPresenter((RepayVerifyHandler)variable);
                break;
            case BR.model:
                this.setViewModel((PayState)variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeCodeEmpty((ObservableBoolean)object, fieldId);
            case 1:
                return this.onChangeUser((User)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only BR._all is handled; it sets bit 1, which lies in mask 41 alone, so only the send button
     * is rebound.
     */
    private boolean onChangeCodeEmpty(ObservableBoolean codeEmpty, int fieldId) {
        switch(fieldId) {
            case BR._all:
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                    return true;
                }
            default:
                return false;
        }
    }

    /**
     * Both a whole-user change (2) and a mobile change (16) fall inside mask 58, so each
     * recomputes only the tip text.
     */
    private boolean onChangeUser(User user, int fieldId) {
        switch(fieldId) {
            case BR._all:
                synchronized(this) {
                    this.mDirtyFlags |= 2L;
                    return true;
                }
            case BR.mobile:
                synchronized(this) {
                    this.mDirtyFlags |= 16L;
                    return true;
                }
            default:
                return false;
        }
    }

    /**
     * The presenter is not observed; its listeners are read only after this setter or a full
     * rebind.
     */
    public void setPresenter(RepayVerifyHandler presenter) {
        this.presenter = presenter;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    /**
     * Bit 8 sits in masks 41 and 58, so a new model re-reads both codeEmpty and user and moves
     * slots 0 and 1 onto them.
     */
    public void setViewModel(PayState viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so bits set during this pass survive for the next
        // one.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        RepayVerifyHandler presenter = this.presenter;
        PayState viewModel = this.viewModel;
        CountDownTimerTextView.CountDownClickListener countDownClickListener = null;
        ObservableBoolean codeEmpty = null;
        OnSingleClickListener clearClickListener = null;
        OnSingleClickListener sendClickListener = null;
        boolean sendEnabled = false;
        // Without a presenter the three listeners stay null and are cleared from the views below.
        if((36L & dirtyFlags) != 0L && presenter != null) {
            countDownClickListener = presenter.countDownClickListener;
            clearClickListener = presenter.clearClickListener;
            sendClickListener = presenter.sendClickListener;
        }

        String tip;
        if((59L & dirtyFlags) != 0L) {
            if((41L & dirtyFlags) != 0L) {
                if(viewModel != null) {
                    codeEmpty = viewModel.codeEmpty;
                }

                this.updateRegistration(0, codeEmpty);
                // Send is enabled while the code is not empty. A null codeEmpty also enables
                // it.
                sendEnabled = codeEmpty != null ? !codeEmpty.get() : true;
            }

            if((58L & dirtyFlags) != 0L) {
                // With no model or no user, mobile is null and is still passed as the single
                // format argument of R.string.input_vvcode_tip.
                User user = viewModel != null ? viewModel.user : null;

                this.updateRegistration(1, user);
                String mobile = user != null ? user.getMobile() : null;
                tip = String.format(this.tipText.getResources().getString(R.string.input_vvcode_tip), mobile);
            } else {
                tip = null;
            }
        } else {
            tip = null;
        }

        // The countdown view takes its listener through its own setHXOnClickListener, not
        // setOnClickListener.
        if((36L & dirtyFlags) != 0L) {
            this.clearButton.setOnClickListener(clearClickListener);
            this.countDownButton.setHXOnClickListener(countDownClickListener);
            this.sendButton.setOnClickListener(sendClickListener);
        }

        if((58L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.tipText, tip);
        }

        // Runs on mask 41 (full rebind, new model or codeEmpty change), independent of the tip
        // text.
        if((41L & dirtyFlags) != 0L) {
            this.sendButton.setEnabled(sendEnabled);
        }

    }

    public static ActivityRepaySendMsgBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's, reporting the tag it found.
        if(!"layout/activity_repay_send_msg_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityRepaySendMsgBinding(bindingComponent, view);
        }
    }

    static {
        includedLayouts = null;
    }
}
