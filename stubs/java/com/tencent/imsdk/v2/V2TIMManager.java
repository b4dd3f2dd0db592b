// Stand-in for the IM SDK's V2TIMManager: a small working IM client (login with the server's user sig, one-to-one text messages and pictures (V2TIMMessageManager) and their history, profile), over IMTransport; results and messages arrive on the main looper.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final List<V2TIMSimpleMsgListener> mSimpleMsgListeners = new CopyOnWriteArrayList<>();
    private final V2TIMConversationManager mConversationManager = new V2TIMConversationManager();
    private final V2TIMFriendshipManager mFriendshipManager = new V2TIMFriendshipManager();
    private final V2TIMMessageManager mMessageManager = new V2TIMMessageManager();
    private int mSdkAppID;
    private String mLoginUser;
    private final IMTransport.Inbox mInbox = new IMTransport.Inbox() {
        @Override
        public void onMessage(final V2TIMMessage message, final long totalUnread) {
            mMain.post(new Runnable() {
                @Override
                public void run() {
                    for (V2TIMSimpleMsgListener listener : mSimpleMsgListeners) {
                        if (message.imageElem != null) {
                            break; // a picture is for the advanced listeners only
                        } else if (message.customElem != null) {
                            listener.onRecvC2CCustomMessage(message.msgID, message.sender, message.customElem.getData());
                        } else {
                            listener.onRecvC2CTextMessage(message.msgID, message.sender, message.text);
                        }
                    }
                    mMessageManager.notifyNew(message);
                    mConversationManager.notifyTotalUnread(totalUnread);
                }
            });
        }
    };

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMConversationManager getConversationManager() {
        return INSTANCE.mConversationManager;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return INSTANCE.mFriendshipManager;
    }

    public static V2TIMMessageManager getMessageManager() {
        return INSTANCE.mMessageManager;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        if (sdkAppID <= 0) {
            return false;
        }
        mSdkAppID = sdkAppID;
        return true;
    }

    /** Logs in with the user sig the app's server gave; a previous user of this client is logged out. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (mSdkAppID == 0) {
            fail(callback, ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
            return;
        }
        if (mLoginUser != null && !mLoginUser.equals(userID)) {
            IMTransport.logout(mLoginUser, mInbox);
            mLoginUser = null;
        }
        int code = IMTransport.login(userID, userSig, mInbox);
        if (code != 0) {
            fail(callback, code, "login failed");
            return;
        }
        mLoginUser = userID;
        succeed(callback);
    }

    public void logout(V2TIMCallback callback) {
        if (mLoginUser != null) {
            IMTransport.logout(mLoginUser, mInbox);
            mLoginUser = null;
        }
        succeed(callback);
    }

    String loginUser() {
        return mLoginUser;
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (listener != null && !mSimpleMsgListeners.contains(listener)) {
            mSimpleMsgListeners.add(listener);
        }
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        mSimpleMsgListeners.remove(listener);
    }

    /** Sends a text to one user; the callback gets the sent message, or an error (not logged in, blocked by the receiver ...). */
    public String sendC2CTextMessage(String text, String userID, final V2TIMValueCallback<V2TIMMessage> callback) {
        if (mLoginUser == null) {
            fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return null;
        }
        if (TextUtils.isEmpty(text)) {
            fail(callback, IMTransport.ERR_INVALID_PARAMETERS, "empty text");
            return null;
        }
        final V2TIMMessage message = new V2TIMMessage(IMTransport.nextMsgID(mLoginUser), IMTransport.profile(mLoginUser),
                userID, text, null);
        org.json.JSONObject answer = IMTransport.sendC2C(message);
        int code = answer.optInt("code", IMTransport.ERR_NO_SERVICE);
        if (code != 0) {
            fail(callback, code, answer.optString("msg", "send failed"));
        } else if (callback != null) {
            mMain.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(message);
                }
            });
        }
        return message.msgID;
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (mLoginUser == null) {
            fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        IMTransport.setProfile(mLoginUser, info.nickName, info.faceUrl);
        succeed(callback);
    }

    void post(Runnable runnable) {
        mMain.post(runnable);
    }

    void succeed(final V2TIMCallback callback) {
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    void fail(final V2TIMCallback callback, final int code, final String desc) {
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(code, desc);
                }
            });
        }
    }

    void fail(final V2TIMValueCallback<?> callback, final int code, final String desc) {
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(code, desc);
                }
            });
        }
    }
}
