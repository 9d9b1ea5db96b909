/*
 * Stand-in for com.umeng.message.IUmengRegisterCallback of the Umeng push SDK, which is not served:
 * the answer to PushAgent.register().
 */
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
