/*
 * Request description for /FenQi/RepayCheckResult/v1, with its URL built by HXUrlBuilder, carrying
 * a single order number string.
 */
package com.zalvatix.xinpiao.repay.req;

import com.zalvatix.common.base.builder.HXUrlBuilder;
import com.zalvatix.common.http.builder.RequestBuilder;
import com.zalvatix.common.http.builder.URLBuilder;

@URLBuilder.Path(builder = HXUrlBuilder.class, url = "/FenQi/RepayCheckResult/v1")
public class ReqRepayCheckResultParam implements RequestBuilder {
    public String order_no;
}
