/*
 * Shows the about screen: initLayout sets the content view and keeps the binding, then initData
 * wires AboutListeners into it and fills in the version name.
 */
package com.zalvatix.xinpiao.setting;

import android.databinding.DataBindingUtil;
import android.net.Uri;

import com.zalvatix.common.application.AppExecutor;
import com.zalvatix.common.base.activity.BaseActivity;
import com.zalvatix.common.utils.ToastUtils;
import com.zalvatix.common.utils.context.ContextHolder;
import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.binding.AboutActivityBinding;
import com.zalvatix.xinpiao.setting.listener.AboutListeners;

public class AboutActivity extends BaseActivity {

    private AboutActivityBinding binding;

    private AboutListeners presenter;

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about);
    }

    @Override
    protected void initData() {
        // When the screen is opened from a URI, its query string is shown as a toast.
        Uri uri = getIntent().getData();
        if (uri != null) {
            String query = uri.getQuery();
            ToastUtils.show(AppExecutor.getContext(), query);
        }
        // Needs the binding from initLayout, so that method has to have run first.
        presenter = new AboutListeners(binding);
        binding.setSettings(presenter);
        binding.versionView.setText(ContextHolder.getVersionName());
    }
}
