package com.valnovo.live.txim;

/**
 * The IM login that TXIMClientUtils keeps after a successful login and clears after a logout.
 */
public class UserInfo {
    private static final UserInfo INSTANCE = new UserInfo();

    private String userId;
    private String userSig;
    private boolean autoLogin;
    private int sdkAppId;

    public static UserInfo getInstance() {
        return INSTANCE;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public void setSdkAppId(int sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public void cleanUserInfo() {
        userId = null;
        userSig = null;
        autoLogin = false;
        sdkAppId = 0;
    }
}
