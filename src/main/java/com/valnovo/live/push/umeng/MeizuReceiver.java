/*
 * Extends the agoo Meizu push receiver so that each incoming message is first handled by the
 * parent and then its "content" extra is logged.
 */
package com.valnovo.live.push.umeng;

import android.content.Context;
import android.content.Intent;

import com.valnovo.live.utils.TLog;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuReceiver extends MeizuPushReceiver {

    public MeizuReceiver() {
    }

    @Override
    public void onMessage(Context context, Intent intent) {
        super.onMessage(context, intent);
        // The logging is wrapped so that a failure reading the extra or writing the log cannot
        // escape onMessage after the parent has already processed the message.
        try {
            TLog.error("MeizuPushReceiver", "onPushMsg flyme3.0 content: " + intent.getStringExtra("content"));
        } catch (Throwable e) {
            TLog.error("MeizuPushReceiveronPushMsg error: " + e);
        }
    }
}
