package com.zalvatix.xinpiao.login;

import com.zalvatix.common.http.HttpRequestManager;
import com.zalvatix.common.http.callback.HttpCallback;
import com.zalvatix.common.reactive.LoggingSubscriber;
import com.zalvatix.data.entity.User;
import com.zalvatix.util.UserPrefs;
import com.zalvatix.xinpiao.login.req.ReqLoginParam;
import com.zalvatix.xinpiao.login.req.ReqLogoutParam;
import com.zalvatix.xinpiao.login.req.ReqResetParam;
import com.zalvatix.xinpiao.login.req.ReqUserAccountInfoParam;
import com.zalvatix.xinpiao.login.response.LoginFlagResponse;
import com.zalvatix.xinpiao.login.response.UserResponse;
import com.zalvatix.xinpiao.login.response.UserStatusResponse;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 登录、账户信息、重置密码和退出。The logged-in user is the one UserPrefs keeps.
 */
public class LoginManager {
    private static LoginManager instance = null;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        synchronized (LoginManager.class) {
            if (instance == null) {
                instance = new LoginManager();
            }
        }
        return instance;
    }

    public boolean isLoggedIn() {
        return getUser() != null;
    }

    /**
     * Null when logged out.
     */
    public User getUser() {
        return UserPrefs.getUser();
    }

    public Observable<UserResponse> login(String mobile, String passwd, String loginIp,
                                          HttpCallback<UserResponse> httpCallback) {
        ReqLoginParam param = new ReqLoginParam();
        param.mobile = mobile;
        param.passwd = passwd;
        param.loginIp = loginIp;
        return HttpRequestManager.getInstance().request(param, UserResponse.class, httpCallback, false);
    }

    /**
     * Keeps the user the login answered (its token goes with the next requests), then reads the
     * account's icon and mobile into it.
     */
    public Observable<UserStatusResponse> refreshAccountInfo(UserResponse userResponse,
                                                             HttpCallback<UserStatusResponse> httpCallback) {
        final User user = userResponse.user;
        UserPrefs.saveUser(user);
        return HttpRequestManager.getInstance().request(new ReqUserAccountInfoParam(), UserStatusResponse.class, httpCallback, true)
                .doOnNext(new Action1<UserStatusResponse>() {
                    @Override
                    public void call(UserStatusResponse response) {
                        if (response.success) {
                            user.setIcon(response.icon);
                            user.setMobile(response.mobile);
                            UserPrefs.saveUser(user);
                        }
                    }
                });
    }

    public Observable<UserResponse> resetPassword(String mobile, String vcode, String ccode, String passwd,
                                                  String confirm_passwd, HttpCallback<UserResponse> httpCallback) {
        ReqResetParam param = new ReqResetParam();
        param.mobile = mobile;
        param.vcode = vcode;
        param.ccode = ccode;
        param.passwd = passwd;
        param.confirm_passwd = confirm_passwd;
        return HttpRequestManager.getInstance().request(param, UserResponse.class, httpCallback, false);
    }

    /**
     * Ends the session on the server; the user is forgotten once that request is over, whatever
     * its answer (the request needs the user's token).
     */
    public void logout() {
        HttpRequestManager.getInstance().request(new ReqLogoutParam(), LoginFlagResponse.class, null, true)
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        UserPrefs.clearUser();
                    }
                })
                .subscribe(new LoggingSubscriber());
    }
}
