package com.zalvatix.common.utils.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {

    /** Loads the image at url into the view, with the view's own context. */
    public static void load(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).into(view);
    }
}
