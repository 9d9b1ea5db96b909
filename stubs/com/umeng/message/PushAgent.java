/*
 * Stand-in for com.umeng.message.PushAgent of the Umeng push SDK, which is not served: one agent
 * per application; onAppStart() is where the SDK counts an app start, which has no receiver here.
 * register() gives the device a token it makes (the SDK gets one from its servers); deliver() is
 * where a message from the push servers arrives: it starts the service class the app set, with the
 * message JSON in the "body" extra, as the SDK does.
 */
package com.umeng.message;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class PushAgent {

    private static PushAgent instance;

    private Context context;
    private Class<? extends UmengMessageService> serviceClass;
    private String deviceToken;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void onAppStart() {
    }

    /**
     * Ignored in this stub; the SDK's setDebugMode switches its log output on or off.
     */
    public void setDebugMode(boolean debug) {
    }

    public void register(IUmengRegisterCallback callback) {
        if (deviceToken == null) {
            deviceToken = (UUID.randomUUID().toString() + UUID.randomUUID().toString()).replace("-", "").substring(0, 44);
        }
        // The callback runs at once on the caller's thread, whereas the SDK answers later, after
        // reaching its servers.
        callback.onSuccess(deviceToken);
    }

    public void setPushIntentServiceClass(Class<? extends UmengMessageService> serviceClass) {
        this.serviceClass = serviceClass;
    }

    /** A message from the push servers: handed to the app's service; dropped when none is set. */
    public void deliver(String body) {
        if (serviceClass != null) {
            context.startService(new Intent(context, serviceClass).putExtra("body", body));
        }
    }
}
