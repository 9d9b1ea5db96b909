/*
 * Singleton that the repayment screens call for server requests, forwarding each one to
 * RepayRequests with isMustHaveToken false. Two of its calls attach a doOnNext step that writes a
 * successful response into the state object passed in, so bound views update from the stream
 * itself. The list call also resets the shared RepaySelection singleton, so the selection and the
 * list state are rebuilt together.
 */
package com.zalvatix.xinpiao.repay;

import com.zalvatix.common.http.callback.HttpCallback;
import com.zalvatix.common.utils.BeanCopier;
import com.zalvatix.xinpiao.repay.entity.RepayItemEntity;
import com.zalvatix.xinpiao.repay.response.AlipayOrderResponse;
import com.zalvatix.xinpiao.repay.response.EmptyResponse;
import com.zalvatix.xinpiao.repay.response.OrderIdResponse;
import com.zalvatix.xinpiao.repay.response.OrderNoResponse;
import com.zalvatix.xinpiao.repay.response.PayMethodResponse;
import com.zalvatix.xinpiao.repay.response.RawJsonResponse;
import com.zalvatix.xinpiao.repay.response.RepayListResponse;
import com.zalvatix.xinpiao.repay.response.RepayResultResponse;
import com.zalvatix.xinpiao.repay.response.StatusResponse;
import com.zalvatix.xinpiao.repay.selection.RepaySelection;
import com.zalvatix.xinpiao.repay.state.RepayListState;
import com.zalvatix.xinpiao.repay.state.RepayOrderState;

import java.util.List;

public class RepayService {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile RepayService instance = null;

    public static RepayService getInstance() {
        // The first null check skips the lock once the instance exists. The second check, inside
        // the lock, stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (RepayService.class) {
                if (instance == null) {
                    instance = new RepayService();
                }
            }
        }
        return instance;
    }

    /**
     * The request is sent with isMustHaveToken false. On success the pay method is copied into
     * state, and if there is no alipay entry, status is set to -1.
     */
    public rx.Observable<PayMethodResponse> loadPayInfo(final RepayOrderState state, HttpCallback<PayMethodResponse> callback) {
        return RepayRequests.fetchPayMethod(callback, false).doOnNext(
                new rx.functions.Action1<PayMethodResponse>() {
                    @Override
                    public void call(PayMethodResponse response) {
                        // A failed response leaves state untouched.
                        if (!response.success) {
                            return;
                        }

                        BeanCopier.copy(state.payMethod, response.payMethod);
                        // Only the alipay entry is checked: when it is missing, status becomes -1;
                        // otherwise status keeps whatever value it already had.
                        if (state.payMethod.pay_info.alipay == null) {
                            state.status.set(-1);
                        }
                    }
                });
    }


    /**
     * On success, rebuilds state.items with overdue orders first and normal ones after. It also
     * resets the shared RepaySelection so that the overdue orders are the ones selected.
     */
    public rx.Observable<RepayListResponse> loadRepayList(final RepayListState state, HttpCallback<RepayListResponse>  callback) {
        return RepayRequests.fetchRepayList(callback,false)
                .doOnNext(new rx.functions.Action1<RepayListResponse>() {
                    @Override
                    public void call(RepayListResponse response) {
                        if (!response.success) {
                            return;
                        }

                        state.repayEntity.setEntity(response.repayEntity);


                        // Clearing both the list and the selection before refilling keeps them in
                        // step; without this, a refresh would append duplicates and keep old
                        // selections.
                        state.items.clear();
                        RepaySelection.getInstance().clear();


                        // Each overdue order is flagged, pre-checked and added to the selection,
                        // so it starts selected. For example, 2 overdue and 3 normal orders give 5
                        // items, with the first 2 selected.
                        if (response.repayEntity.outTimeOrder.size() > 0){
                            for (RepayItemEntity repayItemEntity : response.repayEntity.outTimeOrder) {
                                repayItemEntity.setOutTime(true);
                                repayItemEntity.isChecked = true;
                                RepaySelection.getInstance().addItem(repayItemEntity);
                            }
                            state.items.addAll(response.repayEntity.outTimeOrder);
                        }

                        // Normal orders are appended without touching isChecked, so they keep
                        // whatever value they arrived with.
                        if (response.repayEntity.normalOrder.size() > 0){
                            state.items.addAll(response.repayEntity.normalOrder);
                        }

                    }
                });
    }

    /**
     * The methods from here on pass straight through to RepayRequests with isMustHaveToken false.
     */
    public rx.Observable<OrderIdResponse> sendRepayMessage(String orderNo, HttpCallback<OrderIdResponse> callback) {
        return RepayRequests.sendRepayMessage(orderNo, callback, false);
    }

    public rx.Observable<EmptyResponse> submitRepayMessage(String orderNo, String vcode, HttpCallback<EmptyResponse> callback) {
        return RepayRequests.submitRepayMessage(orderNo, vcode, callback, false);
    }

    public rx.Observable<OrderNoResponse> createRepayOrder(String repayAmount, List<String> idList, HttpCallback<OrderNoResponse> callback) {
        return RepayRequests.createRepayOrder(repayAmount, idList, callback, false);
    }

    public rx.Observable<AlipayOrderResponse> createAlipayOrder(List<String> idList, String amount, HttpCallback<AlipayOrderResponse> callback) {
        return RepayRequests.createAlipayOrder(idList, amount, callback, false);
    }

    public rx.Observable<StatusResponse> checkRepayResult(String orderNo, HttpCallback<StatusResponse> callback) {
        return RepayRequests.fetchCheckResult(orderNo, callback, false);
    }

    public rx.Observable<RepayResultResponse> loadRepayResult(String orderNo, HttpCallback<RepayResultResponse> callback) {
        return RepayRequests.fetchRepayResult(orderNo, callback, false);
    }

    public rx.Observable<RawJsonResponse> submitAlipayResult(String json, HttpCallback<RawJsonResponse> callback) {
        return RepayRequests.submitAlipayResult(json, callback, false);
    }


}
