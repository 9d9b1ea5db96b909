/*
 * Holds one account-log row as six string properties that data binding can observe. Each setter
 * first stores its value and then fires a change for the matching bindable id, so a row already on
 * screen redraws without rebinding. The account loader fills lists of this type from JSON, and the
 * account list shows them.
 */
package com.zalvatix.xinpiao.record.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.zalvatix.common.entity.IEntity;
import me.tatarka.bindingcollectionadapter.BR;

public class RecordAccountItemEntity extends BaseObservable implements IEntity{
    /**
     * Values stay strings exactly as parsed; nothing here checks or converts them, and null is
     * stored as given.
     */
    private String opt;
    private String opt_desc;
    private String opt_funds;
    private String opt_time;
    private String type;
    private String unique_id;

    @Bindable
    public String getOpt() {
        return opt;
    }

    public void setOpt(String opt) {
        this.opt = opt;
        // The notify comes after the assignment because listeners re-read the getter and must see
        // the new value.
        notifyPropertyChanged(BR.opt);
    }

    @Bindable
    public String getOpt_desc() {
        return opt_desc;
    }

    public void setOpt_desc(String opt_desc) {
        this.opt_desc = opt_desc;
        notifyPropertyChanged(BR.opt_desc);
    }

    @Bindable
    public String getOpt_funds() {
        return opt_funds;
    }

    public void setOpt_funds(String opt_funds) {
        this.opt_funds = opt_funds;
        notifyPropertyChanged(BR.opt_funds);
    }

    @Bindable
    public String getOpt_time() {
        return opt_time;
    }

    public void setOpt_time(String opt_time) {
        this.opt_time = opt_time;
        notifyPropertyChanged(BR.opt_time);
    }

    @Bindable
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
        notifyPropertyChanged(BR.type);
    }

    @Bindable
    public String getUnique_id() {
        return unique_id;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
        notifyPropertyChanged(BR.unique_id);
    }
}
