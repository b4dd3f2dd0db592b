/*
 * Receives push messages from the Umeng SDK, logs the "body" extra, and forwards it unchanged as
 * "UmengMsg" by starting MyNotificationService.
 */
package com.valnovo.live.push.umeng;

import android.content.Context;
import android.content.Intent;

import com.star.baselibrary.util.LogUtils;
import com.umeng.message.UmengBaseIntentService;

public class UmengNotificationService extends UmengBaseIntentService {

    @Override
    public void onMessage(Context context, Intent intent) {
        String body = intent
                .getStringExtra("body");
        LogUtils.eTag("UmengNotificationService",body);

        Intent intent1 = new Intent();
        intent1.setClass(context, MyNotificationService.class);
        intent1.putExtra("UmengMsg", body);
        context.startService(intent1);
    }
}
