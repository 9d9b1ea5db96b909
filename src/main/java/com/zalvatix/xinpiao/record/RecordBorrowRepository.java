/*
 * Keeps a BorrowItemsViewModel's borrow list in step with the server, ten records per page.
 * refresh loads page 1 and replaces the list, while loadMore works out the next page from the
 * current item count and appends that page. Both return the Observable from RecordBorrowApi with
 * the list update inside doOnNext. The list changes only when the caller subscribes and the reply
 * has success set to true.
 */
package com.zalvatix.xinpiao.record;

import com.zalvatix.common.http.callback.HttpCallback;
import com.zalvatix.xinpiao.record.loader.BorrowDataLoader;
import com.zalvatix.xinpiao.record.viewmodel.BorrowItemsViewModel;

import rx.Observable;

public class RecordBorrowRepository {

    /**
     * volatile together with the double check in getInstance gives every thread the same single
     * instance.
     */
    private static volatile RecordBorrowRepository instance;

    public static RecordBorrowRepository getInstance() {
        if (instance == null) {
            synchronized (RecordBorrowRepository.class) {
                if (instance == null) {
                    instance = new RecordBorrowRepository();
                }
            }
        }

        return instance;
    }

    public Observable<BorrowDataLoader> refresh(final BorrowItemsViewModel viewModel, final HttpCallback<BorrowDataLoader> callback) {

        return RecordBorrowApi.fetchBorrowRecords(1, 10, callback, false)
                .doOnNext(new rx.functions.Action1<BorrowDataLoader>() {
                    @Override
                    public void call(BorrowDataLoader borrowRecords) {
                        if (borrowRecords.success) {
                            // Clearing and refilling happen only on success, so a failed refresh
                            // keeps the current items.
                            viewModel.borrowItems.clear();
                            viewModel.borrowItems.addAll(borrowRecords.borrowList);
                        }
                    }
                });
    }

    /**
     * Next page comes from the item count, for example 30 items gives (30 + 9) / 10 + 1 = page 4.
     * A short last page is not asked for again: 32 items give page 5.
     */
    public Observable<BorrowDataLoader> loadMore(final BorrowItemsViewModel viewModel, final HttpCallback<BorrowDataLoader> callback) {
        return RecordBorrowApi.fetchBorrowRecords(((viewModel.borrowItems.size() + 9) / 10) + 1, 10, callback, false)
                .doOnNext(new rx.functions.Action1<BorrowDataLoader>() {
                    @Override
                    public void call(BorrowDataLoader borrowRecords) {
                        if (borrowRecords.success) {
                            // An empty page adds nothing, so the next loadMore asks for the same
                            // page number again.
                            viewModel.borrowItems.addAll(borrowRecords.borrowList);
                        }
                    }
                });
    }
}
