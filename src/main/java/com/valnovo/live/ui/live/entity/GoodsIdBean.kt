/*
 * Pairs two nullable string identifiers; either may be absent.
 */
package com.valnovo.live.ui.live.entity

data class GoodsIdBean(
        val goods_id: String?,
        val id: String?) {

}
