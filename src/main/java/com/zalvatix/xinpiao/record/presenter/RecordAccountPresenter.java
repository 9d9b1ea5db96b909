/*
 * Presenter for the fund record list that exposes listeners for the layout to bind. It forwards
 * pull-to-refresh and load-more to the shared account record repository, together with the list
 * view model. Each request carries a callback that ends the spinner on the binding's refresh
 * layout, and on failure shows the server message as a toast. A successful refresh instead hands
 * the number of loaded items to the layout's empty state.
 */
package com.zalvatix.xinpiao.record.presenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener;
import com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener;
import com.zalvatix.common.application.AppExecutor;
import com.zalvatix.common.http.callback.HttpCallback;
import com.zalvatix.common.reactive.LoggingSubscriber;
import com.zalvatix.common.utils.ToastUtils;
import com.zalvatix.xinpiao.binding.FragmentRecordAccountBinding;
import com.zalvatix.xinpiao.record.RecordAccountRepository;
import com.zalvatix.xinpiao.record.viewmodel.AccountItemsViewModel;
import com.zalvatix.xinpiao.record.loader.AccountDataLoader;

/**
 * 资金记录列表presenter
 */

public class RecordAccountPresenter {
    private Context context;
    private FragmentRecordAccountBinding view;
    private AccountItemsViewModel model;

    public RecordAccountPresenter(FragmentRecordAccountBinding view, AccountItemsViewModel model) {
        context = AppExecutor.getContext();
        this.view = view;
        this.model = model;
    }

    /**
     * Intercept returns false and the other events are ignored, so every touch goes on to the list
     * rows unchanged.
     */
    public RecyclerView.OnItemTouchListener itemTouchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    };

    public OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            loadMore();
        }
    };

    /**
     * Both outcomes end the load-more spinner, so a failed page does not leave the footer
     * spinning. The returned loader is not read here.
     */
    private HttpCallback<AccountDataLoader> loadMoreCallback = new HttpCallback<AccountDataLoader>() {
        @Override
        public void onSuccess(AccountDataLoader loader) {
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
     * On success the layout gets the size of the loader's account list, which drives its empty
     * state. On failure only the refresh is marked complete.
     */
    private HttpCallback<AccountDataLoader> refreshCallback =  new HttpCallback<AccountDataLoader>() {
        @Override
        public void onSuccess(AccountDataLoader loader) {
            view.refreshLayout.updateEmptyState(loader.accountList.size());
        }

        @Override
        public void onFailure(String code, String message) {
            view.refreshLayout.refreshComplete();
            ToastUtils.show(AppExecutor.getContext(), message);
        }
    };

    /**
     * Reached only through loadMoreListener. The result of the repository call is subscribed with
     * a LoggingSubscriber, and the layout is changed only by loadMoreCallback.
     */
    private void loadMore(){
        RecordAccountRepository.getInstance().loadMore(model, loadMoreCallback).subscribe(new LoggingSubscriber());
    }

    /**
     * Public, unlike loadMore, so it can be called from outside as well as through
     * refreshListener.
     */
    public void refresh(){
        RecordAccountRepository.getInstance().refresh(model, refreshCallback).subscribe(new LoggingSubscriber());
    }

}
