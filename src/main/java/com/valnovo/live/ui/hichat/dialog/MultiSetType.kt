package com.valnovo.live.ui.hichat.dialog

/**
 * The constant names match the SetType cases used in HiChatSetListDialog. Each trailing comment
 * records which role clicked which seat or avatar.
 */
public enum class MultiSetType {

    MANAGER_SET_OTHER,      //房管点击普通观众设置
    HOMEOWNER_SET_OTHER_CANCEL_MANAGER,   //房主点击房管设置
    HOMEOWNER_SET_OTHER,   //房主点击普通观众设置
    HOMEOWNER_SET_NEWSPAPER_PEOPLE_GO_TO_WHEAT,   //房主点看申请连麦人设置
    ORDINARY_WHEAT,   //普通客人点看连麦人设置
    HOMEOWNER_SET_OTHER_RADIO_STATION,   //房主点击电台主未上麦设置

    CLICK_THE_ANCHOR_AVATAR,  //点击电台主头像
    MULTIPLAYER_CLICK_EMPTY_SEATS,  //多人连麦点击空麦位
    MULTIPLAYER_CLICK_UNLOCK_SEATS,  //多人连麦点击已锁定麦位（房主）
    MULTIPLAYER_CLICK_SET_SEATS,  //多人连麦点击已上麦位（房主）
    MULTIPLAYER_CLICK_OWN,  //多人连麦点击自麦位（房主或麦上麦友点击）
    MULTIPLAYER_HOST_CLICK_OWN, /// 房主点击自麦位
}
