/*
 * Receives the tap and dismiss broadcasts built by MyNotificationService, reading the raw message
 * JSON from MSG and the action code from ACTION. On a click, it clears
 * MyNotificationService.oldMessage so the next start does not also report the message dismissed.
 * It then tracks the click with Umeng and hands the url from the message's custom payload to
 * JsToJumpUtil. On a dismiss, it only tracks the dismissal.
 */
package com.valnovo.live.push.umeng;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.entity.response.UmengPushResponse;
import com.valnovo.live.utils.GsonUtils;
import com.star.baselibrary.util.LogUtils;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationBroadcast extends BroadcastReceiver {

    public static final String EXTRA_KEY_MSG = "MSG"; //对应的值是string类型

    public static final String NOTIFICATION_ID = "N_ID";  //对应的值是int类型

    public static final String EXTRA_KEY_ACTION = "ACTION";  //对应的值是int类型

    //用户点击了消息
    public static final int ACTION_CLICK = 10;  //用户点击了消息

    //用户忽略该消息
    public static final int ACTION_DISMISS = 11;  //用户忽略了这条消息

    //没有找到 extra
    public static final int EXTRA_ACTION_NOT_EXIST = -1;

    @Override
    public void onReceive(Context context, Intent intent) {

        String msg = intent.getStringExtra(EXTRA_KEY_MSG);

        Log.e("TTT", "--------->" + msg);
        // A missing ACTION extra yields -1, which falls into the empty case. Any other unknown
        // code matches no case and also does nothing.
        int action = intent.getIntExtra(EXTRA_KEY_ACTION, EXTRA_ACTION_NOT_EXIST); //默认是一个不存在的值

        try {

            // The message is parsed before the switch, so invalid JSON skips tracking for every
            // action.
            UMessage uMessage = new UMessage(new JSONObject(msg));
            switch (action) {
                case ACTION_CLICK:
                    LogUtils.eTag("ACTION_CLICK" + msg);
                    MyNotificationService.oldMessage = null;
                    UTrack.getInstance(context).trackMsgClick(uMessage);
                    UmengPushResponse umengPushResponse = GsonUtils.getInsatance().jsonTobean(msg, UmengPushResponse.class);
                    String custom = umengPushResponse.getBody().getCustom();
                    // body.custom is a JSON string nested inside the message, which is why it
                    // needs a second parse. A null bean skips the jump.
                    UmengPushResponse.Custom customBean = GsonUtils.getInsatance().jsonTobean(custom, UmengPushResponse.Custom.class);
                    if (null != customBean) {
                        String url = customBean.getUrl();

                        JsToJumpUtil.getInstance().JsTo(url, context, "", true);
                    }

                    break;

                case ACTION_DISMISS:
                    LogUtils.eTag("ACTION_DISMISS" + msg);
                    UTrack.getInstance(context).trackMsgDismissed(uMessage);
                    break;

                case EXTRA_ACTION_NOT_EXIST:

                    break;

            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
