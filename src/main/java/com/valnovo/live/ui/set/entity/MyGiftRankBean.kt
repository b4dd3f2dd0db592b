/*
 * Holds live and video Gift lists beside an Int total that is stored, not computed.
 */
package com.valnovo.live.ui.set.entity

data class MyGiftRankBean(
    val live: List<Gift>,
    val total: Int,
    val video: List<Gift>
)
