/*
 * Holds the welcome pages; the list is observable so a bound adapter sees the presenter's
 * additions, and itemView binds each page as pageItem in welcome_page_item.
 */
package com.zalvatix.xinpiao.welcome.viewmodel;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;

import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.welcome.entity.Entity;

import me.tatarka.bindingcollectionadapter.BR;
import me.tatarka.bindingcollectionadapter.ItemView;

public class WelcomeViewModel {

    public final ObservableList<Entity> items = new ObservableArrayList<>();

    public final ItemView itemView = ItemView.of(BR.pageItem, R.layout.welcome_page_item);
}
