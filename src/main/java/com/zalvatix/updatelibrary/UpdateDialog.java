package com.zalvatix.updatelibrary;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalvatix.common.application.AppExecutor;
import com.zalvatix.common.http.HttpHelper;
import com.zalvatix.common.reactive.LoggingSubscriber;
import com.zalvatix.common.utils.PermissionUtils;
import com.zalvatix.loading.LoadingDialog;
import com.zalvatix.updatelibrary.entity.NewVersion;
import com.zalvatix.util.PrefsHelper;

import java.lang.reflect.Field;

public class UpdateDialog {

    public static void show(Context context, NewVersion version) {
        final String versionName = version.version_name;
        final String url = version.url;
        final String desc = version.desc;
        final int need_update = Integer.parseInt(version.need_update);
        DownloadClickListener mDownloadClickListener = new DownloadClickListener(context, url, need_update);
        String title = "升级" + versionName;
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .title(title)
                .content(desc)
                .negativeColor(Color.GRAY)
                .positiveColor(Color.BLUE)
                .positiveText("同意")
                .negativeText("取消")
                .onPositive(mDownloadClickListener);
        if (need_update == 3) {
            builder.onNegative(new ExitClickListener(AppExecutor.getContext()));
        }
        MaterialDialog dialog = builder.build();
        switch (need_update) {
            case 1:
                if (!PrefsHelper.getBoolean("" + version.version_code, false)) {
                    PrefsHelper.putBoolean("" + version.version_code, true);
                    showDialog(dialog);
                }
                break;
            case 2:
                showDialog(dialog);
                break;
            case 3:
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                showDialog(dialog);
                HttpHelper.release(context);
                break;
        }
    }

    private static void showDialog(MaterialDialog dialog) {
        dialog.show();
    }

    private static class DownloadClickListener implements MaterialDialog.SingleButtonCallback {
        private String url;

        private Context context;
        private int needUpdate;

        public DownloadClickListener(Context context, String url, int needUpdate) {
            this.url = url;
            this.context = context;
            this.needUpdate = needUpdate;
        }

        @Override
        public void onClick(@NonNull final MaterialDialog dialog, @NonNull DialogAction which) {
            if (needUpdate == 3) {
                new LoadingDialog.Builder(context)
                        .setCancelable(false)
                        .setText("下载中...")
                        .build().show();
            }
            PermissionUtils
                    .request(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .doOnNext(new rx.functions.Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            if (granted) {
                                DownloadUtil.download(context, url);
                                // 通过反射让对话框认为自己未显示，点击按钮后不会被关闭
                                try {
                                    Field field = dialog.getClass().getSuperclass().getSuperclass().getDeclaredField("mShowing");
                                    field.setAccessible(true);
                                    field.set(dialog, false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    })
                    .subscribe(new LoggingSubscriber());
        }
    }

    private static class ExitClickListener implements MaterialDialog.SingleButtonCallback {

        private Context context;

        public ExitClickListener(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_HOME);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
            System.exit(0);
        }
    }

}
