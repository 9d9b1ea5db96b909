/*
 * Logs each Rx event under the HttpWork tag. It ignores the emitted value and the throwable, so it
 * records only that an event happened.
 */
package com.zalvatix.common.reactive;

import com.zalvatix.util.Logger;

import rx.Subscriber;

/**
 * <p/> Logging class -> useful for debugging
 */
public class LoggingSubscriber extends Subscriber {
    @Override
    public void onCompleted() {
        Logger.debug("HttpWork","onCompleted");
    }

    @Override
    public void onError(Throwable throwable) {
        Logger.debug("HttpWork","onError");
    }

    @Override
    public void onNext(Object object) {
        Logger.debug("HttpWork","onNext");
    }
}
