/*
 * Binds the borrow record screen: an HxRefresh layout and its RecyclerView get refresh, load-more
 * and item-click listeners from a RecordBorrowPresenter and their items from a
 * BorrowItemsViewModel. Setters and the list's change callback only OR bits into mDirtyFlags (0x1
 * list changed, 0x2 presenter set, 0x4 model set, 0x8 invalidateAll) and request a rebind.
 * executeBindings snapshots and clears the mask, then updates the listeners for 0x2 or 0x8 and the
 * adapter for 0x1, 0x4 or 0x8. Only the model's borrowItems list is observed, through slot 0.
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
import com.zalvatix.xinpiao.record.entity.RecordBorrowItemEntity;
import com.zalvatix.xinpiao.record.presenter.RecordBorrowPresenter;
import com.zalvatix.xinpiao.record.viewmodel.BorrowItemsViewModel;

import me.tatarka.bindingcollectionadapter.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BR;

public class FragmentRecordBorrowBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public final RecyclerView recyclerView;
    public final HxRefresh refreshLayout;
    // bit mask of the bindings that still have to be re-evaluated
    private long mDirtyFlags = -1;
    private RecordBorrowPresenter mClickHandler;
    private BorrowItemsViewModel mViewModel;

    public FragmentRecordBorrowBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, matching the single case in onFieldChange.
        super(bindingComponent, root, 1);
        // Two tag-located slots: the refresh layout as root in slot 0 and the RecyclerView in slot
        // 1; no id map is used.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.refreshLayout = (HxRefresh) bindings[0];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // The initial -1 is overwritten with 0x8, which both update masks contain, so the first
        // pass fills everything.
        invalidateAll();
    }

    public static FragmentRecordBorrowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the application-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRecordBorrowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentRecordBorrowBinding>inflate(inflater, R.layout.fragment_record_borrow, root, attachToRoot, bindingComponent);
    }

    public static FragmentRecordBorrowBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a root whose tag does not name this layout with a RuntimeException.
        if (!"layout/fragment_record_borrow_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRecordBorrowBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than listener and model, leaving state unchanged.
        boolean variableSet = true;
        switch (variableId) {
            case BR.listener:
                setClickHandler((RecordBorrowPresenter) variable);
                break;
            case BR.model:
                setViewModel((BorrowItemsViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setClickHandler(RecordBorrowPresenter clickHandler) {
        // The presenter is not observed; its listener fields are read only when a pass runs with
        // 0x2 or 0x8 set.
        this.mClickHandler = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    public void setViewModel(BorrowItemsViewModel viewModel) {
        // The model is not observed; only borrowItems is registered during a pass, so reassigning
        // fields on the same model is not seen until another rebind.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The mask is taken and reset under the setters' lock, so a bit set mid-pass waits in
        // mDirtyFlags for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecordBorrowPresenter clickHandler = mClickHandler;
        com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener clickHandlerLoadMoreListener = null;
        ItemView viewModelBorrowItemView = null;
        RecyclerItemClickListener clickHandlerItemClickListener = null;
        com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener clickHandlerRefreshListener = null;
        BorrowItemsViewModel viewModel = mViewModel;
        ObservableArrayList viewModelBorrowItems = null;

        // 0xa: invalidateAll or a new presenter; a null presenter leaves all three listeners null.
        if ((dirtyFlags & 0xaL) != 0) {


            if ((dirtyFlags & 0xaL) != 0) {
                if (clickHandler != null) {
                    // read clickHandler.itemClickListener
                    clickHandlerItemClickListener = clickHandler.itemClickListener;
                    // read clickHandler.refreshListener
                    clickHandlerRefreshListener = clickHandler.refreshListener;
                    // read clickHandler.loadMoreListener
                    clickHandlerLoadMoreListener = clickHandler.loadMoreListener;
                }
            }
        }
        // 0xd: invalidateAll, a new model or a whole-list change; with no model both the list and
        // item view stay null.
        if ((dirtyFlags & 0xdL) != 0) {


            if (viewModel != null) {
                // read viewModel.borrowItems
                viewModelBorrowItems = viewModel.borrowItems;
                // read viewModel.borrowItemView
                viewModelBorrowItemView = viewModel.borrowItemView;
            }
            // Slot 0 follows the model's current list so its changes come back through
            // onFieldChange.
            updateRegistration(0, viewModelBorrowItems);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Listeners are assigned even when null, clearing any from a previous presenter.
            RecyclerItemClickListener.bind(this.recyclerView, clickHandlerItemClickListener);
            this.refreshLayout.setOnLoadMoreListener(clickHandlerLoadMoreListener);
            this.refreshLayout.setOnRefreshListener(clickHandlerRefreshListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Repeats on each whole-list change (0x1) as well as on a new model.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, BindingCollectionAdapters.toItemViewArg(viewModelBorrowItemView), viewModelBorrowItems);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: pending bits are replaced by 0x8.
            mDirtyFlags = 0x8L;
        }
        requestRebind();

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

    /**
     * Only BR._all counts; it sets 0x1 so the adapter block runs again, while other field ids
     * return false.
     */
    private boolean onChangeViewModelBorrowItems(ObservableArrayList<RecordBorrowItemEntity> ViewModelBorrowItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelBorrowItems((ObservableArrayList<RecordBorrowItemEntity>) object, fieldId);
        }
        return false;

    }

}
