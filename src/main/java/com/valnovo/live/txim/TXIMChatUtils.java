/*
 * Builds a ConversationInfo that holds only the given id, title and icon path, and passes it to
 * TUIConversationUtils to open the chat for that conversation.
 */
package com.valnovo.live.txim;

import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.util.TUIConversationUtils;

public class TXIMChatUtils {

    public static void startChatActivity(String id, String title, String iconPath) {

        ConversationInfo conversationInfo = new ConversationInfo();
        conversationInfo.setId(id);
        conversationInfo.setTitle(title);
        conversationInfo.setIconPath(iconPath);

        TUIConversationUtils.startChatActivity(conversationInfo);
    }

}
