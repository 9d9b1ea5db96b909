/*
 * Static wrappers that fill the parameter object for each repayment endpoint and hand it to the
 * shared HttpRequestManager. Each returns an rx Observable typed to that endpoint's response
 * class. Every call builds a fresh parameter object, so no state is shared between calls.
 * RepayService calls these with isMustHaveToken false and adds its own processing to some of the
 * returned streams.
 */
package com.zalvatix.xinpiao.repay;

import com.zalvatix.common.http.HttpRequestManager;
import com.zalvatix.common.http.callback.HttpCallback;
import com.zalvatix.common.utils.JsonUtils;
import com.zalvatix.util.Base64Util;
import com.zalvatix.xinpiao.repay.req.ReqPayMethodParam;
import com.zalvatix.xinpiao.repay.req.ReqRepayCheckResultParam;
import com.zalvatix.xinpiao.repay.req.ReqRepayListParam;
import com.zalvatix.xinpiao.repay.req.ReqRepayOrderNoParam;
import com.zalvatix.xinpiao.repay.req.ReqRepayResultParam;
import com.zalvatix.xinpiao.repay.req.ReqRepaySendMessParam;
import com.zalvatix.xinpiao.repay.req.ReqRepaySubmitMessParam;
import com.zalvatix.xinpiao.repay.req.ReqSubmitAlipayResultParam;
import com.zalvatix.xinpiao.repay.req.ReqalipayParam;
import com.zalvatix.xinpiao.repay.response.AlipayOrderResponse;
import com.zalvatix.xinpiao.repay.response.EmptyResponse;
import com.zalvatix.xinpiao.repay.response.OrderIdResponse;
import com.zalvatix.xinpiao.repay.response.OrderNoResponse;
import com.zalvatix.xinpiao.repay.response.PayMethodResponse;
import com.zalvatix.xinpiao.repay.response.RawJsonResponse;
import com.zalvatix.xinpiao.repay.response.RepayListResponse;
import com.zalvatix.xinpiao.repay.response.RepayResultResponse;
import com.zalvatix.xinpiao.repay.response.StatusResponse;

import java.util.List;

/**
 * Builds one request object per endpoint and sends it through HttpRequestManager.
 * isMustHaveToken is passed through unchanged.
 */
public class RepayRequests {


    /**
     * The list request carries no fields of its own; only the response type and token flag are
     * passed along.
     */
    public static rx.Observable<RepayListResponse> fetchRepayList(HttpCallback<RepayListResponse> callback, boolean isMustHaveToken) {
        ReqRepayListParam param = new ReqRepayListParam();
        return HttpRequestManager.getInstance().request(param, RepayListResponse.class, callback, isMustHaveToken);
    }

    public static rx.Observable<OrderIdResponse> sendRepayMessage(String orderNo, HttpCallback<OrderIdResponse> callback, boolean isMustHaveToken) {
        ReqRepaySendMessParam param = new ReqRepaySendMessParam();
        param.order_no = orderNo;
        return HttpRequestManager.getInstance().request(param, OrderIdResponse.class, callback, isMustHaveToken);
    }

    /**
     * Sends the order number and the entered code as two fields of one request.
     */
    public static rx.Observable<EmptyResponse> submitRepayMessage(String orderNo, String vcode, HttpCallback<EmptyResponse> callback, boolean isMustHaveToken) {
        ReqRepaySubmitMessParam param = new ReqRepaySubmitMessParam();
        param.order_no = orderNo;
        param.vcode = vcode;
        return HttpRequestManager.getInstance().request(param, EmptyResponse.class, callback, isMustHaveToken);
    }

    public static rx.Observable<OrderNoResponse> createRepayOrder(String repayAmount, List<String> idList, HttpCallback<OrderNoResponse> callback, boolean isMustHaveToken) {
        ReqRepayOrderNoParam param = new ReqRepayOrderNoParam();
        // The id list is serialised to JSON and then Base64-encoded into one string field. For
        // example, ids a and b first become the JSON array text ["a","b"] before encoding. The
        // amount is sent as the string it was given.
        param.data = Base64Util.encodeBase64(JsonUtils.toJson(idList));
        param.total_money = repayAmount;
        return HttpRequestManager.getInstance().request(param, OrderNoResponse.class, callback, isMustHaveToken);
    }

    public static rx.Observable<AlipayOrderResponse> createAlipayOrder(List<String> idList, String amount, HttpCallback<AlipayOrderResponse> callback, boolean isMustHaveToken) {
        ReqalipayParam param = new ReqalipayParam();
        // Uses the same JSON-then-Base64 encoding as createRepayOrder, so both endpoints receive
        // the ids in one format.
        param.data = Base64Util.encodeBase64(JsonUtils.toJson(idList));
        // Unlike createRepayOrder, the amount is parsed to a float here: "12.50" becomes 12.5f. A
        // null or non-numeric string throws before any request is built.
        param.total_money = Float.parseFloat(amount);
        return HttpRequestManager.getInstance().request(param, AlipayOrderResponse.class, callback, isMustHaveToken);
    }

    public static rx.Observable<PayMethodResponse> fetchPayMethod(HttpCallback<PayMethodResponse> callback, boolean isMustHaveToken) {
        ReqPayMethodParam param = new ReqPayMethodParam();
        return HttpRequestManager.getInstance().request(param, PayMethodResponse.class, callback, isMustHaveToken);
    }


    public static rx.Observable<StatusResponse> fetchCheckResult(String orderNo, HttpCallback<StatusResponse> callback, boolean isMustHaveToken) {
        ReqRepayCheckResultParam param = new ReqRepayCheckResultParam();
        param.order_no = orderNo;
        return HttpRequestManager.getInstance().request(param, StatusResponse.class, callback, isMustHaveToken);
    }

    public static rx.Observable<RepayResultResponse> fetchRepayResult(String orderNo, HttpCallback<RepayResultResponse> callback, boolean isMustHaveToken) {
        ReqRepayResultParam param = new ReqRepayResultParam();
        param.order_no = orderNo;
        return HttpRequestManager.getInstance().request(param, RepayResultResponse.class, callback, isMustHaveToken);
    }

    public static rx.Observable<RawJsonResponse> submitAlipayResult(String json, HttpCallback<RawJsonResponse> callback, boolean isMustHaveToken) {
        ReqSubmitAlipayResultParam param = new ReqSubmitAlipayResultParam();
        // The json string is sent as given, with no Base64 step, unlike the id lists above.
        param.data = json;
        return HttpRequestManager.getInstance().request(param, RawJsonResponse.class, callback, isMustHaveToken);
    }


}
