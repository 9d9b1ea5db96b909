/*
 * Binds the activity_me layout to a MeHandler and to the current LoginManager user. setViewModel
 * and User field changes set bits in mDirtyFlags and ask for a rebind, and executeBindings later
 * reads and clears those bits to decide which views to update. Bit 0x1 is a whole-User change, 0x2
 * a new handler, 0x4 a change to the User icon, and 0x8 a full invalidation, which the constructor
 * sets so the first pass writes the header, the click listeners and the avatar. The User is
 * watched as local field 0, registered inside executeBindings, so its notifications come back
 * through onFieldChange.
 */
package com.zalvatix.xinpiao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvatix.common.view.CircleImageView;
import com.zalvatix.common.view.CommonHeader;
import com.zalvatix.data.entity.User;
import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.login.LoginManager;
import com.zalvatix.xinpiao.main.binding.UserLogoBinding;
import com.zalvatix.xinpiao.me.ui.MeHandler;
import me.tatarka.bindingcollectionadapter.BR;

public class ActivityMeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that carry an id but no binding expression; mapBindings places them at the
     * indexes given here (6 to 8), and they are not tag-cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.me_edit_head, 6);
        sViewsWithIds.put(R.id.register_phone_mobie_txt, 7);
        sViewsWithIds.put(R.id.me_header_right, 8);
    }

    public final RelativeLayout rootLayout;
    private final RelativeLayout headEditLayout;
    private final TextView nameText;
    public final RelativeLayout ownLayout;
    public final CircleImageView headImage;
    public final RelativeLayout editHeadLayout;
    public final CommonHeader header;
    public final ImageView headerRightIcon;
    public final TextView phoneText;
    private MeHandler viewModel;
    /**
     * Starts as all ones, but the constructor's invalidateAll overwrites it with 0x8 before any
     * binding pass runs; every read and write happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ActivityMeBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is the count of observed local fields: one here, the User watched as
        // field 0.
        super(bindingComponent, root, 1);
        // Nine slots: indexes 0 to 5 are tagged views from the layout and 6 to 8 come from
        // sViewsWithIds, which is why only the first group gets setTag(null).
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headEditLayout = (RelativeLayout) bindings[4];
        this.headEditLayout.setTag(null);
        this.nameText = (TextView) bindings[5];
        this.nameText.setTag(null);
        this.ownLayout = (RelativeLayout) bindings[3];
        this.ownLayout.setTag(null);
        this.headImage = (CircleImageView) bindings[2];
        this.headImage.setTag(null);
        this.editHeadLayout = (RelativeLayout) bindings[6];
        this.header = (CommonHeader) bindings[1];
        this.header.setTag(null);
        this.headerRightIcon = (ImageView) bindings[8];
        this.phoneText = (TextView) bindings[7];
        setRootTag(root);
        // Sets the full-invalidation bit so the first executeBindings writes every bound view.
        invalidateAll();
    }

    public static ActivityMeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root whose tag matches this layout's first variant is accepted; any other tag,
        // including null, throws before a binding is built.
        if (!"layout/activity_me_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMeBinding(bindingComponent, view);
    }

    /**
     * Returns true only for BR._all (marks 0x1) and BR.icon (marks 0x4), both inside the 0xd mask
     * that reloads the avatar; any other field id reports no change and schedules nothing.
     */
    private boolean onUserChanged(User object, int fieldId) {
        boolean changed = true;
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                    break;
                }
            case BR.icon:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                    break;
                }
            default:
                changed = false;
                break;
        }
        return changed;
    }

    /**
     * Stores the handler even when it is null; bit 0x2 makes the next pass re-read the three click
     * listeners, so a null handler leaves those views with no listener.
     */
    public void setViewModel(MeHandler viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String userGetIcon = null;
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a flag set while this pass runs is kept for
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MeHandler viewModel = this.viewModel;
        View.OnClickListener viewModelRealNameListener;
        View.OnClickListener viewModelLogoutListener;
        View.OnClickListener viewModelResetPasswordListener;
        // 0xa is 0x2 or 0x8. Example: after setViewModel alone the flags are 0x2, so 0x2 & 0xa =
        // 0x2 rebinds the listeners, while 0x2 & 0xd = 0 leaves the avatar and header alone.
        if ((dirtyFlags & 0xaL) != 0L && viewModel != null) {
            viewModelRealNameListener = viewModel.realNameListener;
            viewModelLogoutListener = viewModel.logoutListener;
            viewModelResetPasswordListener = viewModel.resetPasswordListener;
        } else {
            viewModelResetPasswordListener = null;
            viewModelLogoutListener = null;
            viewModelRealNameListener = null;
        }
        // 0xd is 0x1, 0x4 or 0x8. The icon comes from the LoginManager user, not from a bound
        // variable, so getUser() must return non-null whenever one of them is set. That user is
        // watched as local field 0, so a new icon is shown.
        if ((dirtyFlags & 0xdL) != 0L) {
            User user = LoginManager.getInstance().getUser();
            updateRegistration(0, user);
            userGetIcon = user.getIcon();
        }
        if ((dirtyFlags & 0xaL) != 0L) {
            // The reset-password listener goes on headEditLayout, the logout listener on nameText
            // and the real-name listener on ownLayout.
            this.headEditLayout.setOnClickListener(viewModelResetPasswordListener);
            this.nameText.setOnClickListener(viewModelLogoutListener);
            this.ownLayout.setOnClickListener(viewModelRealNameListener);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            UserLogoBinding.loadUserLogo(this.headImage, userGetIcon);
        }
        // static header setup, only on full invalidation
        if ((dirtyFlags & 0x8L) != 0L) {
            this.header.setBackGroundMode(1);
            this.header.setMiddleText(this.header.getResources().getString(R.string.me));
            this.header.setRightVisible(false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means an update is owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, dropping other pending bits; 0x8 is in both the 0xa and
                // 0xd masks, so the next pass rewrites everything anyway.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the User registered in executeBindings, is observed; other ids are
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onUserChanged((User) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // The handler is supplied under the BR.listener id; any other variable id returns
            // false so the caller knows it was not used.
            if (BR.listener == variableId) {
                setViewModel((MeHandler) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }
}
