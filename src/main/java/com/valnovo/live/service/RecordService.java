package com.valnovo.live.service;

import android.app.Service;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import java.io.File;

/**
 * Records the screen (a live room) into an MP4 through the MediaProjection the user allowed:
 * setConfig gives the screen size, setMediaProject the projection, then startRecord and
 * stopRecord. Bound by the live pages through RecordBinder.
 */
public class RecordService extends Service {
    private static final String TAG = "RecordService";

    private MediaProjection mediaProjection;
    private MediaRecorder mediaRecorder;
    private VirtualDisplay virtualDisplay;
    private boolean running;
    private int width = 720;
    private int height = 1080;
    private int dpi = 1;
    private String recordPath;

    public class RecordBinder extends Binder {
        public RecordService getRecordService() {
            return RecordService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new RecordBinder();
    }

    public void setMediaProject(MediaProjection projection) {
        this.mediaProjection = projection;
    }

    public boolean isRunning() {
        return running;
    }

    /** The screen size and density to record at. */
    public void setConfig(int width, int height, int dpi) {
        this.width = width;
        this.height = height;
        this.dpi = dpi;
    }

    /** The file of the last recording, or null. */
    public String getRecordPath() {
        return recordPath;
    }

    /** Starts recording; false without a projection or when already recording or failing. */
    public boolean startRecord() {
        if (mediaProjection == null || running) {
            return false;
        }
        try {
            initRecorder();
            virtualDisplay = mediaProjection.createVirtualDisplay("RecordService", width, height, dpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mediaRecorder.getSurface(), null, null);
            mediaRecorder.start();
            running = true;
            return true;
        } catch (Exception e) {
            Log.w(TAG, "startRecord failed", e);
            release();
            return false;
        }
    }

    /** Stops recording; the video is then at getRecordPath(). */
    public boolean stopRecord() {
        if (!running) {
            return false;
        }
        running = false;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            Log.w(TAG, "stopRecord: nothing recorded", e);
        }
        release();
        return true;
    }

    private void initRecorder() throws Exception {
        File dir = getExternalFilesDir("record");
        if (dir == null) {
            dir = new File(getFilesDir(), "record");
        }
        dir.mkdirs();
        recordPath = new File(dir, System.currentTimeMillis() + ".mp4").getAbsolutePath();
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setOutputFile(recordPath);
        mediaRecorder.setVideoSize(width, height);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setVideoEncodingBitRate(5 * 1024 * 1024);
        mediaRecorder.setVideoFrameRate(30);
        mediaRecorder.prepare();
    }

    private void release() {
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    @Override
    public void onDestroy() {
        stopRecord();
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
        super.onDestroy();
    }
}
