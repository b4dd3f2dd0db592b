/*
 * Keeps a single chat WebSocket open, hands its hex-encoded text frames to one listener as decoded
 * JSON, and retries when the link drops. init must run first: it creates the Handler, the
 * reconnect task and the heartbeat task, then calls onConnect. A successful connect starts a
 * one-second heartbeat loop that sends a hex-encoded heart message every fifteenth tick and, while
 * the socket is closed, calls onConnect itself. A failed connect goes through reconnect, which
 * backs off. The status field, the handler and the static WebSocketUtils.chatSocket are shared by
 * these paths, and disconnect nulls the handler, which stops every scheduled loop until init runs
 * again.
 */
package com.valnovo.live.websocket;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.LocaleList;
import android.util.Log;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.WebSocket;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.utils.L;
import com.valnovo.live.utils.TLog;
import com.valnovo.live.utils.WebSocketUtils;
import com.star.baselibrary.util.AppConfig;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WsManager {

    private static final int FRAME_QUEUE_SIZE = 5;
    private static final int CONNECT_TIMEOUT = 5000;
    private static final int REQUEST_TIMEOUT = 10000;
    /**
     * Tick period of the heartbeat loop, not its send period: a heart message goes out on every
     * fifteenth tick, so about every 15 seconds while the socket is open.
     */
    private static final long HEARTBEAT_INTERVAL = 1 * 1000;

    /**
     * Read by reconnect and the heartbeat task; while it is CONNECTING, neither of them starts
     * another attempt.
     */
    private WsStatus mStatus;
    private Handler handler;
    private Runnable mReconnectTask;
    private Runnable heartbeatTask;

    private WebSocket webSocket;

    private int reconnectCount;//重连次数
    /**
     * Base step of the reconnect backoff; maxInterval below caps the computed delay.
     */
    private long minInterval = 3000;//重连最小时间
    private long maxInterval = 60000;//重连最大时间
    /**
     * Counts every heartbeat tick, not only failures: it drives both the send on every fifteenth
     * tick and the reconnect after the third tick, and only cancelHeartbeat resets it.
     */
    private int heartbeatFailCount;//心跳失败次数
    private MessageListener messageListener;


    /**
     * 消息监听器
     */
    public interface MessageListener {
        /**
         * 接收消息
         */
        void onMessage(String text);
    }

    private final String TAG = this.getClass().getSimpleName();

    private WsManager() {
        handler = null;
        webSocket = null;
        reconnectCount = 0;
        heartbeatFailCount = 0;
    }

    public WsStatus getStatus() {
        return mStatus;
    }

    public void setStatus(WsStatus mStatus) {
        this.mStatus = mStatus;
    }


    /**
     * The holder class loads on the first call, so the single instance is created lazily and only
     * once, by class-initialisation rules.
     */
    public static WsManager getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final WsManager instance = new WsManager();
    }

    /**
     * Must be called before anything else: until it runs the handler is null, so reconnect and
     * startHeartbeat do nothing. new Handler() binds to the calling thread's Looper, so that
     * thread must have one.
     */
    public void init(MessageListener messageListener) {
        this.messageListener = messageListener;
        handler = new Handler();
        mReconnectTask = new Runnable() {
            @Override
            public void run() {
                onConnect();
            }
        };
        heartbeatTask = new Runnable() {
            @Override
            public void run() {
                // Incremented on every tick, whether or not the socket is open.
                heartbeatFailCount++;
                TLog.error("进入心跳");
                if (webSocket != null && webSocket.isOpen()) {

                    System.out.println("onStringAvailable Timer:" + webSocket.isOpen());
                    // With one-second ticks this sends on ticks 15, 30, 45 and so on. The user id
                    // and access token come from MyApplication.
                    if (heartbeatFailCount % 15 == 0) {
                        String json = jsonToString("Live", "heart", MyApplication.getInstance().getUserId_2(), null);
                        webSocket.send(json);
                    }
                } else {
                    // With no open socket and no connect pending, every tick after the third calls
                    // onConnect directly, outside the reconnect backoff.
                    if (heartbeatFailCount > 3 && getStatus() != WsStatus.CONNECTING) {
                        TLog.error("===================================================webSocket>触发重连");
                        onConnect();
                    }
                }
                // The task re-posts itself, so the loop ends once disconnect has nulled the
                // handler.
                if (handler != null) {
                    handler.postDelayed(this, HEARTBEAT_INTERVAL);
                }
            }
        };
        onConnect();
    }


    /**
     * Decodes a read-only view, so the caller's buffer position is left untouched; malformed UTF-8
     * returns the literal "error" instead of throwing.
     */
    public static String getString(ByteBuffer buffer) {
        try {
            return Charset.forName("UTF-8").newDecoder().decode(buffer.asReadOnlyBuffer()).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "error";
        }
    }

    /**
     * Reverses strTo16: spaces are dropped, each pair of hex digits becomes one byte, and the
     * bytes are read as UTF-8, e.g. "41 42" gives "AB". An odd trailing digit is ignored, a pair
     * that fails to parse leaves a zero byte, and null or empty input returns null.
     */
    private String hexStringToString(String bytes) {
        if (bytes == null || bytes.equals("")) {
            return null;
        }
        bytes = bytes.replace(" ", "");
        int len = bytes.length() / 2;
        byte[] baKeyword = new byte[len];
        for (int i = 0; i < len; i++) {
            try {
                baKeyword[i] = (byte) (0xff & Integer.parseInt(bytes.substring(i * 2, i * 2 + 2), 16));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            bytes = new String(baKeyword, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }


    /**
     * Starts one asynchronous connect. The status becomes CONNECTING at once, which keeps
     * reconnect and the heartbeat from starting another attempt until the callback sets
     * CONNECT_SUCCESS or CONNECT_FAIL.
     */
    private void onConnect() {


        WebSocketUtils.chatSocket = null;
        setStatus(WsStatus.CONNECTING);
        String chat_server = AppConfig.chat_server;
        String chat_server_port = AppConfig.chat_server_port;

        Log.e("TTTTTTTTT", "onConnect-------->" + chat_server + "   chat_server_port=>" + chat_server_port);
        // The URI is server, then ":", then port, and the port string is also passed as the
        // WebSocket protocol argument.
        AsyncHttpClient.getDefaultInstance().websocket(chat_server + ":" + chat_server_port, chat_server_port, (ex, socket) -> {

            Log.e("TTTTTTTTT", "onConnect-------->" + ex);
            if (ex != null) {
                ex.printStackTrace();
                System.out.println("onDataAvailable: 聊天断开了");
                // CONNECT_FAIL must be set before reconnect runs, because reconnect returns early
                // while the status is CONNECTING.
                setStatus(WsStatus.CONNECT_FAIL);
                reconnect();

                return;
            }
            // 监听收到Chat服务器通信内容
            WsManager.this.webSocket = socket;
            WebSocketUtils.chatSocket = socket;
            setStatus(WsStatus.CONNECT_SUCCESS);
            // Resetting the count sends the next failure's backoff back to its 3000 ms start.
            reconnectCount = 0;
            startHeartbeat();
            if (messageListener != null) {
                // A locally built "hi" message is delivered on each successful connect, before any
                // server frame.
                String sk = "{\"type\":\"hi\",\"data\":{\"msg\":\"Please Send certification within 30 seconds ~\"}}";
                messageListener.onMessage(sk);
            }

            // Each server frame arrives as hex text and is decoded before any JSON handling.
            socket.setStringCallback((hexString) -> {

                final String s = hexStringToString(hexString);
                String msgStrOld = s;
                L.INSTANCE.e("TTTTTTTTT setStringCallback-------->" + msgStrOld);
                Log.d("stairt=>", "onEnter:" + msgStrOld);
                Locale locale;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    locale = LocaleList.getDefault().get(0);
                } else {
                    locale = Locale.getDefault();
                }
                String lang = locale.toString();

                String newChat = msgStrOld;
                boolean flag = lang.contains("ar");
                // For a locale whose string contains "en", data.content is replaced by
                // data.content_en when that field exists, e.g.
                // {"data":{"content":"x","content_en":"y"}} is delivered with content "y". A frame
                // that is not JSON, or has no data object, is passed on unchanged.
                if (newChat != null && locale.toString().contains("en")) {
                    JSONObject chatJsonObject = null;
                    try {
                        chatJsonObject = new JSONObject(newChat);
                        if (chatJsonObject.getJSONObject("data").has("content_en")) {
                            chatJsonObject.getJSONObject("data").put("content", chatJsonObject.getJSONObject("data").get("content_en"));

                        }
                        newChat = chatJsonObject.toString();


                    } catch (JSONException e) {
                        e.printStackTrace();

                    }

                }
                // Only frames that decode to non-null text reach the listener.
                if (msgStrOld != null) {
                    if (messageListener != null) {
                        messageListener.onMessage(newChat);
                    }

                }


            });
        });

    }


    /**
     * Schedules onConnect after a backoff delay. With no usable network it resets the count and
     * returns without scheduling anything.
     */
    public void reconnect() {
        if (!isNetConnect()) {
            reconnectCount = 0;
            TLog.log("重连失败网络不可用");
            return;
        }
        //关闭复用的链接
        if (WebSocketUtils.chatSocket != null) {
            WebSocketUtils.chatSocket = null;
        }
        // Acts unless the socket is open. Before init, or after disconnect, the handler is null
        // and nothing is scheduled.
        if (handler == null || webSocket != null && webSocket.isOpen()) {
            return;
        }
        // A pending or running attempt is left alone, so attempts do not stack here.
        if (getStatus() == WsStatus.CONNECTING) {
            return;
        }

        reconnectCount++;
        setStatus(WsStatus.CONNECTING);
        // The heartbeat stops during the wait and its tick count resets, so it cannot start its
        // own connect during the backoff.
        cancelHeartbeat();
        //重连间隔时间，避免频繁重连
        long reconnectTime = minInterval;
        if (reconnectCount > 3) {
            reconnectTime = minInterval * (reconnectCount - 2);
            reconnectTime = reconnectTime > maxInterval ? maxInterval : reconnectTime;
        }
        TLog.log("准备开始第" + reconnectCount + "次重连,重连间隔 -- url:");
        // Attempts with a count under 10 are posted here. When the task is null, it is rebuilt
        // below and posted with the same delay.
        if (null != mReconnectTask && null != handler && reconnectCount < 10) {
            handler.postDelayed(mReconnectTask, reconnectTime);
            return;
        }
        if (null == mReconnectTask) {
            mReconnectTask = new Runnable() {
                @Override
                public void run() {
                    onConnect();
                }
            };
            handler.postDelayed(mReconnectTask, reconnectTime);
        }
        TLog.log("准备开始第%d次重连,重连间隔mReconnectTask == null");
    }

    /**
     * Resets the backoff and drops any pending reconnect; the heartbeat and the status are left as
     * they are.
     */
    public void cancelConnect() {
        reconnectCount = 0;
        if (handler != null) {
            handler.removeCallbacks(mReconnectTask);
        }
    }

    /**
     * Acts only once a socket has been obtained. Because the handler and the reconnect task are
     * nulled, reconnect and startHeartbeat do nothing afterwards, and init must run again before
     * another connection.
     */
    public void disconnect() {
        if (null != webSocket) {
            cancelHeartbeat();
            cancelConnect();

            // Ended on the socket's own thread, after the sends posted there (a room's last
            // exitVoice and exitRoom), which a close from here would drop; the server then closes.
            webSocket.getServer().post(webSocket::end);
            if (handler != null) {
                // Removes every pending callback on this handler, including a heartbeat tick that
                // would otherwise re-post itself.
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            if (mReconnectTask != null) {
                mReconnectTask = null;
            }
            webSocket = null;
            TLog.error("===================================================webSocket>关闭成功");
        }
    }


    //=====================================================心跳包==========================================================================//
    private void startHeartbeat() {
        TLog.error("开始心跳");
        if (null != handler) {
            // Removing first keeps a single heartbeat loop even when connects succeed more than
            // once.
            handler.removeCallbacks(heartbeatTask);
            handler.postDelayed(heartbeatTask, HEARTBEAT_INTERVAL);
        } else {
            TLog.error("启动心跳失败");
        }
    }

    private void cancelHeartbeat() {
        // Because the tick count resets, the first heart message after a restart waits a full 15
        // ticks.
        heartbeatFailCount = 0;
        if (null != handler) {
            handler.removeCallbacks(heartbeatTask);
        }
    }


    /**
     * True only when an active network exists and reports CONNECTED.
     */
    private boolean isNetConnect() {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo networkinfo = manager.getActiveNetworkInfo();
            if (networkinfo != null && networkinfo.isConnected()) {
                return networkinfo.getState() == NetworkInfo.State.CONNECTED;
            }
        }
        return false;
    }

    /**
     * 组装消息并转为16进制字符串
     */
    private String jsonToString(String mod, String act, String user_id, Map<String, String> params) {
        // Builds {"mod","act","args","sign":{"token","user_id"}}. args appears only when params is
        // non-null, and a JSONException leaves only the fields already put. The result becomes hex
        // text through strTo16.
        JSONObject json = new JSONObject();
        JSONObject args = new JSONObject();
        JSONObject sign = new JSONObject();
        try {
            json.put("mod", mod);
            json.put("act", act);
            //args
            if (params != null) {
                for (Map.Entry<String, String> value : params.entrySet()) {
                    String key = value.getKey();
                    String keyvalue = value.getValue();
                    args.put(key, keyvalue);
                }
                json.put("args", args);
            }

            sign.put("token", MyApplication.getInstance().getAccessToken());
            sign.put("user_id", user_id);
            json.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return strTo16(json.toString());
    }


    /**
     * 将字符串转换成16进制
     */
    private String strTo16(String s) {
        String str = "";
        char[] chars = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder("");
        // getBytes uses the platform default charset. Each byte becomes two uppercase hex digits,
        // high nibble first, e.g. "A" (0x41) gives "41"; masking before the shift keeps negative
        // bytes in the range 0 to 15.
        byte[] bs = s.getBytes();
        int bit;
        for (int i = 0; i < bs.length; i++) {
            bit = (bs[i] & 0x0f0) >> 4;
            sb.append(chars[bit]);
            bit = bs[i] & 0x0f;
            sb.append(chars[bit]);
        }
        str = sb.toString();
        return str.trim();
    }

}
