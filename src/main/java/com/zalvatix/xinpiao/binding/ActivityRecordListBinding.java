/*
 * Binds the activity_record_list layout to a RecordTabController, which gives a checked-change
 * listener to the RadioGroup of tabs and a page-change listener to the ViewPager. No observable
 * fields are watched, so only setViewModel (bit 0x1) and invalidateAll (bit 0x2) schedule work.
 * executeBindings reads and clears the bits, then rebinds the listeners, writes the header, or
 * both.
 */
package com.zalvatix.xinpiao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.zalvatix.common.view.CommonHeader;
import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.record.presenter.RecordTabController;
import me.tatarka.bindingcollectionadapter.BR;

public class ActivityRecordListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids for the three radio buttons, which have no binding expression; mapBindings puts them at
     * indexes 4 to 6, so their tags are left unchanged.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.record_by_account, 4);
        sViewsWithIds.put(R.id.record_by_borrow, 5);
        sViewsWithIds.put(R.id.record_by_repay, 6);
    }

    public final RelativeLayout rootLayout;
    public final CommonHeader header;
    public final RadioButton recordByAccountButton;
    public final RadioButton recordByBorrowButton;
    public final RadioButton recordByRepayButton;
    public final RadioGroup tabGroup;
    public final ViewPager pager;
    private RecordTabController viewModel;
    /**
     * Replaced with 0x2 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityRecordListBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, so onFieldChange never receives a callback and always
        // returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.header = (CommonHeader) bindings[1];
        this.header.setTag(null);
        this.recordByAccountButton = (RadioButton) bindings[4];
        this.recordByBorrowButton = (RadioButton) bindings[5];
        this.recordByRepayButton = (RadioButton) bindings[6];
        this.tabGroup = (RadioGroup) bindings[2];
        this.tabGroup.setTag(null);
        this.pager = (ViewPager) bindings[3];
        this.pager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityRecordListBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_record_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRecordListBinding(bindingComponent, view);
    }

    /**
     * Bit 0x1 makes the next pass re-read both listeners; a null controller leaves the group and
     * pager with none.
     */
    public void setViewModel(RecordTabController viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        ViewPager.OnPageChangeListener viewModelPageChangeListener = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot then clear, so a flag raised mid-pass survives to the next pass.
            mDirtyFlags = 0L;
        }
        RecordTabController viewModel = this.viewModel;
        RadioGroup.OnCheckedChangeListener viewModelCheckedChangeListener;
        // 0x3 is 0x1 or 0x2. Example: setViewModel alone leaves 0x1, so the listeners are rebound,
        // but 0x1 & 0x2 = 0 skips the header.
        if ((dirtyFlags & 0x3L) != 0L && viewModel != null) {
            viewModelCheckedChangeListener = viewModel.checkedChangeListener;
            viewModelPageChangeListener = viewModel.pageChangeListener;
        } else {
            viewModelCheckedChangeListener = null;
        }
        // static header setup, only on full invalidation
        if ((dirtyFlags & 0x2L) != 0L) {
            this.header.setBackGroundMode(1);
            this.header.setMiddleText(this.header.getResources().getString(R.string.records));
            this.header.setRightVisible(false);
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            // The group and the pager both take their listeners from the same controller, and both
            // are replaced in the same pass.
            this.tabGroup.setOnCheckedChangeListener(viewModelCheckedChangeListener);
            this.pager.setOnPageChangeListener(viewModelPageChangeListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns 0x2, dropping other bits; 0x2 is inside 0x3, so a full pass also rebinds
                // the listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // The controller arrives as BR.listener; other ids return false.
            if (BR.listener == variableId) {
                setViewModel((RecordTabController) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }
}
