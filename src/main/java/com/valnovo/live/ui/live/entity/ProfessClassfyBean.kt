package com.valnovo.live.ui.live.entity

data class ProfessClassfyBean(
    val name: String = "",
    val value: String = ""
)
