/*
 * Shows the outcome of a failed repayment. A RepayResultEntity is observed in slot 0; it is passed
 * down to an included shared section (RepayResultCommonBinding), and its return time is shown in a
 * TextView. setResult and field notifications set bits in dirtyFlags, and executeBindings rebuilds
 * only what those bits require before flushing the included binding. Bit 0x1 marks a new entity or
 * a change to all of its fields, 0x2 a change to return_time, and 0x4 a full invalidation.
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

public class FragmentRepayResultFailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes;

    private static final SparseIntArray views;

    private long dirtyFlags = -1;

    private final RepayResultCommonBinding commonBinding;
    private final LinearLayout rootLayout;
    public final ImageView statusImage;

    public final TextView returnTime;

    private RepayResultEntity result;

    static {
        // Four binding slots; the repay_result_common include fills slot 2 and sits inside the
        // root at slot 0.
        includes = new ViewDataBinding.IncludedLayouts(4);
        final String[] includeNames = new String[]{"repay_result_common"};
        final int[] includeIndexes = new int[]{2};
        includes.setIncludes(0, includeNames, includeIndexes, new int[]{R.layout.repay_result_common});
        views = new SparseIntArray();
        // status_img has an id but no expressions; mapping it to slot 3 only exposes it as
        // statusImage.
        views.put(R.id.status_img, 3);
    }

    public FragmentRepayResultFailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Slots: 0 root LinearLayout, 1 return-time text, 2 included common binding, 3 status
        // image.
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

    public static FragmentRepayResultFailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRepayResultFailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentRepayResultFailBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_repay_result_fail, root, attachToRoot, bindingComponent);
    }

    public static FragmentRepayResultFailBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_repay_result_fail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRepayResultFailBinding(bindingComponent, view);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Also pending while the included binding has unflushed work, because executeBindings
        // flushes it in the same pass.
        if (commonBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x4 lies in both masks 0x7 and 0x5, so the next pass sets the text and also
                // hands the entity to the include, which is invalidated too.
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
            // A return_time-only change sets 0x2, which is in 0x7 but not 0x5, so the text updates
            // and the include is not given the entity again.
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
        // Observation moves to the new entity before it is stored; a null entity leaves slot 0
        // unwatched.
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
        // The included binding is flushed at the end of every pass, whatever the flags are.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RepayResultEntity result = this.result;
        String resultReturnTime = null;


        // 0x7 covers every bit; a null result leaves resultReturnTime null, so the text is set to
        // null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (result != null) {
                    // read result.returnTime
                    resultReturnTime = result.getReturn_time();
                }
        }
        // 0x5 is a new entity (0x1) or a full invalidation (0x4); a null result is passed through
        // as well.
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
