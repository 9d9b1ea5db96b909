package com.zalvatix.xinpiao.login;

import android.content.Intent;
import android.databinding.DataBindingUtil;

import com.zalvatix.common.base.activity.BaseActivity;
import com.zalvatix.data.CallbackDispatcher;
import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.binding.LoginBinding;
import com.zalvatix.xinpiao.login.presenter.LoginPresenter;
import com.zalvatix.xinpiao.login.viewmodel.LoginViewModel;

/**
 * 登录页，也是 xinpiao://jump/login 的目标
 */
public class LoginActivity extends BaseActivity {

    private LoginBinding binding;
    private LoginPresenter presenter;
    private LoginViewModel viewModel;

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
    }

    @Override
    protected void initData() {
        viewModel = new LoginViewModel();
        presenter = new LoginPresenter(binding, viewModel);
        // The inputs keep the view model's empty flags up to date, so the login button can enable.
        binding.accountEdit.setIsEmpty(viewModel.phoneEmpty);
        binding.passwordEdit.setIsEmpty(viewModel.passwordEmpty);
        binding.setHandler(presenter);
        binding.setViewModel(viewModel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RegisterManager keeps the new user, so a finished registration counts as a login.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            CallbackDispatcher.getInstance().dispatch(0);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        CallbackDispatcher.getInstance().dispatch(-1);
        super.onBackPressed();
    }
}
