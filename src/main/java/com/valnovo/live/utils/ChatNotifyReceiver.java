/*
 * Opens a chat with the user whose id arrives in the broadcast's user_id extra, passing null for
 * the other two chat arguments.
 */
package com.valnovo.live.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valnovo.live.txim.TXIMChatUtils;

/**
 * 发起聊天
 */
public class ChatNotifyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String userId=intent.getStringExtra("user_id");
        TXIMChatUtils.startChatActivity(userId, null, null);
    }
}
