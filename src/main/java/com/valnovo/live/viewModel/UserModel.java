/*
 * Serializable holder for a user's id, name, avatar, signature and phone, tagged with the kind of
 * room or call involved.
 */
package com.valnovo.live.viewModel;

import java.io.Serializable;

/**
 * 用户模型
 */
public class UserModel implements Serializable {

    public enum UserType {
        NONE,
        ROOM,               // 当前房间内的用户
        CALLING,            // 正在呼叫的用户
        CHAT_SALON,             // 聊天沙龙
        VOICE_ROOM,         // 语音房
        LIVE_ROOM,          // 直播房
        CHORUS,             // 合唱
        KARAOKE              //k歌
    }

    public String userId;
    public String userName;
    public String userAvatar;
    /**
     * Stays NONE until a caller assigns a type.
     */
    public UserType userType = UserType.NONE;
    public  String userSig;

    public String phone;
}
