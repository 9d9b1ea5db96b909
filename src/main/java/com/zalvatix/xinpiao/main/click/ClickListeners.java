/*
 * Builds click listeners for banner and business items: each turns the entity's action string into
 * the data of an Intent and starts it from the clicked view's context, and the business listener
 * also reports the entity's title to analytics.
 */
package com.zalvatix.xinpiao.main.click;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalvatix.util.AnalyticsUtil;
import com.zalvatix.common.view.OnSingleClickListener;
import com.zalvatix.xinpiao.main.MainActivity;
import com.zalvatix.xinpiao.main.entity.BannerItemEntity;
import com.zalvatix.xinpiao.main.entity.BusinessEntity;

public class ClickListeners {

    /**
     * banner 点击事件
     *
     * @param entity banner 数据实体
     * @return listener
     */
    public static View.OnClickListener bannerClickListener(final BannerItemEntity entity) {
        return new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The Intent carries only a URI and no target class, so which screen opens depends
                // on how Android resolves the action string.
                Intent intent = new Intent();
                intent.setData(Uri.parse(entity.action));
                v.getContext().startActivity(intent);
            }
        };
    }

    public static View.OnClickListener businessClickListener(final BusinessEntity entity) {
        return new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent();
                intent.setData(Uri.parse(entity.action));
                v.getContext().startActivity(intent);
                // The cast requires the clicked view's context to be a MainActivity; analytics is
                // recorded after startActivity returns.
                AnalyticsUtil.onInstalmentEvent((MainActivity) v.getContext(), entity.getTitle());
            }
        };
    }
}
