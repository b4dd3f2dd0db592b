package com.valnovo.live;

import android.media.MediaRecorder;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The phone's microphone (registered for every run in robolectric.properties): what a recorder records
 * is silence: its output file is there from the start, and at the stop holds AAC ADTS frames (44.1 kHz mono, 1024 samples a frame, each
 * an empty payload) for the time it recorded, so the decoder (Gallery) reads its real length.
 */
@Implements(MediaRecorder.class)
public class Microphone extends ShadowMediaRecorder {
    /** The file the last recording went to. */
    public static File recorded;
    private long started;

    @Implementation
    @Override
    protected void start() {
        super.start();
        started = SystemClock.uptimeMillis();
        if (getOutputPath() == null) return;
        try {
            new FileOutputStream(getOutputPath()).close(); // the recording's file is there from its start
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        if (getOutputPath() == null) return;
        recorded = new File(getOutputPath());
        long frames = Math.max(1, (SystemClock.uptimeMillis() - started) * 44100 / 1024 / 1000);
        byte[] frame = {(byte) 0xFF, (byte) 0xF1, 0x50, (byte) 0x40, 0x01, 0x1F, (byte) 0xFC, 0x00};
        try (FileOutputStream out = new FileOutputStream(recorded)) {
            for (long i = 0; i < frames; i++) out.write(frame);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
