/*
 * Runs an Alipay payment off the main thread and hands the parsed outcome back on the main thread.
 * pay starts a new thread that blocks in PayTask.payV2, then posts a PayResult wrapping the raw
 * result map to the main looper, so PayCallback.onResult always runs on the UI thread. The manager
 * keeps no state, so concurrent pay calls each get their own thread and callback.
 */
package com.solnelin.alipaysdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.solnelin.alipaysdk.result.PayResult;

import java.util.Map;

public class AlipayManager {
    private static AlipayManager instance=null;
    private AlipayManager(){}

    /**
     * Lazily creates the single instance; the lock covers the null check so two threads cannot
     * both construct one.
     */
    public static AlipayManager getInstance(){
        synchronized(AlipayManager.class){
                if(instance==null) {
                    instance = new AlipayManager();
                }
        }
        return instance;
    }

    public void pay(final Activity activity, final String orderInfo, final PayCallback callback) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                final Map<String, String> result = alipay.payV2(orderInfo, true);

                // The callers show toasts and open screens: the result is handed over on the main thread
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(new PayResult(result));
                    }
                });

            }
        };

        // The payment runs on a background thread
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
