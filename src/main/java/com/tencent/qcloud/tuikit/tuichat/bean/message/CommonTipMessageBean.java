/*
 * Tip message holding only its content text, filled either by the constructor or by parsing a
 * custom IM message.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

/**
 * Describe: 通用提示
 */
public class CommonTipMessageBean extends TUIMessageBean {

    public String businessID = "common_tip";
    private String content;

    public CommonTipMessageBean() {
    }

    /**
     * Builds a local tip with id "-1"; the no-arg constructor leaves the id unset.
     */
    public CommonTipMessageBean(String content) {
        setId("-1");
        this.content = content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String onGetDisplayString() {
        return getContent();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // Decodes with the platform default charset; for example, data {"content":"Hi"} yields a
        // temporary bean, and only its content "Hi" is copied here.
        String json = new String(v2TIMMessage.getCustomElem().getData());
        CommonTipMessageBean commonBean = new Gson().fromJson(json, CommonTipMessageBean.class);
        setContent(commonBean.getContent());
    }
}
