/*
 * Watches a User as local field 0 and keeps the drawer's avatar and mobile text in step with it.
 * setUserInfo, property notifications from the user and invalidateAll set bits and request a
 * rebind. executeBindings reads and clears the bits under the lock and redraws only the views
 * whose bits are set.
 */
package com.zalvatix.xinpiao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvatix.data.entity.User;
import com.zalvatix.xinpiao.main.binding.UserLogoBinding;
import me.tatarka.bindingcollectionadapter.BR;

/**
 * Binds slide_menu to the user: the avatar (slot 1) shows user.icon, the text beside it (slot 2)
 * user.mobile. Bits: 0x1 user replaced, 0x2 its icon (32) changed, 0x4 its mobile (50) changed,
 * 0x8 full rebind.
 */
public class SlideMenuBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout rootLayout;
    private final ImageView avatarImage;
    private final TextView mobileText;
    private User mUserInfo;
    /**
     * Stays -1 until the constructor's invalidateAll leaves 0x8, so both views are drawn on the
     * first pass.
     */
    private long mDirtyFlags = -1;

    public SlideMenuBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage = (ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.mobileText = (TextView) bindings[2];
        this.mobileText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static SlideMenuBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/slide_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SlideMenuBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.user_info:
                setUserInfo((User) variable);
                return true;
        }
        return false;
    }

    public void setUserInfo(User userInfo) {
        // Moves the property listener onto the new user before it is stored, so icon and mobile
        // notifications from the old user are no longer seen.
        updateRegistration(0, userInfo);
        this.mUserInfo = userInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user_info);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        User userInfo = mUserInfo;
        String userInfoIcon = null;
        String userInfoMobile = null;
        // With no user both values stay null, and they are still passed on as null whenever their
        // bits are set.
        if (userInfo != null) {
            userInfoIcon = userInfo.getIcon();
            userInfoMobile = userInfo.getMobile();
        }
        // 0xb is 0x1 | 0x2 | 0x8, so a new user, an icon change or a full rebind reloads the
        // avatar, but a mobile change (0x4) does not.
        if ((dirtyFlags & 0xbL) != 0) {
            UserLogoBinding.loadUserLogo(this.avatarImage, userInfoIcon);
        }
        // 0xd is 0x1 | 0x4 | 0x8. An icon change alone gives 0x2, and 0x2 & 0xd is 0, so the
        // mobile text is left as it is.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.mobileText, userInfoMobile);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only local field 0 exists; any other id is declined.
                return onChangeUserInfo((User) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUserInfo(User userInfo, int fieldId) {
        // Other property ids of the user return false and trigger no rebind.
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case BR.icon:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            case BR.mobile:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
}
