/*
 * Starts the two CA flows for a request id. startAutomatic queues the request on the server and
 * reports success as soon as the call succeeds. startManual asks the server for a page address and
 * either reports success at once or opens CaActivity. Both pass the network callback into
 * CaRepository and subscribe to the returned Observable with a LoggingSubscriber.
 */
package com.solnelin.ca;

import android.app.Activity;
import android.text.TextUtils;

import com.zalvatix.common.http.callback.HttpCallback;
import com.zalvatix.common.reactive.LoggingSubscriber;
import com.solnelin.ca.response.AutoCaResult;
import com.solnelin.ca.response.ManualCaResult;

public class CaManager {
    private static CaManager instance=null;
    private CaManager(){}

    public static CaManager getInstance(){
        synchronized(CaManager.class){
            if(instance==null) {
                instance = new CaManager();
            }
        }
        return instance;
    }

    public void startManual(final Activity activity, String reqId, final int requestCode, final CaCallback callback){
        CaRepository.getInstance().queryManual(reqId,new HttpCallback<ManualCaResult>() {
            @Override
            public void onSuccess(ManualCaResult result) {
                // An empty or null url means no manual step is needed. Otherwise the callback is
                // never called here: the outcome reaches the caller activity's onActivityResult
                // under requestCode, with a boolean "result" extra.
                if(TextUtils.isEmpty(result.url)) {
                    callback.onResult(true);
                }else{
                     CaActivity.start(activity,result.url,requestCode);
                     return;
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                callback.onError(errorCode,errorMsg);
            }
        }).subscribe(new LoggingSubscriber());
    }

    public void startAutomatic(String reqId, final CaCallback callback){
        CaRepository.getInstance().queryAutomatic(reqId,new HttpCallback<AutoCaResult>() {
            @Override
            public void onSuccess(AutoCaResult result) {
                callback.onResult(true);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                callback.onError(errorCode,errorMsg);
            }
        }).subscribe(new LoggingSubscriber());
    }

}
