/*
 * Keeps base parameters from the server, the device id and the server time, in DataStore.
 * fetchTime and fetchDeviceId wrap the BaseParamApi observables with a doOnNext that saves values
 * only when the response reports success, and they leave subscribing to the caller. syncDeviceInfo
 * subscribes by itself: it turns an unsuccessful response into an error, retries with a delay and
 * drops the final failure. The two callback fields are shared by every request of their kind that
 * goes through this manager.
 */
package com.zalvatix.baseparam;

import com.zalvatix.baseparam.response.DeviceIdResponse;
import com.zalvatix.baseparam.response.TimeResponse;
import com.zalvatix.common.application.AppExecutor;
import com.zalvatix.common.http.callback.HttpCallback;
import com.zalvatix.common.retry.NoResultException;
import com.zalvatix.common.retry.RetryWithDelay;
import com.zalvatix.common.utils.ToastUtils;
import com.zalvatix.config.ServerUrls;
import com.zalvatix.data.DataStore;

import rx.Observable;
import rx.functions.Action1;

/**
 * 从服务端得到的一些参数的管理类.
 */
public class BaseParamManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile BaseParamManager instance;

    /**
     * Passed to every device-id request made here. Only a failure does anything: it toasts the
     * server message using the application context that BaseApplication stores in onCreate.
     */
    private HttpCallback<DeviceIdResponse> deviceIdCallback = new HttpCallback<DeviceIdResponse>() {

        @Override
        public void onSuccess(DeviceIdResponse data) {

        }

        @Override
        public void onFailure(String code, String message) {
            ToastUtils.show(AppExecutor.getContext(), message);
        }

    };

    /**
     * Passed to every time request. Both outcomes are ignored here, so results are handled only in
     * fetchTime's doOnNext.
     */
    private HttpCallback<TimeResponse> timeCallback = new HttpCallback<TimeResponse>() {

        @Override
        public void onSuccess(TimeResponse data) {

        }

        @Override
        public void onFailure(String code, String message) {

        }
    };

    /**
     * The unsynchronized check skips the lock once the instance exists. The second check inside
     * the lock stops two threads that both saw null from creating two instances.
     */
    public static BaseParamManager getInstance() {
        if (instance == null) {
            synchronized (BaseParamManager.class) {
                if (instance == null) {
                    instance = new BaseParamManager();
                }
            }
        }
        return instance;
    }

    public void saveDeviceId(String deviceId) {
        DataStore.getInstance().setDeviceId(deviceId);
    }

    /**
     * On a successful response it stores the server time and the current hosts, then passes the
     * response on unchanged. Unsuccessful responses pass through without saving anything.
     */
    public Observable<TimeResponse> fetchTime() {
        return BaseParamApi.requestTime(timeCallback, false)
                .doOnNext(new Action1<TimeResponse>() {
                    @Override
                    public void call(TimeResponse timeResponse) {
                        if (timeResponse.success) {
                            saveTime(timeResponse.getTime());
                            // The hosts written are the current static values of
                            // ServerUrls.apiHost and ServerUrls.xpHost, not anything read from the
                            // response.
                            DataStore.getInstance().setHosts(
                                    ServerUrls.apiHost, ServerUrls.xpHost);
                        }
                    }
                });
    }

    public void saveTime(String time) {
        DataStore.getInstance().setTime(time);
    }

    /**
     * Subscribes by itself, so callers get no result or error back. A new RetryWithDelay is built
     * on each call, so every sync starts with a fresh retry count.
     */
    public void syncDeviceInfo() {
        BaseParamApi.requestDeviceId(deviceIdCallback, false)
                .doOnNext(new Action1<DeviceIdResponse>() {
                    @Override
                    public void call(DeviceIdResponse deviceIdResponse) {
                        // Throwing here turns an unsuccessful response into an error, so retryWhen
                        // retries it the same way as a network failure.
                        if (!deviceIdResponse.success) {
                            throw new NoResultException("NoResultException");
                        }
                    }
                })
                .retryWhen(new RetryWithDelay(3, 3000))
                .subscribe(new Action1<DeviceIdResponse>() {
                    @Override
                    public void call(DeviceIdResponse deviceIdResponse) {
                        // Runs only for a successful response, because failures were turned into
                        // errors above.
                        saveTime(deviceIdResponse.device.time);
                        saveDeviceId(deviceIdResponse.device.device_id);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // ignore error
                    }
                });
    }

    /**
     * Like syncDeviceInfo but with no retry and no subscription. It saves the time and device id
     * only on success and leaves failures and subscribing to the caller.
     */
    public Observable<DeviceIdResponse> fetchDeviceId() {
        return BaseParamApi.requestDeviceId(deviceIdCallback, false)
                .doOnNext(new Action1<DeviceIdResponse>() {
                    @Override
                    public void call(DeviceIdResponse deviceIdResponse) {
                        if (deviceIdResponse.success) {
                            saveTime(deviceIdResponse.device.time);
                            saveDeviceId(deviceIdResponse.device.device_id);
                        }
                    }
                });
    }
}
