package com.valnovo.live.event;

/**
 * 截屏结束：state 为 true 表示截屏成功
 */
public class startShotFinishScreen {

    private final boolean state;

    public startShotFinishScreen(boolean state) {
        this.state = state;
    }

    public boolean isState() {
        return state;
    }
}
