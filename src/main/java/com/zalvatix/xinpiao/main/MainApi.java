/*
 * Static entry points that pair each home-screen request parameter class with its response class
 * and pass both, with the caller's callback and token flag, to HttpRequestManager, returning the
 * Observable it creates.
 */
package com.zalvatix.xinpiao.main;

import com.zalvatix.common.http.HttpRequestManager;
import com.zalvatix.common.http.callback.HttpCallback;
import com.zalvatix.xinpiao.main.data.MainResponse;
import com.zalvatix.xinpiao.main.data.OperatingResponse;
import com.zalvatix.xinpiao.main.req.ReqMainOperatingParam;
import com.zalvatix.xinpiao.main.req.ReqMainParam;

import rx.Observable;

public class MainApi {

    /**
     * Each call builds a fresh parameter object; isMustHaveToken is passed straight through.
     */
    public static Observable<MainResponse> requestMain(HttpCallback<MainResponse> callback, boolean isMustHaveToken) {
        ReqMainParam requestParams = new ReqMainParam();

        return HttpRequestManager.getInstance().request(requestParams,
                MainResponse.class, callback, isMustHaveToken);
    }

    public static Observable<OperatingResponse> requestOperating(HttpCallback<OperatingResponse> callback,
                                                                 boolean isMustHaveToken) {
        // Same flow as requestMain, using ReqMainOperatingParam and OperatingResponse.
        ReqMainOperatingParam requestParams = new ReqMainOperatingParam();

        return HttpRequestManager.getInstance().request(requestParams,
                OperatingResponse.class, callback, isMustHaveToken);
    }

}
