/*
 * Exposes native features to web pages through named bridge handlers and answers each call with a
 * MsgEntity, which pairs a StatuResult with a payload. Each handler first stores its
 * BridgeCallback in JsCallbackManager under its own name, and the answer is later sent by invoking
 * that same name. Some handlers answer at once. Others only start a host permission request, and
 * their answer is sent later by handleLiveImage, handlePictures or requestLocation, which invoke
 * the same names when called. Uploads go through the Uploader field, and loading indicators,
 * navigation and dialogs go through the BridgeHost.
 */
package com.zalvatix.jsbridge.handler;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zalvatix.common.application.AppExecutor;
import com.zalvatix.common.http.callback.HttpCallback;
import com.zalvatix.common.utils.JsonUtils;
import com.zalvatix.common.utils.ToastUtils;
import com.zalvatix.jsbridge.BrowserActivity;
import com.zalvatix.jsbridge.JsCallbackManager;
import com.zalvatix.jsbridge.upload.BatchUploadCallback;
import com.zalvatix.jsbridge.upload.QiniuUploader;
import com.zalvatix.jsbridge.upload.Uploader;
import com.zalvatix.jsbridge.model.FaceLiveResult;
import com.zalvatix.jsbridge.host.BridgeHost;
import com.zalvatix.jsbridge.entity.ImgPreEntity;
import com.zalvatix.jsbridge.entity.LiveImage;
import com.zalvatix.jsbridge.entity.LiveResponse;
import com.zalvatix.jsbridge.entity.LocationResponse;
import com.zalvatix.jsbridge.entity.MsgEntity;
import com.zalvatix.jsbridge.entity.StatuResult;
import com.zalvatix.jsbridge.entity.UpLoadResponse;
import com.zalvatix.jsbridge.entity.UploadsResponse;
import com.zalvatix.jsbridge.jsbridge.BridgeCallback;
import com.zalvatix.jsbridge.jsbridge.BridgeHandler;
import com.zalvatix.data.CallbackDispatcher;
import com.zalvatix.data.DataStore;
import com.zalvatix.data.listener.IntCallback;
import com.zalvatix.util.AnalyticsUtil;
import com.zalvatix.util.Logger;
import com.zalvatix.xinpiao.baidumap.LocationFetcher;
import com.zalvatix.xinpiao.baidumap.XyLocation;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.solnelin.ca.CaCallback;
import com.solnelin.ca.CaManager;
import com.solnelin.qiniulibrary.util.UploadKeys;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps one host and one uploader for its lifetime, and the two callback fields below are built
 * once with the instance and reused by every call.
 */
public class JsBridgeHandler {

    /**
     * Supplies the WebView that handlers are registered on and every UI action. Several methods
     * cast it to BrowserActivity, so those paths throw ClassCastException unless the host is one.
     */
    private BridgeHost host;
    /**
     * Holds the raw data string of the most recent HXPicture call. It is read back through
     * getPictureData.
     */
    public String pictureData;

    /**
     * Shared by the two single-image uploads in handleLiveImage and the batch upload in
     * handlePictures.
     */
    private Uploader uploader;

    /**
     * Always pairs the host with a new QiniuUploader. Nothing reaches the page until
     * registerHandlers is called on the result.
     */
    public JsBridgeHandler(BridgeHost host) {
        this.host = host;
        uploader = new QiniuUploader();
    }

