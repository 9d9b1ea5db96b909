/*
 * Sets up the about-us screen's views: the constructor finds the root layout, header and service
 * text, and invalidateAll sets the single dirty bit 0x1. executeBindings then configures the
 * header from that bit. No variables or observed fields are accepted, so in this class only
 * invalidateAll sets the bit again.
 */
package com.zalvatix.xinpiao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvatix.common.view.CommonHeader;
import com.zalvatix.xinpiao.R;

public class AboutUsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;

    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // Only the service text is found by id; 2 is its slot in the bindings array, which the
        // constructor casts to TextView.
        sViewsWithIds.put(R.id.id_aboutus_service, 2);
    }
    
    public final TextView serviceText;
    private final CommonHeader header;
    public final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public AboutUsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots are filled: 0 root, 1 header, 2 service text. Only the root and header have
        // their tags cleared; the service text is reached through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.serviceText = (TextView) bindings[2];
        this.header = (CommonHeader) bindings[1];
        this.header.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static AboutUsBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Any other tag, including null, makes this throw rather than build a binding for the
        // wrong layout.
        if (!"layout/activity_about_us_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new AboutUsBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Because 0x1 comes only from invalidateAll, the header mode, the title read from
        // resources and the hidden right area are applied once per invalidation.
        if ((dirtyFlags & 0x1L) != 0) {
            this.header.setBackGroundMode(1);
            this.header.setMiddleText((header.getResources().getString(R.string.aboutus)));
            this.header.setRightVisible(false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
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
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
