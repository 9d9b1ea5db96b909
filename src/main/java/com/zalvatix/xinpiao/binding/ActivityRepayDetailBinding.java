/*
 * Binds the repayment detail screen's views to a RepayOrderState model and a RepayClickHandler,
 * covering check boxes, row visibility, texts, icons and listeners. Setters and the seven observer
 * slots only set bits in mDirtyFlags and request a rebind. executeBindings then snapshots those
 * bits, re-reads only the values whose masks they hit, and pushes those values to the views. Data
 * flows from viewModel to selectedMethod, status, repayOrderNo and payMethod, then to pay_info and
 * on to alipay and bank. Each object on that path is re-registered whenever it is read, so a
 * replaced inner object is observed in place of the old one.
 */
package com.zalvatix.xinpiao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvatix.common.utils.image.ImageLoader;
import com.zalvatix.common.view.CommonHeader;
import com.zalvatix.common.view.OnSingleClickListener;
import com.zalvatix.util.date.DateUtil;
import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.repay.binding.RepayBindingAdapters;
import com.zalvatix.xinpiao.repay.entity.AlipayBean;
import com.zalvatix.xinpiao.repay.entity.BankBean;
import com.zalvatix.xinpiao.repay.entity.PayInfoBean;
import com.zalvatix.xinpiao.repay.entity.PayMethodEntity;
import com.zalvatix.xinpiao.repay.entity.RepayOrderNoEntity;
import com.zalvatix.xinpiao.repay.listener.RepayClickHandler;
import com.zalvatix.xinpiao.repay.state.RepayOrderState;
import me.tatarka.bindingcollectionadapter.BR;

public class ActivityRepayDetailBinding extends ViewDataBinding {

    private final LinearLayout rootLayout;
    public final CheckBox alipayCheck;
    public final ImageView alipayIcon;
    public final Button submitButton;
    public final CheckBox bankCheck;
    public final ImageView bankIcon;
    private final RelativeLayout alipayRow;
    private final TextView titleText;
    private final TextView totalFundsText;
    private final RelativeLayout bankRow;
    private final TextView bankNameText;
    private final TextView bindHintText;
    private final LinearLayout bindRow;
    public final CommonHeader header;
    public final TextView alipayNameText;
    /**
     * Not registered in any slot, so its listeners are read only when the clickHandler bit (128)
     * or the full-rebind bit is set.
     */
    private RepayClickHandler clickHandler;
    /**
     * Root of every observed path; setting it marks bit 256, which every data mask contains.
     */
    private RepayOrderState viewModel;
    /**
     * Bits: 1 selectedMethod, 2 alipay or payInfo field 3, 4 status, 8 payInfo or payMethod field
     * 77, 16 bank or payInfo field 5, 32 repayOrderNo, 64 payMethod, 128 clickHandler, 256
     * viewModel, 512/1024 alipay fields 105/52, 2048/4096 bank fields 105/52, 8192 repayOrderNo
     * field 100, 16384/32768 payMethod fields 53/54, 65536 full rebind. A new bit must be added to
     * every mask that reads its source.
     */
    private long mDirtyFlags = -1L;
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sparseIntArray;

