package com.zalvatix.common.reactive;

import com.zalvatix.baseparam.BaseParamManager;
import com.zalvatix.common.base.error.DeviceBindException;
import com.zalvatix.common.base.error.TimestampExpiredException;

import rx.c.f;

/**
 * Retries a failed request after refreshing the device id or the server time.
 */
public class RetryHandler implements f {
    /**
     * retryCount is never reset, so one instance allows at most maxRetries retries over its whole
     * lifetime.
     */
    private final int maxRetries;
    private int retryCount = 0;

    public RetryHandler(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public rx.b_2<?> handleErrors(rx.b_2<? extends Throwable> observable) {

        return observable.c(new f() {
            public rx.b_2<?> handleError(Throwable throwable) {
                // Post-increment: with maxRetries 1, the first error sees 0 and may retry. The
                // second error sees 1 and falls through.
                if (retryCount++ < maxRetries) {

                    if (throwable instanceof DeviceBindException) {

                        // A device binding failure is answered by fetching the device id again.
                        return BaseParamManager.getInstance().fetchDeviceId();
                    }

                    if (throwable instanceof TimestampExpiredException) {
                        com.b.a.b_2.a("HttpWork", "地址：ExpiredException");
                        return BaseParamManager.getInstance().fetchTime();
                    }

                }
                // Reached for other error types, and for every error once the limit is used up.
                return rx.b_2.b(throwable);
            }

            @Override
            public Object call(Object o) {
                return handleError((Throwable) o);
            }
        });
    }

    @Override
    public Object call(Object o) {
        return handleErrors((rx.b_2) o);
    }
}
