/*
 * Request description for /FenQi/RepaySendMess/v1, with its URL built by HXUrlBuilder, holding
 * only the order number string.
 */
package com.zalvatix.xinpiao.repay.req;

import com.zalvatix.common.base.builder.HXUrlBuilder;
import com.zalvatix.common.http.builder.RequestBuilder;
import com.zalvatix.common.http.builder.URLBuilder;

@URLBuilder.Path(builder = HXUrlBuilder.class, url = "/FenQi/RepaySendMess/v1")
public class ReqRepaySendMessParam implements RequestBuilder {
    public String order_no;
}
