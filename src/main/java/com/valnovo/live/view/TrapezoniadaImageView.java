package com.valnovo.live.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 梯形图片(PK 双方的封面)：在父布局左半边时右边斜切，在右半边时左边斜切，两张拼在一起中间是一条斜线
 */
public class TrapezoniadaImageView extends AppCompatImageView {

    /** 斜切占宽度的比例 */
    private static final float SLANT = 0.12f;
    private final Path mPath = new Path();

    public TrapezoniadaImageView(Context context) {
        super(context);
    }

    public TrapezoniadaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrapezoniadaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean isLeftSide() {
        if (!(getParent() instanceof View)) {
            return true;
        }
        View parent = (View) getParent();
        return getLeft() + getWidth() / 2 <= parent.getWidth() / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float slant = w * SLANT;
        mPath.reset();
        if (isLeftSide()) {
            mPath.moveTo(0, 0);
            mPath.lineTo(w, 0);
            mPath.lineTo(w - slant, h);
            mPath.lineTo(0, h);
        } else {
            mPath.moveTo(slant, 0);
            mPath.lineTo(w, 0);
            mPath.lineTo(w, h);
            mPath.lineTo(0, h);
        }
        mPath.close();
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
