/*
 * Plain banner holder with action, image and id fields, without bindable getters or change
 * notifications.
 */
package com.zalvatix.xinpiao.main.entity;

import android.databinding.BaseObservable;

import com.zalvatix.common.entity.IEntity;

public class MainBannerEntity extends BaseObservable implements IEntity {
    public String action;
    public String image;
    public String banner_id;
}
