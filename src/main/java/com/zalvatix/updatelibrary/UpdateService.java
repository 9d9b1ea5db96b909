package com.zalvatix.updatelibrary;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.zalvatix.common.reactive.LoggingSubscriber;

public class UpdateService extends IntentService {

    public UpdateService() {
        super("UpdateService");
    }

    public static void start(Context context) {
        context.startService(new Intent(context, UpdateService.class));
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        UpdateChecker.getInstance()
                .check(getApplication())
                .b(new LoggingSubscriber());
    }

}
