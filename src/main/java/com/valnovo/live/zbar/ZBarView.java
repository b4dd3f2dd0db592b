package com.valnovo.live.zbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * A QR / bar code scanner: the back camera's preview with a scan frame drawn over it. Once
 * started (startCamera, then startSpotAndShowRect) every preview frame is decoded in the
 * background until a code is found, which goes to the delegate on the main thread; scanning then
 * pauses until startSpot is called again. decodeQRCode reads a code from a picture instead.
 */
public class ZBarView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    private final SurfaceView surfaceView;
    private final ScanBoxView scanBoxView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MultiFormatReader reader = new MultiFormatReader();
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private Camera camera;
    private Delegate delegate;
    private boolean surfaceReady;
    private volatile boolean spotting;
    private volatile boolean decoding;

    public ZBarView(Context context) {
        this(context, null);
    }

    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scanBoxView = new ScanBoxView(context);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** Opens the back camera and shows its preview. */
    public void startCamera() {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            if (delegate != null) {
                delegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        camera.setDisplayOrientation(90);
        if (decodeThread == null) {
            decodeThread = new HandlerThread("ZBarView-decode");
            decodeThread.start();
            decodeHandler = new Handler(decodeThread.getLooper());
        }
        startPreviewIfReady();
    }

    /** Starts looking for codes in the preview. */
    public void startSpot() {
        spotting = true;
        if (camera != null) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    /** Shows the scan frame and starts looking for codes. */
    public void startSpotAndShowRect() {
        scanBoxView.setVisibility(VISIBLE);
        startSpot();
    }

    public void stopSpot() {
        spotting = false;
    }

    public void stopCamera() {
        stopSpot();
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** Releases the camera and the decoder thread; the view can't scan afterwards. */
    public void onDestroy() {
        stopCamera();
        if (decodeThread != null) {
            decodeThread.quitSafely();
            decodeThread = null;
            decodeHandler = null;
        }
        delegate = null;
    }

    public void openFlashlight() {
        setTorch(true);
    }

    public void closeFlashlight() {
        setTorch(false);
    }

    private void setTorch(boolean on) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        } catch (RuntimeException ignored) {
            // no flash on this camera
        }
    }

    /** Reads a code from a picture; the result (null when none) goes to the delegate like a scan. */
    public void decodeQRCode(final Bitmap bitmap) {
        if (bitmap == null) {
            deliver(null);
            return;
        }
        new Thread(() -> {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            deliver(decode(new RGBLuminanceSource(width, height, pixels)));
        }, "ZBarView-picture").start();
    }

    private void deliver(final String result) {
        mainHandler.post(() -> {
            if (delegate != null) {
                delegate.onScanQRCodeSuccess(result);
            }
        });
    }

    private synchronized String decode(LuminanceSource source) {
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result == null ? null : result.getText();
        } catch (Exception e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    private void startPreviewIfReady() {
        if (camera == null || !surfaceReady) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
            if (spotting) {
                camera.setOneShotPreviewCallback(this);
            }
        } catch (Exception e) {
            if (delegate != null) {
                delegate.onScanQRCodeOpenCameraError();
            }
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, final Camera cam) {
        if (!spotting || decoding || decodeHandler == null || data == null) {
            return;
        }
        final Camera.Size size;
        try {
            size = cam.getParameters().getPreviewSize();
        } catch (RuntimeException e) {
            return;
        }
        decoding = true;
        decodeHandler.post(() -> {
            String text = decode(new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0,
                    size.width, size.height, false));
            decoding = false;
            if (text != null) {
                spotting = false;
                deliver(text);
            } else {
                mainHandler.post(() -> {
                    if (spotting && camera != null) {
                        camera.setOneShotPreviewCallback(ZBarView.this);
                    }
                });
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreviewIfReady();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }

    /** The square scan frame in the middle, with the outside dimmed. */
    private static class ScanBoxView extends android.view.View {
        private final Paint maskPaint = new Paint();
        private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Rect box = new Rect();

        ScanBoxView(Context context) {
            super(context);
            maskPaint.setColor(0x66000000);
            cornerPaint.setColor(Color.parseColor("#FF2D52"));
            cornerPaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth();
            int h = getHeight();
            int side = Math.min(w, h) * 2 / 3;
            box.set((w - side) / 2, (h - side) / 3, (w + side) / 2, (h - side) / 3 + side);
            canvas.drawRect(0, 0, w, box.top, maskPaint);
            canvas.drawRect(0, box.bottom, w, h, maskPaint);
            canvas.drawRect(0, box.top, box.left, box.bottom, maskPaint);
            canvas.drawRect(box.right, box.top, w, box.bottom, maskPaint);
            int len = side / 8;
            canvas.drawLine(box.left, box.top, box.left + len, box.top, cornerPaint);
            canvas.drawLine(box.left, box.top, box.left, box.top + len, cornerPaint);
            canvas.drawLine(box.right, box.top, box.right - len, box.top, cornerPaint);
            canvas.drawLine(box.right, box.top, box.right, box.top + len, cornerPaint);
            canvas.drawLine(box.left, box.bottom, box.left + len, box.bottom, cornerPaint);
            canvas.drawLine(box.left, box.bottom, box.left, box.bottom - len, cornerPaint);
            canvas.drawLine(box.right, box.bottom, box.right - len, box.bottom, cornerPaint);
            canvas.drawLine(box.right, box.bottom, box.right, box.bottom - len, cornerPaint);
        }
    }
}
