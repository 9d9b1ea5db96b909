package com.zalvatix.xinpiao.emer_contact.viewstate;

import android.databinding.ObservableBoolean;

import com.zalvatix.xinpiao.emer_contact.entity.GetContactEntity;

public class ContactViewModel {

    public final ObservableBoolean isFamilyVisible = new ObservableBoolean(true);
    public final ObservableBoolean isFamilyEditable = new ObservableBoolean(true);
    public final ObservableBoolean isOtherEditable = new ObservableBoolean(true);
    public final ObservableBoolean isFamilyValid = new ObservableBoolean();
    public final ObservableBoolean isOtherValid = new ObservableBoolean();
    public final ObservableBoolean isOtherVisible = new ObservableBoolean(true);

    public final GetContactEntity contactEntity = new GetContactEntity();
}
