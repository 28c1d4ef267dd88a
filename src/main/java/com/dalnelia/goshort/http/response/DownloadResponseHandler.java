/*
 * Callback set for file downloads. Subclasses must handle finish, progress and failure, while the
 * start and cancel hooks are optional and do nothing by default.
 */
package com.dalnelia.goshort.http.response;

import java.io.File;

public abstract class DownloadResponseHandler {

    /**
     * 开始下载
     */
    public void onStart(long totalLength) {
    }

    /**
     * 下载成功
     */
    public abstract void onFinish(File downloadFile);

    /**
     * 下载进度
     */
    public abstract void onProgress(long currentLength, long totalLength);

    /**
     * 下载失败
     */
    public abstract void onFailure(String error_msg);

    public void onCancel() {
    }

}
