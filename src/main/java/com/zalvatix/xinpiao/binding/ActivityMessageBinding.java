/*
 * Binds the activity_message layout to a MessageListPresenter and to a MessageListViewModel. The
 * presenter supplies the refresh, load-more and item-click listeners, and the view model supplies
 * the item layout and the ObservableArrayList of messages shown in the ListView. Setters and list
 * callbacks set bits in mDirtyFlags and request a rebind; executeBindings then reads and clears
 * the bits and updates only the affected views. Bit 0x1 is a list change, 0x2 a new presenter, 0x4
 * a new items model and 0x8 a full invalidation, which the constructor sets so the header is
 * written once.
 */
package com.zalvatix.xinpiao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zalvatix.common.view.CommonHeader;
import com.zalvatix.common.view.HxRefresh;
import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.message.entity.MessageItemEntity;
import com.zalvatix.xinpiao.message.list.MessageListPresenter;
import com.zalvatix.xinpiao.message.viewmodel.MessageListViewModel;

import me.tatarka.bindingcollectionadapter.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BR;

public class ActivityMessageBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because all four views come from binding tags in the layout, and each one is
     * tag-cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final LinearLayout rootLayout;
    public final ListView messageList;
    public final CommonHeader header;
    public final HxRefresh refreshLayout;
    private MessageListPresenter viewModel;
    private MessageListViewModel itemsViewModel;
    /**
     * Overwritten with 0x8 by the constructor's invalidateAll; it is read and written only under
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ActivityMessageBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field: the message list, registered as field 0 during
        // executeBindings.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageList = (ListView) bindings[3];
        this.messageList.setTag(null);
        this.header = (CommonHeader) bindings[1];
        this.header.setTag(null);
        this.refreshLayout = (HxRefresh) bindings[2];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityMessageBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMessageBinding(bindingComponent, view);
    }

    /**
     * Only BR._all marks bit 0x1, which is part of the 0xd mask that rebuilds the adapter; other
     * ids return false and schedule nothing.
     */
    private boolean onListChanged(ObservableArrayList<MessageItemEntity> object, int fieldId) {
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
     * Bit 0x2 re-reads the presenter's listeners on the next pass; a null presenter clears all
     * three.
     */
    public void setViewModel(MessageListPresenter viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    /**
     * Bit 0x4 makes the next pass re-read the item layout and the message list and move the list
     * registration to the new list.
     */
    public void setItemsViewModel(MessageListViewModel itemsViewModel) {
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
            // Clearing before doing the work keeps any flag raised mid-pass for a later pass.
            mDirtyFlags = 0L;
        }
        MessageListPresenter viewModel = this.viewModel;
        com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener viewModelLoadMoreListener = null;
        MessageListViewModel itemsViewModel = this.itemsViewModel;
        ItemView itemsViewModelItemView = null;
        AdapterView.OnItemClickListener viewModelItemClickListener = null;
        com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener viewModelRefreshListener = null;
        ObservableArrayList itemsViewModelMessageItems = null;
        // 0xa is 0x2 or 0x8: a new presenter or a full invalidation.
        if ((dirtyFlags & 0xaL) != 0L && viewModel != null) {
            viewModelLoadMoreListener = viewModel.loadMoreListener;
            viewModelItemClickListener = viewModel.itemClickListener;
            viewModelRefreshListener = viewModel.refreshListener;
        }
        // 0xd is 0x1, 0x4 or 0x8. Example: a list change leaves flags at 0x1, so 0x1 & 0xd
        // rebuilds the adapter while 0x1 & 0xa = 0 leaves the listeners untouched.
        if ((dirtyFlags & 0xdL) != 0L) {
            if (itemsViewModel != null) {
                itemsViewModelItemView = itemsViewModel.itemView;
                itemsViewModelMessageItems = itemsViewModel.messageItems;
            }
            // Runs even when the model is null, so the list that was observed before stops being
            // watched; a new list replaces the old one as field 0.
            updateRegistration(0, itemsViewModelMessageItems);
        }
        if ((dirtyFlags & 0xaL) != 0L) {
            this.messageList.setOnItemClickListener(viewModelItemClickListener);
            this.refreshLayout.setOnLoadMoreListener(viewModelLoadMoreListener);
            this.refreshLayout.setOnRefreshListener(viewModelRefreshListener);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            // Uses the item layout and list read in the earlier 0xd block, so it has to stay after
            // that block.
            BindingCollectionAdapters.setAdapter(this.messageList, BindingCollectionAdapters.toItemViewArg(itemsViewModelItemView), itemsViewModelMessageItems);
        }
        // static header setup, only on full invalidation
        if ((dirtyFlags & 0x8L) != 0L) {
            this.header.setMiddleText(this.header.getResources().getString(R.string.message));
            this.header.setBackGroundMode(1);
            this.header.setRightVisible(false);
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
                // Assigns, dropping other bits; 0x8 is in both masks, so every branch runs on the
                // next pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onListChanged((ObservableArrayList<MessageItemEntity>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // The presenter arrives as BR.listener and the items model as BR.model; other ids
            // return false.
            if (BR.listener == variableId) {
                setViewModel((MessageListPresenter) variable);
            }
            else if (BR.model == variableId) {
                setItemsViewModel((MessageListViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }
}
