package com.zalvatix.updatelibrary;

import com.zalvatix.common.http.HttpRequestManager;
import com.zalvatix.common.http.callback.HttpCallback;
import com.zalvatix.common.utils.context.ContextHolder;
import com.zalvatix.updatelibrary.response.UpdateResponse;
import com.zalvatix.updatelibrary.req.ReqUpdateParam;

public class UpdateRequest {

    public static rx.Observable<UpdateResponse> check(HttpCallback<UpdateResponse> callback, boolean isMustHaveToken) {
        ReqUpdateParam param = new ReqUpdateParam();
        param.versionCode = ContextHolder.getVersionCode();
        return HttpRequestManager.getInstance().request(param, UpdateResponse.class, callback, isMustHaveToken);
    }

}
