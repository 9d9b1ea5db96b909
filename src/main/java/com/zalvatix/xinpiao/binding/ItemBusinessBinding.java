package com.zalvatix.xinpiao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvatix.common.utils.image.ImageLoader;
import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.main.click.ClickListeners;
import com.zalvatix.xinpiao.main.entity.BusinessEntity;
import me.tatarka.bindingcollectionadapter.BR;

public class ItemBusinessBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.view2, 4);
        sViewsWithIds.put(R.id.view3, 5);
    }

    private final RelativeLayout root;
    private final ImageView image;
    private final TextView titleView;
    private final TextView descView;
    public final View divider1;
    public final View divider2;
    private BusinessEntity business;

    private long dirtyFlags = -1;

    public ItemBusinessBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.descView = (TextView) bindings[3];
        this.descView.setTag(null);
        this.divider1 = (View) bindings[4];
        this.divider2 = (View) bindings[5];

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
                setBusiness((BusinessEntity) variable);
                return true;
        }
        return false;
    }

    public void setBusiness(BusinessEntity business) {
        updateRegistration(0, business);
        this.business = business;
        synchronized(this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String businessBg = null;
        android.view.View.OnClickListener businessClickListenerOnBusinessClickAndroidViewViewOnClickListener = null;
        java.lang.String businessDesc = null;
        java.lang.String businessTitle = null;
        com.zalvatix.xinpiao.main.entity.BusinessEntity business = this.business;

        if ((dirtyFlags & 0x1fL) != 0) {


                if (((dirtyFlags & 0x13L) != 0) && business != null) {
                    // read business.bg
                    businessBg = business.getBg();
                }
                if (((dirtyFlags & 0x19L) != 0) && business != null) {
                    // read business.desc
                    businessDesc = business.getDesc();
                }
                if (((dirtyFlags & 0x15L) != 0) && business != null) {
                    // read business.title
                    businessTitle = business.getTitle();
                }
                if (((dirtyFlags & 0x11L) != 0)) {

                        businessClickListenerOnBusinessClickAndroidViewViewOnClickListener = ClickListeners.businessClickListener(business);
                }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.root.setOnClickListener(businessClickListenerOnBusinessClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            ImageLoader.load(this.image, businessBg);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, businessTitle);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.descView, businessDesc);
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
            case BR.bg:
            {
                synchronized(this) {
                    dirtyFlags |= 0x2;
                }
                return true;
            }
            case BR.title:
            {
                synchronized(this) {
                    dirtyFlags |= 0x4;
                }
                return true;
            }
            case BR.desc:
            {
                synchronized(this) {
                    dirtyFlags |= 0x8;
                }
                return true;
            }
        }
        return false;
    }

    public static ItemBusinessBinding bind(View view, DataBindingComponent bindingComponent)
        {
            if (!"layout/item_business_0".equals(view.getTag()))
            {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new ItemBusinessBinding(bindingComponent, view);
        }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x10;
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
