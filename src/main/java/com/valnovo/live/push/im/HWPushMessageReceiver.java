/*
 * A broadcast receiver whose handlers are all empty: onReceive is final and does nothing, so it
 * never calls onPushState or onPushMsg.
 */
package com.valnovo.live.push.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class HWPushMessageReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {

    }

    public void onPushState(Context context, boolean pushState) {
    }

    /**
     * Returns false for any message; the payload bytes and extras are ignored.
     */
    public boolean onPushMsg(Context context, byte[] msgBytes, Bundle exeMsg) {
        return false;
    }
}
