/*
 * retryWhen handler that resubscribes the source after a fixed delay, up to a set number of times.
 * Each error from the source raises retryCount. While the count is at most maxRetries, a
 * delayMillis timer is emitted, which retryWhen takes as the signal to resubscribe. After that the
 * error itself is passed on, which ends the stream.
 */
package com.zalvatix.common.retry;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

public class RetryWithDelay implements Func1<Observable<? extends Throwable>, Observable<?>> {
    private final int maxRetries;
    private final int delayMillis;
    /**
     * Never reset, so an instance counts across its whole life; using one instance in a second
     * chain starts from the earlier count.
     */
    private int retryCount;

    public RetryWithDelay(int maxRetries, int delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }

    public Observable<?> buildRetry(Observable<? extends Throwable> attempts) {
        return attempts
                .flatMap(new Func1<Throwable, Observable<?>>() {
                    @Override
                    public Observable<?> call(Throwable throwable) {
                        // Pre-increment: with maxRetries 3, errors 1 to 3 get counts 1 to 3 and
                        // are retried, while error 4 gets count 4 and is passed on.
                        if (++retryCount <= maxRetries) {
                            return Observable.timer(delayMillis,
                                    TimeUnit.MILLISECONDS);
                        }

                        // Max retries hit. Just pass the error along.
                        return Observable.error(throwable);
                    }
                });
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> attempts) {
        return buildRetry(attempts);
    }
}
