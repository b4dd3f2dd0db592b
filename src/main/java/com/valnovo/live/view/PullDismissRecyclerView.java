/*
 * Adds pull-to-dismiss to a RecyclerView itself. onTouchEvent records the down position only when
 * the list is at its top and measures later moves from it. While the list stays at the top, it
 * consumes downward moves past the touch slop and sends two thirds of the distance to the listener
 * instead of scrolling. When a listener is set, each up or cancel reports dismiss true only if the
 * raw distance beat the dismiss distance and the list is still at its top. The event is then
 * passed on so the list can finish its own gesture.
 */
package com.valnovo.live.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.star.baselibrary.util.LogUtils;

public class PullDismissRecyclerView extends RecyclerView {
    //弹出dismis的距离
    private float mDismissDistance = 300;
    private final int mScaledPagingTouchSlop;
    private float mDownRawY;
    private float mPullDistance;
    private OnPullDismissListener mPullDismissListener;
    private final float mDensity;

    public PullDismissRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 最小滑动距离
        mScaledPagingTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        mDensity = displayMetrics.density;
    }

    public PullDismissRecyclerView(Context context) {
        this(context, null);
    }

    public PullDismissRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setPullDismissListener(OnPullDismissListener pullDismissListener) {
        this.mPullDismissListener = pullDismissListener;
    }

    public void setDismissDistance(float dismissDistance) {
        this.mDismissDistance = dismissDistance;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Resetting the distance means a tap, or any gesture that never pulls, reports
                // onRelease(false).
                mPullDistance = 0f;
                if (!canScrollVertically(-1)) {
                    mDownRawY = ev.getRawY();
                } else {
                    mDownRawY = 0f;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float currentY = ev.getRawY();
                // When the down came while the list was scrolled, the start is fixed on the first
                // move that finds the list at its top. Example: the top is reached at raw Y 420,
                // and a later move at 570 gives 150 and reports 100.
                if (mDownRawY == 0f) {
                    if (isTop()) {
                        mDownRawY = currentY;
                    }
                }
                mPullDistance = currentY - mDownRawY;
                // 列表到顶时才消费下拉事件，
                // 且mPullDistance大于0防止上滑
                if (isTop()) {
                    if (mPullDistance > 0 && Math.abs(mPullDistance) > mScaledPagingTouchSlop) {
                        if (mPullDismissListener != null) {
                            float effectDistance = (mPullDistance * 2f / 3f);
                            mPullDismissListener.onPullDismiss(effectDistance);
                        }
                        // Returning before super keeps RecyclerView from scrolling on this move.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPullDismissListener != null) {
                    if (mPullDistance > mDismissDistance) {
                        mPullDismissListener.onRelease(isTop());
                    } else {
                        mPullDismissListener.onRelease(false);
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // The velocities are logged and the fling otherwise runs unchanged.
        LogUtils.wTag("onScrolledFling", velocityX + "," + velocityY);
        return super.fling(velocityX, velocityY);
    }

    private boolean isTop() {
        if (getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getLayoutManager();
            if (linearLayoutManager == null) {
                return true;
            }

            // An attached LinearLayoutManager with no laid-out children counts as at the top;
            // otherwise the answer is whether the list can scroll further up.
            if (linearLayoutManager.getChildCount() == 0) {
                return true;
            }
        }

        return !canScrollVertically(-1);
    }

    public interface OnPullDismissListener {
        /**
         * 下滑toDismiss
         *
         * @param distance 下拉距离（增加过阻尼）
         */
        void onPullDismiss(float distance);

        /**
         * 松开手
         *
         * @param isDismiss 是否dismiss
         */
        void onRelease(boolean isDismiss);
    }
}
