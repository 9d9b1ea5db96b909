/*
 * Builds the request objects for the splash screen's two server calls, hands each to
 * HttpRequestManager and returns its Observable. The startup log call gathers app, device, network
 * and screen details when it is called, so each call reports the state at that moment. The push
 * token call sends only the token.
 */
package com.zalvatix.xinpiao.splash;

import com.zalvatix.common.application.AppExecutor;
import com.zalvatix.common.http.HttpRequestManager;
import com.zalvatix.common.http.NetworkUtils;
import com.zalvatix.common.http.callback.HttpCallback;
import com.zalvatix.common.utils.ScreenUtils;
import com.zalvatix.common.utils.context.ContextHolder;
import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.splash.entity.SplashResponse;
import com.zalvatix.xinpiao.splash.entity.StartUpLogEntity;
import com.zalvatix.xinpiao.splash.req.ReqSetPushToken;
import com.zalvatix.xinpiao.splash.req.ReqStartUpLogParam;

public class SplashHttpHelper {

    /**
     * callback and isMustHaveToken pass straight through to HttpRequestManager; SplashManager
     * calls this with a null callback and false.
     */
    public static rx.Observable<StartUpLogEntity> requestStartUpLog(HttpCallback<StartUpLogEntity> callback, boolean isMustHaveToken) {
        ReqStartUpLogParam param = new ReqStartUpLogParam();
        param.app_name = AppExecutor.getContext().getString(R.string.app_name);
        param.appId = "";
        param.client_type = "android";
        param.device_model = ContextHolder.getDeviceModel();
        param.last_version = ContextHolder.getVersionName();
        param.net_type = NetworkUtils.getNetType(AppExecutor.getContext());
        // Width and height are joined with "*", so 1080 and 1920 give "1080*1920".
        param.screen_size = ScreenUtils.getScreenWidth() + "*" + ScreenUtils.getScreenHeight();
        param.system_version = ContextHolder.getSystemVersion();
        //服务器接收的秒的时间戳
        param.time = (int) (System.currentTimeMillis() / 1000);

        // The time field set above is in whole seconds, because integer division drops the
        // milliseconds; for example, 12,345,678 ms becomes 12345.
        return HttpRequestManager.getInstance().request(param, StartUpLogEntity.class, callback, isMustHaveToken);
    }

    /**
     * Same pattern as requestStartUpLog, but with a one-field request.
     */
    public static rx.Observable<SplashResponse> setPushToken(String push_token, HttpCallback<SplashResponse> callback, boolean isMustHaveToken) {
        ReqSetPushToken param = new ReqSetPushToken();
        param.push_token = push_token;

        return HttpRequestManager.getInstance().request(param, SplashResponse.class, callback, isMustHaveToken);
    }
}
