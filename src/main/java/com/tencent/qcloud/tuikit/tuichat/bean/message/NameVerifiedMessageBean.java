/*
 * Message bean tagged "name_verified" with no data of its own; its constructor sets id "-1", and
 * onGetDisplayString returns null, so it gives no preview text.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

/**
 * Describe: 实名已通过
 */
public class NameVerifiedMessageBean extends TUIMessageBean {

    public String businessID = "name_verified";

    public NameVerifiedMessageBean() {
        setId("-1");
    }

    @Override
    public String onGetDisplayString() {
        return null;
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {

    }
}
