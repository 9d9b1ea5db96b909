/*
 * Request for operating messages; the annotation supplies the path and URL builder, and the class
 * carries no fields.
 */
package com.zalvatix.xinpiao.main.req;

import com.zalvatix.common.base.builder.HXUrlBuilder;
import com.zalvatix.common.http.builder.URLBuilder;
import com.zalvatix.common.http.builder.RequestBuilder;

@URLBuilder.Path(
        builder = HXUrlBuilder.class,
        url = "/FenQi/Message/v1/type/operating"
)
public class ReqMainOperatingParam implements RequestBuilder {
}
