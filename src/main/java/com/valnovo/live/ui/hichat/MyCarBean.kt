/*
 * Car entry for a multi-type list. getItemType always returns 3, selecting that item type's
 * layout.
 */
package com.valnovo.live.ui.hichat

import com.chad.library.adapter.base.entity.MultiItemEntity

data class MyCarBean (
        val id: Int,
        var is_use: Int,
        val expire_time: String,
        val name : String,
        val icon: String,
        val item: List<CarListItemBean>

): MultiItemEntity {
    override fun getItemType(): Int = 3
}
