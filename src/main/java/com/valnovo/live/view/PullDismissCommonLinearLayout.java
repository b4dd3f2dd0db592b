/*
 * Gives a LinearLayoutCompat pull-to-dismiss behaviour. dispatchTouchEvent tracks how far the
 * finger has moved down from the down point. Once that passes the system touch slop, it takes the
 * gesture from the children and feeds a damped distance to the listener. On release it reports
 * whether the raw distance beat the dismiss distance. mIsDispatchUp links the move and release
 * steps, so a release counts only after a pull was reported. The Dialog field is only stored and
 * returned here.
 */
package com.valnovo.live.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.LinearLayoutCompat;

public class PullDismissCommonLinearLayout extends LinearLayoutCompat {
    //弹出dismis的距离
    private float mDismissDistance = 300 ;
    private final int mScaledPagingTouchSlop;
    private float mDownRawY;
    private float mPullDistance;
    private OnPullDismissListener mPullDismissListener;
    // 事件是否被分发下去
    private boolean mIsDispatchUp = false;
    private Dialog mDialog;

    public PullDismissCommonLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 最小滑动距离
        mScaledPagingTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public PullDismissCommonLinearLayout(Context context) {
        this(context, null);
    }

    public PullDismissCommonLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setPullDismissListener(OnPullDismissListener pullDismissListener) {
        this.mPullDismissListener = pullDismissListener;
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public void setDialog(Dialog mDialog) {
        this.mDialog = mDialog;
    }

    public void setDismissDistance(float dismissDistance) {
        this.mDismissDistance = dismissDistance;
    }

    // 监听 onTouchEvent 避免没有子View消费事件，LinearLayout的 onTouch 不会调用的情况
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownRawY = ev.getRawY();
                mIsDispatchUp = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float currentY = ev.getRawY();
                // A zero start point means none is known, so the current position becomes the
                // start and this move measures 0.
                if (mDownRawY == 0f) {
                    mDownRawY = currentY;
                }
                mPullDistance = currentY - mDownRawY;
                // With a touch slop of, say, 24 px, a move from raw Y 500 to 530 gives 30 and is
                // taken. A move from 500 to 510, or any upward move, is passed on and resets the
                // flag.
                if (mPullDistance > 0 && Math.abs(mPullDistance) > mScaledPagingTouchSlop) {
                    // mIsDispatchUp is false on the first taken move of a gesture, so the cancel
                    // goes out before the listener first hears of the pull.
                    if (!mIsDispatchUp) {
                        // Let the children end their touch before this layout takes the gesture.
                        MotionEvent cancelEvent = MotionEvent.obtain(ev);
                        cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                    }
                    if (mPullDismissListener != null) {
                        // Two-thirds damping: a raw pull of 300 px is reported as 200.
                        float effectDistance = (mPullDistance * 2f/3f);
                        mPullDismissListener.onPullDismiss(effectDistance);
                        mIsDispatchUp = true;
                    }
                    return true;
                } else {
                    mIsDispatchUp = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsDispatchUp) {
                    if (mPullDismissListener != null) {
                        // The raw distance from the last move is used, so with the default 300 a
                        // pull that reported 210 (raw 315) dismisses.
                        if (mPullDistance > mDismissDistance) {
                            mPullDismissListener.onRelease(true);
                        } else {
                            mPullDismissListener.onRelease(false);
                        }
                        // Returning without calling super keeps the up from the children, which
                        // already received the cancel.
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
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
