/*
 * Request for the startup log call, with its path and URL builder taken from the annotation.
 * SplashHttpHelper.requestStartUpLog fills most of these fields from the app, device, network and
 * screen at send time.
 */
package com.zalvatix.xinpiao.splash.req;

import com.zalvatix.common.base.builder.HXUrlBuilder;
import com.zalvatix.common.http.builder.RequestBuilder;
import com.zalvatix.common.http.builder.URLBuilder;

@URLBuilder.Path(builder = HXUrlBuilder.class,
        url = "/FenQi/ClientInfo/v1/type/set_startup_log")
public class ReqStartUpLogParam implements RequestBuilder {

    public String app_name;
    public String appId;
    public String client_type;
    public String device_model;
    public String first_channel;
    public String first_version;
    public String last_channel;
    public String last_version;
    public String net_type;
    public String screen_size;
    public String system_name;
    public String system_version;
    /**
     * Epoch time in whole seconds, not milliseconds.
     */
    public int time;
}
