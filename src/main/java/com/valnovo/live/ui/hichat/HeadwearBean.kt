/*
 * Only is_use is var, so it alone can change after construction.
 */
package com.valnovo.live.ui.hichat

data class HeadwearBean(
    val name: String,
     val headwear_icon:String,
    val id: Int,
    var is_use: Int,
    val expire_time: String,
    val avatar: String
)
