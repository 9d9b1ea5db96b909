/*
 * Holds the time and device_id strings that DeviceIdResponse maps from the response JSON.
 */
package com.zalvatix.baseparam.entity;

import com.zalvatix.common.entity.IEntity;

public class DeviceEntity implements IEntity {

    public String time;
    public String device_id;

}
