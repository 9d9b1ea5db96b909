/*
 * Presenter for the repayment record list that wires pull-to-refresh and load-more from the
 * binding's refresh layout to the repayment repository, passing the list view model. The callbacks
 * end the matching spinner, report the loaded count to the empty state after a refresh, and show
 * the server message as a toast on failure. The row click listener is attached but acts on neither
 * a tap nor a long press.
 */
package com.zalvatix.xinpiao.record.presenter;

import android.content.Context;
import android.view.View;

import com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener;
import com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener;
import com.zalvatix.common.application.AppExecutor;
import com.zalvatix.common.http.callback.HttpCallback;
import com.zalvatix.common.reactive.LoggingSubscriber;
import com.zalvatix.common.utils.RecyclerItemClickListener;
import com.zalvatix.common.utils.ToastUtils;
import com.zalvatix.xinpiao.binding.FragmentRecordRepayBinding;
import com.zalvatix.xinpiao.record.RepayRepository;
import com.zalvatix.xinpiao.record.viewmodel.RepayItemsViewModel;
import com.zalvatix.xinpiao.record.loader.RepayDataLoader;

/**
 * 还款记录列表presenter类
 */

public class RecordRepayPresenter {

    private Context context;
    private FragmentRecordRepayBinding view;
    private RepayItemsViewModel model;

    public RecordRepayPresenter(FragmentRecordRepayBinding view, RepayItemsViewModel model) {
        context = AppExecutor.getContext();
        this.view = view;
        this.model = model;
    }

    /**
     * Both handlers are empty, so taps and long presses on repayment rows have no effect.
     */
    public RecyclerItemClickListener itemClickListener = new RecyclerItemClickListener(context, new RecyclerItemClickListener.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {

        }

        @Override
        public void onItemLongClick(View view, int position) {

        }
    });

    public OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            loadMore();
        }
    };

    /**
     * Both outcomes end the load-more spinner. Only a failure adds a toast with the server
     * message.
     */
    private HttpCallback<RepayDataLoader> loadMoreCallback = new HttpCallback<RepayDataLoader>() {
        @Override
        public void onSuccess(RepayDataLoader loader) {
            view.refreshLayout.loadMoreComplete();
        }

        @Override
        public void onFailure(String code, String message) {
            view.refreshLayout.loadMoreComplete();
            ToastUtils.show(AppExecutor.getContext(), message);
        }
    };

    public OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            refresh();
        }
    };

    /**
     * On success the size of the loader's repay list updates the layout's empty state. On failure
     * the refresh is marked complete instead.
     */
    private HttpCallback<RepayDataLoader> refreshCallback =  new HttpCallback<RepayDataLoader>() {
        @Override
        public void onSuccess(RepayDataLoader loader) {
            view.refreshLayout.updateEmptyState(loader.repayList.size());
        }

        @Override
        public void onFailure(String code, String message) {
            view.refreshLayout.refreshComplete();
            ToastUtils.show(AppExecutor.getContext(), message);
        }
    };

    /**
     * Called only from loadMoreListener. The call passes the model and the matching callback, and
     * the result is subscribed with a LoggingSubscriber.
     */
    private void loadMore(){
        RepayRepository.getInstance().loadMore(model, loadMoreCallback).subscribe(new LoggingSubscriber());
    }

    /**
     * The only public entry point besides the listeners.
     */
    public void refresh(){
        RepayRepository.getInstance().refresh(model, refreshCallback).subscribe(new LoggingSubscriber());
    }

}
