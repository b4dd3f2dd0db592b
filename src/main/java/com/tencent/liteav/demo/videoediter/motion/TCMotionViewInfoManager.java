package com.tencent.liteav.demo.videoediter.motion;

import java.util.ArrayList;
import java.util.List;

/**
 * The motion effects marked on the video being edited (which effect, from when to when).
 */
public class TCMotionViewInfoManager {
    private static final TCMotionViewInfoManager INSTANCE = new TCMotionViewInfoManager();
    private final List<long[]> markInfoList = new ArrayList<>();

    public static TCMotionViewInfoManager getInstance() {
        return INSTANCE;
    }

    /** Marks effect type from startTime to endTime (ms). */
    public synchronized void addMarkInfo(int type, long startTime, long endTime) {
        markInfoList.add(new long[]{type, startTime, endTime});
    }

    /** The marks as {type, start, end}, oldest first. */
    public synchronized List<long[]> getMarkInfoList() {
        return new ArrayList<>(markInfoList);
    }

    public synchronized void removeLastMarkInfo() {
        if (!markInfoList.isEmpty()) {
            markInfoList.remove(markInfoList.size() - 1);
        }
    }

    public synchronized void clearMarkInfoList() {
        markInfoList.clear();
    }
}
