/*
 * Request description for the /FenQi/RepayMethod/v1 path, with HXUrlBuilder building its URL; it
 * declares no fields.
 */
package com.zalvatix.xinpiao.repay.req;

import com.zalvatix.common.base.builder.HXUrlBuilder;
import com.zalvatix.common.http.builder.RequestBuilder;
import com.zalvatix.common.http.builder.URLBuilder;

@URLBuilder.Path(builder = HXUrlBuilder.class, url = "/FenQi/RepayMethod/v1")
public class ReqPayMethodParam implements RequestBuilder {

}
