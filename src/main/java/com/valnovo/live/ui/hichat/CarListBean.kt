/*
 * Read-only entry for a multi-type list adapter, carrying a nested CarListItemBean list.
 */
package com.valnovo.live.ui.hichat

import com.chad.library.adapter.base.entity.MultiItemEntity

data class CarListBean(
    val id: Int,
    val is_use: Int,
    val expire_time: String,
    val name: String,
    val icon: String,
    val describe: String,
    val price_desc: String,
    val seo_desc: String,
    val item: List<CarListItemBean>
) : MultiItemEntity {
    /**
     * Returns view type 1, the same value CarTitle reports.
     */
    override fun getItemType(): Int {
        return 1
    }
}
