/*
 * Holds the main screen's state for data binding: the main entity, observable lists of business
 * tiles and banners, and operating items. Banners render through one fixed item layout, while
 * business tiles go through a selector that picks one of two layouts per item.
 */
package com.zalvatix.xinpiao.main.viewmodel;

import android.databinding.ObservableArrayList;
import android.text.TextUtils;

import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.main.entity.BannerItemEntity;
import com.zalvatix.xinpiao.main.entity.BusinessEntity;
import com.zalvatix.xinpiao.main.entity.MainEntity;
import com.zalvatix.xinpiao.main.entity.OperatingItem;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.ItemViewSelector;
import me.tatarka.bindingcollectionadapter.BR;

public class MainViewModel {

    public MainEntity mainEntity = new MainEntity();

    public ObservableArrayList<BusinessEntity> businesses = new ObservableArrayList<>();

    public ObservableArrayList<BannerItemEntity> banners = new ObservableArrayList<>();

    /**
     * Each banner is bound to the banner variable of item_banner.
     */
    public final ItemView bannerItemView = ItemView.of(BR.banner, R.layout.item_banner);

    public List<OperatingItem> operatingItems = new ArrayList<>();

    public final ItemViewSelector<BusinessEntity> businessItemSelector = new ItemViewSelector<BusinessEntity>() {
        @Override
        public void select(ItemView itemView, int position, BusinessEntity item) {
            setItemLayout(itemView, position, item);
        }

        @Override
        public int viewTypeCount() {
            // Must match the two layouts that setItemLayout can choose.
            return 2;
        }

        // Items without a title use the alternative layout
        public void setItemLayout(ItemView itemView, int position, BusinessEntity item) {
            // TextUtils.isEmpty treats null and "" alike, so a tile whose title is null also gets
            // item_business_2; either layout receives the item as its entity variable.
            itemView.setBindingVariable(BR.entity)
                    .setLayoutRes(TextUtils.isEmpty(item.title) ? R.layout.item_business_2 : R.layout.item_business);
        }
    };

}
