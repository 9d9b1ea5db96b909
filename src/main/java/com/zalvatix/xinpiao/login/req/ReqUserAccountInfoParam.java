/*
 * Account-info request with no fields, so only its @URLBuilder.Path annotation, resolved through
 * HXUrlBuilder, decides what is requested.
 */
package com.zalvatix.xinpiao.login.req;

import com.zalvatix.common.base.builder.HXUrlBuilder;
import com.zalvatix.common.http.builder.URLBuilder;
import com.zalvatix.common.http.builder.RequestBuilder;

@URLBuilder.Path(builder = HXUrlBuilder.class, url = "/FenQi/UserAccountInfo/v1")
public class ReqUserAccountInfoParam implements RequestBuilder {
}
