/*
 * Unchecked exception with a fixed message reporting a device binding failure.
 */
package com.zalvatix.common.base.error;

public class DeviceBindException extends RuntimeException {

    public DeviceBindException(){
        super("绑定设备异常");
    }

}
