/*
 * Wraps the permission test layout's root and its single button in public fields, with no
 * variables, observables or expressions. The root is found by its binding tag and the button by id
 * through viewIdMap, so mapBindings gets an array size of 2. setVariable and onFieldChange always
 * return false, and executeBindings only clears the dirty flag.
 */
package com.zalvatix.xinpiao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.zalvatix.xinpiao.R;

public class ActivityTestPermissionBinding extends ViewDataBinding {
    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    public final Button idLocationButton;
    public final RelativeLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        // Slot 1 of the mapBindings array; slot 0 is the root.
        viewIdMap.put(R.id.id_location, 1);
    }

    public ActivityTestPermissionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.idLocationButton = (Button) bindings[1];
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
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clears the pending bit; nothing is applied to the views.
            this.dirtyFlags = 0;
        }
    }

    public static ActivityTestPermissionBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException unless the view carries this layout's tag.
        if ("layout/activity_test_permission_0".equals(view.getTag())) {
            return new ActivityTestPermissionBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
