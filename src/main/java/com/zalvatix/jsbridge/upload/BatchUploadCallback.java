package com.zalvatix.jsbridge.upload;

import java.util.List;

/**
 * 批量图片上传回调方法
 */
public interface BatchUploadCallback {

    /**
     * 上传完成回调方法
     *
     * @param succCount 成功数量
     * @param failCount 失败数量
     * @param succList  成功列表
     * @param failList  失败列表
     */
    void onComplete(int succCount, int failCount, List<String> succList, List<String> failList);

}
