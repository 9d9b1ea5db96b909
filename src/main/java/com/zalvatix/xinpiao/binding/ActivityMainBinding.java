/*
 * Maps the main activity layout into fields and keeps the presenter and view model. On each rebind
 * it pushes whichever of them changed into the app bar binding, then flushes both included
 * bindings. Neither variable is observed, so only the setters and invalidateAll mark work.
 * executeBindings then reads and clears those bits in one locked step.
 */
package com.zalvatix.xinpiao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.main.click.MainClickHandlers;
import com.zalvatix.xinpiao.main.viewmodel.MainViewModel;
import me.tatarka.bindingcollectionadapter.BR;

/**
 * Binds activity_main: the DrawerLayout root is slot 0, the included app_bar_main slot 1, the
 * drawer panel slot 2 and the slide_menu included in it slot 3. Both variables are handed to
 * app_bar_main. Bits: 0x1 presenter, 0x2 view model, 0x4 full rebind.
 */
public class ActivityMainBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = null;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"app_bar_main"}, new int[]{1}, new int[]{R.layout.app_bar_main});
        sIncludes.setIncludes(2, new String[]{"slide_menu"}, new int[]{3}, new int[]{R.layout.slide_menu});
    }

    public final DrawerLayout drawerLayout;
    public final AppBarMainBinding mainContent;
    public final FrameLayout drawerView;
    public final SlideMenuBinding drawerContent;
    private MainClickHandlers mPresenter;
    private MainViewModel mViewModel;
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 0x4 before any rebind
     * runs.
     */
    private long mDirtyFlags = -1;

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields: no variable here is registered for property changes, which is why
        // onFieldChange always declines.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.drawerLayout = (DrawerLayout) bindings[0];
        this.drawerLayout.setTag(null);
        this.mainContent = (AppBarMainBinding) bindings[1];
        this.drawerView = (FrameLayout) bindings[2];
        this.drawerView.setTag(null);
        this.drawerContent = (SlideMenuBinding) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // The inflated root must carry the tag of this layout's first variant; any other view is
        // rejected, and its actual tag goes into the message.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false, telling the caller that the variable does not belong to this
        // layout.
        switch (variableId) {
            case BR.listener:
                setPresenter((MainClickHandlers) variable);
                return true;
            case BR.model:
                setViewModel((MainViewModel) variable);
                return true;
        }
        return false;
    }

    public void setPresenter(MainClickHandlers presenter) {
        this.mPresenter = presenter;
        // The bit is set under the same lock that executeBindings uses to read and clear the
        // flags, so a setter racing a rebind never loses its bit.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    public void setViewModel(MainViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x5 means presenter or full rebind. After invalidateAll (0x4) the handler is pushed
        // again even if unchanged, while setting only the view model (0x2) skips it.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mainContent.setClickHandler(mPresenter);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mainContent.setViewModel(mViewModel);
        }
        // Always flushes both included bindings, including slide_menu, which receives no variable
        // from this binding.
        mainContent.executePendingBindings();
        drawerContent.executePendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // The children are marked too, so a full rebind of the screen also redraws the app bar and
        // drawer contents.
        mainContent.invalidateAll();
        drawerContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included layout counts as pending for the whole screen.
        return mainContent.hasPendingBindings() || drawerContent.hasPendingBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
