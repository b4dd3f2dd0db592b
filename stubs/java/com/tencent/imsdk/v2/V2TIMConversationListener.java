// Stand-in for the IM SDK's V2TIMConversationListener: changes of the logged-in user's conversations.
package com.tencent.imsdk.v2;

public abstract class V2TIMConversationListener {
    public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
    }
}
