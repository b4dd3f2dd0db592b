package com.valnovo.live.ui.live.entity

data class Good(
    val add_time: Int,
    val id: Int,
    var content: String?,
    var url: String?,
    var room_id: String?,
    var cover_url: String?,
    var anchorId: String?,
    val detail: Detail?,
    val goods_id: String,
    val goods_type: String,
    var top_time: Long,
    var live_status: Int,
    var goods_activty: GoodsActivityBean?,
    var downTime: Long
) : Comparable<Good> {
    /**
     * Sort key: live_status first, then top_time descending within equal status.
     */
    override fun compareTo(other: Good): Int {
        return when (other.live_status.compareTo(live_status).coerceIn(-1, 1)) {
            // Same status: the later top_time sorts first
            0 -> {
                (if (other.top_time - top_time > 0) 1 else if (other.top_time == top_time) 0 else -1)
            }
            // A higher status on the other item places it first; a lower status
            // returns -1.
            1 -> {
                1
            }
            else -> {
                -1
            }
        }
    }
}
