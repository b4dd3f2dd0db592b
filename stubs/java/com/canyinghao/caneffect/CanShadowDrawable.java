// Stand-in for CanEffect (not served): the members this app calls.
package com.canyinghao.caneffect;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A rounded white card with a shadow around it, drawn inside the given offsets, set as a view's
 * background by Builder.on(view)...create().
 */
public class CanShadowDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Builder b;

    private CanShadowDrawable(Builder b) {
        this.b = b;
        paint.setColor(b.bgColor);
        paint.setShadowLayer(b.shadowRange, 0, 0, b.shadowColor);
    }

    @Override
    public void draw(Canvas canvas) {
        android.graphics.Rect bounds = getBounds();
        rect.set(bounds.left + b.offsetLeft, bounds.top + b.offsetTop, bounds.right - b.offsetRight, bounds.bottom - b.offsetBottom);
        canvas.drawRoundRect(rect, b.radius, b.radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        private final View view;
        private int radius;
        private int shadowColor = 0x33000000;
        private int shadowRange;
        private int offsetTop;
        private int offsetBottom;
        private int offsetLeft;
        private int offsetRight;
        private int bgColor = 0xFFFFFFFF;

        private Builder(View view) {
            this.view = view;
        }

        public static Builder on(View view) {
            return new Builder(view);
        }

        public Builder radius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder shadowColor(int shadowColor) {
            this.shadowColor = shadowColor;
            return this;
        }

        public Builder shadowRange(int shadowRange) {
            this.shadowRange = shadowRange;
            return this;
        }

        public Builder offsetTop(int offsetTop) {
            this.offsetTop = offsetTop;
            return this;
        }

        public Builder offsetBottom(int offsetBottom) {
            this.offsetBottom = offsetBottom;
            return this;
        }

        public Builder offsetLeft(int offsetLeft) {
            this.offsetLeft = offsetLeft;
            return this;
        }

        public Builder offsetRight(int offsetRight) {
            this.offsetRight = offsetRight;
            return this;
        }

        /** Sets the drawable as the view's background (drawn in software for the shadow). */
        public CanShadowDrawable create() {
            CanShadowDrawable drawable = new CanShadowDrawable(this);
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            view.setBackground(drawable);
            return drawable;
        }
    }
}
