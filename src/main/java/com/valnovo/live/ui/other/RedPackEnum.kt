package com.valnovo.live.ui.other

/**
 * States passed to the grab dialog; this view only uses OPEN and TIMING.
 */
enum class RedPackEnum {
    OPEN,//开抢
    TIMING,//定时
    RESULT,//开红包结果
    ENDS;
}
