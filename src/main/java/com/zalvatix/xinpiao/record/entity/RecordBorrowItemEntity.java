/*
 * Holds one borrow record as ten observable string properties for data binding. Every setter
 * assigns and then calls notifyPropertyChanged with its own bindable id, so a bound list row
 * updates on its own when any single field changes. The borrow loader builds lists of this type
 * from JSON, and the borrow item view model holds them for display.
 */
package com.zalvatix.xinpiao.record.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.zalvatix.common.entity.IEntity;
import me.tatarka.bindingcollectionadapter.BR;

public class RecordBorrowItemEntity extends BaseObservable implements IEntity{
    /**
     * All ten fields are plain strings with no parsing or range checks, so any number, rate or
     * date formatting is left to whoever reads them; a missing value stays null.
     */
    private String create_time;
    private String loan_funds;
    private String loan_no;
    private String loan_rate;
    private String overdue;
    private String repay_type;
    private String req_type;
    private String status;
    private String unique_id;
    private String value_date;

    @Bindable
    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
        // Changing one property notifies only that id, so bound expressions that read other
        // properties are not re-evaluated.
        notifyPropertyChanged(BR.create_time);
    }

    @Bindable
    public String getLoan_funds() {
        return loan_funds;
    }

    public void setLoan_funds(String loan_funds) {
        this.loan_funds = loan_funds;
        notifyPropertyChanged(BR.loan_funds);
    }

    @Bindable
    public String getLoan_no() {
        return loan_no;
    }

    public void setLoan_no(String loan_no) {
        this.loan_no = loan_no;
        notifyPropertyChanged(BR.loan_no);
    }

    @Bindable
    public String getLoan_rate() {
        return loan_rate;
    }

    public void setLoan_rate(String loan_rate) {
        this.loan_rate = loan_rate;
        notifyPropertyChanged(BR.loan_rate);
    }

    @Bindable
    public String getOverdue() {
        return overdue;
    }

    public void setOverdue(String overdue) {
        // A setter that skipped its notify would leave the shown value stale until the row is
        // bound again.
        this.overdue = overdue;
        notifyPropertyChanged(BR.overdue);
    }

    @Bindable
    public String getRepay_type() {
        return repay_type;
    }

    public void setRepay_type(String repay_type) {
        this.repay_type = repay_type;
        notifyPropertyChanged(BR.repay_type);
    }

    @Bindable
    public String getReq_type() {
        return req_type;
    }

    public void setReq_type(String req_type) {
        this.req_type = req_type;
        notifyPropertyChanged(BR.req_type);
    }

    @Bindable
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
        notifyPropertyChanged(BR.status);
    }

    @Bindable
    public String getUnique_id() {
        return unique_id;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
        notifyPropertyChanged(BR.unique_id);
    }

    @Bindable
    public String getValue_date() {
        return value_date;
    }

    public void setValue_date(String value_date) {
        this.value_date = value_date;
        // The last setter follows the same order: assign first, then notify, so the getter already
        // returns the new date.
        notifyPropertyChanged(BR.value_date);
    }
}
