/*
 * Builds the registration request from the raw form values and hands it to the shared
 * HttpRequestManager, returning its Observable of RegisterResponse.
 */
package com.zalvatix.xinpiao.register;

import com.zalvatix.common.http.HttpRequestManager;
import com.zalvatix.common.http.callback.HttpCallback;
import com.zalvatix.xinpiao.register.response.RegisterResponse;
import com.zalvatix.xinpiao.register.req.ReqRegisterParam;

import rx.Observable;

public class RegisterRequest {


    /**
     * Copies each argument into the matching request field unchanged. isMustHaveToken is passed
     * straight to the request manager.
     */
    public static Observable<RegisterResponse> sendRegister(String mobile, String vcode, String ccode, String passwd, String confirm_passwd,
                                                            HttpCallback<RegisterResponse> httpCallback, boolean isMustHaveToken) {
        ReqRegisterParam registerParam = new ReqRegisterParam();
        registerParam.mobile = mobile;
        registerParam.vcode = vcode;
        registerParam.ccode = ccode;
        registerParam.passwd = passwd;
        registerParam.confirm_passwd = confirm_passwd;
        // The response class given here is the type the returned Observable emits, and the
        // callback goes to the manager untouched.
        return HttpRequestManager.getInstance().request(registerParam,RegisterResponse.class,httpCallback,isMustHaveToken);
    }

}
