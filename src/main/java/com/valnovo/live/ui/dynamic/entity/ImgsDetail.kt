/*
 * Immutable and serializable; the three Int fields are required, and all five String fields may be
 * null.
 */
package com.valnovo.live.ui.dynamic.entity

import java.io.Serializable

data class ImgsDetail(
    val size: Int,
    val format: String?,
    val width: Int,
    val height: Int,
    val colorModel: String?,
    val orientation: String?,
    val badge: String?,
    val smallpicture: String?
):Serializable
