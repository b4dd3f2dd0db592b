// Stand-in for the LiteAV SDK's TXLivePlayer: a live player with no decoder or renderer; it keeps its state, reports first frame and play begin, and records a stream to a file.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;

import java.io.File;
import java.io.IOException;

public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;

    private static final long RECORD_TICK_MS = 200;

    private final Context mContext;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private TXCloudVideoView mView;
    private TXLivePlayConfig mConfig;
    private ITXLivePlayListener mListener;
    private TXRecordCommon.ITXVideoRecordListener mRecordListener;
    private int mRenderMode, mRenderRotation;
    private boolean mHardwareDecode, mMute, mPaused;
    private String mUrl;
    private int mPlayType;
    private int mSession;
    private long mRecordStart = -1;

    public TXLivePlayer(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setPlayerView(TXCloudVideoView view) {
        mView = view;
    }

    public void setConfig(TXLivePlayConfig config) {
        mConfig = config;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        mListener = listener;
    }

    public void setVideoRecordListener(TXRecordCommon.ITXVideoRecordListener listener) {
        mRecordListener = listener;
    }

    public void setRenderMode(int mode) {
        mRenderMode = mode;
    }

    public void setRenderRotation(int rotation) {
        mRenderRotation = rotation;
    }

    public boolean enableHardwareDecode(boolean enable) {
        mHardwareDecode = enable;
        return true;
    }

    public void setMute(boolean mute) {
        mMute = mute;
    }

    /** Starts playing: the first frame and play begin are reported to the listener, on the main looper. */
    public int startLivePlay(String url, int playType) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        stopRecord();
        mUrl = url;
        mPlayType = playType;
        mPaused = false;
        final int session = ++mSession;
        mMain.post(new Runnable() {
            @Override
            public void run() {
                if (session != mSession || mListener == null) {
                    return;
                }
                mListener.onPlayEvent(TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME, TXLiveConstants.event("first I frame"));
                if (session == mSession && mListener != null) {
                    mListener.onPlayEvent(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, TXLiveConstants.event("play begin"));
                }
            }
        });
        return 0;
    }

    public boolean isPlaying() {
        return mUrl != null && !mPaused;
    }

    public void pause() {
        mPaused = true;
    }

    public void resume() {
        mPaused = false;
    }

    public int stopPlay(boolean clearLastFrame) {
        stopRecord();
        mSession++;
        mUrl = null;
        return 0;
    }

    /** Records the playing stream: progress every 200 ms until stopRecord, which completes with the file. */
    public int startRecord(int recordType) {
        if (mUrl == null) {
            return -1;
        }
        if (mRecordStart >= 0) {
            return -2;
        }
        mRecordStart = SystemClock.uptimeMillis();
        final long start = mRecordStart;
        mMain.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRecordStart != start) {
                    return;
                }
                if (mRecordListener != null) {
                    mRecordListener.onRecordProgress(SystemClock.uptimeMillis() - start);
                }
                mMain.postDelayed(this, RECORD_TICK_MS);
            }
        }, RECORD_TICK_MS);
        return 0;
    }

    public int stopRecord() {
        if (mRecordStart < 0) {
            return -1;
        }
        mRecordStart = -1;
        final TXRecordCommon.TXRecordResult result = new TXRecordCommon.TXRecordResult();
        File dir = new File(mContext.getCacheDir(), "txrecord");
        File video = new File(dir, "TXUGC_" + System.currentTimeMillis() + ".mp4");
        try {
            if ((dir.isDirectory() || dir.mkdirs()) && (video.exists() || video.createNewFile())) {
                result.retCode = TXRecordCommon.RECORD_RESULT_OK;
                result.descMsg = "";
                result.videoPath = video.getPath();
            } else {
                result.retCode = TXRecordCommon.RECORD_RESULT_FAILED;
                result.descMsg = "cannot write " + video.getPath();
            }
        } catch (IOException e) {
            result.retCode = TXRecordCommon.RECORD_RESULT_FAILED;
            result.descMsg = e.getMessage();
        }
        mMain.post(new Runnable() {
            @Override
            public void run() {
                if (mRecordListener != null) {
                    mRecordListener.onRecordComplete(result);
                }
            }
        });
        return 0;
    }
}
