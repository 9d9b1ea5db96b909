/*
 * Wraps the avatar update request: puts the photo URL into a MeParam and hands it to
 * HttpRequestManager with the response type, callback and token flag, returning its Observable.
 */
package com.zalvatix.xinpiao.me;

import com.zalvatix.common.http.HttpRequestManager;
import com.zalvatix.common.http.callback.HttpCallback;
import com.zalvatix.xinpiao.me.req.MeParam;
import com.zalvatix.xinpiao.me.response.MeResponse;

import rx.Observable;

public class MeApi {
    public static Observable<MeResponse> uploadUserPhoto(String fileUrl,
                                                              HttpCallback<MeResponse> callback, boolean isMustHaveToken) {
        MeParam requester = new MeParam();
        requester.user_photo = fileUrl;
        return HttpRequestManager.getInstance().request(requester, MeResponse.class, callback, isMustHaveToken);
    }
}
