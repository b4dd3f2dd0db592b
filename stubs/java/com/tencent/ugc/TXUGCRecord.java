// Stand-in for the LiteAV SDK's TXUGCRecord: the short-video recorder with no camera; it keeps its settings, and startRecord refuses with -5 (licence verification failed) since no valid licence exists.
package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXUGCRecord {
    public interface VideoCustomProcessListener {
        int onTextureCustomProcess(int textureId, int width, int height);

        void onDetectFacePoints(float[] points);

        void onTextureDestroyed();
    }

    private static final int START_RESULT_LICENCE_VERIFICATION_FAILED = -5;
    private static TXUGCRecord sInstance;

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final TXUGCPartsManager mPartsManager = new TXUGCPartsManager();
    private TXRecordCommon.ITXVideoRecordListener mRecordListener;
    private VideoCustomProcessListener mProcessListener;
    private TXCloudVideoView mPreview;
    private Object mPreviewConfig;
    private boolean mFrontCamera = true, mTorch;
    private int mHomeOrientation, mRenderRotation, mRecordSpeed, mAspectRatio, mZoom;
    private int mBeautyStyle, mBeautyLevel, mWhiteningLevel, mRuddyLevel;
    private int mFaceScaleLevel, mEyeScaleLevel, mFaceShortLevel, mFaceVLevel, mChinLevel, mNoseSlimLevel;
    private float mSpecialRatio, mFilterRatio = 1;
    private Bitmap mFilter, mRightFilter;
    private String mGreenScreenFile, mMotionTmpl, mBGMPath;
    private boolean mBGMPlaying;

    public static synchronized TXUGCRecord getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TXUGCRecord();
        }
        return sInstance;
    }

    public void setVideoRecordListener(TXRecordCommon.ITXVideoRecordListener listener) {
        mRecordListener = listener;
    }

    public void setVideoProcessListener(VideoCustomProcessListener listener) {
        mProcessListener = listener;
    }

    public void startCameraSimplePreview(TXRecordCommon.TXUGCSimpleConfig config, TXCloudVideoView view) {
        mPreviewConfig = config;
        mFrontCamera = config.isFront;
        mPreview = view;
    }

    public void startCameraCustomPreview(TXRecordCommon.TXUGCCustomConfig config, TXCloudVideoView view) {
        mPreviewConfig = config;
        mFrontCamera = config.isFront;
        mPreview = view;
    }

    public void stopCameraPreview() {
        mPreview = null;
    }

    /** Recording needs the short-video licence; none is valid, so this answers -5 and records nothing. */
    public int startRecord(String videoPath, String partFolder, String coverPath) {
        if (!TXUGCBase.getInstance().hasValidLicence()) {
            return START_RESULT_LICENCE_VERIFICATION_FAILED;
        }
        return -1;
    }

    /** Nothing is being recorded (see startRecord), so there is nothing to pause, resume or stop. */
    public int pauseRecord() {
        return -1;
    }

    public int resumeRecord() {
        return startRecord(null, null, null);
    }

    public int stopRecord() {
        return -1;
    }

    public TXUGCPartsManager getPartsManager() {
        return mPartsManager;
    }

    public void release() {
        stopCameraPreview();
        stopBGM();
        mRecordListener = null;
        mProcessListener = null;
    }

    public void setHomeOrientation(int orientation) {
        mHomeOrientation = orientation;
    }

    public void setRenderRotation(int rotation) {
        mRenderRotation = rotation;
    }

    public void setRecordSpeed(int speed) {
        mRecordSpeed = speed;
    }

    public void setAspectRatio(int ratio) {
        mAspectRatio = ratio;
    }

    public void switchCamera(boolean front) {
        mFrontCamera = front;
    }

    public boolean toggleTorch(boolean enable) {
        mTorch = enable;
        return true;
    }

    public void setFocusPosition(float x, float y) {
    }

    /** There is no camera to zoom. */
    public int getMaxZoom() {
        return 0;
    }

    public boolean setZoom(int value) {
        mZoom = value;
        return false;
    }

    /** A blank frame (there is no camera image) of the preview's size, 540x960 before layout; nothing without a preview. */
    public void snapshot(final TXRecordCommon.ITXSnapshotListener listener) {
        if (mPreview == null || listener == null) {
            return;
        }
        final Bitmap bitmap = Bitmap.createBitmap(mPreview.getWidth() > 0 ? mPreview.getWidth() : 540,
                mPreview.getHeight() > 0 ? mPreview.getHeight() : 960, Bitmap.Config.ARGB_8888);
        mMain.post(new Runnable() {
            @Override
            public void run() {
                listener.onSnapshot(bitmap);
            }
        });
    }

    public void setBeautyDepth(int style, int beautyLevel, int whiteningLevel, int ruddyLevel) {
        mBeautyStyle = style;
        mBeautyLevel = beautyLevel;
        mWhiteningLevel = whiteningLevel;
        mRuddyLevel = ruddyLevel;
    }

    public void setFaceScaleLevel(int level) {
        mFaceScaleLevel = level;
    }

    public void setEyeScaleLevel(int level) {
        mEyeScaleLevel = level;
    }

    public void setFaceShortLevel(int level) {
        mFaceShortLevel = level;
    }

    public void setFaceVLevel(int level) {
        mFaceVLevel = level;
    }

    public void setChinLevel(int level) {
        mChinLevel = level;
    }

    public void setNoseSlimLevel(int level) {
        mNoseSlimLevel = level;
    }

    public void setSpecialRatio(float ratio) {
        mSpecialRatio = ratio;
    }

    public void setFilter(Bitmap filter) {
        mFilter = filter;
        mRightFilter = null;
        mFilterRatio = 1;
    }

    public void setFilter(Bitmap left, float leftIntensity, Bitmap right, float rightIntensity, float leftRatio) {
        mFilter = left;
        mRightFilter = right;
        mFilterRatio = leftRatio;
    }

    public void setGreenScreenFile(String path, boolean loop) {
        mGreenScreenFile = path;
    }

    public void setMotionTmpl(String path) {
        mMotionTmpl = path;
    }

    /** Sets the background music and answers its length in ms, read from the file (0 if unreadable). */
    public int setBGM(String path) {
        mBGMPath = path;
        mBGMPlaying = false;
        return path == null ? 0 : getMusicDuration(path);
    }

    public int getMusicDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Integer.parseInt(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public boolean playBGMFromTime(int startTime, int endTime) {
        mBGMPlaying = mBGMPath != null;
        return mBGMPlaying;
    }

    public boolean pauseBGM() {
        mBGMPlaying = false;
        return true;
    }

    public boolean resumeBGM() {
        mBGMPlaying = mBGMPath != null;
        return mBGMPlaying;
    }

    public boolean stopBGM() {
        mBGMPlaying = false;
        return true;
    }
}
