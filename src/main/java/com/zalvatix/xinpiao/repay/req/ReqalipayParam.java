/*
 * Request description for /FenQi/RepayAlipay/v1 via HXUrlBuilder; unlike ReqRepayOrderNoParam,
 * total_money here is a float rather than a string.
 */
package com.zalvatix.xinpiao.repay.req;

import com.zalvatix.common.base.builder.HXUrlBuilder;
import com.zalvatix.common.http.builder.RequestBuilder;
import com.zalvatix.common.http.builder.URLBuilder;

@URLBuilder.Path(builder = HXUrlBuilder.class, url = "/FenQi/RepayAlipay/v1")
public class ReqalipayParam implements RequestBuilder {
    public String data;
    public float total_money;
}
