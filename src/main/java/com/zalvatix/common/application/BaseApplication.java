/*
 * Application entry point that stores the application Context in AppExecutor before anything else.
 * ContextHolder.init reads that context back from AppExecutor, so it must come after. The push
 * registrar is initialised last.
 */
package com.zalvatix.common.application;

import android.app.Application;

import com.zalvatix.common.utils.context.ContextHolder;
import com.zalvatix.xinpiao.push.PushRegistrar;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppExecutor.setContext(getApplicationContext());
        //初始化utils
        ContextHolder.init(AppExecutor.getContext());
        PushRegistrar.getInstance().init();
    }
}
