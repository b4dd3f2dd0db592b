package com.valnovo.live.ui.hichat.model.impl.base;

/**
 * 语音房中用户的资料
 */
public class TXUserInfo {
    public String userId;
    public String userName;
    public String avatarURL;

    @Override
    public String toString() {
        return "TXUserInfo{userId='" + userId + "', userName='" + userName + "', avatarURL='" + avatarURL + "'}";
    }
}
