/*
 * Binds one Bank entity to a row that shows an icon, a name and a check box. The constructor finds
 * the row's views and marks everything dirty. setBank (or setVariable) stores the entity and
 * registers for its property changes, and onBankChanged turns each change into a bit in
 * mDirtyFlags. executeBindings runs after requestRebind, consumes those bits and refreshes only
 * the icon, only the name, or both. mDirtyFlags is shared by the setters, the change callbacks and
 * executeBindings, and is guarded by synchronizing on this; the check box is exposed but never
 * written here.
 */
package com.zalvatix.xinpiao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvatix.common.utils.image.ImageLoader;
import com.zalvatix.data.entity.Bank;
import com.zalvatix.xinpiao.R;
import me.tatarka.bindingcollectionadapter.BR;

public class BankItemBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Places the check box, which has an id but no binding tag, in slot 3 of the array that
     * mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.central_bank_cb, 3);
    }
    // views
    public final CheckBox bankCheckBox;
    public final ImageView bankIcon;
    private final RelativeLayout root;
    private final TextView bankName;
    /**
     * Pending-work bits, laid out as in the flag mapping at the end of the class. It starts with
     * every bit set, and the constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;
    private Bank bank;


    public BankItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Fills 4 slots: the root, icon and name at 0 to 2, and the check box at 3 through
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.bankCheckBox = (CheckBox) bindings[3];
        this.bankIcon = (ImageView) bindings[1];
        this.bankIcon.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.bankName = (TextView) bindings[2];
        this.bankName.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Forces a first full bind, so the row never shows stale layout text before a bank is set.
        invalidateAll();
    }

    public static BankItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's name is accepted. Any other tag, or a missing tag
        // (null fails the equals), throws instead of binding the wrong hierarchy.
        if (!"layout/item_choose_bank_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BankItemBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8 is set. Both masks used in executeBindings (0xb and 0xd) include
                // 0x8, so the icon and the name are both rebound.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, counts as a pending bind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.bank :
                setBank((Bank) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setBank(Bank bank) {
        // Listens to the new bank under local field id 0, so its changes arrive in onFieldChange
        // with localFieldId 0.
        updateRegistration(0, bank);
        this.bank = bank;
        synchronized(this) {
            // Bit 0x1 means the whole bank was replaced. Every mask in executeBindings contains
            // it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bank);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onBankChanged((Bank) object, fieldId);
        }
        return false;
    }
    /**
     * Maps the changed property to its bit. It returns true when a rebind is needed and false for
     * properties this row does not show.
     */
    private boolean onBankChanged(Bank bank, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.bankIcon: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.bankName: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the bits under the lock means a change flagged while views are
            // updating sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bankIcon = null;
        com.zalvatix.data.entity.Bank bank = this.bank;
        java.lang.String bankName = null;

        if ((dirtyFlags & 0xfL) != 0) {
                // Example: a BR.bankIcon change sets 0x2. Since 0x2 & 0xb != 0 the icon is read,
                // while 0x2 & 0xd == 0 so the name is left untouched.
                if ((dirtyFlags & 0xbL) != 0 && bank != null) {
                    // read bank.bankIcon
                    bankIcon = bank.getBankIcon();
                }
                if ((dirtyFlags & 0xdL) != 0 && bank != null) {
                    // read bank.bankName
                    bankName = bank.getBankName();
                }
        }
        // With a null bank the icon and name stay null and are still pushed to the views.
        if ((dirtyFlags & 0xbL) != 0) {
            ImageLoader.load(this.bankIcon, bankIcon);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.bankName, bankName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): bank
        flag 1 (0x2L): bank.bankIcon
        flag 2 (0x4L): bank.bankName
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
