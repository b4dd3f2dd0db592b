/*
 * Pairs an item, its view type and its rendering expand; expand is marked @Transient.
 */
package com.valnovo.live.thr.expand

import com.valnovo.live.ui.live.base.ExpendBean

class GrassExpandBean<T>(
    var t1: T,
    var itemViewType: Int,
    @Transient var expand: GrassBaseExpand<T>
) : ExpendBean<T>(t1, itemViewType, expand) {
}
