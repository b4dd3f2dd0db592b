/*
 * Wraps a nullable item list with a separately stored total.
 */
package com.valnovo.live.ui.live.entity

/**
 * total is never computed from list, so the two can differ.
 */
data class GoodsShopWindowBean(
        val list: List<GoodsShopWindowItemBean>?,
        val total: Int) {

}
