/*
 * Request parameters for one page of a list, where page_no and page_size pick the page, posted to
 * the annotated path whose URL HXUrlBuilder builds.
 */
package com.zalvatix.xinpiao.record.req;

import com.zalvatix.common.base.builder.HXUrlBuilder;
import com.zalvatix.common.http.builder.URLBuilder;
import com.zalvatix.common.http.builder.RequestBuilder;

@URLBuilder.Path(builder = HXUrlBuilder.class, url = "/FenQi/AccountDetails/v1")
public class RecordAccountParam implements RequestBuilder {
    public int page_no;
    public int page_size;

}
