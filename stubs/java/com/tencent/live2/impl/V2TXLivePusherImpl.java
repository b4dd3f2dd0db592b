// Stand-in for the LiteAV SDK's V2TXLivePusherImpl: a pusher with no camera, microphone or encoder; it keeps its state and reports first frame, push status and snapshots to its observer.
package com.tencent.live2.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.V2TXLivePusherObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class V2TXLivePusherImpl implements V2TXLivePusher {
    private static final int OK = 0;
    private static final int ERROR_INVALID_PARAMETER = -2;
    private static final int ERROR_REFUSED = -3;

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final V2TXLiveDef.V2TXLiveMode mMode;
    private final TXBeautyManager mBeautyManager = new TXBeautyManager();
    private final TXDeviceManager mDeviceManager = new TXDeviceManager();
    private final TXAudioEffectManager mAudioEffectManager = new TXAudioEffectManager();
    private V2TXLivePusherObserver mObserver;
    private TXCloudVideoView mView;
    private V2TXLiveDef.V2TXLiveVideoResolution mResolution = V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution960x540;
    private V2TXLiveDef.V2TXLiveAudioQuality mAudioQuality = V2TXLiveDef.V2TXLiveAudioQuality.V2TXLiveAudioQualityDefault;
    private V2TXLiveDef.V2TXLiveTranscodingConfig mTranscodingConfig;
    private boolean mEncoderMirror, mCustomProcess;
    private boolean mCameraOn, mMicrophoneOn, mAudioPaused, mVideoPaused, mGLContext;
    private String mUrl;
    private int mCameraSession, mPushSession;

    public V2TXLivePusherImpl(Context context, V2TXLiveDef.V2TXLiveMode mode) {
        mMode = mode;
    }

    @Override
    public int setObserver(V2TXLivePusherObserver observer) {
        mObserver = observer;
        return OK;
    }

    @Override
    public int setRenderView(TXCloudVideoView view) {
        mView = view;
        return OK;
    }

    @Override
    public int setVideoQuality(V2TXLiveDef.V2TXLiveVideoEncoderParam param) {
        if (param == null || param.videoResolution == null) {
            return ERROR_INVALID_PARAMETER;
        }
        mResolution = param.videoResolution;
        return OK;
    }

    @Override
    public int setAudioQuality(V2TXLiveDef.V2TXLiveAudioQuality quality) {
        mAudioQuality = quality;
        return OK;
    }

    @Override
    public int setEncoderMirror(boolean mirror) {
        mEncoderMirror = mirror;
        return OK;
    }

    @Override
    public int enableCustomVideoProcess(boolean enable, V2TXLiveDef.V2TXLivePixelFormat pixelFormat, V2TXLiveDef.V2TXLiveBufferType bufferType) {
        mCustomProcess = enable;
        return OK;
    }

    /**
     * Opens the (absent) camera. On the main looper the observer then gets the first captured
     * frame and, with custom processing on, the GL context and that frame to process.
     */
    @Override
    public int startCamera(boolean frontCamera) {
        mDeviceManager.switchCamera(frontCamera);
        if (mCameraOn) {
            return OK;
        }
        mCameraOn = true;
        final int session = ++mCameraSession;
        mMain.post(new Runnable() {
            @Override
            public void run() {
                if (session != mCameraSession || mObserver == null) {
                    return;
                }
                mObserver.onCaptureFirstVideoFrame();
                if (mCustomProcess && mObserver != null && session == mCameraSession) {
                    mGLContext = true;
                    mObserver.onGLContextCreated();
                    V2TXLiveDef.V2TXLiveVideoFrame src = frame();
                    V2TXLiveDef.V2TXLiveVideoFrame dst = frame();
                    if (mObserver != null) {
                        mObserver.onProcessVideoFrame(src, dst);
                    }
                }
            }
        });
        return OK;
    }

    private V2TXLiveDef.V2TXLiveVideoFrame frame() {
        V2TXLiveDef.V2TXLiveVideoFrame frame = new V2TXLiveDef.V2TXLiveVideoFrame();
        frame.pixelFormat = V2TXLiveDef.V2TXLivePixelFormat.V2TXLivePixelFormatTexture2D;
        frame.bufferType = V2TXLiveDef.V2TXLiveBufferType.V2TXLiveBufferTypeTexture;
        frame.width = frameSize()[0];
        frame.height = frameSize()[1];
        return frame;
    }

    /** Portrait width and height of a frame at the encoder's resolution. */
    private int[] frameSize() {
        switch (mResolution) {
            case V2TXLiveVideoResolution480x360:
                return new int[]{360, 480};
            case V2TXLiveVideoResolution640x360:
                return new int[]{360, 640};
            case V2TXLiveVideoResolution1280x720:
                return new int[]{720, 1280};
            default:
                return new int[]{540, 960};
        }
    }

    @Override
    public int stopCamera() {
        mCameraOn = false;
        mCameraSession++;
        if (mGLContext) {
            mGLContext = false;
            final V2TXLivePusherObserver observer = mObserver;
            mMain.post(new Runnable() {
                @Override
                public void run() {
                    if (observer != null) {
                        observer.onGLContextDestroyed();
                    }
                }
            });
        }
        return OK;
    }

    @Override
    public int startMicrophone() {
        mMicrophoneOn = true;
        return OK;
    }

    @Override
    public int stopMicrophone() {
        mMicrophoneOn = false;
        return OK;
    }

    /** Starts pushing; the observer gets "connecting" then "connected" on the main looper. */
    @Override
    public int startPush(String url) {
        if (TextUtils.isEmpty(url)) {
            return ERROR_INVALID_PARAMETER;
        }
        mUrl = url;
        final int session = ++mPushSession;
        mMain.post(new Runnable() {
            @Override
            public void run() {
                pushStatus(session, V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusConnecting, "connecting");
                pushStatus(session, V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusConnectSuccess, "connected");
            }
        });
        return OK;
    }

    private void pushStatus(int session, V2TXLiveDef.V2TXLivePushStatus status, String msg) {
        if (session == mPushSession && mObserver != null) {
            mObserver.onPushStatusUpdate(status, msg, new Bundle());
        }
    }

    @Override
    public int stopPush() {
        if (mUrl == null) {
            return OK;
        }
        mUrl = null;
        final int session = ++mPushSession;
        mMain.post(new Runnable() {
            @Override
            public void run() {
                pushStatus(session, V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusDisconnected, "disconnected");
            }
        });
        return OK;
    }

    @Override
    public int isPushing() {
        return mUrl != null ? 1 : 0;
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

    @Override
    public int resumeVideo() {
        mVideoPaused = false;
        return OK;
    }

    /** A blank frame (there is no camera image) at the encoder's size, while the camera is on. */
    @Override
    public int snapshot() {
        if (!mCameraOn) {
            return ERROR_REFUSED;
        }
        final Bitmap image = Bitmap.createBitmap(frameSize()[0], frameSize()[1], Bitmap.Config.ARGB_8888);
        mMain.post(new Runnable() {
            @Override
            public void run() {
                if (mObserver != null) {
                    mObserver.onSnapshotComplete(image);
                }
            }
        });
        return OK;
    }

    @Override
    public int setMixTranscodingConfig(V2TXLiveDef.V2TXLiveTranscodingConfig config) {
        if (config != null && mUrl == null) {
            return ERROR_REFUSED;
        }
        mTranscodingConfig = config;
        return OK;
    }

    @Override
    public int stopScreenCapture() {
        return OK;
    }

    @Override
    public int stopVirtualCamera() {
        return OK;
    }

    @Override
    public TXBeautyManager getBeautyManager() {
        return mBeautyManager;
    }

    @Override
    public TXDeviceManager getDeviceManager() {
        return mDeviceManager;
    }

    @Override
    public TXAudioEffectManager getAudioEffectManager() {
        return mAudioEffectManager;
    }

    @Override
    public void release() {
        stopPush();
        stopMicrophone();
        stopCamera();
        mObserver = null;
    }
}
