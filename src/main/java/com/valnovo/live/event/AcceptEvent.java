/*
 * Carries one ApplyConnectVoice.ApplyConnect value. The constructor sets it and the setter can
 * replace it later. The getter returns whatever reference was stored last, which may be null.
 */
package com.valnovo.live.event;

import com.valnovo.live.entity.response.ApplyConnectVoice;

public class AcceptEvent {
    private ApplyConnectVoice.ApplyConnect mApplyConnect;

    public AcceptEvent(ApplyConnectVoice.ApplyConnect applyConnect) {
        mApplyConnect = applyConnect;
    }

    public ApplyConnectVoice.ApplyConnect getApplyConnect() {
        return mApplyConnect;
    }

    public void setApplyConnect(ApplyConnectVoice.ApplyConnect applyConnect) {
        mApplyConnect = applyConnect;
    }
}
