/*
 * Reports a CA step's outcome: onResult on completion, onError with the server's code and message.
 */
package com.solnelin.ca;

public interface CaCallback {
    void onResult(boolean isSuccess);
    void onError(String errorCode, String errorMsg);
}
