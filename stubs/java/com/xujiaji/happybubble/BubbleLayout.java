// Stand-in for happy-bubble (not served): the members this app calls.
package com.xujiaji.happybubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A bubble: a rounded fill with a triangle ("look") at the middle of its top edge, with an
 * optional shadow; its children sit inside the rounded part.
 */
public class BubbleLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int bubbleColor = 0xFFFFFFFF;
    private int shadowColor = 0x66000000;
    private int lookLength;
    private int lookWidth;
    private int bubbleRadius;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        lookLength = Util.dpToPx(context, 13);
        lookWidth = Util.dpToPx(context, 12);
        bubbleRadius = Util.dpToPx(context, 8);
        updatePadding();
    }

    private void updatePadding() {
        int pad = bubbleRadius / 2;
        setPadding(pad, lookLength + pad, pad, pad);
    }

    public int getBubbleColor() {
        return bubbleColor;
    }

    public void setBubbleColor(int bubbleColor) {
        this.bubbleColor = bubbleColor;
        invalidate();
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        invalidate();
    }

    public int getLookLength() {
        return lookLength;
    }

    public void setLookLength(int lookLength) {
        this.lookLength = lookLength;
        updatePadding();
        invalidate();
    }

    public int getLookWidth() {
        return lookWidth;
    }

    public void setLookWidth(int lookWidth) {
        this.lookWidth = lookWidth;
        invalidate();
    }

    public int getBubbleRadius() {
        return bubbleRadius;
    }

    public void setBubbleRadius(int bubbleRadius) {
        this.bubbleRadius = bubbleRadius;
        updatePadding();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        path.reset();
        path.addRoundRect(new RectF(0, lookLength, w, h), bubbleRadius, bubbleRadius, Path.Direction.CW);
        path.moveTo(w / 2 - lookWidth / 2f, lookLength);
        path.lineTo(w / 2, 0);
        path.lineTo(w / 2 + lookWidth / 2f, lookLength);
        path.close();
        paint.setColor(bubbleColor);
        paint.setShadowLayer(shadowColor == 0 ? 0 : Util.dpToPx(getContext(), 3), 0, 0, shadowColor);
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
