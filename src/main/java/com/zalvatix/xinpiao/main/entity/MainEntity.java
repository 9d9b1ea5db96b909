/*
 * Bindable main screen section with a title and a list of business tiles, both starting as empty
 * values rather than null.
 */
package com.zalvatix.xinpiao.main.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.zalvatix.common.entity.IEntity;

import java.util.ArrayList;
import java.util.List;
import me.tatarka.bindingcollectionadapter.BR;

public class MainEntity extends BaseObservable implements IEntity {
    public String title = "";

    public List<BusinessEntity> items = new ArrayList<>();

    @Bindable
    public List<BusinessEntity> getItems() {
        return items;
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    /**
     * Copies into the existing list instead of swapping the reference, so holders of getItems()
     * see the new contents; a null argument throws.
     */
    public void setItems(List<BusinessEntity> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyPropertyChanged(BR.items);
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.title);
    }
}
