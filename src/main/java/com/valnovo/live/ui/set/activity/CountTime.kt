/*
 * Wraps CountDownTimer so one lambda receives the remaining milliseconds with false on each tick,
 * then 0 with true at the end; isStart tracks whether ticks are running.
 */
package com.valnovo.live.ui.set.activity

import android.os.CountDownTimer

/**
 * 计时器
 */
class CountTime(millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval) {

    //是否已经开始
    var isStart = false

    /**
     * 计时回调：剩余毫秒数，是否结束
     */
    var result: ((Long,finish:Boolean) -> Unit)? = null

    fun setCallBack(result: (Long,finish:Boolean) -> Unit) {
        this.result = result
    }

    override fun onTick(millisUntilFinished: Long) {
        result?.invoke(millisUntilFinished,false)
        // isStart becomes true only on the first tick, not when start is called.
        isStart = millisUntilFinished > 0
    }

    override fun onFinish() {
        result?.invoke(0,true)
        isStart = false
    }
}
