/*
 * Pairs a position string with the URL shown there.
 */
package com.valnovo.live.entity

data class ActivityUrl(val position:String,val url :String)
