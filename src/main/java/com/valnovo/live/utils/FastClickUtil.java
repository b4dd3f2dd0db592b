package com.valnovo.live.utils;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * 防止连续点击，与按住一段时间才触发的长按
 */
public class FastClickUtil {

    /** 两次点击的最小间隔(ms) */
    private static final int MIN_CLICK_DELAY_TIME = 500;

    private static long lastClickTime;

    /** 距上次点击不足间隔时为 true(应忽略本次点击) */
    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        boolean fast = curClickTime - lastClickTime < MIN_CLICK_DELAY_TIME;
        if (!fast) {
            lastClickTime = curClickTime;
        }
        return fast;
    }

    /**
     * 按住 view 满 delayMillis 后回调 longClickListener；提前抬起或移出则取消
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void setLongClick(final Handler handler, final View view, final long delayMillis,
                                    final View.OnLongClickListener longClickListener) {
        // held: the hold fired; only then is the touch consumed, so a plain tap still reaches the view's click
        final boolean[] held = {false};
        final Runnable runnable = () -> {
            held[0] = true;
            longClickListener.onLongClick(view);
        };
        view.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    held[0] = false;
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, delayMillis);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (event.getX() < 0 || event.getY() < 0 || event.getX() > v.getWidth() || event.getY() > v.getHeight()) {
                        handler.removeCallbacks(runnable);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    handler.removeCallbacks(runnable);
                    break;
                default:
                    break;
            }
            return held[0];
        });
    }
}
