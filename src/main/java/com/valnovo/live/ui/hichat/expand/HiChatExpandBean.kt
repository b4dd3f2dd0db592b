/*
 * Pairs an item with its view type and optional expand, which is marked transient and so kept out
 * of serialization.
 */
package com.valnovo.live.ui.hichat.expand

import com.valnovo.live.ui.live.base.ExpendBean

data class HiChatExpandBean<T>(
    var t1: T,
    var itemViewType: Int,
    @Transient
    var expand: HiChatBaseExpand<T>?
) : ExpendBean<T>(t1, itemViewType, expand)
