/*
 * Request description for /FenQi/RepayWithMess/v1, built through HXUrlBuilder, holding a data
 * string and a total amount kept as a string.
 */
package com.zalvatix.xinpiao.repay.req;

import com.zalvatix.common.base.builder.HXUrlBuilder;
import com.zalvatix.common.http.builder.RequestBuilder;
import com.zalvatix.common.http.builder.URLBuilder;

@URLBuilder.Path(builder = HXUrlBuilder.class, url = "/FenQi/RepayWithMess/v1")
public class ReqRepayOrderNoParam implements RequestBuilder {

    public String data;

    public String total_money;

}
