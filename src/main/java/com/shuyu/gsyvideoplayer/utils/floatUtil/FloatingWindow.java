/*
 * Puts a view on screen as a draggable overlay window near the bottom-right corner, with its size
 * and offset scaled from fixed reference numbers to the current display. showFloatingWindowView
 * stores the context and view, builds layout params through getParams, attaches the inner drag
 * listener and adds the view to the WindowManager. The listener and dismiss then work on that same
 * stored manager, view and params, so they depend on show having run first. setTopApp is
 * independent and brings this app's task to the front.
 */
package com.shuyu.gsyvideoplayer.utils.floatUtil;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.math.BigDecimal;
import java.util.List;

public class FloatingWindow {

    private String TAG = " FloatingWindow ";

    private WindowManager mWindowManager;

    private WindowManager.LayoutParams mFloatParams;

    private View mShowView;


    private boolean isAdd = false;

    private Context context;

    public void showFloatingWindowView(Context context, View view,boolean online) {
        this.context = context;
        mShowView=view;

        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getParams reads the context field, so the assignment above must come before this call.
        mFloatParams = getParams(online);
        mShowView.setOnTouchListener(new FloatViewMoveListener());
        mWindowManager.addView(mShowView, mFloatParams);
    }

    private WindowManager.LayoutParams getParams(boolean online) {
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();


        // From Android O, apps must use TYPE_APPLICATION_OVERLAY for windows over other apps;
        // earlier releases use TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        // Not focusable and not touch-modal: key input stays with the window behind, and touches
        // outside the overlay pass through to it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;

        params.format = PixelFormat.TRANSLUCENT;

        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();

        BigDecimal wid = BigDecimal.valueOf((dm.widthPixels));
        BigDecimal hi = BigDecimal.valueOf((dm.heightPixels));
        BigDecimal orWid = BigDecimal.valueOf((375));
        BigDecimal orHi = BigDecimal.valueOf((812));
        // Rounding mode 2 is ROUND_CEILING and the dividend's scale of 0 is kept, so each factor
        // is a whole number rounded up; on a 1080 by 2340 display, 1080/375 = 2.88 becomes 3 and
        // 2340/812 ≈ 2.88 becomes 3.
        BigDecimal widthScaleSize = wid.divide(orWid,2);
        BigDecimal  heightScaleSize = hi.divide(orHi,2);

        BigDecimal width=BigDecimal.valueOf(0);
        BigDecimal height=BigDecimal.valueOf(0);
        // With factors of 3, the online preset gives a 477 by 144 px window and the other preset
        // 351 by 498 px.
        if (online){
            width = BigDecimal.valueOf((159));
            height = BigDecimal.valueOf((48));
        }else {
            width = BigDecimal.valueOf((117));
            height = BigDecimal.valueOf((166));
        }
        width= width.multiply(widthScaleSize);
        height =  height.multiply(heightScaleSize);
        String rx =  width +"";
        String ry = height+"";



        BigDecimal wid1 = BigDecimal.valueOf((12));
        BigDecimal hi1 = BigDecimal.valueOf((87));
        wid1= wid1.multiply(widthScaleSize);
        hi1 = hi1.multiply(heightScaleSize);
        String rx1 =  wid1 +"";
        String ry1 = hi1+"";
        Log.d(TAG, "宽："+rx1+"，高: "+ry1);
        params.width = Integer.parseInt(rx);
        params.height = Integer.parseInt(ry);
        // With END|BOTTOM gravity, x and y are distances from the right and bottom edges; factors
        // of 3 place the window 36 px from the right and 261 px from the bottom.
        params.gravity = Gravity.END | Gravity.BOTTOM;
        params.x = Integer.parseInt(rx1);
        params.y = Integer.parseInt(ry1);

        return params;
    }

    public void dismiss() {
        // Any exception from removal, for example when the view is not currently added, is caught
        // and printed instead of propagating.
        if (mWindowManager != null || mShowView != null) {
            try {
                mWindowManager.removeViewImmediate(mShowView);
            }catch (Exception e){
                System.out.println(e);
            }

        }
    }
    //将程序置顶显示
    public void setTopApp(Context mContext) {
        // Checks up to 100 running tasks and moves the first one whose top activity is in this
        // app's package to the front; it returns quietly if the list is null or nothing matches.
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> appTask = null;
        if (activityManager != null) {
            appTask = activityManager.getRunningTasks(100);
        }
        if (appTask == null) {
            return;
        }
        for (ActivityManager.RunningTaskInfo task : appTask) {
            if (task.topActivity != null && task.topActivity.getPackageName().equals(mContext.getPackageName())) {
                activityManager.moveTaskToFront(task.id, 0);
                return;
            }
        }
    }
    /**
     * Moves the overlay by raw screen movement and reports through its return value whether the
     * current gesture has become a drag.
     */
    private class FloatViewMoveListener implements View.OnTouchListener {

        private boolean isMove;

        private int mTouchStartX;
        private int mTouchStartY;

        private int mStartX;
        private int mStartY;



        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int eventX = (int) event.getX();
            int eventY = (int) event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.isMove = false;
                    // Raw screen coordinates drive the window move and feed the drag threshold.
                    this.mTouchStartX = (int) event.getRawX();
                    this.mTouchStartY = (int) event.getRawY();
                    this.mStartX = (int) event.getRawX();
                    this.mStartY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int mMoveStartX = (int) event.getRawX();
                    int mMoveStartY = (int) event.getRawY();
                    // 更新浮动窗口位置参数

                    mFloatParams.x = mFloatParams.x - mMoveStartX + mTouchStartX;
                    mFloatParams.y = mFloatParams.y - mMoveStartY + mTouchStartY;
                    mWindowManager.updateViewLayout(mShowView, mFloatParams); // 刷新显示
                    // The touch point advances so each MOVE applies only the step since the
                    // previous event, while mStartX/mStartY keep the DOWN point for the threshold.
                    mTouchStartX = mMoveStartX;
                    mTouchStartY = mMoveStartY;
                    float mdx = mMoveStartX - mStartX;
                    float mdy = mMoveStartY - mStartY;
                    // Movement of 5 px or more in screen coordinates marks the gesture as a drag.
                    if (Math.abs(mdx) >= 5 || Math.abs(mdy) >= 5) {
                        isMove = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:

                    break;
            }

            // Returning false until a drag starts leaves taps to the view's own touch handling;
            // once isMove is set, the rest of that gesture, including UP, is consumed.
            return isMove;
        }
    }
}
