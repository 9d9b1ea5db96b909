/*
 * Builds the request bodies for the two CA endpoints and hands them to HttpRequestManager together
 * with the expected result class. Each method fills in req_id only. The endpoint path comes from
 * the annotation on the request class, and the callback and token flag are passed through
 * unchanged.
 */
package com.solnelin.ca;

import com.zalvatix.common.http.HttpRequestManager;
import com.zalvatix.common.http.callback.HttpCallback;
import com.solnelin.ca.req.ReqCaAutomatic;
import com.solnelin.ca.req.ReqCaManual;
import com.solnelin.ca.response.AutoCaResult;
import com.solnelin.ca.response.ManualCaResult;

import rx.Observable;

class CaRequests {
    protected static Observable<AutoCaResult> requestAutomatic(String req_id, HttpCallback<AutoCaResult> callback,
                                                 boolean isMustHaveToken) {
        ReqCaAutomatic reqCaAutomatic = new ReqCaAutomatic();
        reqCaAutomatic.req_id = req_id;
        return HttpRequestManager.getInstance().request(reqCaAutomatic,
                AutoCaResult.class, callback, isMustHaveToken);
    }

    protected static Observable<ManualCaResult> requestManual(String req_id, HttpCallback<ManualCaResult> callback,
                                                 boolean isMustHaveToken) {
        // c_template_id is never set here, so it stays null.
        ReqCaManual reqCA = new ReqCaManual();
        reqCA.req_id = req_id;
        return HttpRequestManager.getInstance().request(reqCA,
                ManualCaResult.class, callback, isMustHaveToken);
    }
}
