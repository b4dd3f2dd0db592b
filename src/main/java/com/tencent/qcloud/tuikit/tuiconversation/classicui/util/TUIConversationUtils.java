package com.tencent.qcloud.tuikit.tuiconversation.classicui.util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

/**
 * Opens the one-to-one chat page of a conversation.
 */
public class TUIConversationUtils {
    private static final String TAG = "TUIConversationUtils";
    /** The chat page of the TUIChat module. */
    public static final String C2C_CHAT_ACTIVITY = "com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity";
    public static final String CHAT_ID = "chatId";
    public static final String CHAT_NAME = "chatName";
    public static final String FACE_URL = "faceUrl";

    private TUIConversationUtils() {
    }

    /**
     * Starts the chat page with the conversation's id, title and avatar. Returns false (and logs)
     * when there is no context yet (nobody logged in) or the chat page is not installed.
     */
    public static boolean startChatActivity(ConversationInfo conversationInfo) {
        Context context = TUILogin.getAppContext();
        if (context == null || conversationInfo == null) {
            Log.w(TAG, "startChatActivity: not logged in or no conversation");
            return false;
        }
        Intent intent = new Intent();
        intent.setClassName(context, C2C_CHAT_ACTIVITY);
        intent.putExtra(CHAT_ID, conversationInfo.getId());
        intent.putExtra(CHAT_NAME, conversationInfo.getTitle());
        intent.putExtra(FACE_URL, conversationInfo.getIconPath());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            Log.w(TAG, "startChatActivity: no chat page for " + conversationInfo.getId());
            return false;
        }
        context.startActivity(intent);
        return true;
    }
}
