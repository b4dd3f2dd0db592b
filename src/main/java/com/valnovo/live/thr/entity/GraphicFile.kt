package com.valnovo.live.thr.entity

data class GraphicFile(
    var id: Long = 0L,
    var name: String = "",
    var bucketId: String = "",
    var bucketName: String = "",
    var date: Long = 0L,
    var path: String = "",
    var isSelected: Boolean = false,
    var size: Long = 0L,
    var orientation: Int = 0,
    var duration: Long = 0L,
    var thumbnail: String = ""
)
