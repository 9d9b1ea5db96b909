package com.zalvatix.xinpiao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.main.entity.BusinessEntity;
import me.tatarka.bindingcollectionadapter.BR;

public class ItemBusiness2Binding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.view2, 1);
    }

    private final RelativeLayout root;
    public final View divider;

    private long dirtyFlags = -1;

    public ItemBusiness2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.divider = (View) bindings[1];

        setRootTag(root);
        invalidateAll();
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
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case BR.entity :
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    private boolean onBusinessChange(BusinessEntity localFieldObject, int fieldId) {
        switch (fieldId) {
            case BR._all:
            {
                synchronized(this) {
                    dirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }

    public static ItemBusiness2Binding bind(View view, DataBindingComponent bindingComponent)
        {
            if (!"layout/item_business_2_0".equals(view.getTag()))
            {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new ItemBusiness2Binding(bindingComponent, view);
        }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onBusinessChange((BusinessEntity) object, fieldId);
        }
        return false;
    }


}
