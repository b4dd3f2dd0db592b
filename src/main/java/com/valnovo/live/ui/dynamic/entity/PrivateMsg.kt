package com.valnovo.live.ui.dynamic.entity

import java.io.Serializable

data class PrivateMsg(
    val nickname: String = "",
    val user_id: String = "",
    val avatar: String = "",
    val gender: String = ""
) : Serializable
