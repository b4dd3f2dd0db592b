package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

/**
 * Describe: 安全提醒（举报 / 拉黑）
 */
public class SafetyReminderMessageBean extends TUIMessageBean {

    /**
     * Identifies this custom message type.
     */
    public String businessID = "safety_reminder";
    private String text;

    public SafetyReminderMessageBean() {
        // Created locally with the fixed id "-1", like the other local tip beans.
        setId("-1");
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String onGetDisplayString() {
        return getText();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        if (v2TIMMessage == null || v2TIMMessage.getCustomElem() == null || v2TIMMessage.getCustomElem().getData() == null) {
            return;
        }
        SafetyReminderMessageBean bean = new Gson().fromJson(new String(v2TIMMessage.getCustomElem().getData()),
                SafetyReminderMessageBean.class);
        if (bean != null) {
            setText(bean.getText());
        }
    }
}
