package com.valnovo.live.thr.entity

data class HotKeywordsBean(
    val search_keywords: MutableList<String> = mutableListOf()
)
