/*
 * Wraps Android's CountDownTimer so one callback gets each tick's remaining milliseconds plus a
 * finished flag, and onFinish reports 0 with true; isStart shows whether time remains, and ticks
 * arriving before setCallBack are dropped.
 */
package com.valnovo.live.ui.dynamic.expand

import android.os.CountDownTimer

class CountTime(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
    var result: ((Long, Boolean) -> Unit)? = null
    var isStart: Boolean = false
    fun setCallBack(result: (Long, Boolean) -> Unit) {
        this.result = result
    }

    override fun onTick(millisUntilFinished: Long) {
        result?.invoke(millisUntilFinished, if (millisUntilFinished == 0L) true else false)
        isStart = millisUntilFinished > 0
    }

    override fun onFinish() {
        result?.invoke(0, true)
        isStart = false

    }
}
