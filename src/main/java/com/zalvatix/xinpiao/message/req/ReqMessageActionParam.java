/*
 * Parameters for looking up a message's target URL: the URLBuilder.Path annotation ties the class
 * to its endpoint through HXUrlBuilder, and msgId identifies the message.
 */
package com.zalvatix.xinpiao.message.req;

import com.zalvatix.common.base.builder.HXUrlBuilder;
import com.zalvatix.common.http.builder.RequestBuilder;
import com.zalvatix.common.http.builder.URLBuilder;

/**
 * 消息跳转地址请求参数
 */

@URLBuilder.Path(
        builder = HXUrlBuilder.class,
        url = "/FenQi/Message/v1/type/url")
public class ReqMessageActionParam implements RequestBuilder {
    //消息 id
    public String msgId;
    public String raw;


    public ReqMessageActionParam() {

    }
}
