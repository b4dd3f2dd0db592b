/*
 * Declares the callbacks through which chat-server events reach an implementer. Most take a
 * ChatBean; others take a typed bean, a list of LinkMicMsg, plain strings, ints or booleans. Every
 * method returns void. All but three are abstract, so an implementer must give a body for each of
 * the rest. The three default methods have empty bodies, so an implementer that leaves them out
 * ignores those calls.
 */
package com.valnovo.live.websocket.listener;

import com.valnovo.live.entity.response.bean.ClearTicketBean;
import com.valnovo.live.entity.response.bean.EnterRoomBean;
import com.valnovo.live.entity.response.bean.NobleOpen;
import com.valnovo.live.entity.response.bean.Speak;
import com.valnovo.live.entity.response.bean.SwitchScreenBean;
import com.valnovo.live.entity.response.socket.LinkMicMsg;
import com.valnovo.live.ui.hichat.model.EnterSeatBean;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDef;
import com.valnovo.live.ui.hichat.model.VoiceBean;
import com.valnovo.live.websocket.ChatBean;

import java.util.List;

public interface ChatServerInterface {
    void onTipMsg(ChatBean bean);

    void onSuperClose(ChatBean bean);

    void onChatMsg(ChatBean bean);

    void onEnterMsg(ChatBean bean);

    void onGiftMsg(ChatBean bean);

    void onExit(ChatBean bean);

    void onFollowMsg(ChatBean bean);

    void onLightMsg(ChatBean bean);

    void denyConnect(ChatBean bean);

    void onCloseRoom(ChatBean bean);

    void onSystemMsg(ChatBean bean);

    void onKickRoom(ChatBean bean);

    void finishLinkMic(ChatBean bean);

    void finishVideoMic(ChatBean bean);

    void isSpeak(Speak speak);

    void setControl(int control);

    void onAcing(ChatBean bean);

    void onShutupMsg(ChatBean bean);

    void onKicking(ChatBean bean);

    void onRedPacket(ChatBean bean);

    void onKickingMsg(ChatBean bean);

    void onAllAudience(ChatBean bean);

    void onLuckGiftMsg(ChatBean bean);
    void onLuckGiftLeftMsg(ChatBean bean);

    void onUpdatePkEnergy(ChatBean bean);

    void onConnected();

    void hailiaoChangeBackGround(ChatBean bean);

    void hailiaoLevelSeat(String level);

    void hailiaoChangeTitle(ChatBean bean);

    void hailiaoEnterSeat(EnterSeatBean bean);

    void switchScreen(SwitchScreenBean bean);

    void buildLinkMic(ChatBean bean);

    void cancleLinkMic(String uid);

    void replyLinkMic(ChatBean bean);

    void refreshReplyLinkmic(ChatBean bean);

    void refreshRedPacket(ChatBean bean);


    /**
     * This method and the next share the parameter type List<LinkMicMsg>, yet they are separate
     * abstract methods and both must be implemented.
     */
    void buildLinkMicMulti(List<LinkMicMsg> list);
    void buildLinkMicNew(List<LinkMicMsg> list);

    /**
     * Same parameter shape as the next method, two strings then a boolean, so arguments swapped
     * between the two calls still compile.
     */
    void openOrCloseLinkMicUserCamera(String uids, String uid, boolean bool);

    void openOrCloseLinkMicUserMicrophone(String uids, String uid, boolean bool);

    void updateRedPacketData(String content);

    /**
     * Overloaded with the next method; the compile-time argument type, TRTCVoiceRoomDef.UserInfo
     * or ChatBean, picks which one runs.
     */
    void inviteLinkMic(TRTCVoiceRoomDef.UserInfo data);

    void inviteLinkMic(ChatBean bean);

    void onSwitchMode(ChatBean bean);

    void onBroadCast(ChatBean bean);

    void setPositon(int status, int signal);

    void voiceOpenSpeak(VoiceBean bean);

    void voiceCloseSpeak(VoiceBean bean);

    void voiceOpenSpeakByAnchor(VoiceBean bean);

    void voiceCloseSpeakByAnchor(VoiceBean bean);

    void clearIncome(String totalGift);

    void pushGuardianNew(String content);

    void clearScore(ClearTicketBean clearTicketBean);

    void shopChangePrice(String hot_num);

    void openNobleMsg(NobleOpen bean);

    void onWebMsg(ChatBean bean);

    void onOnlineTotal(ChatBean bean);


    void voiceSwithPostion(EnterSeatBean bean);


    void onControlMsg(ChatBean bean);

    void onCuckooInfo(ChatBean bean);

    void onAskPk(ChatBean bean);

    void onPkMsg(ChatBean bean);

    void onPkResult(ChatBean bean);

    void onPking(ChatBean bean);

    void onEndPk(ChatBean bean);

    void onBeginPk(ChatBean bean);

    void onShowGift(ChatBean bean);

    void onShowLight(ChatBean bean);

    /**
     * Empty by default, so an implementer may leave it out and the call then has no effect.
     */
    default void anchorLinkMicStatusChange(int status) {}

    void anchorSetGoodsSellResult(String content);

    void anchorTopGoodsResult(String content);

    void anchorDeleteGoodsResult(String content);

    void anchorAddGoodsResult(String content);

    void anchorCancelExplainGoodsResult(String content);

    void anchorExplainGoodsResult(String content);
    void pushToUsersAnchorGoodsList(String content);

    void pushLottery(String content);


    void updateContentVoice(String content);


    void updateGiftRank(String content);


    /**
     * Default no-op that takes the nested EnterRoomBean.StarBean type instead of a ChatBean.
     */
    default void starStoneMsg(EnterRoomBean.StarBean bean) {}

    /**
     * Default no-op, so an implementer compiles without overriding it.
     */
    default void onHostLeaveMsg(ChatBean bean) {}

    void onLivePay(ChatBean chatBean);

}
