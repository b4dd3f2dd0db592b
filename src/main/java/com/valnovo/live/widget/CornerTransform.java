/*
 * A Glide transformation that first center-crops an image to the requested size. It then repaints
 * the image through a BitmapShader clipped to a rounded rectangle, where only the corners picked
 * by mCornerType get mRadius. transform hands the cropped bitmap to roundCrop, drawRoundRect
 * builds an eight-value radii array for the type, and drawPath fills it. equals, hashCode and
 * updateDiskCacheKey all derive from mRadius and mCornerType, so Glide's memory and disk caches
 * keep differently shaped results apart.
 */
package com.valnovo.live.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.utils.DimensUtil;

import java.security.MessageDigest;

/**
 * 圆角图
 *
 */
public class CornerTransform extends CenterCrop {
    /**
     * These bytes, with mRadius and mCornerType, form the disk cache key. Change them whenever the output changes, or
     * images cached earlier will be reused.
     */
    private static final String ID = "com.valnovo.liveCornerTransform.1";
    /**
     * Encoded once with the inherited CHARSET, so each updateDiskCacheKey call feeds the same
     * bytes.
     */
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);
    private static final int VERSION = 1;

    /**
     * Holds the pixel value that DimensUtil.dp2px returned for the dp radius given to the
     * constructor.
     */
    private float mRadius;
    /**
     * A null type makes the switch in drawRoundRect throw NullPointerException when the image is
     * drawn.
     */
    private CornerType mCornerType;

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The center-crop runs first, so roundCrop gets a bitmap already at its final size and the
        // rounded corners fall on the output's edges.
        return roundCrop(pool, super.transform(pool, toTransform, outWidth, outHeight));
    }

    /**
     * Each constant maps to a fixed set of rounded corners in drawRoundRect. A constant added
     * without a matching case there reaches default and throws.
     */
    public enum CornerType {
        ALL,
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT,
        TOP,
        BOTTOM,
        LEFT,
        RIGHT,
        TOP_LEFT_BOTTOM_RIGHT,
        TOP_RIGHT_BOTTOM_LEFT,
        TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT,
        TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT
    }

    public CornerTransform(float radius, CornerType cornerType) {
        // The radius is given in dp and converted with the application instance, so
        // MyApplication.getInstance() must be available when the transform is built.
        this.mRadius = DimensUtil.dp2px(MyApplication.getInstance(), radius);
        this.mCornerType = cornerType;
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        // A null input passes through as null, with nothing drawn.
        if (source == null) return null;

        // ARGB_4444 keeps an alpha channel, so the area outside the rounded path stays
        // transparent. A pooled bitmap of the same size is reused when the pool has one.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_4444);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_4444);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // CLAMP with a canvas the same size as the source maps each source pixel to the same spot,
        // with no tiling or stretching.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // The corners named by mCornerType are drawn with mRadius.
        drawRoundRect(canvas, paint, new Path(), source.getWidth(), source.getHeight());
        return result;
    }

    private void drawRoundRect(Canvas canvas, Paint paint, Path path, int width, int height) {
        // Path.addRoundRect reads the eight floats as x/y radius pairs for top-left, top-right,
        // bottom-right, then bottom-left. For example, TOP sets indices 0–3 and BOTTOM sets 4–7.
        float[] radius;
        switch (mCornerType) {
            case ALL:
                radius = new float[8];
                radius[0] = mRadius;
                radius[1] = mRadius;

                radius[2] = mRadius;
                radius[3] = mRadius;

                radius[4] = mRadius;
                radius[5] = mRadius;

                radius[6] = mRadius;
                radius[7] = mRadius;

                drawPath(radius,canvas,paint,path,width,height);
                break;
            case TOP_LEFT:
                radius = new float[8];
                radius[0] = mRadius;
                radius[1] = mRadius;

                radius[2] = 0;
                radius[3] = 0;

                radius[4] = 0;
                radius[5] = 0;

                radius[6] = 0;
                radius[7] = 0;

                drawPath(radius,canvas,paint,path,width,height);
                break;
            case TOP_RIGHT:
                radius = new float[8];
                radius[0] = 0;
                radius[1] = 0;

                radius[2] = mRadius;
                radius[3] = mRadius;

                radius[4] = 0;
                radius[5] = 0;

                radius[6] = 0;
                radius[7] = 0;

                drawPath(radius,canvas,paint,path,width,height);
                break;
            case BOTTOM_RIGHT:
                radius = new float[8];
                radius[0] = 0;
                radius[1] = 0;

                radius[2] = 0;
                radius[3] = 0;

                radius[4] = mRadius;
                radius[5] = mRadius;

                radius[6] = 0;
                radius[7] = 0;

                drawPath(radius,canvas,paint,path,width,height);
                break;
            case BOTTOM_LEFT:
                radius = new float[8];
                radius[0] = 0;
                radius[1] = 0;

                radius[2] = 0;
                radius[3] = 0;

                radius[4] = 0;
                radius[5] = 0;

                radius[6] = mRadius;
                radius[7] = mRadius;

                drawPath(radius,canvas,paint,path,width,height);
                break;
            case TOP:
                radius = new float[8];
                radius[0] = mRadius;
                radius[1] = mRadius;

                radius[2] = mRadius;
                radius[3] = mRadius;

                radius[4] = 0;
                radius[5] = 0;

                radius[6] = 0;
                radius[7] = 0;

                drawPath(radius,canvas,paint,path,width,height);
                break;
            case BOTTOM:
                radius = new float[8];
                radius[0] = 0;
                radius[1] = 0;

                radius[2] = 0;
                radius[3] = 0;

                radius[4] = mRadius;
                radius[5] = mRadius;

                radius[6] = mRadius;
                radius[7] = mRadius;
                drawPath(radius,canvas,paint,path,width,height);
                break;
            case LEFT:
                radius = new float[8];
                radius[0] = mRadius;
                radius[1] = mRadius;

                radius[2] = 0;
                radius[3] = 0;

                radius[4] = 0;
                radius[5] = 0;

                radius[6] = mRadius;
                radius[7] = mRadius;

                drawPath(radius,canvas,paint,path,width,height);
                break;
            case RIGHT:
                radius = new float[8];
                radius[0] = 0;
                radius[1] = 0;

                radius[2] = mRadius;
                radius[3] = mRadius;

                radius[4] = mRadius;
                radius[5] = mRadius;

                radius[6] = 0;
                radius[7] = 0;

                drawPath(radius,canvas,paint,path,width,height);
                break;
            case TOP_LEFT_BOTTOM_RIGHT:
                // Indices 0–1 round the top-left and 4–5 the bottom-right, so the two diagonal
                // corners are curved.
                radius = new float[8];

                radius[0] = mRadius;
                radius[1] = mRadius;
                radius[2] = 0;
                radius[3] = 0;

                radius[4] = mRadius;
                radius[5] = mRadius;

                radius[6] = 0;
                radius[7] = 0;
                drawPath(radius,canvas,paint,path,width,height);
                break;
            case TOP_RIGHT_BOTTOM_LEFT:
                radius = new float[8];
                radius[0] = 0;
                radius[1] = 0;

                radius[2] = mRadius;
                radius[3] = mRadius;

                radius[4] = 0;
                radius[5] = 0;

                radius[6] = mRadius;
                radius[7] = mRadius;

                drawPath(radius,canvas,paint,path,width,height);
                break;
            case TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT:
                radius = new float[8];

                radius[0] = mRadius;
                radius[1] = mRadius;

                radius[2] = mRadius;
                radius[3] = mRadius;

                radius[4] = mRadius;
                radius[5] = mRadius;

                radius[6] = 0;
                radius[7] = 0;
                drawPath(radius,canvas,paint,path,width,height);
                break;
            case TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT:
                radius = new float[8];

                radius[0] = 0;
                radius[1] = 0;

                radius[2] = mRadius;
                radius[3] = mRadius;

                radius[4] = mRadius;
                radius[5] = mRadius;

                radius[6] = mRadius;
                radius[7] = mRadius;

                drawPath(radius,canvas,paint,path,width,height);
                break;
            // Reached only by a constant with no case above; a null type fails earlier, at the
            // switch.
            default:throw new RuntimeException("RoundedCorners type not belong to CornerType");
        }
    }

    private void drawPath(float[] radius, Canvas canvas, Paint paint, Path path, int width, int height) {
        // The rectangle covers the whole bitmap from (0, 0), so the fill reaches every edge.
        RectF rectF = new RectF(0, 0, width, height);
        // roundCrop passes a new Path for each image, so no earlier shape adds to this one.
        path.addRoundRect(rectF, radius, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean equals(Object o) {
        // CornerTransforms compare equal when radius and corner type match.
        if (!(o instanceof CornerTransform)) return false;
        CornerTransform other = (CornerTransform) o;
        // Float.compare treats NaN as equal to itself and tells 0.0 apart from -0.0, matching the
        // bit pattern that hashCode uses.
        return Float.compare(mRadius, other.mRadius) == 0 && mCornerType == other.mCornerType;
    }

    @Override
    public int hashCode() {
        // The hash uses radius and corner type, consistent with equals.
        int hash = 31 * 980901784 + Float.floatToIntBits(mRadius);
        // A null type hashes as 0 instead of throwing, while a non-null type adds its ordinal so
        // different types hash apart.
        return 31 * hash + (mCornerType == null ? 0 : mCornerType.ordinal());
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The disk cache key depends on ID, mRadius and mCornerType.
        messageDigest.update(ID_BYTES);
        // The radius and the enum name are joined as text, so 16.0 with TOP adds "16.0TOP" to the
        // digest.
        messageDigest.update((mRadius + "" + mCornerType).getBytes(CHARSET));
    }
}
