/*
 * Registers a new account through RegisterRequest and, when the response reports success, stores
 * the returned user and the current hosts in DataStore as the response passes through. One shared
 * instance exists, and it keeps no state of its own.
 */
package com.zalvatix.xinpiao.register;

import com.zalvatix.common.http.callback.HttpCallback;
import com.zalvatix.config.ServerUrls;
import com.zalvatix.data.DataStore;
import com.zalvatix.data.entity.User;
import com.zalvatix.xinpiao.register.response.RegisterResponse;

import rx.Observable;
import rx.functions.Action1;

public class RegisterManager {
    private static RegisterManager instance = null;

    private RegisterManager() {
    }

    public static RegisterManager getInstance() {
        // Locks on every call, so concurrent first callers still create only one instance.
        synchronized (RegisterManager.class) {
            if (instance == null) {
                instance = new RegisterManager();
            }
        }
        return instance;
    }


    public Observable<RegisterResponse> register(final String mobile, String vcode, String ccode, String passwd,
                                                 String confirm_passwd,
                                                 HttpCallback<RegisterResponse> httpCallback) {
        // Registration is sent with isMustHaveToken false, and doOnNext runs its action on each
        // response the Observable emits.
        return RegisterRequest.sendRegister(mobile, vcode, ccode, passwd, confirm_passwd, httpCallback, false).doOnNext(

        new Action1<RegisterResponse>() {
            @Override
            public void call(RegisterResponse response) {
                    if (response.success) {
                        // The mobile must have at least 7 characters or substring throws; for
                        // example, 13812345678 is stored as 138****5678, keeping the first three
                        // and the last four characters.
                        User user = response.user;
                        user.setUid(response.uid);
                        // 脱敏处理
                        user.setMobile(mobile.substring(0, 3) + "****" + mobile.substring(3 + 4));

                        DataStore.getInstance().saveUser(user);
                        // The current apiHost and xpHost are saved alongside the user.
                        DataStore.getInstance().setHosts(ServerUrls.apiHost,ServerUrls.xpHost);
                    }
            }
        });
    }



}
