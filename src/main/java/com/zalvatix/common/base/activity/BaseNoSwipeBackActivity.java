/*
 * Base for screens that extend AppCompatActivity directly instead of the swipe-back base, with the
 * same lifecycle duties. onCreate calls initLayout, styles the status bar, notifies the push
 * agent, then calls initData. It also records whether the launch URI carried a non-empty isPush
 * parameter. Resume and pause set AppExecutor's foreground flag and report page start and end to
 * analytics under the subclass's simple name.
 */
package com.zalvatix.common.base.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.zalvatix.common.application.AppExecutor;
import com.zalvatix.common.utils.display.NotchUtils;
import com.zalvatix.common.utils.display.StatusBarUtils;
import com.zalvatix.common.utils.UriUtils;
import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.main.MainIntents;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public abstract class BaseNoSwipeBackActivity extends AppCompatActivity {

    //是否在推送里面
    private boolean isPush = false;

    /**
     * Called first in onCreate, before the status bar is styled, so subclasses set their content
     * view here.
     */
    protected abstract void initLayout();

    /**
     * Called after layout, status bar and push start-up, but before isPush is read from the
     * intent.
     */
    protected abstract void initData();

    /**
     * Hook run when a result arrives for request code 125; empty by default.
     */
    protected void onReturnFromAppSettings() {

    }

    /**
     * Override to change or skip styling; the default is mode 1.
     */
    protected void applyStatusBar() {
        setStatusBarStyle(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 125 triggers onReturnFromAppSettings; resultCode and data are not
        // checked.
        if (requestCode == 125) {
            onReturnFromAppSettings();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout comes first so that views exist when initData runs.
        initLayout();
        applyStatusBar();
        PushAgent.getInstance(this).onAppStart();
        initData();
        Uri uri = getIntent().getData();
        //app是否在推送里面打开
        if (uri != null && !TextUtils.isEmpty(UriUtils.getQueryParam(uri, "isPush"))) {
            isPush = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen opened from a push sends the user to home when it is destroyed, but not when it
        // is only recreated for a configuration change such as a rotation.
        if (isPush && !isChangingConfigurations()) {
            startActivity(MainIntents.homeIntent());
        }
    }

    /**
     * Only mode 1 is handled; other modes do nothing. Without a notch (height 0) the bar uses
     * color b0, and with a notch it turns white.
     */
    public void setStatusBarStyle(int mode) {
        if (mode == 1) {
            int notchHeight = NotchUtils.getNotchHeight(this);
            if (notchHeight == 0) {
                StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.b0));
            } else {
                StatusBarUtils.setStatusBarColor(this, Color.WHITE);
            }
        }
    }

    @Override
    protected void onPause() {
        // When one of these screens opens another, this onPause runs before the next screen's
        // onResume. The flag therefore ends up true while such a screen is resumed.
        AppExecutor.setForeground(false);
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        super.onPause();
    }

    @Override
    protected void onResume() {
        AppExecutor.setForeground(true);
        MobclickAgent.onResume(this);
        // Page names are the subclass's simple name, so onPageStart and onPageEnd pair up per
        // screen class.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
