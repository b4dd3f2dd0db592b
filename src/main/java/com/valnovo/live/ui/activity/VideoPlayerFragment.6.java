package com.valnovo.live.ui.activity;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import cn.tillusory.sdk.TiSDKManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.dialog.DialogHelp;
import com.valnovo.live.entity.response.RedPacketInfo;
import com.valnovo.live.entity.response.bean.EnterRoomBean;
import com.valnovo.live.entity.response.bean.NobleOpen;
import com.valnovo.live.entity.response.bean.Speak;
import com.valnovo.live.entity.response.socket.Acing;
import com.valnovo.live.entity.response.socket.BeginPk;
import com.valnovo.live.entity.response.socket.BuildLinkMicMsg;
import com.valnovo.live.entity.response.socket.DenyConnectMsg;
import com.valnovo.live.entity.response.socket.FinishLinkMicMsg;
import com.valnovo.live.entity.response.socket.HailiaoBackgroundBean;
import com.valnovo.live.entity.response.socket.InviteLinkMicMsg;
import com.valnovo.live.entity.response.socket.LinkMicMsg;
import com.valnovo.live.entity.response.socket.LivePay;
import com.valnovo.live.entity.response.socket.PkResult;
import com.valnovo.live.entity.response.socket.Pking;
import com.valnovo.live.entity.response.socket.RefreshRedPacketMsg;
import com.valnovo.live.entity.response.socket.SwitchMode;
import com.valnovo.live.entity.response.socket.UpdatePkEnergy;
import com.valnovo.live.ui.fragment.dialog.EndConnectVoiceDialog;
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
import com.valnovo.live.websocket.ChatBean;
import com.valnovo.live.widget.LiveLinkView;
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

