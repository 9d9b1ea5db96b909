/*
 * Request parameters for one page of a list, where page_no and page_size choose the page, sent to
 * the annotated path that HXUrlBuilder turns into a URL.
 */
package com.zalvatix.xinpiao.record.req;

import com.zalvatix.common.base.builder.HXUrlBuilder;
import com.zalvatix.common.http.builder.URLBuilder;
import com.zalvatix.common.http.builder.RequestBuilder;

@URLBuilder.Path(builder = HXUrlBuilder.class, url = "/FenQi/LoanList/v1")
public class RecordBorrowParam implements RequestBuilder {
    public int page_no;
    public int page_size;

}
