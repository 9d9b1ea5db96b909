/*
 * Describes the device-id request. It has no fields, so the Path annotation naming the endpoint
 * and URL builder is all it supplies.
 */
package com.zalvatix.baseparam.req;

import com.zalvatix.common.base.builder.HXUrlBuilder;
import com.zalvatix.common.http.builder.URLBuilder;
import com.zalvatix.common.http.builder.RequestBuilder;

@URLBuilder.Path(builder = HXUrlBuilder.class,
        url = "/FenQi/Device/v1")
public class ReqDeviceIdParam implements RequestBuilder {

    public ReqDeviceIdParam() {
    }
}
