package com.tencent.liteav.demo.videoediter.time;

/**
 * The time effect chosen for the video being edited (none, reverse, repeat, slow motion) and
 * where it starts.
 */
public class TCTimeViewInfoManager {
    public static final int NONE_EFFECT = 0;
    public static final int REVERSE_EFFECT = 1;
    public static final int REPEAT_EFFECT = 2;
    public static final int SPEED_EFFECT = 3;

    private static final TCTimeViewInfoManager INSTANCE = new TCTimeViewInfoManager();
    private int currentEffect = NONE_EFFECT;
    private long currentStartMs;

    public static TCTimeViewInfoManager getInstance() {
        return INSTANCE;
    }

    public int getCurrentEffect() {
        return currentEffect;
    }

    public long getCurrentStartMs() {
        return currentStartMs;
    }

    public void setCurrentEffect(int effect, long startMs) {
        this.currentEffect = effect;
        this.currentStartMs = startMs;
    }

    public void clearEffect() {
        currentEffect = NONE_EFFECT;
        currentStartMs = 0;
    }
}
