/*
 * Serves as a retryWhen function. While retries remain, a device bind error or an expired
 * timestamp error is replaced by a refresh call, and when that call emits, Rx subscribes to the
 * request again. Any other error, or one past the limit, passes through and ends the stream.
 */
package com.zalvatix.common.reactive;

import com.zalvatix.baseparam.BaseParamManager;
import com.zalvatix.common.base.error.DeviceBindException;
import com.zalvatix.common.base.error.TimestampExpiredException;
import com.zalvatix.util.Logger;

import rx.Observable;
import rx.functions.Func1;

/**
 * Retries a failed request after refreshing the device id or the server time.
 */
public class RetryHandler implements Func1<Observable<? extends Throwable>, Observable<?>> {
    private final int maxRetries;
    /**
     * The count is kept across every stream this instance handles, so reusing one handler shares
     * its limit.
     */
    private int retryCount = 0;

    public RetryHandler(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public Observable<?> handleErrors(Observable<? extends Throwable> observable) {

        return observable.flatMap(new Func1<Throwable, Observable<?>>() {
            public Observable<?> handleError(Throwable throwable) {
                // The count rises on every error, including other types. With maxRetries 1, the
                // first error tests 0 < 1 and may retry, and the second tests 1 < 1 and fails.
                if (retryCount++ < maxRetries) {

                    if (throwable instanceof DeviceBindException) {

                        return BaseParamManager.getInstance().fetchDeviceId();
                    }

                    if (throwable instanceof TimestampExpiredException) {
                        Logger.debug("HttpWork", "地址：ExpiredException");
                        return BaseParamManager.getInstance().fetchTime();
                    }

                }
                return Observable.error(throwable);
            }

            @Override
            public Observable<?> call(Throwable o) {
                return handleError(o);
            }
        });
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> o) {
        return handleErrors(o);
    }
}
