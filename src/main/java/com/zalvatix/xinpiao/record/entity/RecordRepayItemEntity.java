/*
 * Holds one repayment record as eight observable string properties for data binding. Each setter
 * stores its value and then notifies the bindable id of that property, which lets a bound list row
 * redraw when a single field changes. The repay loader parses lists of this type from JSON for the
 * repay item view model.
 */
package com.zalvatix.xinpiao.record.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.zalvatix.common.entity.IEntity;
import me.tatarka.bindingcollectionadapter.BR;

public class RecordRepayItemEntity extends BaseObservable implements IEntity {
    /**
     * Every field is a raw string as parsed, with no validation, so null or empty values pass
     * through to the views unchanged.
     */
    private String card_number;
    private String create_time;
    private String repay_funds;
    private String repay_info_ids;
    private String repay_no;
    private String status;
    private String unique_id;
    private String value_date;

    @Bindable
    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
        notifyPropertyChanged(BR.card_number);
    }

    @Bindable
    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
        notifyPropertyChanged(BR.create_time);
    }

    @Bindable
    public String getRepay_funds() {
        return repay_funds;
    }

    public void setRepay_funds(String repay_funds) {
        this.repay_funds = repay_funds;
        notifyPropertyChanged(BR.repay_funds);
    }

    @Bindable
    public String getRepay_info_ids() {
        return repay_info_ids;
    }

    public void setRepay_info_ids(String repay_info_ids) {
        this.repay_info_ids = repay_info_ids;
        // Only this property's id is notified, so other bound fields of the row are not re-read.
        notifyPropertyChanged(BR.repay_info_ids);
    }

    @Bindable
    public String getRepay_no() {
        return repay_no;
    }

    public void setRepay_no(String repay_no) {
        this.repay_no = repay_no;
        notifyPropertyChanged(BR.repay_no);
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
        // Assigning before notifying matters, because observers read getUnique_id during the
        // callback.
        notifyPropertyChanged(BR.unique_id);
    }

    @Bindable
    public String getValue_date() {
        return value_date;
    }

    public void setValue_date(String value_date) {
        this.value_date = value_date;
        notifyPropertyChanged(BR.value_date);
    }
}
