/*
 * The operations the bridge's handlers need from their screen: the web view, navigation, dialogs,
 * permission requests, the title, toasts, closing and a loading state.
 */
package com.zalvatix.jsbridge.host;

import android.content.Intent;

import com.zalvatix.jsbridge.jsbridge.BridgeWebView;

/**
 * The screen the bridge's handlers act on.
 */
public interface BridgeHost {

    BridgeWebView getWebView();

    void openUrl(String url);

    void showAlert(String title, String msg);

    void requestLocationPermission();

    void requestFacePermission();

    void requestPicturePermission();

    void goBack();

    void startIntent(Intent intent);

    void setTitleText(String title);

    void showToast(int code, String msg);

    void closeActivity();

    void enableFinishOnBack();

    void showLoading();

    void hideLoading();
}
