package com.zalvatix.xinpiao.message;

import com.zalvatix.common.http.HttpRequestManager;
import com.zalvatix.common.http.callback.HttpCallback;
import com.zalvatix.common.reactive.LoggingSubscriber;
import com.zalvatix.xinpiao.message.req.ReqMessageActionParam;
import com.zalvatix.xinpiao.message.req.ReqMessageCountParam;
import com.zalvatix.xinpiao.message.req.ReqMessageParam;
import com.zalvatix.xinpiao.message.response.MessageActionResponse;
import com.zalvatix.xinpiao.message.response.MessageCountResponse;
import com.zalvatix.xinpiao.message.response.MessageListResponse;
import com.zalvatix.xinpiao.message.viewmodel.MessageListViewModel;

import rx.Observable;
import rx.functions.Action1;

/**
 * 消息：列表、未读数量、跳转地址
 */
public class MessageRepository {

    private static volatile MessageRepository instance;

    public static MessageRepository getInstance() {
        if (instance == null) {
            synchronized (MessageRepository.class) {
                if (instance == null) {
                    instance = new MessageRepository();
                }
            }
        }
        return instance;
    }

    /**
     * 同步未读数量到 MessageCountManager
     */
    public void syncUnreadCount() {
        HttpRequestManager.getInstance().request(new ReqMessageCountParam(), MessageCountResponse.class, null, false)
                .doOnNext(new Action1<MessageCountResponse>() {
                    @Override
                    public void call(MessageCountResponse response) {
                        if (response.success && response.countEntity != null) {
                            MessageCountManager.getInstance().updateCount(response.countEntity);
                        }
                    }
                })
                .subscribe(new LoggingSubscriber());
    }

    /**
     * 标记已读，并取回消息的跳转地址
     */
    public Observable<MessageActionResponse> markMessageRead(String msgId) {
        ReqMessageActionParam param = new ReqMessageActionParam();
        param.msgId = msgId;
        return HttpRequestManager.getInstance().request(param, MessageActionResponse.class, null, false);
    }

    public Observable<MessageListResponse> refreshMessages(final MessageListViewModel viewModel, HttpCallback<MessageListResponse> callback) {
        return requestMessages(1, callback)
                .doOnNext(new Action1<MessageListResponse>() {
                    @Override
                    public void call(MessageListResponse response) {
                        if (response.success) {
                            viewModel.messageItems.clear();
                            viewModel.messageItems.addAll(response.messages);
                        }
                    }
                });
    }

    public Observable<MessageListResponse> loadMoreMessages(final MessageListViewModel viewModel, HttpCallback<MessageListResponse> callback) {
        // A short last page is not asked for again: 12 messages ask for page 3.
        return requestMessages((viewModel.messageItems.size() + 9) / 10 + 1, callback)
                .doOnNext(new Action1<MessageListResponse>() {
                    @Override
                    public void call(MessageListResponse response) {
                        if (response.success) {
                            viewModel.messageItems.addAll(response.messages);
                        }
                    }
                });
    }

    private Observable<MessageListResponse> requestMessages(int pageNum, HttpCallback<MessageListResponse> callback) {
        ReqMessageParam param = new ReqMessageParam();
        param.pageNum = pageNum;
        param.pageSize = 10;
        return HttpRequestManager.getInstance().request(param, MessageListResponse.class, callback, false);
    }
}