    public ActivityRepayDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Seven observer slots, matching the cases of onFieldChange: 0 selectedMethod, 1 alipay, 2
        // status, 3 payInfo, 4 bank, 5 repayOrderNo, 6 payMethod.
        super(bindingComponent, root, 7);
        // With no id map, all 15 views are found through their binding tags; the lines below clear
        // each tag once its view is captured.
        Object[] bindings = mapBindings(bindingComponent, root, 15, includedLayouts, sparseIntArray);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.alipayCheck = (CheckBox) bindings[13];
        this.alipayCheck.setTag(null);
        this.alipayIcon = (ImageView) bindings[11];
        this.alipayIcon.setTag(null);
        this.submitButton = (Button) bindings[14];
        this.submitButton.setTag(null);
        this.bankCheck = (CheckBox) bindings[8];
        this.bankCheck.setTag(null);
        this.bankIcon = (ImageView) bindings[5];
        this.bankIcon.setTag(null);
        this.alipayRow = (RelativeLayout) bindings[10];
        this.alipayRow.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.totalFundsText = (TextView) bindings[3];
        this.totalFundsText.setTag(null);
        this.bankRow = (RelativeLayout) bindings[4];
        this.bankRow.setTag(null);
        this.bankNameText = (TextView) bindings[6];
        this.bankNameText.setTag(null);
        this.bindHintText = (TextView) bindings[7];
        this.bindHintText.setTag(null);
        this.bindRow = (LinearLayout) bindings[9];
        this.bindRow.setTag(null);
        this.header = (CommonHeader) bindings[1];
        this.header.setTag(null);
        this.alipayNameText = (TextView) bindings[12];
        this.alipayNameText.setTag(null);
        this.setRootTag(root);
        // Queues a first pass carrying only the full-rebind bit, so every block in executeBindings
        // runs once, including the one-time header and title setup.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 65536 is in every mask, so any bits already pending are
            // covered by it.
            this.mDirtyFlags = 65536L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown variable ids return false so the caller can tell this layout has no such
        // variable; known ids go through the setters so their bits get marked.
        boolean variableSet = true;
        switch (variableId) {
            case BR.listener:
                this.setClickHandler((RepayClickHandler) variable);
                break;
            case BR.model:
                this.setViewModel((RepayOrderState) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from an observer slot to the handler for the object registered there;
        // true makes the base class schedule a rebind, false drops the change.
        switch (localFieldId) {
            case 0:
                // Slot 0 is registered to viewModel.selectedMethod, so a change here sets bit 1,
                // which the check boxes and submit button read.
                return this.onChangeSelectedMethod((ObservableInt) object, fieldId);
            case 1:
                return this.onChangeAlipay((AlipayBean) object, fieldId);
            case 2:
                return this.onChangeStatus((ObservableInt) object, fieldId);
            case 3:
                return this.onChangePayInfo((PayInfoBean) object, fieldId);
            case 4:
                return this.onChangeBank((BankBean) object, fieldId);
            case 5:
                return this.onChangeRepayOrder((RepayOrderNoEntity) object, fieldId);
            case 6:
                return this.onChangePayMethod((PayMethodEntity) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeSelectedMethod(ObservableInt selectedMethod, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                    return true;
                }
            default:
                return false;
        }
    }

    /**
     * A whole-object change sets bit 2, which re-reads both name and url through their enclosing
     * masks. A change to name or url alone sets only its leaf bit, so only that text or icon is
     * rebound.
     */
    private boolean onChangeAlipay(AlipayBean alipay, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                    return true;
                }
            case BR.name:
                synchronized (this) {
                    this.mDirtyFlags |= 1024L;
                    return true;
                }
            case BR.url:
                synchronized (this) {
                    this.mDirtyFlags |= 512L;
                    return true;
                }
            default:
                return false;
        }
    }

