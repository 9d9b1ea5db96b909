/*
 * Binds the account record screen: an HxRefresh layout and its RecyclerView take refresh,
 * load-more and item-touch listeners from a RecordAccountPresenter and their items from an
 * AccountItemsViewModel. Setters and the list's change callback only OR bits into mDirtyFlags (0x1
 * list changed, 0x2 presenter set, 0x4 model set, 0x8 invalidateAll) and request a rebind.
 * executeBindings takes and clears the mask, sets the listeners when 0x2 or 0x8 is present and the
 * adapter when 0x1, 0x4 or 0x8 is present. The only observed object is the model's accountItems
 * list, held in slot 0.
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
import com.zalvatix.xinpiao.record.entity.RecordAccountItemEntity;
import com.zalvatix.xinpiao.record.presenter.RecordAccountPresenter;
import com.zalvatix.xinpiao.record.viewmodel.AccountItemsViewModel;

import me.tatarka.bindingcollectionadapter.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BR;

public class FragmentRecordAccountBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public final HxRefresh refreshLayout;
    public final RecyclerView recyclerView;
    // bit mask of the bindings that still have to be re-evaluated
    private long mDirtyFlags = -1;
    private AccountItemsViewModel mViewModel;
    private RecordAccountPresenter mClickHandler;

    public FragmentRecordAccountBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, used for accountItems.
        super(bindingComponent, root, 1);
        // Two slots with no id map: the root refresh layout is slot 0 and the RecyclerView slot 1,
        // both found by tag, whose tags are then cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.refreshLayout = (HxRefresh) bindings[0];
        this.refreshLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Overwrites the initial -1 with 0x8, which both update masks contain, so the first pass
        // sets listeners and adapter.
        invalidateAll();
    }

    public static FragmentRecordAccountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the application-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRecordAccountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentRecordAccountBinding>inflate(inflater, R.layout.fragment_record_account, root, attachToRoot, bindingComponent);
    }

    public static FragmentRecordAccountBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root whose tag does not name this layout is rejected with a RuntimeException before
        // any slot is cast.
        if (!"layout/fragment_record_account_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRecordAccountBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false and leave every field unchanged.
        boolean variableSet = true;
        switch (variableId) {
            case BR.model:
                setViewModel((AccountItemsViewModel) variable);
                break;
            case BR.listener:
                setClickHandler((RecordAccountPresenter) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(AccountItemsViewModel viewModel) {
        // The model is not observed itself; only accountItems is registered during a pass, so
        // reassigning fields on the same model goes unseen until the next rebind.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    public void setClickHandler(RecordAccountPresenter clickHandler) {
        // Presenter fields are read only during a pass, so replacing its listeners later needs
        // another setClickHandler call or invalidateAll.
        this.mClickHandler = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Read and zeroed under the lock the setters use, so bits raised during the pass remain
        // for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecordAccountPresenter clickHandler = mClickHandler;
        AccountItemsViewModel viewModel = mViewModel;
        ObservableArrayList viewModelAccountItems = null;
        com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener clickHandlerLoadMoreListener = null;
        RecyclerView.OnItemTouchListener clickHandlerItemTouchListener = null;
        com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener clickHandlerRefreshListener = null;
        ItemView viewModelAccountItemView = null;

        // 0xa means invalidateAll or a new presenter; a null presenter leaves all three listeners
        // null, and the views receive those nulls.
        if ((dirtyFlags & 0xaL) != 0) {


            if ((dirtyFlags & 0xaL) != 0) {
                if (clickHandler != null) {
                    // read clickHandler.itemTouchListener
                    clickHandlerItemTouchListener = clickHandler.itemTouchListener;
                    // read clickHandler.refreshListener
                    clickHandlerRefreshListener = clickHandler.refreshListener;
                    // read clickHandler.loadMoreListener
                    clickHandlerLoadMoreListener = clickHandler.loadMoreListener;
                }
            }
        }
        // 0xd means invalidateAll, a new model or a whole-list change; without a model the list
        // and item view both stay null.
        if ((dirtyFlags & 0xdL) != 0) {


            if (viewModel != null) {
                // read viewModel.accountItems
                viewModelAccountItems = viewModel.accountItems;
                // read viewModel.accountItemView
                viewModelAccountItemView = viewModel.accountItemView;
            }
            // Moves slot 0 onto the model's current list so its changes return through
            // onFieldChange.
            updateRegistration(0, viewModelAccountItems);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Both refresh callbacks are replaced together, nulls included, clearing any from an
            // earlier presenter.
            this.refreshLayout.setOnLoadMoreListener(clickHandlerLoadMoreListener);
            this.refreshLayout.setOnRefreshListener(clickHandlerRefreshListener);
            RecyclerItemClickListener.bind(this.recyclerView, clickHandlerItemTouchListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Repeats on every whole-list change (0x1), not just when a new model arrives.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, BindingCollectionAdapters.toItemViewArg(viewModelAccountItemView), viewModelAccountItems);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x8 rather than adding to them.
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
     * Only BR._all is handled; it sets 0x1 so the adapter block runs on the next pass, and any
     * other field id returns false.
     */
    private boolean onChangeViewModelAccountItems(ObservableArrayList<RecordAccountItemEntity> ViewModelAccountItems, int fieldId) {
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
        // Slot 0 is the only registered observable, so any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelAccountItems((ObservableArrayList<RecordAccountItemEntity>) object, fieldId);
        }
        return false;

    }

}
