/*
 * Title-only list entry that reports view type 1 to multi-type adapters.
 */
package com.valnovo.live.ui.hichat

import com.chad.library.adapter.base.entity.MultiItemEntity

data class CarTitle(val title: String) : MultiItemEntity {
    override fun getItemType(): Int {
        return 1

    }
}
