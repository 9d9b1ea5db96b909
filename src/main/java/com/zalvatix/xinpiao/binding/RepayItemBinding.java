/*
 * Binds a RepayItemEntity to a repayment row: a check box, the outstanding total, a stage text and
 * the planned repayment date. Setting the entity registers for its changes, onRepayChanged maps
 * observed properties to bits, and executeBindings rebuilds only the values those bits reach. The
 * out-of-time flag drives two outputs: it goes with the date to
 * RepayBindingAdapters.bindRepayDate, and its negation decides whether the check box accepts
 * clicks. The click listener comes from RepayCheckListeners for the current entity, and rightArrow
 * is exposed but never written.
 */
package com.zalvatix.xinpiao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvatix.common.view.OnSingleClickListener;
import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.repay.binding.RepayBindingAdapters;
import com.zalvatix.xinpiao.repay.entity.RepayItemEntity;
import com.zalvatix.xinpiao.repay.listener.RepayCheckListeners;
import me.tatarka.bindingcollectionadapter.BR;

public class RepayItemBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The arrow has an id but no binding tag, so it is placed in slot 5 by id and keeps its
        // tag.
        sViewsWithIds.put(R.id.right_back, 5);
    }
    // views
    public final CheckBox checkBox;
    public final ImageView rightArrow;
    private final RelativeLayout root;
    private final TextView totalFunds;
    private final TextView stages;
    private final TextView planRepayDate;
    private long mDirtyFlags = -1L;
    private RepayItemEntity repay;


    public RepayItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Fills 6 slots: bound views at 0 to 4 and the arrow at 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.totalFunds = (TextView) bindings[2];
        this.totalFunds.setTag(null);
        this.stages = (TextView) bindings[3];
        this.stages.setTag(null);
        this.planRepayDate = (TextView) bindings[4];
        this.planRepayDate.setTag(null);
        this.checkBox = (CheckBox) bindings[1];
        this.checkBox.setTag(null);
        this.rightArrow = (ImageView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public static RepayItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must equal item_reapy_0 exactly as written, or construction throws; an untagged
        // view throws too.
        if (!"layout/item_reapy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RepayItemBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask below, so a full refresh updates every bound view.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // The entity is accepted only under BR.entity, and setRepay notifies under that id.
            case BR.entity :
                setRepay((RepayItemEntity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setRepay(RepayItemEntity repay) {
        // Registers under local field id 0, which is how changes reach onRepayChanged.
        updateRegistration(0, repay);
        this.repay = repay;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onRepayChanged((RepayItemEntity) object, fieldId);
        }
        return false;
    }
    /**
     * Maps outTime, checked, not_repay_total_funds, repay_period and plan_repay_date to bits 0x2
     * to 0x20. Any other property returns false.
     */
    private boolean onRepayChanged(RepayItemEntity repay, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.outTime: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.checked: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case BR.not_repay_total_funds: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case BR.repay_period: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case BR.plan_repay_date: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps a change flagged during the updates for
            // the next pass.
            mDirtyFlags = 0;
        }
        boolean repayIsOutTime = false;
        OnSingleClickListener repayClickListener = null;
        java.lang.String totalFunds = null;
        com.zalvatix.xinpiao.repay.entity.RepayItemEntity repay = this.repay;
        boolean checkBoxClickable = false;
        java.lang.String stagesText;
        java.lang.String planRepayDate;
        boolean repayIsChecked;

        // 0x7f is the union of all seven bits. If none is set, every value falls back to null or
        // false and no view is written.
        if ((dirtyFlags & 0x7fL) != 0) {
                // 0x45 combines the repay, checked and invalidateAll bits. A null repay leaves the
                // box unchecked.
                if ((dirtyFlags & 0x45L) != 0 && repay != null) {
                    // read repay.checked
                    repayIsChecked = repay.isChecked();
                } else {
                    repayIsChecked = false;
                }
                // 0x63 combines the repay, isOutTime, plan_repay_date and invalidateAll bits. The
                // flag and the date are read together because bindRepayDate takes both.
                if ((dirtyFlags & 0x63L) != 0) {
                    if (repay != null) {
                        // read repay.isOutTime
                        repayIsOutTime = repay.isOutTime();
                        // read repay.plan_repay_date
                        planRepayDate = repay.getPlan_repay_date();
                    } else {
                        repayIsOutTime = false;
                        planRepayDate = null;
                    }
                    // Example: an isOutTime change sets 0x2, and 0x2 & 0x43 != 0, so clickability
                    // is recomputed. A plan_repay_date change sets 0x20, and 0x20 & 0x43 == 0, so
                    // the false default here is never applied to the view.
                    if ((dirtyFlags & 0x43L) != 0) {
                        // the checkbox is clickable only while the item is not out of time
                        checkBoxClickable = !repayIsOutTime;
                    } else {
                        checkBoxClickable = false;
                    }
                } else {
                    repayIsOutTime = false;
                    planRepayDate = null;
                    checkBoxClickable = false;
                }
                // Whenever the entity or its out-of-time state changes, a new listener is built
                // for the current repay, which may be null.
                if ((dirtyFlags & 0x43L) != 0) {
                    repayClickListener = RepayCheckListeners.createItemClickListener(repay);
                }
                if ((dirtyFlags & 0x49L) != 0 && repay != null) {
                    // read repay.not_repay_total_funds
                    totalFunds = repay.getNot_repay_total_funds();
                }
                if ((dirtyFlags & 0x51L) != 0) {
                    // read repay.repay_period
                    java.lang.String repayRepay_period = repay != null ? repay.getRepay_period() : null;
                    // The stages_format pattern is formatted even when repay is null, with a null
                    // argument.
                    stagesText = java.lang.String.format(this.stages.getResources().getString(R.string.stages_format), repayRepay_period);
                } else {
                    stagesText = null;
                }
        } else {
                stagesText = null;
                planRepayDate = null;
                totalFunds = null;
                repayClickListener = null;
                repayIsChecked = false;
        }
        if ((dirtyFlags & 0x49L) != 0) {
            RepayBindingAdapters.bindPayFunds(this.totalFunds, totalFunds);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            TextViewBindingAdapter.setText(this.stages, stagesText);
        }
        if ((dirtyFlags & 0x63L) != 0) {
            RepayBindingAdapters.bindRepayDate(this.planRepayDate, planRepayDate, repayIsOutTime);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, repayIsChecked);
        }
        // The listener and the clickable flag share mask 0x43, so both always come from the same
        // pass.
        if ((dirtyFlags & 0x43L) != 0) {
            ViewBindingAdapter.setOnClick(this.checkBox, repayClickListener, checkBoxClickable);
        }
    }
    /* flag mapping
        flag 0 (0x1L): repay
        flag 1 (0x2L): repay.isOutTime
        flag 2 (0x4L): repay.checked
        flag 3 (0x8L): repay.not_repay_total_funds
        flag 4 (0x10L): repay.repay_period
        flag 5 (0x20L): repay.plan_repay_date
        flag 6 (0x40L): invalidateAll
    flag mapping end*/
}
