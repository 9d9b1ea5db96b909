/*
 * Keeps the main screen's header, business grid, banner pager, title and unread-message divider in
 * step with a User, a MainViewModel, a MainClickHandlers instance and the shared
 * MessageCountManager count entity. Setters and change callbacks only OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes and clears that mask and pushes values only to the
 * views whose bits are set. Five observables are watched in numbered slots 0 to 4 through
 * updateRegistration, and onFieldChange routes their events back by the same number, so a
 * registration slot and its onFieldChange case must stay matched.
 */
package com.zalvatix.xinpiao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalvatix.common.view.OnSingleClickListener;
import com.zalvatix.data.entity.User;
import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.main.binding.UserLogoBinding;
import com.zalvatix.xinpiao.main.click.MainClickHandlers;
import com.zalvatix.xinpiao.main.entity.BannerItemEntity;
import com.zalvatix.xinpiao.main.entity.BusinessEntity;
import com.zalvatix.xinpiao.main.entity.MainEntity;
import com.zalvatix.xinpiao.main.viewmodel.MainViewModel;
import com.zalvatix.xinpiao.message.MessageCountManager;
import com.zalvatix.xinpiao.message.entity.MessageCountEntity;
import com.xuzhu.autoscrollup.view.ScrollUpView;

import me.tatarka.bindingcollectionadapter.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.ItemViewSelector;

import com.zalvatix.common.view.CircleImageView;
import ygfinance.basereslibrary.MyGridView;
import me.tatarka.bindingcollectionadapter.BR;

