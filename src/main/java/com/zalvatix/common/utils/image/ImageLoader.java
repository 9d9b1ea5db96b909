/*
 * Loads images into ImageViews through Glide, from a URL, a file path or a drawable resource.
 */
package com.zalvatix.common.utils.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {

    /** Loads the image at url into the view, with the view's own context. */
    public static void load(ImageView view, String url) {
        // The request follows the lifecycle of the view's own context.
        Glide.with(view.getContext()).load(url).into(view);
    }

    /** An image by URL or file path. */
    public static void load(Context context, ImageView view, String url) {
        // Glide ties the load to this context's lifecycle, so with an Activity context the load is
        // cancelled when the activity is destroyed.
        Glide.with(context).load(url).into(view);
    }

    /** An image from a drawable resource. */
    public static void load(Context context, ImageView view, int resId) {
        Glide.with(context).load(resId).into(view);
    }

    /** The placeholder shows while loading and stays when url fails or is empty. */
    public static void loadWithPlaceholder(Context context, ImageView view, int placeholder, String url) {
        // The placeholder also serves as the error image, so a failed load looks the same as one
        // still loading.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(view);
    }
}
