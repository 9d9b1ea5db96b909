/*
 * Holds the click handlers for the about screen as public fields, which AboutActivity passes to
 * its binding; the constructor stores the binding, and init fills every field. The handlers open
 * the about page, show a toast, place a call once the phone permission is granted, and switch the
 * server environment on a long press.
 */
package com.zalvatix.xinpiao.setting.listener;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalvatix.common.application.AppExecutor;
import com.zalvatix.common.utils.PermissionUtils;
import com.zalvatix.common.utils.ToastUtils;
import com.zalvatix.common.view.OnSingleClickListener;
import com.zalvatix.config.EnvironmentConfig;
import com.zalvatix.config.WebUrls;
import com.zalvatix.jsbridge.BrowserActivity;
import com.zalvatix.util.Logger;
import com.zalvatix.xinpiao.binding.AboutActivityBinding;
import com.zalvatix.xinpiao.login.LoginManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

public class AboutListeners {

    public View.OnClickListener aboutUsListener;

    public View.OnClickListener cooperationListener;

    public View.OnClickListener callListener;

    public View.OnLongClickListener envSwitchListener;

    /**
     * Kept so the about-us handler can reach a Context through its root view.
     */
    private AboutActivityBinding binding;

    public AboutListeners(AboutActivityBinding aboutBinding) {
        binding = aboutBinding;
        init();
    }

    private void init() {
        aboutUsListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens WebUrls.aboutUrl in BrowserActivity with the title "About us", using the
                // root view's context.
                BrowserActivity.openWebPage(binding.getRoot().getContext(), "关于我们",
                        WebUrls.aboutUrl);
                Logger.debug("AboutListener", "about us");
            }
        };
        cooperationListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only shows a long toast with the literal text "cooperation".
                ToastUtils.showLong(AppExecutor.getContext(), "cooperation");
            }
        };
        callListener = new OnSingleClickListener() {
            @Override
            public void onSingleClick(final View view) {
                // The request result acts only through doOnNext, and subscribe starts it; when
                // permission is denied nothing happens.
                PermissionUtils.request(view.getContext(), Manifest.permission.CALL_PHONE)
                        .doOnNext(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if (granted) {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_CALL);
                                    // Dials a fixed number directly with ACTION_CALL rather than
                                    // opening the dialer, which is why CALL_PHONE is requested
                                    // first.
                                    intent.setData(Uri.parse("tel:4000000000"));
                                    view.getContext().startActivity(intent);
                                }
                            }
                        }).subscribe();
            }
        };
        envSwitchListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The selected position, 0 to 3, goes straight to
                // EnvironmentConfig.setEnvironment, so the order of these four entries decides
                // which value each choice stores.
                List<String> envArray = new ArrayList<>();
                envArray.add("开发环境");
                envArray.add("测试环境");
                envArray.add("预发布环境");
                envArray.add("正式环境");
                new MaterialDialog.Builder(v.getContext())
                        .items(envArray).itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Switch the server environment, then exit the process after a short delay
                        LoginManager.getInstance().logout();
                        // Runs after logout, so logout still sees the previous environment.
                        EnvironmentConfig.setEnvironment(position);
                        // The timer emits once after 1000 ms, and System.exit(0) in its doOnNext
                        // ends the whole process; subscribe is what starts the timer.
                        Observable.timer(1000L, TimeUnit.MILLISECONDS)
                                .doOnNext(new Action1<Long>() {
                                    @Override
                                    public void call(Long aLong) {
                                        System.exit(0);
                                    }
                                }).subscribe();
                    }
                }).show();
                // Returning false leaves the long press unconsumed, per the Android contract for
                // OnLongClickListener.
                return false;
            }
        };

    }

}
