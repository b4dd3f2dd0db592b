// Stand-in for the LiteAV SDK's V2TXLivePlayerImpl: a live player with no decoder or renderer; it keeps its state and reports video playing to its observer.
package com.tencent.live2.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class V2TXLivePlayerImpl implements V2TXLivePlayer {
    private static final int OK = 0;
    private static final int ERROR_INVALID_PARAMETER = -2;
    private static final int ERROR_REFUSED = -3;

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private V2TXLivePlayerObserver mObserver;
    private TXCloudVideoView mView;
    private V2TXLiveDef.V2TXLiveRotation mRotation;
    private V2TXLiveDef.V2TXLiveFillMode mFillMode;
    private float mMinCache, mMaxCache;
    private String mUrl;
    private boolean mAudioPaused, mVideoPaused;
    private int mSession;

    public V2TXLivePlayerImpl(Context context) {
    }

    @Override
    public int setObserver(V2TXLivePlayerObserver observer) {
        mObserver = observer;
        return OK;
    }

    @Override
    public int setRenderView(TXCloudVideoView view) {
        mView = view;
        return OK;
    }

    @Override
    public int setRenderRotation(V2TXLiveDef.V2TXLiveRotation rotation) {
        mRotation = rotation;
        return OK;
    }

    @Override
    public int setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode mode) {
        mFillMode = mode;
        return OK;
    }

    @Override
    public int setCacheParams(float minTime, float maxTime) {
        if (minTime <= 0 || maxTime < minTime) {
            return ERROR_INVALID_PARAMETER;
        }
        mMinCache = minTime;
        mMaxCache = maxTime;
        return OK;
    }

    /** Starts playing; the first video playing event follows on the main looper unless video is paused. */
    @Override
    public int startLivePlay(String url) {
        if (TextUtils.isEmpty(url)) {
            return ERROR_INVALID_PARAMETER;
        }
        mUrl = url;
        mSession++;
        reportVideoPlaying(true);
        return OK;
    }

    @Override
    public int switchStream(String url) {
        if (mUrl == null) {
            return ERROR_REFUSED;
        }
        if (TextUtils.isEmpty(url)) {
            return ERROR_INVALID_PARAMETER;
        }
        mUrl = url;
        return OK;
    }

    @Override
    public int stopPlay() {
        mUrl = null;
        mSession++;
        return OK;
    }

    @Override
    public int pauseAudio() {
        mAudioPaused = true;
        return OK;
    }

    @Override
    public int resumeAudio() {
        mAudioPaused = false;
        return OK;
    }

    @Override
    public int pauseVideo() {
        mVideoPaused = true;
        return OK;
    }

    /** Resuming a playing stream's video reports video playing again (not the first time). */
    @Override
    public int resumeVideo() {
        boolean wasPaused = mVideoPaused;
        mVideoPaused = false;
        if (wasPaused && mUrl != null) {
            reportVideoPlaying(false);
        }
        return OK;
    }

    private void reportVideoPlaying(final boolean firstPlay) {
        final int session = mSession;
        mMain.post(new Runnable() {
            @Override
            public void run() {
                if (session == mSession && mUrl != null && !mVideoPaused && mObserver != null) {
                    mObserver.onVideoPlaying(V2TXLivePlayerImpl.this, firstPlay, new Bundle());
                }
            }
        });
    }
}
