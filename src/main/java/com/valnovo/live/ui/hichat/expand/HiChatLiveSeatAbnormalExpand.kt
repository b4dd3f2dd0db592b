package com.valnovo.live.ui.hichat.expand

import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDef

/**
 * 麦位预览中异常的麦位：显示上锁
 */
class HiChatLiveSeatAbnormalExpand : HiChatLiveSeatExpand() {
    override fun seatUser(): TRTCVoiceRoomDef.UserInfo = TRTCVoiceRoomDef.UserInfo().apply { isClose = true }
}
