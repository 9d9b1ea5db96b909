/*
 * Holds one repay record as observed local field 0 and writes it into four text views. setRepay, a
 * change notified by the record and invalidateAll each set a bit and request a rebind.
 * executeBindings reads and clears the bits under the lock; when any bit is set and a record is
 * present, it rewrites all four views at once.
 */
package com.zalvatix.xinpiao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvatix.xinpiao.record.adapter.RecordRepayBindings;
import com.zalvatix.xinpiao.record.entity.RecordRepayItemEntity;
import me.tatarka.bindingcollectionadapter.BR;

/**
 * Binds a RecordRepayItemEntity (variable 84) to the repay record item: status, funds, creation
 * time and card number.
 */
public class ItemRecordRepayBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final RelativeLayout root;
    private final TextView status;
    private final TextView funds;
    private final TextView createTime;
    private final TextView cardNumber;
    /**
     * Replaced with 0x2 by the constructor's invalidateAll, so the first pass always binds.
     */
    private long mDirtyFlags = -1L;
    private RecordRepayItemEntity repay;

    public ItemRecordRepayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Five slots: root 0, status 1, funds 2, time 3, card 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.status = (TextView) bindings[1];
        this.status.setTag(null);
        this.funds = (TextView) bindings[2];
        this.funds.setTag(null);
        this.createTime = (TextView) bindings[3];
        this.createTime.setTag(null);
        this.cardNumber = (TextView) bindings[4];
        this.cardNumber.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemRecordRepayBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view inflated from any other layout, naming its tag in the exception.
        if (!"layout/item_record_repay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRecordRepayBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no included layouts, so only this binding's own flags decide whether work is
        // pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.repay) {
            setRepay((RecordRepayItemEntity) variable);
            return true;
        }
        return false;
    }

    public void setRepay(RecordRepayItemEntity repay) {
        // Moves the property listener from the previous record to this one before storing it, so
        // later notifications come from the record now shown.
        updateRegistration(0, repay);
        this.repay = repay;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.repay);
        super.requestRebind();
    }

    /**
     * Any change of the record (its setters notify ids 18 to 109) rewrites every bound view.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Whatever field changed, the single record bit is set, since no view here is bound to one
        // property alone.
        if (localFieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecordRepayItemEntity repay = this.repay;
        // Either bit suffices: 0x1 after setRepay or a field change, 0x2 after invalidateAll. A
        // null record skips everything, leaving the previous texts on screen.
        if ((dirtyFlags & 0x3L) != 0 && repay != null) {
            RecordRepayBindings.setRepayItemStatus(this.status, repay.getStatus());
            // The funds helper is handed the status as well as the amount.
            RecordRepayBindings.setRepayItemFunds(this.funds, repay.getRepay_funds(), repay.getStatus());
            TextViewBindingAdapter.setText(this.createTime, repay.getCreate_time());
            TextViewBindingAdapter.setText(this.cardNumber, repay.getCard_number());
        }
    }
    /* flag mapping
        flag 0 (0x1L): repay
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
