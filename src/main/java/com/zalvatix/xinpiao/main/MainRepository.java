/*
 * Singleton that runs the home-screen requests through MainApi and writes successful results into
 * a MainViewModel in doOnNext, so the view model changes as each response is emitted and before
 * subscribers receive it. loadMain passes true for the token flag and falls back to BusinessCache
 * data when the response is not successful. loadOperating passes false and keeps the old items
 * when the response fails. Nothing happens until the returned Observable is subscribed.
 */
package com.zalvatix.xinpiao.main;

import android.databinding.ObservableArrayList;

import com.zalvatix.common.http.callback.HttpCallback;
import com.zalvatix.common.utils.BeanCopier;
import com.zalvatix.xinpiao.main.data.MainResponse;
import com.zalvatix.xinpiao.main.data.OperatingResponse;
import com.zalvatix.xinpiao.main.entity.BusinessEntity;
import com.zalvatix.xinpiao.main.viewmodel.MainViewModel;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class MainRepository {

    private static volatile MainRepository instance;

    public static MainRepository getInstance() {
        if (instance == null) {
            synchronized (MainRepository.class) {
                if (instance == null) {
                    instance = new MainRepository();
                }
            }
        }

        return instance;
    }

    /**
     * Replaces the list only when the cache gives at least one item; a null or empty result keeps
     * the current contents. Like the success path in loadMain, it then adds one empty
     * BusinessEntity at the end, so three cached items give a size of four.
     */
    private void fillFromCache(ObservableArrayList<BusinessEntity> data) {
        List<BusinessEntity> list = BusinessCache.getInstance().load();
        if (list != null && list.size() > 0) {
            data.clear();
            data.addAll(list);

            BusinessEntity entity = new BusinessEntity();
            data.add(entity);
        }
    }

    public Observable<MainResponse> loadMain(final MainViewModel mainData,
                                             final HttpCallback<MainResponse> callback) {
        return MainApi.requestMain(callback, true).doOnNext(new Action1<MainResponse>() {
            @Override
            public void call(MainResponse response) {
                if (response.success) {
                    // The entry's items replace businesses below, followed by an empty
                    // BusinessEntity, so two items give a size of three.
                    BeanCopier.copy(mainData.mainEntity, response.entry);
                    mainData.businesses.clear();
                    mainData.businesses.addAll(response.entry.items);

                    BusinessEntity entity = new BusinessEntity();
                    mainData.businesses.add(entity);
                    mainData.banners.clear();
                    mainData.banners.addAll(response.banners);
                } else {
                    fillFromCache(mainData.businesses);
                }
            }
        });
    }

    public Observable<OperatingResponse> loadOperating(final MainViewModel mainData,
                                                       final HttpCallback<OperatingResponse> callback) {
        // Passes false for the token flag, unlike loadMain; only a successful response replaces
        // operatingItems.
        return MainApi.requestOperating(callback, false).doOnNext(new Action1<OperatingResponse>() {
            @Override
            public void call(OperatingResponse response) {
                if (response.success) {
                    mainData.operatingItems.clear();
                    mainData.operatingItems.addAll(response.items);
                }
            }
        });
    }
}
