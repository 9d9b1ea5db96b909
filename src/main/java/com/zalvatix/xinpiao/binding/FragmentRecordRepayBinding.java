/*
 * Connects a pull-to-refresh list screen to its data. A presenter supplies the click, load-more
 * and refresh listeners, and a list view model supplies the item layout spec and an observable
 * list of repay entities for the RecyclerView adapter. Setters and list notifications only record
 * what changed as bits in dirtyFlags and request a rebind; executeBindings later takes and clears
 * those bits under the lock and updates only the affected groups. Bit 0x1 marks a change in the
 * list contents, 0x2 a new presenter, 0x4 a new list model, and 0x8 a full invalidation.
 */
package com.zalvatix.xinpiao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvatix.common.utils.RecyclerItemClickListener;
import com.zalvatix.common.view.HxRefresh;
import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.record.entity.RecordRepayItemEntity;
import com.zalvatix.xinpiao.record.presenter.RecordRepayPresenter;
import com.zalvatix.xinpiao.record.viewmodel.RepayItemsViewModel;

import me.tatarka.bindingcollectionadapter.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BR;

public class FragmentRecordRepayBinding extends ViewDataBinding {

    /**
     * No included layouts and no id-only views, so mapBindings only collects views tagged for
     * binding.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray sparseIntArray = null;

    /**
     * Starts with every bit set, so work is pending before the constructor has run; the
     * constructor's invalidateAll then narrows it to 0x8.
     */
    private long dirtyFlags = -1;

    public final RecyclerView recyclerView;

    public final HxRefresh refreshLayout;

    private RecordRepayPresenter clickHandler;

    private RepayItemsViewModel listViewModel;

    public FragmentRecordRepayBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots; slot 0 is the item list, registered later in
        // executeBindings.
        super(bindingComponent, root, 1);
        // Two bound views: slot 0 is the root refresh layout and slot 1 the RecyclerView; their
        // binding tags are cleared once they have been mapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includedLayouts, sparseIntArray);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.refreshLayout = (HxRefresh) bindings[0];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentRecordRepayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRecordRepayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentRecordRepayBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_record_repay, root, attachToRoot, bindingComponent);
    }

    public static FragmentRecordRepayBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view whose tag names this layout is accepted, so a view inflated from another
        // layout fails fast with a RuntimeException.
        if (!"layout/fragment_record_repay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRecordRepayBinding(bindingComponent, view);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending while any dirty bit remains; there are no included bindings to ask as well.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Overwrites rather than ORs: 0x8 lies in both masks tested in executeBindings
                // (0xa and 0xd), so the next pass rebinds the listeners and the adapter.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false so the caller learns this layout has no such variable; a value
        // of the wrong type fails on the cast.
        switch (variableId) {
            case BR.listener:
                setViewModel((RecordRepayPresenter) variable);
                return true;
            case BR.model:
                setListViewModel((RepayItemsViewModel) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the item list, is observed; notifications for any other slot cause no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onListChanged((ObservableArrayList<RecordRepayItemEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onListChanged(ObservableArrayList<RecordRepayItemEntity> ListViewModelList, int fieldId) {
        switch (fieldId) {
            // Any change to the list arrives as BR._all and sets 0x1, which is part of mask 0xd,
            // so the adapter is set again; other field ids return false and are ignored.
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Views are not touched here; bit 0x2 makes the next executeBindings re-read and re-attach all
     * three listeners.
     */
    public void setViewModel(RecordRepayPresenter ViewModel) {
        this.clickHandler = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    /**
     * Bit 0x4 makes the next pass re-read the item spec and the list from the new model and move
     * list observation to that list.
     */
    public void setListViewModel(RepayItemsViewModel ListViewModel) {
        this.listViewModel = ListViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change arriving during this pass sets
        // fresh bits and schedules another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RecordRepayPresenter viewModel = clickHandler;
        RepayItemsViewModel listViewModel = this.listViewModel;
        ObservableArrayList<RecordRepayItemEntity> listViewModelList = null;
        ItemView listViewModelItemView = null;

        RecyclerItemClickListener viewModelItemClickListener = null;
        com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener viewModelLoadMoreListener = null;
        com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener viewModelRefreshListener = null;


        // 0xa is presenter (0x2) or full (0x8). With a null presenter the three listeners stay
        // null and are still bound, which clears any listeners set before.
        if ((dirtyFlags & 0xaL) != 0) {


                if (viewModel != null) {
                    // read viewModel.itemClickListener
                    viewModelItemClickListener = viewModel.itemClickListener;
                    // read viewModel.loadMoreListener
                    viewModelLoadMoreListener = viewModel.loadMoreListener;
                    // read viewModel.refreshListener
                    viewModelRefreshListener = viewModel.refreshListener;
                }
        }
        // 0xd is list content (0x1), list model (0x4) or full (0x8); for example a list
        // notification alone gives 0x1 & 0xd = 0x1, so the adapter is refreshed while the
        // listeners are left alone.
        if ((dirtyFlags & 0xdL) != 0) {



                if (listViewModel != null) {
                    // read listViewModel.repayItemView
                    listViewModelItemView = listViewModel.repayItemView;
                    // read listViewModel.repayItems
                    listViewModelList = listViewModel.repayItems;
                }
                // Moves observation in slot 0 to the current list; when the model is null the list
                // is null and no list stays watched.
                updateRegistration(0, listViewModelList);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            RecyclerItemClickListener.bind(this.recyclerView, viewModelItemClickListener);
            this.refreshLayout.setOnLoadMoreListener(viewModelLoadMoreListener);
            this.refreshLayout.setOnRefreshListener(viewModelRefreshListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Item spec and list are both null when there is no model.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, BindingCollectionAdapters.toItemViewArg(listViewModelItemView), listViewModelList);
        }
    }
}
