/*
 * Request body for the automatic CA endpoint; the annotation supplies its path and URL builder.
 */
package com.solnelin.ca.req;

import com.zalvatix.common.base.builder.HXUrlBuilder;
import com.zalvatix.common.http.builder.RequestBuilder;
import com.zalvatix.common.http.builder.URLBuilder;

@URLBuilder.Path(builder = HXUrlBuilder.class, url = "/FenQi/AddAutoSignQueue/v1")
public class ReqCaAutomatic implements RequestBuilder {
    public String req_id;
}
