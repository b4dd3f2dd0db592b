// Stand-in for the LiteAV SDK's TXVideoEditer: an editor with no decoder or encoder; it keeps its settings, reports preview progress by the clock, and "generates" by copying the source video to the output with progress.
package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TXVideoEditer {
    public interface TXVideoGenerateListener {
        void onGenerateProgress(float progress);

        void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result);
    }

    public interface TXVideoPreviewListener {
        void onPreviewProgress(int timeMs);

        void onPreviewFinished();
    }

    private static final long TICK_MS = 100;
    private static final int GENERATE_STEPS = 10;

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private TXVideoGenerateListener mGenerateListener;
    private TXVideoPreviewListener mPreviewListener;
    private TXVideoEditConstants.TXPreviewParam mPreviewParam;
    private String mVideoPath;
    private String mBGMPath;
    private long mCutFrom, mCutTo, mBGMStart, mBGMEnd, mBGMAtVideoTime;
    private boolean mBGMLoop;
    private float mBGMVolume = 1, mVideoVolume = 1;
    private int mVideoBitrate;
    private Bitmap mWaterMark;
    private TXVideoEditConstants.TXRect mWaterMarkRect;
    private Runnable mPreviewTick;
    private Runnable mGenerateTick;

    public TXVideoEditer(Context context) {
    }

    public int setVideoPath(String path) {
        mVideoPath = path;
        return path != null && new File(path).isFile() ? 0 : -1;
    }

    public void setVideoGenerateListener(TXVideoGenerateListener listener) {
        mGenerateListener = listener;
    }

    public void setTXVideoPreviewListener(TXVideoPreviewListener listener) {
        mPreviewListener = listener;
    }

    public void initWithPreview(TXVideoEditConstants.TXPreviewParam param) {
        mPreviewParam = param;
    }

    public void setWaterMark(Bitmap waterMark, TXVideoEditConstants.TXRect rect) {
        mWaterMark = waterMark;
        mWaterMarkRect = rect;
    }

    public void setCutFromTime(long startTime, long endTime) {
        mCutFrom = startTime;
        mCutTo = endTime;
    }

    public int setBGM(String path) {
        mBGMPath = path;
        return path == null || new File(path).isFile() ? 0 : -1;
    }

    public void setBGMLoop(boolean loop) {
        mBGMLoop = loop;
    }

    public void setBGMStartTime(long startTime, long endTime) {
        mBGMStart = startTime;
        mBGMEnd = endTime;
    }

    public void setBGMAtVideoTime(long videoStartTime) {
        mBGMAtVideoTime = videoStartTime;
    }

    public void setBGMVolume(float volume) {
        mBGMVolume = volume;
    }

    public void setVideoVolume(float volume) {
        mVideoVolume = volume;
    }

    public void setVideoBitrate(int bitrate) {
        mVideoBitrate = bitrate;
    }

    /** Preview from startTime to endTime (ms): progress every 100 ms by the clock, then finished. */
    public void startPlayFromTime(final long startTime, final long endTime) {
        stopPlay();
        final long begin = SystemClock.uptimeMillis();
        mPreviewTick = new Runnable() {
            @Override
            public void run() {
                if (mPreviewTick != this) {
                    return;
                }
                long time = Math.min(startTime + SystemClock.uptimeMillis() - begin, endTime);
                if (mPreviewListener != null) {
                    mPreviewListener.onPreviewProgress((int) time);
                }
                if (mPreviewTick != this) {
                    return;
                }
                if (time >= endTime) {
                    mPreviewTick = null;
                    if (mPreviewListener != null) {
                        mPreviewListener.onPreviewFinished();
                    }
                } else {
                    mMain.postDelayed(this, TICK_MS);
                }
            }
        };
        mMain.post(mPreviewTick);
    }

    public void stopPlay() {
        if (mPreviewTick != null) {
            mMain.removeCallbacks(mPreviewTick);
            mPreviewTick = null;
        }
    }

    /**
     * Writes the video to outputPath: progress in ten steps, 100 ms apart, then the source file
     * is copied there and completion reported (failed if the source can't be read or the output
     * written). There is no encoder, so cut, music, volume and watermark are not applied.
     */
    public void generateVideo(int videoCompressed, final String outputPath) {
        cancel();
        final String source = mVideoPath;
        mGenerateTick = new Runnable() {
            private int mStep;

            @Override
            public void run() {
                if (mGenerateTick != this) {
                    return;
                }
                mStep++;
                if (mGenerateListener != null) {
                    mGenerateListener.onGenerateProgress(mStep / (float) GENERATE_STEPS);
                }
                if (mGenerateTick != this) {
                    return;
                }
                if (mStep < GENERATE_STEPS) {
                    mMain.postDelayed(this, TICK_MS);
                    return;
                }
                mGenerateTick = null;
                TXVideoEditConstants.TXGenerateResult result = new TXVideoEditConstants.TXGenerateResult();
                try {
                    copy(source, outputPath);
                    result.retCode = TXVideoEditConstants.GENERATE_RESULT_OK;
                    result.descMsg = "";
                } catch (IOException e) {
                    result.retCode = TXVideoEditConstants.GENERATE_RESULT_FAILED;
                    result.descMsg = e.getMessage();
                }
                if (mGenerateListener != null) {
                    mGenerateListener.onGenerateComplete(result);
                }
            }
        };
        mMain.postDelayed(mGenerateTick, TICK_MS);
    }

    private static void copy(String source, String target) throws IOException {
        if (source == null || !new File(source).isFile()) {
            throw new IOException("no source video: " + source);
        }
        if (target == null) {
            throw new IOException("no output path");
        }
        if (new File(source).getCanonicalPath().equals(new File(target).getCanonicalPath())) {
            return;
        }
        InputStream in = new FileInputStream(source);
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[64 * 1024];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /** Stops a generation in progress; it then reports nothing more. */
    public void cancel() {
        if (mGenerateTick != null) {
            mMain.removeCallbacks(mGenerateTick);
            mGenerateTick = null;
        }
    }

    public void release() {
        stopPlay();
        cancel();
        mPreviewListener = null;
        mGenerateListener = null;
    }
}
