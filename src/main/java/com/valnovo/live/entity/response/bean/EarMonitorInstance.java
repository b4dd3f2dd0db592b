package com.valnovo.live.entity.response.bean;

/**
 * Whether in-ear monitoring is on for the current room, held once per process.
 */
public class EarMonitorInstance {

    private static final EarMonitorInstance INSTANCE = new EarMonitorInstance();
    private boolean mEarMonitorOpen;

    public static EarMonitorInstance getInstance() {
        return INSTANCE;
    }

    public boolean ismEarMonitorOpen() {
        return mEarMonitorOpen;
    }

    public void updateEarMonitorState(boolean open) {
        mEarMonitorOpen = open;
    }
}
