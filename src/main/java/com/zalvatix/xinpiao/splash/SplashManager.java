/*
 * Lazily created singleton that forwards the splash requests to SplashHttpHelper, passing false
 * for isMustHaveToken in both methods.
 */
package com.zalvatix.xinpiao.splash;

import com.zalvatix.common.http.callback.HttpCallback;
import com.zalvatix.xinpiao.splash.entity.SplashResponse;
import com.zalvatix.xinpiao.splash.entity.StartUpLogEntity;

public class SplashManager {

    /**
     * volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile SplashManager instance;
    public static SplashManager getInstance() {
        if (instance == null) {
            synchronized (SplashManager.class) {
                if (instance == null) {
                    instance = new SplashManager();
                }
            }
        }
        return instance;
    }

    public rx.Observable<SplashResponse> setPushToken(String push_token, HttpCallback<SplashResponse> callback) {
        return SplashHttpHelper.setPushToken(push_token, callback, false);
    }

    public rx.Observable<StartUpLogEntity> requestStartUpLog() {
        // No callback is given; SplashActivity reads the outcome from the returned Observable.
        return SplashHttpHelper.requestStartUpLog(null, false);
    }
}
