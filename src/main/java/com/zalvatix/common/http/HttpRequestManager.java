package com.zalvatix.common.http;

import com.zalvatix.common.application.AppExecutor;
import com.zalvatix.common.http.builder.RequestBuilder;
import com.zalvatix.common.http.callback.HttpCallback;
import com.zalvatix.common.http.result.BaseResult;
import com.zalvatix.common.reactive.RetryHandler;

import rx.Observable;
import rx.functions.Action1;

public class HttpRequestManager {

    private static volatile HttpRequestManager instance;

    /**
     * Lazy singleton; volatile makes the double-checked creation publish a fully built instance.
     */
    public static HttpRequestManager getInstance() {

        if (instance == null) {
            synchronized (HttpRequestManager.class) {
                if (instance == null) {
                    instance = new HttpRequestManager();
                }
            }

        }

        return instance;

    }

    /**
     * Each call gets a new RetryHandler with limit 1. So every request retries at most once, and
     * only after a device binding or timestamp error. The failure that is left after it goes to
     * the callback once.
     */
    public <T extends BaseResult> Observable<T> request(RequestBuilder builder, Class<T> clazz, final HttpCallback<T> callback, boolean isMustHaveToken) {

        return RequestExecutor.getInstance(AppExecutor.getContext()).execute(builder, clazz, callback, isMustHaveToken)
                .retryWhen(new RetryHandler(1))//当请求有错误的时候会重试一次
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (callback != null) {
                            callback.onFailure("-1", "网络异常");
                        }
                    }
                });
    }
}
