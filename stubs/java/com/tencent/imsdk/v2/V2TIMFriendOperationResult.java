// Stand-in for the IM SDK's V2TIMFriendOperationResult: the outcome of a blacklist change for one user.
package com.tencent.imsdk.v2;

public class V2TIMFriendOperationResult {
    private final String mUserID;
    private final int mResultCode;
    private final String mResultInfo;

    V2TIMFriendOperationResult(String userID, int resultCode, String resultInfo) {
        mUserID = userID;
        mResultCode = resultCode;
        mResultInfo = resultInfo;
    }

    public String getUserID() {
        return mUserID;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public String getResultInfo() {
        return mResultInfo;
    }
}
