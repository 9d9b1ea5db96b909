/*
 * Stand-in for PhotoPagerActivity of the PhotoPicker library (donglua/PhotoPicker), which is not
 * served: it shows the images (Glide) one under another, scrolled to the current one, and on back
 * answers as the library does, RESULT_OK with the photos.
 */
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class PhotoPagerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The show_delete extra that PhotoPreview puts in is never read, so no photo can be
        // removed here. The library's pager offers a delete action when that extra is true.
        ArrayList<String> photos = getIntent().getStringArrayListExtra(PhotoPreview.EXTRA_PHOTOS);
        final int current = getIntent().getIntExtra(PhotoPreview.EXTRA_CURRENT_ITEM, 0);
        final ScrollView scroll = new ScrollView(this);
        final LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        if (photos != null) {
            for (String photo : photos) {
                ImageView image = new ImageView(this);
                image.setAdjustViewBounds(true);
                list.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                Glide.with(this).load(photo).into(image);
            }
        }
        setContentView(scroll);
        scroll.post(new Runnable() {
            @Override
            public void run() {
                if (current < list.getChildCount()) {
                    scroll.scrollTo(0, list.getChildAt(current).getTop());
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS,
                getIntent().getStringArrayListExtra(PhotoPreview.EXTRA_PHOTOS)));
        finish();
    }
}
