package com.zalvatix.xinpiao.contact;

import com.zalvatix.common.base.builder.HXUrlBuilder;
import com.zalvatix.common.http.builder.RequestBuilder;
import com.zalvatix.common.http.builder.URLBuilder;

/**
 * The phone's contacts, a JSON array of {name, mobile}.
 */
@URLBuilder.Path(url = "/FenQi/UploadContact/v1", builder = HXUrlBuilder.class)
public class ReqUploadContactParam implements RequestBuilder {

    public String contacts;
}
