// Stand-in for Umeng's Meizu push channel receiver: hands each received broadcast to onMessage (there is no Meizu push service here to send any).
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        onMessage(context, intent);
    }

    public void onMessage(Context context, Intent intent) {
    }
}
