/*
 * Immutable record in which only the guard list may be null.
 */
package com.valnovo.live.entity

data class NewActivityBean(
    val activity_url: ActivityUrl,
    val ad_url: String,
    val guard: List<Guard>?
)
