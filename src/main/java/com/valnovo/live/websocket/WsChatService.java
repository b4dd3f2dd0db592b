/*
 * Turns the text frames of a chat WebSocket into callbacks for the UI, and turns UI requests into
 * outgoing frames. initWsManager registers this singleton with WsManager as its MessageListener,
 * so each incoming frame reaches onMessage. onMessage parses the JSON, branches on the "emit"
 * field, builds a ChatBean or a plain value and passes it to the ChatServerInterface set through
 * setChatServer. For chat, entrance, gift, follow, like, mute, kick, control and system events, a
 * private on... method first builds a styled SpannableStringBuilder whose placeholder characters
 * are covered by icon spans. Most send methods check the shared static chatSocket, wrap their
 * arguments with jsonToString into a signed envelope encoded as upper-case hex, and post a
 * MessageEvent on EventBus when the socket is closed.
 */
package com.valnovo.live.websocket;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.ReplacementSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StyleSpan;
import android.util.Log;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.entity.response.FinishVideoMicMsg;
import com.valnovo.live.entity.response.bean.AnchorLinkMicStatus;
import com.valnovo.live.entity.response.bean.ClearTicketBean;
import com.valnovo.live.entity.response.bean.EnterRoomBean;
import com.valnovo.live.entity.response.bean.Noble;
import com.valnovo.live.entity.response.bean.NobleOpen;
import com.valnovo.live.entity.response.bean.Speak;
import com.valnovo.live.entity.response.bean.SwitchScreenBean;
import com.valnovo.live.entity.response.socket.Acing;
import com.valnovo.live.entity.response.socket.AllAudience;
import com.valnovo.live.entity.response.socket.AskPk;
import com.valnovo.live.entity.response.socket.BeginPk;
import com.valnovo.live.entity.response.socket.BroadCast;
import com.valnovo.live.entity.response.socket.BuildLinkMicMsg;
import com.valnovo.live.entity.response.socket.ChatMsg;
import com.valnovo.live.entity.response.socket.CloseRoom;
import com.valnovo.live.entity.response.socket.ControlMsg;
import com.valnovo.live.entity.response.socket.CuckooInfo;
import com.valnovo.live.entity.response.socket.DenyConnectMsg;
import com.valnovo.live.entity.response.socket.EndPk;
import com.valnovo.live.entity.response.socket.EnterMsg;
import com.valnovo.live.entity.response.socket.FinishLinkMicMsg;
import com.valnovo.live.entity.response.socket.FollowMsg;
import com.valnovo.live.entity.response.socket.GiftMsg;
import com.valnovo.live.entity.response.socket.HailiaoBackgroundBean;
import com.valnovo.live.entity.response.socket.HailiaoChangeTtileBean;
import com.valnovo.live.entity.response.socket.HostLeaveMsg;
import com.valnovo.live.entity.response.socket.InviteLinkMicMsg;
import com.valnovo.live.entity.response.socket.KickRoomBean;
import com.valnovo.live.entity.response.socket.Kicking;
import com.valnovo.live.entity.response.socket.KickingMsg;
import com.valnovo.live.entity.response.socket.LightMsg;
import com.valnovo.live.entity.response.socket.LinkMicMsg;
import com.valnovo.live.entity.response.socket.LinkMicOperateMsg;
import com.valnovo.live.entity.response.socket.LivePay;
import com.valnovo.live.entity.response.socket.LuckGiftMsg;
import com.valnovo.live.entity.response.socket.OnlineTotal;
import com.valnovo.live.entity.response.socket.PkMsg;
import com.valnovo.live.entity.response.socket.PkResult;
import com.valnovo.live.entity.response.socket.Pking;
import com.valnovo.live.entity.response.socket.RedMsg;
import com.valnovo.live.entity.response.socket.RefreshRedPacketMsg;
import com.valnovo.live.entity.response.socket.RefreshReplyLinkmicMsg;
import com.valnovo.live.entity.response.socket.ShowGift;
import com.valnovo.live.entity.response.socket.ShowLight;
import com.valnovo.live.entity.response.socket.ShutupMsg;
import com.valnovo.live.entity.response.socket.SuperClose;
import com.valnovo.live.entity.response.socket.SwitchMode;
import com.valnovo.live.entity.response.socket.SystemMsg;
import com.valnovo.live.entity.response.socket.TipMsg;
import com.valnovo.live.entity.response.socket.UpdatePkEnergy;
import com.valnovo.live.entity.response.socket.WebMsg;
import com.valnovo.live.ui.hichat.model.EnterSeatBean;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDef;
import com.valnovo.live.ui.hichat.model.VoiceBean;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.utils.GsonUtils;
import com.valnovo.live.utils.L;
import com.valnovo.live.utils.LiveUtils;
import com.valnovo.live.utils.TLog;
import com.valnovo.live.websocket.listener.ChatServerInterface;
import com.valnovo.live.widget.VerticalImageSpan;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import static com.valnovo.live.utils.WebSocketUtils.chatSocket;

/**
 * 消息通信业务
 **/
public class WsChatService implements WsManager.MessageListener {
    /**
     * Set only by initWsManager. closeWebSocket and retConnectChatSocket call it without a null
     * check, so initWsManager must run before them or they throw a NullPointerException.
     */
    private WsManager wsManager;
    /**
     * Context stored by initWsManager. Every formatter loads drawables through its resources, and
     * jsonToString passes it to AppConfig to read the token. A frame formatted before
     * initWsManager has run therefore throws, and the catch in onMessage drops that frame.
     */
    private Context mContext;

    /**
     * Registers the one receiver of parsed events, replacing any earlier one; null is accepted.
     * Every dispatch in this class checks the field for null first. Frames that arrive while no
     * receiver is set are still parsed and formatted, and then dropped without notice.
     */
    public void setChatServer(ChatServerInterface chatServer) {
        this.chatServer = chatServer;
    }

    private ChatServerInterface chatServer;



