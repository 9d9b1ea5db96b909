package com.zalvatix.xinpiao.emer_contact.req;

import com.zalvatix.common.base.builder.HXUrlBuilder;
import com.zalvatix.common.http.builder.RequestBuilder;
import com.zalvatix.common.http.builder.URLBuilder;

/**
 * Loads the user's emergency contacts and the relation options.
 */
@URLBuilder.Path(url = "/FenQi/GetContact/v1", builder = HXUrlBuilder.class)
public class ReqGetContactParam implements RequestBuilder {
}
