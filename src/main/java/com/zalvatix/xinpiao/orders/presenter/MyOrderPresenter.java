/*
 * Drives the order list screen's paging and item clicks. Refresh and load-more listeners call
 * OrderRepository with the shared OrderListViewModel, subscribe with a LoggingSubscriber, and use
 * their HttpCallbacks to update refreshLayout and toast failure messages. Item clicks open a web
 * page whose address is built from the clicked order's fields.
 */
package com.zalvatix.xinpiao.orders.presenter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.zalvatix.common.application.AppExecutor;
import com.zalvatix.common.http.callback.HttpCallback;
import com.zalvatix.common.reactive.LoggingSubscriber;
import com.zalvatix.common.utils.RecyclerItemClickListener;
import com.zalvatix.common.utils.ToastUtils;
import com.zalvatix.config.WebUrls;
import com.zalvatix.jsbridge.BrowserActivity;
import com.zalvatix.xinpiao.binding.ActivityOrdersBinding;
import com.zalvatix.xinpiao.orders.OrderRepository;
import com.zalvatix.xinpiao.orders.network.OrderListResponse;
import com.zalvatix.xinpiao.orders.viewmodel.OrderListViewModel;

/**
 * MyOrderPresenter
 */

public class MyOrderPresenter {

    private Context context;
    private ActivityOrdersBinding binding;
    /**
     * Shared with the repository, which rewrites its items; the click handler reads the same list.
     */
    private OrderListViewModel viewModel;
    // context 在构造方法中才赋值，此处传入时仍为 null
    public RecyclerItemClickListener itemClickListener = new RecyclerItemClickListener(context, new RecyclerItemClickListener.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Reads the item at click time, so position must be a valid index into items.
            // orderDetailUrl must already end with a separator, because req_type= is appended
            // directly.
            BrowserActivity.openWebPage((Activity) view.getContext(), "订单详情",
                    WebUrls.orderDetailUrl
                            + "req_type=" +viewModel.items.get(position).getReq_type()
                            + "&" + "req_id=" + viewModel.items.get(position).getOrder_id()
                            + "&" + "status=" + viewModel.items.get(position).getStatus()
            );
        }

        @Override
        public void onItemLongClick(View view, int position) {

        }
    });

    /**
     * binding and viewModel must be the ones the activity bound, because the callbacks update this
     * binding's refreshLayout and the repository updates this viewModel.
     */
    public MyOrderPresenter(ActivityOrdersBinding binding, OrderListViewModel viewModel) {
        context = AppExecutor.getContext();
        this.binding = binding;
        this.viewModel = viewModel;
    }

    /**
     * 加载下一页订单
     */
    public CanRefreshLayout.OnLoadMoreListener loadMoreListener = new CanRefreshLayout.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            loadMoreOrders();
        }
    };

    /**
     * The repository's doOnNext step only runs once this subscription is made, appending the page
     * before the subscriber sees it.
     */
    private void loadMoreOrders() {
        OrderRepository.getInstance().loadMoreOrders(viewModel, loadMoreCallback)
                .subscribe(new LoggingSubscriber());
    }

    //加载下一页回调
    private HttpCallback<OrderListResponse> loadMoreCallback = new HttpCallback<OrderListResponse>() {
        // Only ends the load-more state; appending rows is done by the repository.
        @Override
        public void onSuccess(OrderListResponse entity) {
            binding.refreshLayout.loadMoreComplete();
        }

        @Override
        public void onFailure(String msgCode, String message) {
            binding.refreshLayout.loadMoreComplete();
            ToastUtils.show(AppExecutor.getContext(), message);
        }
    };

    /**
     * 重新加载第一页订单
     */
    public CanRefreshLayout.OnRefreshListener refreshListener = new CanRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            refreshOrders();
        }
    };

    /**
     * Public so callers besides the refresh listener can reload page 1; the repository clears and
     * refills items on success.
     */
    public void refreshOrders() {
        OrderRepository.getInstance().refreshOrders(viewModel, refreshCallback)
                .subscribe(new LoggingSubscriber());
    }

    //重新加载第一页回调
    private HttpCallback<OrderListResponse> refreshCallback = new HttpCallback<OrderListResponse>() {
        // Hands the page-1 order count to refreshLayout; entity.orders must be non-null here.
        @Override
        public void onSuccess(OrderListResponse entity) {
            binding.refreshLayout.updateEmptyState(entity.orders.size());
        }

        @Override
        public void onFailure(String msgCode, String message) {
            // On failure items keep their old rows, since the repository changes them only for a
            // successful response.
            binding.refreshLayout.refreshComplete();
            ToastUtils.show(AppExecutor.getContext(), message);
        }
    };
}
