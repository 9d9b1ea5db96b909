/*
 * Lazily builds one Rx Scheduler that runs work on AppExecutor's WorkThread looper and shares it
 * process-wide. getScheduler goes through getInstance, which publishes the instance with a
 * compare-and-set instead of a lock.
 */
package com.zalvatix.common.scheduler;

import java.util.concurrent.atomic.AtomicReference;

import com.zalvatix.common.application.AppExecutor;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 统一的线程调度管理类
 */
public class SchedulerProvider {

    private final Scheduler scheduler;
    private static final AtomicReference<SchedulerProvider> instanceRef = new AtomicReference<>();

    private SchedulerProvider() {
        scheduler = AndroidSchedulers.from(AppExecutor.getLooper());
    }

    public static Scheduler getScheduler() {
        return getInstance().scheduler;
    }

    private static SchedulerProvider getInstance() {
        SchedulerProvider instance;
        do {
            instance = instanceRef.get();
            if (instance != null) {
                return instance;
            }

            instance = new SchedulerProvider();
        } while (!instanceRef.compareAndSet(null, instance));
        return instance;
    }
}
