/*
 * Parcelable holder of noble display fields; the Parcelize plugin generates its Parcel writing and
 * reading code.
 */
package com.valnovo.live.entity.response.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Noble(
    var is_noble: Int = 0,
    var title: String,
    val medal_icon: String,
    val headwear_icon: String,
    val card_icon: String,
    val bubble_color: String,
    val barrage_color: String,
    val barrage_all_color: String,
    val enter_url: String?,
    val identify: String?,
    val noble_title_icon: String?//贵族身份小图标
) : Parcelable
