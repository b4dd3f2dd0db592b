/*
 * Holds one shop-window goods item with selection and update flags, and orders items so that a
 * larger top_time comes first.
 */
package com.valnovo.live.ui.live.entity

data class GoodsShopWindowItemBean(
    val id: Int,
    val cate_id: Int,
    val create_time: Int,
    val goods_id: String?,
    var img: String?,
    val is_top: Int,
    val price: String?,
    val shop_id: Int,
    val shop_type: String?,
    val sort: Int,
    val status: Int,
    var title: String?,
    var short_title: String?,
    var top_time: Long,
    val update_time: Long,
    val user_id: Int,
    val volume: String?,
    var isSelect: Boolean,//是否选中
    var isUpdated:Boolean,//商品是否有更新
) : Comparable<GoodsShopWindowItemBean> {
    /**
     * Sorts by top_time descending: with this item's top_time 5 and the other's 9 it returns 1, so
     * this item goes after; equal values return 0.
     */
    override fun compareTo(other: GoodsShopWindowItemBean): Int {
        if (other.top_time > top_time) return 1
        return other.top_time.compareTo(top_time)
    }
}
