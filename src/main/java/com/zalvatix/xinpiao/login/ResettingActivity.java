package com.zalvatix.xinpiao.login;

import android.databinding.DataBindingUtil;

import com.zalvatix.common.base.activity.BaseActivity;
import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.binding.ActivityResettingBinding;
import com.zalvatix.xinpiao.login.presenter.ResetPasswordPresenter;
import com.zalvatix.xinpiao.login.viewmodel.ResetPasswordViewModel;

/**
 * 重置密码页
 */
public class ResettingActivity extends BaseActivity {

    private ActivityResettingBinding binding;

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_resetting);
    }

    @Override
    protected void initData() {
        ResetPasswordViewModel viewModel = new ResetPasswordViewModel();
        binding.setResettingPresenter(new ResetPasswordPresenter(binding, viewModel));
        binding.setResettingViewModel(viewModel);
    }
}
