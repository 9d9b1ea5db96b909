package com.zalvatix.jsbridge.upload;

import com.qiniu.android.storage.UpCompletionHandler;

import java.util.List;

/**
 * Uploads local images. Single files report through the storage library's completion handler, and
 * batches report once through BatchUploadCallback.
 */
public interface Uploader {

    /**
     * 上传单张图片
     *
     * @param filePath 本地图片路径
     * @param key      qiniu key
     * @param callback 上传回调
     */
    void upload(String filePath, String key, boolean compress, UpCompletionHandler callback);

    /**
     * 上传多张图片
     *
     * @param filePaths 本地图片路径集合
     * @param callback  上传回调
     */
    void uploadBatch(List<String> filePaths, boolean compress, BatchUploadCallback callback);

}
