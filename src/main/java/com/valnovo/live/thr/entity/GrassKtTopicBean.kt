package com.valnovo.live.thr.entity

/**
 * @Description:什么喵主题-大家都在聊什么
 */
data class GrassKtTopicBean(
    val ctime: Long,
    val dynamic: String,
    val hot: Int,
    val img: String,
    val is_hot: Int,
    val is_recom: Int,
    var myfollowed: Int,
    val sort: Int,
    val status: Int,
    val tag_id: Int,
    val topic_dis: String,
    val topic_id: Int,
    val topic_name: String,
    val uid: Int
)
