/*
 * Binds a RecordAccountItemEntity to a row that shows a label, an icon, a sign, an amount, a time
 * and a description. Setting the record registers for its property changes, onRecordChanged maps
 * each observed property to a bit, and executeBindings recomputes only what those bits reach. The
 * opt value does the most work: OptionUtils.isBorrow picks between two icons, two colour pairs and
 * two label strings, and opt together with opt_funds goes to RecordAccountBindings for the amount
 * view. The time is copied as is, and the description is formatted through the ps string resource;
 * optContainer is exposed but never set here.
 */
package com.zalvatix.xinpiao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvatix.common.utils.OptionUtils;
import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.record.adapter.RecordAccountBindings;
import com.zalvatix.xinpiao.record.entity.RecordAccountItemEntity;
import me.tatarka.bindingcollectionadapter.BR;

public class RecordAccountItemBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The container has an id but no binding tag, so it is placed in slot 7 by id and its tag
        // is left as is.
        sViewsWithIds.put(R.id.record_accout_linear, 7);
    }
    // views
    private final RelativeLayout root;
    private final TextView optDesc;
    private final TextView optFunds;
    private final TextView optLabel;
    private final ImageView optIcon;
    private final TextView optSign;
    private final TextView optTime;
    public final LinearLayout optContainer;
    private long mDirtyFlags = -1L;
    private RecordAccountItemEntity record;


    public RecordAccountItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Fills 8 slots: bound views at 0 to 6 and the container at 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.optDesc = (TextView) bindings[5];
        this.optDesc.setTag(null);
        this.optFunds = (TextView) bindings[2];
        this.optFunds.setTag(null);
        this.optLabel = (TextView) bindings[1];
        this.optLabel.setTag(null);
        this.optIcon = (ImageView) bindings[6];
        this.optIcon.setTag(null);
        this.optSign = (TextView) bindings[3];
        this.optSign.setTag(null);
        this.optTime = (TextView) bindings[4];
        this.optTime.setTag(null);
        this.optContainer = (LinearLayout) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    public static RecordAccountItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Refuses any view whose tag is not this layout's name, null included.
        if (!"layout/item_record_account_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecordAccountItemBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is contained in every mask in executeBindings, so all six bound views
                // refresh.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
            // The record is accepted under BR.account, and setRecord notifies under that same id.
            case BR.account :
                setRecord((RecordAccountItemEntity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setRecord(RecordAccountItemEntity record) {
        // Registers under local field id 0, the only id onFieldChange forwards to onRecordChanged.
        updateRegistration(0, record);
        this.record = record;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.account);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onRecordChanged((RecordAccountItemEntity) object, fieldId);
        }
        return false;
    }
    /**
     * Maps opt, opt_funds, opt_time and opt_desc to bits 0x2 to 0x10. Any other property returns
     * false.
     */
    private boolean onRecordChanged(RecordAccountItemEntity record, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.opt: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.opt_funds: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case BR.opt_time: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case BR.opt_desc: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
            dirtyFlags = mDirtyFlags;
            // Copies and clears the bits under the lock so a change arriving mid-update schedules
            // another pass.
            mDirtyFlags = 0;
        }
        Drawable optIconDrawable = null;
        com.zalvatix.xinpiao.record.entity.RecordAccountItemEntity record = this.record;
        int optFundsColor = 0;
        java.lang.String optTime = null;
        java.lang.String optLabelText = null;
        java.lang.String optFunds;
        int optSignColor;
        java.lang.String opt;
        java.lang.String optDescText;

        // 0x3f is the union of all six bits. When none is set, no view is written, because every
        // later mask falls inside it.
        if ((dirtyFlags & 0x3fL) != 0) {


                // 0x27 combines the record, opt, opt_funds and invalidateAll bits. opt and
                // opt_funds are read together because setAccountFundsAndStatus needs both.
                if ((dirtyFlags & 0x27L) != 0) {

                        // With a null record, opt and opt_funds are both null, and that null opt
                        // is what isBorrow then receives.
                        if (record != null) {
                            // read record.opt
                            opt = record.getOpt();
                            // read record.opt_funds
                            optFunds = record.getOpt_funds();
                        } else {
                            opt = null;
                            optFunds = null;
                        }

                    // 0x23 leaves out the opt_funds bit because the icon, colours and label depend
                    // only on opt. Example: an opt_funds change sets 0x4; 0x4 & 0x23 == 0 so the
                    // styling is kept, while 0x4 & 0x27 != 0 so only the amount view is rebound.
                    if ((dirtyFlags & 0x23L) != 0) {
                        boolean optBorrow = OptionUtils.isBorrow(opt);
                        if ((dirtyFlags & 0x23L) != 0) {
                            if(optBorrow) {
                                    dirtyFlags |= 0x80L;
                                    dirtyFlags |= 0x200L;
                                    dirtyFlags |= 0x800L;
                                    dirtyFlags |= 0x2000L;
                            }
                            else {
                                    dirtyFlags |= 0x40L;
                                    dirtyFlags |= 0x100L;
                                    dirtyFlags |= 0x400L;
                                    dirtyFlags |= 0x1000L;
                            }
                        }

                        // borrow ? @drawable/jie : @drawable/huan
                        optIconDrawable = optBorrow ? getDrawableFromResource(this.optIcon, R.drawable.jie)
                                : getDrawableFromResource(this.optIcon, R.drawable.huan);
                        // borrow ? @color/a0 : @color/f0
                        optSignColor = optBorrow ? getColorFromResource(this.optSign, R.color.a0)
                                : getColorFromResource(this.optSign, R.color.f0);
                        // The amount uses the same colour pair as the sign, so both views always
                        // switch colour together.
                        optFundsColor = optBorrow ? getColorFromResource(this.optFunds, R.color.a0)
                                : getColorFromResource(this.optFunds, R.color.f0);
                        // borrow ? @string/borrowmoney : @string/repaymoney
                        optLabelText = optBorrow ? this.optLabel.getResources().getString(R.string.borrowmoney)
                                : this.optLabel.getResources().getString(R.string.repaymoney);
                    } else {
                        optIconDrawable = null;
                        optSignColor = 0;
                        optFundsColor = 0;
                        optLabelText = null;
                    }
                } else {
                    optIconDrawable = null;
                    optSignColor = 0;
                    opt = null;
                    optFunds = null;
                    optFundsColor = 0;
                    optLabelText = null;
                }


                // 0x29 combines the record, opt_time and invalidateAll bits. A null record leaves
                // the time null.
                if ((dirtyFlags & 0x29L) != 0 && record != null) {
                    // read record.opt_time
                    optTime = record.getOpt_time();
                }


                // 0x31 combines the record, opt_desc and invalidateAll bits. The ps pattern is
                // formatted even when the record is null, with a null argument.
                if ((dirtyFlags & 0x31L) != 0) {
                        // read record.opt_desc
                        java.lang.String optDesc = record != null ? record.getOpt_desc() : null;
                        optDescText = java.lang.String.format(this.optDesc.getResources().getString(R.string.ps), optDesc);
                } else {
                        optDescText = null;
                }
        } else {
                optTime = null;
                optFunds = null;
                opt = null;
                optSignColor = 0;
                optDescText = null;
        }
        // The text colour is set on optFunds before setAccountFundsAndStatus writes to that same
        // view, so anything that call changes on it is applied last.
        if ((dirtyFlags & 0x23L) != 0) {
            TextViewBindingAdapter.setText(this.optLabel, optLabelText);
            this.optFunds.setTextColor(optFundsColor);
            this.optSign.setTextColor(optSignColor);
            ImageViewBindingAdapter.setImageDrawable(this.optIcon, optIconDrawable);
        }
        if ((dirtyFlags & 0x27L) != 0) {
            RecordAccountBindings.setAccountFundsAndStatus(this.optFunds, optFunds, opt);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.optTime, optTime);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.optDesc, optDescText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): record
        flag 1 (0x2L): record.opt
        flag 2 (0x4L): record.opt_funds
        flag 3 (0x8L): record.opt_time
        flag 4 (0x10L): record.opt_desc
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}
