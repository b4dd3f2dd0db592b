/*
 * A PhotoView whose measured size follows the drawable's aspect ratio. Once a drawable is set, it
 * takes the full width offered and the matching height, and isBig records whether that height is
 * larger than the height offered.
 */
package com.valnovo.live.ui.dynamic.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.chrisbanes.photoview.PhotoView;

public class NewPhotoView extends PhotoView {
    public boolean isBig = false;//按宽度缩放后的高度是否超出可用高度

    public NewPhotoView(Context context) {
        super(context);
    }

    public NewPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewPhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d != null) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Example: width 1080 with a 800×1200 drawable gives ceil(1080×1200/800) = 1620.
            // Against an offered height of 1920, isBig is false.
            int height = (int) Math.ceil(((float) width * (float) d.getIntrinsicHeight()) / (float) d.getIntrinsicWidth());
            isBig = height > MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
