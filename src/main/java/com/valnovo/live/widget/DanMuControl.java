package com.valnovo.live.widget;

import android.content.Context;
import android.graphics.Color;

import com.valnovo.live.entity.response.bean.DanMu;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * 直播间弹幕：把 DanMu 变成"昵称：内容"的弹幕交给弹幕控件，并控制它的显示、暂停与释放
 */
public class DanMuControl {

    private IDanmakuView mDanmakuView;

    public DanMuControl(Context context) {
    }

    public void setDanmakuView(IDanmakuView danmakuView) {
        mDanmakuView = danmakuView;
    }

    public void addDanmu(Context context, DanMu danMu) {
        if (mDanmakuView == null || danMu == null) {
            return;
        }
        BaseDanmaku danmaku = new BaseDanmaku();
        danmaku.text = (danMu.userName == null ? "" : danMu.userName + "：") + (danMu.content == null ? "" : danMu.content);
        danmaku.textColor = Color.WHITE;
        danmaku.textSize = 15 * context.getResources().getDisplayMetrics().scaledDensity;
        danmaku.userHash = danMu.userId;
        mDanmakuView.addDanmaku(danmaku);
    }

    public void show() {
        if (mDanmakuView != null) {
            mDanmakuView.show();
        }
    }

    public void hide() {
        if (mDanmakuView != null) {
            mDanmakuView.hide();
        }
    }

    public void pause() {
        if (mDanmakuView != null) {
            mDanmakuView.pause();
        }
    }

    public void resume() {
        if (mDanmakuView != null) {
            mDanmakuView.resume();
        }
    }

    public void destroy() {
        if (mDanmakuView != null) {
            mDanmakuView.release();
            mDanmakuView = null;
        }
    }
}
