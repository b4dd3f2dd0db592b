/*
 * Data holder that a multi-type list adapter can show as one entry, always reporting view type 4.
 */
package com.valnovo.live.ui.hichat

import com.chad.library.adapter.base.entity.MultiItemEntity

data class AllCarBean(
    val id: Int,
    val is_use: Int,
    val name: String,
    val price_desc: String,
    val describe: String,
    val icon: String,
    val item: List<CarListItemBean>
) : MultiItemEntity {
    override fun getItemType(): Int {
        return 4
    }
}
