/*
 * Builds a view intent for the app's photo route with maxNum wrapped in a JSON params query: "3"
 * yields {"maxNum":"3"}, percent-encoded by appendQueryParameter, and a null becomes the text
 * null.
 */
package me.iwf.photopicker.widget;

import android.content.Intent;
import android.net.Uri;

/**
 * 选择照片的底部菜单（PhotoActivity）
 */
public class PhotoIntentFactory {

    /**
     * PhotoActivity reads maxNum from the "params" JSON of the Uri; an empty maxNum means 1.
     */
    public static Intent createPhotoIntent(String maxNum) {
        Uri uri = Uri.parse("xinpiao://jump/photo").buildUpon()
                .appendQueryParameter("params", "{\"maxNum\":\"" + maxNum + "\"}").build();
        return new Intent(Intent.ACTION_VIEW, uri);
    }
}
