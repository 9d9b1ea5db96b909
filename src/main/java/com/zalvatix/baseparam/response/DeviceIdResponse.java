/*
 * Parses the device-id response by turning the whole JSON object back into a string and mapping it
 * onto DeviceEntity. time and device_id are therefore read from the top level of the object passed
 * to parseJson.
 */
package com.zalvatix.baseparam.response;

import com.zalvatix.baseparam.entity.DeviceEntity;
import com.zalvatix.common.base.loader.BaseJsonLoader;
import com.zalvatix.common.utils.JsonUtils;

import org.json.JSONObject;

public class DeviceIdResponse extends BaseJsonLoader {

    public DeviceEntity device;

    @Override
    public void parseJson(JSONObject jsonObject) {
        String json = jsonObject.toString();
        device = JsonUtils.fromJson(json, DeviceEntity.class);
    }
}
