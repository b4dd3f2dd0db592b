package com.valnovo.hipraiseanimation;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.valnovo.hipraiseanimation.base.IDrawable;
import com.valnovo.hipraiseanimation.base.IPraise;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 点赞动画的画布：addPraise 加入的每次点赞各画一颗飘动的心；start 后开始绘制，stop 后暂停并清空
 */
public class HiPraiseAnimationView extends View {

    private final List<IDrawable> mDrawables = new ArrayList<>();
    private boolean mRunning;

    public HiPraiseAnimationView(Context context) {
        super(context);
    }

    public HiPraiseAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HiPraiseAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addPraise(IPraise praise) {
        if (!mRunning || praise == null) {
            return;
        }
        mDrawables.add(praise.toDrawable());
        postInvalidateOnAnimation();
    }

    public void start() {
        mRunning = true;
        postInvalidateOnAnimation();
    }

    public void stop() {
        mRunning = false;
        mDrawables.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mRunning) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        for (Iterator<IDrawable> it = new ArrayList<>(mDrawables).iterator(); it.hasNext(); ) {
            IDrawable drawable = it.next();
            if (!drawable.draw(canvas, getWidth(), getHeight(), now)) {
                mDrawables.remove(drawable);
            }
        }
        if (!mDrawables.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }
}
