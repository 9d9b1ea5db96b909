/*
 * Keeps the repay screen's list, amount input, pay button, refresh layout and header in step with
 * a RepayListState, a RepayAmountHandler and the shared RepaySelection instance through Android
 * data binding. Setting a variable, or a change in one of the four watched observables, ORs a bit
 * into mDirtyFlags and requests a rebind; executeBindings takes and clears the bits and re-reads
 * only what they hit. Totals and selection are read from RepaySelection.getInstance() on the
 * passes that need them rather than from a bound variable. Data flows one way: no inverse
 * listeners write typed text back.
 */
package com.zalvatix.xinpiao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zalvatix.common.view.BoldEditText;
import com.zalvatix.common.view.CommonHeader;
import com.zalvatix.common.view.HxRefresh;
import com.zalvatix.common.view.OnSingleClickListener;
import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.repay.binding.RepayBindingAdapters;
import com.zalvatix.xinpiao.repay.entity.RepayItemEntity;
import com.zalvatix.xinpiao.repay.listener.RepayAmountHandler;
import com.zalvatix.xinpiao.repay.selection.RepaySelection;
import com.zalvatix.xinpiao.repay.state.RepayListState;

import me.tatarka.bindingcollectionadapter.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BR;

/**
 * Binding for the repay layout. mDirtyFlags bits: 0x1 amountEmpty, 0x2 totalFunds, 0x4 hasSelection,
 * 0x8 items, 0x10 presenter variable, 0x20 view model variable, 0x40 full rebind.
 */
