/*
 * Turns user actions on the message list into repository calls. A tap marks the tapped message
 * read and may open the link the response carries. Pull-down and load-more pass the shared
 * MessageListViewModel to the repository, which fills it, and they report back through the two
 * HttpCallback fields. Those callbacks only settle the refresh layout and show errors. The binding
 * and view model are the same instances the activity bound.
 */
package com.zalvatix.xinpiao.message.list;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.zalvatix.common.application.AppExecutor;
import com.zalvatix.common.http.callback.HttpCallback;
import com.zalvatix.common.reactive.LoggingSubscriber;
import com.zalvatix.common.utils.ToastUtils;
import com.zalvatix.xinpiao.binding.ActivityMessageBinding;
import com.zalvatix.xinpiao.message.MessageRepository;
import com.zalvatix.xinpiao.message.response.MessageActionResponse;
import com.zalvatix.xinpiao.message.response.MessageListResponse;
import com.zalvatix.xinpiao.message.viewmodel.MessageListViewModel;

import rx.functions.Action1;

/**
 * 消息列表presenter; ActivityMessageBinding hands loadMoreListener to load-more and
 * refreshListener to pull-down, as on the orders screen.
 */
public class MessageListPresenter {

    private ActivityMessageBinding binding;
    private MessageListViewModel viewModel;

    public MessageListPresenter(ActivityMessageBinding binding, MessageListViewModel viewModel) {
        this.binding = binding;
        this.viewModel = viewModel;
    }

    /**
     * 点击消息：取回跳转地址（同时标记已读），打开它，再同步未读数量
     */
    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
            // position indexes viewModel.messageItems directly, so the adapter's rows must line up
            // one-to-one with that list.
            MessageRepository.getInstance().markMessageRead(viewModel.messageItems.get(position).mid)
                    .doOnNext(new Action1<MessageActionResponse>() {
                        @Override
                        public void call(MessageActionResponse response) {
                            if (response.success && !TextUtils.isEmpty(response.url)) {
                                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(response.url)));
                            }
                            // Runs whether or not the response succeeded or carried a link.
                            MessageRepository.getInstance().syncUnreadCount();
                        }
                    })
                    .subscribe(new LoggingSubscriber());
        }
    };

    /**
     * 加载下一页消息
     */
    public CanRefreshLayout.OnLoadMoreListener loadMoreListener = new CanRefreshLayout.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // loadMoreCallback is read when this runs, not when the listener is built, so its
            // later declaration leaves no null here.
            MessageRepository.getInstance().loadMoreMessages(viewModel, loadMoreCallback)
                    .subscribe(new LoggingSubscriber());
        }
    };

    //加载下一页回调
    private HttpCallback<MessageListResponse> loadMoreCallback = new HttpCallback<MessageListResponse>() {
        @Override
        public void onSuccess(MessageListResponse response) {
            // Both branches end the load-more state so the footer does not stay spinning; failure
            // also toasts the server message using the app context.
            binding.refreshLayout.loadMoreComplete();
        }

        @Override
        public void onFailure(String code, String message) {
            binding.refreshLayout.loadMoreComplete();
            ToastUtils.show(AppExecutor.getContext(), message);
        }
    };

    /**
     * 重新加载第一页消息
     */
    public CanRefreshLayout.OnRefreshListener refreshListener = new CanRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            MessageRepository.getInstance().refreshMessages(viewModel, refreshCallback)
                    .subscribe(new LoggingSubscriber());
        }
    };

    //重新加载第一页回调
    private HttpCallback<MessageListResponse> refreshCallback = new HttpCallback<MessageListResponse>() {
        @Override
        public void onSuccess(MessageListResponse response) {
            // The message count decides the empty state; response.messages must be non-null here.
            binding.refreshLayout.updateEmptyState(response.messages.size());
        }

        @Override
        public void onFailure(String code, String message) {
            // Failure ends the refresh and toasts the message, leaving the list as it was.
            binding.refreshLayout.refreshComplete();
            ToastUtils.show(AppExecutor.getContext(), message);
        }
    };
}
