/*
 * Hosts the registration screen: it inflates the data-bound layout, then builds the view model and
 * presenter and gives both to the binding, which the layout's listeners and state bind to.
 */
package com.zalvatix.xinpiao.register;

import android.databinding.DataBindingUtil;

import com.zalvatix.common.base.activity.BaseActivity;
import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.binding.ActivityRegisterBinding;
import com.zalvatix.xinpiao.register.presenter.RegisterPresenter;
import com.zalvatix.xinpiao.register.viewmodel.RegisterViewModel;

public class RegisterActivity extends BaseActivity {

    private ActivityRegisterBinding binding;
    private RegisterPresenter presenter;
    private RegisterViewModel viewModel;


    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register);
    }

    @Override
    protected void initData() {
        viewModel = new RegisterViewModel();
        presenter = new RegisterPresenter(binding, viewModel);
        binding.setRegisterPresenter(presenter);
        binding.setRegisterState(viewModel);
    }

}
