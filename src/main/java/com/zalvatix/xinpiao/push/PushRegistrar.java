/*
 * Sets up analytics and push through a lazily created singleton. init starts MobclickAgent with
 * the app key from the UMENG_APPKEY meta-data and the channel name. It then registers the device
 * with PushAgent on a scheduler from SchedulerProvider and sets MyPushIntentService as the handler
 * for incoming messages. A successful registration saves the token in preferences and uploads it
 * through SplashManager with retries. A failed registration saves an empty token. getDeviceToken
 * reads the saved value back.
 */
package com.zalvatix.xinpiao.push;

import com.zalvatix.common.application.AppExecutor;
import com.zalvatix.common.reactive.LoggingSubscriber;
import com.zalvatix.common.retry.NoResultException;
import com.zalvatix.common.retry.RetryWithDelay;
import com.zalvatix.common.scheduler.SchedulerProvider;
import com.zalvatix.common.utils.AppInfoUtils;
import com.zalvatix.util.Logger;
import com.zalvatix.util.PrefsHelper;
import com.zalvatix.xinpiao.splash.SplashManager;
import com.zalvatix.xinpiao.splash.entity.SplashResponse;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

public class PushRegistrar {

    public static final String TAG = PushRegistrar.class.getSimpleName();
    /**
     * volatile together with the double check in getInstance ensures every thread sees the same
     * fully built instance.
     */
    private static volatile PushRegistrar instance;
    /**
     * Set by saveDeviceToken from the registration callbacks. It is false until a registration
     * succeeds and becomes false again after a failure.
     */
    public boolean registered = false;

    public static PushRegistrar getInstance() {
        if (instance == null) {
            synchronized (PushRegistrar.class) {
                if (instance == null) {
                    instance = new PushRegistrar();
                }
            }
        }
        return instance;
    }

    private void prepareRegistration() {

    }

    private void registerDevice(PushAgent uMPushAgent) {
        uMPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                saveDeviceToken(true, deviceToken);
                Logger.debug("httpwork", "友盟注册成功" + deviceToken);
                uploadDeviceToken(deviceToken);
            }

            @Override
            public void onFailure(String code, String message) {
                // On failure the saved token becomes empty, so getDeviceToken returns "" just as
                // it does before any registration.
                saveDeviceToken(false, "");
            }
        });
    }

    public void uploadDeviceToken(String token) {
        SplashManager.getInstance().setPushToken(token, null)
                .doOnNext(new rx.functions.Action1<SplashResponse>() {
                    @Override
                    public void call(SplashResponse response) {
                        if (!response.success) {
                            // Turns an unsuccessful reply into an error so retryWhen sends the
                            // upload again. LoggingSubscriber receives whatever outcome remains
                            // after the retries.
                            throw new NoResultException("NoResultException");
                        }
                    }
                })
                .retryWhen(new RetryWithDelay(3, 3000))
                .subscribe(new LoggingSubscriber());
    }

    public void saveDeviceToken(boolean registered, String token) {
        this.registered = registered;
        PrefsHelper.putString("deviceToken", token);
    }

    public void init() {
        prepareRegistration();
        String channelName = AppInfoUtils.getChannel(AppExecutor.getContext());
        String appKey = AppInfoUtils.getMetaData(AppExecutor.getContext(), "UMENG_APPKEY");
        MobclickAgent.startWithConfigure(
                new MobclickAgent.UMAnalyticsConfig(AppExecutor.getContext(), appKey, channelName));
        final PushAgent uMPushAgent = PushAgent.getInstance(AppExecutor.getContext());
        uMPushAgent.setDebugMode(false);
        // Wraps the agent in an Observable only to run register on the scheduler given by
        // observeOn. The bare subscribe() is what starts it.
        rx.Observable.just(uMPushAgent)
            .observeOn(SchedulerProvider.getScheduler())
            .doOnNext(new rx.functions.Action1<PushAgent>() {
                @Override
                public void call(PushAgent pushAgent) {
                    registerDevice(pushAgent);
                }
            })
            .subscribe();

        uMPushAgent.setPushIntentServiceClass(MyPushIntentService.class);
    }

    public void reset() {

    }

    public String getDeviceToken() {
        // Returns "" when no token was ever saved or the last registration failed.
        return PrefsHelper.getString("deviceToken", "");
    }
}
