package com.valnovo.live.ui.activity;
import android.animation.AnimatorSet;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.dialog.DetailConnectVoiceDialog;
import com.valnovo.live.dialog.DialogHelp;
import com.valnovo.live.entity.response.RedPacketInfo;
import com.valnovo.live.entity.response.bean.Speak;
import com.valnovo.live.entity.response.socket.Acing;
import com.valnovo.live.entity.response.socket.BeginPk;
import com.valnovo.live.entity.response.socket.BuildLinkMicMsg;
import com.valnovo.live.entity.response.socket.DenyConnectMsg;
import com.valnovo.live.entity.response.socket.FinishLinkMicMsg;
import com.valnovo.live.entity.response.socket.LinkMicMsg;
import com.valnovo.live.entity.response.socket.PkResult;
import com.valnovo.live.entity.response.socket.Pking;
import com.valnovo.live.entity.response.socket.RefreshRedPacketMsg;
import com.valnovo.live.entity.response.socket.RefreshReplyLinkmicMsg;
import com.valnovo.live.entity.response.socket.SwitchMode;
import com.valnovo.live.entity.response.socket.UpdatePkEnergy;
import com.valnovo.live.event.InviteEvent;
import com.valnovo.live.ui.adapter.LivePopBeautyListAdapter;
import com.valnovo.live.ui.fragment.dialog.BeautyDialogFragment;
import com.valnovo.live.ui.fragment.dialog.PkInviteDialogFragment;
import com.valnovo.live.ui.hichat.adapter.VoiceRoomSeatAdapter;
import com.valnovo.live.ui.hichat.dialog.GameIntroductionDialog;
import com.valnovo.live.ui.hichat.model.EnterSeatBean;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDef;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDelegate;
import com.valnovo.live.ui.hichat.model.VoiceBean;
import com.valnovo.live.ui.hichat.widget.SelectMemberView;
import com.valnovo.live.utils.L;
import com.valnovo.live.utils.TLog;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.websocket.ChatBean;
import com.valnovo.live.widget.LiveLinkView;
import com.lzy.okserver.task.XExecutor;
import com.star.baselibrary.util.LogUtils;
import com.tencent.rtmp.ITXLivePushListener;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class StartLiveActivity extends ShowLiveActivityBase implements
        LiveLinkView.LiveLinkViewListener,
        ITXLivePushListener, BeautyDialogFragment.OnBeautyParamsChangeListener,
        LivePopBeautyListAdapter.onPopClickListener, XExecutor.OnAllTaskEndListener,
        TRTCVoiceRoomDelegate ,VoiceRoomSeatAdapter.OnItemClickListener, SelectMemberView.onSelectedCallback {
    /**
     * User id to muted flag; a user starts as false on taking a seat.
     */
    protected Map<String, Boolean> seatMuetMap;
    private List<TRTCVoiceRoomDef.UserInfo> seatChangeList = new ArrayList<>();

    @BindView(R.id.liveLinkView)
    LiveLinkView liveLinkView;
    PkResult pkResult;
    protected VoiceRoomSeatAdapter mVoiceRoomSeatAdapter;
    private DetailConnectVoiceDialog mDetailConnectVoiceDialog;
    private HashMap<String, TRTCVoiceRoomDef.UserInfo> allSeatUser = new HashMap<>();
    private ArrayList<RefreshRedPacketMsg> mRedPacketInfoList = new ArrayList<>();

    @BindView(R.id.mTakeSeatInvitationMap)
    TextView TakeSeatInvitationMap;
    private float currentPosition;
    AnimatorSet mBreathAnimatorSet;
    @BindView(R.id.iv_apply_connect)
    CircleImageView mIvApplyConnect;
    @BindView(R.id.iv_apply_connect_no)
    ImageView mIvApplyConnectNo;
    @BindView(R.id.l_connect_user_info)
    LinearLayoutCompat mLConnectUserInfo;
    private RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData mLinkMicData;
    MediaPlayer mMediaPlayer;
    /**
     * Keys and values are both the applicant's user id; the map size is the applicant count shown
     * on screen.
     */
    private Map<String, String> mTakeSeatInvitationMap;
    @BindView(R.id.tv_apply_connect_voice)
    TextView mTvApplyConnectVoice;
    /**
     * Stays 0 until the bar width is measured. Until then, energy updates place the icon at minus
     * half its width.
     */
    private int progresswidth = 0;
    String side01 = "";
    String side02 = "";
    /**
     * Passed as the seat position in every mute call below.
     */
    private int itemPosTemp = 1;
    /**
     * -1 means no invitation position is pending.
     */
    int mInvitePosition = -1;


    // Dispatches live-room socket messages: PK flow, link-mic, red packets and voice-room seats
    private void initHandler() {
        // This handler runs on the looper of the thread that calls initHandler. Any what value not
        // matched here is passed on to onHandle.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                L.INSTANCE.e("hailiaomsg.what: " + msg.what);
                if (msg.what == 11) {
                    videoPlayerEnd();
                } else if (msg.what == 12) {
                    //封禁踢出
                    videoPlayerEnd();
                    // The dialog cannot be cancelled, so the end-of-live dialog is reached only
                    // through its button.
                    DialogHelp.getMessageDialog(StartLiveActivity.this, ((ChatBean) msg.obj).getSuperClose().getData().getMsg(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            showLiveEndDialog(roomId, "anchor");
                        }
                    }).setCancelable(false).show();
                } else if (msg.what == 20) {
                    //切换模式消息
                    SwitchMode switchMode = ((ChatBean) msg.obj).getSwitchMode();
                    TLog.error("====SwitchMode==>" + switchMode.toString());

                    MyToast.INSTANCE.show(StartLiveActivity.this, switchMode.getMsg());
                    // Both updates require code "0". A type_val of "0" clears the password flag
                    // and one longer than two characters sets it. Any other one- or two-character
                    // value leaves it unchanged.
                    if (switchMode.getData().getType_val().equals("0") && switchMode.getCode().equals("0")) {
                        MyApplication.getInstance().setProperty("hailiao_havepassword", "0");
                    }
                    if (switchMode.getData().getType_val().length() > 2 && switchMode.getCode().equals("0")) {
                        MyApplication.getInstance().setProperty("hailiao_havepassword", "1");
                    }

                } else if (msg.what == 22) {
                    if (pkInviteDialogFragment == null) {
                        pkInviteDialogFragment = new PkInviteDialogFragment();
                    }
                    // A new PK invitation is dropped while an invitation dialog is already
                    // showing.
                    if (!pkInviteDialogFragment.isShowing()) {
                        showinvitPKDialog(((ChatBean) msg.obj).getAskPk());
                    }

                } else if (msg.what == 23) {
                    //开始对战
                    if (setPK_secDialogFragment != null) {
                        setPK_secDialogFragment.dismiss();
                    }
                    if (setPKDialogFragment != null) {
                        setPKDialogFragment.dismiss();
                    }
                    if (pkInviteDialogFragment != null) {
                        pkInviteDialogFragment.dismiss();
                    }

                    BeginPk beginPk = ((ChatBean) msg.obj).getBeginPk();
                    pk_id = beginPk.getData().getPk_id();

                    activeInfo = beginPk.getData().getActive_info();//对战人1
                    targetInfo = beginPk.getData().getTarget_info();//对战人2

                    if (guardListBeans_active != null) {
                        guardListBeans_active.removeAll(guardListBeans_active);
                    }
                    guardListBeans_active.addAll(activeInfo.getGuard_list());

                    if (targetInfo.getGuard_list().size() > 0) {
                        ArrayList guardListBean1 = new ArrayList<>();
                        // The target guards are copied in reverse order. When the target list is
                        // empty, guardListBeans_target keeps its previous contents.
                        for (int i = targetInfo.getGuard_list().size() - 1; i >= 0; i--) {
                            guardListBean1.add(targetInfo.getGuard_list().get(i));
                        }
                        if (guardListBeans_target != null) {
                            guardListBeans_target.removeAll(guardListBeans_target);
                        }
                        guardListBeans_target.addAll(guardListBean1);
                    }

                    isPkstate = true;
                    startAnimationpk(StringUtils.getString(R.string.match_match_successfully_start_pk));
                } else if (msg.what == 24) {

                    // Ticks that arrive after the PK has ended only hide the timer panel.
                    if (!isPkstate) {//PK已结束时隐藏计时面板
                        llTimepanel.setVisibility(View.GONE);
                        return;
                    }
                    Pking pking = ((ChatBean) msg.obj).getPking();
                    // The time text is parsed with Integer.parseInt, so a non-numeric value throws
                    // NumberFormatException.
                    String time_d = com.valnovo.live.utils.StringUtils.getTime(Integer.parseInt(pking.getData().getTime()));
                    tvTimetext.setText("" + time_d);
                    ivTimeicon.setVisibility(View.VISIBLE);
                    if (ivTimeicon.getVisibility() != View.VISIBLE) {
                        ivTimeicon.setVisibility(View.VISIBLE);
                    }


                    // The countdown sound starts only on the exact tick text "10". The completion
                    // listener restarts it, so it keeps looping until a "0" tick or message 26
                    // releases it.
                    if ("10".equals(pking.getData().getTime())) {//倒计时
                        mCountDownIv.setVisibility(View.VISIBLE);
                        createCountdownThread();
                        mMediaPlayer = MediaPlayer.create(StartLiveActivity.this, R.raw.doudou);
                        mMediaPlayer.start();
                        mMediaPlayer.setOnCompletionListener(mp -> {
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
                    if ("0".equals(pking.getData().getTime())) {//倒计时结束
                        if (mMediaPlayer != null) {
                            mMediaPlayer.stop();
                            mMediaPlayer.release();
                            mMediaPlayer = null;
                        }
                    }

                } else if (msg.what == 25) {

                    //对战结果
                    pkResult = ((ChatBean) msg.obj).getPkResult();
                    // The result is still stored, but nothing is shown if no PK began in this
                    // session.
                    if (activeInfo == null) return;


                    ivVideo01Result.setVisibility(View.VISIBLE);
                    ivVideo02Result.setVisibility(View.VISIBLE);

                    if (pkResult.getData().getWin_status().equals("0")) {//平局
                        ivVideo01Result.setImageResource(R.mipmap.icon_live_pk_draw);
                        ivVideo02Result.setImageResource(R.mipmap.icon_live_pk_draw);
                    } else if (pkResult.getData().getWin_status().equals("1")) {//赢
                        // win_status is read from the active side's point of view, and ivVideo01
                        // is always the current user's side. An active user who wins gets victory
                        // on the left; anyone else gets it on the right.
                        if (getUserID().equals(activeInfo.getUser_id())) {
                            ivVideo01Result.setImageResource(R.mipmap.icon_live_pk_victory);
                            ivVideo02Result.setImageResource(R.mipmap.icon_live_pk_failure);
                        } else {
                            ivVideo01Result.setImageResource(R.mipmap.icon_live_pk_failure);
                            ivVideo02Result.setImageResource(R.mipmap.icon_live_pk_victory);
                        }
                    } else if (pkResult.getData().getWin_status().equals("-1")) {//输

                        // "-1" is the mirror of "1". Any other status leaves both result images
                        // visible, showing whatever they held before.
                        if (!getUserID().equals(activeInfo.getUser_id())) {
                            ivVideo01Result.setImageResource(R.mipmap.icon_live_pk_victory);
                            ivVideo02Result.setImageResource(R.mipmap.icon_live_pk_failure);
                        } else {
                            ivVideo01Result.setImageResource(R.mipmap.icon_live_pk_failure);
                            ivVideo02Result.setImageResource(R.mipmap.icon_live_pk_victory);
                        }
                    }

                } else if (msg.what == 26) {
                    Acing acing = ((ChatBean) msg.obj).getAcing();
                    // The Acing text is shown with the remaining time, and the countdown sound is
                    // released.
                    tvTimetext.setText(acing.getData().getText() + com.valnovo.live.utils.StringUtils.getTime(Integer.parseInt(acing.getData().getTime())));
                    tvTimetext.setTextColor(getResources().getColor(R.color.main_blue));
                    ivTimeicon.setVisibility(View.GONE);
                    if (mMediaPlayer != null) {
                        mMediaPlayer.stop();
                        mMediaPlayer.release();
                        mMediaPlayer = null;
                    }
                } else if (msg.what == 27) {
                    //隐藏对战
                    endPK();

                } else if (msg.what == 28) {
                    UpdatePkEnergy updatePkEnergy = ((ChatBean) msg.obj).getUpdatePkEnergy();
                    pkenergy = updatePkEnergy.getData();
                    if (getUserID().equals(activeInfo.getUser_id())) {
                        // Energy is a fraction scaled to a percentage: 0.4 becomes progress 40.
                        idProgressbar01.setProgress((int) (pkenergy.getEnergy() * 100));
                        // The icon is centred on the split between the two sides: bar width times
                        // energy, minus half the icon width (integer division). Example: width
                        // 600, energy 0.4, icon 40 wide gives 240 - 20 = 220.
                        currentPosition = progresswidth * pkenergy.getEnergy() - ivProgressicon.getWidth() / 2;
                        ivProgressicon.setTranslationX(currentPosition);
                        tvPkProgressLeftside.setText(side01 + pkenergy.getActive_energy());
                        tvPkProgressRightside.setText(side02 + pkenergy.getTarget_energy());
                    } else {
                        // For a viewer who is not the active side, the bar is mirrored so their
                        // own side stays on the left. Energy 0.4 gives progress 100 - 40 = 60 and
                        // icon position 600 * 0.6 - 20 = 340, and the two energy labels swap
                        // sides.
                        idProgressbar01.setProgress(100 - (int) (pkenergy.getEnergy() * 100));
                        currentPosition = progresswidth * (1 - pkenergy.getEnergy()) - ivProgressicon.getWidth() / 2;
                        ivProgressicon.setTranslationX(currentPosition);
                        tvPkProgressRightside.setText(side02 + pkenergy.getActive_energy());
                        tvPkProgressLeftside.setText(side01 + pkenergy.getTarget_energy());
                    }

                    if (updatePkEnergy.getData() != null) {
                        if (getUserID().equals(activeInfo.getUser_id())) {
                            if (updatePkEnergy.getData().getTarget_rank() != null) {
                                targetRankList(updatePkEnergy.getData().getTarget_rank());
                            }
                            if (updatePkEnergy.getData().getActive_rank() != null) {
                                activeRankList(updatePkEnergy.getData().getActive_rank());
                            }
                        } else {
                            // The rank lists are swapped in the same way, so the left list always
                            // belongs to the current user's side.
                            if (updatePkEnergy.getData().getTarget_rank() != null) {
                                activeRankList(updatePkEnergy.getData().getTarget_rank());
                            }
                            if (updatePkEnergy.getData().getActive_rank() != null) {
                                targetRankList(updatePkEnergy.getData().getActive_rank());
                            }
                        }
                    }

                } else if (msg.what == 50) {
                    // nothing to do for this message
                } else if (msg.what == 51) {

                    DenyConnectMsg denyConnectMsg = ((ChatBean) msg.obj).getDenyConnectMsg();
                    MyToast.INSTANCE.show(StartLiveActivity.this, denyConnectMsg.getData().getContent());
                } else if (msg.what == 52) {
                    // The pending invite position is consumed once and then reset to -1.
                    EventBus.getDefault().post(new InviteEvent(mInvitePosition));
                    mInvitePosition = -1;
                } else if (msg.what == 53) {
                    // The breathing animation on the apply button is stopped before the link-mic
                    // stream is connected.
                    if (mBreathAnimatorSet != null && mBreathAnimatorSet.isStarted()) {
                        mBreathAnimatorSet.end();
                        mBreathAnimatorSet.cancel();
                    }
                    //推流地址
                    BuildLinkMicMsg.BuildLinkMic.LinkMicData link_mic_data = ((ChatBean) msg.obj).getBuildLinkMicMsg().getData().getLink_mic_data();
                    connectMic(link_mic_data.getUser_pull(), link_mic_data.getAvatar(), link_mic_data.getLink_mic_id());
                } else if (msg.what == 54) {
                    FinishLinkMicMsg.FinishLinkMic data = ((ChatBean) msg.obj).getFinishLinkMicMsg().getData();
                    LogUtils.wTag("结束连麦", data.getContent());
                    liveLinkView.removeUser(data.getLink_mic_data().getLink_mic_id());

                } else if (msg.what == 55) {
                    RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData link_mic_data = ((ChatBean) msg.obj).getRefreshReplyLinkmicMsg().getData().getLink_mic_data();
                    mLinkMicData = link_mic_data;
                    final List<RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData.UserAvatar> data = link_mic_data.getData();
                    // The first applicant's avatar and the total count are shown. A null or empty
                    // list switches to the waiting state.
                    if (data != null && data.size() > 0) {
                        mTvApplyConnectVoice.setText(link_mic_data.getReply_total() + StringUtils.getString(R.string.person_apply));
                        Glide.with(StartLiveActivity.this).load(data.get(0).getAvatar()).apply(RequestOptions.centerCropTransform().placeholder(R.mipmap.ic_launcher)).into(mIvApplyConnect);
                        mIvApplyConnect.setVisibility(View.VISIBLE);
                        mIvApplyConnectNo.setVisibility(View.GONE);
                        playAnim(mLConnectUserInfo);
                    } else {
                        mTvApplyConnectVoice.setText(StringUtils.getString(R.string.waiting_application));
                        mIvApplyConnectNo.setVisibility(View.VISIBLE);
                        mIvApplyConnect.setVisibility(View.GONE);
                    }
                    if (mDetailConnectVoiceDialog != null) {
                        mDetailConnectVoiceDialog.refreshManagerTitle(link_mic_data);
                    }
                } else if (msg.what == 56) {
                    RefreshRedPacketMsg redPacketMsg = ((ChatBean) msg.obj).getRedPacketMsg();

                    if (redPacketMsg != null) {
                        RedPacketInfo redPacket_info = redPacketMsg.getData().getRedPacket_info();
                        // For "share" packets, every stored packet with the same red_id gets its
                        // share amount updated instead of a new entry being added. The loop does
                        // not stop at the first match. Other packet types are always appended,
                        // even repeats.
                        if (TextUtils.equals(redPacket_info.getType(), "share")) {
                            boolean share = false;
                            RedPacketInfo mlateshare_info;
                            if (mRedPacketInfoList.size() > 0) {
                                LogUtils.wTag("share", "" + mRedPacketInfoList.size());
                                for (int i = 0; i < mRedPacketInfoList.size(); i++) {
                                    mlateshare_info = mRedPacketInfoList.get(i).getData().getRedPacket_info();
                                    String red_id = mlateshare_info.getRed_id();
                                    LogUtils.wTag("share", "" + red_id);
                                    if (red_id.equals(redPacket_info.getRed_id())) {
                                        mlateshare_info.setShare_result_amount(redPacket_info.getShare_result_amount());
                                        share = true;
                                    }
                                }

                            }
                            if (!share) {
                                mRedPacketInfoList.add(redPacketMsg);
                                LogUtils.wTag("share", "false");
                            }


                        } else {
                            mRedPacketInfoList.add(redPacketMsg);
                        }


                    }


                } else if (msg.what == 59) {

                } else if (msg.what == 60) {
                    roomBean.setContent((String) msg.obj);
                    //更新公告
                    GameIntroductionDialog.INSTANCE.updateContents(roomBean.getContent());
                } else if (msg.what == 61) {
                    //有人上麦
                    EnterSeatBean obj = (EnterSeatBean) msg.obj;
                    TRTCVoiceRoomDef.UserInfo userInfo = new TRTCVoiceRoomDef.UserInfo(obj.getUser_id(), obj.getNickname(), obj.getAvatar(), obj.getTotal_score(), obj.getGender(), true, false);
                    if (obj != null && obj.getNoble() != null) {
                        userInfo.setNoble(obj.getNoble());
                    }
                    // A user taking a seat starts unmuted, and any earlier entry for the same user
                    // id is replaced.
                    seatMuetMap.put(userInfo.getUserId(), false);
                    allSeatUser.put(obj.getUser_id(), userInfo);
                    enterSeat(obj.getPosition(), userInfo);
                } else if (msg.what == 62) {
                    //上麦模式
                    seatApply = (int) msg.obj;
                    L.INSTANCE.e("seatApply:" + seatApply);
                    // seatApply is stored as text so it can be read back as a property.
                    MyApplication.getInstance().setProperty("auto_invitation", String.valueOf(seatApply));

                } else if (msg.what == 63) {
                    //有人下麦
                    String user_id = (String) msg.obj;
                    removeUser(user_id);
                } else if (msg.what == 64) {
                    //有人静音
                    VoiceBean obj = (VoiceBean) msg.obj;
                    if (obj.getUser_id().equals(getUserID())) {
                        muteMyMicphone(1);
                    } else {
                        muteSeatByAnchor(itemPosTemp, false, obj.getUser_id());
                    }
                } else if (msg.what == 65) {
                    //有人取消静音
                    VoiceBean obj = (VoiceBean) msg.obj;

                    if (obj.getUser_id().equals(getUserID())) {
                        muteMyMicphone(0);
                    } else {
                        muteSeatByAnchor(itemPosTemp, true, obj.getUser_id());

                    }
                } else if (msg.what == 66) {
                    //上麦申请
                    TRTCVoiceRoomDef.UserInfo userInfo = (TRTCVoiceRoomDef.UserInfo) msg.obj;
                    L.INSTANCE.e("invite" + userInfo);
                    L.INSTANCE.e("seatApply:" + seatApply);
                    //直接上麦
                    if (seatApply == 0) {
                        wsChatService.allowLic(roomId, userInfo.getVoice_link_mic_id(), userInfo.userId, getUserID());
                    } else {//不是直接上麦
                        mTakeSeatInvitationMap.put(userInfo.getUserId(), userInfo.getUserId());
                        TakeSeatInvitationMap.setText(mTakeSeatInvitationMap.size() + StringUtils.getString(R.string.person_apply));
                    }

                } else if (msg.what == 67) {
                    //上麦位置反转
                    EnterSeatBean obj = (EnterSeatBean) msg.obj;
                    // The user's current index in seatChangeList is found and swapped with the
                    // target position. If the user is not listed, the order is unchanged but the
                    // seats are still redrawn. A target position outside the list makes
                    // Collections.swap throw IndexOutOfBoundsException.
                    int position = -1;
                    for (int i = 0; i < seatChangeList.size(); i++) {
                        TRTCVoiceRoomDef.UserInfo info = seatChangeList.get(i);
                        if (null != info && info.getUserId() != null && !TextUtils.isEmpty(info.userId)) {
                            String user_id = info.getUserId();
                            if (user_id.equals(obj.getUser_id())) {
                                position = i;
                                break;
                            }
                        }
                    }
                    if (position != -1) {
                        L.INSTANCE.e("--------" + new Gson().toJson(seatChangeList));
                        Collections.swap(seatChangeList, obj.getPosition(), position);
                        L.INSTANCE.e("--------" + new Gson().toJson(seatChangeList));
                    }
                    findNodel();
                } else if (msg.what == 71) {
//                   全员静音
                    VoiceBean obj = (VoiceBean) msg.obj;
                    muteSeatByAnchor(itemPosTemp, true, obj.getUser_id());
                } else if (msg.what == 72) {
//                   取消全员静音
                    VoiceBean obj = (VoiceBean) msg.obj;
                    muteSeatByAnchor(itemPosTemp, false, obj.getUser_id());
                } else if (msg.what == 70) {
//                   麦位开关
                    int position = msg.arg1;
                    int status = msg.arg2;
                    // arg1 indexes seatChangeList directly. An arg2 of 2 closes the seat and any
                    // other value opens it.
                    seatChangeList.get(position).setClose(status == 2 ? true : false);

                    findNodel();
                } else if (msg.what == 73) {
                    //麦位说话
                    Speak speak = (Speak) msg.obj;
                    L.INSTANCE.e("status:" + seatChangeList.get(speak.getPos()).isSpeak + "   speak.status:" + speak.getStatus());
                    // The seat is looked up by speak.getPos() with no bounds check, so the
                    // position must exist in seatChangeList.
                    seatChangeList.get(speak.getPos()).setIsSpeak(speak.getStatus());
                    findNodel();
                } else if (msg.what == 74) {
                    String name = (String) msg.obj;
                    // Removing an id that is not pending leaves the count unchanged; the label is
                    // still refreshed.
                    mTakeSeatInvitationMap.remove(name);
                    TakeSeatInvitationMap.setText(mTakeSeatInvitationMap.size() + StringUtils.getString(R.string.person_apply));
                } else if (msg.what == 75) {
                    if (mVoiceRoomSeatAdapter != null) {
                        // Scores are cleared only on occupied seats. Nothing happens if the seat
                        // adapter has not been created.
                        for (TRTCVoiceRoomDef.UserInfo info : seatChangeList) {
                            if (info.isUsed()) {
                                info.setTotal_score("");
                            }
                        }
                        mVoiceRoomSeatAdapter.notifyDataSetChanged();
                    }
                } else if (msg.what == 79) {
                    //收到连麦信息，只添加第一个尚未连麦的用户
                    List<LinkMicMsg> mList = (List<LinkMicMsg>) msg.obj;
                    // Only the first user who is not already linked is added per message. The
                    // return leaves handleMessage at once.
                    for (LinkMicMsg user : mList) {
                        if (!liveLinkView.isLinkMic(user.getLink_mic_id())) {
                            liveLinkView.addPlayerUser(user);
                            return;
                        }
                    }
                } else if (msg.what == 81) {
                    // A value of 1 shows the add button; anything else hides it.
                    liveLinkView.setShowAdd((int) msg.obj == 1 ? true : false);
                } else {
                    onHandle(msg);
                }
            }
        };
    }


}
