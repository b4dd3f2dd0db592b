/*
 * Same shape as AcceptEvent: it holds one ApplyConnect reference that the setter can change.
 * Nothing is validated, so a null passed in comes back unchanged from the getter.
 */
package com.valnovo.live.event;

import com.valnovo.live.entity.response.ApplyConnectVoice;

public class CallDownEvent {

    private ApplyConnectVoice.ApplyConnect mApplyConnect;

    public CallDownEvent(ApplyConnectVoice.ApplyConnect applyConnect) {
        mApplyConnect = applyConnect;
    }

    public ApplyConnectVoice.ApplyConnect getApplyConnect() {
        return mApplyConnect;
    }

    public void setApplyConnect(ApplyConnectVoice.ApplyConnect applyConnect) {
        mApplyConnect = applyConnect;
    }
}