public class ActivityRepayBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Sends the pay layout to slot 6, the one view mapped by id rather than by binding tag.
     */
    private static final SparseIntArray sparseIntArray = new SparseIntArray();
    public final ListView repayListView;
    public final BoldEditText amountInput;
    public final LinearLayout payLayout;
    private final RelativeLayout rootLayout;
    private final Button payButton;
    public final HxRefresh refreshLayout;
    public final CommonHeader headerView;

    // variables
    private RepayListState mRepayViewModel;
    private RepayAmountHandler mRepayListPresenter;
    // local field ids used with updateRegistration and onFieldChange
    // 0: repayViewModel.amountEmpty
    // 1: repaySelection.totalFunds
    // 2: repaySelection.hasSelection
    // 3: repayViewModel.items
    private static final int REBIND_CALLBACK_AMOUNT_EMPTY = 0;
    private static final int REBIND_CALLBACK_TOTAL_FUNDS = 1;
    private static final int REBIND_CALLBACK_HAS_SELECTION = 2;
    private static final int REBIND_CALLBACK_ITEMS = 3;
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x40.
     */
    private long mDirtyFlags = -1L;

    static {
        sparseIntArray.put(R.id.ll_pay, 6);
    }

    public ActivityRepayBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 is the number of observable local fields watched: amountEmpty, totalFunds,
        // hasSelection and items.
        super(bindingComponent, root, 4);
        // 7 slots: 0 to 5 are tagged views, whose binding tags are cleared with setTag(null)
        // below; slot 6 comes from sparseIntArray.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includedLayouts, sparseIntArray);
        this.repayListView = (ListView) bindings[3];
        this.repayListView.setTag(null);
        this.amountInput = (BoldEditText) bindings[4];
        this.amountInput.setTag(null);
        this.payLayout = (LinearLayout) bindings[6];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.payButton = (Button) bindings[5];
        this.payButton.setTag(null);
        this.refreshLayout = (HxRefresh) bindings[2];
        this.refreshLayout.setTag(null);
        this.headerView = (CommonHeader) bindings[1];
        this.headerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityRepayBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from the repay layout carries this tag; any other view throws
        // instead of being cast wrongly.
        if (!"layout/activity_repay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRepayBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is in every mask used by executeBindings, so this bit alone forces every block,
            // header setup included.
            mDirtyFlags = 0x40L;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // BR.listener takes the presenter and BR.model the view model; other ids return false, and
        // a value of the wrong type fails the cast.
        if (BR.listener == variableId) {
            setRepayListPresenter((RepayAmountHandler) variable);
        } else if (BR.model == variableId) {
            setRepayViewModel((RepayListState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * 0x10 reaches only the listener blocks (mask 0x50), so a new presenter leaves the list, input
     * and button state untouched.
     */
    public void setRepayListPresenter(RepayAmountHandler RepayListPresenter) {
        this.mRepayListPresenter = RepayListPresenter;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    /**
     * 0x20 reaches the amountEmpty and list blocks (0x61, 0x68) but not totals or selection, which
     * come from RepaySelection rather than the view model.
     */
    public void setRepayViewModel(RepayListState RepayViewModel) {
        this.mRepayViewModel = RepayViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true asks the base binding for a rebind; an unknown slot returns false.
        switch (localFieldId) {
            case REBIND_CALLBACK_AMOUNT_EMPTY:
                return onChangeRepayViewModelAmountEmpty((android.databinding.ObservableBoolean) object, fieldId);
            case REBIND_CALLBACK_TOTAL_FUNDS:
                return onChangeRepaySelectionTotalFunds((android.databinding.ObservableFloat) object, fieldId);
            case REBIND_CALLBACK_HAS_SELECTION:
                return onChangeRepaySelectionHasSelection((android.databinding.ObservableBoolean) object, fieldId);
            case REBIND_CALLBACK_ITEMS:
                return onChangeRepayViewModelItems((android.databinding.ObservableArrayList<RepayItemEntity>) object, fieldId);
        }
        return false;
    }
    /**
     * Like the three handlers below, only BR._all sets the bit; any other property id returns
     * false and schedules nothing.
     */
    private boolean onChangeRepayViewModelAmountEmpty(android.databinding.ObservableBoolean RepayViewModelAmountEmpty, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRepaySelectionTotalFunds(android.databinding.ObservableFloat RepaySelectionTotalFunds, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * 0x8 matches 0x69 and 0x68 but not 0x61, so a list change re-reads items and itemView and
     * resets the adapter without touching the pay button.
     */
    private boolean onChangeRepayViewModelItems(android.databinding.ObservableArrayList<RepayItemEntity> RepayViewModelItems, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRepaySelectionHasSelection(android.databinding.ObservableBoolean RepaySelectionHasSelection, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copy and clear under the lock, so a change during this pass adds fresh bits and gets its
        // own pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RepayAmountHandler repayListPresenter = mRepayListPresenter;
        RepayListState repayViewModel = mRepayViewModel;
        ObservableBoolean repayViewModelAmountEmpty = null;
        AdapterView.OnItemClickListener repayListPresenterOrderClickListener = null;
        OnSingleClickListener repayListPresenterSubmitListener = null;
        com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener repayListPresenterRefreshListener = null;
        boolean amountEntered = false;
        // 0x50 is full rebind or new presenter; a null presenter leaves the three listeners null,
        // so the block further down detaches them.
        if ((dirtyFlags & 0x50L) != 0 && repayListPresenter != null) {
            // read repayListPresenter listeners
            repayListPresenterOrderClickListener = repayListPresenter.orderClickListener;
            repayListPresenterSubmitListener = repayListPresenter.submitListener;
            repayListPresenterRefreshListener = repayListPresenter.refreshListener;
        }
        // Both locals are assigned on every path below, null whenever the list block is skipped.
        ObservableArrayList repayViewModelItems;
        ItemView repayViewModelItemView;
        if ((dirtyFlags & 0x69L) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                if (repayViewModel != null) {
                    // read repayViewModel.amountEmpty
                    repayViewModelAmountEmpty = repayViewModel.amountEmpty;
                }
                // Registering the current flag moves the listener off any earlier one; null just
                // unregisters.
                updateRegistration(REBIND_CALLBACK_AMOUNT_EMPTY, repayViewModelAmountEmpty);
                // read !repayViewModel.amountEmpty.get()
                amountEntered = repayViewModelAmountEmpty != null ? !repayViewModelAmountEmpty.get() : true;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (repayViewModel != null) {
                    // read repayViewModel.itemView
                    repayViewModelItemView = repayViewModel.itemView;
                    // read repayViewModel.items
                    repayViewModelItems = repayViewModel.items;
                } else {
                    repayViewModelItems = null;
                    repayViewModelItemView = null;
                }
                // Registering the current list moves the listener off any earlier list; null
                // unregisters, and the adapter is then set with a null list.
                updateRegistration(REBIND_CALLBACK_ITEMS, repayViewModelItems);
            } else {
                repayViewModelItemView = null;
                repayViewModelItems = null;
            }
        } else {
            repayViewModelItemView = null;
            repayViewModelItems = null;
        }
        String repaySelectionTotalFundsString;
        if ((dirtyFlags & 0x42L) != 0) {
            // read repaySelection.totalFunds
            ObservableFloat repaySelectionTotalFunds = RepaySelection.getInstance().totalFunds;
            updateRegistration(REBIND_CALLBACK_TOTAL_FUNDS, repaySelectionTotalFunds);
            // E.g. a total of 12.5 becomes "12.5"; a null field becomes "0.0".
            repaySelectionTotalFundsString = String.valueOf(repaySelectionTotalFunds != null ? repaySelectionTotalFunds.get() : 0.0F);
        } else {
            repaySelectionTotalFundsString = null;
        }
        boolean repaySelectionHasSelectionGet;
        if ((dirtyFlags & 0x44L) != 0) {
            // read repaySelection.hasSelection
            ObservableBoolean repaySelectionHasSelection = RepaySelection.getInstance().hasSelection;
            updateRegistration(REBIND_CALLBACK_HAS_SELECTION, repaySelectionHasSelection);
            if (repaySelectionHasSelection != null) {
                // read repaySelection.hasSelection.get()
                repaySelectionHasSelectionGet = repaySelectionHasSelection.get();
            } else {
                // A null hasSelection leaves the amount input disabled.
                repaySelectionHasSelectionGet = false;
            }
        } else {
            repaySelectionHasSelectionGet = false;
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.repayListView.setOnItemClickListener(repayListPresenterOrderClickListener);
            this.payButton.setOnClickListener(repayListPresenterSubmitListener);
            this.refreshLayout.setOnRefreshListener(repayListPresenterRefreshListener);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // The ItemView is wrapped by toItemViewArg and passed with the items; both are null
            // when the view model is null.
            BindingCollectionAdapters.setAdapter(this.repayListView, BindingCollectionAdapters.toItemViewArg(repayViewModelItemView), repayViewModelItems);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // The amount input is enabled only while hasSelection is true.
            this.amountInput.setEnabled(repaySelectionHasSelectionGet);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // The total string goes through RepayBindingAdapters.bindPayFunds rather than a plain
            // setText.
            RepayBindingAdapters.bindPayFunds(this.amountInput, repaySelectionTotalFundsString);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.payButton.setEnabled(amountEntered);
        }
        // Runs only on full rebind, since the header uses a string resource and constant settings.
        if ((dirtyFlags & 0x40L) != 0) {
            this.headerView.setBackGroundMode(1);
            this.headerView.setMiddleText(this.headerView.getResources().getString(R.string.repay));
            this.headerView.setRightVisible(false);
        }
    }
}
