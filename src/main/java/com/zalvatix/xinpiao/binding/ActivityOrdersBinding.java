/*
 * Binds the activity_orders layout to a MyOrderPresenter, which supplies the refresh, load-more
 * and item-click listeners, and to an OrderListViewModel, whose item layout and
 * ObservableArrayList of orders fill the RecyclerView. Setters and list callbacks set bits in
 * mDirtyFlags and request a rebind, and executeBindings reads and clears them before touching only
 * the affected views. Bit 0x1 is a list change, 0x2 a new presenter, 0x4 a new items model and 0x8
 * a full invalidation, which the constructor sets. The order list is observed as local field 0 and
 * re-registered whenever the items model or list is re-read.
 */
package com.zalvatix.xinpiao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.zalvatix.common.utils.RecyclerItemClickListener;
import com.zalvatix.common.view.CommonHeader;
import com.zalvatix.common.view.HxRefresh;
import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.orders.entity.OrderItemEntity;
import com.zalvatix.xinpiao.orders.presenter.MyOrderPresenter;
import com.zalvatix.xinpiao.orders.viewmodel.OrderListViewModel;

import me.tatarka.bindingcollectionadapter.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BR;

public class ActivityOrdersBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view here is found through its layout tag; all four are tag-cleared
     * below.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final LinearLayout rootLayout;
    public final CommonHeader header;
    public final RecyclerView ordersList;
    public final HxRefresh refreshLayout;
    private MyOrderPresenter viewModel;
    private OrderListViewModel itemsViewModel;
    /**
     * Replaced with 0x8 by invalidateAll in the constructor; it is guarded by synchronized(this)
     * everywhere.
     */
    private long mDirtyFlags = -1L;

    public ActivityOrdersBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field, the orders list.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.header = (CommonHeader) bindings[1];
        this.header.setTag(null);
        this.ordersList = (RecyclerView) bindings[3];
        this.ordersList.setTag(null);
        this.refreshLayout = (HxRefresh) bindings[2];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityOrdersBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_orders_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrdersBinding(bindingComponent, view);
    }

    /**
     * Only BR._all counts, setting 0x1 so the adapter is rebuilt; other ids return false.
     */
    private boolean onListChanged(ObservableArrayList<OrderItemEntity> object, int fieldId) {
        boolean changed;
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                    changed = true;
                    break;
                }
            default:
                changed = false;
                break;
        }
        return changed;
    }

    /**
     * Bit 0x2 re-reads the three listeners on the next pass; a null presenter clears them.
     */
    public void setViewModel(MyOrderPresenter viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    /**
     * Bit 0x4 re-reads the item layout and list on the next pass and moves the registration to the
     * new list.
     */
    public void setItemsViewModel(OrderListViewModel itemsViewModel) {
        this.itemsViewModel = itemsViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock so changes made during this pass are not lost.
            mDirtyFlags = 0L;
        }
        MyOrderPresenter viewModel = this.viewModel;
        com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener viewModelLoadMoreListener = null;
        OrderListViewModel itemsViewModel = this.itemsViewModel;
        ItemView itemsViewModelItemView = null;
        RecyclerItemClickListener viewModelItemClickListener = null;
        com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener viewModelRefreshListener = null;
        ObservableArrayList itemsViewModelItems = null;
        // 0xa is a new presenter (0x2) or a full invalidation (0x8).
        if ((dirtyFlags & 0xaL) != 0L && viewModel != null) {
            viewModelLoadMoreListener = viewModel.loadMoreListener;
            viewModelItemClickListener = viewModel.itemClickListener;
            viewModelRefreshListener = viewModel.refreshListener;
        }
        // 0xd is 0x1, 0x4 or 0x8. Example: setItemsViewModel alone leaves 0x4, so 0x4 & 0xd
        // re-reads and rebinds the list while 0x4 & 0xa = 0 skips the listeners.
        if ((dirtyFlags & 0xdL) != 0L) {
            if (itemsViewModel != null) {
                itemsViewModelItemView = itemsViewModel.itemView;
                itemsViewModelItems = itemsViewModel.items;
            }
            // Registers even a null list, which drops the previous registration, so an old list no
            // longer triggers rebinds.
            updateRegistration(0, itemsViewModelItems);
        }
        // static header setup, only on full invalidation
        if ((dirtyFlags & 0x8L) != 0L) {
            this.header.setBackGroundMode(1);
            this.header.setMiddleText(this.header.getResources().getString(R.string.myorders));
            this.header.setRightVisible(false);
        }
        if ((dirtyFlags & 0xaL) != 0L) {
            // RecyclerView has no item-click setter of its own, so the listener is attached
            // through the helper's static bind; a null listener is passed as-is.
            RecyclerItemClickListener.bind(this.ordersList, viewModelItemClickListener);
            this.refreshLayout.setOnLoadMoreListener(viewModelLoadMoreListener);
            this.refreshLayout.setOnRefreshListener(viewModelRefreshListener);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            // Same item-layout argument as the message list, but fed to the RecyclerView adapter
            // helper; it relies on the values read in the earlier 0xd block.
            BindingRecyclerViewAdapters.setAdapter(this.ordersList, BindingCollectionAdapters.toItemViewArg(itemsViewModelItemView), itemsViewModelItems);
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
                // Assigns rather than ORs; 0x8 lies in both masks and in the header check, so
                // every branch runs next pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the list registered in executeBindings.
                return onListChanged((ObservableArrayList<OrderItemEntity>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // The presenter arrives as BR.listener and the items model as BR.model; any other id
            // returns false.
            if (BR.listener == variableId) {
                setViewModel((MyOrderPresenter) variable);
            }
            else if (BR.model == variableId) {
                setItemsViewModel((OrderListViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }
}
