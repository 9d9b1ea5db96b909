package com.zalvatix.xinpiao.emer_contact;

import android.content.Intent;
import android.databinding.DataBindingUtil;

import com.zalvatix.common.base.activity.BaseActivity;
import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.binding.EmergencyContactBinding;
import com.zalvatix.xinpiao.emer_contact.presenter.ContactPresenter;
import com.zalvatix.xinpiao.emer_contact.viewstate.ContactViewModel;

/**
 * 紧急联系人
 */
public class EmergencyContactActivity extends BaseActivity {

    private ContactPresenter presenter;

    @Override
    protected void initLayout() {
        EmergencyContactBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_amergency_contact);
        ContactViewModel viewModel = new ContactViewModel();
        presenter = new ContactPresenter(this, binding, viewModel);
        binding.setHandler(presenter);
        binding.setViewModel(viewModel);
        binding.header.setLeftListener(v -> finish());
    }

    @Override
    protected void initData() {
        presenter.load();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            presenter.onActivityResult(requestCode, data);
        }
    }
}
