/*
 * Turns touch events on a live-room overlay into gestures. A horizontal swipe slides mViewGroup
 * off-screen to the left, or back to 0, through a 300 ms ValueAnimator that drives translationX.
 * When the game type is not "0", a vertical swipe hides or shows the game view group instead.
 * setAnimationView must be called before any event is fed in, because processEvent and the update
 * listener both use mViewGroup without a null check. A VelocityTracker is obtained lazily for each
 * gesture and recycled at up or cancel.
 */
package com.valnovo.live.anim;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.LayoutAnimationController;
import android.widget.RelativeLayout;

import com.valnovo.live.R;
import com.valnovo.live.entity.response.bean.EnterRoomBean;
import com.valnovo.live.utils.TLog;

public class TCSwipeAnimationController {
    private static final String  TAG                     = "TCSwipeAnimationController";
    private EnterRoomBean.RoomBean       data;
    private RelativeLayout       mViewGroup;
    private RelativeLayout       mGameViewGroup;
    private float                mInitX;                 // 初始触摸位置 x
    private float                mInitY;                 // 初始触摸位置 y
    private boolean isMoving = false; // 是否已经开始移动
    private float mTouchSlop;
    private float mScreenwidth;
    private ValueAnimator valueAnimator;
    private           Context     mContext;
    /**
     * Any value other than "0" turns on the vertical show and hide of mGameViewGroup in
     * processEvent.
     */
    private String gameType="0"; //默认为0  0没有游戏
    private LayoutAnimationController controller;
    public TCSwipeAnimationController(Context context) {
        this.mContext = context;
        mScreenwidth = context.getResources().getDisplayMetrics().widthPixels;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        valueAnimator=new ValueAnimator();
        // The slide pulls back slightly at the start and overshoots the target before it settles.
        valueAnimator.setInterpolator(new AnticipateOvershootInterpolator());
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The values come from setIntValues, so the animated value is an Integer.
                int curValue= (int) animation.getAnimatedValue();
                mViewGroup.setTranslationX(curValue);
            }
        });
        Animation animation=AnimationUtils.loadAnimation(mContext,R.anim.anim_slice_in_right);
        animation.setDuration(250);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        controller=new LayoutAnimationController(animation);
        controller.setOrder(LayoutAnimationController.ORDER_REVERSE); // 从后到前动画
    }
    public void setGameType(String type){
        this.gameType=type;
    }
    public void setVideoPlayDetail(EnterRoomBean.RoomBean playDetail) {
        this.data = playDetail;
    }
    public void setAnimationView(RelativeLayout viewGroup){
        this.mViewGroup = viewGroup;
    }
    public void setGameViewGroup(RelativeLayout viewGroup) {
        this.mGameViewGroup = viewGroup;
    }
    public boolean isMoving() {
        return isMoving;
    }
    /**
     * mPosY and mCurPosY hold the view-relative y at down and at the latest move; the vertical
     * swipe test compares only these two.
     */
    int mPosX = 0;
    int mPosY = 0;
    int mCurPosX = 0;
    int mCurPosY = 0;
    private VelocityTracker mVelocityTracker;
    public boolean processEvent(MotionEvent event){
        // While the slide runs, each event is consumed and ignored, so no gesture can start
        // halfway through the animation.
        if (valueAnimator.isRunning()) {
            return true;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mInitX=event.getRawX();
                mInitY=event.getRawY();
                mPosY= (int) event.getY();
                // Setting the current y equal to the start y means that a tap with no MOVE gives a
                // vertical difference of 0 and leaves the game panel as it is.
                mCurPosY = mPosY;
                TLog.log("tcswip==>", "mVelocityX is down " + mInitX + "/" + mInitY);
                mVelocityTracker.clear();
                mVelocityTracker.addMovement(event);
                break;
            case MotionEvent.ACTION_MOVE:
                float xMoved=event.getRawX()-mInitX;
                float yMoved=event.getRawY()-mInitY;
                mCurPosX = (int) event.getX();
                mCurPosY = (int) event.getY();
                mVelocityTracker.addMovement(event);
                TLog.log("tcswip==>", "mVelocityX is ACTION_MOVE " + mCurPosX + "/" + mCurPosY);
                // A gesture counts as horizontal only once its x distance passes the touch slop
                // and is larger than its y distance. After that, isMoving stays true until up or
                // cancel.
                if (!isMoving && (Math.abs(xMoved) > mTouchSlop) && (Math.abs(xMoved) > Math.abs(yMoved))) {
                    isMoving = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int xMoved0=(int) (event.getRawX()-mInitX);
                mVelocityTracker.addMovement(event);
                // With units of 100 ms, the velocity is in pixels per 100 ms, so the threshold of
                // 1000 below equals 10,000 px/s.
                mVelocityTracker.computeCurrentVelocity(100);
                float mVelocityX = mVelocityTracker.getXVelocity(-1);
                TLog.log("tcswip==>", "mVelocityX is ACTION_UP " + mVelocityX);
                if (isMoving) {
                    // A swipe to the right reveals the view when it covers a fifth of the screen
                    // width (216 px on a 1080 px screen) or is fast enough. It animates from
                    // -width to 0 only if the view is currently shifted left.
                    if (xMoved0 >=mContext.getResources().getDisplayMetrics().widthPixels/5 || mVelocityX >1000) {
                        TLog.log("tcswip==>", "mVelocityX is 右滑出现 "+ mVelocityX);
                        if (mViewGroup.getTranslationX()<0){
                            valueAnimator.setIntValues((int)-mScreenwidth,0);
                            valueAnimator.start();
                        }
                    }else if (xMoved0 < (0-mContext.getResources().getDisplayMetrics().widthPixels/5)) {
                        TLog.log("tcswip==>", "mVelocityX is 左滑隐藏 "+ mVelocityX);
                        if (mViewGroup.getTranslationX()==0){
                            valueAnimator.setIntValues(0,(int)-mScreenwidth);
                            valueAnimator.start();
                        }
                    }
                    isMoving = false;
                }
                /**
                 * 战绩面板切换
                 */
                if(!gameType.equals("0")) {
                    if(mGameViewGroup!=null) {
                        // A positive y difference means the finger moved down. The difference must
                        // pass the touch slop in either direction before the panel is hidden or
                        // shown.
                        if ((mCurPosY - mPosY > 0) && (Math.abs(mCurPosY - mPosY) > mTouchSlop)) {
                            // 向下滑隐藏
                            mGameViewGroup.setVisibility(View.GONE);
                        }
                        if ((mCurPosY - mPosY < 0) && (Math.abs(mCurPosY - mPosY) > mTouchSlop)) {
                            // 向上滑显示
                            mGameViewGroup.setVisibility(View.VISIBLE);
                        }
                    }
                }

                mInitX = 0;
                mInitY = 0;
                mVelocityTracker.clear();
                // VelocityTracker.obtain()取得的对象需要回收
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
        }
        // performClick runs for every event, not only on up. Returning true tells the caller that
        // every event was consumed.
        mViewGroup.performClick();
        return true;
    }
}
