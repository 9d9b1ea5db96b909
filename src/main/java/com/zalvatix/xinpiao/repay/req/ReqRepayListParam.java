/*
 * Request description for /FenQi/RepayList/v1 whose URL HXUrlBuilder builds; like the pay-method
 * request, it declares no fields.
 */
package com.zalvatix.xinpiao.repay.req;

import com.zalvatix.common.base.builder.HXUrlBuilder;
import com.zalvatix.common.http.builder.RequestBuilder;
import com.zalvatix.common.http.builder.URLBuilder;

@URLBuilder.Path(builder = HXUrlBuilder.class, url = "/FenQi/RepayList/v1")
public class ReqRepayListParam implements RequestBuilder {
}
