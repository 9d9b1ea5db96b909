/*
 * Request description for /FenQi/RepaySubmitMess/v1, with its URL built by HXUrlBuilder, pairing
 * an order number with a vcode string.
 */
package com.zalvatix.xinpiao.repay.req;

import com.zalvatix.common.base.builder.HXUrlBuilder;
import com.zalvatix.common.http.builder.RequestBuilder;
import com.zalvatix.common.http.builder.URLBuilder;

@URLBuilder.Path(builder = HXUrlBuilder.class, url = "/FenQi/RepaySubmitMess/v1")
public class ReqRepaySubmitMessParam implements RequestBuilder {
    public String order_no;
    public String vcode;
}
