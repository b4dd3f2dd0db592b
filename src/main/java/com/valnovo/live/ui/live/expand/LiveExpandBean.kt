/*
 * Wraps an item, its view type and its expand; the expand's field is excluded from Java
 * serialization.
 */
package com.valnovo.live.ui.live.expand

import com.valnovo.live.ui.live.base.ExpendBean

data class LiveExpandBean<T>(var t1: T
							 ,var itemViewType: Int
							 ,@Transient var expand: LiveBaseExpand<T>?) : ExpendBean<T>(t1, itemViewType, expand)
