/*
 * Runs as a foreground service that takes Umeng message JSON from the "UmengMsg" extra on each
 * start command. First it reports the previously shown message to Umeng as dismissed. Messages
 * with display type "custom" are re-parsed and posted on EventBus. Any other message becomes a
 * system notification whose tap and swipe-away are sent as broadcasts to NotificationBroadcast.
 * The static oldMessage is shared by both classes: it is set when a notification is shown and
 * cleared by the next start or by a click.
 */
package com.valnovo.live.push.umeng;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.UmengCustomBean;
import com.valnovo.live.utils.AppInitDataUtil;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.GsonUtils;
import com.star.baselibrary.util.LogUtils;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyNotificationService extends Service {
    private static final String TAG = UmengNotificationService.class.getName();

    /**
     * Holds the last message shown as a notification. The next start command reports it dismissed,
     * and a click handled in NotificationBroadcast sets it back to null so that it is not also
     * reported as dismissed.
     */
    public static UMessage oldMessage = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // A plain Notification is used before Android O, where channels do not exist.
        Notification foregroundNotification = new Notification();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "channel_live";
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // From Android O, a notification must belong to a channel, so "channel_live" is
            // created before building. Creating a channel whose id already exists does not add a
            // second channel.
            notificationManager.createNotificationChannel(new NotificationChannel(channelId, AppInitDataUtil.Companion.getInstant().getAppPrefixName() + StringUtils.getString(R.string.home_video), NotificationManager.IMPORTANCE_HIGH));
            foregroundNotification = new Notification.Builder(this, channelId).setSmallIcon(R.mipmap.ic_launcher).build();
        }
        // Keeps the service in the foreground under notification id 6, using the notification
        // built above.
        startForeground(6, foregroundNotification);
        Log.e("TTTT", "onCreate=>");


    }
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system can restart the service with a null intent, which carries no message, so the
        // call goes straight to the default handling.
        if (null == intent) {

            return super.onStartCommand(intent, flags, startId);
        }

        String msg = intent.getStringExtra("UmengMsg");
        LogUtils.eTag("MyNotificationService", msg);
        try {
            // Text that is not valid JSON throws JSONException, which is caught below, so nothing
            // is tracked or shown for it.
            UMessage uMessage = new UMessage(new JSONObject(msg));
            // The previous notification is reported dismissed before the new message takes its
            // place. Clearing the field right away means it is reported only once.
            if (oldMessage != null) {
                UTrack.getInstance(getApplicationContext()).trackMsgDismissed(oldMessage);
                oldMessage = null;
            }
            // Custom messages are not displayed. Their body.custom value is itself a JSON string,
            // so it is parsed a second time into a CustomBean and posted to EventBus subscribers
            // under the key "customNotification". A failure in either parse is swallowed.
            if (TextUtils.equals("custom", uMessage.display_type)) {
                try {
                    String json = GsonUtils.fromJson(msg, UmengCustomBean.class).getBody().getCustom();
                    UmengCustomBean.BodyBean.CustomBean fromJson = GsonUtils.fromJson(json, UmengCustomBean.BodyBean.CustomBean.class);
                    LogUtils.json("MyNotificationService===>", fromJson);
                    EventBus.getDefault().post(new MessageEvent("customNotification", fromJson));
                }catch (Exception e){
                    e.printStackTrace();
                }
            } else {
                // Any other display type is shown as a system notification.
                showNotification(uMessage);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void showNotification(UMessage msg) {
        // An id drawn from a Random seeded with nanoTime gives each notification its own slot, so
        // earlier notifications are usually not replaced. The same id goes into both pending
        // intents as N_ID.
        int id = new Random(System.nanoTime()).nextInt();
        // This is set before building, so even if posting fails below, the message is still
        // reported dismissed at the next start.
        oldMessage = msg;
        try {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // API 18 and above get a builder with icon, title, text, ticker and auto-cancel. Older
            // versions get a bare Notification that carries only the two intents.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                Notification.Builder builder;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String channelId = "channel_live";
                    NotificationChannel mChannel = new NotificationChannel(channelId, AppInitDataUtil.Companion.getInstant().getAppPrefixName() + StringUtils.getString(R.string.home_video), NotificationManager.IMPORTANCE_HIGH);
                    notificationManager.createNotificationChannel(mChannel);
                    builder = new Notification.Builder(MyNotificationService.this, channelId);
                } else {
                    builder = new Notification.Builder(MyNotificationService.this);
                }

                builder.setSmallIcon(R.mipmap.ic_launcher);
                builder.setContentTitle(msg.title);
                builder.setContentText(msg.text);
                builder.setAutoCancel(true);
                builder.setTicker(msg.ticker);
                builder.setWhen(System.currentTimeMillis());
                Notification notification = builder.build();
                PendingIntent contentIntent = getClickPendingIntent(this, msg, id);
                PendingIntent deleteIntent = getDismissPendingIntent(this, msg, id);
                // The intents are set on the built notification itself: a tap fires the click
                // broadcast, and swiping it away fires the dismiss broadcast.
                notification.deleteIntent = deleteIntent;
                notification.contentIntent = contentIntent;
                notificationManager.notify(id, notification);

            } else {
                Notification notification = new Notification();
                PendingIntent contentIntent = getClickPendingIntent(this, msg, id);
                PendingIntent deleteIntent = getDismissPendingIntent(this, msg, id);
                notification.deleteIntent = deleteIntent;
                notification.contentIntent = contentIntent;
                notificationManager.notify(id, notification);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取点击通知栏的intent
     */
    public PendingIntent getClickPendingIntent(Context context, UMessage msg, int id) {

        // Addresses NotificationBroadcast directly and passes the raw message JSON, the
        // notification id and action code 10.
        Intent broadcastIntent = new Intent();
        broadcastIntent.setClass(context, NotificationBroadcast.class);
        String raw = msg.getRaw().toString();
        broadcastIntent.putExtra("MSG", raw);
        broadcastIntent.putExtra("N_ID", id);
        broadcastIntent.putExtra("ACTION", NotificationBroadcast.ACTION_CLICK);
        // The request code is the current time in milliseconds cast to int, which keeps only its
        // low 32 bits. FLAG_CANCEL_CURRENT cancels any earlier pending intent that has the same
        // request code and target, and replaces it.
        return PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), broadcastIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * 获取关闭通知栏的intent
     */
    public PendingIntent getDismissPendingIntent(Context context, UMessage msg, int id) {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setClass(context, NotificationBroadcast.class);
        String raw = msg.getRaw().toString();
        broadcastIntent.putExtra("MSG", raw);
        broadcastIntent.putExtra("N_ID", id);
        broadcastIntent.putExtra("ACTION", NotificationBroadcast.ACTION_DISMISS);
        // Adding 1 keeps this request code apart from the click intent built in the same
        // millisecond. Without it, both intents would match, and FLAG_CANCEL_CURRENT would cancel
        // the click intent.
        return PendingIntent.getBroadcast(context, (int) (System.currentTimeMillis() + 1), broadcastIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

}
