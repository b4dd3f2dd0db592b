/*
 * Message bean tagged "call_hang_up" with no data of its own; onGetDisplayString returns null, so
 * it supplies no preview text.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

/**
 * Describe: 通话结束消息
 */
public class CallHangUpMessageBean extends TUIMessageBean {
    public String businessID = "call_hang_up";

    @Override
    public String onGetDisplayString() {
        return null;
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {

    }
}