public class AppBarMainBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views reached by id rather than by binding expression; each value is the slot they take
        // in the array returned by mapBindings, so they use slots 11 to 17 after the tagged views
        // in slots 0 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 11);
        sViewsWithIds.put(R.id.auto_scrollup, 12);
        sViewsWithIds.put(R.id.auto1, 13);
        sViewsWithIds.put(R.id.auto2, 14);
        sViewsWithIds.put(R.id.main_advertisement_view, 15);
        sViewsWithIds.put(R.id.auto_arraw, 16);
        sViewsWithIds.put(R.id.device_line, 17);
    }

    public final ImageView auto1Image;
    public final View auto2View;
    public final ImageView arrowImage;
    public final RelativeLayout scrollUpLayout;
    public final ImageView deviceLineImage;
    public final MyGridView gridView;
    public final LinearLayout headerLayout;
    public final ScrollUpView advertisementView;
    private final CircleImageView avatarImage;
    // bit mask of the bindings that still have to be re-evaluated
    private long mDirtyFlags = -1;
    private final RelativeLayout infoLayout;
    private final View dividerView;
    private final TextView nameText;
    private final TextView balanceText;
    private final TextView scoreText;
    public final ImageView logoImage;
    public final ScrollView scrollView;
    public final TextView titleText;
    public final ViewPager viewPager;
    /**
     * Latest values passed to the setters; executeBindings copies each into a local once per pass,
     * so a pass sees one consistent set.
     */
    private User mUser;
    private MainClickHandlers mClickHandler;
    private MainViewModel mViewModel;

    public AppBarMainBinding(DataBindingComponent bindingComponent, View root) {
        // 5 is the number of observable slots, matching cases 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5);
        // 18 slots in all: 0 to 10 are filled from tagged views in the layout, 11 to 17 from the
        // id map above.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.auto1Image = (ImageView) bindings[13];
        this.auto2View = (View) bindings[14];
        this.arrowImage = (ImageView) bindings[16];
        this.scrollUpLayout = (RelativeLayout) bindings[12];
        this.deviceLineImage = (ImageView) bindings[17];
        this.gridView = (MyGridView) bindings[8];
        // Only the tag-located views have their tag cleared here; the id-mapped views such as
        // auto1Image are left as found.
        this.gridView.setTag(null);
        this.headerLayout = (LinearLayout) bindings[11];
        this.advertisementView = (ScrollUpView) bindings[15];
        this.avatarImage = (CircleImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.infoLayout = (RelativeLayout) bindings[10];
        this.infoLayout.setTag(null);
        this.dividerView = (View) bindings[3];
        this.dividerView.setTag(null);
        this.nameText = (TextView) bindings[4];
        this.nameText.setTag(null);
        this.balanceText = (TextView) bindings[5];
        this.balanceText.setTag(null);
        this.scoreText = (TextView) bindings[6];
        this.scoreText.setTag(null);
        this.logoImage = (ImageView) bindings[2];
        this.logoImage.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.titleText = (TextView) bindings[7];
        this.titleText.setTag(null);
        this.viewPager = (ViewPager) bindings[9];
        this.viewPager.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x400, a bit that every update mask in executeBindings
        // contains, so the first pass fills every bound view.
        invalidateAll();
    }

    public static AppBarMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root whose tag does not name this layout, for example one inflated from another
        // layout, is rejected with a RuntimeException before any slot is cast.
        if (!"layout/app_bar_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AppBarMainBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false so the caller can tell the variable was ignored; a value of the
        // wrong type for a known id fails at the cast with ClassCastException.
        boolean variableSet = true;
        switch (variableId) {
            case BR.user2:
                setUser((User) variable);
                break;
            case BR.listener:
                setClickHandler((MainClickHandlers) variable);
                break;
            case BR.model:
                setViewModel((MainViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setUser(User user) {
        // Slot 2 is moved onto the new user, so its later icon or whole-object changes reach
        // onChangeUser. Bit 0x4 is in mask 0x604, the avatar-loading block.
        updateRegistration(2, user);
        this.mUser = user;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.user2);
        super.requestRebind();
    }

    public void setClickHandler(MainClickHandlers clickHandler) {
        // The handler is not registered as an observable: its listener fields are read once per
        // pass, so reassigning them later is not seen until another rebind. Bit 0x20 feeds mask
        // 0x420.
        this.mClickHandler = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    public void setViewModel(MainViewModel viewModel) {
        // The model itself is not observed; only its businesses, mainEntity and banners are
        // registered during a pass, so reassigning those fields on the same model goes unseen
        // until the next rebind. Bit 0x40 feeds masks 0x450, 0x542 and 0x448.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The mask is read and zeroed under the same lock the setters use, so a bit raised while
        // views are updated stays in mDirtyFlags for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainClickHandlers clickHandler = mClickHandler;
        ItemView viewModelBannerItemView = null;
        ItemViewSelector<BusinessEntity> viewModelBusinessItemSelector = null;
        MessageCountEntity entity = null;
        ObservableArrayList viewModelBusinessList = null;
        MainEntity viewModelMainEntity = null;
        ObservableArrayList viewModelBannerList = null;
        User user = mUser;
        OnSingleClickListener clickHandlerMessageClick = null;
        OnSingleClickListener clickHandlerRepayClick = null;
        OnSingleClickListener clickHandlerBrowserClick = null;
        MainViewModel viewModel = mViewModel;
        OnSingleClickListener clickHandlerDrawerClick = null;
        OnSingleClickListener clickHandlerOrdersClick = null;
        int entityUnreadCount = 0;
        int entityUnread0ViewGONEViewVISIBLE = 0;
        String userIcon = null;
        String viewModelMainEntityTitle = null;

        // 0x420 means invalidateAll (0x400) or a new handler (0x20); with a null handler all five
        // listeners stay null and the views lose any earlier listener.
        if ((dirtyFlags & 0x420L) != 0) {
            if (clickHandler != null) {
                // read clickHandler.drawerClick
                clickHandlerDrawerClick = clickHandler.drawerClick;
                // read clickHandler.repayClick
                clickHandlerRepayClick = clickHandler.repayClick;
                // read clickHandler.ordersClick
                clickHandlerOrdersClick = clickHandler.ordersClick;
                // read clickHandler.browserClick
                clickHandlerBrowserClick = clickHandler.browserClick;
                // read clickHandler.messageClick
                clickHandlerMessageClick = clickHandler.messageClick;
            }
        }
        // 0x55a is the union of the three model masks below, so the model is read only when at
        // least one of them applies.
        if ((dirtyFlags & 0x55aL) != 0) {


            // 0x450: invalidateAll, a new model (0x40) or a whole-list change on the businesses
            // list (0x10).
            if ((dirtyFlags & 0x450L) != 0) {
                if (viewModel != null) {
                    viewModelBusinessList = viewModel.businesses;
                    viewModelBusinessItemSelector = viewModel.businessItemSelector;
                }
                // Re-registering slot 4 on every such pass makes it follow whichever list the
                // model now holds, including none when the model is null.
                updateRegistration(4, viewModelBusinessList);
            }
            // 0x542 adds 0x100, raised when only the title property changes, and 0x2 for a
            // whole-entity change, to invalidateAll and a new model.
            if ((dirtyFlags & 0x542L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mainEntity
                    viewModelMainEntity = viewModel.mainEntity;
                }
                updateRegistration(1, viewModelMainEntity);


                // A missing model or entity leaves the title null, which setText shows as empty
                // text.
                if (viewModelMainEntity != null) {
                    // read viewModel.mainEntity.title
                    viewModelMainEntityTitle = viewModelMainEntity.getTitle();
                }
            }
            // 0x448: invalidateAll, a new model or a whole-list change on the banners list (0x8).
            if ((dirtyFlags & 0x448L) != 0) {


                if (viewModel != null) {
                    // read viewModel.banners
                    viewModelBannerList = viewModel.banners;
                    // read viewModel.bannerItemView
                    viewModelBannerItemView = viewModel.bannerItemView;
                }
                updateRegistration(3, viewModelBannerList);
            }
        }
        // 0x481: invalidateAll, an unread change (0x80) or a whole-entity change (0x1). The entity
        // comes from the MessageCountManager singleton, not from a variable, and slot 0 is
        // registered to it so its changes drive this block.
        if ((dirtyFlags & 0x481L) != 0) {
            entity = MessageCountManager.getInstance().countEntity;
            updateRegistration(0, entity);


            // A null entity keeps the count at 0; for example 3 unread gives VISIBLE for the
            // divider, while 0 or no entity gives GONE.
            if (entity != null) {
                // read entity.unread
                entityUnreadCount = entity.getUnread();
            }


            // read entity.unread == 0
            boolean entityUnread0Int0 = (entityUnreadCount) == (0);
            if ((dirtyFlags & 0x481L) != 0) {
                if (entityUnread0Int0) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }

            // read entity.unread == 0 ? View.GONE : View.VISIBLE
            entityUnread0ViewGONEViewVISIBLE = ((entityUnreadCount) == (0)) ? (View.GONE) : (View.VISIBLE);
        }


        // 0x604: invalidateAll, a new user (0x4) or an icon change (0x200); a null user sends a
        // null icon to loadUserLogo.
        if ((dirtyFlags & 0x604L) != 0) {
            if (user != null) {
                // read user.icon
                userIcon = user.getIcon();
            }
        }
        if ((dirtyFlags & 0x420L) != 0) {
            // Listeners are set even when null, which clears those of a previous handler.
            this.avatarImage.setOnClickListener(clickHandlerDrawerClick);
            this.nameText.setOnClickListener(clickHandlerRepayClick);
            this.balanceText.setOnClickListener(clickHandlerOrdersClick);
            this.scoreText.setOnClickListener(clickHandlerBrowserClick);
            this.logoImage.setOnClickListener(clickHandlerMessageClick);
        }
        if ((dirtyFlags & 0x450L) != 0) {
            // Both the selector and the list are null when there is no model; this call repeats on
            // each whole-list change, not only on a new model.
            BindingCollectionAdapters.setAdapter(this.gridView, BindingCollectionAdapters.toItemViewArg(viewModelBusinessItemSelector), viewModelBusinessList);
        }
        if ((dirtyFlags & 0x448L) != 0) {
            BindingCollectionAdapters.setAdapter(this.viewPager, BindingCollectionAdapters.toItemViewArg(viewModelBannerItemView), viewModelBannerList);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            // Runs only for the bits in 0x604, so a title or list change does not reload the
            // avatar.
            UserLogoBinding.loadUserLogo(this.avatarImage, userIcon);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            this.dividerView.setVisibility(entityUnread0ViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x542L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelMainEntityTitle);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR: pending bits are replaced by 0x400, which every update
            // mask contains, so the next pass refreshes everything.
            mDirtyFlags = 1024L;
        }
        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until a pass clears the mask, and again after any setter or
            // change callback.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * BR._all marks the whole entity (0x1), BR.unread only the count (0x80); both lead into mask
     * 0x481. Other field ids return false and mark nothing.
     */
    private boolean onChangeMessageCountEntity(MessageCountEntity MessageCountEntity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.unread) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 uses the same scheme: 0x2 for the whole entity, 0x100 for title alone, both within
     * mask 0x542.
     */
    private boolean onChangeViewModelMainEntity(MainEntity ViewModelMainEntity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == BR.title) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * A whole-user change sets 0x4, the same bit setUser sets, and an icon change sets 0x200; both
     * fall within mask 0x604.
     */
    private boolean onChangeUser(User User, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == BR.icon) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * The list reports only BR._all here, so any change to banners sets 0x8 and the pager's
     * setAdapter call runs again.
     */
    private boolean onChangeViewModelBannerList(ObservableArrayList<BannerItemEntity> ViewModelBannerList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 counterpart for the businesses list, setting 0x10 within mask 0x450.
     */
    private boolean onChangeViewModelBusinessList(ObservableArrayList<BusinessEntity> ViewModelBusinessList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number selects both the cast and the handler, and must match the number passed
        // to updateRegistration; slots outside 0 to 4 return false.
        switch (localFieldId) {
            case 0:
                return onChangeMessageCountEntity((MessageCountEntity) object, fieldId);
            case 1:
                return onChangeViewModelMainEntity((MainEntity) object, fieldId);
            case 2:
                return onChangeUser((User) object, fieldId);
            case 3:
                return onChangeViewModelBannerList((ObservableArrayList<BannerItemEntity>) object, fieldId);
            case 4:
                return onChangeViewModelBusinessList((ObservableArrayList<BusinessEntity>) object, fieldId);
        }
        return false;

    }

}
