/*
 * Describes the server-time request. The Path annotation supplies the endpoint and URL builder,
 * and the public time field keeps its default because the constructor leaves it unset.
 */
package com.zalvatix.baseparam.req;

import com.zalvatix.common.base.builder.HXUrlBuilder;
import com.zalvatix.common.http.builder.URLBuilder;
import com.zalvatix.common.http.builder.RequestBuilder;

@URLBuilder.Path(builder = HXUrlBuilder.class,
        url = "/FenQi/Time/v1")
public class ReqTimeParam implements RequestBuilder {

    public String time;

    public ReqTimeParam(){
    }
}
