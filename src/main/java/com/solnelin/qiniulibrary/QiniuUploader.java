/*
 * Uploads files and images to Qiniu storage through one lazily built instance, reusing an upload
 * token cached in shared preferences until its saved lifetime runs out. Each upload takes the
 * saved fetch time and, on a background scheduler, either uses the cached token or requests a new
 * one, whose callback saves the token, lifetime and fetch time on success. The file is then
 * compressed as needed and handed to the shared UploadManager. Rejected tokens and errors thrown
 * in the chain are reported to the caller's completion handler. The upload manager and compressor
 * are built only in getInstance, so uploads rely on it having run.
 */
package com.solnelin.qiniulibrary;

import android.support.annotation.Nullable;

import com.zalvatix.common.application.AppExecutor;
import com.zalvatix.common.http.HttpRequestManager;
import com.zalvatix.common.http.callback.HttpCallback;
import com.zalvatix.common.reactive.LoggingSubscriber;
import com.zalvatix.common.scheduler.SchedulerProvider;
import com.zalvatix.common.utils.ToastUtils;
import com.zalvatix.config.ServerUrls;
import com.zalvatix.util.Logger;
import com.zalvatix.util.PrefsHelper;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.solnelin.qiniulibrary.req.ReqTokenParam;
import com.solnelin.qiniulibrary.response.TokenResponse;

import java.io.File;

import app.compress.Compressor;
import rx.Observable;
import rx.functions.Action1;

public class QiniuUploader {

    public static final String uploadHost = ServerUrls.uploadHost;
    /**
     * Created once, under the class lock, in getInstance.
     */
    private static QiniuUploader instance = null;

    /**
     * Token read by compressAndUpload and by the cached branch of uploadFile; set by tokenCallback
     * on success or read back from preferences.
     */
    private String token;

    private final String tokenKey = "qiniutoken";

    private final String tokenTimeKey = "tokentime";

    /**
     * Preference key for the token lifetime in milliseconds; with the fetch time under
     * tokenTimeKey it decides whether the cached token is still used.
     */
    private final String leftTimeKey = "lefttime";

    private boolean initialized = true;

    /**
     * Static and assigned only in getInstance, so every upload path depends on that call having
     * run first.
     */
    private static UploadManager uploadManager;
    /**
     * Shared compressor capped at 1080x1920 at quality 99, used only by uploadFile;
     * compressAndUpload builds its own.
     */
    private static Compressor compressor;

    public QiniuUploader() {
    }

    public static QiniuUploader getInstance() {
        synchronized (QiniuUploader.class) {
            if (instance == null) {
                instance = new QiniuUploader();
                Zone zone;

                // The form is posted to the upload host (ServerUrls.uploadHost), scheme and path kept.
                zone = new FixedZone(new String[]{uploadHost.substring(uploadHost.indexOf("://") + 3)});

                Configuration.Builder builder = new Configuration.Builder();
                Configuration config = builder.zone(zone).useHttps(uploadHost.startsWith("https")).build();
                uploadManager = new UploadManager(config);

                compressor = new Compressor.Builder(AppExecutor.getContext())
                        .setMaxWidth(1080)
                        .setMaxHeight(1920)
                        .setQuality(99)
                        .build();
            }
        }


        return instance;
    }

    /**
     * Returns the request's Observable; the callback and the isMustHaveToken flag are passed to
     * HttpRequestManager unchanged.
     */
    private Observable<TokenResponse> requestToken(final HttpCallback<TokenResponse> callback, boolean isMustHaveToken) {
        ReqTokenParam param = new ReqTokenParam();
        return HttpRequestManager.getInstance().request(param, TokenResponse.class, callback, isMustHaveToken);
    }

