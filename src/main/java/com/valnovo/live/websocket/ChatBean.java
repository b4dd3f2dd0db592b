/*
 * ChatBean is a mutable holder for one item from the live-room socket feed, shown as a row in a
 * list through the MultiItemEntity interface. The code that parses a message creates a bean, fills
 * the user fields and usually one or more typed payload fields through the setters, and hands it
 * to a list adapter. The adapter calls getItemType to pick a row layout, and that choice depends
 * only on whether nickname is set. The bean does no validation or parsing of its own. Every field
 * holds exactly what its setter was given, and is null, 0 or false until set.
 */
package com.valnovo.live.websocket;

import android.text.SpannableStringBuilder;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valnovo.live.entity.response.FinishVideoMicMsg;
import com.valnovo.live.entity.response.bean.Noble;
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
import com.valnovo.live.entity.response.socket.Exit;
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
import com.valnovo.live.entity.response.socket.LivePay;
import com.valnovo.live.entity.response.socket.LuckGiftMsg;
import com.valnovo.live.entity.response.socket.OnlineTotal;
import com.valnovo.live.entity.response.socket.PkMsg;
import com.valnovo.live.entity.response.socket.PkResult;
import com.valnovo.live.entity.response.socket.Pking;
import com.valnovo.live.entity.response.socket.RedMsg;
import com.valnovo.live.entity.response.socket.RefreshRedPacketMsg;
import com.valnovo.live.entity.response.socket.RefreshReplyLinkmicMsg;
import com.valnovo.live.entity.response.socket.ReplyLinkMicMsg;
import com.valnovo.live.entity.response.socket.ShowGift;
import com.valnovo.live.entity.response.socket.ShowLight;
import com.valnovo.live.entity.response.socket.ShutupMsg;
import com.valnovo.live.entity.response.socket.SuperClose;
import com.valnovo.live.entity.response.socket.SwitchMode;
import com.valnovo.live.entity.response.socket.SystemMsg;
import com.valnovo.live.entity.response.socket.TipMsg;
import com.valnovo.live.entity.response.socket.UpdatePkEnergy;
import com.valnovo.live.entity.response.socket.WebMsg;

/**
 * The adapter calls getItemType on each item to choose a layout. Because no constructor is
 * declared, object fields start as null and int fields start as 0.
 */
public class ChatBean implements MultiItemEntity {
    /**
     * Both setters store the caller's SpannableStringBuilder reference, and both getters return
     * that same instance. If that builder is edited later, the text this bean shows changes too.
     */
    private SpannableStringBuilder userNick;
    private SpannableStringBuilder sendChatMsg;

    /**
     * These ints default to 0 when never set, so a bean built for a broadcast with no sender
     * reports userId 0. isVip is an int flag, and whatever number the caller passes is kept as is.
     */
    private int userId;
    private int level;
    private int isVip;

    private String avatar;
    /**
     * Each payload field is an independent reference. Setting one never clears another, so several
     * can be non-null at once, and readers have to check each one they use for null.
     */
    private CuckooInfo info;
    private EnterMsg enterMsg;
    private BroadCast broadCast;
    private ChatMsg chatMsg;
    private CloseRoom closeRoom;
    private KickingMsg kickingMsg;
    private OnlineTotal onlineTotal;
    private GiftMsg giftMsg;
    private Exit exit;
    private ShowLight showLight;
    private ShowGift showGift;
    private SystemMsg systemMsg;
    private LightMsg lightMsg;
    private ShutupMsg shutupMsg;
    private SuperClose superClose;
    private TipMsg tipMsg;
    private RedMsg redMsg;
    /**
     * The kickRoom field has the type KickRoomBean. Kicking and KickingMsg below are two further,
     * separate types with their own fields and accessors, so setting one leaves the other two
     * unchanged.
     */
    private KickRoomBean kickRoom;
    private SwitchMode switchMode;
    private LivePay livePay;
    private AskPk askPk;
    private BeginPk beginPk;
    private Pking pking;
    private PkResult pkResult;
    private Acing acing;
    private EndPk endPk;
    private WebMsg webMsg;
    private PkMsg pkMsg;
    private UpdatePkEnergy updatePkEnergy;

