/*
 * A one-method handler for one named call from the page.
 */
package com.zalvatix.jsbridge.jsbridge;

/**
 * Handles one named call of the page: its data (JSON text) and the callback for the reply.
 */
public interface BridgeHandler {

    void handle(String data, BridgeCallback callback);
}
