package com.valnovo.live.ui.hichat.expand

import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDef

/**
 * 麦位预览中掉线的麦位：显示静音
 */
class HiChatLiveSeatDroppedExpand : HiChatLiveSeatExpand() {
    override fun seatUser(): TRTCVoiceRoomDef.UserInfo = TRTCVoiceRoomDef.UserInfo().apply { isUserMute = true }
}
