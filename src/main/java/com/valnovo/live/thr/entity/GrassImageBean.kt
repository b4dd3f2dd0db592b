package com.valnovo.live.thr.entity

/**
 * @Description:什么喵主题
 */
data class GrassImageBean(
    var systemplusBean: List<MsgDetail.SystemplusBean>?,
    var imgDetail: MsgDetail.ImgsDetailBean
)
