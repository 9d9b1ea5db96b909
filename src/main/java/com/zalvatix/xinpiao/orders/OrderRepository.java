/*
 * Keeps the order list in an OrderListViewModel in step with server pages. Both methods build a
 * request through OrderRequests and attach a doOnNext step, so the list changes only when the
 * caller subscribes to the returned Observable and a successful response passes through; failed
 * responses leave items untouched.
 */
package com.zalvatix.xinpiao.orders;

import com.zalvatix.common.http.callback.HttpCallback;
import com.zalvatix.util.Logger;
import com.zalvatix.xinpiao.orders.network.OrderListResponse;
import com.zalvatix.xinpiao.orders.viewmodel.OrderListViewModel;

import rx.Observable;
import rx.functions.Action1;

public class OrderRepository {

    //volatile采用双重检测锁单例类
    private static volatile OrderRepository instance = null;

    /**
     * The second null check under the lock stops two threads that both saw null from each creating
     * an instance.
     */
    public static OrderRepository getInstance() {
        if (instance == null) {
            synchronized (OrderRepository.class) {
                if (instance == null) {
                    instance = new OrderRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Asks for page 1 with 10 items and, on success, replaces the list so rows from earlier pages
     * are dropped.
     */
    public Observable<OrderListResponse> refreshOrders(final OrderListViewModel viewModel, HttpCallback<OrderListResponse> callback) {
        return OrderRequests.requestOrders(1, 10, callback, false)
                .doOnNext(new Action1<OrderListResponse>() {
                    @Override
                    public void call(OrderListResponse response) {
                        if (response.success) {
                            Logger.error("===", "=========================刷新=======================");
                            //存储数据
                            viewModel.items.clear();//清空原数据
                            viewModel.items.addAll(response.orders);//加入新数据

                        }
                    }
                });
    }

    public Observable<OrderListResponse> loadMoreOrders(final OrderListViewModel viewModel, HttpCallback<OrderListResponse> callback) {
        // Page size 10 here must equal the size requested below; e.g. 20 loaded items give
        // (20+9)/10+1 = page 3, and 12 (a short last page) give page 3 too, not page 2 again.
        final int pageNum = (viewModel.items.size() + 9) / 10 + 1;
        return OrderRequests.requestOrders(pageNum, 10, callback, false)
                .doOnNext(new Action1<OrderListResponse>() {
                    @Override
                    public void call(OrderListResponse response) {
                        // Appends after the rows already loaded, so the list grows by one page per
                        // successful call.
                        if (response.success) {
                            //添加数据
                            viewModel.items.addAll(response.orders);

                        }
                    }
                });
    }
}
