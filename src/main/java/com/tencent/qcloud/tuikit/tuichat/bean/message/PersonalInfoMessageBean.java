/*
 * Message bean tagged "personal_info" that wraps a ChatUserBean passed in at construction; it has
 * no no-arg constructor, so it must be built in code together with that user.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.ChatUserBean;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

/**
 * Describe: 个人信息
 */
public class PersonalInfoMessageBean extends TUIMessageBean {

    public String businessID = "personal_info";
    private ChatUserBean chatUserBean;

    public PersonalInfoMessageBean(ChatUserBean chatUserBean) {
        // Every instance gets id "-1" here; the user can be replaced later through
        // setChatUserBean.
        setId("-1");
        this.chatUserBean = chatUserBean;
    }

    public void setChatUserBean(ChatUserBean chatUserBean) {
        this.chatUserBean = chatUserBean;
    }

    public ChatUserBean getChatUserBean() {
        return chatUserBean;
    }

    @Override
    public String onGetDisplayString() {
        return null;
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {

    }
}
