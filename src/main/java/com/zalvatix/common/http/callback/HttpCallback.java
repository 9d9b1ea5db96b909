/*
 * Optional listener with empty defaults, so a subclass overrides only the outcome it needs;
 * RequestExecutor calls exactly one of the two for each emitted result.
 */
package com.zalvatix.common.http.callback;

/**
 * What a request reports back, on the main thread, before its result is emitted.
 */
public abstract class HttpCallback<T> {

    public void onSuccess(T result) {
    }

    /**
     * A failure the backend answered with its code and message, or a transport failure.
     */
    public void onFailure(String code, String msg) {
    }
}
