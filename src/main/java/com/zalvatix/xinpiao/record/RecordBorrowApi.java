/*
 * Fetches one page of borrow records. fetchBorrowRecords fills a RecordBorrowParam with the page
 * number and page size, then passes it to HttpRequestManager with BorrowDataLoader as the reply
 * type, along with the caller's callback.
 */
package com.zalvatix.xinpiao.record;

import com.zalvatix.common.http.HttpRequestManager;
import com.zalvatix.common.http.callback.HttpCallback;
import com.zalvatix.xinpiao.record.loader.BorrowDataLoader;
import com.zalvatix.xinpiao.record.req.RecordBorrowParam;

import rx.Observable;

public class RecordBorrowApi {

    /**
     * isMustHaveToken is passed through unchanged; the repositories always pass false.
     */
    public static Observable<BorrowDataLoader> fetchBorrowRecords(int page_no, int page_size, HttpCallback<BorrowDataLoader> httpCallback, boolean isMustHaveToken) {
        RecordBorrowParam param = new RecordBorrowParam();
        param.page_no = page_no;
        param.page_size = page_size;
        return HttpRequestManager.getInstance().request(param, BorrowDataLoader.class, httpCallback, isMustHaveToken);
    }
}