// Message handler of VideoPlayerFragment, which reacts to chat, live-stream, PK, seat and
// voice-room events, together with the fields it works with.
public class VideoPlayerFragment extends ShowLiveFragmentBase implements LiveLinkView.LiveLinkViewListener,
        ITXLivePlayListener, IEventBus, TRTCVoiceRoomDelegate, VoiceRoomSeatAdapter.OnItemClickListener {

    @BindView(R.id.tv_hi_chat_lianmai_number)
    TextView tvLianMai;

    @BindView(R.id.iv_bgLoading1)
    LoadUrlImageView ivBgLoading;

    @BindView(R.id.iv_hi_chat_voice)
    ImageView ivHiChatVoice;

    @BindView(R.id.liveLinkView)
    LiveLinkView liveLinkView;

    @BindView(R.id.progress_group)
    View mProgressBar;
    private boolean isPay;
    private float currentPosition;
    private int progresswidth;
    String side01;
    String side02;
    protected List<TRTCVoiceRoomDef.UserInfo> seatChangeList;
    private HashMap<String, TRTCVoiceRoomDef.UserInfo> allSeatUser;
    int times;
    private boolean isInvite;

    private boolean isHasSeat;
    private Runnable heartbeatTask;
    private EnterRoomBean enterRoom;
    protected TRTCVoiceRoom mTRTCVoiceRoom;
    private boolean isBeLive;
    private boolean isBeauty;
    private int mConnectVoiceStatus;
    private boolean mIsTakingSeat;
    private MediaPlayer mMediaPlayer;
    private String mSelfConnectMicId;
    private VoiceRoomSeatAdapter mVoiceRoomSeatAdapter;
    private AlertDialog msgDialog;
    protected Map<String, Boolean> seatMuetMap;
    private V2TXLivePlayer mLivePlayer;
    private String roomType;
    private int seatApply;
    private int itemPos;
    private ArrayList<RefreshRedPacketMsg> mRedPacketInfoList;
    private List<BuildLinkMicMsg> mLinkMicMsgs;
    private int itemPosTemp;

    /**
     * Routes every chat, PK, link-mic and voice-seat event by its msg.what code. Codes with no
     * branch here go to onHandle. Only that fallback is wrapped in a try/catch, so an exception in
     * any branch below leaves handleMessage.
     */
    private void initHandler() throws Exception {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                L.INSTANCE.e("---initHandler---handleMessage------>" + msg.what);
                if (msg.what == 11) {
                    // The product page and any open message dialog are closed before the
                    // end-of-live dialog is shown.
                    AppManager.getInstance().finishActivity(LiveProductsActivity.class);
                    if (msgDialog != null && msgDialog.isShowing()) {
                        msgDialog.dismiss();
                    }
                    videoPlayerEnd();
                    showLiveEndDialog(roomId, "Consumer");
                } else if (msg.what == 7) {//踢出房间
                    onKick((ChatBean) msg.obj);
                } else if (msg.what == 12) {//系统关闭
                    videoPlayerEnd();
                    DialogHelp.getMessageDialog(mthis, ((ChatBean) msg.obj).getSuperClose().getData().getMsg(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int witch) {
                            showLiveEndDialog(roomId, "Consumer");
                        }
                    }).setCancelable(false).show();
                } else if (msg.what == 19) {//踢出房间
                    String msg_string = ((ChatBean) msg.obj).getKickRoom().getData().getMsg();
                    videoPlayerEnd();
                    // Playback always stops. The activity is finished only when the kick text
                    // contains the banned string.
                    if (!msg_string.isEmpty() && msg_string.contains(StringUtils.getString(R.string.has_banned))) {
                        getActivity().finish();
                    }

                } else if (msg.what == 20) {//房间开关(房间改变)
                    SwitchMode switchMode = ((ChatBean) msg.obj).getSwitchMode();
                    onDealWithRoom(switchMode);

                } else if (msg.what == 21) {//扣费
                    LivePay livePay = ((ChatBean) msg.obj).getLivePay();
                    if (TextUtils.equals("0", livePay.getCode())) {//扣费成功
                        isPay = true;
                        // isBeLive keeps repeated payment confirmations from restarting a stream
                        // that is already playing.
                        if (!isBeLive) {
                            mLivePlayer.startLivePlay(publishUrl);
                            ivBgLoading.setVisibility(View.GONE);
                            isBeLive = true;
                        }
                    } else if (TextUtils.equals("1005", livePay.getCode())) {//余额不足
                        isPay = false;
                        // In room type "3", running out of balance stops the heartbeat and
                        // playback and finishes the activity. The recharge dialog is still
                        // requested afterwards.
                        if (roomType.equals("3"))
                        {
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
                        // The dialog cannot be cancelled. Confirming asks the server to charge
                        // again, and declining ends playback and closes the screen.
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

                } else if (msg.what == 23) {
                    BeginPk beginPk = ((ChatBean) msg.obj).getBeginPk();
                    pk_id = beginPk.getData().getPk_id();
                    pk_type = beginPk.getData().getPk_type();
                    activeInfo = beginPk.getData().getActive_info();
                    targetInfo = beginPk.getData().getTarget_info();
                    if (guardListBeans_active != null) {
                        guardListBeans_active.removeAll(guardListBeans_active);
                    }
                    guardListBeans_active.addAll(activeInfo.getGuard_list());

                    if (targetInfo.getGuard_list().size() > 0) {
                        List guardListBeans = new ArrayList<>();
                        // The target guard list is stored in reverse order. When the target's list
                        // is empty, the previous target guards stay in place. The active list is
                        // always replaced.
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

                    // PK timing, result, acing and end events are ignored until a BeginPk (23) has
                    // set pk_id.
                    if (TextUtils.isEmpty(pk_id)) {
                        return;
                    }
                    Pking pking = ((ChatBean) msg.obj).getPking();
                    // A non-numeric time makes parseInt throw before the view checks below run.
                    String time = com.valnovo.live.utils.StringUtils.getTime(Integer.parseInt(pking.getData().getTime()) + 0);
                    if (tvTimetext == null) {
                        return;
                    }
                    tvTimetext.setText(time + "");
                    ivTimeicon.setVisibility(View.VISIBLE);
                    // The time panel is shown only while the red/blue rank list is visible.
                    if (hlRoomUserTargetList.getVisibility() == View.VISIBLE) {//判断红蓝列表是否显示中
                        llTimepanel.setVisibility(View.VISIBLE);
                    }
                    // The times are compared as exact strings, so "08" would not match. At "8" the
                    // sound starts, and the completion listener restarts it, so it loops until
                    // time "0" stops and releases it.
                    if ("8".equals(pking.getData().getTime())) {
                        mMediaPlayer = MediaPlayer.create(mthis, R.raw.doudou);
                        mMediaPlayer.start();
                        // 设置播放结束监听
                        mMediaPlayer.setOnCompletionListener(mp -> {
                            TLog.log("MediaPlayer onCompletion:");
                            mMediaPlayer.start();
                        });

                        // 设置播放错误监听
                        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                            TLog.log("MediaPlayer setOnErrorListener:");
                            if (mMediaPlayer != null) {
                                mMediaPlayer.reset();
                                mMediaPlayer.release();
                            }
                            return false;
                        });
                    }
                    if ("0".equals(pking.getData().getTime()) && mMediaPlayer != null) {
                        mMediaPlayer.stop();
                        mMediaPlayer.release();
                        mMediaPlayer = null;
                    }
                    // At "10" the countdown overlay is shown and its countdown thread is started.
                    if ("10".equals(pking.getData().getTime())) {
                        mCountDownIv.setVisibility(View.VISIBLE);
                        createCountdownThread();
                    }

                } else if (msg.what == 25) {
                    if (TextUtils.isEmpty(pk_id)) {
                        return;
                    }
                    PkResult pkResult = ((ChatBean) msg.obj).getPkResult();
                    if (activeInfo == null) {
                        return;
                    }
                    ivVideo01Result.setVisibility(View.VISIBLE);
                    ivVideo02Result.setVisibility(View.VISIBLE);
                    if (pkResult.getData().getWin_status().equals("0")) {//平局
                        ivVideo01Result.setImageResource(R.mipmap.icon_live_pk_draw);
                        ivVideo02Result.setImageResource(R.mipmap.icon_live_pk_draw);
                    } else if (pkResult.getData().getWin_status().equals("1")) {//胜利
                        // win_status is read from the active side's view, while video01 always
                        // shows the watched anchor. So "1" marks video01 the winner only when the
                        // watched anchor is the active side.
                        if (anchorInfo.getUser_id().equals(activeInfo.getUser_id())) {//主播A获得胜利
                            ivVideo01Result.setImageResource(R.mipmap.icon_live_pk_victory);
                            ivVideo02Result.setImageResource(R.mipmap.icon_live_pk_failure);
                        } else {//主播B获得胜利
                            ivVideo01Result.setImageResource(R.mipmap.icon_live_pk_failure);
                            ivVideo02Result.setImageResource(R.mipmap.icon_live_pk_victory);
                        }
                    } else if (pkResult.getData().getWin_status().equals("-1")) {//失败
                        if (anchorInfo.getUser_id().equals(activeInfo.getUser_id())) {//主播A获得失败
                            ivVideo01Result.setImageResource(R.mipmap.icon_live_pk_failure);
                            ivVideo02Result.setImageResource(R.mipmap.icon_live_pk_victory);
                        } else {//主播B获得失败
                            ivVideo01Result.setImageResource(R.mipmap.icon_live_pk_victory);
                            ivVideo02Result.setImageResource(R.mipmap.icon_live_pk_failure);
                        }
                    }

                } else if (msg.what == 26) {
                    if (TextUtils.isEmpty(pk_id)) {
                        return;
                    }
                    Acing acing = ((ChatBean) msg.obj).getAcing();
                    tvTimetext.setText(acing.getData().getText() + com.valnovo.live.utils.StringUtils.getTime(Integer.parseInt(acing.getData().getTime()) + 0));
                    tvTimetext.setTextColor(getResources().getColor(R.color.main_blue));
                    ivTimeicon.setVisibility(View.GONE);
                    tvTimetext.setVisibility(View.VISIBLE);
                    llTimepanel.setVisibility(View.VISIBLE);

                } else if (msg.what == 27) {
                    if (TextUtils.isEmpty(pk_id)) {
                        return;
                    }
                    endPK();
                } else if (msg.what == 28) {
                    UpdatePkEnergy updatePkEnergy = ((ChatBean) msg.obj).getUpdatePkEnergy();
                    pkenergy = updatePkEnergy.getData();

                    // When the watched anchor started the PK (the active side), active energy goes
                    // on the left. Otherwise the sides swap so the watched anchor stays on the
                    // left. The rank lists below swap the same way.
                    if (anchorInfo.getUser_id().equals(activeInfo.getUser_id())) {

                        idProgressbar01.setProgress((int) (pkenergy.getEnergy() * 100));
                        // Energy is used as a 0..1 share of the bar. Example: progresswidth 600,
                        // energy 0.25, icon width 40 gives progress 25 and an icon offset of 600 *
                        // 0.25 - 20 = 130. Half the icon width uses integer division, so a 41 px
                        // icon also subtracts 20.
                        currentPosition = progresswidth * pkenergy.getEnergy() - ivProgressicon.getWidth() / 2;
                        ivProgressicon.setTranslationX(currentPosition);//设置图标的坐标
                        tvPkProgressLeftside.setText(side01 + pkenergy.getActive_energy());
                        tvPkProgressRightside.setText(side02 + pkenergy.getTarget_energy());

                    } else {

                        // This is the mirror of the branch above. With the same numbers the bar
                        // shows 100 - 25 = 75 and the icon sits at 600 * 0.75 - 20 = 430.
                        idProgressbar01.setProgress(100 - (int) (pkenergy.getEnergy() * 100));
                        currentPosition = progresswidth * (1 - pkenergy.getEnergy()) - ivProgressicon.getWidth() / 2;
                        ivProgressicon.setTranslationX(currentPosition);//设置图标的坐标
                        tvPkProgressRightside.setText(side02 + pkenergy.getActive_energy());
                        tvPkProgressLeftside.setText(side01 + pkenergy.getTarget_energy());
                    }
                    if (updatePkEnergy.getData() != null) {
                        if (anchorInfo.getUser_id().equals(activeInfo.getUser_id())) {
                            if (updatePkEnergy.getData().getTarget_rank() != null) {

                                targetRankList(updatePkEnergy.getData().getTarget_rank());
                            }
                            if (updatePkEnergy.getData().getActive_rank() != null) {

                                activeRankList(updatePkEnergy.getData().getActive_rank());
                            }
                        } else {
                            if (updatePkEnergy.getData().getTarget_rank() != null) {
                                activeRankList(updatePkEnergy.getData().getTarget_rank());
                            }
                            if (updatePkEnergy.getData().getActive_rank() != null) {
                                targetRankList(updatePkEnergy.getData().getActive_rank());
                            }
                        }

                    }
                } else if (msg.what == 50) {
                    InviteLinkMicMsg linkMicMsg = ((ChatBean) msg.obj).getLinkMicMsg();
                    if (linkMicMsg == null) {
                        return;
                    }
                    InviteLinkMicMsg.InviteLinkMic data = linkMicMsg.getData();
                    if (data == null) {
                        return;
                    }
                    LogUtils.wTag(StringUtils.getString(R.string.invitation_successful), data.getContent());
                    showNewTipDialog(anchorUid, roomId, data.getLink_mic_data().getLink_mic_id());
                } else if (msg.what == 51) {//连麦被拒绝

                    DenyConnectMsg denyConnectMsg = ((ChatBean) msg.obj).getDenyConnectMsg();
                    Toasty.info(mthis, denyConnectMsg.getData().getContent()).show();
                } else if (msg.what == 52) {//连麦开始
                    mConnectVoiceStatus = 1;
                } else if (msg.what == 53) {
                    BuildLinkMicMsg buildLinkMicMsg = ((ChatBean) msg.obj).getBuildLinkMicMsg();
                    BuildLinkMicMsg.BuildLinkMic.LinkMicData link_mic_data = buildLinkMicMsg.getData().getLink_mic_data();
                    mLinkMicMsgs.add(buildLinkMicMsg);
                    // Only the current user's own link-mic starts local pushing. Other users are
                    // added as pull streams. mLinkMicMsgs keeps every build message either way.
                    if (TextUtils.equals(link_mic_data.getUser_id(), MyApplication.getInstance().getUserId_2())) {//自己
                        initLiveTencentPlay(link_mic_data.getUser_push(), link_mic_data.getLink_mic_id());
                        // mConnectVoiceStatus is 1 after a link-mic start (52), 2 while this user
                        // is pushing, and back to 0 when their own link-mic ends (54).
                        mConnectVoiceStatus = 2;
                        mSelfConnectMicId = link_mic_data.getLink_mic_id();
                        L.INSTANCE.e("lajflasdfjalsdf");
                        lvDanmuView.setRoomId("");
                    } else {//别人
                        connectMic(link_mic_data.getUser_pull(), link_mic_data.getAvatar(), link_mic_data.getLink_mic_id());
                    }
                } else if (msg.what == 54) {
                    Log.e("关闭连麦===", "=========");
                    FinishLinkMicMsg.FinishLinkMic data = ((ChatBean) msg.obj).getFinishLinkMicMsg().getData();
                    liveLinkView.removeUser(data.getLink_mic_data().getLink_mic_id());
                    // Beauty processing, list scrolling and the connect status are reset only when
                    // the finished link-mic is this user's. The anchor stream is re-selected for
                    // every finish.
                    if (TextUtils.equals(getUserID(), data.getLink_mic_data().getUser_id())) {//自己的
                        BeautyManage.getInstance().onDestroy();
                        isScroll(true);
                        mConnectVoiceStatus = 0;

                        EndConnectVoiceDialog dialog = new EndConnectVoiceDialog();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("FinishLinkMicMsg", data);
                        dialog.setArguments(bundle);
                        //保证一次只弹出一个dialog
                        if (dialog.isAdded() || dialog.isShowing()) {
                            dialog.dismiss();
                        } else {
                            dialog.show(getChildFragmentManager(), EndConnectVoiceDialog.class.getSimpleName(), true);
                        }
                    }
                    switchAnchorPlayUrl();
                } else if (msg.what == 56) {
                    RefreshRedPacketMsg redPacketMsg = ((ChatBean) msg.obj).getRedPacketMsg();

                    if (redPacketMsg != null) {
                        RedPacketInfo redPacket_info = redPacketMsg.getData().getRedPacket_info();
                        if (TextUtils.equals(redPacket_info.getType(), "share")) {
                            boolean isContainTheData = false;
                            // "share" red packets are matched with equals, and a match only
                            // updates the stored amount. Packets of any other type are always
                            // appended, so repeats are kept.
                            if (mRedPacketInfoList.size() > 0) {

                                for (int i = 0; i < mRedPacketInfoList.size(); i++) {

                                    RedPacketInfo mRedPacketInfo = mRedPacketInfoList.get(i).getData().getRedPacket_info();
                                    if (mRedPacketInfo.equals(redPacket_info)) {//找到该袋红包
                                        mRedPacketInfo.setShare_result_amount(redPacket_info.getShare_result_amount());
                                        isContainTheData = true;
                                        break;
                                    }
                                }
                            }
                            if (!isContainTheData) {
                                mRedPacketInfoList.add(redPacketMsg);
                            }

                        } else {

                            mRedPacketInfoList.add(redPacketMsg);
                        }
                    }
                } else if (msg.what == 1001) {
                    Log.d("hailiao", "handleMessage: 111001");
                    // Removing pending 1001 messages stops a second queued copy from firing after
                    // the loading view has already been cleared.
                    mHandler.removeMessages(1001);
                    mProgressBar.setVisibility(View.GONE);
                    mIsTakingSeat = false;
                } else if (msg.what == 58) {
                    Log.e("TTTT", "----onHandle----------->58");
                    //背景变更
                    HailiaoBackgroundBean mhailiaoBackgroundBean = ((ChatBean) msg.obj).getMhailiaoBackgroundBean();
                    Log.d("hailiao", "onHandle:-->21" + mhailiaoBackgroundBean.getData().getBackground_url());
                    GlideUtil.getInstance().loadLiveUrlNoDefaultImg(getContext(), mhailiaoBackgroundBean.getData().getBackground_url(), ivBgLoading, R.mipmap.image_placeholder_long_2);
                    L.INSTANCE.e("ivBgLoading");
                } else if (msg.what == 60) {
                    //游戏介绍变更
                    enterRoom.getRoom().setContent((String) msg.obj);
                    GameIntroductionDialog.INSTANCE.updateContents(enterRoom.getRoom().getContent());
                } else if (msg.what == 61) {
                    EnterSeatBean obj = (EnterSeatBean) msg.obj;
                    TRTCVoiceRoomDef.UserInfo userInfo = new TRTCVoiceRoomDef.UserInfo(obj.getUser_id(), obj.getNickname(), obj.getAvatar(),
                            obj.getTotal_score(), obj.getGender(), true, false);
                    userInfo.setPosition(obj.getPosition());
                    // A newly seated user starts unmuted. allSeatUser is keyed by user id, so a
                    // repeat entry replaces the earlier one.
                    seatMuetMap.put(userInfo.getUserId(), false);
                    allSeatUser.put(obj.getUser_id(), userInfo);
                    if (obj != null) {
                        if (obj.getNoble() != null) {
                            userInfo.setNoble(obj.getNoble());
                        }
                    }
                    L.INSTANCE.e("allSeatUser.size():" + userInfo.getUserId());
                    L.INSTANCE.e("allSeatUser.size():" + getUserID());
                    // When the seated user is the current user, the TRTC login runs before the
                    // seat is filled in.
                    if (userInfo.getUserId().equals(getUserID())) {//进房
                        isInvite = true;
                        L.INSTANCE.e("allSeatUser.size():");

                        loginTRTC();

                    }
                    enterSeat(userInfo.getPosition(), userInfo);
                    L.INSTANCE.e("allSeatUser.size():" + getUserID() + " --" + new Gson().toJson(userInfo));
                } else if (msg.what == 62) {
                    seatApply = (int) msg.obj;
                    L.INSTANCE.e("seatApply:" + seatApply);
                } else if (msg.what == 63) {

                    String obj = (String) msg.obj;
                    L.INSTANCE.e("leaveSeat:" + obj);
                    // Only the current user leaving triggers leaveSeat. The seat entry is removed
                    // for any user.
                    if (obj.equals(getUserID())) {
                        L.INSTANCE.e(" 真正的离开 2179" + "9999999");
                        leaveSeat();
                    }
                    removeUser(obj);
                } else if (msg.what == 64) {
                    VoiceBean obj = (VoiceBean) msg.obj;
                    // Code 64 passes 1 and code 65 passes 0 for the same user.
                    muteMyMicphone(1, obj.getUser_id());
                } else if (msg.what == 65) {
                    VoiceBean obj = (VoiceBean) msg.obj;
                    muteMyMicphone(0, obj.getUser_id());

                } else if (msg.what == 66) {
                    TRTCVoiceRoomDef.UserInfo obj = (TRTCVoiceRoomDef.UserInfo) msg.obj;
                    L.INSTANCE.e("micId:" + obj.getVoice_link_mic_id());
                    invitePickSeat(obj.getVoice_link_mic_id(), obj.getContent());
                } else if (msg.what == 67) {
                    EnterSeatBean obj = (EnterSeatBean) msg.obj;
                    int index = -1;
                    for (int i = 0; i < seatChangeList.size(); i++) {
                        TRTCVoiceRoomDef.UserInfo mEnterSeatBean = seatChangeList.get(i);
                        // Empty seats and seats without a user id are skipped.
                        if (mEnterSeatBean != null && mEnterSeatBean.getUserId() != null && !TextUtils.isEmpty(mEnterSeatBean.userId) && mEnterSeatBean.getUserId().equals(obj.getUser_id())) {
                            index = i;
                            mEnterSeatBean.setPosition(obj.getPosition());
                            break;
                        }
                    }
                    if (index != -1) {
                        // The new position is kept as a string in the view's tag.
                        tvLianMai.setTag("" + obj.getPosition());
                        L.INSTANCE.e("--------" + new Gson().toJson(seatChangeList));
                        // The moved user trades places with whoever held the target slot. Example:
                        // found at index 2, moving to position 5, entries 2 and 5 swap. The
                        // position must be within seatChangeList.
                        Collections.swap(seatChangeList, obj.getPosition(), index);
                        L.INSTANCE.e("--------" + new Gson().toJson(seatChangeList));
                    }
                    findNodel();
                } else if (msg.what == 68) {

                    NobleOpen obj = (NobleOpen) msg.obj;
                    obj.setRoomId(roomId);
                    if (obj.getUser_id().equals(getUserID())) {
                        MyApplication.getInstance().setProperty("is_noble", "1");
                    }
                    lvOpenNobleiew.addTimes(obj);
                } else if (msg.what == 70) {
                    int temp = msg.arg1;
                    int status = msg.arg2;
                    // arg1 is the index into seatChangeList. A status of 2 closes the seat, and
                    // any other value reopens it.
                    seatChangeList.get(temp).setClose(status == 2);
                    findNodel();

                } else if (msg.what == 72) {
                    VoiceBean obj = (VoiceBean) msg.obj;
                    // Both seat mute events act on itemPosTemp, not on a position carried by the
                    // message. 72 clears the mute and 71 sets it.
                    muteSeatByAnchor(itemPosTemp, false, obj.getUser_id(), obj.getHandle_user());
                } else if (msg.what == 71) {
                    VoiceBean obj = (VoiceBean) msg.obj;
                    muteSeatByAnchor(itemPosTemp, true, obj.getUser_id(), obj.getHandle_user());
                } else if (msg.what == 73) {
                    Speak obj = (Speak) msg.obj;
                    seatChangeList.get(obj.getPos()).setIsSpeak(obj.getStatus());
                    findNodel();
                } else if (msg.what == 75) {
                    if (mVoiceRoomSeatAdapter != null) {
                        for (TRTCVoiceRoomDef.UserInfo userInfo : seatChangeList) {
                            // Scores are cleared only on occupied seats, then the whole grid
                            // redraws.
                            if (userInfo.isUsed()) {
                                userInfo.setTotal_score("");
                            }
                        }
                        mVoiceRoomSeatAdapter.notifyDataSetChanged();
                    }
                } else if (msg.what == 100) {
                    L.INSTANCE.e("hailiaoonCallback:------->>>>>>>> " + changeSeatIndexToModelIndex(itemPos));
                    // The 1-based seat index from the click is converted to the model index before
                    // entering the seat. The callback runs for every result, and each call resets
                    // isHasSeat and the local mute state.
                    mTRTCVoiceRoom.enterSeat(changeSeatIndexToModelIndex(itemPos), (code, msgs) -> {
                        L.INSTANCE.e("hailiaoonCallback: " + code + msg);
                        isHasSeat = true;

                        // The microphone stays muted after taking a seat unless the voice button
                        // is already selected.
                        if (!ivHiChatVoice.isSelected()) {
                            mTRTCVoiceRoom.muteLocalAudio(true);
                        }

                        // retry taking the seat up to three times
                        if (code == -1 && times < 3) {
                            times += 1;
                            mTRTCVoiceRoom.leaveSeat(null);
                            L.INSTANCE.e("----------loginTRTC------");
                            sendEmptyMessageDelayed(100, 1000);
                        } else {
                            times = 0;
                        }

                        // The seat loading view is hidden on every non-zero result, including a -1
                        // that has just scheduled a retry.
                        if (code != 0) {
                            showTakingSeatLoading(false);
                        }
                    });
                } else if (msg.what == 101) {
                    boolean open = (boolean) msg.obj;
                    mTRTCVoiceRoom.muteLocalAudio(open);
                } else if (msg.what == 78) {//房主退出房间的消息
                    ChatBean chatBean = (ChatBean) msg.obj;
                    String isExit = chatBean.getHostLeaveMsg().getData().getIs_exit();
                    // Index 0 of seatChangeList is the host seat. The host leaving clears its mute
                    // and speaking state.
                    TRTCVoiceRoomDef.UserInfo userInfo = seatChangeList.get(0);
                    userInfo.setIs_exit(isExit);

                    userInfo.setUserMute(false);
                    userInfo.setSeatMute(false);
                    userInfo.setIsSpeak("0");
                    mVoiceRoomSeatAdapter.notifyItemChanged(0);

                } else if (msg.what == 79) {
                    List<LinkMicMsg> linkMicMsgs = (List<LinkMicMsg>) msg.obj;
                    if (CollectionUtils.isEmpty(linkMicMsgs)) {
                        return;
                    }

                    //是否是自己连马
                    String selfUid = getUserID();
                    // If the current user appears in the list and is not linked yet, only their
                    // pusher view is added. Otherwise the first link-mic not already shown is
                    // added as a player. Each message adds at most one view.
                    if (!liveLinkView.isLinkMicWithUid(selfUid) && isContainSelf(linkMicMsgs)) {
                        for (LinkMicMsg linkMicMsg : linkMicMsgs) {
                            if (TextUtils.equals(linkMicMsg.getUser_id(), selfUid)) {

                                // Beauty processing is started before the pusher view is added so
                                // it is ready for the local preview.
                                if (isBeauty) {
                                    //开启美颜
                                    BeautyManage.getInstance().addContentView(getContext(), true);
                                    TiSDKManager.getInstance().setTrackerHandlerEnabled(true);

                                }

                                liveLinkView.addPusherUser(linkMicMsg, isBeauty);
                                isScroll(false);
                                break;

                            }
                        }
                    } else {
                        for (LinkMicMsg linkMicMsg : linkMicMsgs) {
                            if (!liveLinkView.isLinkMic(linkMicMsg.getLink_mic_id())) {
                                liveLinkView.addPlayerUser(linkMicMsg);
                                break;
                            }
                        }
                    }
                    switchAnchorPlayUrl();

                } else if (msg.what == 80) {

                    setStarState((EnterRoomBean.StarBean) msg.obj);

                } else if (msg.what == 81) {
                    // A value of 1 shows the add button, and any other value hides it.
                    liveLinkView.setShowAdd(((int) msg.obj) == 1);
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
