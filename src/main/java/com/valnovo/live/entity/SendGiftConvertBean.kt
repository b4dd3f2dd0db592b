package com.valnovo.live.entity

data class SendGiftConvertBean(
    val gift_info: GiftInfoBean = GiftInfoBean(),
    val user_info: UserInfoBean = UserInfoBean(),
    val gift_amount: Int = 0,
    val anchor_info: AnchorInfoBean = AnchorInfoBean(),
    val total_multi: Int = 0
) {

    data class GiftInfoBean(
        val id: Int = 0,
        val name: String = "",
        val icon: String = "",
        val svga_url: String = "",
        val type: String = ""
    )

    data class UserInfoBean(
        val avatar: String = "",
        val nickname: String = "",
        val user_id: String = ""
    )

    data class AnchorInfoBean(
        val nickname: String = "",
        val avatar: String = ""
    )
}
