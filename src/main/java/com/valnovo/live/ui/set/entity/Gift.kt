/*
 * Holds one gift's fields as an immutable value; only name may be null.
 */
package com.valnovo.live.ui.set.entity

data class Gift (
    val badge: String,
    val id: Int,
    val name: String?,
    val num: Int,
    val picture_url: String,
    val price: String,
    val show_params: String,
    val tips: String,
    val type: Int

)
