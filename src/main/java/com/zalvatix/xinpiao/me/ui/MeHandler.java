package com.zalvatix.xinpiao.me.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvatix.common.view.OnSingleClickListener;
import com.zalvatix.config.WebUrls;
import com.zalvatix.jsbridge.BrowserActivity;
import com.zalvatix.xinpiao.binding.ActivityMeBinding;
import com.zalvatix.xinpiao.login.LoginManager;
import com.zalvatix.xinpiao.login.ResettingActivity;
import com.zalvatix.xinpiao.me.data.MeData;

/**
 * 个人中心的行：实名、重置密码、退出登录
 */
public class MeHandler {

    public MeHandler(ActivityMeBinding binding, MeData meData) {
        binding.phoneText.setText(LoginManager.getInstance().getUser().getMobile());
    }

    public View.OnClickListener realNameListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            BrowserActivity.openWebPage(view.getContext(), "完善资料", WebUrls.profileInfoUrl);
        }
    };

    public View.OnClickListener resetPasswordListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            view.getContext().startActivity(new Intent(view.getContext(), ResettingActivity.class));
        }
    };

    public View.OnClickListener logoutListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            LoginManager.getInstance().logout();
            ((Activity) view.getContext()).finish();
        }
    };
}
