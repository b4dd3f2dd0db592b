package com.valnovo.live.entity

data class DeviceInfo(
    var notch_screen: Int = 0,
    var notch_screen_height: Int = 0
)
