/*
 * Parcelable, immutable value pairing a string status with an integer pos.
 */
package com.valnovo.live.entity.response.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Speak(
    val status: String,
    val pos: Int
) : Parcelable
