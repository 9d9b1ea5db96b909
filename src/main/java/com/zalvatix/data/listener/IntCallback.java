/*
 * Single-method listener that receives the integer code passed to CallbackDispatcher.dispatch.
 */
package com.zalvatix.data.listener;

public interface IntCallback {

    void onResult(int code);
}
