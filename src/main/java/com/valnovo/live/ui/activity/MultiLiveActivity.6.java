package com.valnovo.live.ui.activity;
import android.animation.AnimatorSet;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.dialog.DialogHelp;
import com.valnovo.live.dialog.MultiLiveRequestDialog;
import com.valnovo.live.entity.response.FinishVideoMicMsg;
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
import com.valnovo.live.view.CustomRelativeLayout;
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

public class MultiLiveActivity extends ShowLiveActivityBase implements
         LiveLinkView.LiveLinkViewListener,
        ITXLivePushListener,
        BeautyDialogFragment.OnBeautyParamsChangeListener,
        LivePopBeautyListAdapter.onPopClickListener,
        XExecutor.OnAllTaskEndListener, TRTCVoiceRoomDelegate, VoiceRoomSeatAdapter.OnItemClickListener ,  SelectMemberView.onSelectedCallback  {


    @BindView(R.id.mTakeSeatInvitationMap)
    TextView TakeSeatInvitationMap;

    @BindView(R.id.customLayout)
    CustomRelativeLayout customLayout;
    private float currentPosition;
    AnimatorSet mBreathAnimatorSet;
    private MultiLiveRequestDialog mDetailConnectVoiceDialog;


    @BindView(R.id.iv_apply_connect)
    CircleImageView mIvApplyConnect;

    @BindView(R.id.tv_apply_connect_voice)
    TextView mTvApplyConnectVoice;

    MediaPlayer mMediaPlayer;
    PkResult pkResult;

    /**
     * Maps user id to whether that seat is muted.
     */
    protected Map<String, Boolean> seatMuetMap;
    /**
     * 邀请上麦数据
     */
    private Map<String, String> mTakeSeatInvitationMap;

    protected VoiceRoomSeatAdapter mVoiceRoomSeatAdapter;

    /**
     * The index is the seat position, used by the swap, arg1 and Speak.getPos.
     */
    private List<TRTCVoiceRoomDef.UserInfo> seatChangeList = new ArrayList();
    private HashMap<String, TRTCVoiceRoomDef.UserInfo> allSeatUser = new HashMap<>();


    @BindView(R.id.tv_mic_dot)
    TextView tvMicDot;

    private RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData mLinkMicData;

    /**
     * Width in pixels used to place the progress icon. While it is 0, the icon only shifts by half
     * its own width.
     */
    private int progresswidth = 0;
    String side01 = "";
    String side02 = "";
    private ArrayList<RefreshRedPacketMsg> mRedPacketInfoList = new ArrayList<>();
    /**
     * -1 means no pending invite position.
     */
    int mInvitePosition = -1;

    //初始化消息处理
    private void initHandler() {
        // This Handler is bound to the looper of the thread that creates it. Every branch touches
        // views, so initHandler must run on the main thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                L.INSTANCE.e("hailiaomsg.what: "+msg.what);

                if (msg.what == 11) {
                    videoPlayerEnd();


                } else if (msg.what == 12) {
                    //高级管理 超管关闭直播间
                    videoPlayerEnd();


                    DialogHelp.getMessageDialog(MultiLiveActivity.this, ((ChatBean) msg.obj).getSuperClose().getData().getMsg(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            showLiveEndDialog(roomId, "anchor");
                        }
                    }).setCancelable(false).show();

                } else if (msg.what == 20) {
                    //切换直播间模式返回
                    SwitchMode switchMode = ((ChatBean) msg.obj).getSwitchMode();

                    TLog.error("====SwitchMode==>" + switchMode.toString());
                    MyToast.INSTANCE.show(MultiLiveActivity.this, switchMode.getMsg());
                    // The password flag is stored only when code is "0". A type_val of "0" clears
                    // it, and one longer than two characters sets it. A one or two character value
                    // other than "0" leaves the flag unchanged.
                    if (switchMode.getData().getType_val().equals("0") && switchMode.getCode().equals("0"))
                        MyApplication.getInstance().setProperty("hailiao_havepassword", "0");

                    if (switchMode.getData().getType_val().length() > 2 && switchMode.getCode().equals("0"))
                        MyApplication.getInstance().setProperty("hailiao_havepassword", "1");

                } else if (msg.what == 22) {
                    //收到了pk邀请
                    if (pkInviteDialogFragment == null ) {
                        pkInviteDialogFragment = new PkInviteDialogFragment();
                    }

                    // A new PK invite is dropped while the invite dialog is already showing.
                    if (!pkInviteDialogFragment.isShowing())
                        showinvitPKDialog(((ChatBean) msg.obj).getAskPk());

                } else if (msg.what == 23) {
                    //同意了pk邀请，pk开始
                    if(setPK_secDialogFragment != null)
                        setPK_secDialogFragment.dismiss();
                    if(setPKDialogFragment != null)
                        setPKDialogFragment.dismiss();
                    if(pkInviteDialogFragment != null)
                        pkInviteDialogFragment.dismiss();


                    // The PK id and both sides are stored before the animation starts, because
                    // later energy, result and rank messages read them.
                    BeginPk beginPk = ((ChatBean) msg.obj).getBeginPk();
                    pk_id = beginPk.getData().getPk_id();
                    activeInfo = beginPk.getData().getActive_info();
                    targetInfo = beginPk.getData().getTarget_info();

                    if(guardListBeans_active != null)
                        guardListBeans_active.removeAll(guardListBeans_active);
                    guardListBeans_active.addAll(activeInfo.getGuard_list());

                    // The target guard list is stored in reverse order, so [a, b, c] becomes [c,
                    // b, a]. An empty incoming list keeps the previous target guards instead of
                    // clearing them.
                    if(targetInfo.getGuard_list().size()>0) {
                        List temp = new ArrayList<>();
                        for (int i = targetInfo.getGuard_list().size() - 1; i >= 0; i--) {
                            temp.add(targetInfo.getGuard_list().get(i));
                        }
                        if(guardListBeans_target != null)
                            guardListBeans_target.removeAll(guardListBeans_target);
                        guardListBeans_target.addAll(temp);
                    }

                    isPkstate = true;

                    startAnimationpk(StringUtils.getString(R.string.match_match_successfully_start_pk));



                } else if (msg.what == 24) {
                    // PK ticks that arrive outside a PK only hide the timer panel.
                    if (!isPkstate) {
                        llTimepanel.setVisibility(View.GONE);
                        return;
                    }
                    Pking pking = ((ChatBean) msg.obj).getPking();
                    // The time field must be an integer string, or parseInt throws
                    // NumberFormatException and stops the handler.
                    String time = com.valnovo.live.utils.StringUtils.getTime(Integer.parseInt(pking.getData().getTime()));
                    tvTimetext.setText("" + time);

                    ivTimeicon.setVisibility(View.VISIBLE);
                    if ((ivTimeicon.getVisibility() != View.VISIBLE))
                        ivTimeicon.setVisibility(View.VISIBLE);


                    //倒计时
                    if("10".equals(pking.getData().getTime())){
                        mCountDownIv.setVisibility(View.VISIBLE);
                        createCountdownThread();
                        mMediaPlayer = MediaPlayer.create(MultiLiveActivity.this,R.raw.doudou);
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
                                mMediaPlayer = null;
                            }
                            return false;
                        });
                    }

                    // A "0" tick stops and releases the countdown sound so the player is not kept
                    // after the PK timer ends.
                    if("0".equals(pking.getData().getTime())){
                        if (mMediaPlayer != null) {
                            mMediaPlayer.stop();
                            mMediaPlayer.release();
                            mMediaPlayer = null;
                        }
                    }



                } else if (msg.what == 25) {
                    //pk结果
                    pkResult = ((ChatBean) msg.obj).getPkResult();
                    // The result is stored before this check, but nothing is drawn until a BeginPk
                    // message has set activeInfo.
                    if (activeInfo == null)
                        return;
                    ivVideo01Result.setVisibility(View.VISIBLE);
                    ivVideo02Result.setVisibility(View.VISIBLE);
                    // Image 01 is always the current user's side and image 02 the opponent's. "1"
                    // means the active side won and "-1" means the target side won. Any other
                    // value makes both images visible but leaves their previous pictures.
                    if (pkResult.getData().getWin_status().equals("0")) {
                        // 平局
                        ivVideo01Result.setImageResource(R.mipmap.icon_live_pk_draw);
                        ivVideo02Result.setImageResource(R.mipmap.icon_live_pk_draw);


                    } else if (pkResult.getData().getWin_status().equals("1")) {
                        //主持者胜利

                        if (getUserID().equals(activeInfo.getUser_id())) {
                            ivVideo01Result.setImageResource(R.mipmap.icon_live_pk_victory);
                            ivVideo02Result.setImageResource(R.mipmap.icon_live_pk_failure);

                        } else {
                            ivVideo01Result.setImageResource(R.mipmap.icon_live_pk_failure);
                            ivVideo02Result.setImageResource(R.mipmap.icon_live_pk_victory);
                        }
                    } else if (pkResult.getData().getWin_status().equals("-1")) {
                        //主持者的pk对手胜利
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

                    // Acing time must also be an integer string. This message ends the countdown
                    // display and releases any looping sound.
                    tvTimetext.setText(acing.getData().getText() + com.valnovo.live.utils.StringUtils.getTime(Integer.parseInt(acing.getData().getTime())));
                    tvTimetext.setTextColor(getResources().getColor(R.color.main_blue));
                    ivTimeicon.setVisibility(View.GONE);
                    if (mMediaPlayer != null) {
                        mMediaPlayer.stop();
                        mMediaPlayer.release();
                        mMediaPlayer = null;
                    }

                } else if (msg.what == 27) {
                    //pk结束
                    endPK();

                } else if (msg.what == 28) {
                    //根据百分比显示左右百分比的位置
                    UpdatePkEnergy updatePkEnergy = ((ChatBean) msg.obj).getUpdatePkEnergy();
                    pkenergy  = updatePkEnergy.getData();
                    // Energy is the active side's share from 0 to 1, and the left bar and label
                    // always show the current user's side. So when the current user is not the
                    // active side, the progress becomes 100 minus it and the icon offset uses 1
                    // minus it. For example, with progresswidth 600, energy 0.25 and an icon 40
                    // wide, the active user gets progress 25 and offset 600*0.25-20=130, and the
                    // other side gets 75 and 430.
                    if(getUserID().equals(activeInfo.getUser_id())){
                        idProgressbar01.setProgress((int) (pkenergy.getEnergy()*100));
                        currentPosition = progresswidth * pkenergy.getEnergy()-ivProgressicon.getWidth()/2;
                        ivProgressicon.setTranslationX(currentPosition);


                        tvPkProgressLeftside.setText( side01+ pkenergy.getActive_energy());
                        tvPkProgressRightside.setText( side02+ pkenergy.getTarget_energy());

                    }else {
                        idProgressbar01.setProgress(100-(int) (pkenergy.getEnergy()*100));
                        currentPosition = progresswidth * (1-pkenergy.getEnergy())-ivProgressicon.getWidth()/2;
                        ivProgressicon.setTranslationX(currentPosition);
                        tvPkProgressRightside.setText( side02+ pkenergy.getActive_energy());
                        tvPkProgressLeftside.setText( side01+ pkenergy.getTarget_energy());
                    }
                    if(updatePkEnergy.getData() != null){
                        // Rank lists are swapped in the same way as the energy, so activeRankList
                        // always gets the current user's side.
                        if(getUserID().equals(activeInfo.getUser_id())){
                            if(updatePkEnergy.getData().getTarget_rank()!= null){
                                targetRankList(updatePkEnergy.getData().getTarget_rank());
                            }
                            if(updatePkEnergy.getData().getActive_rank()!= null){
                                activeRankList(updatePkEnergy.getData().getActive_rank());
                            }
                        }else {
                            if(updatePkEnergy.getData().getTarget_rank()!= null){
                                activeRankList(updatePkEnergy.getData().getTarget_rank());
                            }
                            if(updatePkEnergy.getData().getActive_rank()!= null){
                                targetRankList(updatePkEnergy.getData().getActive_rank());
                            }
                        }
                    }


                } else if (msg.what == 50) {
                    // 不做处理
                }
                else if (msg.what == 51) {
                    DenyConnectMsg denyConnectMsg = ((ChatBean) msg.obj).getDenyConnectMsg();
                    MyToast.INSTANCE.show(MultiLiveActivity.this, denyConnectMsg.getData().getContent());
                } else if (msg.what == 52) {
                    // The stored position is sent once and then reset to -1, so a repeated message
                    // posts -1.
                    EventBus.getDefault().post(new InviteEvent(mInvitePosition));
                    mInvitePosition = -1;
                } else if (msg.what == 53) {

                    // Stops the breathing animation on the apply button before the link is set up.
                    if (mBreathAnimatorSet != null) {
                        if (mBreathAnimatorSet.isStarted()){
                            mBreathAnimatorSet.end();
                            mBreathAnimatorSet.cancel();
                        }
                    }

                    BuildLinkMicMsg.BuildLinkMic.LinkMicData linkMicData = ((ChatBean) msg.obj).getBuildLinkMicMsg().getData().getLink_mic_data();

                    connectMic(linkMicData.getUser_pull(), linkMicData.getAvatar(), linkMicData.getLink_mic_id());
                } else if (msg.what == 54) {
                    FinishLinkMicMsg.FinishLinkMic finishLinkMicMsg = ((ChatBean) msg.obj).getFinishLinkMicMsg().getData();
                    LogUtils.wTag("结束连麦", finishLinkMicMsg.getContent());
                    customLayout.removeUser(finishLinkMicMsg.getLink_mic_data().getLink_mic_id());

                } else if (msg.what == 55) {
                    RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData linkMicData = ((ChatBean) msg.obj).getRefreshReplyLinkmicMsg().getData().getLink_mic_data();
                    mLinkMicData = linkMicData;
                    List<RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData.UserAvatar> reply_data = mLinkMicData.getData();
                    // Text and avatar change only when requests are pending, so an empty list
                    // leaves the old count and dot showing. The label shows reply_total, while the
                    // dot shows the size of the returned list, and the two can differ.
                    if (reply_data != null && reply_data.size() > 0) {
                        mTvApplyConnectVoice.setText(mLinkMicData.getReply_total() + StringUtils.getString(R.string.person_apply));
                        Glide.with(MultiLiveActivity.this)
                                .load(reply_data.get(0).getAvatar())
                                .apply(RequestOptions
                                        .centerCropTransform()
                                        .placeholder(R.mipmap.ic_launcher))
                                .into(mIvApplyConnect);

                        tvMicDot.setVisibility(View.VISIBLE);
                        tvMicDot.setText(reply_data.size() + "");
                    }

                    // The open dialog is refreshed even when the request list is empty.
                    if (mDetailConnectVoiceDialog != null) {
                        mDetailConnectVoiceDialog.refreshManagerTitle(linkMicData);
                    }
                } else if (msg.what == 56) {
                    RefreshRedPacketMsg refreshRedPacketMsg = ((ChatBean) msg.obj).getRedPacketMsg();
                    if (refreshRedPacketMsg != null) {

                        RedPacketInfo redPacketInfo = refreshRedPacketMsg.getData().getRedPacket_info();
                        // Share red packets are merged by red_id, so a repeat only updates the
                        // share amount of the stored entry. Other types are always appended, even
                        // when repeated.
                        if (TextUtils.equals(redPacketInfo.getType(), "share")) {
                            boolean isContains = false;
                            if (mRedPacketInfoList.size() > 0) {
                                LogUtils.wTag("share", mRedPacketInfoList.size() + "");
                                for (int i = 0; i < mRedPacketInfoList.size(); i++) {
                                    String red_id = mRedPacketInfoList.get(i).getData().getRedPacket_info().getRed_id();
                                    LogUtils.wTag("share", red_id + "");
                                    if (red_id.equals(redPacketInfo.getRed_id())) {
                                        mRedPacketInfoList.get(i).getData().getRedPacket_info().setShare_result_amount(redPacketInfo.getShare_result_amount());
                                        isContains = true;
                                    }
                                }
                            }
                            if (!isContains) {
                                mRedPacketInfoList.add(refreshRedPacketMsg);
                                LogUtils.wTag("share", "false");

                            }
                        } else {
                            mRedPacketInfoList.add(refreshRedPacketMsg);
                        }
                    }
                } else if (msg.what == 59) {
                    // 不做处理
                } else if (msg.what == 60) {
                    roomBean.setContent((String)msg.obj);
                    GameIntroductionDialog.INSTANCE.updateContents(roomBean.getContent());
                } else if (msg.what == 61) {
                    //用户上麦
                    EnterSeatBean enterSeatBean = (EnterSeatBean) msg.obj;
                    TRTCVoiceRoomDef.UserInfo userInfo = new TRTCVoiceRoomDef.UserInfo(enterSeatBean.getUser_id(),
                            enterSeatBean.getNickname(), enterSeatBean.getAvatar(),
                            enterSeatBean.getTotal_score(), enterSeatBean.getGender(), true, false);
                    if (enterSeatBean != null) {
                        if (enterSeatBean.getNoble() != null)
                            userInfo.setNoble(enterSeatBean.getNoble());
                    }
                    // A user who takes a seat always starts unmuted. An earlier entry for the same
                    // user id is replaced.
                    seatMuetMap.put(userInfo.getUserId(), false);
                    allSeatUser.put(enterSeatBean.getUser_id(), userInfo);
                    //更新本地界面
                    enterSeat(enterSeatBean.getPosition(), userInfo);
                } else if (msg.what == 62) {
                    seatApply = (int) msg.obj;
                    L.INSTANCE.e("seatApply:" + seatApply);
                    MyApplication.getInstance().setProperty("auto_invitation", String.valueOf(seatApply));
                } else if (msg.what == 63) {
                    String levelUid = (String) msg.obj;
                    removeUser(levelUid);
                } else if (msg.what == 64) {
                    //主持人开启麦克风
                    VoiceBean voiceBean = (VoiceBean) msg.obj;
                    // Mute changes for the current user go to the local microphone, where 1 opens
                    // it and 0 closes it. Other users go through muteSeatByAnchor with
                    // itemPosTemp.
                    if (voiceBean.getUser_id().equals(getUserID())) {//自己
                        muteMyMicphone(1);
                    } else {
                        muteSeatByAnchor(itemPosTemp, false, voiceBean.getUser_id());
                    }
                } else if (msg.what == 65) {
                    //主持人关闭麦克风
                    VoiceBean voiceBean = (VoiceBean) msg.obj;
                    if (voiceBean.getUser_id().equals(getUserID())) {//自己
                        muteMyMicphone(0);
                    } else {
                        muteSeatByAnchor(itemPosTemp, true, voiceBean.getUser_id());
                    }
                } else if (msg.what == 66) {//邀请上麦
                    TRTCVoiceRoomDef.UserInfo userInfo = (TRTCVoiceRoomDef.UserInfo) msg.obj;
                    L.INSTANCE.e("invite" + userInfo);
                    L.INSTANCE.e("seatApply:" + seatApply);
                    // When seatApply is 0 the request is accepted at once through allowLic.
                    // Otherwise it is queued by user id, so repeated requests from the same user
                    // count only once in the label.
                    if (seatApply == 0) {
                        wsChatService.allowLic(roomId,
                                userInfo.getVoice_link_mic_id(),userInfo.userId,
                                getUserID());

                    } else {
                        mTakeSeatInvitationMap.put(userInfo.getUserId(), userInfo.getUserId());
                        TakeSeatInvitationMap.setText(mTakeSeatInvitationMap.size() + StringUtils.getString(R.string.person_apply));
                    }
                } else if (msg.what == 67) {
                    EnterSeatBean enterSeatBean = (EnterSeatBean) msg.obj;
                    int currentPos = -1;
                    // The user must already be in seatChangeList. If no entry matches, the list
                    // stays as it is but is still redrawn.
                    for (int i = 0; i < seatChangeList.size(); i++) {
                        TRTCVoiceRoomDef.UserInfo userInfo = seatChangeList.get(i);
                        if (userInfo != null && (userInfo.getUserId() != null && !TextUtils.isEmpty(userInfo.userId)) && userInfo.getUserId().equals(enterSeatBean.getUser_id())) {
                            currentPos = i;
                            break;
                        }
                    }
                    if (currentPos != -1) {
                        L.INSTANCE.e("--------" + new Gson().toJson(seatChangeList));
                        // Swapping exchanges the two seats instead of shifting the others. For
                        // example, a user found at index 2 moving to position 5 trades places with
                        // whatever was at 5. A target position outside the list throws
                        // IndexOutOfBoundsException.
                        Collections.swap(seatChangeList, enterSeatBean.getPosition(), currentPos);
                        L.INSTANCE.e("--------" + new Gson().toJson(seatChangeList));
                    }
                    findNodel();

                } else if (msg.what == 71) {
                    //闭麦
                    VoiceBean voiceBean = (VoiceBean) msg.obj;
                    muteSeatByAnchor(itemPosTemp, true, voiceBean.getUser_id());
                } else if (msg.what == 72) {
                    //开麦
                    VoiceBean voiceBean = (VoiceBean) msg.obj;
                    muteSeatByAnchor(itemPosTemp, false, voiceBean.getUser_id());
                } else if (msg.what == 70) {
                    // arg1 is the seat index in seatChangeList. A status of 2 closes the seat and
                    // any other value opens it.
                    int pos = msg.arg1;
                    int status = msg.arg2;
                    seatChangeList.get(pos).setClose((status == 2 ? true : false));
                    findNodel();
                } else if (msg.what == 73) {
                    //禁言
                    Speak speak = (Speak) msg.obj;

                    L.INSTANCE.e("status:" + seatChangeList.get(speak.getPos()).isSpeak + "   speak.status:" + speak.getStatus());
                    // pos must be a valid index in seatChangeList.
                    seatChangeList.get(speak.getPos()).setIsSpeak(speak.getStatus());
                    findNodel();
                } else if (msg.what == 74) {
                    String uid = (String) msg.obj;
                    // Removing an id that is not in the map leaves the count unchanged, but the
                    // label is still refreshed.
                    mTakeSeatInvitationMap.remove(uid);
                    TakeSeatInvitationMap.setText(mTakeSeatInvitationMap.size() + StringUtils.getString(R.string.person_apply));
                } else if (msg.what == 75) {
                    // Scores of occupied seats are cleared only when the seat adapter exists.
                    if (mVoiceRoomSeatAdapter != null) {
                        for (TRTCVoiceRoomDef.UserInfo userInfo : seatChangeList) {
                            if (userInfo.isUsed())
                                userInfo.setTotal_score("");
                        }
                        mVoiceRoomSeatAdapter.notifyDataSetChanged();
                    }
                }
                //推流用户，只添加第一个未连麦的用户
                else if (msg.what == 79) {
                    List<LinkMicMsg> linkMicMsgList = (List<LinkMicMsg>) msg.obj;
                    // Only the first user who is not yet linked is added. The return ends
                    // handleMessage, so later entries wait for the next message.
                    for (LinkMicMsg msg1 : linkMicMsgList) {
                        if (customLayout.isLinkMic(msg1.getVideo_link_mic_id())) continue;
                        customLayout.addPlayerUser(msg1, null);
                        return;
                    }
                }
                else if (msg.what == 81) {
                    // 不做处理
                }
                else if (msg.what == 82) {
                    List<LinkMicMsg> linkMicMsgList = (List<LinkMicMsg>) msg.obj;
                    // As with 79, only the first user who is not yet linked is added per message.
                    for (LinkMicMsg msg1 : linkMicMsgList) {
                        if (customLayout.isLinkMic(msg1.getVideo_link_mic_id())) continue;
                        customLayout.addPlayerUser(msg1, null);
                        return;
                    }
                } else if (msg.what == 83) {
                    FinishVideoMicMsg finishVideoMicMsg = ((ChatBean) msg.obj).getFinishVideoMicMsg();
                    LogUtils.wTag("结束连麦", finishVideoMicMsg.getData().getContent());
                    // The numeric link id is turned into a string because removeUser takes a
                    // string id.
                    customLayout.removeUser("" + finishVideoMicMsg.getData().getVideoLinkMicData().getVideoLinkMicId());
                }else {
                    // Any code not handled here goes to onHandle.
                    onHandle(msg);
                }

            }
        };
    }


    /**
     * Passed as the seat position to muteSeatByAnchor.
     */
    private int itemPosTemp = 1;

}
