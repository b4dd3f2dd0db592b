package com.valnovo.live.event

/**
 * 后台/前台
 */
class AppFrontBackEvent(val isBack: Boolean)
