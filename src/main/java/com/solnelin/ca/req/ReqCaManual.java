/*
 * Request body for the manual CA endpoint, whose response carries a page address; CaRequests fills
 * in only req_id.
 */
package com.solnelin.ca.req;

import com.zalvatix.common.base.builder.HXUrlBuilder;
import com.zalvatix.common.http.builder.RequestBuilder;
import com.zalvatix.common.http.builder.URLBuilder;

@URLBuilder.Path(builder = HXUrlBuilder.class,url = "/FenQi/CaAuth/v1")
public class ReqCaManual implements RequestBuilder {
    public String req_id;
    public String c_template_id;
}
