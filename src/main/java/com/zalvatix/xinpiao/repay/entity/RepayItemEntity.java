/*
 * Describes one repayment instalment as received from the server, plus two client-side flags.
 * RepayListResponse maps each array entry onto this class through JsonUtils, and RepayListState
 * binds each instance to the entity variable of its row layout. Every getter is bindable, but only
 * the setters for checked, id, repay_period, plan_repay_date, not_repay_total_funds,
 * not_repay_corpus and outTime fire change events; the rest only store the value.
 */
package com.zalvatix.xinpiao.repay.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.zalvatix.common.entity.IEntity;
import me.tatarka.bindingcollectionadapter.BR;

/**
 * 类描述：
 * 详情数据

 */

public class RepayItemEntity extends BaseObservable implements IEntity {

    /**
     * Every server value, amounts and dates included, stays the raw string from the response;
     * nothing here parses it, so sums or comparisons need a parse step at the call site, and any
     * field the mapper does not set remains null.
     */
    public String id;
    public String repay_period;
    public String plan_repay_date;
    public String repay_overdue_interest;
    public String repay_interest;
    public String overdue_interest;
    public String repay_type;
    public String not_repay_interest;
    public String last_repay_time;
    public String loan_uid;
    public String loan_id;
    public String value_date;
    public String loan_rate;
    public String loan_funds;
    public String repay_premium;
    public String repay_funds;
    public String not_repay_total_funds;
    public String not_repay_premium;
    public String not_repay_corpus;
    public String status;
    /**
     * Local flag, false by default; placing an item into RepayEntity.outTimeOrder does not set it,
     * because RepayListResponse only appends items to that list.
     */
    public boolean isOutTime = false;
    /**
     * Selection flag for the row, false by default; setChecked changes it and notifies bound
     * views.
     */
    public boolean isChecked = false;

    @Bindable
    public String getId() {
        return this.id;
    }

    @Bindable
    public String getRepay_period() {
        return this.repay_period;
    }

    @Bindable
    public String getPlan_repay_date() {
        return this.plan_repay_date;
    }

    @Bindable
    public String getRepay_overdue_interest() {
        return this.repay_overdue_interest;
    }

    @Bindable
    public String getRepay_interest() {
        return this.repay_interest;
    }

    @Bindable
    public String getOverdue_interest() {
        return this.overdue_interest;
    }

    @Bindable
    public String getRepay_type() {
        return this.repay_type;
    }

    @Bindable
    public String getNot_repay_interest() {
        return this.not_repay_interest;
    }

    @Bindable
    public String getLast_repay_time() {
        return this.last_repay_time;
    }

    @Bindable
    public String getLoan_uid() {
        return this.loan_uid;
    }

    @Bindable
    public String getLoan_id() {
        return this.loan_id;
    }

    @Bindable
    public String getValue_date() {
        return this.value_date;
    }

    @Bindable
    public String getLoan_rate() {
        return this.loan_rate;
    }

    @Bindable
    public String getLoan_funds() {
        return this.loan_funds;
    }

    @Bindable
    public String getRepay_premium() {
        return this.repay_premium;
    }

    @Bindable
    public String getRepay_funds() {
        return this.repay_funds;
    }

    @Bindable
    public String getNot_repay_total_funds() {
        return this.not_repay_total_funds;
    }

    @Bindable
    public String getNot_repay_premium() {
        return this.not_repay_premium;
    }

    @Bindable
    public String getNot_repay_corpus() {
        return this.not_repay_corpus;
    }

    @Bindable
    public String getStatus() {
        return this.status;
    }

    /**
     * Data binding derives the property name from the is-prefixed getter, so this property's id is
     * BR.checked, the same id setChecked fires.
     */
    @Bindable
    public boolean isChecked() {
        return this.isChecked;
    }

    /**
     * Exposed the same way as BR.outTime, which matches the event setOutTime sends.
     */
    @Bindable
    public boolean isOutTime() {
        return this.isOutTime;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
        notifyPropertyChanged(BR.checked);
    }

    public void setId(String id) {
        this.id = id;
        notifyPropertyChanged(BR.id);
    }

    public void setRepay_period(String repay_period) {
        this.repay_period = repay_period;
        notifyPropertyChanged(BR.repay_period);
    }

    public void setPlan_repay_date(String plan_repay_date) {
        this.plan_repay_date = plan_repay_date;
        notifyPropertyChanged(BR.plan_repay_date);
    }

    /**
     * From here through setRepay_funds, and also in setNot_repay_premium and setStatus, the setter
     * only assigns the field, so a layout bound to these values receives no change event when they
     * are set.
     */
    public void setRepay_overdue_interest(String repay_overdue_interest) {
        this.repay_overdue_interest = repay_overdue_interest;
    }

    public void setRepay_interest(String repay_interest) {
        this.repay_interest = repay_interest;
    }

    public void setOverdue_interest(String overdue_interest) {
        this.overdue_interest = overdue_interest;
    }

    public void setRepay_type(String repay_type) {
        this.repay_type = repay_type;
    }

    public void setNot_repay_interest(String not_repay_interest) {
        this.not_repay_interest = not_repay_interest;
    }

    public void setLast_repay_time(String last_repay_time) {
        this.last_repay_time = last_repay_time;
    }

    public void setLoan_uid(String loan_uid) {
        this.loan_uid = loan_uid;
    }

    public void setLoan_id(String loan_id) {
        this.loan_id = loan_id;
    }

    public void setValue_date(String value_date) {
        this.value_date = value_date;
    }

    public void setLoan_rate(String loan_rate) {
        this.loan_rate = loan_rate;
    }

    public void setLoan_funds(String loan_funds) {
        this.loan_funds = loan_funds;
    }

    public void setRepay_premium(String repay_premium) {
        this.repay_premium = repay_premium;
    }

    public void setRepay_funds(String repay_funds) {
        this.repay_funds = repay_funds;
    }

    /**
     * One of the few amount setters that notify, so views bound to not_repay_total_funds update
     * when it is replaced.
     */
    public void setNot_repay_total_funds(String not_repay_total_funds) {
        this.not_repay_total_funds = not_repay_total_funds;
        notifyPropertyChanged(BR.not_repay_total_funds);
    }

    public void setNot_repay_premium(String not_repay_premium) {
        this.not_repay_premium = not_repay_premium;
    }

    /**
     * Also notifies, like setNot_repay_total_funds, which keeps both bound amounts in step when
     * the two are set one after the other.
     */
    public void setNot_repay_corpus(String not_repay_corpus) {
        this.not_repay_corpus = not_repay_corpus;
        notifyPropertyChanged(BR.not_repay_corpus);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setOutTime(boolean outTime) {
        isOutTime = outTime;
        notifyPropertyChanged(BR.outTime);
    }
}
