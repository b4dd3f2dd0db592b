/*
 * Pairs a list of Data entries with one Info record.
 */
package com.valnovo.live.ui.other.entity

data class FirstChargeBean(
    val `data`: List<Data>,
    val info: Info
)
