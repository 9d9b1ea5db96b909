package com.zalvatix.common.base.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalvatix.common.application.AppExecutor;
import com.zalvatix.common.utils.display.NotchUtils;
import com.zalvatix.common.utils.display.StatusBarUtils;
import com.zalvatix.common.utils.UriUtils;
import com.zalvatix.util.Base64Util;
import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.main.MainIntents;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared setup for swipe-back screens; BaseNoSwipeBackActivity repeats the same lifecycle on
 * AppCompatActivity.
 */
public abstract class BaseActivity extends SwipeBackActivity {

    //是否在推送里面
    private boolean isPush = false;

    protected abstract void initLayout();

    protected abstract void initData();

    //获取推送参数
    public String getPushParams() {
        // Null without a data URI or without "params"; otherwise the Base64-decoded "params"
        // query value.
        Uri uri = getIntent().getData();
        return uri != null ? Base64Util.decodeBase64(UriUtils.getQueryParam(uri, "params")) : null;
    }

    /**
     * Reads one key from the decoded "params" JSON. Returns null without a data URI or without
     * "params", and an empty string when the key is absent; throws JSONException when the payload
     * is not JSON.
     */
    public String getParam(String key) throws JSONException {
        Uri uri = getIntent().getData();
        if (uri != null) {
            String pushParams = UriUtils.getQueryParam(uri, "params");
            String json = Base64Util.decodeBase64(pushParams);
            if (json == null) {
                return null;
            }
            JSONObject jsonObject = new JSONObject(json);
            return jsonObject.optString(key);
        }
        return null;
    }

    protected void onReturnFromAppSettings() {

    }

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
        // Runs layout, then status bar, push start and initData. isPush is set afterwards, so it
        // is still false during initData.
        initLayout();
        applyStatusBar();
        PushAgent.getInstance(this).onAppStart();
        initData();
        Uri uri = getIntent().getData();
        //app是否在推送里面打开
        if (uri != null && !TextUtils.isEmpty(UriUtils.getQueryParam(uri,"isPush"))) {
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

    public void setStatusBarStyle(int mode) {
        // Only mode 1 does anything: color b0 without a notch, white with one.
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
        // foreground is true only while an activity is resumed.
        AppExecutor.setForeground(false);
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        super.onPause();
    }

    @Override
    protected void onResume() {
        AppExecutor.setForeground(true);
        MobclickAgent.onResume(this);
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
