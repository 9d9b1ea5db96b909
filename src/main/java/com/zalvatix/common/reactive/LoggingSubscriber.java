package com.zalvatix.common.reactive;

import com.zalvatix.util.Logger;

import rx.f_2;

/**
 * <p/> Logging class -> useful for debugging
 */
public class LoggingSubscriber extends f_2 {
    /**
     * Each callback logs only its event name, never the error or the value.
     */
    @Override
    public void a() {
        Logger.debug("HttpWork","onCompleted");
    }

    @Override
    public void a(Throwable throwable) {
        Logger.debug("HttpWork","onError");
    }

    @Override
    public void a(Object object) {
        Logger.debug("HttpWork","onNext");
    }
}
