/*
 * Keeps an AccountItemsViewModel's account list in step with the server, ten records per page.
 * refresh loads page 1 and replaces the list, while loadMore works out the next page from the
 * current item count and appends that page. Both return the Observable from RecordAccountApi with
 * the list update inside doOnNext. The list changes only when the caller subscribes and the reply
 * has success set to true.
 */
package com.zalvatix.xinpiao.record;

import com.zalvatix.common.http.callback.HttpCallback;
import com.zalvatix.xinpiao.record.loader.AccountDataLoader;
import com.zalvatix.xinpiao.record.viewmodel.AccountItemsViewModel;

import rx.Observable;

public class RecordAccountRepository {

    /**
     * volatile together with the double check in getInstance gives every thread the same single
     * instance.
     */
    private static volatile RecordAccountRepository instance;

    public static RecordAccountRepository getInstance() {
        if (instance == null) {
            synchronized (RecordAccountRepository.class) {
                if (instance == null) {
                    instance = new RecordAccountRepository();
                }
            }
        }

        return instance;
    }

    public Observable<AccountDataLoader> refresh(final AccountItemsViewModel viewModel, final HttpCallback<AccountDataLoader> callback) {

        return RecordAccountApi.fetchAccountRecords(1, 10, callback, false)
                .doOnNext(new rx.functions.Action1<AccountDataLoader>() {
                    @Override
                    public void call(AccountDataLoader accountRecords) {
                        if (accountRecords.success) {
                            // Clearing and refilling happen only on success, so a failed refresh
                            // leaves the old items on screen.
                            viewModel.accountItems.clear();
                            viewModel.accountItems.addAll(accountRecords.accountList);
                        }
                    }
                });
    }

    /**
     * Next page comes from the item count, for example 20 items gives (20 + 9) / 10 + 1 = page 3
     * and 0 items gives page 1. A short last page is not asked for again: 12 items give page 3.
     */
    public Observable<AccountDataLoader> loadMore(final AccountItemsViewModel viewModel, final HttpCallback<AccountDataLoader> callback) {
        return RecordAccountApi.fetchAccountRecords(((viewModel.accountItems.size() + 9) / 10) + 1, 10, callback, false)
                .doOnNext(new rx.functions.Action1<AccountDataLoader>() {
                    @Override
                    public void call(AccountDataLoader accountRecords) {
                        if (accountRecords.success) {
                            // An empty page adds nothing, so the item count, and with it the next
                            // page number, stays the same.
                            viewModel.accountItems.addAll(accountRecords.accountList);
                        }
                    }
                });
    }
}
