/*
 * Sets up the message list screen: it inflates the layout through data binding, binds a fresh list
 * view model and a presenter that wraps the same binding and model, then starts the first load.
 */
package com.zalvatix.xinpiao.message.list;

import android.databinding.DataBindingUtil;

import com.zalvatix.common.base.activity.BaseActivity;
import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.binding.ActivityMessageBinding;
import com.zalvatix.xinpiao.message.viewmodel.MessageListViewModel;

/**
 * 消息列表页
 */
public class MessageListActivity extends BaseActivity {

    private ActivityMessageBinding binding;

    @Override
    protected void initLayout() {
        // binding is assigned only here, so initData depends on running after this.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_message);
    }

    @Override
    protected void initData() {
        MessageListViewModel viewModel = new MessageListViewModel();
        binding.setItemsViewModel(viewModel);
        binding.setViewModel(new MessageListPresenter(binding, viewModel));
        // Called last, once the presenter and its listeners are on the binding, so the pull-down
        // load it starts has a handler.
        binding.refreshLayout.autoRefresh();
    }
}
