/*
 * Request parameters for one page of a list, where page_no and page_size select the page, bound to
 * the annotated path that HXUrlBuilder builds into a URL.
 */
package com.zalvatix.xinpiao.record.req;

import com.zalvatix.common.base.builder.HXUrlBuilder;
import com.zalvatix.common.http.builder.URLBuilder;
import com.zalvatix.common.http.builder.RequestBuilder;

@URLBuilder.Path(builder = HXUrlBuilder.class, url = "/FenQi/RepayHistory/v1")
public class RecordRepayParam implements RequestBuilder {
    public int page_no;
    public int page_size;

}
