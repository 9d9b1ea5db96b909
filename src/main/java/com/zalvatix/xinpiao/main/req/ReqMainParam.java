/*
 * Request for the main screen data; the annotation supplies the path and URL builder, and the
 * class carries no fields.
 */
package com.zalvatix.xinpiao.main.req;

import com.zalvatix.common.base.builder.HXUrlBuilder;
import com.zalvatix.common.http.builder.URLBuilder;
import com.zalvatix.common.http.builder.RequestBuilder;

@URLBuilder.Path(
        builder = HXUrlBuilder.class,
        url = "/FenQi/Main/v1"
)
public class ReqMainParam implements RequestBuilder {
}
