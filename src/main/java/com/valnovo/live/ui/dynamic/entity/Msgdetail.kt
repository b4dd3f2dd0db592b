/*
 * Holds one dynamic message record as a single Serializable data value: its author, media,
 * location, circle and counter fields, plus mutable flags.
 */
package com.valnovo.live.ui.dynamic.entity

import com.valnovo.live.entity.response.VideoInfo
import java.io.Serializable

/**
 * No parameter has a default, so callers must supply every one. As a data class, equals and
 * hashCode include the var fields too, so changing a count or a flag such as playVoice also
 * changes equality. Java serialization of an instance fails unless each non-null nested object,
 * such as usermsg or small_video, is itself Serializable.
 */
data class Msgdetail(
    val address: String?,
    var comment_num_int: Int?,
    val comment_status: Int,
    val content: String?,
    val cover_url: String,
    val create_time: String?,
    val dynamic_title: String?,
    val extend_circle: String,
    val extend_circledetail: MutableList<ExtendCircledetail>?,
    var circle_recomed: MutableList<CircleRecomed>?,
    var extend_circlfollowed: Int,
    var extend_followed: Int,
    // 0 不在直播间 1 在
    var extend_already_live: Int,
    val extend_talk: String,
    val extend_type: String,
    val id: Int,
    var seek: Long,
    val is_recommend: Int,
    val lat: String,
    var like_num_int: Int,
    val lng: String,
    val difftime: String?,
    val location: String,
    val msg_type: Int,
    val picture: List<String>?,
    val smallpicture: List<String>?,
    val privateid: String,
    val privatemsg: MutableList<PrivateMsg>?,
    val imgs_detail: List<ImgsDetail>?,
    val render_type: Int,
    val status: Int,
    val systemplus: Systemplus?,
    val small_video: VideoInfo?,
    val systemtype: Int,
    val title: List<Title>?,
    val type: Int,
    val uid: Int,
    var position: Int,
    var voice_time: Int,
    val usermsg: Usermsg,
    val video: String,
    val voice: String,
    val icon: String,

    //────────ex begin────────
    var playVoice: Boolean,
    var isOpen: Boolean,
    var index_n:Int

):Serializable
