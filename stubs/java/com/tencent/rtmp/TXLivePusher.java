// Stand-in for the LiteAV SDK's TXLivePusher: a camera pusher with no camera or encoder; it keeps its state and reports connect and push begin.
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    public interface ITXSnapshotListener {
        void onSnapshot(Bitmap bitmap);
    }

    public interface VideoCustomProcessListener {
        int onTextureCustomProcess(int textureId, int width, int height);

        void onDetectFacePoints(float[] points);

        void onTextureDestoryed();
    }

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private TXLivePushConfig mConfig = new TXLivePushConfig();
    private ITXLivePushListener mListener;
    private VideoCustomProcessListener mProcessListener;
    private TXCloudVideoView mPreview;
    private String mUrl;
    private boolean mMirror, mFrontCamera = true;
    private int mBeautyStyle, mBeautyLevel, mWhitenessLevel, mRuddinessLevel;
    private int mSession;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
        mConfig = config;
        mFrontCamera = config.frontCamera;
    }

    public void setPushListener(ITXLivePushListener listener) {
        mListener = listener;
    }

    public void setVideoProcessListener(VideoCustomProcessListener listener) {
        mProcessListener = listener;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        mPreview = view;
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        mPreview = null;
    }

    /** Starts pushing: connect and push begin are reported to the listener, on the main looper. */
    public int startPusher(String url) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        mUrl = url;
        final int session = ++mSession;
        mMain.post(new Runnable() {
            @Override
            public void run() {
                if (session != mSession || mListener == null) {
                    return;
                }
                mListener.onPushEvent(TXLiveConstants.PUSH_EVT_CONNECT_SUCC, TXLiveConstants.event("connected"));
                if (session == mSession && mListener != null) {
                    mListener.onPushEvent(TXLiveConstants.PUSH_EVT_PUSH_BEGIN, TXLiveConstants.event("push begin"));
                }
            }
        });
        return 0;
    }

    public void stopPusher() {
        mSession++;
        mUrl = null;
    }

    public boolean isPushing() {
        return mUrl != null;
    }

    public boolean setBeautyFilter(int style, int beautyLevel, int whitenessLevel, int ruddinessLevel) {
        mBeautyStyle = style;
        mBeautyLevel = beautyLevel;
        mWhitenessLevel = whitenessLevel;
        mRuddinessLevel = ruddinessLevel;
        return true;
    }

    public boolean setMirror(boolean mirror) {
        mMirror = mirror;
        return true;
    }

    public void switchCamera() {
        mFrontCamera = !mFrontCamera;
    }

    public boolean stopBGM() {
        return true;
    }

    public void stopScreenCapture() {
    }

    /** A blank frame (there is no camera image) of the preview's size, 540x960 before layout; null without a preview. */
    public void snapshot(final ITXSnapshotListener listener) {
        final Bitmap bitmap = mPreview == null ? null : Bitmap.createBitmap(mPreview.getWidth() > 0 ? mPreview.getWidth() : 540,
                mPreview.getHeight() > 0 ? mPreview.getHeight() : 960, Bitmap.Config.ARGB_8888);
        mMain.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSnapshot(bitmap);
                }
            }
        });
    }
}
