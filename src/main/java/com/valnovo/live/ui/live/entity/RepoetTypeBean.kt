package com.valnovo.live.ui.live.entity

data class RepoetTypeBean(
    var child_name: String = "",
    var isClick: Boolean = false,
    var id: Int = 0
)
