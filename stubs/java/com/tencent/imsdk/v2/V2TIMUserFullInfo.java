// Stand-in for the IM SDK's V2TIMUserFullInfo: the profile fields a user sets on himself (null leaves a field as it is).
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo extends V2TIMUserInfo {
    public void setNickname(String nickname) {
        nickName = nickname;
    }

    public void setFaceUrl(String url) {
        faceUrl = url;
    }
}
