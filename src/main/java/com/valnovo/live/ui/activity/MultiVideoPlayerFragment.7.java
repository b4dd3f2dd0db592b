package com.valnovo.live.ui.activity;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.dialog.DialogHelp;
import com.valnovo.live.entity.response.FinishVideoMicMsg;
import com.valnovo.live.entity.response.RedPacketInfo;
import com.valnovo.live.entity.response.bean.EnterRoomBean;
import com.valnovo.live.entity.response.bean.NobleOpen;
import com.valnovo.live.entity.response.bean.Speak;
import com.valnovo.live.entity.response.socket.Acing;
import com.valnovo.live.entity.response.socket.BeginPk;
import com.valnovo.live.entity.response.socket.BuildLinkMicMsg;
import com.valnovo.live.entity.response.socket.DenyConnectMsg;
import com.valnovo.live.entity.response.socket.HailiaoBackgroundBean;
import com.valnovo.live.entity.response.socket.InviteLinkMicMsg;
import com.valnovo.live.entity.response.socket.LinkMicMsg;
import com.valnovo.live.entity.response.socket.LivePay;
import com.valnovo.live.entity.response.socket.PkResult;
import com.valnovo.live.entity.response.socket.Pking;
import com.valnovo.live.entity.response.socket.RefreshRedPacketMsg;
import com.valnovo.live.entity.response.socket.SwitchMode;
import com.valnovo.live.entity.response.socket.UpdatePkEnergy;
import com.valnovo.live.ui.hichat.adapter.VoiceRoomSeatAdapter;
import com.valnovo.live.ui.hichat.dialog.GameIntroductionDialog;
import com.valnovo.live.ui.hichat.model.EnterSeatBean;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoom;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDef;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDelegate;
import com.valnovo.live.ui.hichat.model.VoiceBean;
import com.valnovo.live.ui.live.activity.LiveProductsActivity;
import com.valnovo.live.utils.AppManager;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.L;
import com.valnovo.live.utils.TLog;
import com.valnovo.live.utils.Toasty;
import com.valnovo.live.view.CustomRelativeLayout;
import com.valnovo.live.websocket.ChatBean;
import com.valnovo.live.widget.LoadUrlImageView;
import com.star.baselibrary.util.LogUtils;
import com.tencent.liteav.demo.IEventBus;
import com.tencent.liteav.demo.videorecord.BeautyManage;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.rtmp.ITXLivePlayListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiVideoPlayerFragment extends ShowLiveFragmentBase implements ITXLivePlayListener, IEventBus, TRTCVoiceRoomDelegate, VoiceRoomSeatAdapter.OnItemClickListener {

    private boolean isPay;
    @BindView(R.id.iv_hi_chat_voice)
    ImageView ivHiChatVoice;
    @BindView(R.id.iv_bgLoading1)
    LoadUrlImageView ivBgLoading;
    @BindView(R.id.progress_group)
    View mProgressBar;
    String side01;
    String side02;
    private boolean isConnect;
    private int seatApply;
    protected List<TRTCVoiceRoomDef.UserInfo> seatChangeList;

    private int itemPos;
    protected TRTCVoiceRoom mTRTCVoiceRoom;
    private HashMap<String, TRTCVoiceRoomDef.UserInfo> allSeatUser;
    private int mConnectVoiceStatus;
    private String mSelfConnectMicId;
    private boolean isBeauty;
    private boolean isHasSeat;
    int times;

    private ArrayList<RefreshRedPacketMsg> mRedPacketInfoList;

    private List<BuildLinkMicMsg> mLinkMicMsgs;

    private VoiceRoomSeatAdapter mVoiceRoomSeatAdapter;

    private EnterRoomBean enterRoom;

    private boolean mIsTakingSeat;

    private AlertDialog msgDialog;

    private Runnable heartbeatTask;

    private MediaPlayer mMediaPlayer;
    @BindView(R.id.tv_hi_chat_lianmai_number)

    TextView tvLianMai;
    protected Map<String, Boolean> seatMuetMap;

    private String videoLinkId;

    private int selectMicIndex;


    @BindView(R.id.customLayout)
    CustomRelativeLayout customLayout;

    private V2TXLivePlayer mLivePlayer;

    private boolean isBeLive;

    private String roomType;

    private float currentPosition;

    private int progresswidth;

    private boolean isInvite;

    private int itemPosTemp;





    /**
     * Builds the handler that dispatches room, PK, link-mic and seat events by msg.what. Any code
     * not matched here goes to onHandle, and an exception thrown there is printed rather than
     * rethrown.
     */
    private void initHandler() throws Exception {

        // The no-argument Handler binds to the Looper of the calling thread, so this must run on
        // the main thread. Without a Looper on that thread the constructor throws.
        mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {

                super.handleMessage(msg);

                L.INSTANCE.e("---initHandler---handleMessage------>" + msg.what);

                // The open message dialog is dismissed and playback is stopped before the end
                // dialog is shown, so the end dialog is the only one left on screen.
                if (msg.what == 11) {//主播结束直播
                    AppManager.getInstance().finishActivity(LiveProductsActivity.class);
                    if (msgDialog != null && msgDialog.isShowing()) {
                        msgDialog.dismiss();
                    }
                    videoPlayerEnd();

                    showLiveEndDialog(roomId, "Consumer");
                } else if (msg.what == 12) {//后台关闭直播
                    final ChatBean chatBean = (ChatBean) msg.obj;

                    videoPlayerEnd();

                    DialogHelp.getMessageDialog(mthis, chatBean.getSuperClose().getData().getMsg(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            showLiveEndDialog(roomId, "Consumer");

                        }
                    }).setCancelable(false).show();

                } else if (msg.what == 7) {//踢人
                    ChatBean chatBean = (ChatBean) msg.obj;

                    onKick(chatBean);
                } else if (msg.what == 19) {//禁播
                    final ChatBean chatBean = (ChatBean) msg.obj;

                    String str = chatBean.getKickRoom().getData().getMsg();

                    videoPlayerEnd();

                    // The activity is closed only when the ban text appears in the message. For
                    // any other kick message playback stops but the screen stays open. The isEmpty
                    // check runs before contains.
                    if (!str.isEmpty() && str.contains(StringUtils.getString(R.string.has_banned))) {
                        getActivity().finish();
                    }


                } else if (msg.what == 20) {

                    SwitchMode switchMode = ((ChatBean) msg.obj).getSwitchMode();
                    onDealWithRoom(switchMode);

                } else if (msg.what == 21) {

                    LivePay livePay = ((ChatBean) msg.obj).getLivePay();
                    if (TextUtils.equals("0", livePay.getCode())) {
                        isPay = true;
                        // isBeLive stops a repeated success code from restarting a stream that is
                        // already playing.
                        if (!isBeLive) {
                            mLivePlayer.startLivePlay(publishUrl);
                            ivBgLoading.setVisibility(View.GONE);
                            isBeLive = true;
                        }
                    } else if (TextUtils.equals("1005", livePay.getCode())) {

                        isPay = false;

                        // Only room type "3" stops the heartbeat and leaves the screen on code
                        // 1005. The recharge dialog is requested for every 1005, whatever the room
                        // type.
                        if (roomType.equals("3")) {
                            if (mHandler != null) {
                                mHandler.removeCallbacks(heartbeatTask);
                            }
                            onLiveStop();
                            videoPlayerEnd();
                            getActivity().finish();
                            isBeLive = false;
                        }

                        showRechargeDialog("1");
                    } else if (TextUtils.equals("1008", livePay.getCode())) {


                        isPay = false;

                        // The dialog cannot be cancelled, so the user must either pay through the
                        // socket or leave the room.
                        DialogHelp.getConfirmDialog(mthis, livePay.getMsg(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                if (wsChatService != null) {
                                    wsChatService.payByLive(roomId, roomType, getUserID());
                                }
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                videoPlayerEnd();
                                getActivity().finish();
                            }
                        }).setCancelable(false).show();
                    } else {

                        isPay = false;
                        Toasty.info(mthis, livePay.getMsg()).show();

                    }


                } else if (msg.what == 23) {//开始PK

                    final BeginPk beginPk = ((ChatBean) msg.obj).getBeginPk();
                    pk_id = beginPk.getData().getPk_id();
                    pk_type = beginPk.getData().getPk_type();
                    activeInfo = beginPk.getData().getActive_info();

                    targetInfo = beginPk.getData().getTarget_info();

                    if (guardListBeans_active != null) {
                        // removeAll with the list itself clears it, so the active guard list is
                        // replaced, not appended to.
                        guardListBeans_active.removeAll(guardListBeans_active);
                    }
                    guardListBeans_active.addAll(activeInfo.getGuard_list());
                    if (targetInfo.getGuard_list().size() > 0) {
                        // The target guard list is stored in reverse order, for example [a, b, c]
                        // becomes [c, b, a]. When the target list is empty, the previous target
                        // guards are kept.
                        ArrayList guardListBeans = new ArrayList<>();

                        for (int i = targetInfo.getGuard_list().size() - 1; i >= 0; i--) {
                            guardListBeans.add(targetInfo.getGuard_list().get(i));
                        }

                        if (guardListBeans_target != null) {
                            guardListBeans_target.removeAll(guardListBeans_target);
                        }

                        guardListBeans_target.addAll(guardListBeans);

                    }

                    isPkstate = true;
                    startPK();
                } else if (msg.what == 24) {
                    // PK ticks are ignored until a PK id has been set by code 23. The time field
                    // must parse as an int.
                    if (!TextUtils.isEmpty(pk_id)) {
                        Pking pking = ((ChatBean) msg.obj).getPking();
                        String time = com.valnovo.live.utils.StringUtils.getTime(Integer.parseInt(pking.getData().getTime()));
                        if(tvTimetext==null)
                            return;
                        tvTimetext.setText("" + time);
                        ivTimeicon.setVisibility(View.VISIBLE);
                        if (hlRoomUserTargetList.getVisibility() == View.VISIBLE) {
                            llTimepanel.setVisibility(View.VISIBLE);
                        }

                        // At "8" a sound starts, and the completion listener restarts it, so it
                        // repeats until the "0" tick stops it.
                        if ("8".equals(pking.getData().getTime())) {
                            mMediaPlayer = MediaPlayer.create(mthis, R.raw.doudou);
                            mMediaPlayer.start();
                            mMediaPlayer.setOnCompletionListener((mp) -> {
                                TLog.log("MediaPlayer onCompletion:");
                                mMediaPlayer.start();
                            });
                            mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                                TLog.log("MediaPlayer setOnErrorListener:");
                                if (mMediaPlayer != null) {
                                    mMediaPlayer.reset();
                                    mMediaPlayer.release();
                                }
                                return false;
                            });
                        }
                        // The player is stopped, released and nulled at "0", so later ticks do not
                        // touch a released player.
                        if ("0".equals(pking.getData().getTime()) && mMediaPlayer != null) {
                            mMediaPlayer.stop();
                            mMediaPlayer.release();
                            mMediaPlayer = null;
                        }
                        if ("10".equals(pking.getData().getTime())) {
                            mCountDownIv.setVisibility(View.VISIBLE);
                            createCountdownThread();
                        }
                    }

                } else if (msg.what == 25) {
                    if (!TextUtils.isEmpty(pk_id)) {
                        PkResult pkResult = ((ChatBean) msg.obj).getPkResult();
                        if(activeInfo==null)
                            return;
                        ivVideo01Result.setVisibility(View.VISIBLE);
                        ivVideo02Result.setVisibility(View.VISIBLE);
                        // The 01 views always show the current anchor's side. "0" is a draw, "1"
                        // means the active side won and "-1" means the target side won. For
                        // example, with status "1" and the anchor as the active side, 01 shows
                        // victory.
                        if (pkResult.getData().getWin_status().equals("0")) {
                            ivVideo01Result.setImageResource(R.mipmap.icon_live_pk_draw);
                            ivVideo02Result.setImageResource(R.mipmap.icon_live_pk_draw);
                        } else if (pkResult.getData().getWin_status().equals("1")) {

                            if (anchorInfo.getUser_id().equals(activeInfo.getUser_id())) {
                                ivVideo01Result.setImageResource(R.mipmap.icon_live_pk_victory);
                                ivVideo02Result.setImageResource(R.mipmap.icon_live_pk_failure);
                            } else {
                                ivVideo01Result.setImageResource(R.mipmap.icon_live_pk_failure);
                                ivVideo02Result.setImageResource(R.mipmap.icon_live_pk_victory);
                            }


                        } else if (pkResult.getData().getWin_status().equals("-1")) {
                            if (!anchorInfo.getUser_id().equals(activeInfo.getUser_id())) {
                                ivVideo01Result.setImageResource(R.mipmap.icon_live_pk_victory);
                                ivVideo02Result.setImageResource(R.mipmap.icon_live_pk_failure);
                            } else {
                                ivVideo01Result.setImageResource(R.mipmap.icon_live_pk_failure);
                                ivVideo02Result.setImageResource(R.mipmap.icon_live_pk_victory);
                            }

                        }
                    }

                } else if(msg.what==26){

                    if (!TextUtils.isEmpty(pk_id)) {
                        Acing acing = ((ChatBean) msg.obj).getAcing();
                        tvTimetext.setText(acing.getData().getText() + com.valnovo.live.utils.StringUtils.getTime(Integer.parseInt(acing.getData().getTime())));
                        tvTimetext.setTextColor(getResources().getColor(R.color.main_blue));
                        ivTimeicon.setVisibility(View.GONE);
                        tvTimetext.setVisibility(View.VISIBLE);
                        llTimepanel.setVisibility(View.VISIBLE);

                    }
                }else if (msg.what == 27) {
                    if (!TextUtils.isEmpty(pk_id)) {
                        endPK();
                    }

                } else if (msg.what == 28) {

                    UpdatePkEnergy updatePkEnergy = ((ChatBean) msg.obj).getUpdatePkEnergy();
                    pkenergy = updatePkEnergy.getData();

                    // The energy value is the active side's share, from 0 to 1. The bar and labels
                    // are mirrored when the anchor is the target, so the left side always belongs
                    // to the anchor.
                    if (anchorInfo.getUser_id().equals(activeInfo.getUser_id())) {
                        idProgressbar01.setProgress((int) (pkenergy.getEnergy() * 100.0F));
                        // For example, with energy 0.3, a bar 600 px wide and an icon 40 px wide,
                        // an active anchor gives progress 30 and x = 180 - 20 = 160. A target
                        // anchor gives progress 70 and x = 420 - 20 = 400. The icon's half width
                        // uses integer division.
                        currentPosition = progresswidth * pkenergy.getEnergy() - ivProgressicon.getWidth() / 2;
                        ivProgressicon.setTranslationX(currentPosition);
                        tvPkProgressLeftside.setText(side01 + pkenergy.getActive_energy());
                        tvPkProgressRightside.setText(side02 + pkenergy.getTarget_energy());


                    } else {
                        idProgressbar01.setProgress(100 - (int) (pkenergy.getEnergy() * 100.0F));
                        currentPosition = progresswidth * (1.0F - pkenergy.getEnergy()) - ivProgressicon.getWidth() / 2;
                        ivProgressicon.setTranslationX(currentPosition);
                        tvPkProgressRightside.setText(side02 + pkenergy.getActive_energy());
                        tvPkProgressLeftside.setText(side01 + pkenergy.getTarget_energy());
                    }


                    if (updatePkEnergy.getData() != null) {
                        // The rank lists are swapped the same way as the bar, so activeRankList
                        // always receives the anchor side's ranking.
                        if (anchorInfo.getUser_id().equals(activeInfo.getUser_id())) {
                            if (updatePkEnergy.getData().getTarget_rank() != null)
                                targetRankList(updatePkEnergy.getData().getTarget_rank());
                            if (updatePkEnergy.getData().getActive_rank() != null)

                                activeRankList(updatePkEnergy.getData().getActive_rank());
                        } else {
                            if (updatePkEnergy.getData().getTarget_rank() != null)

                                activeRankList(updatePkEnergy.getData().getTarget_rank());
                            if (updatePkEnergy.getData().getActive_rank() != null)

                                targetRankList(updatePkEnergy.getData().getActive_rank());

                        }

                    }
                } else if (msg.what == 50) {//连麦 邀请连麦
                    final ChatBean chatBean = (ChatBean) msg.obj;

                    InviteLinkMicMsg linkMicMsg = chatBean.getLinkMicMsg();

                    if(linkMicMsg==null){
                        return;
                    }

                    InviteLinkMicMsg.InviteLinkMic inviteLinkMic = linkMicMsg.getData();

                    if(inviteLinkMic==null){
                        return;
                    }

                    LogUtils.wTag("邀请成功",inviteLinkMic.getContent());

                    // The tip dialog carries the link-mic id, so an accept or decline answers this
                    // particular invitation.
                    showNewTipDialog(anchorUid, roomId, inviteLinkMic.getLink_mic_data().getLink_mic_id());

                } else if (msg.what == 51) {
                    final ChatBean chatBean = (ChatBean) msg.obj;

                    DenyConnectMsg denyConnectMsg = chatBean.getDenyConnectMsg();

                    Toasty.info(mthis, denyConnectMsg.getData().getContent()).show();

                } else if (msg.what == 52) {
                    // mConnectVoiceStatus becomes 1 here and becomes 2 once this user's own link
                    // is built under code 53.
                    mConnectVoiceStatus = 1;
                } else if (msg.what == 53) {

                    final BuildLinkMicMsg buildLinkMicMsg = ((ChatBean) msg.obj).getBuildLinkMicMsg();

                    BuildLinkMicMsg.BuildLinkMic.LinkMicData linkMicData = buildLinkMicMsg.getData().getLink_mic_data();

                    // Every built link is recorded, whether or not it belongs to this user. This
                    // user pushes with user_push. Any other user is pulled with user_pull.
                    mLinkMicMsgs.add(buildLinkMicMsg);
                    if (TextUtils.equals(linkMicData.getUser_id(), MyApplication.getInstance().getUserId_2())) {
                        initLiveTencentPlay(linkMicData.getUser_push(), linkMicData.getLink_mic_id());
                        mConnectVoiceStatus = 2;
                        mSelfConnectMicId = linkMicData.getLink_mic_id();
                        L.INSTANCE.e("lajflasdfjalsdf");
                        lvDanmuView.setRoomId("");

                    } else {
                        connectMic(linkMicData.getUser_pull(), linkMicData.getAvatar(), linkMicData.getLink_mic_id());
                    }

                } else if (msg.what == 56) {
                    boolean isHas = false;
                    final ChatBean chatBean = (ChatBean) msg.obj;

                    RefreshRedPacketMsg bean = chatBean.getRedPacketMsg();

                    if (bean != null) {
                        RedPacketInfo redPacketInfo = bean.getData().getRedPacket_info();
                        // A share red packet already in the list, matched by equals, only has its
                        // share_result_amount updated. Packets of any other type are always
                        // appended, even if they repeat.
                        if (TextUtils.equals(redPacketInfo.getType(), "share")) {//分享红包

                            if (mRedPacketInfoList.size() > 0) {

                                for (int i = 0; i < mRedPacketInfoList.size(); i++) {

                                    RedPacketInfo redPacketInfo1 = mRedPacketInfoList.get(i).getData().getRedPacket_info();

                                    if (redPacketInfo1.equals(redPacketInfo)) {
                                        redPacketInfo1.setShare_result_amount(redPacketInfo.getShare_result_amount());
                                        isHas = true;
                                        break;
                                    }

                                }
                            }

                            if (!isHas) {
                                mRedPacketInfoList.add(bean);
                            }

                        } else {//非分享红包
                            mRedPacketInfoList.add(bean);
                        }

                    }

                }
                else if (msg.what == 1001) {
                    Log.d("hailiao", "handleMessage: 111001");
                    // Any other pending 1001 is removed, so the seat loading view is hidden once
                    // and the taking-seat state ends.
                    mHandler.removeMessages(1001);
                    mProgressBar.setVisibility(View.GONE);
                    mIsTakingSeat = false;
                }
                else if(msg.what==58){
                    Log.e("TTTT", "----onHandle----------->58");
                    HailiaoBackgroundBean mhailiaoBackgroundBean = ((ChatBean) msg.obj).getMhailiaoBackgroundBean();
                    Log.d("hailiao", "onHandle:-->21"+mhailiaoBackgroundBean.getData().getBackground_url());
                    GlideUtil.getInstance().loadLiveUrlNoDefaultImg(getContext(), mhailiaoBackgroundBean.getData().getBackground_url(), ivBgLoading, R.mipmap.image_placeholder_long_2);
                    L.INSTANCE.e("ivBgLoading");
                } else if(msg.what==60){//修改游戏规则
                    // The rules are stored on the entered room and pushed to the introduction
                    // dialog, so later openings show the new text.
                    enterRoom.getRoom().setContent((String)msg.obj);

                    GameIntroductionDialog.INSTANCE.updateContents(enterRoom.getRoom().getContent());

                } else if (msg.what == 61) {//进入座位 或者上麦
                    EnterSeatBean bean = (EnterSeatBean) msg.obj;

                    TRTCVoiceRoomDef.UserInfo userInfo = new TRTCVoiceRoomDef.UserInfo(bean.getUser_id(), bean.getNickname(), bean.getAvatar(), bean.getTotal_score(), bean.getGender(), true, false);

                    userInfo.setPosition(bean.getPosition());

                    // A user entering a seat starts unmuted in seatMuetMap. allSeatUser is keyed
                    // by user id, so re-entering replaces the old entry.
                    seatMuetMap.put(userInfo.getUserId(),false);
                    allSeatUser.put(bean.getUser_id(), userInfo);

                    if (bean != null && bean.getNoble() != null) {
                        userInfo.setNoble(bean.getNoble());
                    }
                    L.INSTANCE.e("allSeatUser.size():" + userInfo.userId);
                    L.INSTANCE.e("allSeatUser.size():" + getUserID());
                    // When the seated user is this user, TRTC login happens before enterSeat
                    // updates the seat list.
                    if (userInfo.userId.equals(getUserID())) {
                        isInvite = true;
                        L.INSTANCE.e("allSeatUser.size():");

                        loginTRTC();

                    }

                    enterSeat(userInfo.getPosition(), userInfo);

                    L.INSTANCE.e("allSeatUser.size():" + getUserID()+" --"+new Gson().toJson(userInfo));

                } else if (msg.what == 62) {//上麦申请
                    seatApply = (Integer) msg.obj;
                    L.INSTANCE.e("seatApply:" + seatApply);
                } else if (msg.what == 63) {//主播移除用户 或者用户删除用户

                    String userId = (String) msg.obj;

                    L.INSTANCE.e("leaveSeat:" + userId);

                    // When this user is removed, the local seat is left first. removeUser then
                    // runs for every removed user, including this one.
                    if(userId.equals(getUserID())){


                        L.INSTANCE.e(" 真正的离开 21799999999");

                        leaveSeat();


                    }

                    removeUser(userId);

                } else if (msg.what == 64) {//停止上麦

                    VoiceBean voiceBean = (VoiceBean) msg.obj;

                    // Flag 1 stops this user's microphone and flag 0 allows it, as with code 65.
                    muteMyMicphone(1, voiceBean.getUser_id());

                } else if (msg.what == 65) {//允许上麦

                    VoiceBean voiceBean = (VoiceBean) msg.obj;

                    muteMyMicphone(0, voiceBean.getUser_id());

                } else if (msg.what == 66) {//邀请上麦 指定麦位

                    TRTCVoiceRoomDef.UserInfo userInfo = (TRTCVoiceRoomDef.UserInfo) msg.obj;

                    L.INSTANCE.e("micId:" + userInfo.getVoice_link_mic_id());

                    invitePickSeat(userInfo.getVoice_link_mic_id(), userInfo.getContent());

                } else if (msg.what == 67) {//换麦

                    EnterSeatBean enterSeatBean = (EnterSeatBean) msg.obj;

                    int index = -1;

                    // The user is found by id in seatChangeList and given the new position. The
                    // entries at the new position and the old index are then swapped, so the list
                    // index matches the position.
                    for (int i = 0; i < seatChangeList.size(); i++) {

                        TRTCVoiceRoomDef.UserInfo userInfo = seatChangeList.get(i);

                        if (userInfo != null && userInfo.getUserId() != null && !TextUtils.isEmpty(userInfo.userId) && userInfo.getUserId().equals(enterSeatBean.getUser_id())) {

                            userInfo.setPosition(enterSeatBean.getPosition());
                            index = i;
                            break;

                        }
                    }


                    if (index != -1) {
                        tvLianMai.setTag(enterSeatBean.getPosition() + "");

                        L.INSTANCE.e("--------" + new Gson().toJson(seatChangeList));
                        // For example, a user at index 2 moving to position 5 swaps entries 2 and
                        // 5. The position must be a valid index of the list. If the user is not
                        // found, the list is unchanged and findNodel still runs.
                        Collections.swap(seatChangeList, enterSeatBean.getPosition(), index);
                        L.INSTANCE.e("--------" + new Gson().toJson(seatChangeList));


                    }


                    findNodel();

                } else if (msg.what == 68) {//开通贵族

                    NobleOpen noble = (NobleOpen) msg.obj;

                    noble.setRoomId(roomId);

                    if(noble.getUser_id().equals(getUserID())){
                        MyApplication.getInstance().setProperty("is_noble", "1");
                    }

                    lvOpenNobleiew.addTimes(noble);


                } else if (msg.what == 70) {//锁麦 解锁麦 异常下麦

                    // arg1 is the seat index and arg2 is the flag. Only flag 2 locks the seat, and
                    // any other value unlocks it.
                    int index = msg.arg1;
                    int flag = msg.arg2;
                    TRTCVoiceRoomDef.UserInfo userInfo = seatChangeList.get(index);

                    boolean islock = flag == 2 ? true : false;

                    userInfo.setClose(islock);

                    findNodel();

                } else if (msg.what == 72) {//允许对麦上人员说话

                    VoiceBean voiceBean = (VoiceBean) msg.obj;

                    // The seat index comes from itemPosTemp, the last stored position, not from
                    // the message. The same holds for code 71.
                    muteSeatByAnchor(itemPosTemp, false, voiceBean.getUser_id(), voiceBean.getHandle_user());

                } else if (msg.what == 71) {//禁止对麦上人员说话

                    VoiceBean voiceBean = (VoiceBean) msg.obj;

                    muteSeatByAnchor(itemPosTemp, true, voiceBean.getUser_id(), voiceBean.getHandle_user());

                } else if (msg.what == 73) {//闭麦

                    Speak userInfo = (Speak) msg.obj;

                    // The position from Speak must be a valid index of seatChangeList.
                    seatChangeList.get(userInfo.getPos()).setIsSpeak(userInfo.getStatus());

                    findNodel();

                } else if (msg.what == 75) {//清空麦上用户的分数


                    // Scores are cleared only for used seats, and only once the adapter exists.
                    if (mVoiceRoomSeatAdapter != null) {
                        for (TRTCVoiceRoomDef.UserInfo seatInfo : seatChangeList) {
                            if (seatInfo.isUsed()) {
                                seatInfo.setTotal_score("");
                            }
                        }
                        mVoiceRoomSeatAdapter.notifyDataSetChanged();
                    }

                } else if (msg.what == 100) {
                    L.INSTANCE.e("hailiaoonCallback:------->>>>>>>> "+changeSeatIndexToModelIndex(itemPos));
                    // Seat index is converted to the model index before entering. A -1 result
                    // leaves the seat and reposts 100 after one second, up to three times. Any
                    // other result, or a fourth -1, resets times to 0, so at most four attempts
                    // are made.
                    mTRTCVoiceRoom.enterSeat(changeSeatIndexToModelIndex(itemPos), (code, msgs) -> {
                        L.INSTANCE.e("hailiaoonCallback: " + code + msg);
                        isHasSeat=true;

                        // The seat is entered muted unless the voice button is selected.
                        if(!ivHiChatVoice.isSelected())
                        mTRTCVoiceRoom.muteLocalAudio(true);

                        if (code == -1&&times<3) {
                            times++;
                            mTRTCVoiceRoom.leaveSeat(null);
                            L.INSTANCE.e("----------loginTRTC------");
                            sendEmptyMessageDelayed(100, 1000L);
                        } else {
                            times=0;
                        }
                        // Any non-zero code hides the seat loading view. On success it stays until
                        // code 1001.
                        if (code != 0) {
                            showTakingSeatLoading(false);
                        }

                    });


                }else if (msg.what == 101) {

                    boolean isMute=(boolean) msg.obj;
                    mTRTCVoiceRoom.muteLocalAudio(isMute);

                }else if (msg.what == 78) {//房主退出

                    String isExit=((ChatBean) msg.obj).getHostLeaveMsg().getData().getIs_exit();

                    // Index 0 is the host's seat. Its mute and speak state are reset when the host
                    // leaves.
                    TRTCVoiceRoomDef.UserInfo seatInfo = seatChangeList.get(0);
                    seatInfo.setIs_exit(isExit);
                    seatInfo.setUserMute(false);
                    seatInfo.setSeatMute(false);
                    seatInfo.setIsSpeak("0");
                    mVoiceRoomSeatAdapter.notifyItemChanged(0);


                }
             else if (msg.what == 79||msg.what == 82) {

                    List<LinkMicMsg> linkMicMags = (List<LinkMicMsg>) msg.obj;

                    // An empty or null link-mic list is ignored.
                    if (CollectionUtils.isEmpty(linkMicMags)) {
                        return;
                    }

                    String selfUserId = getUserID();

                    // When this user is already pushing in the layout, or is not in the list, only
                    // the first link-mic user not yet in the layout is added. One user is added
                    // per message.
                    if (customLayout.isLinkMicWithUid(selfUserId) || !isContainSelf(linkMicMags)) {//在内部是推流状态或者在连麦列表中没有发现自己的连麦信息 不符合切流条件
                            for (LinkMicMsg linkMicMag : linkMicMags) {
                                if (!customLayout.isLinkMic(linkMicMag.getVideo_link_mic_id())) {//没有在布局中找到就添加一个
                                    customLayout.addPlayerUser(linkMicMag, enterRoom.getUser().getUsersig());
                                    break;
                                }
                            }

                    } else {
                        LinkMicMsg linkMicMsg = null;

                            for (LinkMicMsg linkMicMag : linkMicMags) {
                                if (TextUtils.equals(linkMicMag.getUser_id(), selfUserId)) {
                                    linkMicMsg = linkMicMag;
                                    break;
                                }
                            }

                        if (linkMicMsg == null) {
                            return;
                        }

                        // This user's entry takes the chosen mic index before it is added as a
                        // pusher.
                        linkMicMsg.setIndex(selectMicIndex);


                        // The player is switched to the room's TRTC stream with this user's id and
                        // usersig before the layout changes to TRTC and adds the local pusher.
                        // Scrolling stays off while connected.
                        mLivePlayer.switchStream("trtc://cloud.tencent.com/play/" + roomInfo.getStream() + "?sdkappid=" +MyApplication.getInstance().getSdkAppid() + "&userId=" + MyApplication.getInstance().getUserId_2() + "&usersig=" + enterRoom.getUser().getUsersig() + "&appscene=live");

                            customLayout.changeMicToTRTC(true,enterRoom.getUser().getUsersig());

                           customLayout.addPusherUser(linkMicMsg,isBeauty);
                           isScroll(false);//不允许滚动了
                            isConnect=true;
                            videoLinkId=linkMicMsg.getVideo_link_mic_id();


                    }

                } else if (msg.what == 80) {
                    EnterRoomBean.StarBean starBean = (EnterRoomBean.StarBean) msg.obj;
                    setStarState(starBean);

                }else if (msg.what == 81) {
                } else if(msg.what==83){

                    FinishVideoMicMsg finishVideoMicMsg = ((ChatBean) msg.obj).getFinishVideoMicMsg();

                    // The finished link is removed from the layout for every viewer. Only the user
                    // who owned the link tears down beauty, returns to rtc_pull and leaves TRTC
                    // mode in the layout.
                    customLayout.removeUser(""+finishVideoMicMsg.getData().getVideoLinkMicData().getVideoLinkMicId());

                    if(TextUtils.equals(getUserID(),""+finishVideoMicMsg.getData().getVideoLinkMicData().getUserId())){

                        BeautyManage.getInstance().onDestroy();
                        isScroll(true);//允许滚动
                        isConnect=false;
                        mLivePlayer.switchStream(rtc_pull);

                        customLayout.changeMicToTRTC(false,enterRoom.getUser().getUsersig());
                    }

                } else {
                    try {
                        onHandle(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };



    }




}
