package com.valnovo.live.ui.live.entity

data class TurntableDetail(
    // null until the detail is loaded: the turntable dialog adopts a held detail only when its gifts are there
    val lottery_gift: MutableList<TurntableDetail.LotteryGiftBean>? = null,
    val id: Int = 0,
    val description: String = "",
    val draw_count: MutableList<String> = mutableListOf(),
    val lucky: String = "",
    val lucky_color: String = "",
    val draw_money: MutableList<String> = mutableListOf()
) {

    data class LotteryGiftBean(
        val image: String = "",
        val id: Int = 0,
        val name: String = "",
        val price: String = ""
    )
}
