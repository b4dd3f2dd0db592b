/*
 * Adds no-op timing, playback and visibility hooks to BaseExpand; subclasses override only the
 * ones they need, and here start and stop play are synchronized on the instance.
 */
package com.valnovo.live.ui.live.expand

import com.valnovo.live.ui.live.base.BaseExpand

abstract class LiveBaseExpand<T> : BaseExpand<T>() {

    open fun startCountTime(position: Int, isStartTime: Boolean) {
    }

    @Synchronized
    open fun startPlay(bean: T?, position: Int, seek: Long) {
    }

    @Synchronized
    open fun stopPlay(bean: T?, position: Int) {
    }

    open fun videoPlayVisible(isVisible: Boolean, position: Int) {
    }
}