    /**
     * kicking is a separate field from kickingMsg and kickRoom, and each has its own getter and
     * setter.
     */
    private Kicking kicking;

    private ControlMsg controlMsg;
    private FollowMsg followMsg;
    private HostLeaveMsg hostLeaveMsg;
    private LuckGiftMsg luckGiftMsg;
    /**
     * The accessors for this field keep the field's exact spelling, as getMhailiaoBackgroundBean
     * and setMhailiaoBackgroundBean.
     */
    private HailiaoBackgroundBean mhailiaoBackgroundBean;
    /**
     * This field is reached through getRedPacketMsg and setRedPacketMsg, whose names drop the m
     * prefix.
     */
    private RefreshRedPacketMsg mRedPacketMsg;
    private RefreshReplyLinkmicMsg mRefreshReplyLinkmicMsg;//刷新连麦排序
    private FinishLinkMicMsg mFinishLinkMicMsg;
    private BuildLinkMicMsg mBuildLinkMicMsg;
    private ReplyLinkMicMsg mReplyLinkMicMsg;//主播答复连麦
    /**
     * The getter and setter for this field are named getLinkMicMsg and setLinkMicMsg, not after
     * the InviteLinkMicMsg type they carry.
     */
    private InviteLinkMicMsg mLinkMicMsg;//主播邀请连麦
    private DenyConnectMsg mDenyConnectMsg;//主播拒绝连麦
    private FinishVideoMicMsg mFinishVideoMicMsg;//关闭视频连麦
    private AllAudience allAudience;
    /**
     * This stored int is only read by getType and set by setType. getItemType declares its own
     * local variable with the same name and never reads this field.
     */
    private int type;


    /**
     * FinishVideoMicMsg comes from the entity.response package, while the other payload types are
     * imported from entity.response.socket.
     */
    public FinishVideoMicMsg getFinishVideoMicMsg() {
        return mFinishVideoMicMsg;
    }

    public void setFinishVideoMicMsg(FinishVideoMicMsg finishVideoMicMsg) {
        mFinishVideoMicMsg = finishVideoMicMsg;
    }

    public void setAllAudience(AllAudience allAudience) {
        this.allAudience = allAudience;
    }

    public AllAudience getAllAudience() {
        return allAudience;
    }

    public void setHostLeaveMsg(HostLeaveMsg hostLeaveMsg) {
        this.hostLeaveMsg = hostLeaveMsg;
    }

    public HostLeaveMsg getHostLeaveMsg() {
        return hostLeaveMsg;
    }

    public void setLuckGiftMsg(LuckGiftMsg luckGiftMsg) {
        this.luckGiftMsg = luckGiftMsg;
    }

    public LuckGiftMsg getLuckGiftMsg() {
        return luckGiftMsg;
    }

    /**
     * nickname is the only field that getItemType reads. Setting it to any non-null value switches
     * this bean's row layout.
     */
    private String nickname;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * gift_name is a plain stored string. Nothing in this class relates it to giftMsg or showGift.
     */
    private String gift_name;

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    /**
     * url is a plain stored string. It is kept apart from isH5 and webMsg, and no code here reads
     * them together.
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * These accessors appear above the room_id declaration. That is valid Java, because a field is
     * in scope throughout its class body.
     */
    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getRoom_id() {
        return room_id;
    }

    private String room_id;

    /**
     * getNoble returns the Noble object the caller stored, or null if none was set.
     */
    public Noble getNoble() {
        return noble;
    }

    public void setNoble(Noble noble) {
        this.noble = noble;
    }

    private Noble noble;


    public HailiaoBackgroundBean getMhailiaoBackgroundBean() {
        return mhailiaoBackgroundBean;
    }

    public void setMhailiaoBackgroundBean(HailiaoBackgroundBean mhailiaoBackgroundBean) {
        this.mhailiaoBackgroundBean = mhailiaoBackgroundBean;
    }

    /**
     * Like the background field, this getter keeps the field's exact spelling, including the Ttile
     * part of the type name.
     */
    public HailiaoChangeTtileBean getMhailiaoChangeTtileBeanMsg() {
        return mhailiaoChangeTtileBeanMsg;
    }

