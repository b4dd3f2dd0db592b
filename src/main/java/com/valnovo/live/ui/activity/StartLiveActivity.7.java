package com.valnovo.live.ui.activity;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;
import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.entity.ContributionBean;
import com.valnovo.live.entity.response.bean.MemberEntity;
import com.valnovo.live.entity.response.socket.PkResult;
import com.valnovo.live.ui.adapter.LivePopBeautyListAdapter;
import com.valnovo.live.ui.fragment.dialog.BeautyDialogFragment;
import com.valnovo.live.ui.fragment.dialog.InputFragment;
import com.valnovo.live.ui.hichat.activity.HiChatJumpChannelActivity;
import com.valnovo.live.ui.hichat.activity.HiChatRadioLinkActivity;
import com.valnovo.live.ui.hichat.adapter.VoiceRoomSeatAdapter;
import com.valnovo.live.ui.hichat.dialog.GameIntroductionDialog;
import com.valnovo.live.ui.hichat.dialog.GameType;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoom;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomCallback;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDef;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDelegate;
import com.valnovo.live.ui.hichat.widget.AudioEffectPanel;
import com.valnovo.live.ui.hichat.widget.SelectMemberView;
import com.valnovo.live.ui.live.activity.LiveStreamingGoodsActivity;
import com.valnovo.live.utils.BraetheInterpolator;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.TLog;
import com.valnovo.live.view.BeautyControlView;
import com.valnovo.live.view.CommonDialog;
import com.valnovo.live.view.MoveTXCloudVideoView;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.widget.LiveLinkView;
import com.lzy.okserver.task.XExecutor;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.SizeUtils;
import com.star.baselibrary.widget.EffectControlView;
import com.tencent.liteav.demo.videorecord.BeautyManage;
import com.tencent.rtmp.ITXLivePushListener;

import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Anchor-side live room screen. It handles the bottom toolbar, beauty panels, PK entry, co-host
 * video tiles and, in HiChat mode, the TRTC voice room seats and seat invitations.
 */
