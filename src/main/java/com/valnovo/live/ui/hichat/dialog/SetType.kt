/*
 * Lists the cases a dialog is opened for, split by who acts, such as a manager, the room owner, an
 * ordinary user or the host, and by what was clicked.
 */
package com.valnovo.live.ui.hichat.dialog

/**
 * 弹框类型
 */
enum class SetType {
    MANAGER_SET_OTHER,//管理员设置其他人
    HOMEOWNER_SET_OTHER_CANCEL_MANAGER,//房上设置其他人取消管理员
    HOMEOWNER_SET_OTHER,//房主设置其他人
    HOMEOWNER_SET_NEWSPAPER_PEOPLE_GO_TO_WHEAT,//房上设置报名人上麦
    ORDINARY_WHEAT,//普通人设置麦上人员
    HOMEOWNER_SET_OTHER_RADIO_STATION,//房主操作电台设置
    CLICK_THE_ANCHOR_AVATAR,//点击电台主播头像
    MULTIPLAYER_CLICK_EMPTY_SEATS,
    MULTIPLAYER_CLICK_UNLOCK_SEATS,
    MULTIPLAYER_CLICK_SET_SEATS,
    MULTIPLAYER_CLICK_OWN,
    MULTIPLAYER_HOST_CLICK_OWN
}
