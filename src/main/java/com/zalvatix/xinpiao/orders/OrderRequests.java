/*
 * Builds a MyOrderParam from the page index and size and hands it, with OrderListResponse as the
 * result type, to HttpRequestManager, returning its Observable; the callback and token flag pass
 * through unchanged.
 */
package com.zalvatix.xinpiao.orders;

import com.zalvatix.common.http.HttpRequestManager;
import com.zalvatix.common.http.callback.HttpCallback;
import com.zalvatix.xinpiao.orders.network.OrderListResponse;
import com.zalvatix.xinpiao.orders.req.MyOrderParam;

import rx.Observable;

/**
 * 网络请求工具类
 * */
public class OrderRequests {

    /**
     * 获取我的订单列表
     * @param page_no 页面索引
     * @param page_size 每页数量
     * */
    public static Observable<OrderListResponse> requestOrders(
            final int page_no, final int page_size, HttpCallback<OrderListResponse> callback, boolean isMustHaveToken) {

        //请求数据实体
        final MyOrderParam entity = new MyOrderParam();
        // Paging values are copied as given, with no range check.
        entity.page_no = page_no;
        entity.page_size = page_size;

        //执行请求
        return HttpRequestManager.getInstance().request(entity, OrderListResponse.class, callback, isMustHaveToken);
    }

}
