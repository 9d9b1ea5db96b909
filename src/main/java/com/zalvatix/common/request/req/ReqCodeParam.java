/*
 * Parameters of the SMS code request. Its public fields mobile and type become JSON keys of the
 * same names, sent to the path named in the annotation.
 */
package com.zalvatix.common.request.req;

import com.zalvatix.common.base.builder.HXUrlBuilder;
import com.zalvatix.common.http.builder.RequestBuilder;
import com.zalvatix.common.http.builder.URLBuilder;

@URLBuilder.Path(builder = HXUrlBuilder.class, url = "/FenQi/SmsCode/v1")
public class ReqCodeParam implements RequestBuilder {
    public String mobile;
    public String type;
}