    /**
     * Sends LinkMic/finish with the mic session id and the room id. finishConnect sends the same
     * mod and act with the parameters in a different order. When chatSocket is missing or not
     * open, nothing is sent and a MessageEvent with the localized not-connected text is posted
     * instead. Most senders below follow this pattern.
     */
    public void sendCloseMic(String roomid, String linkmicid, String userid) {
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("link_mic_id", linkmicid);
            map.put("room_id", roomid);
            chatSocket.send(jsonToString("LinkMic", "finish", userid, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }
    }

    /**
     * Multi-user video variant of closing a mic. The session id goes under video_link_mic_id, and
     * the caller's id appears in args as user_id and again in the sign block. When disconnected it
     * posts a literal message string, not the string resource.
     */
    public void sendCloseMultiMic(String roomid, String linkmicid, String userID) {
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("video_link_mic_id", linkmicid);
            map.put("room_id", roomid);
            map.put("user_id", userID);
            chatSocket.send(jsonToString("Video", "finish", userID, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * Sends Video/sendVideoClearScore with the target user, the caller and the room. The caller's
     * id goes both into args and into the sign block built by jsonToString.
     */
    public void sendClearTicket(String roomid, String touserid, String userID) {
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("to_user_id", touserid);
            map.put("user_id", userID);
            map.put("room_id", roomid);
            chatSocket.send(jsonToString("Video", "sendVideoClearScore", userID, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * Holder idiom. The JVM initialises this nested class, and so creates the instance, on the
     * first call of getWsChatServiceManager. Class initialisation is thread-safe, so no lock is
     * needed and no second instance can appear.
     */
    private static class SingletonHolder {
        private static final WsChatService instance = new WsChatService();
    }

    /**
     * Private, so the holder's instance is the only one; callers reach it through
     * getWsChatServiceManager.
     */
    private WsChatService() {

    }

    /**
     * Returns the one shared instance. Its listener, context and manager are therefore shared by
     * every screen that uses this service, and the latest setChatServer call decides who receives
     * events.
     */
    public static WsChatService getWsChatServiceManager() {
        return WsChatService.SingletonHolder.instance;
    }


    /**
     * Stores the context and registers this object as WsManager's message listener. It must run
     * before any frame arrives and before any send, because jsonToString and the formatters read
     * mContext. A second call replaces the stored context and calls WsManager.init again with this
     * same listener.
     */
    public void initWsManager(Context context) {
        mContext = context;
        wsManager = WsManager.getInstance();
        wsManager.init(this);

    }

    /**
     * Every frame passes through here as text. A frame whose type is "hi" only triggers
     * onConnected. Otherwise the emit field selects one branch, and an emit not listed here, or a
     * frame with neither key, is ignored without notice. The whole body sits in one try, so any
     * exception drops that one frame after printing its stack trace, and the listener gets
     * nothing. This covers a JSON syntax error, a NullPointerException from an absent nested
     * object, a null flag compared with equals, or a NumberFormatException from getRank.
     */
    @Override
    public void onMessage(String bytes) {
        try {
            // Logs the raw frame before parsing, so frames that later fail still appear in the
            // log.
            L.INSTANCE.e("WWWWWWW --onMessage----2---------" + bytes);
            JSONObject json_msg = new JSONObject(bytes);


            // has() guards getString, which throws for a missing key. The hi test is checked
            // first, so a frame that carries both type "hi" and an emit is treated only as a
            // connection signal.
            if (json_msg.has("type") && json_msg.getString("type").equals("hi")) {
                if (chatServer != null) {
                    chatServer.onConnected();
                }
            } else if (json_msg.has("emit")) {
                // Both the emit value and the whole raw text are used later. Most branches parse
                // the raw text again with Gson into a typed class, while the voice-room branches
                // read single fields from json_msg.
                String action = json_msg.getString("emit");
                if (action.equals("systemMsg")) {
                    // A new Gson instance is created for each frame and maps the full frame onto
                    // SystemMsg. onSystemMsg then adds the styled line before dispatch.
                    SystemMsg systemMsg = new Gson().fromJson(bytes, SystemMsg.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setSystemMsg(systemMsg);
                    onSystemMsg(chatBean);

                } else if (action.equals("hostUserExitMsg")) {
                    // Passed to onHostLeaveMsg as parsed; no styled text is built for this event.
                    HostLeaveMsg hostLeaveMsg= new Gson().fromJson(bytes, HostLeaveMsg.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setHostLeaveMsg(hostLeaveMsg);
                     if (chatServer != null) {
                        chatServer.onHostLeaveMsg(chatBean);
                     }

                } else if (action.equals("chatMsg") || action.equals("chatAllMsg")) {
                    // Shared path for room chat and chatAllMsg. The sender's noble, id, avatar,
                    // level and VIP status are copied from user_info onto the ChatBean. Level and
                    // VIP pass through the project's toInt with second arguments 1 and 0. A frame
                    // without data or user_info throws here and is dropped by the outer catch.
                    ChatMsg chatMsg = new Gson().fromJson(bytes, ChatMsg.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setNoble(chatMsg.getData().getUser_info().getNoble());
                    chatBean.setUserId(com.valnovo.live.utils.StringUtils.getInsatance().toInt(chatMsg.getData().getUser_info().getUser_id()));
                    chatBean.setChatMsg(chatMsg);
                    chatBean.setAvatar(chatMsg.getData().getUser_info().getAvatar());
                    chatBean.setLevel(com.valnovo.live.utils.StringUtils.getInsatance().toInt(chatMsg.getData().getUser_info().getLevel(), 1));
                    chatBean.setIsVip(com.valnovo.live.utils.StringUtils.getInsatance().toInt(chatMsg.getData().getUser_info().getVip_status(), 0));
                    // Marks the message as danmu only for chatAllMsg, and stores the emit name as
                    // the danmu type so the receiver can tell the two apart. onChatMsg then builds
                    // the styled line and dispatches it.
                    boolean b = action.equals("chatAllMsg");
                    chatMsg.getData().setIsDanmu(b);
                    chatMsg.getData().setDanmuType(action);
                    onChatMsg(chatBean);
                } else if (action.equals("sendLuckyBoxMsg") || action.equals("sendSweetMsg") || action.equals("sendLotteryMsg")) {
                    // Lucky box, sweet and lottery frames reuse ChatMsg but read user id, gift
                    // name, url and nickname from data itself, not from user_info. They skip
                    // onChatMsg and call chatServer.onChatMsg directly, so the bean reaches the
                    // receiver without a styled line from setSendChatMsg.
                    ChatMsg chatMsg = new Gson().fromJson(bytes, ChatMsg.class);
                    ChatBean chatMsgbean = new ChatBean();
                    chatMsgbean.setUserId(com.valnovo.live.utils.StringUtils.getInsatance().toInt(chatMsg.getData().getUser_id()));
                    chatMsgbean.setGift_name(chatMsg.getData().getGift_name());
                    chatMsgbean.setUrl(chatMsg.getData().getUrl());
                    chatMsgbean.setNickname(chatMsg.getData().getNickname());
                    // Always flagged as danmu. The type is the frame's own emit field, for example
                    // sendSweetMsg, which equals the action matched above.
                    chatMsg.getData().setIsDanmu(true);
                    chatMsg.getData().setDanmuType(chatMsg.getEmit());
                    chatMsgbean.setChatMsg(chatMsg);
                    if (chatServer != null) {
                        chatServer.onChatMsg(chatMsgbean);
                    }
                } else if (action.equals("enterMsg")) {
                    // Entrance frame. User fields are copied as for chat, then onEnterMsg builds
                    // the line with level, VIP, control, guard, noble medal and pretty-number
                    // icons.
                    EnterMsg enterMsg = new Gson().fromJson(bytes, EnterMsg.class);
                    ChatBean enterbean = new ChatBean();
                    enterbean.setNoble(enterMsg.getData().getUser_info().getNoble());
                    enterbean.setUserId(com.valnovo.live.utils.StringUtils.getInsatance().toInt(enterMsg.getData().getUser_info().getUser_id()));
                    enterbean.setEnterMsg(enterMsg);
                    enterbean.setAvatar(enterMsg.getData().getUser_info().getAvatar());
                    enterbean.setLevel(com.valnovo.live.utils.StringUtils.getInsatance().toInt(enterMsg.getData().getUser_info().getLevel(), 1));
                    enterbean.setIsVip(com.valnovo.live.utils.StringUtils.getInsatance().toInt(enterMsg.getData().getUser_info().getVip_status(), 0));
                    onEnterMsg(enterbean);
                } else if (action.equals("giftMsg")) {
                    // Gift frame. The same user fields are copied, and onGiftMsg styles the line
                    // through getDealAfterByGiftMessage, which places only the noble medal and
                    // pretty-number icons.
                    GiftMsg chatMsg = new Gson().fromJson(bytes, GiftMsg.class);
                    ChatBean chatbean = new ChatBean();
                    chatbean.setUserId(com.valnovo.live.utils.StringUtils.getInsatance().toInt(chatMsg.getData().getUser_info().getUser_id()));
                    chatbean.setGiftMsg(chatMsg);
                    chatbean.setAvatar(chatMsg.getData().getUser_info().getAvatar());
                    chatbean.setLevel(com.valnovo.live.utils.StringUtils.getInsatance().toInt(chatMsg.getData().getUser_info().getLevel(), 1));
                    chatbean.setIsVip(com.valnovo.live.utils.StringUtils.getInsatance().toInt(chatMsg.getData().getUser_info().getVip_status(), 0));
                    chatbean.setNoble(chatMsg.getData().getUser_info().getNoble());

                    onGiftMsg(chatbean);
                } else if (action.equals("openNobleMsg")) {
                    L.INSTANCE.e("msg---->" + bytes);
                    // Read with org.json instead of Gson. optString yields an empty string for an
                    // absent key. optJSONObject yields null when data is absent, and the next line
                    // then throws into the outer catch.
                    JSONObject jsonObject = new JSONObject(bytes);
                    JSONObject data = jsonObject.optJSONObject("data");
                    // The constructor arguments are positional: noble name, nickname, open icon,
                    // noble colour, url, an empty sixth value, then the user id.
                    NobleOpen nobleOpen = new NobleOpen(data.optString("noble_name"), data.optString("nickname"), data.optString("open_icon"), data.optString("noble_color"), data.optString("url"), "", data.optString("user_id"));
                    if (chatServer != null) {
                        chatServer.openNobleMsg(nobleOpen);
                    }

                } else if (action.equals("cuckooInfo")) {
                    // Gson maps the frame to CuckooInfo. The bean is handed on without a styled
                    // line, as in every branch that does not go through a private on... method.
                    CuckooInfo mCuckooInfo = new Gson().fromJson(bytes, CuckooInfo.class);
                    ChatBean cuckooInfoBean = new ChatBean();
                    cuckooInfoBean.setInfo(mCuckooInfo);
                    if (chatServer != null) {
                        chatServer.onCuckooInfo(cuckooInfoBean);
                    }
                } else if (action.equals("tipMsg")) {
                    // Tip frames are dispatched as parsed, with no formatting.
                    TipMsg tipMsg = new Gson().fromJson(bytes, TipMsg.class);
                    ChatBean tipMsgBean = new ChatBean();
                    tipMsgBean.setTipMsg(tipMsg);
                    if (chatServer != null) {
                        chatServer.onTipMsg(tipMsgBean);
                    }
                } else if (action.equals("showGift")) {
                    Log.d("刷礼物===", bytes);
                    // Unlike the other user events, the VIP status goes to setIsVip exactly as the
                    // getter returns it, not through toInt. The bean's type is set to 1 before
                    // dispatch.
                    ShowGift showGift = new Gson().fromJson(bytes, ShowGift.class);
                    ChatBean showGiftBean = new ChatBean();
                    showGiftBean.setNoble(showGift.getData().getUser_info().getNoble());
                    showGiftBean.setUserId(com.valnovo.live.utils.StringUtils.getInsatance().toInt(showGift.getData().getUser_info().getUser_id()));
                    showGiftBean.setAvatar(showGift.getData().getUser_info().getAvatar());
                    showGiftBean.setLevel(com.valnovo.live.utils.StringUtils.getInsatance().toInt(showGift.getData().getUser_info().getLevel(), 1));
                    showGiftBean.setIsVip(showGift.getData().getUser_info().getVip_status());
                    showGiftBean.setShowGift(showGift);
                    showGiftBean.setType(1);

                    if (chatServer != null) {
                        chatServer.onShowGift(showGiftBean);
                    }
                } else if (action.equals("onlineTotal")) {
                    // Online count frames are dispatched as parsed.
                    OnlineTotal onlineTotal = new Gson().fromJson(bytes, OnlineTotal.class);
                    ChatBean onlineTotalBean = new ChatBean();
                    onlineTotalBean.setOnlineTotal(onlineTotal);
                    if (chatServer != null) {
                        chatServer.onOnlineTotal(onlineTotalBean);
                    }
                } else if (action.equals("close")) {
                    // Room-close frames are dispatched to onCloseRoom as parsed.
                    CloseRoom closeRoomBean = new Gson().fromJson(bytes, CloseRoom.class);
                    ChatBean closeRoom = new ChatBean();
                    closeRoom.setCloseRoom(closeRoomBean);
                    if (chatServer != null) {
                        chatServer.onCloseRoom(closeRoom);
                    }
                } else if (action.equals("lightMsg")) {
                    // Like frame. The user fields are copied, then onLightMsg builds a line that
                    // ends in an inline light icon.
                    LightMsg lightMsg = new Gson().fromJson(bytes, LightMsg.class);
                    ChatBean chatbean = new ChatBean();
                    chatbean.setNoble(lightMsg.getData().getUser_info().getNoble());
                    chatbean.setUserId(com.valnovo.live.utils.StringUtils.getInsatance().toInt(lightMsg.getData().getUser_info().getUser_id()));
                    chatbean.setLightMsg(lightMsg);
                    chatbean.setAvatar(lightMsg.getData().getUser_info().getAvatar());
                    chatbean.setLevel(com.valnovo.live.utils.StringUtils.getInsatance().toInt(lightMsg.getData().getUser_info().getLevel(), 1));
                    chatbean.setIsVip(com.valnovo.live.utils.StringUtils.getInsatance().toInt(lightMsg.getData().getUser_info().getVip_status(), 0));
                    onLightMsg(chatbean);
                } else if (action.equals("followMsg")) {
                    // Follow frame. Level and VIP are copied through toInt as for chat; the noble
                    // object is passed to onFollowMsg as a separate argument.
                    FollowMsg followMsg = new Gson().fromJson(bytes, FollowMsg.class);
                    ChatBean chatbean = new ChatBean();
                    chatbean.setUserId(com.valnovo.live.utils.StringUtils.getInsatance().toInt(followMsg.getData().getUser_info().getUser_id()));
                    chatbean.setFollowMsg(followMsg);
                    chatbean.setAvatar(followMsg.getData().getUser_info().getAvatar());
                    chatbean.setLevel(com.valnovo.live.utils.StringUtils.getInsatance().toInt(followMsg.getData().getUser_info().getLevel(), 1));
                    chatbean.setIsVip(com.valnovo.live.utils.StringUtils.getInsatance().toInt(followMsg.getData().getUser_info().getVip_status(), 0));
                    // noble is handed over separately. getDealAfterByFollow treats a null noble as
                    // not noble.
                    onFollowMsg(chatbean, followMsg.getData().getUser_info().getNoble());
                } else if (action.equals("showLighting")) {
                    // showLighting is dispatched without any text line, unlike lightMsg above.
                    ShowLight showLight = new Gson().fromJson(bytes, ShowLight.class);
                    ChatBean light = new ChatBean();
                    light.setShowLight(showLight);
                    if (chatServer != null) {
                        chatServer.onShowLight(light);
                    }
                } else if (action.equals("luckyGiftTotalMsg")) {
                    // Both lucky-gift emits map to LuckGiftMsg. The total message goes to
                    // onLuckGiftMsg here, and the bean message in the next branch goes to
                    // onLuckGiftLeftMsg.
                    LuckGiftMsg luckGiftMsg = new Gson().fromJson(bytes, LuckGiftMsg.class);
                    ChatBean luckChatBean = new ChatBean();
                    luckChatBean.setLuckGiftMsg(luckGiftMsg);
                    if (chatServer != null) {
                        chatServer.onLuckGiftMsg(luckChatBean);
                    }
                } else if (action.equals("luckyGiftBeanMsg")) {
                    LuckGiftMsg luckGiftMsg = new Gson().fromJson(bytes, LuckGiftMsg.class);
                    ChatBean luckChatBean = new ChatBean();
                    luckChatBean.setLuckGiftMsg(luckGiftMsg);
                    if (chatServer != null) {
                        chatServer.onLuckGiftLeftMsg(luckChatBean);
                    }
                } else if (action.equals("broadCast")) {
                    // Broadcast beans get only the user id and avatar; level, VIP and noble are
                    // left at their defaults.
                    BroadCast broadCast = new Gson().fromJson(bytes, BroadCast.class);
                    ChatBean broadCastBean = new ChatBean();
                    broadCastBean.setUserId(com.valnovo.live.utils.StringUtils.getInsatance().toInt(broadCast.getData().getUser_info().getUser_id()));
                    broadCastBean.setAvatar(broadCast.getData().getUser_info().getAvatar());
                    broadCastBean.setBroadCast(broadCast);
                    if (chatServer != null) {
                        chatServer.onBroadCast(broadCastBean);
                    }
                } else if (action.equals("shutupMsg")) {
                    // Mute notice. onShutupMag styles it through getDealAfterByShutUp before
                    // dispatch.
                    ShutupMsg shutupMsg = new Gson().fromJson(bytes, ShutupMsg.class);
                    ChatBean shutUpBean = new ChatBean();
                    shutUpBean.setUserId(com.valnovo.live.utils.StringUtils.getInsatance().toInt(shutupMsg.getData().getUser_info().getUser_id()));
                    shutUpBean.setShutupMsg(shutupMsg);
                    shutUpBean.setAvatar(shutupMsg.getData().getUser_info().getAvatar());
                    shutUpBean.setLevel(com.valnovo.live.utils.StringUtils.getInsatance().toInt(shutupMsg.getData().getUser_info().getLevel(), 1));
                    shutUpBean.setIsVip(com.valnovo.live.utils.StringUtils.getInsatance().toInt(shutupMsg.getData().getUser_info().getVip_status(), 0));
                    onShutupMag(shutUpBean);
                } else if (action.equals("kicking")) {
                    // kicking takes the user id from data directly and is dispatched without
                    // formatting. kickingMsg, in the next branch, reads user_info and gets a
                    // styled line.
                    Kicking kicking = new Gson().fromJson(bytes, Kicking.class);
                    ChatBean shutupbean = new ChatBean();
                    shutupbean.setUserId(com.valnovo.live.utils.StringUtils.getInsatance().toInt(kicking.getData().getUser_id()));
                    shutupbean.setKicking(kicking);
                    if (chatServer != null) {
                        chatServer.onKicking(shutupbean);
                    }
                } else if (action.equals("kickingMsg")) {
                    // kickingMsg copies the full set of user fields and is styled by onKickingMsg
                    // with the mute layout.
                    KickingMsg kickingMsg = new Gson().fromJson(bytes, KickingMsg.class);
                    ChatBean shutupbean = new ChatBean();
                    shutupbean.setUserId(com.valnovo.live.utils.StringUtils.getInsatance().toInt(kickingMsg.getData().getUser_info().getUser_id()));
                    shutupbean.setKickingMsg(kickingMsg);
                    shutupbean.setAvatar(kickingMsg.getData().getUser_info().getAvatar());
                    shutupbean.setLevel(com.valnovo.live.utils.StringUtils.getInsatance().toInt(kickingMsg.getData().getUser_info().getLevel(), 1));
                    shutupbean.setIsVip(com.valnovo.live.utils.StringUtils.getInsatance().toInt(kickingMsg.getData().getUser_info().getVip_status(), 0));
                    onKickingMsg(shutupbean);
                } else if (action.equals("controlMsg")) {
                    // Control notice. User fields are copied as for mute, and onControlMsg styles
                    // it through getControlMsg.
                    ControlMsg controlMsg = new Gson().fromJson(bytes, ControlMsg.class);
                    ChatBean shutupbean = new ChatBean();
                    shutupbean.setUserId(com.valnovo.live.utils.StringUtils.getInsatance().toInt(controlMsg.getData().getUser_info().getUser_id()));
                    shutupbean.setControlMsg(controlMsg);
                    shutupbean.setAvatar(controlMsg.getData().getUser_info().getAvatar());
                    shutupbean.setLevel(com.valnovo.live.utils.StringUtils.getInsatance().toInt(controlMsg.getData().getUser_info().getLevel(), 1));
                    shutupbean.setIsVip(com.valnovo.live.utils.StringUtils.getInsatance().toInt(controlMsg.getData().getUser_info().getVip_status(), 0));
                    onControlMsg(shutupbean);
                } else if (action.equals("superClose")) {//强制关闭
                    SuperClose superClose = new Gson().fromJson(bytes, SuperClose.class);
                    ChatBean shutupbean = new ChatBean();
                    shutupbean.setSuperClose(superClose);
                    if (chatServer != null) {
                        chatServer.onSuperClose(shutupbean);
                    }
                } else if (action.equals("redpacketData")) {
                    // user_info is optional here. When it is absent the bean keeps its default
                    // user id, and onRedMsg dispatches the bean without formatting.
                    RedMsg redMsg = new Gson().fromJson(bytes, RedMsg.class);
                    ChatBean shutupbean = new ChatBean();
                    if (redMsg.getData().getUser_info() != null) {
                        shutupbean.setUserId(com.valnovo.live.utils.StringUtils.getInsatance().toInt(redMsg.getData().getUser_info().getUser_id()));
                    }
                    shutupbean.setRedMsg(redMsg);
                    onRedMsg(shutupbean);

                } else if (action.equals("kickRoom")) {  //踢除直播间
                    // Kick-from-room frames are dispatched as parsed.
                    KickRoomBean kickRoom = new Gson().fromJson(bytes, KickRoomBean.class);
                    ChatBean shutupbean = new ChatBean();
                    shutupbean.setKickRoom(kickRoom);
                    if (chatServer != null) {
                        chatServer.onKickRoom(shutupbean);
                    }

                } else if (action.equals("switchMode")) {
                    // Mode-switch frames are dispatched as parsed.
                    SwitchMode mode = new Gson().fromJson(bytes, SwitchMode.class);
                    ChatBean shutupbean = new ChatBean();
                    shutupbean.setSwitchMode(mode);
                    if (chatServer != null) {
                        chatServer.onSwitchMode(shutupbean);
                    }

                } else if (action.equals("livePay")) { //直播间付费开关
                    // Pay-switch frames are dispatched as parsed.
                    LivePay livepay = new Gson().fromJson(bytes, LivePay.class);
                    ChatBean shutupbean = new ChatBean();
                    shutupbean.setLivePay(livepay);
                    if (chatServer != null) {
                        chatServer.onLivePay(shutupbean);
                    }

                }
                //pk
                else if (action.equals("askPk")) { //相关pk
                    // Every PK branch from here through pkMsg maps the frame onto its own class
                    // and dispatches it unchanged; none builds a text line.
                    AskPk pk = new Gson().fromJson(bytes, AskPk.class);
                    ChatBean shutupbean = new ChatBean();
                    shutupbean.setAskPk(pk);
                    if (chatServer != null) {
                        chatServer.onAskPk(shutupbean);
                    }
                } else if (action.equals("beginPk")) { //开始pk
                    L.INSTANCE.e("------>>>pk  " + bytes);
                    BeginPk pk = new Gson().fromJson(bytes, BeginPk.class);
                    ChatBean shutupbean = new ChatBean();
                    shutupbean.setBeginPk(pk);
                    if (chatServer != null) {
                        chatServer.onBeginPk(shutupbean);
                    }
                } else if (action.equals("pking")) { //pk
                    Pking pk = new Gson().fromJson(bytes, Pking.class);
                    ChatBean shutupbean = new ChatBean();
                    shutupbean.setPking(pk);
                    if (chatServer != null) {
                        chatServer.onPking(shutupbean);
                    }
                } else if (action.equals("pkResult")) { //pk结果
                    PkResult pk = new Gson().fromJson(bytes, PkResult.class);
                    ChatBean shutupbean = new ChatBean();
                    shutupbean.setPkResult(pk);
                    if (chatServer != null) {
                        chatServer.onPkResult(shutupbean);
                    }
                } else if (action.equals("acing")) {
                    Acing pk = new Gson().fromJson(bytes, Acing.class);
                    ChatBean shutupbean = new ChatBean();
                    shutupbean.setAcing(pk);
                    if (chatServer != null) {
                        chatServer.onAcing(shutupbean);
                    }

                } else if (action.equals("endPk")) { //pk结束
                    EndPk pk = new Gson().fromJson(bytes, EndPk.class);
                    ChatBean shutupbean = new ChatBean();
                    shutupbean.setEndPk(pk);
                    if (chatServer != null) {
                        chatServer.onEndPk(shutupbean);
                    }
                } else if (action.equals("updatePkEnergy")) { //pk能量值变化
                    UpdatePkEnergy energy = new Gson().fromJson(bytes, UpdatePkEnergy.class);
                    ChatBean shutupbean = new ChatBean();
                    shutupbean.setUpdatePkEnergy(energy);
                    if (chatServer != null) {
                        chatServer.onUpdatePkEnergy(shutupbean);
                    }
                } else if (action.equals("pkMsg")) { //pk双方消息
                    PkMsg pk = new Gson().fromJson(bytes, PkMsg.class);
                    ChatBean shutupbean = new ChatBean();
                    shutupbean.setPkMsg(pk);
                    if (chatServer != null) {
                        chatServer.onPkMsg(shutupbean);
                    }
                } else if (action.equals("h5Msg")) { //统一跳转消息
                    // setH5(true) marks the bean as an H5 message, so the receiver can tell it
                    // apart from beans built by the other branches.
                    WebMsg webMsg = new Gson().fromJson(bytes, WebMsg.class);
                    ChatBean shutupbean = new ChatBean();
                    shutupbean.setWebMsg(webMsg);
                    shutupbean.setH5(true);
                    if (chatServer != null) {
                        chatServer.onWebMsg(shutupbean);
                    }
                } else if (TextUtils.equals(action,"invite_link_mic")){ //主播发起连麦
                    L.INSTANCE.e("invite_link_mic");
                    // Goes to the ChatBean overload of inviteLinkMic. The voice invite branch
                    // further down calls an overload that takes a UserInfo.
                    InviteLinkMicMsg inviteLinkMicMsg=new Gson().fromJson(bytes, InviteLinkMicMsg.class);
                    ChatBean chatBean=new ChatBean();
                    chatBean.setLinkMicMsg(inviteLinkMicMsg);
                     if (chatServer!=null){
                        chatServer.inviteLinkMic(chatBean);

                     }
                }//观众拒绝连麦
                else if (TextUtils.equals(action,"deny_link_mic")||action.equals("deny_video_link_mic")){
                    // Audio and video refusals share DenyConnectMsg and the denyConnect callback.
                    DenyConnectMsg denyConnectMsg = new Gson().fromJson(bytes, DenyConnectMsg.class);
                    ChatBean chatBean=new ChatBean();
                    chatBean.setDenyConnectMsg(denyConnectMsg);
                    if (chatServer!=null){
                        chatServer.denyConnect(chatBean);
                    }
                }
                else if (TextUtils.equals(action,"build_link_mic")){
                    L.INSTANCE.e("build_link_mic");
                    BuildLinkMicMsg buildLinkMicMsg=new Gson().fromJson(bytes, BuildLinkMicMsg.class);
                    ChatBean chatBean=new ChatBean();
                    chatBean.setBuildLinkMicMsg(buildLinkMicMsg);

                } //创建连麦
                else if (TextUtils.equals(action,"build_all_link_mic")){
                    L.INSTANCE.e("build_all_link_mic");
                    // The anonymous TypeToken subclass keeps the generic type
                    // NewChatBean<List<LinkMicMsg>> at runtime. Gson needs it to build LinkMicMsg
                    // elements; without it the list would hold untyped maps. Only the data list
                    // reaches the callback.
                    NewChatBean<List<LinkMicMsg>> newChatBean = new Gson().fromJson(bytes, new TypeToken<NewChatBean<List<LinkMicMsg>>>() {
                    }.getType());
                    if (null!=chatServer){
                        chatServer.buildLinkMicNew(newChatBean.getData());
                    }

                }//多人连麦
                else if (TextUtils.equals(action,"build_all_video_link_mic")){
                    L.INSTANCE.e("build_all_video_link_mic");
                    // Same payload shape as build_all_link_mic, routed to buildLinkMicMulti for
                    // multi-user video.
                    NewChatBean<List<LinkMicMsg>> newChatBean = new Gson().fromJson(bytes, new TypeToken<NewChatBean<List<LinkMicMsg>>>() {
                    }.getType());
                    if (null!=chatServer){
                        chatServer.buildLinkMicMulti(newChatBean.getData());
                    }

                }else if (TextUtils.equals("finish_link_mic",action)){
                    // Audio finish frames map to FinishLinkMicMsg; video finish frames use
                    // FinishVideoMicMsg in the next branch.
                    FinishLinkMicMsg finishLinkMicMsg =new Gson().fromJson(bytes, FinishLinkMicMsg.class);
                    ChatBean chatBean =new ChatBean();
                    chatBean.setFinishLinkMicMsg(finishLinkMicMsg);
                    if (null!=chatServer){
                        chatServer.finishLinkMic(chatBean);
                    }
                }else if (action.equals("finish_video_link_mic")){
                    FinishVideoMicMsg finishVideoMicMsg =new Gson().fromJson(bytes, FinishVideoMicMsg.class);
                    ChatBean chatBean =new ChatBean();
                    chatBean.setFinishVideoMicMsg(finishVideoMicMsg);
                    if (null!=chatServer){
                        chatServer.finishVideoMic(chatBean);
                    }
                } else if (TextUtils.equals(action,"refresh_reply_linkmic")||action.equals("refresh_reply_video_linkmic")){
                    // Audio and video refresh frames share one class and one callback.
                    RefreshReplyLinkmicMsg refreshReplyLinkmicMsg=new Gson().fromJson(bytes, RefreshReplyLinkmicMsg.class);

                     ChatBean chatBean=new ChatBean();
                    chatBean.setRefreshReplyLinkmicMsg(refreshReplyLinkmicMsg);
                    if (chatServer!=null){
                        chatServer.refreshReplyLinkmic(chatBean);
                    }
                }else if (TextUtils.equals(action,"refresh_redPacket")){
                    // Red packet refresh frames are stored with setRedPacketMsg and dispatched.
                    RefreshRedPacketMsg refreshRedPacketMsg= new Gson().fromJson(bytes, RefreshRedPacketMsg.class);
                    ChatBean chatBean=new ChatBean();
                    chatBean.setRedPacketMsg(refreshRedPacketMsg);
                    if (chatServer!=null){
                        chatServer.refreshRedPacket(chatBean);
                    }

                }else if ("starOpenMsg".equals(action)) {//开启星球
                    // The generic payload again needs a TypeToken; only the StarBean in data
                    // reaches starStoneMsg.
                    NewChatBean<EnterRoomBean.StarBean> newChatBean = new Gson().fromJson(bytes, new TypeToken<NewChatBean<EnterRoomBean.StarBean>>() {
                    }.getType());
                    if (null != chatServer) {
                        chatServer.starStoneMsg(newChatBean.getData());
                    }
                }else if ("switchAddGoods".equals(action)) {
                    // The goods branches from here through switchListGoods pass the raw frame text
                    // on unparsed; the receiver does its own parsing.
                    Log.d("主播添加商品返回===", bytes);
                    if (chatServer!=null){
                    chatServer.anchorAddGoodsResult(bytes);
                    }
                } else if ("switchDelGoods".equals(action)) {
                    Log.d("主播删除商品返回===", bytes);
                    if (chatServer!=null) {
                        chatServer.anchorDeleteGoodsResult(bytes);
                    }
                } else if ("switchTopGoods".equals(action)) {
                    Log.d("主播置顶商品返回===", bytes);
                    if (chatServer!=null) {
                        chatServer.anchorTopGoodsResult(bytes);
                    }
                } else if ("switchSayGoods".equals(action)) {
                    Log.d("主播讲解商品返回===", bytes);
                    if (chatServer!=null) {
                        chatServer.anchorExplainGoodsResult(bytes);
                    }
                } else if ("switchCancelSayGoods".equals(action)) {
                    Log.d("主播取消讲解商品返回===", bytes);
                    if (chatServer!=null) {
                        chatServer.anchorCancelExplainGoodsResult(bytes);
                    }
                } else if ("switchSellGoods".equals(action)) {
                    Log.d("主播商品卖点返回===", bytes);
                    if (chatServer!=null) {
                        chatServer.anchorSetGoodsSellResult(bytes);
                    }
                } else if ("switchListGoods".equals(action)) {
                    Log.d("用户被推送的商品列表===", bytes);
                    if (chatServer!=null) {
                        chatServer.pushToUsersAnchorGoodsList(bytes);
                    }
                } else if ("adminSystemMsg".equals(action)) {
                    // getString returns a nested data object in its JSON text form and throws if
                    // data is absent, which the outer catch handles. The following four branches
                    // read data the same way.
                    String data = json_msg.getString("data");
                    Log.d("抽奖消息推送===", data);
                    if (chatServer!=null) {
                        chatServer.pushLottery(data);
                    }
                } else if ("shopChangePrice".equals(action)) {
                    String data = json_msg.getString("data");
                    Log.d("直播带货修改商品信息===", data);
                    if (chatServer!=null) {
                        chatServer.shopChangePrice(data);
                    }
                } else if ("guardlist".equals(action)) {
                    String data = json_msg.getString("data");
                    Log.d("守护消息推送===", data);
                    if (chatServer!=null) {
                        chatServer.pushGuardianNew(data);
                    }
                } else if ("showRank".equals(action)) {
                    String data = json_msg.getString("data");
                    Log.d("送礼物排行版===", data);
                    if (chatServer!=null) {
                        chatServer.updateGiftRank(data);
                    }
                } else if ("send_red_packet".equals(action)) {
                    String data = json_msg.getString("data");

                    if (chatServer!=null) {
                        chatServer.updateRedPacketData(data);
                    }
                }else if ("allAudienceList".equals(action)) {
                    Log.d("用户列表返回数据===", bytes);
                    // The audience list is mapped with Gson onto AllAudience and dispatched.
                    AllAudience allAudience = new Gson().fromJson(bytes, AllAudience.class);
                    ChatBean chatbeans = new ChatBean();
                    chatbeans.setAllAudience(allAudience);
                    if (chatServer!=null) {
                        chatServer.onAllAudience(chatbeans);
                    }


                } 
                //语音聊天室模块
                else if ("voiceSetTitleMsg".equals(action)) {
                    // Voice room branches start here. Title and background changes are mapped with
                    // Gson onto their own beans.
                    HailiaoChangeTtileBean hailiaoChangeTtileBean = new Gson().fromJson(bytes, HailiaoChangeTtileBean.class);
                    ChatBean chatbeans = new ChatBean();
                    chatbeans.setMhailiaoChangeTtileBeanMsg(hailiaoChangeTtileBean);
                    if (chatServer!=null) {
                        chatServer.hailiaoChangeTitle(chatbeans);
                    }

                } else if ("voiceSetBackgroundUrlMsg".equals(action)) {
                    HailiaoBackgroundBean hailiaoBackgroundBean = new Gson().fromJson(bytes, HailiaoBackgroundBean.class);
                    ChatBean chatbeans = new ChatBean();
                    chatbeans.setMhailiaoBackgroundBean(hailiaoBackgroundBean);
                    if (chatServer!=null) {
                        chatServer.hailiaoChangeBackGround(chatbeans);
                    }
                } else if ("voiceSetTitleMsg".equals(action)) {
                    L.INSTANCE.e(bytes);

                } else if ("voicePostionMsg".equals(action)) {
                    // optInt returns 0 for a missing code, so a frame without code is treated like
                    // code 0. Only code 0 produces a seat event; any other code is only logged.
                    int code = json_msg.optInt("code");
                    if (code == 0) {
                        JSONObject srtingData = json_msg.optJSONObject("data");
                        // The data object is turned back into text and parsed by the project's
                        // GsonUtils. A missing data object makes srtingData null, and toString
                        // then throws into the outer catch.
                        EnterSeatBean msgEnterAnchor = GsonUtils.getInsatance().jsonTobean(srtingData.toString(), EnterSeatBean.class);
                        if (chatServer!=null) {
                            chatServer.hailiaoEnterSeat(msgEnterAnchor);
                        }

                    }
                    L.INSTANCE.e("msg: 61 " + bytes);

                } else if ("voiceExitPostionMsg".equals(action)) {
                    L.INSTANCE.e(bytes);
                    int code = json_msg.optInt("code");
                    if (code == 0) {
                        // Reads data.exit_link_mic_data.user_id. A missing level yields null, and
                        // the next call throws into the outer catch. optString gives an empty
                        // string when the id is missing, and the isEmpty check then skips the
                        // callback.
                        String srtingData = json_msg.optJSONObject("data").optJSONObject("exit_link_mic_data").optString("user_id");
                        L.INSTANCE.e("uid：" + srtingData + "msg:63");
                        if (!TextUtils.isEmpty(srtingData)) {
                            if (chatServer!=null) {
                                chatServer.hailiaoLevelSeat(srtingData);
                            }

                        }
                    }

                } else if ("voiceSpeakMsg".equals(action)) {
                    L.INSTANCE.e("msg:65" + bytes);
                    int code = json_msg.optInt("code");
                    if (code == 0) {
                        // The four speak branches read the same three fields into a VoiceBean:
                        // user_id, is_anchor_speak as an int defaulting to 0, and handle_user.
                        // They differ only in the callback: voiceCloseSpeak, voiceOpenSpeak,
                        // voiceCloseSpeakByAnchor or voiceOpenSpeakByAnchor. A frame with code 0
                        // but no data throws on the next line.
                        JSONObject data = json_msg.optJSONObject("data");
                        String suid = data.optString("user_id");
                        int type = data.optInt("is_anchor_speak");
                        String myuid = data.optString("handle_user");
                        VoiceBean bean = new VoiceBean(suid, type, myuid);
                        if (chatServer!=null) {
                            chatServer.voiceCloseSpeak(bean);
                        }

                    }
                } else if ("voiceOpenSpeakMsg".equals(action)) {
                    L.INSTANCE.e("msg "+"：64" + bytes);
                    int code = json_msg.optInt("code");
                    if (code == 0) {
                        // Same fields as voiceSpeakMsg, dispatched to voiceOpenSpeak.
                        JSONObject data = json_msg.optJSONObject("data");
                        String suid = data.optString("user_id");
                        int type = data.optInt("is_anchor_speak");
                        String myuid = data.optString("handle_user");
                        VoiceBean bean = new VoiceBean(suid, type, myuid);
                        if (chatServer!=null) {
                            chatServer.voiceOpenSpeak(bean);
                        }

                    }
                } else if ("voiceByAnchorSpeakMsg".equals(action)) {
                    L.INSTANCE.e(bytes);
                    int code = json_msg.optInt("code");
                    if (code == 0) {
                        // Same fields again, dispatched to voiceCloseSpeakByAnchor.
                        JSONObject data = json_msg.optJSONObject("data");
                        String suid = data.optString("user_id");
                        int type = data.optInt("is_anchor_speak");
                        String myuid = data.optString("handle_user");
                        VoiceBean bean = new VoiceBean(suid, type, myuid);
                        if (chatServer!=null) {
                            chatServer.voiceCloseSpeakByAnchor(bean);
                        }

                    }
                } else if ("voiceOpenByAnchorSpeakMsg".equals(action)) {
                    L.INSTANCE.e(bytes);
                    int code = json_msg.optInt("code");
                    if (code == 0) {
                        // Same fields again, dispatched to voiceOpenSpeakByAnchor.
                        JSONObject data = json_msg.optJSONObject("data");
                        String suid = data.optString("user_id");
                        int type = data.optInt("is_anchor_speak");
                        String myuid = data.optString("handle_user");
                        VoiceBean bean = new VoiceBean(suid, type, myuid);
                        if (chatServer!=null) {
                            chatServer.voiceOpenSpeakByAnchor(bean);
                        }

                    }
                } else if ("voice_invite_link_mic_data".equals(action)) {
                    L.INSTANCE.e("voice_invite_link_mic_data:" + bytes);
                    // data is read before the code check. Inside, userinfo supplies only the user
                    // id; the voice link mic id and content come from data itself. A code-0 frame
                    // without userinfo throws when user_id is read.
                    int code = json_msg.optInt("code");
                    JSONObject jsonObject = json_msg.optJSONObject("data");
                    if (code == 0) {
                        if (chatServer!=null) {
                            JSONObject object = jsonObject.optJSONObject("userinfo");
                            TRTCVoiceRoomDef.UserInfo userInfo = new TRTCVoiceRoomDef.UserInfo();
                            userInfo.userId = object.optString("user_id");
                            userInfo.setVoice_link_mic_id(jsonObject.optString("voice_link_mic_id"));
                            userInfo.setContent(jsonObject.optString("content"));
                            chatServer.inviteLinkMic(userInfo);
                        }

                    }
                } else if ("finish_voice_link_mic".equals(action)) {

                    L.INSTANCE.e(bytes);

                } else if ("voiceSetTypePostionMsg".equals(action)) {
                    L.INSTANCE.e(bytes);
                    // optInt gives 0 for a missing type or position. The callback takes position
                    // first, then type, which is the reverse of the order the fields are read in.
                    JSONObject data = json_msg.optJSONObject("data");
                    int type = data.optInt("type");
                    int position = data.optInt("position");
                    L.INSTANCE.e("type-->" + type);
                    if (chatServer!=null) {
                        chatServer.setPositon(position, type);
                    }

                } else if ("voiceSetContentMsg".equals(action)) {
                    L.INSTANCE.e(bytes);
                    JSONObject data = json_msg.optJSONObject("data");
                    // content is an empty string when absent, and is forwarded as is.
                    String content = data.optString("content");
                    L.INSTANCE.e("content-->" + content);
                    if (chatServer!=null) {
                        chatServer.updateContentVoice(content);
                    }

                } else if ("voicesetControlMsg".equals(action)) {
                    L.INSTANCE.e(bytes);
                    JSONObject data = json_msg.optJSONObject("data");
                    // seat_apply is forwarded as the control value, 0 when absent.
                    int control = data.optInt("seat_apply");
                    L.INSTANCE.e("type-->" + control);
                    if (chatServer!=null) {
                        chatServer.setControl(control);
                    }

                } else if ("voiceSwithPostionMsg".equals(action)) {
                    L.INSTANCE.e("msg:67 " + bytes);
                    JSONObject data = json_msg.optJSONObject("data");

                    int code = json_msg.optInt("code");
                    if (code == 0) {
                        if (chatServer!=null) {
                            // This branch has its own try, so a parse failure is logged with its
                            // message. A null data object also fails inside this inner try and
                            // never reaches the outer catch.
                            try {
                                EnterSeatBean msgSeat = GsonUtils.getInsatance().jsonTobean(data.toString(), EnterSeatBean.class);
                                chatServer.voiceSwithPostion(msgSeat);
                                L.INSTANCE.e( "Exception----" + msgSeat.getUser_id());
                            } catch (Exception e) {
                                L.INSTANCE.e("Exception----" + e.getMessage());
                            }
                        }
                    }
                } else if ("voiceiIsSpeakMsg".equals(action)) {
                    L.INSTANCE.e(bytes);
                    JSONObject data = json_msg.optJSONObject("data");

                    if (data != null) {
                        // status stays a string defaulting to "0", and position defaults to 0. A
                        // frame without a data object does nothing.
                        String type = data.optString("status", "0");
                        int position = data.optInt("position", 0);
                        Speak speak = new Speak(type, position);
                        L.INSTANCE.e("type-->" + type);
                        if (chatServer!=null) {
                            chatServer.isSpeak(speak);
                        }

                    }
                } else if ("cancle_voice_link_mic".equals(action)) {
                    JSONObject data = json_msg.optJSONObject("data");
                    if (data != null) {
                        // The value read is the user_id of the cancelled applicant, "0" when
                        // absent; it goes to cancleLinkMic as a string.
                        String type = data.optString("user_id", "0");

                        L.INSTANCE.e("type-->" + type);
                        if (chatServer!=null) {
                            chatServer.cancleLinkMic(type);
                        }

                    }

                } else if ("voiceiClearScoreMsg".equals(action)) {
                    L.INSTANCE.e(bytes);
                    if (chatServer!=null) {
                        // The raw frame text goes to clearIncome unparsed.
                        chatServer.clearIncome(bytes);
                    }

                } else if ("micSpeakMsg".equals(action) || "micByAnchorSpeakMsg".equals(action)) {  //观众连麦禁言(开麦) 主播对连麦人员禁言(开麦)
                    // Handles both the linked user's own microphone change and the anchor's
                    // change: micSpeakMsg reads is_speak and micByAnchorSpeakMsg reads
                    // is_anchor_speak. Only the exact string "1" counts as on; any other value, or
                    // null, means off. Example: is_anchor_speak "1" on micByAnchorSpeakMsg passes
                    // true together with the action name.
                    NewChatBean<LinkMicOperateMsg> newChatBean = new Gson().fromJson(bytes, new TypeToken<NewChatBean<LinkMicOperateMsg>>() {
                    }.getType());
                    if (null != chatServer) {
                        String isSpeak = "micSpeakMsg".equals(action) ? newChatBean.getData().getIs_speak() : newChatBean.getData().getIs_anchor_speak();
                        chatServer.openOrCloseLinkMicUserMicrophone(action, newChatBean.getData().getUser_id(), "1".equals(isSpeak));
                    }

                } else if ("micVideoMsg".equals(action) || "micByAnchorVideoMsg".equals(action)) {
                    // Camera version of the previous branch: micVideoMsg reads is_video,
                    // micByAnchorVideoMsg reads is_anchor_video, and only "1" means on.
                    NewChatBean<LinkMicOperateMsg> newChatBean = new Gson().fromJson(bytes, new TypeToken<NewChatBean<LinkMicOperateMsg>>() {
                    }.getType());
                    if (null != chatServer) {
                        String isVideo = "micVideoMsg".equals(action) ? newChatBean.getData().getIs_video() : newChatBean.getData().getIs_anchor_video();
                        chatServer.openOrCloseLinkMicUserCamera(action, newChatBean.getData().getUser_id(), "1".equals(isVideo));
                    }
                } else if ("sendStarMsg".equals(action)) {
                    // Star messages take the same path as the lucky box branch. Fields come from
                    // data, the message is flagged as danmu, and it is dispatched without a styled
                    // line.
                    ChatMsg chatMsg = new Gson().fromJson(bytes, ChatMsg.class);
                    ChatBean chatMsgbean = new ChatBean();
                    chatMsgbean.setUserId(com.valnovo.live.utils.StringUtils.getInsatance().toInt(chatMsg.getData().getUser_id()));
                    chatMsgbean.setGift_name(chatMsg.getData().getGift_name());
                    chatMsgbean.setUrl(chatMsg.getData().getUrl());
                    chatMsgbean.setNickname(chatMsg.getData().getNickname());
                    chatMsg.getData().setIsDanmu(true);
                    chatMsg.getData().setDanmuType(chatMsg.getEmit());
                    chatMsgbean.setChatMsg(chatMsg);
                    if (chatServer != null) {
                        chatServer.onChatMsg(chatMsgbean);
                    }
                } else if ("setLicMsg".equals(action)) {
                    // Only the status field of the payload is passed on.
                    NewChatBean<AnchorLinkMicStatus> newChatBean = new Gson().fromJson(bytes, new TypeToken<NewChatBean<AnchorLinkMicStatus>>() {
                    }.getType());
                    if (null != chatServer) {
                        chatServer.anchorLinkMicStatusChange(newChatBean.getData().getStatus());
                    }
                }
                //横竖屏切换
                else if ("videoChangeControlMsg".equals(action)) {
                    // Screen orientation payload; the whole SwitchScreenBean from data goes to
                    // switchScreen.
                    NewChatBean<SwitchScreenBean> newChatBean = new Gson().fromJson(bytes, new TypeToken<NewChatBean<SwitchScreenBean>>() {
                    }.getType());
                    if (null != chatServer) {
                        chatServer.switchScreen(newChatBean.getData());
                    }
                }
                //清除积分
                else if ("videoClearScoreMsg".equals(action)) {
                    // Score clearing payload; the ClearTicketBean from data goes to clearScore.
                    NewChatBean<ClearTicketBean> newChatBean = new Gson().fromJson(bytes, new TypeToken<NewChatBean<ClearTicketBean>>() {
                    }.getType());
                    if (null != chatServer) {
                        chatServer.clearScore(newChatBean.getData());
                    }
                }


            }


        } catch (Exception e) {
            // Catching Exception here means one bad frame never stops the frames that follow.
            e.printStackTrace();
        }

    }

    //发红包消息
    private void onRedMsg(ChatBean chatBean) {
        // Red packet beans are dispatched as built in onMessage, with no styled line.
        if (chatServer != null) {
            chatServer.onRedPacket(chatBean);
        }
    }

    private void onControlMsg(ChatBean chatBean) {
        // Every argument comes from user_info and data. The result is stored on the bean before
        // dispatch, so the receiver reads the styled text from the bean.
        SpannableStringBuilder str = getControlMsg(chatBean.getControlMsg().getData().getUser_info().getNice_name(), chatBean.getControlMsg().getData().getUser_info().getLevel(), chatBean.getControlMsg().getData().getUser_info().getVip_status()
                , chatBean.getControlMsg().getData().getUser_info().getControl_status(), chatBean.getControlMsg().getData().getUser_info().getGuard_status(), chatBean.getControlMsg().getData().getContent());
        chatBean.setSendChatMsg(str);

        if (chatServer != null) {
            chatServer.onControlMsg(chatBean);
        }

    }

    private void onKickingMsg(ChatBean chatBean) {
        // Kick notices reuse the mute layout from getDealAfterByShutUp.
        KickingMsg kickingMsg = chatBean.getKickingMsg();
        SpannableStringBuilder str = getDealAfterByShutUp(kickingMsg.getData().getUser_info().getNice_name(), kickingMsg.getData().getUser_info().getLevel(), kickingMsg.getData().getUser_info().getVip_status()
                , kickingMsg.getData().getUser_info().getControl_status(), kickingMsg.getData().getUser_info().getGuard_status(), kickingMsg.getData().getContent());
        chatBean.setSendChatMsg(str);

        if (chatServer != null) {
            chatServer.onKickingMsg(chatBean);
        }
    }

    private void onShutupMag(ChatBean chatBean) {

        // Nickname, level, the three flags and content feed getDealAfterByShutUp; the styled
        // result is stored before dispatch.
        SpannableStringBuilder str = getDealAfterByShutUp(chatBean.getShutupMsg().getData().getUser_info().getNice_name(), chatBean.getShutupMsg().getData().getUser_info().getLevel(), chatBean.getShutupMsg().getData().getUser_info().getVip_status()
                , chatBean.getShutupMsg().getData().getUser_info().getControl_status(), chatBean.getShutupMsg().getData().getUser_info().getGuard_status(), chatBean.getShutupMsg().getData().getContent());
        chatBean.setSendChatMsg(str);

        if (chatServer != null) {
            chatServer.onShutupMsg(chatBean);
        }
    }

    /**
     * The noble comes in as a separate argument, not from the bean. The bean is dispatched only
     * after the styled line has been set on it.
     */
    private void onFollowMsg(ChatBean bean, Noble noble) {

        FollowMsg followMsg = bean.getFollowMsg();
        SpannableStringBuilder str = getDealAfterByFollow(followMsg.getData().getUser_info().getNice_name(), followMsg.getData().getUser_info().getLevel(), followMsg.getData().getUser_info().getVip_status()
                , followMsg.getData().getUser_info().getControl_status(), followMsg.getData().getUser_info().getGuard_status(), followMsg.getData().getContent(), noble);
        bean.setSendChatMsg(str);

        if (chatServer != null) {
            chatServer.onFollowMsg(bean);
        }

    }

    /**
     * Builds the like line. Spaces around the nickname act as slots for icons. The content gets a
     * trailing space that becomes the light icon, and the name part keeps the getRank colours. The
     * flag comparisons call equals on the values, so a null VIP, control or guard status throws
     * and the frame is dropped.
     */
    private void onLightMsg(ChatBean chatbean) {
        LightMsg lightMsg = chatbean.getLightMsg();
        LightMsg.DataBean.UserInfoBean user_info = lightMsg.getData().getUser_info();
        Noble noble = lightMsg.getData().getUser_info().getNoble();

        String uname;
        // With all three flags the name gets two leading spaces; with exactly two flags, one
        // leading and three trailing spaces; with one flag or none, two leading spaces. Example:
        // VIP and guard set turns "Ann" into " Ann   ".
        if (user_info.getVip_status().equals("1") && user_info.getControl_status().equals("1") && user_info.getGuard_status().equals("1")) {
            uname = "  " + user_info.getNice_name();
        } else if (user_info.getVip_status().equals("1") && user_info.getControl_status().equals("1") ||
                user_info.getControl_status().equals("1") && user_info.getGuard_status().equals("1") ||
                user_info.getVip_status().equals("1") && user_info.getGuard_status().equals("1")) {
            uname = " " + user_info.getNice_name() + "   ";
        } else if (user_info.getVip_status().equals("1") || user_info.getControl_status().equals("1") || user_info.getGuard_status().equals("1")) {
            uname = "  " + user_info.getNice_name();
        } else {
            uname = "  " + user_info.getNice_name();
        }
        // A noble user gets three more leading spaces and a ": " separator, and a null noble gets
        // only the separator. The extra spaces give the medal room on characters 1 and 2.
        if (noble != null) {
            if (noble.is_noble() == 1) {
                uname = "   " + uname + ": ";
            }
        } else {
            uname = uname + ": ";
        }
        // The content gets one trailing space, so the last character of the result can carry the
        // light icon set below.
        SpannableStringBuilder str = getRank(uname, lightMsg.getData().getContent() + " ", lightMsg.getData().getUser_info().getLevel(), noble != null ? noble.is_noble() : 0);

        // getLevelRes maps the level string to a drawable. Its bounds start 1.5 dp down and end at
        // 20 dp wide and 12 dp tall. It covers character 0, which is always a space of the name
        // prefix.
        Drawable rank = mContext.getResources().getDrawable(LiveUtils.getLevelRes(lightMsg.getData().getUser_info().getLevel()));
        rank.setBounds(0, DimensUtil.getInsatance().dp2px(mContext, 1.5f), DimensUtil.getInsatance().dp2px(mContext, 20), DimensUtil.getInsatance().dp2px(mContext, 12));
        VerticalImageSpan imageSpan = new VerticalImageSpan(rank);
        str.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (noble != null) {
            if (noble.is_noble() == 1) {
                try {
                    // Glide's get() blocks until the medal bitmap is loaded at 60 by 14 dp. Any
                    // failure, including Glide refusing a blocking call on the main thread, lands
                    // in the empty catch, and the line is kept without the medal.
                    Bitmap bitmap = Glide.with(mContext)
                            .asBitmap()
                            .load(noble.getMedal_icon())
                            .into(DimensUtil.getInsatance().dp2px(mContext, 60), DimensUtil.getInsatance().dp2px(mContext, 14))
                            .get();
                    Drawable drawable = null;
                    if (mContext != null)
                        drawable = new BitmapDrawable(mContext.getResources(), bitmap);
                    else
                        drawable = new BitmapDrawable(bitmap);
                    // The left bound of 5 dp leaves a gap inside the icon slot before the medal
                    // image.
                    drawable.setBounds(DimensUtil.getInsatance().dp2px(mContext, 5), 0, DimensUtil.getInsatance().dp2px(mContext, 60), DimensUtil.getInsatance().dp2px(mContext, 14));
                    VerticalImageSpan verticalImageSpan = new VerticalImageSpan(drawable);
                    int index = 1;
                    // Covers characters 1 and 2, which are spaces from the three-space noble
                    // prefix.
                    str.setSpan(verticalImageSpan, index, index + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                }
            }
        }

        // Light icon, 15 dp square, placed on the final character, which is the space appended to
        // the content.
        Drawable d = mContext.getResources().getDrawable(R.mipmap.livelight_1);
        d.setBounds(0, 0, DimensUtil.getInsatance().dp2px(mContext, 15), DimensUtil.getInsatance().dp2px(mContext, 15));
        str.setSpan(new VerticalImageSpan(d), str.length() - 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This colour starts at uname.length(), where getRank's inserted space sits, and runs to
        // the end. The size span after it covers the whole line at 14 dp.
        str.setSpan(new ForegroundColorSpan(Color.parseColor("#FABE2F")), uname.length(), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new AbsoluteSizeSpan(14, true), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        chatbean.setSendChatMsg(str);
        if (chatServer != null) {
            chatServer.onLightMsg(chatbean);
        }
    }

    private void onGiftMsg(ChatBean chatbean) {
        GiftMsg giftMsg = chatbean.getGiftMsg();

        // The gift formatter receives nickname, level, flags, content, noble and pretty number
        // from user_info; the styled result is stored before dispatch.
        SpannableStringBuilder str = getDealAfterByGiftMessage(giftMsg.getData().getUser_info().getNice_name(), giftMsg.getData().getUser_info().getLevel(),
                giftMsg.getData().getUser_info().getVip_status()
                , giftMsg.getData().getUser_info().getControl_status(), giftMsg.getData().getUser_info().getGuard_status(),
                giftMsg.getData().getContent(), giftMsg.getData().getUser_info().getNoble(),giftMsg.getData().getUser_info().getPretty_number());
        chatbean.setSendChatMsg(str);

        if (chatServer != null) {
            chatServer.onGiftMsg(chatbean);
        }
    }

    private void onEnterMsg(ChatBean enterbean) {
        EnterMsg enterMsg = enterbean.getEnterMsg();
        // The entrance formatter also takes the medal flag, which getDealAfterByMessage accepts
        // but does not use for any icon.
        SpannableStringBuilder str = getDealAfterByMessage(enterMsg.getData().getUser_info().getNice_name(), enterMsg.getData().getUser_info().getLevel(), enterMsg.getData().getUser_info().getVip_status(),
                enterMsg.getData().getUser_info().getControl_status(), enterMsg.getData().getUser_info().getGuard_status(), enterMsg.getData().getContent(),
                enterMsg.getData().getUser_info().getMedal(), enterbean.getEnterMsg().getData().getUser_info().getNoble()
                ,enterbean.getEnterMsg().getData().getUser_info().getPretty_number());
        enterbean.setSendChatMsg(str);

        if (chatServer != null) {
            chatServer.onEnterMsg(enterbean);
        }
    }

    public void onChatMsg(ChatBean chatMsgbean) {

        // The chat formatter uses the underscore-based layout of getDealAfterByMessageAvatar. That
        // method compares all four flags with equals on the values, so a null flag drops the
        // frame. This method is public and is also used directly for both chat emits in onMessage.
        SpannableStringBuilder str = getDealAfterByMessageAvatar(chatMsgbean.getChatMsg().getData().getUser_info().getNice_name(), chatMsgbean.getChatMsg().getData().getUser_info().getLevel(),
                chatMsgbean.getChatMsg().getData().getUser_info().getVip_status(), chatMsgbean.getChatMsg().getData().getUser_info().getControl_status(),
                chatMsgbean.getChatMsg().getData().getUser_info().getGuard_status(), chatMsgbean.getChatMsg().getData().getContent(),
                chatMsgbean.getChatMsg().getData().getUser_info().getMedal(), chatMsgbean.getChatMsg().getData().getUser_info().getNoble(),
                chatMsgbean.getChatMsg().getData().getUser_info().getPretty_number());
        chatMsgbean.setSendChatMsg(str);

        if (chatServer != null) {
            chatServer.onChatMsg(chatMsgbean);
        }
    }

    private void onSystemMsg(ChatBean chatBean) {
        // System lines have no user part: only the content is styled, by getDealBySystem.
        SpannableStringBuilder str = getDealBySystem(chatBean.getSystemMsg().getData().getContent());
        chatBean.setSendChatMsg(str);

        if (chatServer != null) {
            chatServer.onSystemMsg(chatBean);
        }
    }


    /**
     * Builds the entrance line from placeholder characters that image spans cover later. The
     * prefix has one space for the level icon and a second for VIP. Five more are put in front for
     * control and five for guard, then two noble characters and a pretty-number marker are
     * appended. Example with VIP, noble and pretty number: the prefix "  " gives i = 2, the noble
     * text brings the length to 4 (count = 4), and the marker to 7. The level icon sits on 0, VIP
     * on 1, the medal on 2–3 and the pretty icon on 4–5.
     */
    private SpannableStringBuilder getDealAfterByMessage(String uname, String rank, String vip, String control, String guard, String content, String medal, Noble noble,String pretty_number) {
        String str;

        if ("1".equals(vip)) {
            str = " " + " "; //会员
        } else {
            str = " "; //会员
        }
        if ("1".equals(control)) {
            str = "     " + str;      //管理
        }
        if ("1".equals(guard)) {
            str = "     " + str;   //守护
        }

        // i marks where the noble text starts; the medal span covers two characters from there.
        int i = str.length();
        if (noble != null) {
            if (noble.is_noble() == 1) {
                str = str + "贵族";
            }
        }
        // count marks where the pretty-number marker starts; its icon covers two characters from
        // there.
        int count = str.length();
        if (!TextUtils.isEmpty(pretty_number)){
            str =str +"靓号 ";
        }
        // uname1 is everything before the content. getRank inserts one more space between it and
        // the content, and the colour offsets below account for that space.
        String uname1 = str + " " + uname + ": ";
        SpannableStringBuilder s = getRank(uname1, content, rank, noble != null ? noble.is_noble() : 0);
        Drawable d = mContext.getResources().getDrawable(LiveUtils.getLevelRes(rank));
        // Level icon bounds: 20 dp wide, from 1.5 dp to 12 dp tall, placed on character 0.
        d.setBounds(0, DimensUtil.getInsatance().dp2px(mContext, 1.5f), DimensUtil.getInsatance().dp2px(mContext, 20), DimensUtil.getInsatance().dp2px(mContext, 12));
        s.setSpan(new VerticalImageSpan(d), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if ("1".equals(vip)) {
            Drawable d1 = mContext.getResources().getDrawable(R.mipmap.ic_vip_room);
            d1.setBounds(DimensUtil.getInsatance().dp2px(mContext, 5), 0, DimensUtil.getInsatance().dp2px(mContext, 19), DimensUtil.getInsatance().dp2px(mContext, 14));
            // VIP icon on character 1, which is a space whenever VIP is set.
            s.setSpan(new VerticalImageSpan(d1), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if ("1".equals(control)) {
            Drawable d2 = mContext.getResources().getDrawable(R.mipmap.ic_field_controlled_flag);
            d2.setBounds(DimensUtil.getInsatance().dp2px(mContext, 5), 0, DimensUtil.getInsatance().dp2px(mContext, 19), DimensUtil.getInsatance().dp2px(mContext, 14));
            // The control icon always goes on character 2 and the guard icon on character 3,
            // whichever other flags are set.
            s.setSpan(new VerticalImageSpan(d2), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if ("1".equals(guard)) {
            Drawable d3 = mContext.getResources().getDrawable(R.mipmap.icon_live_guard_send);
            d3.setBounds(DimensUtil.getInsatance().dp2px(mContext, 5), 0, DimensUtil.getInsatance().dp2px(mContext, 25), DimensUtil.getInsatance().dp2px(mContext, 14));
            s.setSpan(new VerticalImageSpan(d3), 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (noble != null) {
            if (noble.is_noble() == 1) {
                try {
                    Bitmap bitmap = Glide.with(mContext)
                            .asBitmap()
                            .load(noble.getMedal_icon())
                            .into(DimensUtil.getInsatance().dp2px(mContext, 60), DimensUtil.getInsatance().dp2px(mContext, 14))
                            .get();
                    Drawable drawable = null;
                    if (mContext != null)
                        drawable = new BitmapDrawable(mContext.getResources(), bitmap);
                    else
                        drawable = new BitmapDrawable(bitmap);
                    drawable.setBounds(DimensUtil.getInsatance().dp2px(mContext, 5), 0, DimensUtil.getInsatance().dp2px(mContext, 60), DimensUtil.getInsatance().dp2px(mContext, 14));
                    VerticalImageSpan verticalImageSpan = new VerticalImageSpan(drawable);
                    int index = i;
                    // The medal spans the two noble characters starting at i.
                    s.setSpan(verticalImageSpan, index, index + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                }
            }
        }
        if (!TextUtils.isEmpty(pretty_number)) {//靓号
            Drawable prettyDrawable = mContext.getResources().getDrawable(R.mipmap.icon_circle_pretty);
            prettyDrawable.setBounds(DimensUtil.getInsatance().dp2px(mContext, 5), 0, DimensUtil.getInsatance().dp2px(mContext, 19), DimensUtil.getInsatance().dp2px(mContext, 14));
            VerticalImageSpan span = new VerticalImageSpan(prettyDrawable);
            // The pretty-number icon spans two characters starting at count.
            s.setSpan(span, count, count + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        s.setSpan(new AbsoluteSizeSpan(14, true), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The content colour starts at uname1.length(), where the space inserted by getRank sits.
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), uname1.length(), s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder sp = new SpannableStringBuilder(content);

        // 内容中首尾两个空格之间的部分单独着色
        int firstIndex = content.indexOf(' ');
        int lastIndex = content.lastIndexOf(' ');
        // A trailing space is skipped so it cannot count as the last separator. Example: content
        // "sent Rose x1 " gives firstIndex 4 and lastIndex 12, the last character, so the search
        // restarts before it and finds 9.
        if (lastIndex == content.length() - 1) {
            lastIndex = content.lastIndexOf(' ', lastIndex - 1);
        }
        if (firstIndex != -1 && lastIndex != -1 && firstIndex < lastIndex) {
            // Offsets add uname1.length() + 1 because the content begins after uname1 and the
            // inserted space. For "sent Rose x1" the range covers content characters 5 to 8,
            // "Rose". With only one space, firstIndex equals lastIndex and nothing is highlighted.
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#FCDDA2")), firstIndex + 1 + uname1.length(), lastIndex + uname1.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return s;
    }

    /**
     * Control notice layout. Every branch yields the name followed by one space, so no icon slots
     * are reserved and no icons are set, and getRank gets noble 0. The flags are compared with
     * equals on the values, so none may be null.
     */
    private SpannableStringBuilder getControlMsg(String uname, String rank, String vip, String control, String guard, String content) {

        String str;

        if (vip.equals("1") && control.equals("1") && guard.equals("1")) {
            str = uname + " ";
        } else if (vip.equals("1") && control.equals("1") || control.equals("1") && guard.equals("1") || vip.equals("1") && guard.equals("1")) {
            str = uname + " ";
        } else if (vip.equals("1") || control.equals("1") || guard.equals("1")) {
            str = uname + " ";
        } else {
            str = uname + " ";
        }
        SpannableStringBuilder s = getRank(str, content, rank, 0);
        // The colour runs from str.length(), the inserted space, to the end of the content; the 14
        // dp size covers the whole line.
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#01D0C5")), str.length(), s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new AbsoluteSizeSpan(14, true), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;

    }

    /**
     * Chat line layout. The prefix is an underscore, which carries the level icon, plus one space
     * more than the number of flags set among VIP, control, guard and medal. The icons then take
     * consecutive positions after the underscore in the order VIP, control, guard, medal. Example:
     * VIP and guard set give "_   " (underscore and three spaces), with level on 0, VIP on 1 and
     * guard on 2. All four flags are compared with equals on the values, so none may be null.
     */
    public SpannableStringBuilder getDealAfterByMessageAvatar(String uname, String rank, String vip, String control, String guard, String content, String medal, Noble noble, String pretty_number) {
        String str;

        if (vip.equals("1") && control.equals("1") && guard.equals("1") && medal.equals("1")) {
            str = "_     ";
        }
        //三种
        else if (control.equals("1") && guard.equals("1") && vip.equals("1") ||
                control.equals("1") && guard.equals("1") && medal.equals("1") ||
                control.equals("1") && vip.equals("1") && medal.equals("1") ||
                guard.equals("1") && vip.equals("1") && medal.equals("1")) {
            str = "_    ";

        }
        //两种
        else if (vip.equals("1") && control.equals("1") || control.equals("1") && guard.equals("1") || vip.equals("1") && guard.equals("1") ||
                control.equals("1") && medal.equals("1") || guard.equals("1") && medal.equals("1") || vip.equals("1") && medal.equals("1")) {
            str = "_   ";
        }
        //一种
        else if (vip.equals("1") || control.equals("1") || guard.equals("1") || medal.equals("1") && noble != null && (noble.is_noble() == 1)) {
            str = "_  ";
        }
        //零种
        else {
            str = "_ ";
        }

        // index is where the noble label starts; the medal covers two characters from there.
        int index = str.length();

        if (noble != null) {
            if (noble.is_noble() == 1) {
                // The noble label comes from a string resource, so count below is taken from the
                // real length after appending it.
                str = str + StringUtils.getString(R.string.trtcvoiceroom_nobility);
            }
        }

        int count = str.length();
        if (!TextUtils.isEmpty(pretty_number)){
            str =str +"靓号 ";
        }

        String uname1 = str + " " + uname + ":";
        SpannableStringBuilder s = getRank(uname1, content, rank, noble != null ? noble.is_noble() : 0);
        Drawable d = mContext.getResources().getDrawable(LiveUtils.getLevelRes(rank));
        // This level icon is 24 dp wide and runs from 1.5 dp to 14 dp tall, larger than in the
        // other line layouts.
        d.setBounds(0, DimensUtil.getInsatance().dp2px(mContext, 1.5f), DimensUtil.getInsatance().dp2px(mContext, 24), DimensUtil.getInsatance().dp2px(mContext, 14));
        s.setSpan(new VerticalImageSpan(d), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (vip.equals("1")) {
            Drawable d1 = mContext.getResources().getDrawable(R.mipmap.ic_vip_room);
            d1.setBounds(DimensUtil.getInsatance().dp2px(mContext, 5), 0, DimensUtil.getInsatance().dp2px(mContext, 19), DimensUtil.getInsatance().dp2px(mContext, 14));
            s.setSpan(new VerticalImageSpan(d1), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (control.equals("1")) {
            Drawable d2 = mContext.getResources().getDrawable(R.mipmap.ic_field_controlled_flag);
            d2.setBounds(DimensUtil.getInsatance().dp2px(mContext, 5), 0, DimensUtil.getInsatance().dp2px(mContext, 19), DimensUtil.getInsatance().dp2px(mContext, 14));
            VerticalImageSpan spand2 = new VerticalImageSpan(d2);
            // Control goes on character 2 when VIP holds character 1, and on character 1
            // otherwise.
            if (vip.equals("1") && control.equals("1")) {
                s.setSpan(spand2, 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (vip.equals("1") || control.equals("1")) {
                s.setSpan(spand2, 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (guard.equals("1")) {
            Drawable d3 = mContext.getResources().getDrawable(R.mipmap.icon_live_guard_send);
            d3.setBounds(DimensUtil.getInsatance().dp2px(mContext, 5), 0, DimensUtil.getInsatance().dp2px(mContext, 25), DimensUtil.getInsatance().dp2px(mContext, 14));
            VerticalImageSpan spand3 = new VerticalImageSpan(d3);
            // Guard goes after however many of VIP and control are set: on 3 with both, on 2 with
            // one, on 1 with none. The middle test's control-and-guard and VIP-and-guard clauses
            // cover the cases with exactly one partner.
            if (vip.equals("1") && control.equals("1") && guard.equals("1")) {
                s.setSpan(spand3, 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (vip.equals("1") && control.equals("1") || control.equals("1") && guard.equals("1") || vip.equals("1") && guard.equals("1")) {
                s.setSpan(spand3, 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (vip.equals("1") || control.equals("1") || guard.equals("1")) {
                s.setSpan(spand3, 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (medal.equals("1")) {
            Drawable d3 = mContext.getResources().getDrawable(R.mipmap.icon_best_queen);
            d3.setBounds(DimensUtil.getInsatance().dp2px(mContext, 5), 0, DimensUtil.getInsatance().dp2px(mContext, 25), DimensUtil.getInsatance().dp2px(mContext, 14));
            VerticalImageSpan spand3 = new VerticalImageSpan(d3);
            // The medal position is 1 plus the number of VIP, control and guard flags set: 4, 3, 2
            // or 1.
            if (vip.equals("1") && control.equals("1") && guard.equals("1") && medal.equals("1")) {
                s.setSpan(spand3, 4, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (control.equals("1") && guard.equals("1") && vip.equals("1") ||
                    control.equals("1") && guard.equals("1") && medal.equals("1") ||
                    control.equals("1") && vip.equals("1") && medal.equals("1") ||
                    guard.equals("1") && vip.equals("1") && medal.equals("1")) {
                s.setSpan(spand3, 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (vip.equals("1") && control.equals("1") || control.equals("1") && guard.equals("1") || vip.equals("1") && guard.equals("1") ||
                    control.equals("1") && medal.equals("1") || guard.equals("1") && medal.equals("1") || vip.equals("1") && medal.equals("1")) {
                s.setSpan(spand3, 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (vip.equals("1") || control.equals("1") || guard.equals("1") || medal.equals("1")) {
                s.setSpan(spand3, 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        if (noble != null) {
            if (noble.is_noble() == 1) {
                try {
                    Bitmap bitmap = Glide.with(mContext)
                            .asBitmap()
                            .load(noble.getMedal_icon())
                            .into(DimensUtil.getInsatance().dp2px(mContext, 60), DimensUtil.getInsatance().dp2px(mContext, 14))
                            .get();
                    Drawable drawable = null;
                    if (mContext != null)
                        drawable = new BitmapDrawable(mContext.getResources(), bitmap);
                    else
                        drawable = new BitmapDrawable(bitmap);
                    drawable.setBounds(DimensUtil.getInsatance().dp2px(mContext, 5), 0, DimensUtil.getInsatance().dp2px(mContext, 60), DimensUtil.getInsatance().dp2px(mContext, 14));
                    VerticalImageSpan verticalImageSpan = new VerticalImageSpan(drawable);
                    // The noble medal covers two characters from index, after any flag slots.
                    s.setSpan(verticalImageSpan, index, index + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                }
            }
        }
        if (!TextUtils.isEmpty(pretty_number)) {//靓号
            Drawable prettyDrawable = mContext.getResources().getDrawable(R.mipmap.icon_circle_pretty);
            prettyDrawable.setBounds(DimensUtil.getInsatance().dp2px(mContext, 5), 0, DimensUtil.getInsatance().dp2px(mContext, 19), DimensUtil.getInsatance().dp2px(mContext, 14));
            VerticalImageSpan span = new VerticalImageSpan(prettyDrawable);
            // The pretty-number icon covers two characters from count, after the noble label.
            s.setSpan(span, count, count + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Size and the white content colour are added last; the colour starts at uname1.length().
        s.setSpan(new AbsoluteSizeSpan(14, true), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), uname1.length(), s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        return s;
    }


    /**
     * Builds the follow line. A null noble is treated as not noble. The flags are compared with
     * vip.equals(...), so they
     * must not be null either.
     */
    private SpannableStringBuilder getDealAfterByFollow(String uname, String rank, String vip, String control, String guard, String content, Noble noble) {
        String str;

        if ("1".equals(vip)) {
            str = " " + " "; //会员
        } else {
            str = " "; //会员
        }
        if ("1".equals(control)) {
            str = "     " + str;      //管理
        }
        if ("1".equals(guard)) {
            str = "     " + str;   //守护
        }
        // i is computed from the flag prefix, but that prefix is then discarded: str is rebuilt
        // from the nickname below, and i only positions the noble medal. Example: no flags gives "
        // ", so i = 1, and the medal covers characters 1 and 2 of the five-space noble prefix.
        int i = str.length();

        // Noble users get five leading spaces before the name and others get two; within each case
        // the flag branches all produce the same text.
        if (noble != null && noble.is_noble() == 1) {
            if (vip.equals("1") && control.equals("1") && guard.equals("1")) {
                str = "     " + uname + ": ";
            } else if (vip.equals("1") && control.equals("1") || control.equals("1") && guard.equals("1") || vip.equals("1") && guard.equals("1")) {
                str = "     " + uname + ": ";
            } else if (vip.equals("1") || control.equals("1") || guard.equals("1")) {
                str = "     " + uname + ": ";
            } else {
                str = "     " + uname + ": ";
            }
        } else {
            if (vip.equals("1") && control.equals("1") && guard.equals("1")) {
                str = "  " + uname + ": ";
            } else if (vip.equals("1") && control.equals("1") || control.equals("1") && guard.equals("1") || vip.equals("1") && guard.equals("1")) {
                str = "  " + uname + ": ";
            } else if (vip.equals("1") || control.equals("1") || guard.equals("1")) {
                str = "  " + uname + ": ";
            } else {
                str = "  " + uname + ": ";
            }

        }

        SpannableStringBuilder s = getRank(str, content, rank, noble != null ? noble.is_noble() : 0);
        // The content colour from the inserted space onward is applied before the icons, and the
        // size span is added last.
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#FCDDA2")), str.length(), s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Drawable d = mContext.getResources().getDrawable(LiveUtils.getLevelRes(rank));
        d.setBounds(0, DimensUtil.getInsatance().dp2px(mContext, 1.5f), DimensUtil.getInsatance().dp2px(mContext, 20), DimensUtil.getInsatance().dp2px(mContext, 12));
        // Level icon on character 0, always a leading space in both prefix forms.
        s.setSpan(new VerticalImageSpan(d), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (noble != null && noble.is_noble() == 1) {
            try {
                Bitmap bitmap = Glide.with(mContext)
                        .asBitmap()
                        .load(noble.getMedal_icon())
                        .into(DimensUtil.getInsatance().dp2px(mContext, 60), DimensUtil.getInsatance().dp2px(mContext, 14))
                        .get();
                Drawable drawable = null;
                if (mContext != null)
                    drawable = new BitmapDrawable(mContext.getResources(), bitmap);
                else
                    drawable = new BitmapDrawable(bitmap);
                drawable.setBounds(DimensUtil.getInsatance().dp2px(mContext, 5), 0, DimensUtil.getInsatance().dp2px(mContext, 60), DimensUtil.getInsatance().dp2px(mContext, 14));
                VerticalImageSpan verticalImageSpan = new VerticalImageSpan(drawable);
                int d0 = drawable.getBounds().width();
                // The medal covers characters i and i + 1 of the rebuilt prefix, which are spaces
                // in both noble cases.
                s.setSpan(verticalImageSpan, i, i + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
            }
        }
        s.setSpan(new AbsoluteSizeSpan(14, true), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    /**
     * Same layout as getControlMsg: the name plus one space whatever the flags, noble 0, and the
     * content coloured from the inserted space. The flags must not be null, because equals is
     * called on them.
     */
    private SpannableStringBuilder getDealAfterByShutUp(String uname, String rank, String vip, String control, String guard, String content) {

        String str;

        if (vip.equals("1") && control.equals("1") && guard.equals("1")) {
            str = uname + " ";
        } else if (vip.equals("1") && control.equals("1") || control.equals("1") && guard.equals("1") || vip.equals("1") && guard.equals("1")) {
            str = uname + " ";
        } else if (vip.equals("1") || control.equals("1") || guard.equals("1")) {
            str = uname + " ";
        } else {
            str = uname + " ";
        }
        SpannableStringBuilder s = getRank(str, content, rank, 0);
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#01D0C5")), str.length(), s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new AbsoluteSizeSpan(14, true), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;

    }



    /**
     * Gift line layout. One or more flags give a single leading space, and no flags give an empty
     * prefix. No level, VIP, control or guard icons are set here, only the noble medal at i and
     * the pretty icon at count. Example for a noble user without flags: i = 0, so the medal covers
     * the first two characters of the noble label. The name part ends with " : ".
     */
    private SpannableStringBuilder getDealAfterByGiftMessage(String uname, String rank, String vip, String control, String guard, String content, Noble noble,String pretty_number) {
        String str;

        if (vip.equals("1") && control.equals("1") && guard.equals("1")) {
            str = "" + " ";
            L.INSTANCE.e("uname:" + str);
        } else if (vip.equals("1") && control.equals("1") || control.equals("1") && guard.equals("1") || vip.equals("1") && guard.equals("1")) {
            str = "" + " ";
            L.INSTANCE.e("uname:" + str);
        } else if (vip.equals("1") || control.equals("1") || guard.equals("1")) {
            str = "" + " ";
            L.INSTANCE.e("uname:" + str);
        } else {
            str = "";
        }

        int i = str.length();

        if (noble != null) {
            if (noble.is_noble() == 1) {
                str = str + StringUtils.getString(R.string.trtcvoiceroom_nobility);
            }
        }
        int count = str.length();

        if (!TextUtils.isEmpty(pretty_number)) {//靓号
             str = str +"靓号 ";
             L.INSTANCE.e("uname:" + str);
        }
        // uname1 ends with " : ", and the content colour set right after starts at its length.
        String uname1 = str + " " + uname + " : ";

        SpannableStringBuilder s = getRank(uname1, content, rank, noble != null ? noble.is_noble() : 0);
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#F13F6E")), uname1.length(), s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (noble != null) {
            if (noble.is_noble() == 1) {
                try {
                    Bitmap bitmap = Glide.with(mContext)
                            .asBitmap()
                            .load(noble.getMedal_icon())
                            .into(DimensUtil.getInsatance().dp2px(mContext, 60), DimensUtil.getInsatance().dp2px(mContext, 14))
                            .get();
                    Drawable drawable = null;
                    if (mContext != null)
                        drawable = new BitmapDrawable(mContext.getResources(), bitmap);
                    else
                        drawable = new BitmapDrawable(bitmap);
                    // This medal's left bound is 0, not the 5 dp used in the other layouts.
                    drawable.setBounds(0, 0, DimensUtil.getInsatance().dp2px(mContext, 60), DimensUtil.getInsatance().dp2px(mContext, 14));
                    VerticalImageSpan verticalImageSpan = new VerticalImageSpan(drawable);
                    int index = i;

                    s.setSpan(verticalImageSpan, index, index + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                }
            }
        }

        if (!TextUtils.isEmpty(pretty_number)) {//靓号
            Drawable prettyDrawable = mContext.getResources().getDrawable(R.mipmap.icon_circle_pretty);
            prettyDrawable.setBounds(DimensUtil.getInsatance().dp2px(mContext, 5), 0, DimensUtil.getInsatance().dp2px(mContext, 19), DimensUtil.getInsatance().dp2px(mContext, 14));
            VerticalImageSpan span = new VerticalImageSpan(prettyDrawable);
            // The pretty-number icon covers two characters from count, after the noble label.
            s.setSpan(span, count, count + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        s.setSpan(new AbsoluteSizeSpan(14, true), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    /**
     * System line. Colour, the 14 dp size and a 10 px leading margin cover the content exactly as
     * given, with no name part.
     */
    private SpannableStringBuilder getDealBySystem(String content) {
        SpannableStringBuilder s = new SpannableStringBuilder(content);
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#01D0C5")), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new AbsoluteSizeSpan(14, true), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new LeadingMarginSpan.Standard(10), 0, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The space is appended after those spans are set. Their exclusive ends do not grow to
        // include it, and neither does the margin's. ScaleXSpan then doubles the space's width,
        // leaving a wider gap after the text, and bold covers everything including it.
        s.append(" ");
        int last = s.length();
        s.setSpan(new ScaleXSpan(2.0f), last - 1, last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new StyleSpan(Typeface.BOLD), 0, last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }


    /**
     * Common base of every styled line: uname, a single space, then content, all bold. Colour
     * spans are set over the whole text, then over the name part by level band, then over the
     * whole text again by nobility. rank must parse as an integer, or parseInt throws and
     * onMessage drops the frame. isnoble is unboxed for the comparison, so a null would throw;
     * every caller passes 0 or is_noble().
     */
    private SpannableStringBuilder getRank(String uname, String content, String rank, Integer isnoble) {
        SpannableStringBuilder sp = new SpannableStringBuilder(uname + " " + content);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#F13F6E")), 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int irank = Integer.parseInt(rank);
        // Level bands: below 11, 11–15, 16–20, 21–25, 26–30, then steps of ten up to 80.
        // Everything above 80 shares the 71–80 colour. Example: rank 23 falls in the 21–25 band.
        if (irank < 11) {
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#eeeeee")), 0, uname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (irank >= 11 && irank < 16) {
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#00DDEF")), 0, uname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (irank >= 16 && irank < 21) {
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#1FACFF")), 0, uname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (irank >= 21 && irank < 26) {
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#5167FF")), 0, uname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (irank >= 26 && irank < 31) {
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#9925FF")), 0, uname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (irank >= 31 && irank < 41) {
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#f4474a")), 0, uname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (irank >= 41 && irank < 51) {
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FFBC1E")), 0, uname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (irank >= 51 && irank < 61) {
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FF813A")), 0, uname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (irank >= 61 && irank < 71) {
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#F85353")), 0, uname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (irank >= 71 && irank < 81) {
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FA298D")), 0, uname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FA298D")), 0, uname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Only exactly 1 selects the noble colour; every other value, including 0, selects the
        // other colour.
        if (1 == isnoble) {
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FAE500")), 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#BAECFB")), 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int last = sp.length();
        sp.setSpan(new StyleSpan(Typeface.BOLD), 0, last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * Sends Live/sendMsg. room_mes tells voice rooms from live rooms. The success log only means
     * the frame was handed to send, not that the server received it.
     */
    public void sendchatMsg(String roomid, String userid, String type, String content, boolean isHiChat) {
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomid);
            map.put("type", type);
            map.put("content", content);
            map.put("room_mes",isHiChat?"voice_message":"live_message");

            chatSocket.send(jsonToString("Live", "sendMsg", userid, map));
            TLog.error("onDataAvailable-->消息发送成功");
        } else {
            TLog.error("onDataAvailable-->消息服务器未连接");
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }
    }

    /**
     * The same userid is used for invite_uid and for the sign, and type is fixed to video.
     */
    public void inviteConnectMic(String roomid, String userid) {
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomid);
            map.put("invite_uid", userid);
            map.put("type", "video");

            chatSocket.send(jsonToString("LinkMic", "invite", userid, map));
            TLog.error("连麦-->发送成功");
        } else {
            TLog.error("onDataAvailable-->消息服务器未连接");
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }
    }

    /**
     * Reply to a mic invitation as LinkMic/reply, with type fixed to video and no session id.
     */
    public void replyConnectMic(String roomid, String userid) {
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomid);
            map.put("type", "video");
            chatSocket.send(jsonToString("LinkMic", "reply", userid, map));
            TLog.error("连麦-->发送成功");
        } else {
            TLog.error("onDataAvailable-->消息服务器未连接");
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }
    }

    /**
     * Multi-user join request as Video/upVideo with the chosen position and type. When
     * disconnected it posts the literal message, not the resource.
     */
    public void replyMultiConnectMic(String roomid, String userid, String position, String type) {
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomid);
            map.put("type", type);
            map.put("position", position);
            map.put("user_id", userid);
            chatSocket.send(jsonToString("Video", "upVideo", userid, map));
            TLog.error("连麦-->发送成功");
        } else {
            TLog.error("onDataAvailable-->消息服务器未连接");
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * allow and deny, in the next method, differ only in act; both identify the session by
     * link_mic_id.
     */
    public void allowConnect(String userid, String roomid, String linkmicid) {
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomid);
            map.put("link_mic_id", linkmicid);
            chatSocket.send(jsonToString("LinkMic", "allow", userid, map));
            TLog.error("连麦-->发送成功");
        } else {
            TLog.error("onDataAvailable-->消息服务器未连接");
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }
    }

    public void denyConnect(String userid, String roomid, String linkmicid) {
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomid);
            map.put("link_mic_id", linkmicid);
            chatSocket.send(jsonToString("LinkMic", "deny", userid, map));
            TLog.error("连麦-->发送成功");
        } else {
            TLog.error("onDataAvailable-->消息服务器未连接");
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }
    }

    /**
     * Sends LinkMic/setLic with the given status string, unchanged.
     */
    public void anchorChangeLinkMicStatus(String userid, String roomid, String status){
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomid);
            map.put("status", status);
            chatSocket.send(jsonToString("LinkMic", "setLic", userid, map));
        } else {
            TLog.error("onDataAvailable-->消息服务器未连接");
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }
    }


    /**
     * Same frame as sendCloseMic: LinkMic/finish with room and link_mic_id.
     */
    public void finishConnect(String userid, String roomid, String linkmicid) {
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomid);
            map.put("link_mic_id", linkmicid);
            chatSocket.send(jsonToString("LinkMic", "finish", userid, map));
            TLog.error("连麦-->发送成功");
        } else {
            TLog.error("onDataAvailable-->消息服务器未连接");
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }
    }

    /**
     * Unlike most senders, it posts nothing when disconnected; the call then does nothing.
     */
    public void exitRoom(String roomid, String userid) {
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomid);
            chatSocket.send(jsonToString("Live", "exitRoom", userid, map));
        }
    }

    /**
     * Copies six known keys from mapData, so any other keys are dropped and a missing key gives a
     * null value. JSONObject.put with a null value removes the key, so absent fields are simply
     * not sent. The sender id comes from MyApplication rather than from a parameter, and nothing
     * is posted when disconnected.
     */
    public void sendRedPacket(String roomid, Map<String, String> mapData) {
        if (chatSocket != null && chatSocket.isOpen()) {
            /*[room_id   价格（分）   数量   标题    发送模式  定时时间  红包类型]
             *price  num  title send_mode timing_time red_type*/

            Log.e("WWWWWWW", "=========================>" + roomid);
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomid);
            map.put("price", mapData.get("price"));
            map.put("num", mapData.get("num"));
            map.put("title", mapData.get("title"));
            map.put("send_mode", mapData.get("send_mode"));
            map.put("timing_time", mapData.get("timing_time"));
            map.put("red_type", mapData.get("red_type"));
            map.put("user_id ", MyApplication.getInstance().getUserId_2());

            chatSocket.send(jsonToString("RedPacket", "sendRedPacket", MyApplication.getInstance().getUserId_2(), map));
        }
    }
    /**
     * The caller's map is sent as args without copying or checks, signed with the logged-in id;
     * nothing happens when disconnected.
     */
    public void sendAnchorAddGoodsMsg(Map<String,String> map) {
        if (chatSocket != null && chatSocket.isOpen()) {
            chatSocket.send(jsonToString("Live", "switchLiveGoods", MyApplication.getInstance().getUserId_2(), map));
        }
    }
    /**
     * Sends the same mod and act as sendAnchorAddGoodsMsg with the caller's map, and likewise does
     * nothing when disconnected.
     */
    public void sendAnchorDoGoodsMsg(Map<String,String> map) {
        if (chatSocket != null && chatSocket.isOpen()) {
            chatSocket.send(jsonToString("Live", "switchLiveGoods", MyApplication.getInstance().getUserId_2(), map));
        }
    }

    /**
     * Live/change with room and status; silent when disconnected.
     */
    public void change(String roomid, String userid, String status) {
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomid);
            map.put("status", status);
            chatSocket.send(jsonToString("Live", "change", userid, map));
        }
    }

    /**
     * Sends Live/close with room, type and pk_id, signed by userid.
     */
    public void onClose(String roomid, String userid, String type, String pk_id) {
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomid);
            map.put("type", type);
            map.put("pk_id", pk_id);
            chatSocket.send(jsonToString("Live", "close", userid, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }
    }


    /**
     * Live/sendKicking with the target user; the caller's id signs the frame.
     */
    public void sendKicking(String roomid, String userid, String target_id) {
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomid);
            map.put("target_id", target_id);
            chatSocket.send(jsonToString("Live", "sendKicking", userid, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }
    }

    /**
     * is_shut is forwarded exactly as given, together with the target.
     */
    public void sendShutup(String roomid, String userid, String target_id, String is_shut) {
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomid);
            map.put("target_id", target_id);
            map.put("is_shut", is_shut);
            chatSocket.send(jsonToString("Live", "sendShutup", userid, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }
    }

    /**
     * Follow and share, in the next method, send only the room id under different acts.
     */
    public void sendFollow(String roomid, String userid) {
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomid);
            chatSocket.send(jsonToString("Live", "sendFollow", userid, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }
    }

    public void sendShare(String roomid, String userid) {
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomid);
            chatSocket.send(jsonToString("Live", "sendShare", userid, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }
    }

    /**
     * The act is sendLighting.
     */
    public void sendLight(String roomid, String userid) {
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomid);
            chatSocket.send(jsonToString("Live", "sendLighting", userid, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }
    }

    /**
     * Delegates with a null lottery id, which the full overload leaves out of the frame.
     */
    public void sendGift(String roomid, String userid, String giftid, String gift_amount, String pk_id, String type, String to_user_id, String is_all) {
        sendGift(roomid,userid,giftid,gift_amount,pk_id,type,to_user_id,is_all,null);
    }
    /**
     * Full gift frame. open_lottery_id is added only when it is not empty, so both null and ""
     * omit the key.
     */
    public void sendGift(String roomid, String userid, String giftid, String gift_amount, String pk_id, String type, String to_user_id, String is_all, String open_lottery_id) {
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomid);
            map.put("gift_id", giftid);
            map.put("gift_amount", gift_amount);
            map.put("pk_id", pk_id);
            map.put("type", type);
            map.put("to_user_id", to_user_id);
            map.put("is_all", is_all);
            if (!TextUtils.isEmpty(open_lottery_id)){
                map.put("open_lottery_id",open_lottery_id);
            }

            chatSocket.send(jsonToString("Live", "sendGift", userid, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }
    }

    /**
     * Short form: to_user_id is fixed to "0" and is_all is not sent.
     */
    public void sendGift(String roomid, String userid, String giftid, String gift_amount, String pk_id, String type) {
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomid);
            map.put("gift_id", giftid);
            map.put("gift_amount", gift_amount);
            map.put("pk_id", pk_id);
            map.put("type", type);
            map.put("to_user_id", "0");
            chatSocket.send(jsonToString("Live", "sendGift", userid, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }
    }

    /**
     * Delegates to WsManager; requires initWsManager to have run.
     */
    public void closeWebSocket() {
        wsManager.disconnect();
    }

    /**
     * Delegates to WsManager; requires initWsManager to have run.
     */
    public void retConnectChatSocket() {
        wsManager.reconnect();
    }

    /**
     * Live/create with the stream name as room id.
     */
    public void onCreate(String mStreamName, String id) {
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", mStreamName);
            chatSocket.send(jsonToString("Live", "create", id, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }
    }

    /**
     * Live/enter with room, pk_id and from; the map is logged before sending.
     */
    public void onEnter(String mStreamName, String id, String pk_id, String from) {
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", mStreamName);
            map.put("pk_id", pk_id);
            map.put("from", from);
            Log.d("stairt=>","onEnter:"+id+map);
            chatSocket.send(jsonToString("Live", "enter", id, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }
    }

    /**
     * Live/joinAgain with only the room id.
     */
    public void joinAgain(String roomid, String id) {
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomid);
            chatSocket.send(jsonToString("Live", "joinAgain", id, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }
    }

    /**
     * Live/sendControl naming the target user.
     */
    public void sendControl(String roomid, String userid, String target_id) {
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomid);
            map.put("target_id", target_id);
            chatSocket.send(jsonToString("Live", "sendControl", userid, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }
    }


    /**
     * Builds the outgoing envelope {mod, act, api_v "v2", args, sign {token, user_id}} and returns
     * it hex-encoded through strTo16. Every sender except submitRedPacket and openRedPacket goes
     * through here, so a change to the envelope affects all of them.
     */
    private String jsonToString(String mod, String path, String user_id, Map<String, String> map) {
        JSONObject json = new JSONObject();//定义最外层{}

        JSONObject json2 = new JSONObject();//定义第二层args{}
        JSONObject json3 = new JSONObject();//定义第三层sign{}
        try {
            json.put("mod", mod);
            json.put("act", path);
            json.put("api_v", "v2");
            // A null map leaves args out entirely; an empty map gives an empty args object.
            if (map != null) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    json2.put(entry.getKey(), entry.getValue());
                }
                json.put("args", json2);
            }

            // Logged before sign is added, so the logged text carries no token.
            L.INSTANCE.e("=========================>" + json.toString());
            // The token is read from AppConfig with the stored context on every frame.
            json3.put("token", AppConfig.getAppConfig().getToken(mContext));
            json3.put("user_id", user_id);
            json.put("sign", json3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return strTo16(json.toString());
    }

    // 转为大写十六进制字符串
    private String strTo16(String s) {
        // Each byte becomes two upper-case hex digits, high nibble first. Masking with 0xf0 before
        // the shift keeps negative bytes in range. Example: "{" is byte 0x7B and becomes "7B", and
        // a byte 0xE4 from a multi-byte character becomes "E4". getBytes uses the platform default
        // charset, UTF-8 on Android, so the output is twice the byte count.
        char[] ch = "0123456789ABCDEF".toCharArray();
        StringBuilder builder = new StringBuilder("");
        byte[] b = s.getBytes();
        for (int i = 0; i < b.length; i++) {
            builder.append(ch[(b[i] & 0xf0) >> 4]);
            builder.append(ch[b[i] & 0x0f]);
        }
        return builder.toString().trim();
    }

    /**
     * Live/switchRoomMode with type and type_val as given.
     */
    public void switchRoomMode(String roomid, String type, String type_val, String userid) {
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomid);
            map.put("type", type);
            map.put("type_val", type_val);
            chatSocket.send(jsonToString("Live", "switchRoomMode", userid, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }
    }

    /**
     * Live/payByLive with room and type.
     */
    public void payByLive(String roomid, String type, String userid) {
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomid);
            map.put("type", type);
            chatSocket.send(jsonToString("Live", "payByLive", userid, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }
    }

    /**
     * Builds the JSON by string concatenation and sends it as plain text, not through
     * jsonToString, so there is no hex encoding, no api_v and no sign block. Room, user and packet
     * ids are its only args.
     */
    public void submitRedPacket(String roomid, String rpId, String userId, String userName, String avatar, String token) {
        if (chatSocket != null && chatSocket.isOpen()) {
            chatSocket.send("{\"mod\" : \"Live\",\"act\" : \"sendRedpacket\",\"args\" : {\"room_id\" :\"" + roomid + "\",\"user_id\" :\"" + userId + "\",\"rp_id\" :\"" + rpId + "\"}}");
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }
    }

    /**
     * Plain-text frame like submitRedPacket: Live/grabRedpacket with the user and packet ids, no
     * hex encoding and no sign.
     */
    public void openRedPacket(String redid, String uid) {
        if (chatSocket != null && chatSocket.isOpen()) {
            chatSocket.send("{\"mod\" : \"Live\",\"act\" : \"grabRedpacket\",\"args\" : {\"user_id\" :\"" + uid + "\",\"rp_id\" :\"" + redid + "\"}}");
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }
    }

    /**
     * 系统匹配
     */
    public void systemMatch(String userId, String pk_type) {
        // Pk/systemMatch with only pk_type; no room id is sent.
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("pk_type", pk_type);
            chatSocket.send(jsonToString("Pk", "systemMatch", userId, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }
    }

    /**
     * 结束匹配
     */
    public void endMatch(String userId, String target_id) {
        // Pk/endMatch naming the target.
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("target_id", target_id);
            chatSocket.send(jsonToString("Pk", "endMatch", userId, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }
    }

    /**
     * 请求pk
     */
    public void requestPk(String userId, String target_id, String pk_duration, String pk_topic, String ac_topic, String pk_type) {
        // All four PK settings and the target go into args as given.
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("target_id", target_id);
            map.put("pk_duration", pk_duration);
            map.put("pk_topic", pk_topic);
            map.put("ac_topic", ac_topic);
            map.put("pk_type", pk_type);
            chatSocket.send(jsonToString("Pk", "requestPk", userId, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }
    }

    /**
     * 请求验证pk
     */
    public void verifyPk(String pk_id, String userId) {
        // Pk/verifyPk with the PK id.
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("pk_id", pk_id);
            chatSocket.send(jsonToString("Pk", "verifyPk", userId, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }
    }


    /**
     * True only when chatSocket exists and reports open; the same test every sender makes before
     * sending.
     */
    public boolean isOpen() {
        if (chatSocket != null && chatSocket.isOpen()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Pk/startPk with both sides' ids and the PK type.
     */
    public void startPk(String userId, String active_id, String target_id, String pk_type) {
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("target_id", target_id);
            map.put("active_id", active_id);
            map.put("pk_type", pk_type);
            chatSocket.send(jsonToString("Pk", "startPk", userId, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }
    }

    /**
     * Pk/refusePk with the active id.
     */
    public void refusePk(String userId, String active_id) {
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("active_id", active_id);
            chatSocket.send(jsonToString("Pk", "refusePk", userId, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }
    }

    /**
     * Pk/endPk with the PK id.
     */
    public void endPk(String userId, String pk_id) {
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("pk_id", pk_id);
            chatSocket.send(jsonToString("Pk", "endPk", userId, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }
    }

    /**
     * Same arguments as onEnter, but the act is switchRoom.
     */
    public void sendTabLiveRoom(String mStreamName, String id, String pk_id, String from) {
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", mStreamName);
            map.put("pk_id", pk_id);
            map.put("from", from);
            chatSocket.send(jsonToString("Live", "switchRoom", id, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }
    }

    //房間名字
    public void changeTheme(String roomId, String userId, String content) {
        // Sends Voice/setTitlelVoice with the new title under the title key.
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("title", content);
            chatSocket.send(jsonToString("Voice", "setTitlelVoice", userId, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }
    }

    /**
     * Voice/setBackgroundUrlVoice with the URL under background_url.
     */
    public void hailiaoChangeBackGround(String roomId, String userId, String url) {
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("background_url", url);
            chatSocket.send(jsonToString("Voice", "setBackgroundUrlVoice", userId, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }
    }

    /**
     * The parameter order is content, user, room, unlike the room-first order of its neighbours.
     */
    public void setContentVoice(String content, String userId, String roomId) {

        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("content", content);
            map.put("room_id", roomId);
            chatSocket.send(jsonToString("Voice", "setContentVoice", userId, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }
    }

    /**
     * Voice/upVoice for a seat position given as a string.
     */
    public void upVoice(String roomId, String pos, String userid) {

        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("position", pos);

            chatSocket.send(jsonToString("Voice", "upVoice", userid, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }
    }

    /**
     * Voice/exitVoice for the seat position given.
     */
    public void exitVoice(String roomId, String pos, String userid) {

        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("position", pos);
            chatSocket.send(jsonToString("Voice", "exitVoice", userid, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }

    }

    /**
     * Removes to_user_id from the given seat; the caller's id signs the frame.
     */
    public void removeUser(String roomId, String pos, String toUserId,
                           String userid) {

        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("position", pos);
            map.put("to_user_id", toUserId);
            chatSocket.send(jsonToString("Voice", "removeUser", userid, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }

    }

    /**
     * Self mute in a voice room; only the room id goes in args.
     */
    public void voiceShutSpeak(String roomId, String userid) {

        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            chatSocket.send(jsonToString("Voice", "voiceShutSpeak", userid, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }

    }

    /**
     * Self unmute, the counterpart of voiceShutSpeak.
     */
    public void cancelVoiceSpeak(String roomId, String userid) {

        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            chatSocket.send(jsonToString("Voice", "cancelVoiceSpeak", userid, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }

    }
    //主播把用户禁言

    public void voiceShutSpeakByAnchor(String roomId, String to_user_id,
                                       String userid) {

        // The anchor mutes to_user_id.
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("to_user_id", to_user_id);
            chatSocket.send(jsonToString("Voice", "voiceShutSpeakByAnchor", userid, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }

    }
    //主播取消用户禁言

    public void cancelVoiceSpeakByAnchor(String roomId, String to_user_id,
                                         String userid) {

        // The anchor unmutes to_user_id.
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("to_user_id", to_user_id);

            chatSocket.send(jsonToString("Voice", "cancelVoiceSpeakByAnchor", userid, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }

    }
    //用户申请连麦（上麦）

    public void voiceLinkMic(String roomId, String positon,
                             String userid) {

        // This overload sends a position; the two-argument overload below sends the same act
        // without one.
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("position", positon);
            chatSocket.send(jsonToString("Voice", "voiceLinkMic", userid, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }

    }
    //主播抽取普通用户上麦

    public void voiceLinkMic(String roomId, String userid) {

        // Same act as the three-argument overload, with no position key.
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            chatSocket.send(jsonToString("Voice", "voiceLinkMic", userid, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }

    }
    //主播邀请抱麦

    public void anchorInviteUser(String roomId, String invite_id, int position,
                                 String userid) {

        // position is added only when greater than 0, so 0 or a negative value leaves it out of
        // the frame.
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("invite_uid", invite_id);
            if (position > 0) {
                map.put("position", position + "");
            }
            chatSocket.send(jsonToString("Voice", "anchorInviteUser", userid, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }

    }
    //主播同意连麦

    public void allowLic(String roomId, String voice_link_mic_id, String applyid,
                         String userid) {

        // applyid goes under handle_user_id next to the voice session id.
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("handle_user_id", applyid);
            map.put("voice_link_mic_id", voice_link_mic_id);
            chatSocket.send(jsonToString("Voice", "allowLic", userid, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }

    }

    public void allowMultiLic(String roomId, String voice_link_mic_id, String applyid,
                              String userid) {

        // Video version of allowLic: the session id goes under video_link_mic_id, and the literal
        // disconnected message is posted.
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("handle_user_id", applyid);
            map.put("video_link_mic_id", voice_link_mic_id);
            chatSocket.send(jsonToString("Video", "allow", userid, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }

    }
    //主播拒绝上麦

    public void denyLic(String roomId, String voice_link_mic_id,
                        String userid) {

        // Voice/denyLic with the voice session id.
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("voice_link_mic_id", voice_link_mic_id);

            chatSocket.send(jsonToString("Voice", "denyLic", userid, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }

    }
    //主播拒绝上麦多人

    public void denyMultiLic(String roomId, String voice_link_mic_id,
                             String userid) {

        // Video version of denyLic under video_link_mic_id.
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("video_link_mic_id", voice_link_mic_id);

            chatSocket.send(jsonToString("Video", "deny", userid, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }

    }
    //主播主动下麦

    public void finishLic(String roomId, String voice_link_mic_id,
                          String userid) {

        // Voice/finishLic with the voice session id.
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("voice_link_mic_id", voice_link_mic_id);

            chatSocket.send(jsonToString("Voice", "finishLic", userid, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }

    }

    /**
     * type is an int sent as its decimal string.
     */
    public void setPositon(String roomId, String position, int type,
                           String userid) {

        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("position", position);
            map.put("type", type + "");
            chatSocket.send(jsonToString("Voice", "setPositon", userid, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }

    }

    /**
     * type is sent as the seat_apply value, the key the voicesetControlMsg branch reads.
     */
    public void setControl(String roomId, int type, String userid) {

        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("seat_apply", type + "");
            chatSocket.send(jsonToString("Voice", "setControl", userid, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }

    }
    //更换位置

    public void swithPositionVoice(String roomId, int position, String userid) {

        // Voice/swithPositionVoice with the position as a decimal string.
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("position", position + "");
            chatSocket.send(jsonToString("Voice", "swithPositionVoice", userid, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }

    }
    //是否禁麦
    public void isSpeak(String roomId, int position, String user_id, String status) {

        // user_id goes both into args and into the sign block.
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("position", position + "");
            map.put("user_id", user_id);
            map.put("status", status);
            chatSocket.send(jsonToString("Voice", "isSpeak", user_id, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }

    }
    //取消申请上麦

    public void cancelLinkMic(String roomId, String userid) {

        // Sends the act cancleVoiceLinkMic with the user id in args and in the sign.
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("user_id", userid);
            chatSocket.send(jsonToString("Voice", "cancleVoiceLinkMic", userid, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }

    }
    //收益清0

    public void clearIncodeNum(String roomId, String userid) {

        // Voice/sendClearScore for the room, signed by the user.
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("user_id", userid);
            chatSocket.send(jsonToString("Voice", "sendClearScore", userid, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }

    }

    public void hostEnterOrLeave(String roomId, String userid, String exit) {

        // Sends Voice/hostUserExitRoom with the exit flag as given.
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("user_id", userid);
            map.put("is_exit", exit);//0代表进入，1代表出去
            chatSocket.send(jsonToString("Voice", "hostUserExitRoom", userid, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }

    }

    /**
     * 连麦摄像头关闭
     *
     * @param is_open 是否开启摄像头 true:开启 false 关闭
     */
    public void closeCameraByLinkMicUser(String room_id, String link_user_id, boolean is_open) {
        // link_user_id is both the args user and the signer.
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", room_id);
            map.put("user_id", link_user_id);
            map.put("is_open", is_open ? "1" : "0");
            chatSocket.send(jsonToString("LinkMic", "micShutVideo", link_user_id, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }
    }

    /**
     * 多人连麦摄像头关闭
     *
     * @param is_open           是否开启摄像头 true:开启 false 关闭
     * @param is_operastor_self 是否操作自己
     */
    public void closeCameraByLinkMicUserInMulti(String room_id, String to_user_id, boolean is_open, boolean is_operastor_self) {
        // user_id in args and in the sign is always the logged-in id from MyApplication.
        // to_user_id is added only for the anchor's act, so it has no effect when operating on
        // oneself.
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", room_id);
            map.put("user_id", MyApplication.getInstance().getUserId_2());
            map.put("is_open", is_open ? "1" : "0");
            if (is_operastor_self) {
                chatSocket.send(jsonToString("Video", "micVideoShutVideo", MyApplication.getInstance().getUserId_2(), map));
            } else {           //主播对观众操作
                map.put("to_user_id", to_user_id);
                chatSocket.send(jsonToString("Video", "micVideoShutVideoByAnchor", MyApplication.getInstance().getUserId_2(), map));
            }
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }


    }

    /**
     * to_user_id fills user_id in args and also signs the frame.
     */
    public void switchScreenSize(String room_id, String to_user_id, String settype, String position) {
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", room_id);
            map.put("user_id", to_user_id);
            map.put("type_set", settype);
            map.put("position", position);
            chatSocket.send(jsonToString("Video", "changeVideo", to_user_id, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * 连麦禁言(闭麦)
     *
     * @param is_open 是否开启麦克风 true:开启麦克风 false:关闭麦克风
     */
    public void closeMicrophoneByLinkMicUser(String room_id, String link_user_id, boolean is_open) {
        // Microphone counterpart of closeCameraByLinkMicUser: LinkMic/micShutSpeak, signed by the
        // linked user.
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", room_id);
            map.put("user_id", link_user_id);
            map.put("is_open", is_open ? "1" : "0");
            chatSocket.send(jsonToString("LinkMic", "micShutSpeak", link_user_id, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }
    }

    /**
     * 多人连麦禁言(闭麦)
     *
     * @param is_open           是否开启麦克风 true:开启麦克风 false:关闭麦克风
     * @param is_operastor_self 是否操作自己
     */
    public void closeMicrophoneByLinkMicUserInMulti(String room_id, String to_user_id, boolean is_open, boolean is_operastor_self) {
        // Same structure as the camera version: the logged-in id signs, and to_user_id is added
        // only for the anchor's act.
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", room_id);
            map.put("user_id", MyApplication.getInstance().getUserId_2());
            map.put("is_open", is_open ? "1" : "0");
            if (is_operastor_self) {
                chatSocket.send(jsonToString("Video", "micVideoShutSpeak", MyApplication.getInstance().getUserId_2(), map));
            } else {           //主播对观众操作
                map.put("to_user_id", to_user_id);
                chatSocket.send(jsonToString("Video", "micVideoShutSpeakByAnchor", MyApplication.getInstance().getUserId_2(), map));
            }
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * 主播操作连麦摄像头关闭
     *
     * @param is_open 是否开启摄像头 true:开启 false 关闭
     */
    public void closeCameraByAnchor(String room_id, String anchor_user_id, String link_user_id, boolean is_open) {
        // The anchor id signs the frame and is sent as user_id, and the linked user goes under
        // to_user_id.
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", room_id);
            map.put("user_id", anchor_user_id);
            map.put("to_user_id", link_user_id);
            map.put("is_open", is_open ? "1" : "0");
            chatSocket.send(jsonToString("LinkMic", "micShutVideoByAnchor", anchor_user_id, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }
    }

    /**
     * 主播操作连麦禁言(闭麦)
     *
     * @param is_open 是否开启麦克风 true:开启麦克风 false:关闭麦克风
     */
    public void closeMicrophoneByAnchor(String room_id, String anchor_user_id, String link_user_id, boolean is_open) {
        // Microphone counterpart of closeCameraByAnchor with act micShutSpeakByAnchor.
        if (chatSocket != null && chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", room_id);
            map.put("user_id", anchor_user_id);
            map.put("to_user_id", link_user_id);
            map.put("is_open", is_open ? "1" : "0");
            chatSocket.send(jsonToString("LinkMic", "micShutSpeakByAnchor", anchor_user_id, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", StringUtils.getString(R.string.server_not_connected)));
        }
    }


    /**
     * Replacement span that reports a width marginRight wider than the text and draws the text at
     * x. Example: text measuring 40 px with marginRight 6 reserves 46 px and is drawn from x to
     * x + 40, leaving a 6 px gap after it.
     */
    public class RightMarginSpan extends ReplacementSpan {

        /**
         * Extra width in pixels added after the measured text.
         */
        private int marginRight;

        public RightMarginSpan(int marginRight) {
            this.marginRight = marginRight;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt metricsInt) {
            // The cast truncates: text measuring 40.7 px with margin 6 reports 46. The font
            // metrics are left untouched, so the line height comes from the paint.
            return (int) (paint.measureText(text, start, end) + marginRight);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top,
                         int y, int bottom, Paint paint) {
            // Drawn on the baseline y passed in, starting at x.
            canvas.drawText(text, start, end, x, y, paint);
        }
    }

}
