/*
 * Immutable pair of an integer open_type and a string bean.
 */
package com.valnovo.live.entity.response.bean

data class CommonEntity(val open_type: Int, val bean: String)
