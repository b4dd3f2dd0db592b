package com.valnovo.live.ui.set.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The profile pages' layout: pulling down while its app bar is fully open stretches the zoom view
 * (the cover) and reports how far it is pulled; letting go springs back to 0.
 */
public class ZoomCoordinatorLayout extends CoordinatorLayout {

    /** Told the pulled distance in pixels (0 when back at rest). */
    public interface OnMoveRatioListener {
        void onMoveRatio(float ratio);
    }

    /** Half the finger's travel stretches the view, up to half its height. */
    private static final float DAMPING = 0.5f;

    private View mZoomView;
    private OnMoveRatioListener listener;
    private final int touchSlop;
    private float downY;
    private float pulled;
    private boolean pulling;

    public ZoomCoordinatorLayout(Context context) {
        this(context, null);
    }

    public ZoomCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setmZoomView(View zoomView) {
        mZoomView = zoomView;
    }

    public void setOnMoveRatioListener(OnMoveRatioListener listener) {
        this.listener = listener;
    }

    /** True when no app bar is collapsed, so a pull down can only stretch. */
    private boolean atTop() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof AppBarLayout && child.getTop() < 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mZoomView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - downY > touchSlop && atTop()) {
            pulling = true;
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pulling) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float max = mZoomView.getHeight() * DAMPING;
                move(Math.max(0, Math.min(max, (ev.getY() - downY) * DAMPING)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                ValueAnimator back = ValueAnimator.ofFloat(pulled, 0);
                back.setDuration(200);
                back.addUpdateListener(a -> move((Float) a.getAnimatedValue()));
                back.start();
                return true;
            default:
                return true;
        }
    }

    private void move(float distance) {
        pulled = distance;
        if (mZoomView.getHeight() > 0) {
            float scale = 1 + distance / mZoomView.getHeight();
            mZoomView.setPivotY(0);
            mZoomView.setScaleX(scale);
            mZoomView.setScaleY(scale);
        }
        if (listener != null) {
            listener.onMoveRatio(distance);
        }
    }
}
