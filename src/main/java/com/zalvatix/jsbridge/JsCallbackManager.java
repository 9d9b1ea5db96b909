/*
 * Process-wide registry that maps a bridge method name to a BridgeCallback. invokeCallback
 * serializes a MsgEntity to JSON and hands it to the callback registered under that name.
 * Registering the same name again replaces the earlier callback, and empty names or null callbacks
 * are ignored.
 */
package com.zalvatix.jsbridge;

import android.text.TextUtils;

import com.zalvatix.common.utils.JsonUtils;
import com.zalvatix.jsbridge.entity.MsgEntity;
import com.zalvatix.jsbridge.jsbridge.BridgeCallback;

import java.util.HashMap;

public class JsCallbackManager {

    private static JsCallbackManager instance = null;
    private HashMap<String, BridgeCallback> callbacks;

    public static JsCallbackManager getInstance() {
        // The lock is taken on every call, not just the first, so creation and later reads stay
        // ordered.
        synchronized (JsCallbackManager.class) {
            if (instance == null) {
                instance = new JsCallbackManager();
            }
        }
        return instance;
    }

    private JsCallbackManager() {
        callbacks = new HashMap<>();
    }

    private BridgeCallback getCallback(String method) {
        return !TextUtils.isEmpty(method) ? callbacks.get(method) : null;
    }

    public void invokeCallback(String method, MsgEntity data) {
        if (!TextUtils.isEmpty(method) && getCallback(method)!=null){
            getCallback(method).onCallback(JsonUtils.toJson(data));
            // Removing the entry after the call makes each registration fire once; a second invoke
            // for the same name does nothing until it is registered again.
            callbacks.remove(method);
        }
    }

    public void registerCallback(String method, BridgeCallback callback) {
        if (!TextUtils.isEmpty(method) && callback!=null){
            callbacks.put(method, callback);
        }
    }

    /**
     * Drops every pending callback at once, whichever page registered it.
     */
    public void clearCallbacks(){
        callbacks.clear();
    }
}