public class StartLiveActivity extends ShowLiveActivityBase implements  
        LiveLinkView.LiveLinkViewListener,
         ITXLivePushListener, BeautyDialogFragment.OnBeautyParamsChangeListener,
        LivePopBeautyListAdapter.onPopClickListener, XExecutor.OnAllTaskEndListener,TRTCVoiceRoomDelegate,
        VoiceRoomSeatAdapter.OnItemClickListener,SelectMemberView.onSelectedCallback {

    @BindView(R.id.mTakeSeatInvitationMap)
    TextView TakeSeatInvitationMap;

    @BindView(R.id.faceunity_control)
    BeautyControlView mBeautyControl;

    @BindView(R.id.effectview)
    EffectControlView mEffectControlView;
    @BindView(R.id.rl_beautycontrol)
    View rl_beautycontrol;
    @BindView(R.id.l_connect_video)
    LinearLayoutCompat    mLConnectVideo;


    @BindView(R.id.iv_live_close)
    ImageView          ivLiveClose;
    private Context mContext;
    private String endType ;

    AnimatorSet mBreathAnimatorSet;

    protected AudioEffectPanel mAnchorAudioPanel;
    protected int mCurrentRole;
    protected Map<String, MemberEntity> mMemberEntityMap;
    protected int mRoomId;
    protected TRTCVoiceRoom mTRTCVoiceRoom;
    private Map<String, String> mTakeSeatInvitationMap;
    protected VoiceRoomSeatAdapter mVoiceRoomSeatAdapter;
    private List<MoveTXCloudVideoView> mMoveTXCloudVideoViews = new ArrayList<>();

    /**
     * Pulses the view between full and 90% scale. Each call drops any running set and builds a
     * fresh one, so repeated calls restart the pulse instead of stacking animators on the same
     * view.
     */
    public void playAnim(final LinearLayoutCompat giftview){
        if ((mBreathAnimatorSet!=null)&&mBreathAnimatorSet.isStarted()){
            mBreathAnimatorSet.end();
            mBreathAnimatorSet.cancel();
        }
        if (mBreathAnimatorSet==null){
            mBreathAnimatorSet=new AnimatorSet();
        }else {
            if (mBreathAnimatorSet.isStarted()){
                mBreathAnimatorSet.end();
                mBreathAnimatorSet.cancel();
            }
            mBreathAnimatorSet=new AnimatorSet();
        }
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(giftview, "scaleX", 1F, 0.9F);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(giftview, "scaleY", 1F, 0.9F);
        // A repeat count of 4 means 5 runs of 1000 ms each, so one call pulses for about 5 seconds
        // and then stops at its end value.
        scaleX.setRepeatCount(4);
        scaleY.setRepeatCount(4);

        mBreathAnimatorSet.playTogether(scaleX,scaleY);
        mBreathAnimatorSet.setDuration(1000);
        mBreathAnimatorSet.setInterpolator(new BraetheInterpolator());
        mBreathAnimatorSet.start();
    }

    // pads the list with empty entries up to four, or trims a longer one
    void activeRankList(List<ContributionBean> active_rank){
        if (active_rank!=null&&active_rank.size()>4){
            active_rank=active_rank.subList(0,3);
        }else {
            int count=4-(active_rank==null?0:active_rank.size());
            for (int i=0;i<count;i++){
                ((List) active_rank).add("");
            }
        }
        // Every shorter list, including an empty one, reaches the adapter with exactly four
        // entries. The padding entries are strings, not ContributionBean.
        pk_guardAdapter_active.addList(active_rank);
    }

    void targetRankList(List<ContributionBean> target_rank){
        if (target_rank!=null&&target_rank.size()>4){
            target_rank=target_rank.subList(0,3);
        }else {
            int count=4-(target_rank==null?0:target_rank.size());
            for (int i=0;i<count;i++){
                ((List) target_rank).add("");
            }
        }
        // Reversed after padding, so the padding entries come first and the real ranks sit at the
        // end of the target side.
        Collections.reverse(target_rank);
        pk_guardAdapter_target.addList(target_rank);
    }

    /**
     * Adds one co-host video tile. The tag holds the audio id, which is sent back when the tile is
     * closed.
     */
    private void connectMic(String upLiveUrl,String avatar,String audio){
        MoveTXCloudVideoView moveTXCloudVideoView=new MoveTXCloudVideoView(this);
        moveTXCloudVideoView.setTag(audio);
        moveTXCloudVideoView.setIvCollectSelfVisibility(View.GONE);
        GlideUtil.getInstance().loadRound(mthis,avatar,moveTXCloudVideoView.getIvUserHeader());
        mLConnectVideo.addView(moveTXCloudVideoView);
        mMoveTXCloudVideoViews.add(moveTXCloudVideoView);
        // This must come after addView. The LinearLayoutCompat parent supplies
        // LinearLayoutCompat.LayoutParams there, which makes the cast and the size change
        // possible.
        LinearLayoutCompat.LayoutParams params= (LinearLayoutCompat.LayoutParams)moveTXCloudVideoView.getLayoutParams();
        // Tile is 166 x 117 dp, stacked with a 15 dp gap above each one.
        params.height= SizeUtils.dp2px(117);
        params.width= SizeUtils.dp2px(166);
        params.topMargin= SizeUtils.dp2px(15);
        moveTXCloudVideoView.setLayoutParams(params);
        if (activeInfo!=null){
            moveTXCloudVideoView.setUserName(activeInfo.getNickname());
        }
        initVideoPlayer(upLiveUrl,moveTXCloudVideoView.getVideoView(),"");

        moveTXCloudVideoView.setShowTXCloudVideoViewDialog(new MoveTXCloudVideoView.ShowTXCloudVideoViewListener() {
            @Override
            public void showTXCloudVideoViewDialog() {
            }

            @Override
            public void showTXCancelView() {
                moveTXCloudVideoView.getVideoView().onDestroy();
                moveTXCloudVideoView.getVideoView().onPause();
                moveTXCloudVideoView.setVisibility(View.GONE);
                wsChatService.sendCloseMic(roomId,audio,getUserID());
            }

            @Override
            public void showTXRefreshVIew() {
                // Refresh reuses the same pull URL and view, without recreating the tile.
                initVideoPlayer(upLiveUrl,moveTXCloudVideoView.getVideoView(),"");
            }
        });
    }

    private void sixinCheck(){
        // The disposable is registered so the request is dropped with the activity. Errors are
        // ignored and only success opens the private letter.
        AppApiService.getInstance().checkSixin(new NetObserver<BaseResponse>(this, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse entity) {
                showHailiaoPriveLetter();
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    @OnClick({R.id.iv_live_send_msg, R.id.bt_send_chat,
            R.id.ic_close,
            R.id.iv_micphone, R.id.iv_live_beautify, R.id.layout_hi_chat_lianmai, R.id.rl_beautycontrol,
            R.id.iv_live_shopping, R.id.iv_live_gift, R.id.iv_music, R.id.iv_share,R.id.iv_live_close,R.id.l_connect_user_info,
            R.id.iv_live_more, R.id.flSendAgain, R.id.tv_hi_chat_play, R.id.iv_pkenter,R.id.ivSixin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.flSendAgain:
                if (mGiftDialogFragment != null) {
                    mGiftDialogFragment.sendGiftAgain();
                }
                break;
            // Both close buttons do nothing while the PK countdown is running.
            case R.id.iv_live_close:
                {
                    if (!countdown) {
                        showPW(ivLiveClose);
                    }
                }
                break;
            case R.id.iv_live_shopping: //打开购物车界面
                Intent intent = new Intent(this, LiveStreamingGoodsActivity.class);
                intent.putExtra("roomId",roomId);
                startActivity(intent);
                overridePendingTransition(R.anim.dialog_activity_start, R.anim.dialog_activity_cencer);
                break;
            case R.id.l_connect_user_info:
                showConnectDetail();
                break;
            case R.id.ic_close:
                {
                    if (!countdown) {
                        onClickGoBack();
                    }
                }
                break;
            case R.id.iv_music:  //设置背景音乐
                // Only role 20 may open the music panel from the toolbar.
                if (checkButtonPermission()) {
                    if (mAnchorAudioPanel != null) {
                        mAnchorAudioPanel.show();
                    }
                }
                break;
            case R.id.iv_share:
                onShare();
                break;
            case R.id.bt_send_chat:
                if (mDanMuIsOpen) {
                    sendBarrage();
                }else{
                    sendChat();
                }
                break;
            case R.id.iv_live_send_msg:
                changeEditStatus(true, null);
                break;
            case R.id.iv_micphone:
                if (wsChatService!=null){
                    // Only status 0 and 1 send a request. Any other mic status leaves the button
                    // inert.
                    if (micStatus()==0){
                        wsChatService.voiceShutSpeak(roomId, getUserID());
                    }else if (micStatus()==1){
                        wsChatService.cancelVoiceSpeak(roomId,getUserID());
                    }
                }
                break;
            case R.id.iv_live_gift:
                showGiftDialog(0, "");
                break;
            case R.id.iv_live_more:
                showSetDialog();
                break;
            case R.id.iv_pkenter:
                // The PK button ends or confirms ending only during a PK with no countdown. In
                // every other state, including a PK still counting down, it opens PK setup.
                if (isPkstate&&!countdown){
                    // With a result already present, the server is told and the local PK ends at
                    // once. Otherwise a confirmation dialog is shown.
                    if (pkResult!=null){
                        wsChatService.endPk(getUserID(),pk_id);
                        endPK();
                    }else {
                        endpkDialogUp();
                    }
                }else {
                    showPKSetDialog();
                }


                break;
            case R.id.layout_hi_chat_lianmai: //HiChat 连麦
                // Outside HiChat the link screen opens directly, and none of the seat logic below
                // runs.
                if(!isHiChat) {
                    Bundle bundle = new Bundle();
                    bundle.putString("room_id",roomId);
                    startActivity(HiChatRadioLinkActivity.class,bundle);
                    return;
                }
                MyApplication.getInstance().setProperty("click_position", "-2");
                // The link screen opens only while a seat is free and seatApply is not 1.
                // Otherwise the anchor is sent to the channel jump screen.
                if (!mVoiceRoomSeatAdapter.isFullSeat() && seatApply!=1) {
                    // The link screen gets the occupied seats through this application-wide
                    // property, not through the bundle.
                    MyApplication.getInstance().setProperty("list_2", mVoiceRoomSeatAdapter.getNoEmptyList().toString());
                    Bundle bundle = new Bundle();
                    bundle.putString("room_id",roomId);
                    startActivity(HiChatRadioLinkActivity.class,bundle);
                } else {
                    Intent intent1=new Intent(StartLiveActivity.this,HiChatJumpChannelActivity.class);
                    intent1.putExtra("roomId",roomId);
                    intent1.putExtra("from","live");
                    startActivity(intent1);

                }
                break;
            case R.id.rl_beautycontrol:
                // Tapping the overlay hides it if either the beauty or the effect panel is
                // showing.
                if (mBeautyControl.isShown()) {
                    rl_beautycontrol.setVisibility(View.GONE);
                }
                if (mEffectControlView.isShown()) {
                    rl_beautycontrol.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_live_beautify:
                // A beautyStats of "1" uses the BeautyManage layout instead of this screen's own
                // beauty control. The effect view is hidden in both cases.
                if ("1".equals(beautyStats)) {
                    BeautyManage.getInstance().setBeautyLayoutVisible();
                } else {
                    rl_beautycontrol.setVisibility(View.VISIBLE);
                    mBeautyControl.setVisibility(View.VISIBLE);
                }
                mEffectControlView.setVisibility(View.GONE);
                break;
            case R.id.tv_hi_chat_play:  //玩法介绍
                GameIntroductionDialog.INSTANCE
                        .setGameType(GameType.HILIAO)
                        .setContext(mthis)
                        .setContents(roomBean.getContent())
                        .setCallBack(s -> {
                            wsChatService.setContentVoice(s,getUserID(),roomId);
                            return null;
                        })
                        .show();
                break;
            case R.id.ivSixin:
                sixinCheck();
                break;
            default:
                break;
        }
    }

    private String type_val;
    private String type1;
    private String roomType = "0";

    /**
     * While true, the close buttons are ignored and the PK button cannot end a PK.
     */
    private boolean countdown = false;

    private String beautyStats = "0";

    /**
     * Only role 20 counts as having button permission.
     */
    protected boolean checkButtonPermission() {
        return mCurrentRole == 20;
    }

    @Override
    protected void sendRedPacket(Map<String,String> map){
        super.sendRedPacket(map);
        if(wsChatService != null ){
            wsChatService.sendRedPacket(roomId,map);
        }
    }

    @Override
    protected void refuseLimai(Map<String, String> map) {
        super.refuseLimai(map);
        for (String key : mTakeSeatInvitationMap.keySet()) {
            Log.d("hailiao", "拒绝申请: " + key + "value-->" + mTakeSeatInvitationMap.get(key));
        }
        Log.d("hailiao", "refuseLimai: " + map.get("userId"));
        TRTCVoiceRoomDef.UserInfo userInfo = new TRTCVoiceRoomDef.UserInfo();
        changeChangeList(getTempUserInfo(map.get("userId")), "1", "-");
        changeButtomDate();
        // An empty invitation id means there is nothing to reject on the voice room, so only the
        // local list and bottom data are updated.
        if (("").equals(mTakeSeatInvitationMap.get(map.get("userId")))) {

        } else {
            String InvitationId = mTakeSeatInvitationMap.get(map.get("userId"));
            mTRTCVoiceRoom.rejectInvitation(InvitationId, new TRTCVoiceRoomCallback.ActionCallback() {
                @Override
                public void onCallback(int code, String msg) {
                    // The pending entry and the applicant count text change only when the reject
                    // call returns code 0.
                    if (code == 0) {


                        Log.d("hailiao", "onCallback: 主播拒绝了入座申请");
                        mTakeSeatInvitationMap.remove(map.get("userId"));
                        // The label shows the remaining invitation count followed by the localized
                        // suffix, for example "2" plus person_apply.
                        TakeSeatInvitationMap.setText(mTakeSeatInvitationMap.size() + StringUtils.getString(R.string.person_apply));

                    }
                }
            });
        }
    }

    protected TRTCVoiceRoomDef.UserInfo getTempUserInfo(String userId){
        TRTCVoiceRoomDef.UserInfo userInfo = new TRTCVoiceRoomDef.UserInfo();
        MemberEntity model = mMemberEntityMap.get(userId);
        userInfo.userId = model.userId;
        userInfo.userAvatar = model.userAvatar;
        userInfo.userName = model.userName;
        return userInfo;
    }

    @Override
    protected void hailiaoMusicSet(String type) {
        super.hailiaoMusicSet(type);
        Log.d("hailiao", "hailiaoMusicSet: "+type);
        if("1".equals(type)){
            if (mAnchorAudioPanel != null) {
                mAnchorAudioPanel.show();
            }
        }

    }

    @Override
    protected void hailiaoMusicEffect(final String type) {
        super.hailiaoMusicEffect(type);
        Log.d("hailiao", "hailiaoMusicEffect: "+type);
        if("2".equals(type)){
            if (mAnchorAudioPanel != null) {
                mAnchorAudioPanel.show();
            }
        }

    }

    @Override
    protected void hailiaoSetRoomPassword(final String type) {
        super.hailiaoSetRoomPassword(type);
        Log.d("hailiao", "hailiaoSetRoomPassword: "+type);
        if("1".equals(type)) { //设置房间密码
            Bundle bundle = new Bundle();
            bundle.putString("extra_content",StringUtils.getString(R.string.must_set_password));
            bundle.putString("extra_title", StringUtils.getString(R.string.set_room_password));
            // The input always starts with an empty password, not the one set before.
            type_val = "";
            bundle.putString("PASSWORD", type_val);
            InputFragment fragment = new InputFragment();
            fragment.setArguments(bundle);
            fragment.setPaySuccessCallBack(new InputFragment.InputCallBack() {
                @Override
                public void onInputFinish(String result) {

                    TLog.error("===============>" + result);
                    Log.d("hailiao", "onInputFinish: " + result);
                    // An empty entry shows a toast and keeps the input open. Nothing is sent in
                    // that case.
                    if (TextUtils.isEmpty(result)) {
                        MyToast.INSTANCE.show(mContext, StringUtils.getString(R.string.password_not_empty));
                        return;
                    }

                    type1 = "1";
                    type_val = result;
                    endType = type1 ;

                    roomType = roomType ;
                    if (wsChatService != null) {
                        // Mode "1" together with the entered password is sent, keyed by mRoomId as
                        // a string rather than roomId.
                        wsChatService.switchRoomMode(String.valueOf(mRoomId), type1, type_val, getUserID());
                    }

                    fragment.dismiss();
                }

                @Override
                public void cancel() {
                    fragment.dismiss();
                }
            });
            fragment.show(getSupportFragmentManager(), "input");
        }else{
            CommonDialog commonDialog = new CommonDialog(mthis);
            commonDialog.setNegativeButton(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("hailiao", "onClick: 1");
                    commonDialog.dismiss();
                }
            }).setPositiveButton(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("hailiao", "onClick: 2");
                    if (wsChatService != null) {
                        type_val = "";
                        // Mode "0" with an empty password is sent only on the positive button.
                        // Cancel just closes the dialog.
                        wsChatService.switchRoomMode(String.valueOf(mRoomId), "0", type_val, getUserID());
                    }
                    commonDialog.dismiss();
                }
            });
            commonDialog.show();
            commonDialog.mTvTips.setText(StringUtils.getString(R.string.password_canceled));
            commonDialog.mTxtCancel.setText(getResources().getString(R.string.paydialogcancle));
            commonDialog.mTxtSure.setText(getResources().getString(R.string.paydialogOK));
        }
    }

    PkResult pkResult ;

}
