/*
 * Hosts a bridge-enabled WebView page whose URL and title arrive as Base64-encoded JSON in the
 * launch Uri's params query, which openWebPage builds. onCreate inflates the layout and injects
 * the WindowManager. It then calls initViews, which creates the JsBridgeHandler, and then
 * initData, which registers the handler's bridge methods and loads the page; that order must hold.
 * As BridgeHost, the activity gives the handler UI services such as loading, toasts, alerts,
 * title, back navigation and permission requests, and it launches pickers for results.
 * onActivityResult and onPermissionsDenied turn outcomes into one-shot JsCallbackManager replies
 * keyed by bridge method name.
 */
package com.zalvatix.jsbridge;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvatix.common.application.AppExecutor;
import com.zalvatix.common.base.permission.AfterPermissionGranted;
import com.zalvatix.common.base.permission.EasyPermissions;
import com.zalvatix.common.utils.JsonUtils;
import com.zalvatix.common.utils.ToastUtils;
import com.zalvatix.common.utils.display.NotchUtils;
import com.zalvatix.common.utils.display.StatusBarUtils;
import com.zalvatix.jsbridge.host.BridgeHost;
import com.zalvatix.jsbridge.entity.LiveImage;
import com.zalvatix.jsbridge.entity.MsgEntity;
import com.zalvatix.jsbridge.entity.StatuResult;
import com.zalvatix.jsbridge.entity.UriWebParamEntity;
import com.zalvatix.jsbridge.handler.JsBridgeHandler;
import com.zalvatix.jsbridge.jsbridge.BridgeWebView;
import com.zalvatix.jsbridge.manager.JsBridgeManager;
import com.zalvatix.util.Base64Util;
import com.zalvatix.util.DialogUtil;
import com.zalvatix.util.Logger;
import com.umeng.analytics.MobclickAgent;
import com.solnelin.faceLibrary.FaceActivity;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPreview;
import me.iwf.photopicker.widget.PhotoIntentFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class BrowserActivity extends Activity implements View.OnClickListener, EasyPermissions.PermissionCallbacks,
        BridgeHost {

    private String tag = "BrowserActivity";
    private BridgeWebView webView;
    private TextView closeButton, middleText;
    private ImageView leftImage;
    private Dialog loadingDialog;
    /**
     * Set by enableFinishOnBack; once true, a back action finishes the activity even when the
     * WebView still has history.
     */
    private boolean backToFinish = false;
    private JsBridgeHandler presenter;
    /**
     * White by default and applied to the title bar in initViews.
     */
    private int titleBarColor = Color.WHITE;


    /**
     * Serializes title and url into a JSON map, encodes it as URL-safe Base64 and puts it in the
     * params query of a custom-scheme Uri, which loadParams later decodes. The intent names no
     * class, so it resolves through intent filters; startActivity throws ActivityNotFoundException
     * if nothing matches. If either value is empty, only a toast is shown.
     */
    public static void openWebPage(Context context, String title, String url) {
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(url)) {
            Logger.info("httpwork", "title:" + title + "\nurl:" + url);
            Map<String, Object> map = new HashMap<>();
            map.put("title", title);
            map.put("url", url);
            String json = JsonUtils.toJson(map);
            String encode = Base64Util.encodeBase64Url(json);
            Intent intent = new Intent();
            intent.setData(Uri.parse("xinpiao://jump/web?params=" + encode));
            context.startActivity(intent);
        } else {
            ToastUtils.show(AppExecutor.getContext(), "传入参数为空");
        }
    }

    /**
     * Handlers are registered before the first load so calls from the page find them; presenter
     * must already exist, which initViews guarantees.
     */
    private void initData() {
        presenter.registerHandlers();
        loadParams();
    }


    /**
     * Stays null until loadParams decodes a non-empty params value, and getPageTitle dereferences
     * it.
     */
    private UriWebParamEntity webParams;

    /**
     * With no Uri data nothing loads, and with an empty params value a short inline placeholder
     * page is shown. Otherwise the value is Base64-decoded into the JSON written by openWebPage,
     * and its url and title are applied.
     */
    private void loadParams() {
        Uri uri = getIntent().getData();
        if (uri != null) {
            String params = uri.getQueryParameter("params");
            Logger.info("httpwork", "web参数:" + params);
            if (TextUtils.isEmpty(params)) {
                webView.loadData("please income correct params", "text/html", "utf-8");
            } else {
                webParams = JsonUtils.fromJson(Base64Util.decodeBase64(params), UriWebParamEntity.class);
                webView.loadUrl(webParams.getUrl());
                setTitleText(getPageTitle());
                Logger.debug("HttpWork", webParams.getUrl());
            }
        }
    }

    /**
     * retryLayout and titleBar must be bound here before setTitleBarColor uses titleBar; presenter
     * is created with this activity as its host.
     */
    private void initViews() {

        webView = (BridgeWebView) findViewById(R.id.webview);
        middleText = (TextView) findViewById(R.id.middle_text);
        closeButton = (TextView) findViewById(R.id.browser_close);
        leftImage = (ImageView) findViewById(R.id.left_image);
        titleBar = (RelativeLayout) findViewById(R.id.title_bar);
        retryLayout = (RelativeLayout) findViewById(R.id.online_error_btn_retry);

        loadingDialog = DialogUtil.createNonCancelableDialog(this);
        closeButton.setOnClickListener(this);
        leftImage.setOnClickListener(this);
        retryLayout.setOnClickListener(this);
        presenter = new JsBridgeHandler(this);
        setStatusBarMode(1);
        setTitleBarColor(titleBarColor);
    }

    /**
     * Uses the non-cancelable dialog from initViews, so the user can't dismiss it; only
     * hideLoading closes it.
     */
    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    public void setTitleBarColor(int color) {
        titleBar.setBackgroundColor(color);
    }

    /**
     * 2500 is the cutoff between toast lengths: a code of 2000 gets a short toast and 3500 gets a
     * long one.
     */
    @Override
    public void showToast(int code, String msg) {
        if (code <= 2500) {
            ToastUtils.show(AppExecutor.getContext(), msg);
        } else {
            ToastUtils.showLong(AppExecutor.getContext(), msg);
        }
    }

    /**
     * Routes results by request code: 1001 is the photo picker, 1002 a LiveImage JSON result,
     * PhotoPreview.REQUEST_CODE an image preview, 50000 a reload on OK, 1100 nothing, and 1010 a
     * CAManual reply. Replies go through JsCallbackManager, which does nothing if no callback is
     * registered under that name.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    protected void onActivityResult(final int requestCode,
                                    int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                // data is read only on RESULT_OK; the picked paths come from the "data"
                // string-list extra.
                ArrayList<String> photos =
                        data.getExtras().getStringArrayList("data");
                // NOTE: Return photos array;
                Logger.info("====", data.toString());
                presenter.handlePictures(photos);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // Handle canceling the selection case.
                JsCallbackManager.getInstance().invokeCallback("HXPicture", new MsgEntity(new StatuResult("CANCEL", "用户取消"), new Object()));
            }
        } else if (requestCode == 1002) {
            if (resultCode == Activity.RESULT_OK) {
                Logger.info("====", data.getStringExtra("result"));
                // The "result" extra holds a JSON string, which is parsed into LiveImage before
                // the handler gets it.
                LiveImage image = JsonUtils.fromJson(data.getStringExtra("result"), LiveImage.class);
                presenter.handleLiveImage(image);
            }
        } else if (requestCode == PhotoPreview.REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                JsCallbackManager.getInstance().invokeCallback("HXImgPre", new MsgEntity(new StatuResult("OK", "成功"), new Object()));
            }
        } else if (requestCode == 50000) {
            if (resultCode == RESULT_OK) {

                // After a successful 50000 result the current page is loaded again.
                webView.reload();
            }
        } else if (requestCode == 1100) {


        } else if (requestCode == 1010) {
            if (resultCode == Activity.RESULT_CANCELED) {
                JsCallbackManager.getInstance().invokeCallback("CAManual", new MsgEntity(new StatuResult("CANCEL", "用户取消"), new Object()));
            } else if (resultCode == Activity.RESULT_OK) {
                // A missing "result" extra counts as false, so the page receives an ERROR status.
                boolean result = data.getBooleanExtra("result", false);
                JsCallbackManager.getInstance().invokeCallback("CAManual", new MsgEntity(new StatuResult(result ?
                        "OK" : "ERROR", result ?
                        "成功" : "失败"), new Object()));
            }
        }
    }


    /**
     * Lets the bridge handler start activities without holding a Context of its own.
     */
    @Override
    public void startIntent(Intent intent) {
        startActivity(intent);
    }


    // Swaps the WindowManager held by the legacy WebView's static config callback through reflection.
    public void injectWindowManager(WindowManager wm) {
        // Each step looks up a private field by name; if any lookup fails on the running platform,
        // the exception is swallowed and nothing changes.
        try {
            Field webViewCoreField = WebView.class.getDeclaredField("mWebViewCore");
            Field browserFrameField = webViewCoreField.getType().getDeclaredField("mBrowserFrame");
            Class<?> clz = browserFrameField.getType();
            Field configCallbackField = clz.getDeclaredField("sConfigCallback");
            final AccessibleObject[] accessibleObjects = {configCallbackField};
            AccessibleObject.setAccessible(accessibleObjects, true);
            Object configCallback = configCallbackField.get(null);
            // A null static callback holds no WindowManager, so there is nothing to replace.
            if (null == configCallback) {
                return;
            }
            final Field wmField = configCallbackField.getType().getDeclaredField("mWindowManager");
            wmField.setAccessible(true);
            wmField.set(configCallback, wm);
        } catch (Exception ignored) {
        }
    }


    /**
     * Only mode 1 acts: with no notch (height 0) the status bar gets a fixed dark color, and with
     * a notch it turns white. Other modes leave the bar unchanged.
     */
    public void setStatusBarMode(int mode) {
        if (mode == 1) {
            int notchHeight = NotchUtils.getNotchHeight(BrowserActivity.this);
            if (notchHeight == 0) {
                StatusBarUtils.setStatusBarColor(BrowserActivity.this, android.graphics.Color
                        .parseColor("#222730"));
            } else {
                StatusBarUtils.setStatusBarColor(BrowserActivity.this, android.graphics.Color.WHITE);
            }

        }
    }

    /**
     * Builds an implicit intent from the raw url, so the target is chosen by intent filters, as in
     * openWebPage.
     */
    @Override
    public void openUrl(String url) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    @Override
    public void showAlert(String title, String msg) {
        DialogUtil.showMessageDialog(BrowserActivity.this, title, msg);
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    /**
     * Steps back in WebView history unless it is empty or goBackDisabled is set, then shows the
     * close button so one tap can leave. With backToFinish set, finish() is called but execution
     * goes on, so goBack and showCloseButton still run.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack() && !webView.goBackDisabled) {
            if (backToFinish) {
                finish();
            }
            webView.goBack();
            showCloseButton();
        } else {
            finish();
        }
    }

    /**
     * Bridge-facing entry that behaves exactly like the system back key.
     */
    @Override
    public void goBack() {
        onBackPressed();
    }

    /**
     * The close button always finishes, the left image repeats the onBackPressed logic inline, and
     * retry reloads the current page without hiding the retry layout.
     */
    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            finish();
        } else if (v == leftImage) {
            if (webView.canGoBack() && !webView.goBackDisabled) {
                if (backToFinish) {
                    finish();
                }
                webView.goBack();
                showCloseButton();
            } else {
                finish();
            }
        } else if (v == retryLayout) {
            webView.reload();
        }
    }

    @Override
    public void enableFinishOnBack() {
        backToFinish = true;
    }

    public String getPageTitle() {
        return webParams.getTitle();
    }

    public void showCloseButton() {
        closeButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void closeActivity() {
        finish();
    }

    /**
     * Request code 201 here matches the annotation and the denial branch in onPermissionsDenied,
     * which sends a CANCEL reply to getLocation.
     */
    @Override
    @AfterPermissionGranted(201)
    public void requestLocationPermission() {
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(this, perms)) {
            presenter.requestLocation();
        } else {
            EasyPermissions.requestPermissions(this, "示例应用需要访问您的位置",
                    201, perms);
        }
    }

    /**
     * All three permissions must be held before FaceActivity starts; otherwise they are requested
     * under code 202.
     */
    @Override
    @AfterPermissionGranted(202)
    public void requestFacePermission() {
        String[] prems = new String[]{Manifest.permission.CAMERA, Manifest.permission
                .WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
        if (EasyPermissions.hasPermissions(this, prems)) {
            FaceActivity.start(this);
        } else {
            EasyPermissions.requestPermissions(this, "示例应用需要拍照，存储卡，获取手机状态的权限",
                    202, prems);
        }
    }

    /**
     * Reads pictureCount as a string from the handler's picture JSON and passes it to the picker,
     * whose result returns as 1001. Malformed JSON or a missing key is only printed, so no picker
     * opens and the page gets no reply.
     */
    @Override
    @AfterPermissionGranted(203)
    public void requestPicturePermission() {
        String[] prems = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, prems)) {
            JSONObject object;
            try {

                object = new JSONObject(presenter.getPictureData());

                String pictureCount = object.getString("pictureCount");
                Intent intent = PhotoIntentFactory.createPhotoIntent(pictureCount);
                startActivityForResult(intent, 1001);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            EasyPermissions.requestPermissions(this, "示例应用需要获取存储卡读取和相机权限",
                    203, prems);
        }
    }

    @Override
    public BridgeWebView getWebView() {
        return webView;
    }

    @Override
    public void setTitleText(String title) {
        middleText.setText(title);
    }

    /**
     * Declared here but bound in initViews, before any show or hide call.
     */
    private RelativeLayout retryLayout, titleBar;

    /**
     * Exposes the error view with its retry tap target; hideRetry undoes this.
     */
    public void showRetry() {
        retryLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Layout comes first so initViews can find views; initViews must create presenter before
     * initData uses it. The WindowManager injected is the one from the application context.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._bridge_activity_browser);
        injectWindowManager(WindowManager.class.cast(getApplicationContext().getSystemService(Context.WINDOW_SERVICE)));
        initViews();
        initData();
    }

    public void hideRetry() {
        retryLayout.setVisibility(View.GONE);
    }

    /**
     * Only logs; the granted work runs in the request methods themselves.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        Logger.debug("===", "onPermissionsGranted:" + requestCode + ":" + list.size());
    }

    /**
     * Maps each denied request code to the bridge method whose pending callback gets a CANCEL
     * status: 201 getLocation, 202 HXFaceLive, 203 HXPicture. Other codes are ignored.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        if (requestCode == 201) {
            JsCallbackManager.getInstance().invokeCallback("getLocation", new MsgEntity(new StatuResult("CANCEL", "用户取消"), new Object()));
        } else if (requestCode == 202) {
            JsCallbackManager.getInstance().invokeCallback("HXFaceLive", new MsgEntity(new StatuResult("CANCEL", "用户取消"), new Object()));
        } else if (requestCode == 203) {
            JsCallbackManager.getInstance().invokeCallback("HXPicture", new MsgEntity(new StatuResult("CANCEL", "用户取消"), new Object()));
        }
    }

    /**
     * Releases the bridge WebView and clears every pending JS callback before destroying it; the
     * callback manager is a singleton, so callbacks registered by other instances are dropped too.
     * Injecting null afterwards detaches the WindowManager set in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.release();
            JsCallbackManager.getInstance().clearCallbacks();
            webView.destroy();
        }
        JsBridgeManager.getInstance().release();
        injectWindowManager(null);
    }

    /**
     * Ends the analytics page named by the simple class name and pauses the WebView; onResume
     * mirrors both.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        if (webView != null)
            webView.onPause();
    }

    /**
     * Forwards results to EasyPermissions with this activity as the PermissionCallbacks receiver,
     * which routes them to onPermissionsGranted or onPermissionsDenied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        if (webView != null)
            webView.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
