/*
 * Immutable serializable record; both image fields are non-null, while circle_describe and
 * circle_name may be null.
 */
package com.valnovo.live.ui.dynamic.entity

import java.io.Serializable

data class ExtendCircledetail(
    val circle_background_img: String,
    val circle_cover_img: String,
    val circle_describe: String?,
    val circle_id: Int,
    val dismiss: Int,
    val circle_name: String?
):Serializable
