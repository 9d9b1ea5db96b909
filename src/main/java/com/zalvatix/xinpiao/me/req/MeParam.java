package com.zalvatix.xinpiao.me.req;

import com.zalvatix.common.base.builder.HXUrlBuilder;
import com.zalvatix.common.http.builder.RequestBuilder;
import com.zalvatix.common.http.builder.URLBuilder;

/**
 * Saves the URL of the uploaded avatar as the user's photo.
 */
@URLBuilder.Path(builder = HXUrlBuilder.class, url = "/FenQi/UserPhoto/v1")
public class MeParam implements RequestBuilder {
    public String user_photo;
}
