/*
 * Shows a seconds countdown on a text view. When the count ends or is stopped, it switches to a
 * clickable, selected resend label. Callers create the timer with newTimerCount and then call
 * startTimerCount. Detaching the view from the window cancels and drops the timer.
 */
package com.valnovo.live.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;

/**
 * 倒计时秒数Button
 */
public class TimerCountTextView extends AppCompatTextView {

    private TimerCountDown mTimerCountDown;
    private int mMillisInFuture;
    private int mCountDownInterval;

    public TimerCountTextView(Context context) {
        this(context, null);
    }

    public TimerCountTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimerCountTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * @param millisInFuture    倒计时总时间
     * @param countDownInterval 间隔时间
     */
    public void newTimerCount(final int millisInFuture, final int countDownInterval) {
        this.mMillisInFuture = millisInFuture;
        this.mCountDownInterval = countDownInterval;
        // Builds the timer only when none exists, as after construction or after
        // onDetachedFromWindow.
        if (mTimerCountDown == null) {
            mTimerCountDown = new TimerCountDown(millisInFuture, countDownInterval) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (mCountDownInterval <= 0) {
                        throw new RuntimeException("mCountDownInterval需要大于0的值");
                    }
                    // Shows the whole intervals left. For example, 59000 ms with a 1000 ms
                    // interval gives "59", then a tab, then the seconds string.
                    setText(millisUntilFinished / mCountDownInterval + "\t" + StringUtils.getString(R.string.seconds));
                }

                @Override
                public void onFinish() {
                    setClickable(true);
                    setSelected(true);
                    setText(StringUtils.getString(R.string.resend));
                }
            };
        }
    }

    /**
     * 开始倒计时
     */
    public void startTimerCount() {
        // Does nothing until newTimerCount has built a timer.
        if (mTimerCountDown != null) {
            mTimerCountDown.start();
        }
    }

    /**
     * 停止倒计时
     */
    public void stopTimerCount() {
        if (mTimerCountDown != null) {
            mTimerCountDown.cancel();
            // cancel does not trigger onFinish, so onFinish is called here to put the view in its
            // resend state at once.
            mTimerCountDown.onFinish();
        }
    }

    private void initView(Context context) {

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops pending ticks on the detached view. Nulling the timer means
        // newTimerCount must run again before another start.
        if (mTimerCountDown != null) {
            mTimerCountDown.cancel();
            mTimerCountDown = null;
        }
    }

}
