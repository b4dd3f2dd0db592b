package com.valnovo.live.entity

class MyFouncs {

    data class ListDTO(
        val user: UserBean = UserBean(),
        val difftime: String = "",
        val content: String = "",
        val title: MutableList<MyFouncs.ListDTO.TitleDTO> = mutableListOf(),
        val address: String = "",
        var like_num: Int = 0,
        val comment_num: Int = 0,
        var extend_already_live: Int = 0,
        val smallpicture: MutableList<String> = mutableListOf(),
        val video: String = "",
        val cover_url: String = "",
        val create_time: String = "",
        val dynamic_title: String = "",
        val extend_talk: String = "",
        val id: Int = 0,
        @get:JvmName("getIs_follow") @set:JvmName("setIs_follow") var is_follow: Int = 0,
        @get:JvmName("getIs_recommend") val is_recommend: Int = 0,
        val location: String = "",
        val picture: MutableList<String> = mutableListOf(),
        val privateid: String = "",
        val render_type: Int = 0,
        val type: Int = 0,
        val uid: Int = 0,
        val imgs_detail: MutableList<MyFouncs.ListDTO.ImgsDetailBean> = mutableListOf(),
        val privatemsg: MutableList<MyFouncs.ListDTO.PrivatemsgBean> = mutableListOf(),
        val systemplus: MutableList<MutableList<MyFouncs.SystemBean>> = mutableListOf(),
        val usermsg: UsermsgBean = UsermsgBean()
    ) {

        data class TitleDTO(
            val topic_name: String = "",
            val topic_id: String = ""
        )

        data class UserBean(
            val user_id: String = "",
            val avatar: String = "",
            val nickname: String = "",
            val follow_num: Int = 0
        )

        data class ImgsDetailBean(
            val badge: String = "",
            val smallpicture: String = ""
        )

        data class PrivatemsgBean(
            val nickname: String = "",
            val user_id: String = ""
        )

        data class UsermsgBean(
            val avatar: String = "",
            val gender: String = "",
            val nickname: String = "",
            val user_id: String = ""
        )
    }

    data class SystemBean(
        val goodsmsg: MyFouncs.SystemBean.GoodsmsgBean = MyFouncs.SystemBean.GoodsmsgBean()
    ) {

        data class GoodsmsgBean(
            val goods_image: String = "",
            val goods_name: String = "",
            val shopname: String = "",
            val sku_id: Int = 0
        )
    }
}
