/*
 * An Error, not an Exception; syncDeviceInfo throws it to force a retry.
 */
package com.zalvatix.common.retry;

public class NoResultException extends Error {

    public NoResultException() {
    }

    public NoResultException(String message) {
        super(message);
    }
}
