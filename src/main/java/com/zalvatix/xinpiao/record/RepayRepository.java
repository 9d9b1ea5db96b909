/*
 * Keeps a RepayItemsViewModel's repayment list in step with the server, ten records per page.
 * refresh loads page 1 and replaces the list, while loadMore works out the next page from the
 * current item count and appends that page. Both return the Observable from RepayApi with the list
 * update inside doOnNext. The list changes only after the caller subscribes and the reply has
 * success set to true.
 */
package com.zalvatix.xinpiao.record;

import com.zalvatix.common.http.callback.HttpCallback;
import com.zalvatix.xinpiao.record.loader.RepayDataLoader;
import com.zalvatix.xinpiao.record.viewmodel.RepayItemsViewModel;

import rx.Observable;

public class RepayRepository {

    /**
     * volatile together with the double check in getInstance gives every thread the same single
     * instance.
     */
    private static volatile RepayRepository instance;

    public static RepayRepository getInstance() {
        if (instance == null) {
            synchronized (RepayRepository.class) {
                if (instance == null) {
                    instance = new RepayRepository();
                }
            }
        }

        return instance;
    }

    public Observable<RepayDataLoader> refresh(final RepayItemsViewModel viewModel, final HttpCallback<RepayDataLoader> callback) {

        return RepayApi.fetchRepayRecords(1, 10, callback, false)
                .doOnNext(new rx.functions.Action1<RepayDataLoader>() {
                    @Override
                    public void call(RepayDataLoader repays) {
                        if (repays.success) {
                            // Clearing and refilling happen only on success, so a failed refresh
                            // keeps the current items.
                            viewModel.repayItems.clear();
                            viewModel.repayItems.addAll(repays.repayList);
                        }
                    }
                });
    }

    /**
     * Next page comes from the item count, for example 10 items gives (10 + 9) / 10 + 1 = page 2.
     * A short last page is not asked for again: 12 items give page 3.
     */
    public Observable<RepayDataLoader> loadMore(final RepayItemsViewModel viewModel, final HttpCallback<RepayDataLoader> callback) {
        return RepayApi.fetchRepayRecords(((viewModel.repayItems.size() + 9) / 10) + 1, 10, callback, false)
                .doOnNext(new rx.functions.Action1<RepayDataLoader>() {
                    @Override
                    public void call(RepayDataLoader repays) {
                        if (repays.success) {
                            // An empty page adds nothing, so the next loadMore asks for the same
                            // page number again.
                            viewModel.repayItems.addAll(repays.repayList);
                        }
                    }
                });
    }
}
