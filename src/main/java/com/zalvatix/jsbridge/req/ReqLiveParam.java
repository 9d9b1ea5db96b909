package com.zalvatix.jsbridge.req;

import com.zalvatix.common.base.builder.HXUrlBuilder;
import com.zalvatix.common.http.builder.URLBuilder;
import com.zalvatix.common.http.builder.RequestBuilder;

@URLBuilder.Path(builder = HXUrlBuilder.class, url = "/FenQi/FaceVerify/v1")
public class ReqLiveParam implements RequestBuilder {

    public String url;
}