    public void setMhailiaoChangeTtileBeanMsg(HailiaoChangeTtileBean mhailiaoChangeTtileBeanMsg) {
        this.mhailiaoChangeTtileBeanMsg = mhailiaoChangeTtileBeanMsg;
    }

    private HailiaoChangeTtileBean mhailiaoChangeTtileBeanMsg;

    /**
     * The result is 1 when nickname is non-null and 2 when it is null. For example, a bean that
     * only has broadCast set and no nickname returns 2. If a non-null nickname is then set on it,
     * it returns 1, even though chatMsg is still null. The return value does not depend on the
     * type field or on any payload field.
     */
    @Override
    public int getItemType() {
        // This local variable hides the type field for the rest of the method, so the field's
        // value has no effect on the result.
        int type;
        if (nickname != null) {
            type = 1;      //socket發的chatmsg
        } else {
            type = 2;     //socket发的广播
        }
        return type;
    }

    /**
     * getType returns whatever setType last stored, or 0 if it was never called. It can differ
     * from the value getItemType returns.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    /**
     * These link-mic and red-packet accessors only store and return the given reference. Callers
     * decide which message type a bean carries by checking which getter returns a non-null value.
     */
    public RefreshRedPacketMsg getRedPacketMsg() {
        return mRedPacketMsg;
    }

    public void setRedPacketMsg(RefreshRedPacketMsg redPacketMsg) {
        mRedPacketMsg = redPacketMsg;
    }

    public RefreshReplyLinkmicMsg getRefreshReplyLinkmicMsg() {
        return mRefreshReplyLinkmicMsg;
    }

    public void setRefreshReplyLinkmicMsg(RefreshReplyLinkmicMsg refreshReplyLinkmicMsg) {
        mRefreshReplyLinkmicMsg = refreshReplyLinkmicMsg;
    }

    public FinishLinkMicMsg getFinishLinkMicMsg() {
        return mFinishLinkMicMsg;
    }

    public void setFinishLinkMicMsg(FinishLinkMicMsg finishLinkMicMsg) {
        mFinishLinkMicMsg = finishLinkMicMsg;
    }

    public BuildLinkMicMsg getBuildLinkMicMsg() {
        return mBuildLinkMicMsg;
    }

    public void setBuildLinkMicMsg(BuildLinkMicMsg buildLinkMicMsg) {
        mBuildLinkMicMsg = buildLinkMicMsg;
    }

    public ReplyLinkMicMsg getReplyLinkMicMsg() {
        return mReplyLinkMicMsg;
    }

    public void setReplyLinkMicMsg(ReplyLinkMicMsg replyLinkMicMsg) {
        mReplyLinkMicMsg = replyLinkMicMsg;
    }

    public DenyConnectMsg getDenyConnectMsg() {
        return mDenyConnectMsg;
    }

    public void setDenyConnectMsg(DenyConnectMsg denyConnectMsg) {
        mDenyConnectMsg = denyConnectMsg;
    }

    /**
     * Use getLinkMicMsg to read the invitation payload. No accessor here is named after
     * InviteLinkMicMsg.
     */
    public InviteLinkMicMsg getLinkMicMsg() {
        return mLinkMicMsg;
    }

    public void setLinkMicMsg(InviteLinkMicMsg linkMicMsg) {
        mLinkMicMsg = linkMicMsg;
    }

    /**
     * isH5 starts as false and changes only through setH5.
     */
    private boolean isH5 = false;

    /**
     * The getter is named isH5 and the setter setH5, following the usual JavaBean style for a
     * boolean property.
     */
    public boolean isH5() {
        return isH5;
    }

    public void setH5(boolean h5) {
        isH5 = h5;
    }

    /**
     * avatar is a stored string and nothing in this class checks or changes its value.
     */
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * The PK fields from here on (pkMsg, updatePkEnergy, pking, pkResult, acing, endPk, beginPk,
     * askPk) are each a separate payload. None of their setters affects another.
     */
    public PkMsg getPkMsg() {
        return pkMsg;
    }

    public void setPkMsg(PkMsg pkMsg) {
        this.pkMsg = pkMsg;
    }

