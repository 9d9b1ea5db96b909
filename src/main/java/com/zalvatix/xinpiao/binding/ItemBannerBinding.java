package com.zalvatix.xinpiao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvatix.common.utils.image.ImageLoader;
import com.zalvatix.xinpiao.main.click.ClickListeners;
import com.zalvatix.xinpiao.main.entity.BannerItemEntity;
import me.tatarka.bindingcollectionadapter.BR;

public class ItemBannerBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout root;
    private final ImageView image;
    private BannerItemEntity banner;

    private long dirtyFlags = -1;

    public ItemBannerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);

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
            case BR.banner :
                setBanner((BannerItemEntity) variable);
                return true;
        }
        return false;
    }

    public void setBanner(BannerItemEntity banner) {
        updateRegistration(0, banner);
        this.banner = banner;
        synchronized(this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(BR.banner);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener bannerClickListenerOnBannerClickAndroidViewViewOnClickListener = null;
        java.lang.String bannerImage = null;
        com.zalvatix.xinpiao.main.entity.BannerItemEntity banner = this.banner;

        if ((dirtyFlags & 0x7L) != 0) {

                bannerClickListenerOnBannerClickAndroidViewViewOnClickListener = ((dirtyFlags & 0x5L) != 0) ? ClickListeners.bannerClickListener(banner) : null;


                if (banner != null) {
                    // read banner.image
                    bannerImage = banner.getImage();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.image.setOnClickListener(bannerClickListenerOnBannerClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ImageLoader.load(this.image, bannerImage);
        }
    }

    private boolean onBannerChange(BannerItemEntity localFieldObject, int fieldId) {
        switch (fieldId) {
            case BR._all:
            {
                synchronized(this) {
                    dirtyFlags |= 0x1;
                }
                return true;
            }
            case BR.image:
            {
                synchronized(this) {
                    dirtyFlags |= 0x2;
                }
                return true;
            }
        }
        return false;
    }

    public static ItemBannerBinding bind(View view, DataBindingComponent bindingComponent)
        {
            if (!"layout/item_banner_0".equals(view.getTag()))
            {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new ItemBannerBinding(bindingComponent, view);
        }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onBannerChange((BannerItemEntity) object, fieldId);
        }
        return false;
    }


}
