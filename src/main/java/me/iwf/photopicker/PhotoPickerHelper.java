/*
 * Opens the photo picker capped at nine selections with the given paths preselected; the result
 * comes back to the activity under REQUEST_CODE.
 */
package me.iwf.photopicker;

import android.app.Activity;

import java.util.ArrayList;

/**
 * 打开图片选择，带上已选的图片
 */
public class PhotoPickerHelper {

    public static final int REQUEST_CODE = 233;

    public static void openPicker(Activity activity, ArrayList<String> photoPaths) {
        PhotoPicker.builder()
                .setPhotoCount(9)
                .setSelected(photoPaths)
                .start(activity, REQUEST_CODE);
    }
}
