/*
 * Shows the waiting state of a repayment, where the whole data display is the included shared
 * section (RepayResultCommonBinding). The RepayResultEntity given to setResult is observed in slot
 * 0 and forwarded to the include in executeBindings, which then flushes it. Bit 0x1 in dirtyFlags
 * marks a new entity or a change to all of its fields, and 0x2 a full invalidation.
 */
package com.zalvatix.xinpiao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.repay.entity.RepayResultEntity;
import me.tatarka.bindingcollectionadapter.BR;

public class FragmentRepayResultWaitBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes;

    private static final SparseIntArray views;

    private long dirtyFlags = -1;

    private final RepayResultCommonBinding commonBinding;
    private final LinearLayout rootLayout;
    public final ImageView statusImage;


    private RepayResultEntity result;

    static {
        // Three binding slots; the repay_result_common include takes slot 1 under the root at slot
        // 0.
        includes = new ViewDataBinding.IncludedLayouts(3);
        final String[] includeNames = new String[]{"repay_result_common"};
        final int[] includeIndexes = new int[]{1};
        includes.setIncludes(0, includeNames, includeIndexes, new int[]{R.layout.repay_result_common});
        views = new SparseIntArray();
        // status_img is mapped to slot 2 only so it is exposed as statusImage; nothing binds to
        // it.
        views.put(R.id.status_img, 2);
    }

    public FragmentRepayResultWaitBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Slot 0 is the root LinearLayout, 1 the included binding, 2 the status image.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, views);
        this.commonBinding = (RepayResultCommonBinding) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusImage = (ImageView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentRepayResultWaitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRepayResultWaitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentRepayResultWaitBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_repay_result_wait, root, attachToRoot, bindingComponent);
    }

    public static FragmentRepayResultWaitBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_repay_result_wait_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRepayResultWaitBinding(bindingComponent, view);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts, since this binding's pass flushes it.
        if (commonBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 is inside mask 0x3, so the next pass hands the entity to the include again;
                // the include is also invalidated directly.
                dirtyFlags = 0x2L;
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
            // Only whole-object notifications matter here; a single-field change returns false and
            // does not trigger a rebind, leaving such updates to the include's own observation, if
            // it has any.
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public void setResult(RepayResultEntity Result) {
        // Observation moves to the new entity before it is stored; with null no entity is watched.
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
        // Flags are taken and cleared atomically, so later changes schedule their own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RepayResultEntity result = this.result;

        // 0x3 is a new entity (0x1) or a full invalidation (0x2); a null result is forwarded as
        // null.
        if ((dirtyFlags & 0x3L) != 0) {

                this.commonBinding.setResult(result);
        }
        // Execute commonBinding
        commonBinding.executePendingBindings();
    }
}
