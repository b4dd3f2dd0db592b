// Stand-in for the LiteAV SDK's TXVodPlayer: an on-demand player with no decoder or renderer; it keeps its state and reports first frame and play begin.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private TXCloudVideoView mView;
    private ITXVodPlayListener mListener;
    private boolean mMute, mHardwareDecode, mPaused;
    private String mUrl;
    private int mSession;

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        mView = view;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        mListener = listener;
    }

    public void setMute(boolean mute) {
        mMute = mute;
    }

    public boolean enableHardwareDecode(boolean enable) {
        mHardwareDecode = enable;
        return true;
    }

    /** Starts playing: the first frame and play begin are reported to the listener, on the main looper. */
    public int startVodPlay(String url) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        mUrl = url;
        mPaused = false;
        final int session = ++mSession;
        mMain.post(new Runnable() {
            @Override
            public void run() {
                if (session != mSession || mListener == null) {
                    return;
                }
                mListener.onPlayEvent(TXVodPlayer.this, TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME, TXLiveConstants.event("first I frame"));
                if (session == mSession && mListener != null) {
                    mListener.onPlayEvent(TXVodPlayer.this, TXLiveConstants.PLAY_EVT_PLAY_BEGIN, TXLiveConstants.event("play begin"));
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
        mSession++;
        mUrl = null;
        return 0;
    }
}