    /**
     * This compresses with its own limits and leaves the shared compressor to uploadFile. The
     * upload reads the token field, which tokenCallback or the cached-token branch must have
     * filled.
     */
    private void compressAndUpload(final int width, final int height, final int quality,final String filePath,  final String key, final UpCompletionHandler completionHandler, @Nullable final UploadOptions options) {
        Compressor compressor = new Compressor.Builder(AppExecutor.getContext())
                .setMaxWidth(width)
                .setMaxHeight(height)
                .setQuality(quality)
                .build();

        File actualImage = new File(filePath);
        File compressedImage = compressor.compressToFile(actualImage);
        // Uploads the compressed copy, not the original path, using the token field as it stands
        // at this moment.
        uploadManager.put(compressedImage.getAbsolutePath(), key, token, completionHandler, options);
    }

    /**
     * Compresses the image to fit maxWidth by maxHeight at the given quality and uploads it,
     * fetching a new token first when the cached one has expired; results arrive asynchronously
     * through completionHandler.
     */
    public void uploadImage(final String filePath, @Nullable final String key, final int maxWidth, final int maxHeight, final int quality, final UpCompletionHandler completionHandler, @Nullable final UploadOptions options) {
        // The saved fetch time is read on the calling thread when just is built; the expiry
        // decision below runs on SchedulerProvider's scheduler.
        Observable.just(PrefsHelper.getLong(tokenTimeKey, 0L))
                .observeOn(SchedulerProvider.getScheduler())
                .doOnNext(new Action1<Long>() {
                    @Override
                    public void call(Long lastTime) {
                        // The cache is used only when a fetch time exists and less than the saved
                        // lifetime has passed: a lifetime of 3,600,000 ms fetched at T is reused
                        // until T+3,599,999 and refetched from T+3,600,000, while a zero time, as
                        // after clearToken, always refetches.
                        if (!(lastTime != 0 && System.currentTimeMillis() - lastTime < PrefsHelper.getInt(leftTimeKey, 0))) {
                            // token过期了
                            requestToken(tokenCallback, false).doOnNext(new Action1<TokenResponse>() {
                                @Override
                                public void call(TokenResponse response) {
                                    // On a failed token response nothing is uploaded, and the
                                    // completion handler hears the server's message.
                                    if (response.success) {
                                        compressAndUpload(maxWidth, maxHeight,quality, filePath, key, completionHandler, options);
                                    } else {
                                        completionHandler.complete(key, ResponseInfo.invalidToken(response.message), null);
                                    }
                                }
                            }).doOnError(failTo(key, completionHandler)).subscribe(new LoggingSubscriber());
                            return;
                        } else {
                            token = PrefsHelper.getString(tokenKey, "");
                            Logger.info("====", "取到本地token");
                            // Logs the lifetime and remaining time in whole seconds, e.g. a
                            // 3,600,000 ms lifetime with 600,000 ms elapsed logs 3600 and 3000.
                            Logger.info("====", "有效期时间：" + PrefsHelper.getInt(leftTimeKey, 0) / 1000 + "秒");
                            Logger.info("====", "距离过期时间还有：" + (PrefsHelper.getInt(leftTimeKey, 0) - (System.currentTimeMillis() - lastTime)) / 1000 + "秒");
                            compressAndUpload(maxWidth, maxHeight, quality,filePath, key, completionHandler, options);
                            return;
                        }
                    }
                }).doOnError(failTo(key, completionHandler)).subscribe(new LoggingSubscriber());
    }


