/*
 * Request parameters for a paged query. The @URLBuilder.Path annotation gives the path and the URL
 * builder class, and the two int fields carry the page size and page number.
 */
package com.zalvatix.xinpiao.orders.req;

import com.zalvatix.common.base.builder.HXUrlBuilder;
import com.zalvatix.common.http.builder.URLBuilder;
import com.zalvatix.common.http.builder.RequestBuilder;

@URLBuilder.Path(url = "/FenQi/GetApplyRecords/v1", builder = HXUrlBuilder.class)
public class MyOrderParam implements RequestBuilder {

    public int page_size; // 每页条数
    public int page_no; // page no

}
