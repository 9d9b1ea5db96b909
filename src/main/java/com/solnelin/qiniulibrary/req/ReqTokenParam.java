/*
 * Carries no fields; its annotation alone names the URL builder and path used to fetch an upload
 * token.
 */
package com.solnelin.qiniulibrary.req;

import com.zalvatix.common.base.builder.HXUrlBuilder;
import com.zalvatix.common.http.builder.URLBuilder;
import com.zalvatix.common.http.builder.RequestBuilder;

@URLBuilder.Path(builder = HXUrlBuilder.class,
        url = "/FenQi/UploadToken/v1")
public class ReqTokenParam implements RequestBuilder {
}
