package com.valnovo.live.ui.hichat

/***
 * 队列实体类
 */
data class ReplyListBean(
        val common_list: List<UserInfo>,
        val first_data: List<UserInfo>
)
