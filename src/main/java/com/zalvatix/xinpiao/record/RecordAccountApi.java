/*
 * Fetches one page of account records. fetchAccountRecords fills a RecordAccountParam with the
 * page number and page size, then passes it to HttpRequestManager with AccountDataLoader as the
 * reply type, along with the caller's callback.
 */
package com.zalvatix.xinpiao.record;

import com.zalvatix.common.http.HttpRequestManager;
import com.zalvatix.common.http.callback.HttpCallback;
import com.zalvatix.xinpiao.record.loader.AccountDataLoader;
import com.zalvatix.xinpiao.record.req.RecordAccountParam;

import rx.Observable;

public class RecordAccountApi {

    /**
     * isMustHaveToken is passed through unchanged; the repositories always pass false.
     */
    public static Observable<AccountDataLoader> fetchAccountRecords(int page_no, int page_size, HttpCallback<AccountDataLoader> httpCallback, boolean isMustHaveToken) {
        RecordAccountParam param = new RecordAccountParam();
        param.page_no = page_no;
        param.page_size = page_size;
        return HttpRequestManager.getInstance().request(param, AccountDataLoader.class, httpCallback, isMustHaveToken);
    }
}
