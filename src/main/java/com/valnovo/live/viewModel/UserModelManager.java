package com.valnovo.live.viewModel;

/**
 * 当前登录语音房所用的用户(id、昵称、头像与 userSig)
 */
public class UserModelManager {

    private static UserModelManager sInstance;
    private UserModel mUserModel;

    public static synchronized UserModelManager getInstance() {
        if (sInstance == null) {
            sInstance = new UserModelManager();
        }
        return sInstance;
    }

    public synchronized UserModel getUserModel() {
        return mUserModel;
    }

    public synchronized void setUserModel(UserModel userModel) {
        mUserModel = userModel;
    }
}
