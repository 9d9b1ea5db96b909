/*
 * Stand-in for PhotoPicker of the PhotoPicker library (donglua/PhotoPicker), which is not served:
 * the builder's options as the code calls them, and start() opens PhotoPickerActivity, which here
 * hands on to the framework's image picker instead of the library's photo grid.
 */
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class PhotoPicker {

    public final static String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    public final static String EXTRA_MAX_COUNT = "MAX_COUNT";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {
        private int photoCount = 9;

        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            this.photoCount = photoCount;
            return this;
        }

        /** The framework's picker has no camera cell of its own. */
        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            return this;
        }

        /** The framework's picker cannot start from a selection. */
        public PhotoPickerBuilder setSelected(ArrayList<String> imagesUri) {
            return this;
        }

        /** The framework's picker has no preview of its own. */
        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
            return this;
        }

        public void start(Activity activity, int requestCode) {
            activity.startActivityForResult(new Intent(activity, PhotoPickerActivity.class)
                    .putExtra(EXTRA_MAX_COUNT, photoCount), requestCode);
        }
    }
}
