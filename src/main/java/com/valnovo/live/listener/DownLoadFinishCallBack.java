package com.valnovo.live.listener;

/**
 * 音乐下载完成：本地路径、歌名与歌曲 id
 */
public interface DownLoadFinishCallBack {
    void onDownLoadFinish(String filePath, String musicName, String musicId);
}
