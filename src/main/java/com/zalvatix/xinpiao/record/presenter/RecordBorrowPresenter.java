/*
 * Presenter for the borrow record list. Pull-to-refresh and load-more go to the borrow record
 * repository with the list view model, and their callbacks end the refresh layout's spinner or set
 * its empty state from the loaded count. Failures show the server message as a toast. Tapping a
 * row opens that order's detail page in the in-app browser.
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
import com.zalvatix.config.WebUrls;
import com.zalvatix.jsbridge.BrowserActivity;
import com.zalvatix.xinpiao.binding.FragmentRecordBorrowBinding;
import com.zalvatix.xinpiao.record.RecordBorrowRepository;
import com.zalvatix.xinpiao.record.viewmodel.BorrowItemsViewModel;
import com.zalvatix.xinpiao.record.loader.BorrowDataLoader;

/**
 * 借款记录列表
 */

public class RecordBorrowPresenter {

    private Context context;
    private FragmentRecordBorrowBinding view;      //页面的数据绑定对象
    private BorrowItemsViewModel model;

    public RecordBorrowPresenter(FragmentRecordBorrowBinding view, BorrowItemsViewModel model) {
        context = AppExecutor.getContext();
        this.view = view;
        this.model = model;
    }

    /**
     * RecordBorrowPresenter.this.view is required because the click's View parameter hides the
     * binding field; the page is opened from the binding root's context. The URL is loanDetailUrl
     * followed by the unique id of the item at the clicked position in model.borrowItems, so the
     * position must index that list.
     */
    public RecyclerItemClickListener itemClickListener = new RecyclerItemClickListener(context, new RecyclerItemClickListener.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {//点击条目跳转h5订单详情页面
            BrowserActivity.openWebPage(RecordBorrowPresenter.this.view.getRoot().getContext(), "订单详情", WebUrls.loanDetailUrl
                    + model.borrowItems.get(position).getUnique_id());
        }

        // Long presses do nothing.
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
     * Both outcomes stop the load-more spinner. The loaded page reaches the list through the
     * repository and view model, not through this callback.
     */
    private HttpCallback<BorrowDataLoader> loadMoreCallback = new HttpCallback<BorrowDataLoader>() {
        @Override
        public void onSuccess(BorrowDataLoader loader) {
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
     * A successful refresh reports the size of the loader's borrow list to the layout's empty
     * state. A failure only marks the refresh complete and shows the message.
     */
    private HttpCallback<BorrowDataLoader> refreshCallback =  new HttpCallback<BorrowDataLoader>() {
        @Override
        public void onSuccess(BorrowDataLoader loader) {
            view.refreshLayout.updateEmptyState(loader.borrowList.size());
        }

        @Override
        public void onFailure(String code, String message) {
            view.refreshLayout.refreshComplete();
            ToastUtils.show(AppExecutor.getContext(), message);
        }
    };

    private void loadMore(){
        RecordBorrowRepository.getInstance().loadMore(model, loadMoreCallback).subscribe(new LoggingSubscriber());
    }

    /**
     * Public, so a refresh can be started from outside as well as by the pull gesture through
     * refreshListener. The repository result is subscribed with a LoggingSubscriber.
     */
    public void refresh(){
        RecordBorrowRepository.getInstance().refresh(model, refreshCallback).subscribe(new LoggingSubscriber());
    }
}
