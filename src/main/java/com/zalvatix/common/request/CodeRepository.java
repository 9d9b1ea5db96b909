/*
 * Single entry point for asking the server to text a verification code: sendCode fills a
 * ReqCodeParam and hands it to HttpRequestManager.
 */
package com.zalvatix.common.request;

import com.zalvatix.common.http.HttpRequestManager;
import com.zalvatix.common.http.callback.HttpCallback;
import com.zalvatix.common.request.req.ReqCodeParam;
import com.zalvatix.common.request.response.CodeResponse;

import rx.Observable;

/**
 * 短信验证码
 */
public class CodeRepository {
    private static CodeRepository instance = null;

    private CodeRepository() {
    }

    public static CodeRepository getInstance() {
        // Locks on every call, not just the first, so the instance is built only once.
        synchronized (CodeRepository.class) {
            if (instance == null) {
                instance = new CodeRepository();
            }
        }
        return instance;
    }

    /**
     * type: "1" register, "2" reset password.
     */
    public Observable<CodeResponse> sendCode(String mobile, String type, HttpCallback<CodeResponse> httpCallback) {
        ReqCodeParam param = new ReqCodeParam();
        param.mobile = mobile;
        param.type = type;
        // Passes isMustHaveToken as false. CodeResponse keeps the default isCacheable, so this
        // answer is never written to the cache.
        return HttpRequestManager.getInstance().request(param, CodeResponse.class, httpCallback, false);
    }
}
