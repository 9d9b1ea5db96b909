/*
 * Holds one lazily created JsBridgeManager in a static field. getInstance and release share one
 * lock, and after release the next getInstance builds a fresh object.
 */
package com.zalvatix.jsbridge.manager;

/**
 * The bridge's process-wide instance; release() drops it when a browser screen goes away.
 */
public class JsBridgeManager {

    private static JsBridgeManager instance;

    public static synchronized JsBridgeManager getInstance() {
        if (instance == null) {
            instance = new JsBridgeManager();
        }
        return instance;
    }

    public synchronized void release() {
        instance = null;
    }
}
