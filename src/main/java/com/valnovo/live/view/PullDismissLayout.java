/*
 * Hosts a RecyclerView set through setRecyclerView and turns a downward drag into pull-to-dismiss
 * callbacks only while that list cannot scroll further up. dispatchTouchEvent leaves the start Y
 * unset while the list is scrolled and fixes it where the list reaches its top, so the list
 * scrolls back first and the pull grows from there. Past the touch slop it cancels the children's
 * touch, passes two thirds of the distance to the listener and swallows the event. Without a
 * RecyclerView, events take the normal path after an error log.
 */
package com.valnovo.live.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class PullDismissLayout extends RelativeLayout {

    private final int mScaledPagingTouchSlop;
    private float mDownRawY;
    private float mPullDistance;
    private OnPullDismissListener mPullDismissListener;
    // 事件是否被分发下去
    private boolean mIsDispatchUp = false;
    //弹出dismis的距离
    private float mDismissDistance = 300 ;

    private RecyclerView mRecyclerView;

    public PullDismissLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 最小滑动距离
        mScaledPagingTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
    }

    public PullDismissLayout(Context context) {
        this(context, null);
    }

    public PullDismissLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setPullDismissListener(OnPullDismissListener pullDismissListener) {
        this.mPullDismissListener = pullDismissListener;
    }

    public void setDismissDistance(float dismissDistance) {
        this.mDismissDistance = dismissDistance;
    }
    // 监听 onTouchEvent 避免没有子View消费事件，RelativeLayout的 onTouch 不会调用的情况
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mRecyclerView == null) {
            Log.e(getClass().getSimpleName(), "--RecyclerView == Null,请设置后再试--");
            return super.onTouchEvent(ev);
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mRecyclerView == null) {
            Log.e(getClass().getSimpleName(), "--RecyclerView == Null,请设置后再试--");
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Zero marks the start as unknown, and it stays so when the down lands while the
                // list can still scroll up.
                mDownRawY = 0f;
                if (!mRecyclerView.canScrollVertically(-1)) {
                    mDownRawY = ev.getRawY();
                }
                mIsDispatchUp = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float currentY = ev.getRawY();
                if (mDownRawY == 0f) {
                    // Example: the finger goes down with the list scrolled and drags it back up.
                    // At raw Y 640 the list can no longer scroll up, so 640 becomes the start and
                    // the pull is measured from there.
                    if (!mRecyclerView.canScrollVertically(-1)) {
                        mDownRawY = currentY;
                    }
                }
                mPullDistance = currentY - mDownRawY;
                // 当RV已到顶（或本布局可向上滚动）时才拦截，
                // 且mPullDistance大于0防止上滑
                if (canScrollVertically(-1) ||
                        !mRecyclerView.canScrollVertically(-1)) {
                    if (mPullDistance > 0 && Math.abs(mPullDistance) > mScaledPagingTouchSlop) {
                        if (!mIsDispatchUp) {
                            // 通知子View本次触摸已被接管
                            MotionEvent cancel = MotionEvent.obtain(ev);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            super.dispatchTouchEvent(cancel);
                            cancel.recycle();
                        }
                        if (mPullDismissListener != null) {
                            float effectDistance = (mPullDistance * 2f/3f);
                            mPullDismissListener.onPullDismiss(effectDistance);
                            mIsDispatchUp = true;
                        }
                        return true;
                    }
                }
                // Any move that is not taken, including upward drags and drags within the slop,
                // ends the pull state, so a later release reaches the children normally.
                mIsDispatchUp = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsDispatchUp) {
                    if (mPullDismissListener != null) {
                        if (mPullDistance > mDismissDistance) {
                            // Even past the distance, dismissal needs the list to still be at its
                            // top at release; otherwise the listener is told false.
                            mPullDismissListener.onRelease(!mRecyclerView.canScrollVertically(-1));
                        } else {
                            mPullDismissListener.onRelease(false);
                        }
                        // Swallowing the release keeps it from the children, which already got the
                        // synthetic cancel.
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * RecyclerView是否到顶
     *
     * @param recyclerView RecyclerView
     * @return 是否到顶
     */
    private boolean isRecyclerViewToTop(RecyclerView recyclerView) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm == null) {
            return true;
        }
        if (lm.getItemCount() == 0) {
            return true;
        }
        if (lm instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) lm;
            // findFirstCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when no
            // item is fully shown, and the < 1 test below also accepts that.
            int firstVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            int topMargin = 0;
            if (recyclerView.getChildCount() > 0) {
                boolean isTop = !ViewCompat.canScrollVertically(recyclerView, -1);
                final View child = recyclerView.getChildAt(0);
                if (child != null) {
                    int childMeasuredHeight = child.getMeasuredHeight();
                    // 第一个子View高度不小于列表时，只能按能否向上滚动判断
                    if (childMeasuredHeight >= recyclerView.getMeasuredHeight()) {
                        return isTop;
                    }
                }
                View firstVisibleItemView = recyclerView.getChildAt(0);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) firstVisibleItemView.getLayoutParams();
                // topMargin here holds the first child's top edge minus that child's own top
                // margin, so it is 0 when the child sits flush with the top, e.g. a top of 8 with
                // a margin of 8.
                topMargin = firstVisibleItemView.getTop() - lp.topMargin;
            }
            // The list counts as at the top only when position 0, or no position, is first fully
            // visible and the first child is flush. With no children the offset stays 0.
            return firstVisibleItemPosition < 1 && topMargin == 0;
        } else if (lm instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) lm;
            // 取第一列首个完全可见的Item位置
            int[] firstPositions = staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(null);
            // Only the first span is checked; passing null lets the layout manager allocate the
            // array with one entry per span.
            return firstPositions[0] < 1;
        }
        // Any other kind of layout manager is treated as not at the top.
        return false;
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
