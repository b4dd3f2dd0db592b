/*
 * A broadcast receiver whose onReceive takes no action, so any broadcast delivered to it is
 * dropped.
 */
package com.valnovo.live.push.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CustomNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
