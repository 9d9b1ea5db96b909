/*
 * A one-method callback that carries a JSON reply back.
 */
package com.zalvatix.jsbridge.jsbridge;

/**
 * Hands a reply (JSON text) to the page's callback of one call.
 */
public interface BridgeCallback {

    void onCallback(String json);
}
