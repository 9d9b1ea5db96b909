package com.zalvatix.updatelibrary;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.zalvatix.common.reactive.LoggingSubscriber;

import java.lang.ref.WeakReference;

public class UpdateService extends IntentService {

    public UpdateService() {
        super("UpdateService");
    }

    // The update dialog needs an Activity's window, so the check shows it on the screen that started the service.
    private static WeakReference<Context> starter;

    public static void start(Context context) {
        starter = new WeakReference<>(context);
        context.startService(new Intent(context, UpdateService.class));
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        UpdateChecker.getInstance()
                .check(starter.get())
                .subscribe(new LoggingSubscriber());
    }

}
