/*
 * Request description for /Pay/AlipayResult/v1, outside the FenQi paths, with its URL built by
 * HXUrlBuilder, holding one data string.
 */
package com.zalvatix.xinpiao.repay.req;

import com.zalvatix.common.base.builder.HXUrlBuilder;
import com.zalvatix.common.http.builder.RequestBuilder;
import com.zalvatix.common.http.builder.URLBuilder;

@URLBuilder.Path(builder = HXUrlBuilder.class, url = "/Pay/AlipayResult/v1")
public class ReqSubmitAlipayResultParam implements RequestBuilder {
    public String data;
}
