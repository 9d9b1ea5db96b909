/*
 * Shows the order list screen. initLayout inflates activity_orders through data binding, and
 * initData then relies on that binding to set up the list, attach an OrderListViewModel and a
 * MyOrderPresenter sharing it, and start the first load, so initLayout has to run first.
 */
package com.zalvatix.xinpiao.orders;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;

import com.zalvatix.common.base.activity.BaseActivity;
import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.binding.ActivityOrdersBinding;
import com.zalvatix.xinpiao.orders.presenter.MyOrderPresenter;
import com.zalvatix.xinpiao.orders.viewmodel.OrderListViewModel;

public class MyOrderActivity extends BaseActivity {

    private OrderListViewModel viewModel;
    private ActivityOrdersBinding binding;

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_orders);
    }

    @Override
    protected void initData() {
        LinearLayoutManager layout = new LinearLayoutManager(this);
        binding.ordersList.setLayoutManager(layout);
        // Tells the RecyclerView that changes to its items never resize the list view itself.
        binding.ordersList.setHasFixedSize(true);
        viewModel = new OrderListViewModel();//初始化
        binding.setItemsViewModel(viewModel);//初始化列表数据绑定
        MyOrderPresenter presenter = new MyOrderPresenter(binding, viewModel);//初始化逻辑presenter
        binding.setViewModel(presenter);//初始化ViewModel
        binding.refreshLayout.autoRefresh();
    }
}
