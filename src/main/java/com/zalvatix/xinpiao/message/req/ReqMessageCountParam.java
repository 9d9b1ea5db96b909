/*
 * Carries no fields, so the count request is defined only by its annotated path, resolved through
 * HXUrlBuilder like the other message requests.
 */
package com.zalvatix.xinpiao.message.req;

import com.zalvatix.common.base.builder.HXUrlBuilder;
import com.zalvatix.common.http.builder.RequestBuilder;
import com.zalvatix.common.http.builder.URLBuilder;

/**
 * 消息数量请求参数
 */

@URLBuilder.Path(
        builder = HXUrlBuilder.class,
        url = "/FenQi/Message/v1/type/count")
public class ReqMessageCountParam implements RequestBuilder {


    public ReqMessageCountParam() {

    }
}