    public UpdatePkEnergy getUpdatePkEnergy() {
        return updatePkEnergy;
    }

    public void setUpdatePkEnergy(UpdatePkEnergy updatePkEnergy) {
        this.updatePkEnergy = updatePkEnergy;
    }

    public Pking getPking() {
        return pking;
    }

    public void setPking(Pking pking) {
        this.pking = pking;
    }

    public PkResult getPkResult() {
        return pkResult;
    }

    public void setPkResult(PkResult pkResult) {
        this.pkResult = pkResult;
    }

    public Acing getAcing() {
        return acing;
    }

    public void setAcing(Acing acing) {
        this.acing = acing;
    }

    public EndPk getEndPk() {
        return endPk;
    }

    public void setEndPk(EndPk endPk) {
        this.endPk = endPk;
    }

    public BeginPk getBeginPk() {
        return beginPk;
    }

    public void setBeginPk(BeginPk beginPk) {
        this.beginPk = beginPk;
    }

    public AskPk getAskPk() {
        return askPk;
    }

    public void setAskPk(AskPk askPk) {
        this.askPk = askPk;
    }

    public KickRoomBean getKickRoom() {
        return kickRoom;
    }

    public void setKickRoom(KickRoomBean kickRoom) {
        this.kickRoom = kickRoom;
    }

    public RedMsg getRedMsg() {
        return redMsg;
    }

    public void setRedMsg(RedMsg redMsg) {
        this.redMsg = redMsg;
    }

    /**
     * getKicking returns the Kicking payload. For the KickingMsg payload, use getKickingMsg
     * further down.
     */
    public Kicking getKicking() {
        return kicking;
    }

    public void setKicking(Kicking kicking) {
        this.kicking = kicking;
    }

    public ControlMsg getControlMsg() {
        return controlMsg;
    }

    public void setControlMsg(ControlMsg controlMsg) {
        this.controlMsg = controlMsg;
    }

    public FollowMsg getFollowMsg() {
        return followMsg;
    }

    public void setFollowMsg(FollowMsg followMsg) {
        this.followMsg = followMsg;
    }

    /**
     * getUserNick returns the stored builder itself, so appending to the returned value changes
     * this bean's nickname text.
     */
    public SpannableStringBuilder getUserNick() {
        return userNick;
    }

    public void setUserNick(SpannableStringBuilder userNick) {
        this.userNick = userNick;
    }

    public SpannableStringBuilder getSendChatMsg() {
        return sendChatMsg;
    }

    public void setSendChatMsg(SpannableStringBuilder sendChatMsg) {
        this.sendChatMsg = sendChatMsg;
    }

    /**
     * userId is read back unchanged. When only a payload was filled, it stays 0.
     */
    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * info holds a CuckooInfo that is set separately from the user fields. Nothing here copies
     * values between it and those fields.
     */
    public CuckooInfo getInfo() {
        return info;
    }

    public void setInfo(CuckooInfo info) {
        this.info = info;
    }

    public EnterMsg getEnterMsg() {
        return enterMsg;
    }

    public void setEnterMsg(EnterMsg enterMsg) {
        this.enterMsg = enterMsg;
    }

    public BroadCast getBroadCast() {
        return broadCast;
    }

    public void setBroadCast(BroadCast broadCast) {
        this.broadCast = broadCast;
    }

    public ChatMsg getChatMsg() {
        return chatMsg;
    }

    public void setChatMsg(ChatMsg chatMsg) {
        this.chatMsg = chatMsg;
    }

    public CloseRoom getCloseRoom() {
        return closeRoom;
    }

    public void setCloseRoom(CloseRoom closeRoom) {
        this.closeRoom = closeRoom;
    }

    public KickingMsg getKickingMsg() {
        return kickingMsg;
    }

    public void setKickingMsg(KickingMsg kickingMsg) {
        this.kickingMsg = kickingMsg;
    }

    public OnlineTotal getOnlineTotal() {
        return onlineTotal;
    }

    public void setOnlineTotal(OnlineTotal onlineTotal) {
        this.onlineTotal = onlineTotal;
    }

    public GiftMsg getGiftMsg() {
        return giftMsg;
    }

