package com.valnovo.live.listener;

/**
 * 文件下载的开始、进度(已下载的字节数)、完成(本地路径)与失败
 */
public interface DownloadListener {
    void onStart();

    void onProgress(int currentLength);

    void onFinish(String localPath);

    void onFailure(String errorInfo);
}
