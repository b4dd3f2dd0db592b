package com.valnovo.hipraiseanimation;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.valnovo.hipraiseanimation.base.IDrawable;

/**
 * 播完时回调 OnDrawCallback 的点赞
 */
public class HiPraiseWithCallback extends HiPraise {

    private final OnDrawCallback mCallback;

    public HiPraiseWithCallback(Bitmap bitmap, OnDrawCallback callback) {
        super(bitmap);
        mCallback = callback;
    }

    @Override
    public IDrawable toDrawable() {
        final IDrawable drawable = super.toDrawable();
        return new IDrawable() {
            private boolean finished;

            @Override
            public boolean draw(Canvas canvas, int width, int height, long now) {
                boolean running = drawable.draw(canvas, width, height, now);
                if (!running && !finished) {
                    finished = true;
                    if (mCallback != null) {
                        mCallback.onFinish();
                    }
                }
                return running;
            }
        };
    }
}
