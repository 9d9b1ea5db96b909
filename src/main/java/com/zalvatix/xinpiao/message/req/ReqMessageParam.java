/*
 * Paging parameters for the message list endpoint; pageNum and pageSize both stay 0 until the
 * caller assigns them, since the constructor sets nothing.
 */
package com.zalvatix.xinpiao.message.req;

import com.zalvatix.common.base.builder.HXUrlBuilder;
import com.zalvatix.common.http.builder.RequestBuilder;
import com.zalvatix.common.http.builder.URLBuilder;

/**
 * 消息列表请求参数
 */

@URLBuilder.Path(
        builder = HXUrlBuilder.class,
        url = "/FenQi/Message/v1/type/listview")
public class ReqMessageParam implements RequestBuilder {
    public int pageNum;
    public int pageSize;


    public ReqMessageParam() {

    }
}
