/*
 * Binds a ViewPager to the welcome view model's items list, laid out with the model's itemView,
 * through BindingCollectionAdapters.setAdapter. Setting the view model (bit 4), a whole-list
 * change on the registered items list (bit 1) or invalidateAll (bit 8) each request a rebind. For
 * any of these bits, executeBindings re-reads both values and sets the adapter again. Both views
 * are found by binding tag, so viewIdMap is null.
 */
package com.zalvatix.xinpiao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalvatix.xinpiao.welcome.entity.Entity;
import com.zalvatix.xinpiao.welcome.presenter.WelcomePresenter;
import com.zalvatix.xinpiao.welcome.viewmodel.WelcomeViewModel;

import me.tatarka.bindingcollectionadapter.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BR;

public class ActivityWelcomeBinding extends ViewDataBinding {
    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = null;
    public final RelativeLayout rootLayout;
    private final ViewPager viewPager;
    private WelcomeViewModel welcomeViewModel;
    private long dirtyFlags = -1;

    public ActivityWelcomeBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, slot 0, which holds the items list.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.viewPager = (ViewPager) bindings[1];
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable this binding registers; any other slot returns false and
        // no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onChangeEntityList((ObservableList) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeEntityList(ObservableList<Entity> entityList, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.listener:
                break;
            case BR.model:
                setWelcomeViewModel((WelcomeViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setWelcomePresenter(WelcomePresenter WelcomePresenter) {
    }

    public void setWelcomeViewModel(WelcomeViewModel WelcomeViewModel) {
        this.welcomeViewModel = WelcomeViewModel;
        synchronized (this) {
            // Bit 4 lies inside mask 13, so a new view model moves the list registration and
            // rebuilds the adapter.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        ObservableList<Entity> entityList = null;
        ItemView viewModelItemView = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WelcomeViewModel viewModel = this.welcomeViewModel;
        // 13 is 1 | 4 | 8: a list change, a model change or a full rebind. With a null view model
        // both values stay null and slot 0 is given null, so the pager receives a null list.
        if ((dirtyFlags & 13) != 0) {
            if (viewModel != null) {
                viewModelItemView = viewModel.itemView;
            }
            if (viewModel != null) {
                entityList = viewModel.items;
            }
            updateRegistration(0, entityList);
        }
        if ((dirtyFlags & 13) != 0) {
            // Runs for a list change as well as a model change, so each whole-list notification
            // hands the pager adapter the list again.
            BindingCollectionAdapters.setAdapter(this.viewPager, BindingCollectionAdapters.toItemViewArg(viewModelItemView), entityList);
        }
    }

    public static ActivityWelcomeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for this layout. Any other tag, including null, throws a
        // RuntimeException that names the tag.
        if ("layout/activity_welcome_0".equals(view.getTag())) {
            return new ActivityWelcomeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
