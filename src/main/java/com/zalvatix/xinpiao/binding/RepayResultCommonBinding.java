/*
 * Watches one RepayResultEntity as local field 0 and redraws the amount and pay method texts from
 * it. The setter, change notifications and invalidateAll only set bits and request a rebind.
 * executeBindings takes and clears the bits under the lock, then picks which of the two texts to
 * rewrite.
 */
package com.zalvatix.xinpiao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvatix.xinpiao.repay.binding.RepayBindingAdapters;
import com.zalvatix.xinpiao.repay.entity.RepayResultEntity;
import me.tatarka.bindingcollectionadapter.BR;

/**
 * Binds repay_result_common, the block the three result fragments include: the root is slot 0,
 * the amount text slot 1 (setPayFounds = result.funds, in cents) and the pay method text slot 2
 * (showPaySuccessMethod = result). Bits: 0x1 the result was replaced or its field 0 changed, 0x2
 * its field 31 (funds) changed, 0x4 full rebind.
 */
public class RepayResultCommonBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray views = null;

    /**
     * Stays -1 until the constructor's invalidateAll sets 0x4, so the first pass redraws both
     * texts.
     */
    private long dirtyFlags = -1;

    private final LinearLayout rootLayout;
    public final TextView fundsText;
    public final TextView payMethodText;

    private RepayResultEntity result;

    public RepayResultCommonBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, views);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.fundsText = (TextView) bindings[1];
        this.fundsText.setTag(null);
        this.payMethodText = (TextView) bindings[2];
        this.payMethodText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static RepayResultCommonBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/repay_result_common_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RepayResultCommonBinding(bindingComponent, view);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns inside the lock, so the read cannot interleave with executeBindings clearing
            // the flags.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.entity:
                setResult((RepayResultEntity) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the result is observed; any other local field is declined.
        if (localFieldId != 0) {
            return false;
        }
        // Property ids other than _all and funds return false and request no rebind, so a change
        // to another field of the result leaves both texts as they are.
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.funds: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    public void setResult(RepayResultEntity result) {
        updateRegistration(0, result);
        this.result = result;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RepayResultEntity result = this.result;
        String funds = null;
        // funds stays null when there is no result, and the amount adapter below still runs with
        // that null.
        if ((dirtyFlags & 0x7L) != 0 && result != null) {
            funds = result.getFunds();
        }
        // 0x7 means any bit, so a new result, a funds change or a full rebind all rewrite the
        // amount.
        if ((dirtyFlags & 0x7L) != 0) {
            RepayBindingAdapters.bindPayFunds(this.fundsText, funds);
        }
        // 0x5 leaves out the funds bit. A funds change alone gives 0x2, and 0x2 & 0x5 is 0, so the
        // pay method text is untouched. A new result (0x1) or a full rebind (0x4) redraws it, even
        // when the result is null.
        if ((dirtyFlags & 0x5L) != 0) {
            RepayBindingAdapters.bindPayChannel(this.payMethodText, result);
        }
    }
}
