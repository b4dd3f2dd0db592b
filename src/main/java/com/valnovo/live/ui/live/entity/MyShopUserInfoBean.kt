package com.valnovo.live.ui.live.entity

data class MyShopUserInfoBean(
    val pay_password: String = ""
)
