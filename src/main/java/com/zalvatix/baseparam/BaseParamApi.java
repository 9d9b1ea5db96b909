/*
 * Builds the device-id and server-time requests and hands each to the shared HttpRequestManager
 * with the response class to parse into and the caller's callback. It returns that manager's
 * Observable unchanged.
 */
package com.zalvatix.baseparam;

import com.zalvatix.baseparam.req.ReqDeviceIdParam;
import com.zalvatix.baseparam.req.ReqTimeParam;
import com.zalvatix.baseparam.response.DeviceIdResponse;
import com.zalvatix.baseparam.response.TimeResponse;
import com.zalvatix.common.http.HttpRequestManager;
import com.zalvatix.common.http.callback.HttpCallback;

import rx.Observable;

public class BaseParamApi {

    /**
     * isMustHaveToken is passed through unchanged; every caller in BaseParamManager passes false.
     */
    public static Observable<DeviceIdResponse> requestDeviceId(HttpCallback<DeviceIdResponse> httpCallback, boolean isMustHaveToken) {
        ReqDeviceIdParam deviceIdParam = new ReqDeviceIdParam();
        // ReqDeviceIdParam has no fields, so its class and its Path annotation are all the request
        // carries.
        return HttpRequestManager.getInstance().request(deviceIdParam, DeviceIdResponse.class, httpCallback, isMustHaveToken);
    }

    /**
     * Same shape as requestDeviceId, but the response is parsed into TimeResponse.
     */
    public static Observable<TimeResponse> requestTime(HttpCallback<TimeResponse> httpCallback, boolean isMustHaveToken) {
        ReqTimeParam timeParam = new ReqTimeParam();
        return HttpRequestManager.getInstance().request(timeParam, TimeResponse.class, httpCallback, isMustHaveToken);
    }

}
