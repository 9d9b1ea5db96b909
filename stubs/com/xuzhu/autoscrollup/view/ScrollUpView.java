/*
 * Stand-in for the autoscrollup library's ScrollUpView (com.xuzhu.autoscrollup), which is not
 * served: the ticker of AdvertisementObject lines.
 */
package com.xuzhu.autoscrollup.view;

import android.content.Context;
import android.util.AttributeSet;

import com.xuzhu.autoscrollup.entity.AdvertisementObject;
import com.xuzhu.autoscrollup.view.base.BaseAutoScrollUpTextView;

public class ScrollUpView extends BaseAutoScrollUpTextView<AdvertisementObject> {

    public ScrollUpView(Context context) {
        super(context);
    }

    public ScrollUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getTextTitle(AdvertisementObject data) {
        return data.title;
    }

    @Override
    public String getTextInfo(AdvertisementObject data) {
        return data.info;
    }
}