    private boolean onChangeStatus(ObservableInt status, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 4L;
                    return true;
                }
            default:
                return false;
        }
    }

    /**
     * A change to payInfo's alipay or bank property reuses that child's own whole-object bit, so
     * the child is fetched again and its slot moves to the new instance.
     */
    private boolean onChangePayInfo(PayInfoBean payInfo, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 8L;
                    return true;
                }
            case BR.alipay:
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                    return true;
                }
            case BR.bank:
                synchronized (this) {
                    this.mDirtyFlags |= 16L;
                    return true;
                }
            default:
                return false;
        }
    }

    /**
     * Mirrors onChangeAlipay with the bank bits: 16 for the whole object, 4096 for name, 2048 for
     * url.
     */
    private boolean onChangeBank(BankBean bank, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 16L;
                    return true;
                }
            case BR.name:
                synchronized (this) {
                    this.mDirtyFlags |= 4096L;
                    return true;
                }
            case BR.url:
                synchronized (this) {
                    this.mDirtyFlags |= 2048L;
                    return true;
                }
            default:
                return false;
        }
    }

    /**
     * total_funds sets 8192, which appears only in mask 0x12120, so only the funds text is
     * rebound.
     */
    private boolean onChangeRepayOrder(RepayOrderNoEntity repayOrder, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 32L;
                    return true;
                }
            case BR.total_funds:
                synchronized (this) {
                    this.mDirtyFlags |= 8192L;
                    return true;
                }
            default:
                return false;
        }
    }

    /**
     * Example: a need_bind change sets 16384, which hits masks 0x15158 and 0x1c140. Both the bank
     * hint and the bind button text are recomputed, while the icons stay untouched. pay_info maps
     * to bit 8, payInfo's own whole-object bit.
     */
    private boolean onChangePayMethod(PayMethodEntity payMethod, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 64L;
                    return true;
                }
            case BR.need_bind:
                synchronized (this) {
                    this.mDirtyFlags |= 16384L;
                    return true;
                }
            case BR.need_rebind:
                synchronized (this) {
                    this.mDirtyFlags |= 32768L;
                    return true;
                }
            case BR.pay_info:
                synchronized (this) {
                    this.mDirtyFlags |= 8L;
                    return true;
                }
            default:
                return false;
        }
    }

    /**
     * Replacing fields on the same handler object rebinds nothing. Only calling this setter again
     * (bit 128) refreshes the six view listeners.
     */
    public void setClickHandler(RepayClickHandler clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            this.mDirtyFlags |= 128L;
        }

        this.notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    /**
     * Bit 256 lies in every data mask, so the next pass re-reads all model values and re-registers
     * slots 0 to 6 against the new model's objects. A null model falls back to selection 0, status
     * 0 and null texts.
     */
    public void setViewModel(RepayOrderState viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 256L;
        }

        this.notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so changes arriving during this pass set fresh bits
        // for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ObservableInt selectedMethod = null;
        String totalFunds = null;
        String needRebind = null;
        RepayClickHandler clickHandler = this.clickHandler;
        View.OnClickListener alipayClickListener = null;
        RepayOrderState viewModel = this.viewModel;
        boolean bankChecked = false;
        boolean alipayChecked = false;
        boolean submitEnabled = false;
        String bankIconUrl = null;
        String alipayName = null;
        View.OnClickListener bankClickListener = null;
        int alipayRowVisibility = 0;
        OnSingleClickListener submitClickListener = null;
        String needBind = null;
        View.OnClickListener bindClickListener = null;
        int bindRowVisibility = 0;
        // Without a handler every listener stays null, so the listener block below clears them
        // from the views.
        if ((dirtyFlags & 0x10080L) != 0L && clickHandler != null) {
            alipayClickListener = clickHandler.alipayClickListener;
            bankClickListener = clickHandler.bankClickListener;
            submitClickListener = clickHandler.submitClickListener;
            bindClickListener = clickHandler.bindClickListener;
        }

        String alipayIconUrl;
        String bankName;
        // 0x1ff7f is every bit up to 65536 except 128, so a handler-only change skips all model
        // reads. The defaults in the else branch are never applied, because every view update
        // except the listener block uses a mask inside 0x1ff7f.
        if ((dirtyFlags & 0x1ff7fL) != 0L) {
            if ((dirtyFlags & 0x10101L) != 0L) {
                if (viewModel != null) {
                    selectedMethod = viewModel.selectedMethod;
                }

                // Registering again on each pass moves the listener from an old selectedMethod to
                // the current one. A null value leaves slot 0 observing nothing.
                this.updateRegistration(0, selectedMethod);
                // A value of 0 checks the bank box, 1 checks the alipay box, and -1 checks neither
                // and disables submit. Any other value, such as 2, checks neither but leaves
                // submit enabled. A null value counts as 0.
                int selected = selectedMethod != null ? selectedMethod.get() : 0;
                bankChecked = selected == 0;
                alipayChecked = selected == 1;
                submitEnabled = selected != -1;
            }

            if ((dirtyFlags & 0x10104L) != 0L) {
                ObservableInt repayStatus = viewModel != null ? viewModel.status : null;

                this.updateRegistration(2, repayStatus);
                int status = repayStatus != null ? repayStatus.get() : 0;

                // Status 1 shows the alipay row, 0 shows the bind row, and any other value such as
                // 2 hides both; a null status counts as 0.
                boolean showAlipay = status == 1;
                boolean showBind = status == 0;
                if ((dirtyFlags & 0x10104L) != 0L) {
                    if (showAlipay) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }

                if ((dirtyFlags & 0x10104L) != 0L) {
                    if (showBind) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }

                alipayRowVisibility = showAlipay ? View.VISIBLE : View.GONE;
                bindRowVisibility = showBind ? View.VISIBLE : View.GONE;
            }

            // The funds text refreshes on a full rebind, a new model, a new repayOrderNo (32) or a
            // total_funds change (8192); a null order passes null to bindRepayDetailFunds.
            if ((dirtyFlags & 0x12120L) != 0L) {
                RepayOrderNoEntity repayOrder = viewModel != null ? viewModel.repayOrderNo : null;

                this.updateRegistration(5, repayOrder);
                if (repayOrder != null) {
                    totalFunds = repayOrder.getTotal_funds();
                }
            }

            // 0x1df5a holds every bit on the payMethod path down to the alipay and bank leaves,
            // since reaching a leaf means walking and re-registering each level above it.
            if ((dirtyFlags & 0x1df5aL) != 0L) {
                PayMethodEntity payMethod = viewModel != null ? viewModel.payMethod : null;

                this.updateRegistration(6, payMethod);
                // needRebind is read only when the bind button text will be rebound (mask
                // 0x1c140).
                if ((dirtyFlags & 0x1c140L) != 0L && payMethod != null) {
                    needRebind = payMethod.getNeed_rebind();
                }

                if ((dirtyFlags & 0x15f5aL) != 0L) {
                    // Slot 3 follows whatever pay_info the current payMethod returns; a null
                    // payMethod registers null there.
                    PayInfoBean payInfo = payMethod != null ? payMethod.getPay_info() : null;

                    this.updateRegistration(3, payInfo);
                    if ((dirtyFlags & 0x1074aL) != 0L) {
                        AlipayBean alipay = payInfo != null ? payInfo.getAlipay() : null;

                        this.updateRegistration(1, alipay);
                        // A null alipay leaves the name null, which then clears the name text.
                        if ((dirtyFlags & 0x1054aL) != 0L && alipay != null) {
                            alipayName = alipay.getName();
                        }

                        if ((dirtyFlags & 0x1034aL) != 0L) {
                            // The alipay url goes through RepayBindingAdapters.imageUrl, whereas
                            // the bank url is handed to loadBankIcon as read.
                            alipayIconUrl = RepayBindingAdapters.imageUrl(alipay != null ? alipay.getUrl() : null);
                        } else {
                            alipayIconUrl = null;
                        }
                    } else {
                        alipayName = null;
                        alipayIconUrl = null;
                    }

                    if ((dirtyFlags & 0x15958L) != 0L) {
                        BankBean bank = payInfo != null ? payInfo.getBank() : null;

                        this.updateRegistration(4, bank);
                        if ((dirtyFlags & 0x10958L) != 0L && bank != null) {
                            bankIconUrl = bank.getUrl();
                        }

                        // bankName is also re-read on a need_bind change (16384), because the top
                        // hint takes both values.
                        if ((dirtyFlags & 0x15158L) != 0L && bank != null) {
                            bankName = bank.getName();
                        } else {
                            bankName = null;
                        }
                    } else {
                        bankName = null;
                        bankIconUrl = null;
                    }
                } else {
                    bankName = null;
                    alipayName = null;
                    bankIconUrl = null;
                    alipayIconUrl = null;
                }

                // needBind feeds the top hint (0x15158) and the button text (0x1c140), and 0x1d158
                // is exactly the union of those two masks.
                if ((dirtyFlags & 0x1d158L) != 0L) {
                    needBind = payMethod != null ? payMethod.getNeed_bind() : null;
                }
            } else {
                bankName = null;
                alipayName = null;
                bankIconUrl = null;
                alipayIconUrl = null;
                needRebind = null;
            }
        } else {
            bindRowVisibility = 0;
            alipayRowVisibility = 0;
            bankName = null;
            alipayName = null;
            bankIconUrl = null;
            submitEnabled = false;
            alipayChecked = false;
            bankChecked = false;
            alipayIconUrl = null;
            needRebind = null;
            totalFunds = null;
        }

        // alipayCheck and alipayRow share one listener, as do bankCheck and bankRow, so tapping a
        // box or its row acts the same.
        if ((dirtyFlags & 0x10080L) != 0L) {
            this.alipayCheck.setOnClickListener(alipayClickListener);
            this.submitButton.setOnClickListener(submitClickListener);
            this.bankCheck.setOnClickListener(bankClickListener);
            this.alipayRow.setOnClickListener(alipayClickListener);
            this.bankRow.setOnClickListener(bankClickListener);
            this.bindRow.setOnClickListener(bindClickListener);
        }

        // Both check boxes and the submit button depend only on selectedMethod, so they always
        // update together.
        if ((dirtyFlags & 0x10101L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.alipayCheck, alipayChecked);
            this.submitButton.setEnabled(submitEnabled);
            CompoundButtonBindingAdapter.setChecked(this.bankCheck, bankChecked);
        }

        if ((dirtyFlags & 0x1034aL) != 0L) {
            ImageLoader.load(this.alipayIcon, alipayIconUrl);
        }

        if ((dirtyFlags & 0x10958L) != 0L) {
            RepayBindingAdapters.loadBankIcon(this.bankIcon, bankIconUrl);
        }

        if ((dirtyFlags & 0x10104L) != 0L) {
            this.alipayRow.setVisibility(alipayRowVisibility);
            this.bindRow.setVisibility(bindRowVisibility);
        }

        // Runs only on a full rebind, so the title shows DateUtil.today() as of the first pass or
        // the last invalidateAll. The header is configured in the same one-time pass.
        if ((dirtyFlags & 0x10000L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, DateUtil.today());
            this.header.setBackGroundMode(1);
            this.header.setMiddleText(this.header.getResources().getString(R.string.repay));
            this.header.setRightVisible(false);
        }

        if ((dirtyFlags & 0x12120L) != 0L) {
            RepayBindingAdapters.bindRepayDetailFunds(this.totalFundsText, totalFunds);
        }

        // The hint takes both needBind and bankName, so it is rebound when either changes.
        if ((dirtyFlags & 0x15158L) != 0L) {
            RepayBindingAdapters.bindBindTopHint(this.bankNameText, needBind, bankName);
        }

        if ((dirtyFlags & 0x1c140L) != 0L) {
            RepayBindingAdapters.bindBindButtonText(this.bindHintText, needBind, needRebind);
        }

        if ((dirtyFlags & 0x1054aL) != 0L) {
            TextViewBindingAdapter.setText(this.alipayNameText, alipayName);
        }

    }

    public static ActivityRepayDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view of any other layout throws with its actual
        // tag in the message.
        if (!"layout/activity_repay_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityRepayDetailBinding(bindingComponent, view);
        }
    }

    static {
        // No included layouts and no id-only views, so every bound view is located through its
        // tag.
        includedLayouts = null;
        sparseIntArray = null;
    }
}
