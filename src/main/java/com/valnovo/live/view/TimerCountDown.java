/*
 * Gives CountDownTimer a public constructor that takes total time and tick interval in
 * milliseconds, leaving onTick and onFinish to subclasses.
 */
package com.valnovo.live.view;

import android.os.CountDownTimer;

public abstract class TimerCountDown extends CountDownTimer {
    /**
     * @param millisInFuture    倒计时总时间
     * @param countDownInterval 间隔时间
     */
    public TimerCountDown(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
