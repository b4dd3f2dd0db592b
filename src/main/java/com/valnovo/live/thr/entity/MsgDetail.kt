package com.valnovo.live.thr.entity

data class MsgDetail(
    val difftime: String = "",
    val content: String = "",
    val title: MutableList<MsgDetail.TitleBean> = mutableListOf(),
    val extend_followed: Int = 0,
    val picture: MutableList<String> = mutableListOf(),
    val showgoods: MutableList<MsgDetail.ShowgoodsBean> = mutableListOf(),
    val systemplus: MutableList<MutableList<MsgDetail.SystemplusBean>> = mutableListOf(),
    val usermsg: UsermsgBean = UsermsgBean(),
    val comment_num_int: Int = 0,
    val id: Int = 0,
    val imgs_detail: MutableList<MsgDetail.ImgsDetailBean> = mutableListOf(),
    val like_num_int: Int = 0,
    val mylive: Int = 0,
    val privatemsg: MutableList<MsgDetail.PrivatemsgBean> = mutableListOf(),
    val render_type: Int = 0,
    val voice_time: Double = 0.0
) {

    data class ImgsDetailBean(
        var density: Double = 0.0,
        var firstImageRatio: Float = 0f,
        val smallpicture: String = "",
        var zoomFactor: Float = 0f,
        var isSelect: Boolean = false,
        val height: Int = 0,
        val width: Int = 0
    )

    data class ShowgoodsBean(
        val goods_image: String = "",
        val goods_name: String = "",
        val shopname: String = "",
        val goods_id: String = ""
    )

    data class SystemplusBean(
        val direction: Int = 0,
        val goodsmsg: GoodsmsgBean = GoodsmsgBean(),
        val position: String = "",
        val goods_id: String = ""
    ) {

        data class GoodsmsgBean(
            val goods_name: String = "",
            val sku_id: Int = 0,
            val shoplogo: String = "",
            val shopname: String = ""
        )
    }

    data class TitleBean(
        val topic_name: String = "",
        val topic_id: String = ""
    )

    data class UsermsgBean(
        val user_id: String = ""
    )

    data class PrivatemsgBean(
        val nickname: String = "",
        val user_id: String = ""
    )
}
