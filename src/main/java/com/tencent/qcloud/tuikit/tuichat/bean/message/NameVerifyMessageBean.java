/*
 * Message bean tagged "name_verify" that carries no data; its constructor assigns id "-1", and
 * onGetDisplayString returns null, so it shows no preview text.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

/**
 * Describe: 实名认证
 */
public class NameVerifyMessageBean extends TUIMessageBean {

    public String businessID = "name_verify";

    public NameVerifyMessageBean() {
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
