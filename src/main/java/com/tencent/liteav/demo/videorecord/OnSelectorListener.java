package com.tencent.liteav.demo.videorecord;

import com.vincent.filepicker.filter.entity.ImageFile;
import com.vincent.filepicker.filter.entity.VideoFile;

import java.util.ArrayList;

/**
 * 选择页中视频或图片的选中项变化：当前选中的文件与个数
 */
public interface OnSelectorListener {
    void onVideoCallBack(ArrayList<VideoFile> videoSelectList, int videoFileSize);

    void onPhotoCallBack(ArrayList<ImageFile> photoSelectList, int photoFileSize);
}
