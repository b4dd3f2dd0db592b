/*
 * Holds the settings for an image picker: how many images may be chosen, plus three switches for
 * camera entry, preview paging and auto-selecting a photo just taken. A new instance starts at 0
 * and all false until the setters are called.
 */
package com.valnovo.live.thr.entity;

public class ResourcesBean {

    /**
     * No range check is done here; whatever the setter stores is passed on as is.
     */
    private int mMaxNumber;//最大图片选择数量
    private boolean isNeedCamera;//是否需要相机
    private boolean isNeedImagePager;//是否需要能否预览
    private boolean isTakenAutoSelected;//拍照后是否直接选中

    public ResourcesBean() {
    }

    public int getmMaxNumber() {
        return mMaxNumber;
    }

    public void setmMaxNumber(int mMaxNumber) {
        this.mMaxNumber = mMaxNumber;
    }

    public boolean isNeedCamera() {
        return isNeedCamera;
    }

    public void setNeedCamera(boolean needCamera) {
        isNeedCamera = needCamera;
    }

    public boolean isNeedImagePager() {
        return isNeedImagePager;
    }

    public void setNeedImagePager(boolean needImagePager) {
        isNeedImagePager = needImagePager;
    }

    public boolean isTakenAutoSelected() {
        return isTakenAutoSelected;
    }

    public void setTakenAutoSelected(boolean takenAutoSelected) {
        isTakenAutoSelected = takenAutoSelected;
    }
}
