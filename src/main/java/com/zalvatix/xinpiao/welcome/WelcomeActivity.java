/*
 * Shows the welcome pages. The presenter fills the view model's page list in its constructor, and
 * then both objects are set on the binding. The presenter keeps this activity so the enter button
 * can start the main screen and finish this one.
 */
package com.zalvatix.xinpiao.welcome;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.binding.ActivityWelcomeBinding;
import com.zalvatix.xinpiao.welcome.presenter.WelcomePresenter;
import com.zalvatix.xinpiao.welcome.viewmodel.WelcomeViewModel;

/**
 * 引导页
 */
public class WelcomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWelcomeBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_welcome);
        WelcomeViewModel viewModel = new WelcomeViewModel();
        binding.setWelcomePresenter(new WelcomePresenter(this, viewModel));
        binding.setWelcomeViewModel(viewModel);
    }
}
