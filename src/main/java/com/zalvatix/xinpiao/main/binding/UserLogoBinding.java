/*
 * Data-binding adapter for the setUserlogo attribute: a non-empty url is loaded into the ImageView
 * with the default avatar as placeholder, while a null or empty url shows the default avatar
 * directly.
 */
package com.zalvatix.xinpiao.main.binding;

import android.databinding.BindingAdapter;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zalvatix.common.utils.image.ImageLoader;
import com.zalvatix.xinpiao.R;

public class UserLogoBinding {

    @BindingAdapter("setUserlogo")
    public static void loadUserLogo(ImageView imageView, String url) {
        if (!TextUtils.isEmpty(url) && url.length() != 0) {
            ImageLoader.loadWithPlaceholder(imageView.getContext(), imageView, R.drawable.default_avatar, url);
        } else {
            imageView.setImageResource(R.drawable.default_avatar);
        }
    }
}
