package com.tencent.liteav.demo.videoediter.paster;

import java.util.ArrayList;
import java.util.List;

/**
 * The stickers placed on the video being edited, kept between the editing screens.
 */
public class TCPasterViewInfoManager {
    private static final TCPasterViewInfoManager INSTANCE = new TCPasterViewInfoManager();
    private final List<Object> viewInfoList = new ArrayList<>();

    public static TCPasterViewInfoManager getInstance() {
        return INSTANCE;
    }

    public synchronized void add(Object viewInfo) {
        viewInfoList.add(viewInfo);
    }

    public synchronized void remove(Object viewInfo) {
        viewInfoList.remove(viewInfo);
    }

    public synchronized int size() {
        return viewInfoList.size();
    }

    public synchronized Object get(int index) {
        return viewInfoList.get(index);
    }

    /** Forgets them all (a new video is being edited). */
    public synchronized void clear() {
        viewInfoList.clear();
    }
}
