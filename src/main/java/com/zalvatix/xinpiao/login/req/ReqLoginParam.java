/*
 * Login request parameters: the @URLBuilder.Path annotation ties the class to its endpoint through
 * HXUrlBuilder, and the public fields hold the values sent.
 */
package com.zalvatix.xinpiao.login.req;

import com.zalvatix.common.base.builder.HXUrlBuilder;
import com.zalvatix.common.http.builder.URLBuilder;
import com.zalvatix.common.http.builder.RequestBuilder;

@URLBuilder.Path(builder = HXUrlBuilder.class, url = "/FenQi/Login/v1")
public class ReqLoginParam implements RequestBuilder {
    public String mobile;
    public String passwd;
    /**
     * Preset to "1"; callers only need to fill mobile, passwd and loginIp.
     */
    public String deviceType = "1";
    public String loginIp;
}
