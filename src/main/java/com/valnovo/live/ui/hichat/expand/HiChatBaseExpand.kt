/*
 * Adds a list size, a list type and an id string that defaults to "0" to BaseExpand.
 */
package com.valnovo.live.ui.hichat.expand

import com.valnovo.live.ui.live.base.BaseExpand

abstract class HiChatBaseExpand<T> : BaseExpand<T>() {

    var listSize: Int = 0
    var listType: Int = 0
    var ispeakid: String = "0"
}
