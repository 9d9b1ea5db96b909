package com.zalvatix.jsbridge.upload;

import com.zalvatix.common.application.AppExecutor;
import com.zalvatix.util.Logger;
import com.zalvatix.common.utils.ToastUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.solnelin.qiniulibrary.util.UploadKeys;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Uploads through the shared library singleton kept in manager. The compress flag is passed to it
 * unchanged.
 */
public class QiniuUploader implements Uploader {

    com.solnelin.qiniulibrary.QiniuUploader manager;

    public QiniuUploader() {
        manager = com.solnelin.qiniulibrary.QiniuUploader.getInstance();
    }

    @Override
    public void upload(String filePath, String key, boolean compress, UpCompletionHandler callback) {
        manager.uploadFile(filePath, key, compress, callback, null);
    }

    @Override
    public void uploadBatch(final List<String> filePaths, boolean compress, final BatchUploadCallback callback) {
        // Each batch counts with its own lists, so two batches on one instance do not mix.
        final List<String> successPaths = new ArrayList<>();
        final List<String> failPaths = new ArrayList<>();
        // Completion is found by comparing finished callbacks with this size. An empty list starts
        // no upload, so onComplete is never called for it.
        final int total = filePaths.size();
        for (final String path : filePaths) {
            upload(path, UploadKeys.generateKey(path), compress, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject jsonObject) {
                    if (info.isOK()) {
                        Logger.info("====", com.solnelin.qiniulibrary.QiniuUploader.uploadHost + key);
                        // Success entries hold uploadHost followed by the returned key. Failure
                        // entries keep the original local path.
                        successPaths.add(com.solnelin.qiniulibrary.QiniuUploader.uploadHost + key);
                    } else {
                        failPaths.add(path);
                        // Only status -5 with the exact error text "invalid token" clears the
                        // cached token on the shared library instance.
                        if (info.statusCode == ResponseInfo.InvalidToken && info.error.equals("invalid token")) {
                            com.solnelin.qiniulibrary.QiniuUploader.getInstance().clearToken();
                        }
                        ToastUtils.show(AppExecutor.getContext(), info.error);
                    }
                    // Callbacks can finish in any order. The last one to arrive reports, e.g.
                    // total 3 with 2 successes and 1 failure calls onComplete(2, 1, [2 keys], [1
                    // path]).
                    if (failPaths.size() + successPaths.size() >= total) {
                        callback.onComplete(successPaths.size(), failPaths.size(), successPaths, failPaths);
                    }
                }
            });
        }
    }

}
