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
        // A viewer entering a voice room has not been through the anchor's ready screen: his callers fill it in place.
        if (mUserModel == null) {
            mUserModel = new UserModel();
        }
        return mUserModel;
    }

    public synchronized void setUserModel(UserModel userModel) {
        mUserModel = userModel;
    }
}
