/*
 * Fetches one page of repayment records. fetchRepayRecords fills a RecordRepayParam with the page
 * number and page size, then passes it to HttpRequestManager with RepayDataLoader as the reply
 * type, along with the caller's callback.
 */
package com.zalvatix.xinpiao.record;

import com.zalvatix.common.http.HttpRequestManager;
import com.zalvatix.common.http.callback.HttpCallback;
import com.zalvatix.xinpiao.record.loader.RepayDataLoader;
import com.zalvatix.xinpiao.record.req.RecordRepayParam;

import rx.Observable;

public class RepayApi {

    /**
     * isMustHaveToken is passed through unchanged; the repository always passes false.
     */
    public static Observable<RepayDataLoader> fetchRepayRecords(int page_no, int page_size, HttpCallback<RepayDataLoader> httpCallback, boolean isMustHaveToken) {
        RecordRepayParam param = new RecordRepayParam();
        param.page_no = page_no;
        param.page_size = page_size;
        return HttpRequestManager.getInstance().request(param, RepayDataLoader.class, httpCallback, isMustHaveToken);
    }
}
