package com.valnovo.live.gift;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Plays a frame animation (a folder of PNG / JPG / WEBP frames, in file-name order) on a
 * SurfaceView, decoding a few frames ahead on one thread and drawing them on another at the frame
 * interval. The listener hears the start and, on the drawing thread, the end.
 */
public class SilkyAnimation {
    public static final int MODE_ONCE = 1;
    public static final int MODE_INFINITE = 2;
    public static final int SCALE_TYPE_FIT_XY = 1;
    public static final int SCALE_TYPE_FIT_CENTER = 3;
    public static final int SCALE_TYPE_CENTER = 5;
    public static final int SCALE_TYPE_CENTER_CROP = 8;

    public interface AnimationStateListener {
        void onStart();

        void onFinish(SilkyAnimation silkyAnimation);
    }

    private final SurfaceView surfaceView;
    private final int cacheCount;
    private final int frameInterval;
    private final int repeatMode;
    private final int scaleType;
    private final AnimationStateListener listener;
    private final Matrix matrix = new Matrix();
    private volatile boolean running;
    private Thread decoder;
    private volatile Object session;

    private SilkyAnimation(Builder builder) {
        surfaceView = builder.surfaceView;
        cacheCount = Math.max(1, builder.cacheCount);
        frameInterval = Math.max(1, builder.frameInterval);
        repeatMode = builder.repeatMode;
        scaleType = builder.scaleType;
        listener = builder.listener;
        surfaceView.setZOrderOnTop(true);
        surfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }

    /** Plays the frames in dir, from frame startIndex. */
    public void start(File dir, int startIndex) {
        File[] files = dir == null ? null : dir.listFiles((d, name) -> {
            String lower = name.toLowerCase();
            return lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".webp");
        });
        final List<File> frames = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files);
            for (int i = Math.max(0, startIndex); i < files.length; i++) {
                frames.add(files[i]);
            }
        }
        stop();
        final Object token = new Object();
        session = token;
        running = true;
        if (listener != null) {
            listener.onStart();
        }
        if (frames.isEmpty()) {
            running = false;
            if (listener != null) {
                listener.onFinish(this);
            }
            return;
        }
        final BlockingQueue<Bitmap> queue = new ArrayBlockingQueue<>(cacheCount);
        final Bitmap end = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
        decoder = new Thread(() -> {
            try {
                do {
                    for (File frame : frames) {
                        if (!running || session != token) {
                            return;
                        }
                        Bitmap bitmap = BitmapFactory.decodeFile(frame.getAbsolutePath());
                        if (bitmap != null) {
                            queue.put(bitmap);
                        }
                    }
                } while (running && repeatMode == MODE_INFINITE);
                queue.put(end);
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }
        }, "SilkyAnimation-decode");
        Thread drawer = new Thread(() -> {
            try {
                while (running && session == token) {
                    long begin = System.currentTimeMillis();
                    Bitmap bitmap = queue.poll(2, TimeUnit.SECONDS);
                    if (bitmap == null || bitmap == end) {
                        break;
                    }
                    draw(bitmap);
                    bitmap.recycle();
                    long wait = frameInterval - (System.currentTimeMillis() - begin);
                    if (wait > 0) {
                        Thread.sleep(wait);
                    }
                }
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }
            if (session == token) {
                clear();
                running = false;
            }
            if (listener != null) {
                listener.onFinish(this);
            }
        }, "SilkyAnimation-draw");
        decoder.start();
        drawer.start();
    }

    /** Stops playing; the listener still hears the end. */
    public void stop() {
        running = false;
        if (decoder != null) {
            decoder.interrupt();
            decoder = null;
        }
    }

    public boolean isRunning() {
        return running;
    }

    private void draw(Bitmap bitmap) {
        SurfaceHolder holder = surfaceView.getHolder();
        Canvas canvas = null;
        try {
            canvas = holder.lockCanvas();
            if (canvas == null) {
                return;
            }
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            configureMatrix(bitmap, canvas.getWidth(), canvas.getHeight());
            canvas.drawBitmap(bitmap, matrix, null);
        } catch (RuntimeException ignored) {
            // the surface went away
        } finally {
            if (canvas != null) {
                try {
                    holder.unlockCanvasAndPost(canvas);
                } catch (RuntimeException ignored) {
                    // the surface went away
                }
            }
        }
    }

    private void clear() {
        SurfaceHolder holder = surfaceView.getHolder();
        try {
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                holder.unlockCanvasAndPost(canvas);
            }
        } catch (RuntimeException ignored) {
            // the surface went away
        }
    }

    private void configureMatrix(Bitmap bitmap, int width, int height) {
        matrix.reset();
        float sx = width / (float) bitmap.getWidth();
        float sy = height / (float) bitmap.getHeight();
        switch (scaleType) {
            case SCALE_TYPE_FIT_XY:
                matrix.setScale(sx, sy);
                break;
            case SCALE_TYPE_CENTER:
                matrix.setTranslate((width - bitmap.getWidth()) / 2f, (height - bitmap.getHeight()) / 2f);
                break;
            case SCALE_TYPE_FIT_CENTER: {
                float s = Math.min(sx, sy);
                matrix.setScale(s, s);
                matrix.postTranslate((width - bitmap.getWidth() * s) / 2f, (height - bitmap.getHeight() * s) / 2f);
                break;
            }
            default: {
                float s = Math.max(sx, sy);
                matrix.setScale(s, s);
                matrix.postTranslate((width - bitmap.getWidth() * s) / 2f, (height - bitmap.getHeight() * s) / 2f);
                break;
            }
        }
    }

    public static class Builder {
        private final SurfaceView surfaceView;
        private int cacheCount = 5;
        private int frameInterval = 100;
        private int repeatMode = MODE_ONCE;
        private int scaleType = SCALE_TYPE_CENTER_CROP;
        private AnimationStateListener listener;

        public Builder(SurfaceView surfaceView) {
            this.surfaceView = surfaceView;
        }

        /** How many frames are decoded ahead. */
        public Builder setCacheCount(int cacheCount) {
            this.cacheCount = cacheCount;
            return this;
        }

        /** Time per frame in ms. */
        public Builder setFrameInterval(int frameInterval) {
            this.frameInterval = frameInterval;
            return this;
        }

        /** MODE_ONCE or MODE_INFINITE. */
        public Builder setRepeatMode(int repeatMode) {
            this.repeatMode = repeatMode;
            return this;
        }

        /** One of the SCALE_TYPE_ constants; others fill the surface, cropping (centre crop). */
        public Builder setScaleType(int scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public Builder setAnimationListener(AnimationStateListener listener) {
            this.listener = listener;
            return this;
        }

        public SilkyAnimation build() {
            return new SilkyAnimation(this);
        }
    }
}
