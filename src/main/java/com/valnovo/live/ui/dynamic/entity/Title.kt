/*
 * Serializable value pairing a topic's id with its name, both strings.
 */
package com.valnovo.live.ui.dynamic.entity

import java.io.Serializable

data class Title(
    val topic_id: String,
    val topic_name: String
): Serializable
