/*
 * Binds the repayment result screen. A RepayResultEntity sets the done button's text from its
 * status, and a RepayResultHandler supplies that button's click listener. Bits in mDirtyFlags are
 * 1 for the result, 2 for the presenter, 4 for the result's status and 8 for a full rebind.
 * Setters and the single observer slot set these bits, and executeBindings updates only the views
 * whose masks they hit. setResult registers the entity in slot 0 itself, so observation starts as
 * soon as it is set.
 */
package com.zalvatix.xinpiao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zalvatix.common.view.CommonHeader;
import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.repay.entity.RepayResultEntity;
import com.zalvatix.xinpiao.repay.listener.RepayResultHandler;
import me.tatarka.bindingcollectionadapter.BR;

public class ActivityRepayResultBinding extends ViewDataBinding {

    private final LinearLayout rootLayout;
    public final FrameLayout contentFrame;
    private final Button doneButton;
    public final CommonHeader header;
    private RepayResultHandler presenter;
    private RepayResultEntity result;
    private long mDirtyFlags = -1L;
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sparseIntArray = new SparseIntArray();

    static {
        // contentFrame comes from R.id.framelayout at index 3 instead of a tag, so the constructor
        // leaves its tag alone.
        sparseIntArray.put(R.id.framelayout, 3);
    }

    public ActivityRepayResultBinding(DataBindingComponent bindingComponent, View root) {
        // One observer slot, used for the result entity.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, sparseIntArray);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.contentFrame = (FrameLayout)bindings[3];
        this.doneButton = (Button)bindings[2];
        this.doneButton.setTag(null);
        this.header = (CommonHeader)bindings[1];
        this.header.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 8 is in all three masks (10, 13 and 8), so the next pass rebinds the listener,
            // the button text and the header.
            this.mDirtyFlags = 8L;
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
            case BR.entity:
                this.setResult((RepayResultEntity)variable);
                break;
            case BR.listener:
                this.setPresenter((RepayResultHandler)variable);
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
                return this.onChangeResult((RepayResultEntity)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Both kinds of change recompute the button text, because bits 1 and 4 are both in mask 13.
     */
    private boolean onChangeResult(RepayResultEntity result, int fieldId) {
        switch(fieldId) {
            case BR._all:
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                    return true;
                }
            case BR.status:
                synchronized(this) {
                    this.mDirtyFlags |= 4L;
                    return true;
                }
            default:
                return false;
        }
    }

    public void setPresenter(RepayResultHandler presenter) {
        this.presenter = presenter;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    public void setResult(RepayResultEntity result) {
        // Registering before storing moves slot 0 from the old entity to the new one; null stops
        // observation.
        this.updateRegistration(0, result);
        this.result = result;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String buttonText = null;
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        RepayResultHandler presenter = this.presenter;
        RepayResultEntity result = this.result;
        // Mask 10 is the full-rebind bit plus the presenter bit; a null presenter clears the
        // button's listener.
        View.OnClickListener presenterConfirmClickListener = (dirtyFlags & 10L) != 0L && presenter != null ? presenter.confirmClickListener : null;

        if((dirtyFlags & 13L) != 0L) {
            // Status 0, or a missing result, shows common_done; any other status, such as 1, shows
            // common_ok.
            boolean resultStatusInt0 = (result != null ? result.getStatus() : 0) == 0;
            if((dirtyFlags & 13L) != 0L) {
                if(resultStatusInt0) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            buttonText = resultStatusInt0 ? this.doneButton.getResources().getString(R.string.common_done)
                    : this.doneButton.getResources().getString(R.string.common_ok);
        }

        if((dirtyFlags & 10L) != 0L) {
            this.doneButton.setOnClickListener(presenterConfirmClickListener);
        }

        if((dirtyFlags & 13L) != 0L) {
            TextViewBindingAdapter.setText(this.doneButton, buttonText);
        }

        // The header is set up only on a full rebind.
        if((dirtyFlags & 8L) != 0L) {
            this.header.setBackGroundMode(1);
            this.header.setMiddleText(this.header.getResources().getString(R.string.repay_result));
            this.header.setRightVisible(false);
        }

    }

    public static ActivityRepayResultBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's, reporting the tag it found.
        if(!"layout/activity_repay_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityRepayResultBinding(bindingComponent, view);
        }
    }

    static {
        includedLayouts = null;
    }
}
