/*
 * Adapts CountDownTimer to one callback taking the remaining milliseconds and a finished flag;
 * events before setCallBack are dropped.
 */
package com.valnovo.live.ui.other

import android.os.CountDownTimer

open class XCountDownTime(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

    private var result: ((time: Long, isSuccess: Boolean) -> Unit)? = null

    fun setCallBack(result: (time: Long, isSuccess: Boolean) -> Unit) {
        this.result = result
    }

    override fun onTick(millisUntilFinished: Long) {
        result?.invoke(millisUntilFinished, false)
    }

    override fun onFinish() {
        // Finishing always reports 0 with true, so callers can tell the end apart from a tick.
        result?.invoke(0, true)
    }
}
