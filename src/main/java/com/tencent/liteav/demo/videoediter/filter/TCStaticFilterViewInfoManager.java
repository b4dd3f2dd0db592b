package com.tencent.liteav.demo.videoediter.filter;

/**
 * The filter chosen for the video being edited, kept between the editing screens.
 */
public class TCStaticFilterViewInfoManager {
    private static final TCStaticFilterViewInfoManager INSTANCE = new TCStaticFilterViewInfoManager();
    private int currentPosition;

    public static TCStaticFilterViewInfoManager getInstance() {
        return INSTANCE;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /** Back to no filter. */
    public void clearCurrentPosition() {
        currentPosition = 0;
    }
}
