package com.valnovo.live.entity

data class StarPrizeBean(
    val total: String = "",
    val list: MutableList<StarPrizeBean.StarPrizeListBean> = mutableListOf()
) {

    data class StarPrizeListBean(
        val gift_image: String = "",
        val name: String = "",
        val num: String = ""
    )
}
