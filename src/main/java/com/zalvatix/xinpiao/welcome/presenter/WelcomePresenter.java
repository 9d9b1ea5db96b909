/*
 * Builds one page for each entry in PAGES, in order, marks only the final one, and gives every
 * page the same enter listener.
 */
package com.zalvatix.xinpiao.welcome.presenter;

import android.app.Activity;
import android.view.View;

import com.zalvatix.common.utils.ActivityUtils;
import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.main.MainActivity;
import com.zalvatix.xinpiao.welcome.entity.Entity;
import com.zalvatix.xinpiao.welcome.viewmodel.WelcomeViewModel;

/**
 * 填充引导页，最后一页的按钮进入首页
 */
public class WelcomePresenter {

    /**
     * The order here is the page order; with three entries the last flag is true only at index 2.
     */
    private static final int[] PAGES = {R.color.welcome_page_1, R.color.welcome_page_2, R.color.welcome_page_3};

    private final Activity activity;

    public final View.OnClickListener enterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ActivityUtils.startActivity(activity, MainActivity.class);
            // Finishing after starting MainActivity keeps Back from returning to the welcome
            // pages.
            activity.finish();
        }
    };

    public WelcomePresenter(Activity activity, WelcomeViewModel viewModel) {
        this.activity = activity;
        // Field initializers run before this body, so enterClickListener is already set; the loop
        // appends without clearing, so a second presenter on the same model would duplicate the
        // pages.
        for (int i = 0; i < PAGES.length; i++) {
            viewModel.items.add(new Entity(PAGES[i], i == PAGES.length - 1, enterClickListener));
        }
    }
}
