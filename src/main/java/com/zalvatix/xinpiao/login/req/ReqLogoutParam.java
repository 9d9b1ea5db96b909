/*
 * Logout request with no fields, so its @URLBuilder.Path annotation, resolved through
 * HXUrlBuilder, is all that defines it.
 */
package com.zalvatix.xinpiao.login.req;

import com.zalvatix.common.base.builder.HXUrlBuilder;
import com.zalvatix.common.http.builder.URLBuilder;
import com.zalvatix.common.http.builder.RequestBuilder;

@URLBuilder.Path(builder = HXUrlBuilder.class, url = "/FenQi/Logout/v1")
public class ReqLogoutParam implements RequestBuilder {
}
