/*
 * Unchecked exception with a fixed message saying the timestamp has expired.
 */
package com.zalvatix.common.base.error;

public class TimestampExpiredException extends RuntimeException {

    public TimestampExpiredException() {
        super("时间戳过期");
    }
}
