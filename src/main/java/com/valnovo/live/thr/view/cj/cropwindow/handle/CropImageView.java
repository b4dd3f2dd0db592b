package com.valnovo.live.thr.view.cj.cropwindow.handle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.valnovo.live.thr.view.cj.cropwindow.handle.crop.edge.Edge;
import com.valnovo.live.thr.view.cj.cropwindow.handle.handle.HandleHelper;
import com.valnovo.live.thr.view.cj.cropwindow.handle.util.ImageViewUtil;

/**
 * Shows a picture (fitted inside, never enlarged) with a crop window over it. Dragging a corner
 * resizes the window (keeping the aspect ratio when it is fixed), dragging inside moves it;
 * getCroppedImage returns the part of the picture inside the window.
 */
public class CropImageView extends AppCompatImageView {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint();
    private final float handleRadius;
    private final float snapMargin;
    private Bitmap bitmap;
    private Rect imageRect = new Rect();
    private boolean fixAspectRatio;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private HandleHelper pressed;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_INSIDE);
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * density);
        maskPaint.setColor(0x88000000);
        handleRadius = 24 * density;
        snapMargin = 3 * density;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        resetWindow();
    }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
        this.fixAspectRatio = fixAspectRatio;
        resetWindow();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        if (aspectRatioX <= 0 || aspectRatioY <= 0) {
            return;
        }
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        resetWindow();
    }

    private float targetRatio() {
        return fixAspectRatio ? aspectRatioX / (float) aspectRatioY : 0f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetWindow();
    }

    /** The largest window of the ratio (or the whole picture) centred on the picture. */
    private void resetWindow() {
        if (bitmap == null || getWidth() == 0) {
            return;
        }
        imageRect = ImageViewUtil.getBitmapRectCenterInside(bitmap, this);
        float width = imageRect.width();
        float height = imageRect.height();
        float ratio = targetRatio();
        if (ratio > 0) {
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        float cx = imageRect.exactCenterX();
        float cy = imageRect.exactCenterY();
        Edge.LEFT.setCoordinate(cx - width / 2);
        Edge.RIGHT.setCoordinate(cx + width / 2);
        Edge.TOP.setCoordinate(cy - height / 2);
        Edge.BOTTOM.setCoordinate(cy + height / 2);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        float l = Edge.LEFT.getCoordinate();
        float t = Edge.TOP.getCoordinate();
        float r = Edge.RIGHT.getCoordinate();
        float b = Edge.BOTTOM.getCoordinate();
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, t, maskPaint);
        canvas.drawRect(imageRect.left, b, imageRect.right, imageRect.bottom, maskPaint);
        canvas.drawRect(imageRect.left, t, l, b, maskPaint);
        canvas.drawRect(r, t, imageRect.right, b, maskPaint);
        canvas.drawRect(l, t, r, b, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressed = handleAt(event.getX(), event.getY());
                if (pressed != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return pressed != null;
            case MotionEvent.ACTION_MOVE:
                if (pressed != null) {
                    pressed.update(event.getX(), event.getY(), targetRatio(), imageRect, snapMargin);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressed = null;
                return true;
            default:
                return true;
        }
    }

    private HandleHelper handleAt(float x, float y) {
        float l = Edge.LEFT.getCoordinate();
        float t = Edge.TOP.getCoordinate();
        float r = Edge.RIGHT.getCoordinate();
        float b = Edge.BOTTOM.getCoordinate();
        if (near(x, y, l, t)) {
            return HandleHelper.corner(Edge.TOP, Edge.LEFT);
        }
        if (near(x, y, r, t)) {
            return HandleHelper.corner(Edge.TOP, Edge.RIGHT);
        }
        if (near(x, y, l, b)) {
            return HandleHelper.corner(Edge.BOTTOM, Edge.LEFT);
        }
        if (near(x, y, r, b)) {
            return HandleHelper.corner(Edge.BOTTOM, Edge.RIGHT);
        }
        if (x > l && x < r && y > t && y < b) {
            return HandleHelper.center();
        }
        return null;
    }

    private boolean near(float x, float y, float hx, float hy) {
        return Math.abs(x - hx) <= handleRadius && Math.abs(y - hy) <= handleRadius;
    }

    /** The part of the picture inside the crop window, at the picture's own resolution. */
    public Bitmap getCroppedImage() {
        if (bitmap == null || imageRect.width() == 0 || imageRect.height() == 0) {
            return bitmap;
        }
        float scaleX = bitmap.getWidth() / (float) imageRect.width();
        float scaleY = bitmap.getHeight() / (float) imageRect.height();
        int x = Math.max(0, (int) ((Edge.LEFT.getCoordinate() - imageRect.left) * scaleX));
        int y = Math.max(0, (int) ((Edge.TOP.getCoordinate() - imageRect.top) * scaleY));
        int w = Math.min(bitmap.getWidth() - x, (int) (Edge.getWidth() * scaleX));
        int h = Math.min(bitmap.getHeight() - y, (int) (Edge.getHeight() * scaleY));
        if (w <= 0 || h <= 0) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, x, y, w, h);
    }
}
