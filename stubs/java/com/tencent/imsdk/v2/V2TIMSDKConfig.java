// Stand-in for the IM SDK's V2TIMSDKConfig: the settings given to initSDK.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
    private int mLogLevel;

    public void setLogLevel(int logLevel) {
        mLogLevel = logLevel;
    }
}
