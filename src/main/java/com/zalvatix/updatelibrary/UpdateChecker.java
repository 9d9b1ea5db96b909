package com.zalvatix.updatelibrary;

import android.content.Context;

import com.zalvatix.common.http.callback.HttpCallback;
import com.zalvatix.common.utils.context.ContextHolder;
import com.zalvatix.updatelibrary.response.UpdateResponse;

public class UpdateChecker {

    private static volatile UpdateChecker instance;

    public static UpdateChecker getInstance() {
        if(instance == null) {
            synchronized (UpdateChecker.class) {
                if(instance == null) {
                    instance = new UpdateChecker();
                }
            }
        }
        return instance;
    }

    public rx.Observable<UpdateResponse> check(final Context context) {
        return UpdateRequest.check(new HttpCallback<UpdateResponse>() {
            @Override
            public void onSuccess(UpdateResponse data) {
                if (data.success && data.version != null) {
                    if (Integer.parseInt(data.version.version_code) > ContextHolder.getVersionCode()) {
                        UpdateDialog.show(context, data.version);
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        }, false);
    }
}