    public void setGiftMsg(GiftMsg giftMsg) {
        this.giftMsg = giftMsg;
    }

    public Exit getExit() {
        return exit;
    }

    public void setExit(Exit exit) {
        this.exit = exit;
    }

    public ShowLight getShowLight() {
        return showLight;
    }

    public void setShowLight(ShowLight showLight) {
        this.showLight = showLight;
    }

    public ShowGift getShowGift() {
        return showGift;
    }

    public void setShowGift(ShowGift showGift) {
        this.showGift = showGift;
    }

    public SystemMsg getSystemMsg() {
        return systemMsg;
    }

    public void setSystemMsg(SystemMsg systemMsg) {
        this.systemMsg = systemMsg;
    }

    public LightMsg getLightMsg() {
        return lightMsg;
    }

    public void setLightMsg(LightMsg lightMsg) {
        this.lightMsg = lightMsg;
    }

    public ShutupMsg getShutupMsg() {
        return shutupMsg;
    }

    public void setShutupMsg(ShutupMsg shutupMsg) {
        this.shutupMsg = shutupMsg;
    }

    public SuperClose getSuperClose() {
        return superClose;
    }

    public void setSuperClose(SuperClose superClose) {
        this.superClose = superClose;
    }

    public TipMsg getTipMsg() {
        return tipMsg;
    }

    public void setTipMsg(TipMsg tipMsg) {
        this.tipMsg = tipMsg;
    }

    public SwitchMode getSwitchMode() {
        return switchMode;
    }

    public void setSwitchMode(SwitchMode switchMode) {
        this.switchMode = switchMode;
    }

    public LivePay getLivePay() {
        return livePay;
    }

    public void setLivePay(LivePay livePay) {
        this.livePay = livePay;
    }

    /**
     * level and isVip are returned as stored, with no range check, so any int the caller set comes
     * back.
     */
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    /**
     * webMsg is stored independently of url and isH5, and setting it does not change either of
     * them.
     */
    public WebMsg getWebMsg() {
        return webMsg;
    }

    public void setWebMsg(WebMsg webMsg) {
        this.webMsg = webMsg;
    }

    /**
     * The output lists the user fields, avatar and the payload fields named in the string, in
     * declaration order, so a log line shows which payloads are non-null. nickname, gift_name,
     * url, room_id, noble, type, isH5, the link-mic, red-packet, background, host-leave, luck-gift
     * and audience fields are not part of it. SpannableStringBuilder values print as their plain
     * text.
     */
    @Override
    public String toString() {
        return "ChatBean{" +
                "userNick=" + userNick +
                ", sendChatMsg=" + sendChatMsg +
                ", userId=" + userId +
                ", level=" + level +
                ", isVip=" + isVip +
                ", avatar='" + avatar + '\'' +
                ", info=" + info +
                ", enterMsg=" + enterMsg +
                ", broadCast=" + broadCast +
                ", chatMsg=" + chatMsg +
                ", closeRoom=" + closeRoom +
                ", kickingMsg=" + kickingMsg +
                ", onlineTotal=" + onlineTotal +
                ", giftMsg=" + giftMsg +
                ", exit=" + exit +
                ", showLight=" + showLight +
                ", showGift=" + showGift +
                ", systemMsg=" + systemMsg +
                ", lightMsg=" + lightMsg +
                ", shutupMsg=" + shutupMsg +
                ", superClose=" + superClose +
                ", tipMsg=" + tipMsg +
                ", redMsg=" + redMsg +
                ", kickRoom=" + kickRoom +
                ", switchMode=" + switchMode +
                ", livePay=" + livePay +
                ", askPk=" + askPk +
                ", beginPk=" + beginPk +
                ", pking=" + pking +
                ", pkResult=" + pkResult +
                ", acing=" + acing +
                ", endPk=" + endPk +
                ", webMsg=" + webMsg +
                ", pkMsg=" + pkMsg +
                ", updatePkEnergy=" + updatePkEnergy +
                ", kicking=" + kicking +
                ", controlMsg=" + controlMsg +
                ", followMsg=" + followMsg +
                ", mhailiaoChangeTtileBeanMsg=" + mhailiaoChangeTtileBeanMsg +
                '}';
    }
}
