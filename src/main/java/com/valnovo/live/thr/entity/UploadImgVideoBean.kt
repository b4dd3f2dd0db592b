package com.valnovo.live.thr.entity

data class UploadImgVideoBean(
    val pic_path: String = ""
)
