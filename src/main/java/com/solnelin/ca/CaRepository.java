/*
 * Thin layer between CaManager and CaRequests. It forwards each request id and callback, always
 * without requiring a token, and returns the Observable so the caller decides when to subscribe.
 * The doOnNext actions are empty and pass results through unchanged.
 */
package com.solnelin.ca;

import com.zalvatix.common.http.callback.HttpCallback;
import com.solnelin.ca.response.AutoCaResult;
import com.solnelin.ca.response.ManualCaResult;

import rx.Observable;
import rx.functions.Action1;

class CaRepository {
    private static CaRepository instance=null;
    private CaRepository(){
    }

    /**
     * Lazily created single instance, guarded by a class lock.
     */
    protected static CaRepository getInstance(){
        synchronized(CaRepository.class){
            if(instance==null) {
                instance = new CaRepository();
            }
        }
        return instance;
    }

    protected Observable<AutoCaResult> queryAutomatic(String reqId,HttpCallback<AutoCaResult> callback){
         return CaRequests.requestAutomatic(reqId, callback, false).doOnNext(new Action1<AutoCaResult>() {
            @Override
            public void call(AutoCaResult autoCaResult) {
            }
        });
    }

    protected Observable<ManualCaResult> queryManual(String reqId, final HttpCallback<ManualCaResult> callback){
        return CaRequests.requestManual(reqId, callback, false).doOnNext(new Action1<ManualCaResult>() {
            @Override
            public void call(ManualCaResult manualCaResult) {

            }
        });
    }
}
