/*
 * Lets the user drag this layout with a finger by shifting its translation. The movement stays
 * within margins read from layout attributes or setters. dispatchTouchEvent records raw screen
 * coordinates on press. On each move it adds the finger's change since the last event to the
 * stored translations, clamps them and applies them. onTouchEvent claims the press so later moves
 * arrive, and onInterceptTouchEvent keeps the parent from taking the gesture.
 */
package com.valnovo.live.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.valnovo.live.R;
import com.valnovo.live.utils.StatusBarHeightUtil;

public class TranslationLayout extends LinearLayout {
    /**
     * translationX and translationY build up across drags; actionX and actionY hold the last raw
     * touch point.
     */
    private float actionY, actionX, translationX, translationY;
    private int mViewHeiht, mLeftMargin, mRightMargin, mTopMargin, mBottomMargin;
    /**
     * Read once in the constructor and used for the lower drag limit.
     */
    private int mScreenHeight, mStatusBarHeight;

    public void setmLeftMargin(int mLeftMargin) {
        this.mLeftMargin = mLeftMargin;
    }

    public void setmRightMargin(int mRightMargin) {
        this.mRightMargin = mRightMargin;
    }

    public void setmTopMargin(int mTopMargin) {
        this.mTopMargin = mTopMargin;
    }

    public void setmBottomMargin(int mBottomMargin) {
        this.mBottomMargin = mBottomMargin;
    }

    public TranslationLayout(Context context) {
        this(context, null);
    }

    public TranslationLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // The one- and two-argument constructors set vertical orientation; the three-argument
        // constructor alone leaves the default.
        setOrientation(LinearLayout.VERTICAL);
    }

    public TranslationLayout(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
        mScreenHeight = context.getResources().getDisplayMetrics().heightPixels;
        mStatusBarHeight = StatusBarHeightUtil.getStatusBarHeight(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TranslationLayout);
        // Attribute index 0 is the bottom margin, 1 left, 2 right and 3 top, each defaulting to 0
        // px.
        mLeftMargin = typedArray.getDimensionPixelSize(1, 0);
        mRightMargin = typedArray.getDimensionPixelSize(2, 0);
        mTopMargin = typedArray.getDimensionPixelSize(3, 0);
        mBottomMargin = typedArray.getDimensionPixelSize(0, 0);
        typedArray.recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //当按下是一定要返回true，这样才可以获取一次完整的事件。ACTION_DOWN,ACTION_MOVE,ACTION_UP。
            return true;
        } else {
            return super.onTouchEvent(event);
        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Asked on every intercept check so that a scrolling parent does not take over the drag.
        getParent().requestDisallowInterceptTouchEvent(true);
        //禁止父布局拦截触摸事件
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:// 记录手指按下时的坐标
                // Height is read at press time so the lower limit uses the view's current size.
                mViewHeiht = getHeight();
                actionX = event.getRawX();
                actionY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:// 获取手指移动的距离
                // Raw coordinates are screen based, so the delta is not skewed by this view's own
                // translation.
                translationX += event.getRawX() - actionX;
                float moveY = event.getRawY();
                translationY += (moveY - actionY);
                //控制左右拖动范围-超过范围就由最小或者最大值返回
                if (translationX < -mLeftMargin) {
                    translationX = -mLeftMargin;
                } else if (translationX > mRightMargin) {
                    translationX = mRightMargin;
                }
                setTranslationX(translationX);
                //控制上下拖动范围
                if (translationY < -mTopMargin) {
                    translationY = -mTopMargin;
                } else if (translationY > mScreenHeight - mViewHeiht - mStatusBarHeight - mBottomMargin - mTopMargin) {
                    translationY = mScreenHeight - mViewHeiht - mStatusBarHeight - mBottomMargin - mTopMargin;
                }
                setTranslationY(translationY);
                Log.w("移动的距离", "mScreenHeight:" + mScreenHeight + "\nmViewHeiht:" + mViewHeiht + "\nmStatusBarHeight:" + mStatusBarHeight + "\ntranslationX:" + translationX + "\ntranslationY:" + translationY + "\nmLeftMargin:" + mLeftMargin + "\nmRightMargin:" + mRightMargin + "\nmTopMargin:" + mTopMargin + "\nmBottomMargin:" + mBottomMargin + "\nactionX:" + actionX + "\nactionY:" + actionY);
                // The next move then adds only its own step, not the whole distance since the
                // press.
                actionX = event.getRawX();//重新设置
                actionY = event.getRawY();//重新设置
                break;
        }
        // The event still goes through normal dispatch, so children receive it as usual.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Sets the Y translation without changing the stored translationY that drags build on.
     */
    public void move(float move) {
        setTranslationY(move);
    }
}
