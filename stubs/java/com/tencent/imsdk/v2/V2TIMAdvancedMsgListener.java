// Stand-in for the IM SDK's V2TIMAdvancedMsgListener: every new message received while logged in, of any kind (V2TIMSimpleMsgListener hears the text and custom ones, not a picture).
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
