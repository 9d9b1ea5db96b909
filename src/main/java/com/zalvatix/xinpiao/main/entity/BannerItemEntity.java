/*
 * Bindable banner model with action, id and image: getters are marked bindable and each setter
 * stores the value then notifies observers of that property, so a bound view refreshes.
 */
package com.zalvatix.xinpiao.main.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.zalvatix.common.entity.IEntity;
import me.tatarka.bindingcollectionadapter.BR;

public class BannerItemEntity extends BaseObservable implements IEntity {
    public String action;

    public String banner_id;

    public String image;

    @Bindable
    public String getAction() {
        return action;
    }

    @Bindable
    public String getBanner_id() {
        return banner_id;
    }

    @Bindable
    public String getImage() {
        return image;
    }

    /**
     * Assigning the public fields directly skips notifyPropertyChanged; only these setters update
     * bound views.
     */
    public void setAction(String action) {
        this.action = action;
        notifyPropertyChanged(BR.action);
    }

    public void setBanner_id(String banner_id) {
        this.banner_id = banner_id;
        notifyPropertyChanged(BR.banner_id);
    }

    public void setImage(String image) {
        this.image = image;
        notifyPropertyChanged(BR.image);
    }
}
