/*
 * Request for the push-token call. The annotation supplies its URL path and HXUrlBuilder, and
 * push_token carries the value set by SplashHttpHelper.setPushToken.
 */
package com.zalvatix.xinpiao.splash.req;

import com.zalvatix.common.base.builder.HXUrlBuilder;
import com.zalvatix.common.http.builder.RequestBuilder;
import com.zalvatix.common.http.builder.URLBuilder;

@URLBuilder.Path(builder = HXUrlBuilder.class,
        url = "/FenQi/ClientInfo/v1/type/set_push_token")
public class ReqSetPushToken implements RequestBuilder {

    public String push_token;
}
