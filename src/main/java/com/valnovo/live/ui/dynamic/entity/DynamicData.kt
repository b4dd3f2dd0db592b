/*
 * Holds one dynamic entry plus mutable voice and video playback state that can change after
 * construction.
 */
package com.valnovo.live.ui.dynamic.entity

import com.valnovo.live.ui.dynamic.expand.DynamicBaseExpand

/**
 * videoPlay has no default, so every constructor call must pass it; playVoice starts true, while
 * playVoiceTime and playCurrentPosition start at 0.
 */
data class DynamicData(
    val create_time: String?,
    val difftime: String?,
    val extend_type: String,
    val fcmid: Int,
    val id: Int,
    val is_own: Int,
    val is_recommend: Int,
    val msg_type: Int,
    val msgdetail: Msgdetail?,
    val status: Int,
    val type: Int,
    val uid: Int,
    //是否播放语音
    var playVoice : Boolean = true,
    //语音时长
    var playVoiceTime : Long = 0,
    //当前播放进度
    var playCurrentPosition : Int = 0,
    // 视频播放状态
     var videoPlay : Boolean,
    @Transient
    var expand: DynamicBaseExpand?  // 用于存扩展信息，不序列化和反序列化
)
