/*
 * Paints two bitmaps into one square split by a slanted line, each bitmap filling its part through
 * a scaled BitmapShader. setBitmap only stores the pair, and onDraw paints nothing until both are
 * set. The parts use fixed pixel coordinates in a 300 by 300 square at the top-left corner,
 * whatever the view's size.
 */
package com.valnovo.live.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class MyImageView extends AppCompatImageView {

    private BitmapShader mBitmapShader;
    private Bitmap mbitmap01;
    private Bitmap mbitmap02;
    private Paint mPaint;
    private int mBorderRadius = 10;
    private Matrix mMatrix;

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Does not invalidate, so the new pair shows only when the view is next drawn.
     */
    public void setBitmap(Bitmap bitmap01, Bitmap bitmap02) {
        mbitmap01 = bitmap01;
        mbitmap02 = bitmap02;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is never called, so a drawable set through the ImageView methods is not
        // painted.
        if(mbitmap01 == null || mbitmap02 == null){

        }else {
            mMatrix = new Matrix();
            mPaint = new Paint();
            mPaint.setAntiAlias(true);


            mBitmapShader = new BitmapShader(mbitmap01, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

            float scale = 1;
            if (mbitmap01.getWidth() == getWidth() && mbitmap01.getHeight() == getHeight()) {

            } else {
                // The larger ratio makes the bitmap cover the whole view, cutting off the excess
                // at the right or bottom since no translation is applied; e.g. a 150 by 600 bitmap
                // in a 300 by 300 view scales by max(2, 0.5) = 2.
                scale = Math.max(getWidth() * 1.0f / mbitmap01.getWidth(), getHeight() * 1.0f / mbitmap01
                        .getHeight());
            }

            mMatrix.setScale(scale, scale);
            mBitmapShader.setLocalMatrix(mMatrix);
            mPaint.setShader(mBitmapShader);



            // This part runs from the left edge to a line from (200, 0) to (100, 300); the second
            // path shares that line and reaches x = 300, so the two cover the square without
            // overlap.
            Path path1 = new Path();
            path1.moveTo(0, 0);
            path1.lineTo(200, 0);
            path1.lineTo(100, 300);
            path1.lineTo(0, 300);
            path1.close();

            canvas.drawPath(path1, mPaint);




            // The paint and matrix are reused, so this shader and scale replace the first bitmap's
            // settings before the second path is drawn.
            mBitmapShader = new BitmapShader(mbitmap02, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

            scale = 1;
            if(mbitmap02.getWidth() == getWidth() && mbitmap02.getHeight() == getHeight()){

            }else {
                scale = Math.max(getWidth() * 1.0f / mbitmap02.getWidth(), getHeight() * 1.0f / mbitmap02
                        .getHeight());
            }

            mMatrix.setScale(scale, scale);
            mBitmapShader.setLocalMatrix(mMatrix);
            mPaint.setShader(mBitmapShader);
            Path path2 = new Path();
            path2.moveTo(200, 0);
            path2.lineTo(300, 0);
            path2.lineTo(300, 300);
            path2.lineTo(100, 300);
            path2.close();
            canvas.drawPath(path2, mPaint);

        }
    }


    private Bitmap drawableToBitamp(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            return bitmapDrawable.getBitmap();
        }

        int w = drawable.getIntrinsicWidth() <= 0 ? getWidth() : drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight() <= 0 ? getHeight() : drawable.getIntrinsicHeight();

        //创建对应大小的bitmap
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);

        return bitmap;
    }


}
