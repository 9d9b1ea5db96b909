package com.zalvatix.updatelibrary.req;

import com.zalvatix.common.base.builder.HXUrlBuilder;
import com.zalvatix.common.http.builder.URLBuilder;
import com.zalvatix.common.http.builder.RequestBuilder;

@URLBuilder.Path(builder = HXUrlBuilder.class, url = "/FenQi/Version/v1")
public class ReqUpdateParam implements RequestBuilder {

    public int type = 2;
    public int versionCode;
}
