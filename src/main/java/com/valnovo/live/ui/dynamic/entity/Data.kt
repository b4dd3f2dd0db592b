/*
 * Serializable holder of dynamic text, topic and user info; dynamic, topic_id and topic_name can
 * be reassigned after creation.
 */
package com.valnovo.live.ui.dynamic.entity

import java.io.Serializable

data class Data(
    var dynamic: String?,
    val hot: Int,
    var topic_id: Int,
    var topic_name: String?,
    val userMsg: Usermsg?,
    val myfollowed: Int?
) : Serializable
