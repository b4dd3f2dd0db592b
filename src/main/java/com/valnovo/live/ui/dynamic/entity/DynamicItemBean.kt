/*
 * Serializable record with a fixed fcmid and four mutable, nullable Int fields.
 */
package com.valnovo.live.ui.dynamic.entity

import java.io.Serializable

data class DynamicItemBean(
    val fcmid: Int,
    var extend_already_live: Int?,
    var like_num: Int?,
    var comment_num: Int?,
    var render_type: Int?
) : Serializable
