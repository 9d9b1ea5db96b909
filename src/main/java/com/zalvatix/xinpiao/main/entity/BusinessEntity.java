/*
 * Bindable model of one business tile: title, description, two background values, and an action
 * string that the click listener parses as a URI. Each setter stores its value and notifies
 * observers of that one property. MainViewModel picks the tile layout by whether title is empty.
 */
package com.zalvatix.xinpiao.main.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.zalvatix.common.entity.IEntity;
import me.tatarka.bindingcollectionadapter.BR;

public class BusinessEntity extends BaseObservable implements IEntity {
    public String title;
    public String desc;
    public String bg;
    public String bg_click;
    public String action;

    @Bindable
    public String getAction() {
        return action;
    }

    @Bindable
    public String getBg() {
        return bg;
    }

    @Bindable
    public String getBg_click() {
        return bg_click;
    }

    @Bindable
    public String getDesc() {
        return desc;
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    /**
     * Writing the public fields directly bypasses these notifications, so bound views only refresh
     * when a setter is used.
     */
    public void setAction(String action) {
        this.action = action;
        notifyPropertyChanged(BR.action);
    }

    public void setBg(String bg) {
        this.bg = bg;
        notifyPropertyChanged(BR.bg);
    }

    public void setBg_click(String bg_click) {
        this.bg_click = bg_click;
        notifyPropertyChanged(BR.bg_click);
    }

    public void setDesc(String desc) {
        this.desc = desc;
        notifyPropertyChanged(BR.desc);
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.title);
    }
}
