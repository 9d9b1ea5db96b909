/*
 * Holds references to a row layout's left image and check box with nothing bound to them. There
 * are no variables and no observed fields, so setVariable and onFieldChange return false and
 * executeBindings only clears the flags. Only bind is offered, which needs a view whose tag names
 * this layout.
 */
package com.zalvatix.xinpiao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalvatix.xinpiao.R;

public class ItemAliPayBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes;

    private static final SparseIntArray views;

    private long dirtyFlags = -1;

    public final CheckBox centralBankCheckBox;

    public final ImageView leftImage;
    private final RelativeLayout rootLayout;


    static {
        includes = null;
        views = new SparseIntArray();
        // Both views have ids but no expressions; slots 1 and 2 only expose them as fields.
        views.put(R.id.left_image, 1);
        views.put(R.id.central_bank_cb, 2);
    }

    public ItemAliPayBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observable slots, because nothing here is observed.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, views);
        this.centralBankCheckBox = (CheckBox) bindings[2];
        this.leftImage = (ImageView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemAliPayBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_ali_pay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAliPayBinding(bindingComponent, view);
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
                // The 0x1 bit only keeps hasPendingBindings true until the next executeBindings
                // clears it; no view reads it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, since there are no views to update.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