    /**
     * Uploads the file as is, or through the shared 1080x1920 compressor when compress is set and
     * the file exceeds 2 MiB, with the same cached-token check as uploadImage.
     */
    public void uploadFile(final String filePath, @Nullable final String key, final boolean compress, final UpCompletionHandler completionHandler, @Nullable final UploadOptions options) {
        Observable.just(PrefsHelper.getLong(tokenTimeKey, 0L))
                .observeOn(SchedulerProvider.getScheduler())
                .doOnNext(new Action1<Long>() {
                    @Override
                    public void call(Long lastTime) {
                        if (!(lastTime != 0 && System.currentTimeMillis() - lastTime < PrefsHelper.getInt(leftTimeKey, 0))) {
                            // token过期了
                            requestToken(tokenCallback, false).doOnNext(new Action1<TokenResponse>() {
                                @Override
                                public void call(TokenResponse response) {
                                    if (response.success) {
                                        File file = new File(filePath);
                                        // The limit is 2*1024*1024 = 2,097,152 bytes; a file of
                                        // exactly that size goes uncompressed, and a missing file
                                        // reports length 0 so it is never compressed.
                                        if (compress && file.length() > 2 * 1024 * 1024) { // 只对大于2Mb的文件进行压缩
                                            File compressedImage = compressor.compressToFile(file);
                                            // This branch takes the token straight from the
                                            // response rather than from the field.
                                            uploadManager.put(compressedImage.getAbsolutePath(), key, response.token.getToken(), completionHandler, options);
                                        } else {
                                            uploadManager.put(filePath, key, response.token.getToken(), completionHandler, options);
                                        }
                                    } else {
                                        completionHandler.complete(key, ResponseInfo.invalidToken(response.message), null);
                                    }
                                }
                            }).doOnError(failTo(key, completionHandler)).subscribe(new LoggingSubscriber());
                            return;
                        } else {
                            // Cached branch: the upload below uses the token read back from
                            // preferences.
                            token = PrefsHelper.getString(tokenKey, "");
                            Logger.info("====", "取到本地token");
                            Logger.info("====", "有效期时间：" + PrefsHelper.getInt(leftTimeKey, 0) / 1000 + "秒");
                            Logger.info("====", "距离过期时间还有：" + (PrefsHelper.getInt(leftTimeKey, 0) - (System.currentTimeMillis() - lastTime)) / 1000 + "秒");
                            File file = new File(filePath);
                            if (compress && file.length() > 2 * 1024 * 1024) { // 只对大于2Mb的文件进行压缩
                                File compressedImage = compressor.compressToFile(file);
                                uploadManager.put(compressedImage.getAbsolutePath(), key, token, completionHandler, options);
                            } else {
                                uploadManager.put(filePath, key, token, completionHandler, options);
                            }
                            return;
                        }
                    }
                }).doOnError(failTo(key, completionHandler)).subscribe(new LoggingSubscriber());
    }

    /**
     * A token request that fails or a file that cannot be compressed ends the upload: the
     * completion handler hears why.
     */
    private static Action1<Throwable> failTo(final String key, final UpCompletionHandler completionHandler) {
        // Wraps the throwable so its message and cause reach the handler as a file error, whatever
        // the original cause was.
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                completionHandler.complete(key, ResponseInfo.fileError(new Exception(throwable.getMessage(), throwable), null), null);
            }
        };
    }

    /**
     * Passed to both token requests; on success it saves the token, its lifetime converted from
     * seconds to milliseconds, and the current time, which together let later uploads reuse the
     * token.
     */
    HttpCallback<TokenResponse> tokenCallback = new HttpCallback<TokenResponse>() {
        @Override
        public void onSuccess(TokenResponse data) {
            if (data.success) {
                Logger.info("====", "token请求结果");
                token = data.token.getToken();
                // Expires is in seconds, so 3600 is stored as 3,600,000 to match the
                // currentTimeMillis arithmetic in the expiry check.
                PrefsHelper.putInt(leftTimeKey, data.token.getExpires() * 1000);
                PrefsHelper.putString(tokenKey, token);
                // Written after the token and lifetime it dates.
                PrefsHelper.putLong(tokenTimeKey, System.currentTimeMillis());
            }
        }

        @Override
        public void onFailure(String code, String msg) {
            // A failed token request shows its message as a toast.
            ToastUtils.show(AppExecutor.getContext(), msg);
        }
    };

    /**
     * Zeroing the fetch time makes the next upload's expiry check fail, so it requests a new
     * token; the saved token string itself is left in place.
     */
    public void clearToken() {
        PrefsHelper.putInt(leftTimeKey, 0);
        PrefsHelper.putLong(tokenTimeKey, 0L);
    }

}