    /**
     * Binds each bridge name to a handler on the host's WebView. Answers are looked up by name, so
     * the string passed to invokeCallback must match the registered string exactly, including
     * case.
     */
    public void registerHandlers() {
        host.getWebView().registerHandler("HXLogin", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback bridgeCallback) {
                // Registered before the login page opens so the IntCallback below can reach this
                // page once login reports back.
                JsCallbackManager.getInstance().registerCallback("HXLogin", bridgeCallback);
                // Maps the dispatcher's result code to a status: 0 sends OK, 1 sends ERROR and -1
                // sends CANCEL. Any other code sends nothing, and the page keeps waiting.
                CallbackDispatcher.getInstance().setCallback(new IntCallback() {
                    @Override
                    public void onResult(int i) {
                        if (i == 0) {//登录成功
                            JsCallbackManager.getInstance().invokeCallback("HXLogin",
                                    new MsgEntity(new StatuResult("OK", "成功"), new Object()));
                        } else if (i == 1) {//登录失败
                            JsCallbackManager.getInstance().invokeCallback("HXLogin",
                                    new MsgEntity(new StatuResult("ERROR", "失败"), new Object()));
                        } else if (i == -1) {//用户取消
                            JsCallbackManager.getInstance().invokeCallback("HXLogin",
                                    new MsgEntity(new StatuResult("CANCEL", "用户取消"), new Object()));
                        }
                    }
                });

                DataStore.getInstance().reset();
                DataStore.getInstance().clear();
                // Login finishes asynchronously, and the page's only answer comes through the
                // IntCallback set above.
                host.openUrl("xinpiao://jump/login");//登录页面action
            }
        });

        host.getWebView().registerHandler("HXAlert", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback bridgeCallback) {
                JsCallbackManager.getInstance().registerCallback("HXAlert", bridgeCallback);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(data);
                    // Both alertTitle and alertMessage are required. If either is absent,
                    // getString throws and ERROR is sent.
                    host.showAlert(jsonObject.getString("alertTitle"), jsonObject.getString("alertMessage"));//弹出原生dialog
                    // OK is sent as soon as showAlert returns, and nothing here waits on the
                    // dialog's buttons.
                    JsCallbackManager.getInstance().invokeCallback("HXAlert",
                            new MsgEntity(new StatuResult(), new Object()));
                } catch (JSONException e) {
                    JsCallbackManager.getInstance().invokeCallback("HXAlert",
                            new MsgEntity(new StatuResult("ERROR", "失败"), new Object()));
                    e.printStackTrace();
                }
            }
        });
        host.getWebView().registerHandler("getLocation", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback bridgeCallback) {
                Logger.info("====", "定位方法被调用");
                // This callback stays stored until requestLocation invokes getLocation with either
                // OK and a filled LocationResponse or ERROR and an empty one.
                JsCallbackManager.getInstance().registerCallback("getLocation", bridgeCallback);
                host.requestLocationPermission();
            }
        });

        host.getWebView().registerHandler("HXFaceLive", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback bridgeCallback) {
                // Answered later by handleLiveImage, which invokes HXFaceLive after its uploads
                // finish or after it rejects the capture.
                JsCallbackManager.getInstance().registerCallback("HXFaceLive", bridgeCallback);
                host.requestFacePermission();
            }
        });

        host.getWebView().registerHandler("backFront", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback bridgeCallback) {
                JsCallbackManager.getInstance().registerCallback("backFront", bridgeCallback);
                // OK is sent unconditionally once goBack returns.
                host.goBack();
                JsCallbackManager.getInstance().invokeCallback("backFront",
                        new MsgEntity(new StatuResult("OK", "成功"), new Object()));
            }
        });

        host.getWebView().registerHandler("backRoot", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback bridgeCallback) {
                JsCallbackManager.getInstance().registerCallback("backRoot", bridgeCallback);
                // The intent names no component, only the URI, so the target activity is chosen by
                // intent resolution on that data.
                Intent intent = new Intent();
                intent.setData(Uri.parse("xinpiao://jump/main"));
                // FLAG_ACTIVITY_CLEAR_TASK (which needs FLAG_ACTIVITY_NEW_TASK) clears the existing
                // task, so the main page opens with no back stack under it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);//清理堆栈
                host.startIntent(intent);
                JsCallbackManager.getInstance().invokeCallback("backRoot",
                        new MsgEntity(new StatuResult(), new Object()));
            }
        });

        host.getWebView().registerHandler("goBack", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback bridgeCallback) {
            }
        });

        host.getWebView().registerHandler("loadPage", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback bridgeCallback) {
            }
        });

        host.getWebView().registerHandler("HXPicture", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback bridgeCallback) {
                JsCallbackManager.getInstance().registerCallback("HXPicture", bridgeCallback);
                // Stored before the permission request so code that runs after the grant can read
                // the options through getPictureData. A later HXPicture call overwrites it.
                pictureData = data;
                host.requestPicturePermission();
            }
        });

        host.getWebView().registerHandler("setNativeTitle", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback bridgeCallback) {
                JsCallbackManager.getInstance().registerCallback("setNativeTitle", bridgeCallback);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    Logger.info("====", "title是：" + jsonObject.getString("titleName"));
                    // titleName is read twice. A missing key already throws at the log line, so
                    // setTitleText is skipped and ERROR is sent.
                    host.setTitleText(jsonObject.getString("titleName"));
                    JsCallbackManager.getInstance().invokeCallback("setNativeTitle",
                            new MsgEntity(new StatuResult("OK", "成功"), new Object()));
                } catch (JSONException e) {
                    JsCallbackManager.getInstance().invokeCallback("setNativeTitle",
                            new MsgEntity(new StatuResult("ERROR", "失败"), new Object()));
                    e.printStackTrace();
                }
            }
        });
        host.getWebView().registerHandler("HXShare", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback bridgeCallback) {
                JsCallbackManager.getInstance().registerCallback("HXShare", bridgeCallback);
            }
        });

        host.getWebView().registerHandler("toast", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback bridgeCallback) {
                JsCallbackManager.getInstance().registerCallback("toast", bridgeCallback);

                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(data);
                    // toastTime is read as a string and parsed to an int, e.g. "3" gives 3. A missing
                    // key or text that is not a whole number sends ERROR.
                    host.showToast(Integer.parseInt(jsonObject.getString("toastTime")), jsonObject.getString("toastMessage"));//吐司
                    JsCallbackManager.getInstance().invokeCallback("toast",
                            new MsgEntity(new StatuResult("OK", "成功"), new Object()));
                } catch (JSONException | NumberFormatException e) {
                    JsCallbackManager.getInstance().invokeCallback("toast",
                            new MsgEntity(new StatuResult("ERROR", "失败"), new Object()));
                    e.printStackTrace();
                }
            }
        });
        host.getWebView().registerHandler("HXAddressBook", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback bridgeCallback) {
                JsCallbackManager.getInstance().registerCallback("HXAddressBook", bridgeCallback);
            }
        });
        host.getWebView().registerHandler("logBuried", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback bridgeCallback) {
                JsCallbackManager.getInstance().registerCallback("logBuried", bridgeCallback);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(data);
                    // Both logType and logStr are required. A missing key throws JSONException and
                    // sends ERROR before any analytics call runs.
                    String logType = jsonObject.getString("logType");
                    String logStr = jsonObject.getString("logStr");
                    // logType is a numeric string: 1 records an event, 2 starts a page, 3 ends a
                    // page. Any other value, or one that is not a number, sends ERROR alone.
                    switch (Integer.parseInt(logType)) {
                        case 1:
                            // Event logging passes the host cast to BrowserActivity as its
                            // context, while page start and end take only the string.
                            AnalyticsUtil.onEvent((BrowserActivity) host, logStr);
                            break;
                        case 2:
                            AnalyticsUtil.onPageStart(logStr);
                            break;
                        case 3:
                            AnalyticsUtil.onPageEnd(logStr);
                            break;
                        default:
                            JsCallbackManager.getInstance().invokeCallback("logBuried",
                                    new MsgEntity(new StatuResult("ERROR", "失败"), new Object()));
                            // The return skips the OK after the switch, so an unknown type gets
                            // exactly one answer.
                            return;
                    }
                    JsCallbackManager.getInstance().invokeCallback("logBuried",
                            new MsgEntity(new StatuResult("OK", "成功"), new Object()));
                } catch (JSONException | NumberFormatException e) {
                    JsCallbackManager.getInstance().invokeCallback("logBuried",
                            new MsgEntity(new StatuResult("ERROR", "失败"), new Object()));
                    e.printStackTrace();
                }
            }
        });
        host.getWebView().registerHandler("HXImgPre", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback bridgeCallback) {
                JsCallbackManager.getInstance().registerCallback("HXImgPre", bridgeCallback);
                try {
                    // The payload is parsed into ImgPreEntity for the preview URLs and the
                    // starting index. Any exception, including a bad payload or a host that is not
                    // a BrowserActivity, sends ERROR.
                    ImgPreEntity imgPreEntity = JsonUtils.fromJson(data, ImgPreEntity.class);
                    // The preview opens over the host activity. Only the catch below sends an
                    // answer to this page.
                    me.iwf.photopicker.PhotoPreview.builder().setPhotos(imgPreEntity.getPreUrls()).setCurrentItem(2)
                            .setCurrentItem(imgPreEntity.getCurrentIndex()).start((BrowserActivity) host);
                } catch (Exception e) {
                    JsCallbackManager.getInstance().invokeCallback("HXImgPre",
                            new MsgEntity(new StatuResult("ERROR", "失败"), new Object()));
                    e.printStackTrace();
                }
            }
        });
        host.getWebView().registerHandler("CAManual", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback bridgeCallback) {
                JsCallbackManager.getInstance().registerCallback("CAManual", bridgeCallback);
                try {
                    JSONObject object = new JSONObject(data);
                    String reqId = object.getString("req_id");
                    // Uses the WebView's context cast to Activity and passes the request id with
                    // 1010 as given. The CaCallback answers later: onResult maps true to OK and
                    // false to ERROR, and onError shows its message as a toast before sending
                    // ERROR.
                    CaManager.getInstance().startManual((Activity) host.getWebView().getContext(), reqId, 1010, new CaCallback() {
                        @Override
                        public void onError(String code, String message) {
                            ToastUtils.show(AppExecutor.getContext(), message);
                            JsCallbackManager.getInstance().invokeCallback("CAManual",
                                    new MsgEntity(new StatuResult("ERROR", "失败"), new Object()));
                        }

                        @Override
                        public void onResult(boolean success) {
                            JsCallbackManager.getInstance().invokeCallback("CAManual",
                                    new MsgEntity(new StatuResult(success ? "OK" : "ERROR", success ? "成功" : "失败"), new Object()));
                        }
                    });
                } catch (Exception e) {
                    // Any exception, including a missing req_id or a context that is not an
                    // Activity, sends ERROR without a stack trace.
                    JsCallbackManager.getInstance().invokeCallback("CAManual",
                            new MsgEntity(new StatuResult("ERROR", "失败"), new Object()));
                }
            }
        });
        host.getWebView().registerHandler("CAAutomatic", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback bridgeCallback) {
                JsCallbackManager.getInstance().registerCallback("CAAutomatic", bridgeCallback);
                try {
                    JSONObject object = new JSONObject(data);
                    String reqId = object.getString("req_id");
                    // Unlike CAManual, no Activity is passed, and only JSONException is caught, so
                    // other exceptions thrown while starting propagate to the bridge.
                    CaManager.getInstance().startAutomatic(reqId, new CaCallback() {
                        @Override
                        public void onError(String code, String message) {
                            ToastUtils.show(AppExecutor.getContext(), message);
                            JsCallbackManager.getInstance().invokeCallback("CAAutomatic",
                                    new MsgEntity(new StatuResult("ERROR", "失败"), new Object()));
                        }

                        @Override
                        public void onResult(boolean success) {
                            JsCallbackManager.getInstance().invokeCallback("CAAutomatic",
                                    new MsgEntity(new StatuResult(success ? "OK" : "ERROR", success ? "成功" : "失败"), new Object()));
                        }
                    });
                } catch (JSONException e) {
                    JsCallbackManager.getInstance().invokeCallback("CAAutomatic",
                            new MsgEntity(new StatuResult("ERROR", "失败"), new Object()));
                    e.printStackTrace();
                }
            }
        });
        host.getWebView().registerHandler("nativePop", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback bridgeCallback) {
                Logger.info("====", "HX_NATIVE_POP被调用");
                JsCallbackManager.getInstance().registerCallback("nativePop", bridgeCallback);
                // OK is sent after closeActivity returns.
                host.closeActivity();
                JsCallbackManager.getInstance().invokeCallback("nativePop",
                        new MsgEntity(new StatuResult("OK", "成功"), new Object()));
            }
        });
    }

    /**
     * Uploads the best and environment images in parallel and answers HXFaceLive from whichever
     * completion finishes second. Each handler sets its own URL on the shared response and sends
     * OK only if the other URL is already set. Example: env finishes first, so image_env is set,
     * image_best is still null and nothing is sent. Best then finishes, sets image_best, sees
     * image_env and sends OK with both URLs.
     */
    public void handleLiveImage(final LiveImage image) {
        // Loading is shown before any check, so every branch below hides it: a completed pair, an
        // upload failure and the rejected capture.
        host.showLoading();
        final LiveResponse response = new LiveResponse();
        // Uploads start only when the capture succeeded and both paths are non-empty. Otherwise
        // ERROR is sent at once.
        if (image.isSuccess() && !TextUtils.isEmpty(image.getPath_best()) && !TextUtils.isEmpty(image.getPath_env())) {
            // delta is copied before uploading so it is included in whichever answer the upload
            // handlers send.
            response.setDelta(image.getDelta());
            uploader.upload(image.getPath_best(), UploadKeys.generateKey(image.getPath_best()), false, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject jsonObject) {
                    if (info.isOK()) {
                        // The stored URL is uploadHost followed by the key the upload returned.
                        response.setImage_best(com.solnelin.qiniulibrary.QiniuUploader.uploadHost + key);
                        if (response.getImage_env() != null) {
                            host.hideLoading();
                            JsCallbackManager.getInstance().invokeCallback("HXFaceLive",
                                    new MsgEntity(new StatuResult("OK", "成功"), response));
                        }
                    } else {
                        // On an invalid-token failure, the library singleton's cached token is
                        // cleared so later uploads do not reuse it.
                        if (info.statusCode == ResponseInfo.InvalidToken && info.error.equals("invalid token")) {
                            com.solnelin.qiniulibrary.QiniuUploader.getInstance().clearToken();
                        }
                        host.hideLoading();
                        // Sends ERROR with the partly filled response. If the other upload then
                        // succeeds, it finds this URL still null and sends nothing, so a single
                        // failure yields a single ERROR.
                        JsCallbackManager.getInstance().invokeCallback("HXFaceLive",
                                new MsgEntity(new StatuResult("ERROR", "失败"), response));
                        ToastUtils.show(AppExecutor.getContext(), info.error);
                    }
                }
            });
            // Mirrors the handler above with image_best and image_env swapped, so either order of
            // completion produces one OK.
            uploader.upload(image.getPath_env(), UploadKeys.generateKey(image.getPath_env()), false, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject jsonObject) {
                    if (info.isOK()) {
                        response.setImage_env(com.solnelin.qiniulibrary.QiniuUploader.uploadHost + key);
                        if (response.getImage_best() != null) {
                            host.hideLoading();
                            JsCallbackManager.getInstance().invokeCallback("HXFaceLive",
                                    new MsgEntity(new StatuResult("OK", "成功"), response));
                        }
                    } else {
                        if (info.statusCode == ResponseInfo.InvalidToken && info.error.equals("invalid token")) {
                            com.solnelin.qiniulibrary.QiniuUploader.getInstance().clearToken();
                        }
                        host.hideLoading();
                        JsCallbackManager.getInstance().invokeCallback("HXFaceLive",
                                new MsgEntity(new StatuResult("ERROR", "失败"), response));
                        ToastUtils.show(AppExecutor.getContext(), info.error);
                    }
                }
            });
        } else {
            // The rejection answer carries the image's own message and an empty UpLoadResponse
            // rather than the LiveResponse.
            JsCallbackManager.getInstance().invokeCallback("HXFaceLive",
                    new MsgEntity(new StatuResult("ERROR", image.getMsg()), new UpLoadResponse()));
            // An empty env path shows a fixed toast. Any other rejection shows the image's
            // message.
            if (TextUtils.isEmpty(image.getPath_env())) {
                ToastUtils.show(AppExecutor.getContext(), "图片采集失败");
            } else {
                ToastUtils.show(AppExecutor.getContext(), image.getMsg());
            }
            host.hideLoading();
        }
    }

    /**
     * Answers the pending HXPicture call once the uploader reports that every path in the batch
     * has completed. The status is OK and the payload holds only the uploaded URLs. The counts and
     * failed local paths are not passed on, and QiniuUploader has already toasted each failure as
     * it happened.
     */
    BatchUploadCallback batchCallback = new BatchUploadCallback() {
        @Override
        public void onComplete(int succCount, int failCount, List<String> succList, List<String> failList) {
            JsCallbackManager.getInstance().invokeCallback("HXPicture",
                    new MsgEntity(new StatuResult("OK", "成功"), new UploadsResponse(succList)));
            host.hideLoading();
        }
    };

    /**
     * On success it sends an empty MsgEntity to HXFaceLive only when the result's success flag is
     * set. On failure it toasts the message and sends nothing. Both paths hide the loading
     * indicator.
     */
    HttpCallback<FaceLiveResult> faceLiveCallback = new HttpCallback<FaceLiveResult>() {
        @Override
        public void onSuccess(FaceLiveResult faceLiveResult) {
            if (faceLiveResult.success) {
                Logger.info("====", "活体检测返回结果：" + faceLiveResult.result);
                JsCallbackManager.getInstance().invokeCallback("HXFaceLive", new MsgEntity());
            }
            host.hideLoading();
        }

        @Override
        public void onFailure(String code, String message) {
            ToastUtils.show(AppExecutor.getContext(), message);
            host.hideLoading();
        }
    };

    /**
     * An empty list means the picker was cancelled, so CANCEL is sent and no loading is shown.
     * Otherwise all paths are uploaded with compress set to true.
     */
    public void handlePictures(List<String> thumbnails) {
        // thumbnails must not be null, since size() is read directly. An empty list is the only
        // cancel signal.
        if (thumbnails.size() == 0) {
            JsCallbackManager.getInstance().invokeCallback("HXPicture",
                    new MsgEntity(new StatuResult("CANCEL", "用户取消"), new UploadsResponse()));
        } else {
            host.showLoading();
            // Compression is on for the batch, and batchCallback hides the loading indicator when
            // the last path completes.
            uploader.uploadBatch(thumbnails, true, batchCallback);
        }
    }

    //定位回调
    public void requestLocation() {
        // Shows loading, then asks LocationFetcher for one location, passing the host cast to
        // BrowserActivity. The callback answers getLocation either way.
        host.showLoading();
        LocationFetcher.requestLocation((BrowserActivity) host, new LocationFetcher.LocationCallback() {
            @Override
            public void onLocation(XyLocation location) {
                if (location.isSuccess()) {
                    // Province, city, district and street come from the fetched address. Longitude
                    // and latitude are converted with String.valueOf, so the page receives them as
                    // strings.
                    LocationResponse locationResponse = new LocationResponse(
                            location.getAddress().province, location.getAddress().city,
                            location.getAddress().district, location.getAddress().street,
                            String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()));
                    Logger.info("====", "返回给js地理位置：" + locationResponse.toString());
                    JsCallbackManager.getInstance().invokeCallback("getLocation",
                            new MsgEntity(new StatuResult("OK", "成功"), locationResponse));
                } else {
                    JsCallbackManager.getInstance().invokeCallback("getLocation",
                            new MsgEntity(new StatuResult("ERROR", "失败"), new LocationResponse()));
                    // When the fetcher asks to exit, the host also navigates back after ERROR is
                    // sent.
                    if (location.shouldExit()) {
                        host.hideLoading();
                        host.goBack();
                    }
                }
                // Runs on both branches, so loading is hidden whether or not the location was
                // found.
                host.hideLoading();
            }
        });
    }

    /**
     * Returns null until the first HXPicture call, and after that the latest raw payload.
     */
    public String getPictureData() {
        return pictureData;
    }
}
