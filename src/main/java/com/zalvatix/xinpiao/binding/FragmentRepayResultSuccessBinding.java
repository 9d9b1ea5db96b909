/*
 * Shows the outcome of a successful repayment. A RepayResultEntity is observed in slot 0; it is
 * handed to an included shared section (RepayResultCommonBinding), and its return time fills a
 * TextView. setResult and field notifications only set bits in dirtyFlags, and executeBindings
 * later updates what those bits require, then flushes the include. Bit 0x1 means a new entity or a
 * change to all of its fields, 0x2 a return_time change, and 0x4 a full invalidation.
 */
package com.zalvatix.xinpiao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.repay.entity.RepayResultEntity;
import me.tatarka.bindingcollectionadapter.BR;

public class FragmentRepayResultSuccessBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes;

    private static final SparseIntArray views;

    private long dirtyFlags = -1;

    private final RepayResultCommonBinding commonBinding;
    private final LinearLayout rootLayout;
    public final ImageView statusImage;

    public final TextView returnTime;

    private RepayResultEntity result;

    static {
        // Four binding slots, with the repay_result_common include placed at slot 2 under the root
        // at slot 0.
        includes = new ViewDataBinding.IncludedLayouts(4);
        final String[] includeNames = new String[]{"repay_result_common"};
        final int[] includeIndexes = new int[]{2};
        includes.setIncludes(0, includeNames, includeIndexes, new int[]{R.layout.repay_result_common});
        views = new SparseIntArray();
        // status_img carries no expressions; it is mapped to slot 3 only so statusImage can
        // reference it.
        views.put(R.id.status_img, 3);
    }

    public FragmentRepayResultSuccessBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Slot 0 is the root LinearLayout, 1 the return-time text, 2 the included binding, 3 the
        // status image.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, views);
        this.commonBinding = (RepayResultCommonBinding) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusImage = (ImageView) bindings[3];
        this.returnTime = (TextView) bindings[1];
        this.returnTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentRepayResultSuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRepayResultSuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentRepayResultSuccessBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_repay_result_success, root, attachToRoot, bindingComponent);
    }

    public static FragmentRepayResultSuccessBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_repay_result_success_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRepayResultSuccessBinding(bindingComponent, view);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work still waiting in the include counts as pending, since this binding's pass flushes
        // it.
        if (commonBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x4 satisfies both 0x7 and 0x5, so the next pass redoes the text and the
                // include's entity; the include is invalidated on its own as well.
                dirtyFlags = 0x4L;
        }
        commonBinding.invalidateAll();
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
        switch (localFieldId) {
            case 0 :
                return onResultChanged((RepayResultEntity) object, fieldId);
        }
        return false;
    }
    private boolean onResultChanged(RepayResultEntity Result, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            // Only 0x2 is set, which is inside 0x7 but outside 0x5: the text is refreshed and the
            // include is left as it is.
            case BR.return_time: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    public void setResult(RepayResultEntity Result) {
        // Re-points observation to the new entity before storing it; passing null stops observing.
        updateRegistration(0, Result);
        this.result = Result;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock keeps changes made during this pass for a later
        // rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RepayResultEntity result = this.result;
        String resultReturnTime = null;


        // A null result gives a null return time, and the text is set to that null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (result != null) {
                    // read result.returnTime
                    resultReturnTime = result.getReturn_time();
                }
        }
        // Only a new entity (0x1) or a full invalidation (0x4) forward the entity to the include.
        if ((dirtyFlags & 0x5L) != 0) {

                this.commonBinding.setResult(result);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.returnTime, resultReturnTime);
        }
        // Execute commonBinding
        commonBinding.executePendingBindings();
    }
}
