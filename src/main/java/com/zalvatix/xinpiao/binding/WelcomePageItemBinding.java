/*
 * Holds one welcome page Entity. On each rebind with a page present, it sets the root background
 * from the page, shows the enter button only on the last page and installs the page's click
 * listener. The page is not observed, so only setPageItem and invalidateAll lead to a redraw.
 * Changing the entity's fields afterwards changes nothing on screen until one of those two is
 * called.
 */
package com.zalvatix.xinpiao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.zalvatix.xinpiao.welcome.entity.Entity;
import me.tatarka.bindingcollectionadapter.BR;

/**
 * Binds one welcome page: its background colour, and the enter button shown on the last page.
 */
public class WelcomePageItemBinding extends ViewDataBinding {
    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = null;
    private final FrameLayout rootLayout;
    private final Button enterButton;
    private Entity pageItem;
    private long dirtyFlags = -1;

    public WelcomePageItemBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.enterButton = (Button) bindings[1];
        this.enterButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static WelcomePageItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/welcome_page_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WelcomePageItemBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.pageItem) {
            setPageItem((Entity) variable);
            return true;
        }
        return false;
    }

    public void setPageItem(Entity pageItem) {
        this.pageItem = pageItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.pageItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Entity pageItem = this.pageItem;
        // Either bit suffices: 0x1 from setPageItem or 0x2 from invalidateAll. With a null page
        // the views keep what they had.
        if ((dirtyFlags & 0x3L) != 0 && pageItem != null) {
            this.rootLayout.setBackgroundResource(pageItem.background);
            // GONE rather than INVISIBLE, so on earlier pages the button takes no space in the
            // layout.
            this.enterButton.setVisibility(pageItem.last ? View.VISIBLE : View.GONE);
            // The listener is set on every pass, even on pages where the button is hidden, and a
            // null listener clears any earlier one.
            this.enterButton.setOnClickListener(pageItem.enterClickListener);
        }
    }
}
