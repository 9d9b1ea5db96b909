/*
 * Holds one borrow record as observed local field 0 and writes it into the item's views.
 * setBorrow, a property change of the record and invalidateAll each set a dirty bit and request a
 * rebind. executeBindings takes the bits in one locked read-and-clear and rewrites all six views
 * together through the RecordBorrowBindings helpers and the text adapter.
 */
package com.zalvatix.xinpiao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvatix.xinpiao.record.adapter.RecordBorrowBindings;
import com.zalvatix.xinpiao.record.entity.RecordBorrowItemEntity;
import me.tatarka.bindingcollectionadapter.BR;

/**
 * Binds a RecordBorrowItemEntity (variable 16) to the borrow record item: type icon, status, funds,
 * rate, repay type and creation time.
 */
public class ItemRecordBorrowBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final RelativeLayout root;
    private final ImageView typeIcon;
    private final TextView status;
    private final TextView funds;
    private final TextView rate;
    private final TextView repayType;
    private final TextView createTime;
    /**
     * Stays -1 until the constructor's invalidateAll sets 0x2, so the first pass always binds.
     */
    private long mDirtyFlags = -1L;
    private RecordBorrowItemEntity borrow;

    public ItemRecordBorrowBinding(DataBindingComponent bindingComponent, View root) {
        // One observed object: the record that setBorrow registers under local field 0.
        super(bindingComponent, root, 1);
        // Seven slots: root 0, icon 1, status 2, funds 3, rate 4, repay type 5, time 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.typeIcon = (ImageView) bindings[1];
        this.typeIcon.setTag(null);
        this.status = (TextView) bindings[2];
        this.status.setTag(null);
        this.funds = (TextView) bindings[3];
        this.funds.setTag(null);
        this.rate = (TextView) bindings[4];
        this.rate.setTag(null);
        this.repayType = (TextView) bindings[5];
        this.repayType.setTag(null);
        this.createTime = (TextView) bindings[6];
        this.createTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemRecordBorrowBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag of this item layout's first variant; anything else throws,
        // naming the tag found.
        if (!"layout/item_record_borrow_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRecordBorrowBinding(bindingComponent, view);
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.borrow) {
            setBorrow((RecordBorrowItemEntity) variable);
            return true;
        }
        return false;
    }

    public void setBorrow(RecordBorrowItemEntity borrow) {
        // Registers the new record for property changes in place of the previous one, so
        // onFieldChange sees changes of the current record only.
        updateRegistration(0, borrow);
        this.borrow = borrow;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.borrow);
        super.requestRebind();
    }

    /**
     * Any change of the record (its setters notify ids 27 to 109) rewrites every bound view.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fieldId is not looked at: any notified property of the record, or BR._all, sets the same
        // bit.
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
        RecordBorrowItemEntity borrow = this.borrow;
        // 0x3 covers both bits. For example, invalidateAll (0x2) then setBorrow (0x1) gives 0x3,
        // and either bit alone passes too. With a null record nothing is written, so the views
        // keep the last record's contents.
        if ((dirtyFlags & 0x3L) != 0 && borrow != null) {
            RecordBorrowBindings.setBorrowItemType(this.typeIcon, borrow.getReq_type());
            RecordBorrowBindings.setBorrowStatusName(this.status, borrow.getStatus());
            RecordBorrowBindings.setBorrowFunds(this.funds, borrow.getLoan_funds());
            // The rate text is built from the repay type as well as the rate itself.
            RecordBorrowBindings.setBorrowRepayRate(this.rate, borrow.getRepay_type(), borrow.getLoan_rate());
            RecordBorrowBindings.setBorrowRepayType(this.repayType, borrow.getRepay_type());
            // The creation time goes in as the record holds it, with no date formatting in this
            // binding.
            TextViewBindingAdapter.setText(this.createTime, borrow.getCreate_time());
        }
    }
    /* flag mapping
        flag 0 (0x1L): borrow
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
