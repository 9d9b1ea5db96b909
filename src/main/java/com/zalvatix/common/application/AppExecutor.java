/*
 * Process-wide holders for the application Context, a foreground flag and two Handlers. The static
 * initializer starts one HandlerThread named WorkThread on first use of the class, so post runs
 * tasks one at a time on that thread. postDelayed runs tasks on the main thread instead. getLooper
 * exposes the worker's looper, which SchedulerProvider wraps as an Rx scheduler.
 */
package com.zalvatix.common.application;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class AppExecutor {

    /**
     * Set true in the base activities' onResume and false in their onPause.
     */
    private static boolean foreground;

    private static Looper looper;
    private static Context context;

    private static Handler workHandler;
    private static Handler mainHandler;

    static {
        HandlerThread handlerThread = new HandlerThread("WorkThread");
        handlerThread.start();
        // HandlerThread.getLooper waits until the new thread has prepared its looper, so
        // workHandler is never built on a null looper.
        looper = handlerThread.getLooper();
        workHandler = new Handler(looper);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static Looper getLooper() {
        return looper;
    }

    /**
     * Set in BaseApplication.onCreate; getContext returns null before that.
     */
    public static void setContext(Context context) {
        AppExecutor.context = context;
    }

    public static final void post(Runnable r) {
        workHandler.post(r);
    }

    public static final void postDelayed(Runnable r, long ms) {
        // Unlike post, delayed tasks run on the main thread, not on WorkThread.
        mainHandler.postDelayed(r, ms);
    }

    public static void setForeground(boolean foreground) {
        AppExecutor.foreground = foreground;
    }

    public static Context getContext() {
        return context;
    }
}
