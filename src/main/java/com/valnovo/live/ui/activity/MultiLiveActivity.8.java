package com.valnovo.live.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.callback.OnLianMaiResult;
import com.valnovo.live.dialog.DetailConnectVoiceDialog;
import com.valnovo.live.dialog.MultiLiveRequestDialog;
import com.valnovo.live.entity.response.bean.MemberEntity;
import com.valnovo.live.entity.response.bean.MsgEntity;
import com.valnovo.live.entity.response.socket.RefreshReplyLinkmicMsg;
import com.valnovo.live.ui.adapter.LivePopBeautyListAdapter;
import com.valnovo.live.ui.fragment.dialog.BeautyDialogFragment;
import com.valnovo.live.ui.hichat.adapter.VoiceRoomSeatAdapter;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoom;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomCallback;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDef;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDelegate;
import com.valnovo.live.ui.hichat.viewmodel.HiChatViewModel;
import com.valnovo.live.ui.hichat.widget.ConnectionSettPanel;
import com.valnovo.live.ui.hichat.widget.SelectMemberView;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.L;
import com.valnovo.live.view.CommonDialog;
import com.valnovo.live.view.RecordLrcView;
import com.valnovo.live.widget.LiveLinkView;
import com.valnovo.live.widget.LoadUrlImageView;
import com.lzy.okserver.task.XExecutor;
import com.star.baselibrary.interf.MessageEvent;
import com.tencent.rtmp.ITXLivePushListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MultiLiveActivity extends ShowLiveActivityBase implements LiveLinkView.LiveLinkViewListener, ITXLivePushListener, BeautyDialogFragment.OnBeautyParamsChangeListener, LivePopBeautyListAdapter.onPopClickListener, XExecutor.OnAllTaskEndListener, TRTCVoiceRoomDelegate, VoiceRoomSeatAdapter.OnItemClickListener, SelectMemberView.onSelectedCallback {
    private static final String TAG = MultiLiveActivity.class.getCanonicalName();
    private int anchorLinkMicStatus;

    protected String mRoomCover;//当前直播间的封面
    protected int mRoomId;

    protected TRTCVoiceRoom mTRTCVoiceRoom;
    private String hailiao_chanel = "0";

    protected VoiceRoomSeatAdapter mVoiceRoomSeatAdapter;
    protected List<MsgEntity> mMsgEntityList;
    protected Map<String, MemberEntity> mMemberEntityMap;

    private Map<String, SeatInvitation> mPickSeatInvitationMap;
    private Map<String, String> mTakeSeatInvitationMap;

    protected ConnectionSettPanel mconnectionSettPanel;


    private List<TRTCVoiceRoomDef.UserInfo> seatChangeList = new ArrayList<>();
    protected Map<String, Boolean> seatMuetMap;
    protected String mMainSeatUserId;

    private int itemPosTemp = 1; //踢人 mute等操作的位置
    @BindView(R.id.iv_bgLoading)
    LoadUrlImageView ivBgLoading;
    private HiChatViewModel hiChatViewModel;
    private MultiLiveRequestDialog mDetailConnectVoiceDialog;
    @BindView(R.id.iv_micphone)
    ImageView iv_micphone;
    private RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData mLinkMicData;


    @BindView(R.id.view_stub_lrc)
    ViewStub mViewStubLrc;
    private View mLrcView;
    private RecordLrcView mRecordLrcView;
    @BindView(R.id.mTakeSeatInvitationMap)
    TextView TakeSeatInvitationMap;



    @BindView(R.id.tv_mic_dot)
    TextView tvMicDot;

    /**
     * Target user and seat of a "pickSeat" invitation, stored by the invitation id returned from
     * sendInvitation.
     */
    private static class SeatInvitation {
        String inviteUserId;
        int seatIndex;
    }



    @Override
    public void hailiaoChangeBackground(String backgroundId) {
        super.hailiaoChangeBackground(backgroundId);
        // hailiaoDialog stays 1 while the dialog is open so repeated calls do not stack dialogs;
        // both buttons reset it to 0.
        if(hailiaoDialog==1) return;

        hailiaoDialog=1;
        String backgroundid = backgroundId;
        CommonDialog commonDialog = new CommonDialog(mthis);
        commonDialog.
                setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hailiaoDialog=0;
                commonDialog.dismiss();
                Log.d("hailiao","onClick: 1");
            }
        })
                .setPositiveButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d("hailiao","backgroundid: "+backgroundid);
                        // Sends the current mRoomCover, which changeBackground updates.
                        if (wsChatService != null)
                            wsChatService.hailiaoChangeBackGround(String.valueOf(mRoomId),
                                    getUserID(), mRoomCover);
                        hailiaoDialog=0;
                        commonDialog.dismiss();

                    }
                });
        commonDialog.show();
        commonDialog.mTvTips.setText(StringUtils.getString(R.string.update_room_background));
        commonDialog.mTxtCancel.setText(getResources().getString(R.string.paydialogcancle));
        commonDialog.mTxtSure.setText(getResources().getString(R.string.paydialogOK));

    }

    @Override
    protected void agreeLimai(Map<String, String> map) {
        super.agreeLimai(map);

        wsChatService.allowLic(roomId, map.get("voice_link_mic_id"), map.get("userId"), getUserID());
        L.INSTANCE.e("hailiao mTakeSeatInvitationMap: "+mTakeSeatInvitationMap.get(map.get("userId")));
        // map.remove("userId") both drops the key from the caller's map and returns the user id
        // used as the key here, so the map no longer holds "userId" after this call.
        mTakeSeatInvitationMap.remove(map.remove("userId"));
    }


    @Override
    protected void hailiaoEstoppel() {
        super.hailiaoEstoppel();

        L.INSTANCE.e("hailiaoEstoppelhailiaoEstoppel");

    }

    /**
     * 下麦
     */
    @Override
    protected void hailiaoDownSeat() {
        super.hailiaoDownSeat();
        // Clears seats 1 and 2 only when hailiao_chanel is "0".
        if("0".equals(hailiao_chanel)){
            zbkickSeat(1);
            zbkickSeat(2);
        }

    }

    /**
     *麦克风状态 1是关麦，0是开麦，-1是不在麦上
     */
    private int micStatus() {
        boolean isInSeat = false;
        for (TRTCVoiceRoomDef.UserInfo item : seatChangeList) {
            if (item != null && item.userId != null && item.userId.equals(getUserID())) {
                isInSeat = true;
            }
        }
        if (!isInSeat) {
            ToastUtils.showLong(getString(R.string.trtcvoiceroom_toast_you_have_no_in_seat));
            return -1;
        }

        // Requires an entry for the current user in seatMuetMap once seated; the stored Boolean is
        // unboxed directly, with true meaning muted.
        boolean muteState = seatMuetMap.get(getUserID());
        L.INSTANCE.e("userid:"+getUserID());
        if (muteState) {
            return 1;
        } else {
            return 0;
        }

    }

    /**
     * Toggles the local microphone from the state micStatus() reported: 1 (muted) unmutes, and any
     * other value, including -1, mutes. For example, 1 gives muteLocalAudio(false) and seatMuetMap
     * false; 0 gives muteLocalAudio(true) and seatMuetMap true.
     */
    private void muteMyMicphone(int micStatus) {
        boolean muteState = false;
        if (micStatus == 1) {
            muteState = true;
        }

        if (muteState) {
            ToastUtils.showLong(getString(R.string.trtcvoiceroom_toast_you_have_turned_on_the_microphone));
            iv_micphone.setImageResource(R.mipmap.icon_live_say);
        } else {
            ToastUtils.showLong(getString(R.string.trtcvoiceroom_toast_you_have_turned_off_the_microphone));
            iv_micphone.setImageResource(R.mipmap.icon_live_nosay);
        }
        mTRTCVoiceRoom.muteLocalAudio(!muteState);
        seatMuetMap.put(getUserID(), !muteState);
        L.INSTANCE.e("userid:"+getUserID());
        Log.d("hailiao", "muteState--->!" + !muteState);
        Log.d("hailiao", "muteStateseatInfoList->2: " + seatChangeList);

        // Keeps the seat list entry in step with seatMuetMap before the view model and the
        // "list_2" snapshot are refreshed from it.
        for (TRTCVoiceRoomDef.UserInfo item : seatChangeList) {
            if (item != null && item.userId != null && item.userId.equals(getUserID())) {
                L.INSTANCE.e("userid:"+item.userId);
                item.setUserMute(!muteState);
                L.INSTANCE.e("setUserMute:"+muteState);
                item.anchorUid=anchorUid;
            }
        }

        Log.d("hailiao", "muteStateseatInfoList->2: " + seatChangeList);
        hiChatViewModel.gethiChatSeatList(seatChangeList);
        L.INSTANCE.e("updateUI");

        findNodel();

        // The snapshot and the "refresh_seat_user" event are sent only after seatChangeList has
        // been updated, so listeners read the new mute state.
        MyApplication.getInstance().setProperty("list_2", mVoiceRoomSeatAdapter.getNoEmptyList().toString());
        EventBus.getDefault().post(new MessageEvent("refresh_seat_user"));
    }

    /**
     * Toggles the main seat (index 0) using the state stored for mMainSeatUserId. Local audio is
     * switched before muteSeat reports, so a non-zero code leaves local audio already changed
     * while the icon and toast stay as they were.
     */
    private void muteMyMicphone() {
        boolean muteState = seatMuetMap.get(mMainSeatUserId);
        Log.d("hailiao", "muteState--->" + muteState);
        mTRTCVoiceRoom.muteLocalAudio(!muteState);
        mTRTCVoiceRoom.muteSeat(0, !muteState, (code, message) -> {
            if (code == 0) {
                if (!muteState) {
                    ToastUtils.showLong(getString(R.string.trtcvoiceroom_toast_you_have_turned_off_the_microphone));
                    iv_micphone.setImageResource(R.mipmap.icon_live_say);
                } else {
                    ToastUtils.showLong(getString(R.string.trtcvoiceroom_toast_you_have_turned_on_the_microphone));
                    iv_micphone.setImageResource(R.mipmap.icon_live_nosay);
                }
            } else {
                Log.d(TAG, "静音失败:" + message);
            }
        });
    }

    /**
     * 主播关闭或开启用户的麦克风
     */
    private void muteSeate(int postion) {
        itemPosTemp = postion;
        String uid = MyApplication.getInstance().getProperty("hailiao_action_id");
        boolean muteState = seatMuetMap.get(uid);
        L.INSTANCE.e("userid:"+uid+"muteState:"+muteState);
        if (!muteState) {
            L.INSTANCE.e("关闭用户麦克风");
            wsChatService.voiceShutSpeakByAnchor(roomId, uid, getUserID());
        } else {
            L.INSTANCE.e("主播取消用户的麦克风");
            wsChatService.cancelVoiceSpeakByAnchor(roomId, uid, getUserID());
        }
    }

    /**
     * Applies a mute decided by the anchor: marks both the seat and the user mute flag on every
     * matching entry, and switches local audio only when the target is the current user. uid must
     * be non-null for the final comparison.
     */
    private void muteSeatByAnchor(int postion, boolean mute, String uid) {
        L.INSTANCE.e("muteSeatByAnchor:"+mute);
        seatMuetMap.put(uid, mute);
        L.INSTANCE.e("muteSeatByAnchor:"+String.valueOf(seatMuetMap.get(uid)));
        for (int i = 0; i < seatChangeList.size(); i++) {
            TRTCVoiceRoomDef.UserInfo item = seatChangeList.get(i);
            if (item != null && !TextUtils.isEmpty(item.userId) && !TextUtils.isEmpty(uid) && item.userId.equals(uid)) {

                seatChangeList.get(i).setSeatMute(mute);
                seatChangeList.get(i).setUserMute(mute);
            }
        }
        findNodel();

        if (uid.equals(getUserID())) {
            mTRTCVoiceRoom.muteLocalAudio(mute);
        }
    }

    @Override
    protected void showHailiaoConnectionSet() {
        super.showHailiaoConnectionSet();

        if(mconnectionSettPanel!=null){
            mconnectionSettPanel.show();
        }
    }

    @Override
    protected void showHailiaoPriveLetter() {
        super.showHailiaoPriveLetter();
        showPmDialog();
    }

    @Override
    protected void hailiaoShowMsg() {
        super.hailiaoShowMsg();

        String uid = MyApplication.getInstance().getProperty("hailiao_action_id");
        L.INSTANCE.e("hailiao_action_id:"+uid);
        showUserInfoDialog(uid);

    }

    @Override
    protected void hailiaoSendGift(String uid) {
        super.hailiaoSendGift(uid);

        showGiftDialog(0, uid);

    }

    /**
     * 切换背景图片
     */
    @Override
    protected void changeBackground(String backgroundid) {
        super.changeBackground(backgroundid);
        Log.d("hailiao", "changeBackground: " + backgroundid);

        // backgroundid is parsed as an index into the JSON list stored under "hailiaobackImgList";
        // a non-numeric id or an index outside the list throws.
        String roomImgStr = (String) com.valnovo.live.utils.GsonUtils.getInsatance().jsonToList(MyApplication.getInstance().getProperty("hailiaobackImgList"), String.class).get(Integer.valueOf(backgroundid));
        // Stored so a later background change sends this image as the room cover.
        mRoomCover = roomImgStr;
        GlideUtil.getInstance().loadLiveUrlNoDefaultImg(this, roomImgStr, ivBgLoading, R.mipmap.image_placeholder_long_2);


    }




    /**
     * 邀请上麦
     */
    @Override
    protected void seatInvite(Map<String, String> info) {
        super.seatInvite(info);

        MemberEntity memberEntity = mMemberEntityMap.get(info.get("userId"));

        L.INSTANCE.e("hailiao 邀请用户的数据: "+memberEntity);
        if(seatChangeList.get(1).isUsed()){
            //麦位已被占用，不能重复邀请
        }else {
            /**
             * 用户已申请上麦，直接接受申请
             */
            if (memberEntity.type == 2) {
                L.INSTANCE.e("MemberEntity.TYPE_WAIT_AGREE");
                String inviteeid = mTakeSeatInvitationMap.get(memberEntity.userId);
                if (inviteeid == null) {
                    memberEntity.type = 0;
                    return;
                }
                mTRTCVoiceRoom.acceptInvitation(inviteeid, new TRTCVoiceRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        if (code == 0) {
                            for (MsgEntity item : mMsgEntityList) {
                                if (item.userId != null && item.userId.equals(memberEntity.userId)) {
                                    item.type = 2;
                                    break;
                                }
                            }
                            TRTCVoiceRoomDef.UserInfo userInfo = new TRTCVoiceRoomDef.UserInfo();
                            userInfo= getTempUserInfo(info.get("userId"));

                            // Removes the user from the seat 1 entry before adding them to seat 2,
                            // in that order.
                            changeChangeList(userInfo,"1","-");
                            changeChangeList(userInfo,"2","+");
                            changeButtomDate();


                            mTakeSeatInvitationMap.remove(info.get("userId"));
                            TakeSeatInvitationMap.setText(mTakeSeatInvitationMap.size()+StringUtils.getString(R.string.person_apply));

                        } else {
                            memberEntity.type = 0;
                        }
                    }
                });

                // Runs right after the request is sent, before its callback, so the message
                // entries are marked type 2 and their invitation ids dropped even if acceptance
                // later fails.
                for (MsgEntity item : mMsgEntityList) {
                    if (item.userId != null && item.userId.equals(memberEntity.userId)) {
                        item.type = 2;
                        mTakeSeatInvitationMap.remove(item.invitedId);
                    }
                }
                return;
            }



            SeatInvitation invitation = new SeatInvitation();
            invitation.inviteUserId = memberEntity.userId;
            invitation.seatIndex = 1;
            Log.d(TAG, "seatInvite: " + invitation.inviteUserId + "seatindex" + invitation.seatIndex);
            // The returned invitation id is the key under which the invitation is recorded for
            // later matching.
            String invitationId = mTRTCVoiceRoom.sendInvitation("pickSeat", invitation.inviteUserId, String.valueOf(1), new TRTCVoiceRoomCallback.ActionCallback() {
                @Override
                public void onCallback(int code, String msg) {
                    if (code != 0) {
                        Log.d(TAG, "seatInvite: error" + code + "msg" + msg);
                    }
                }
            });
            mPickSeatInvitationMap.put(invitationId, invitation);
        }
    }

    @Override
    protected void seatDisconnect(Map<String, String> map) {
        super.seatDisconnect(map);
        MemberEntity memberEntity=mMemberEntityMap.get(map.get("userId"));

        Log.d("hailiao","踢人用户id: "+ mTakeSeatInvitationMap.get(map.get("userId")));

        zbkickSeat(1);
        zbkickSeat(2);




    }

    private void kickSeat(int p) {
        mTRTCVoiceRoom.kickSeat(p, (code, message) -> {
            Log.d("hailiao","剔除成功"+code+message);

            if (code == 0) {
                // On a successful kick the stored "list_2" seat snapshot is cleared and the link
                // list reloaded.
                MyApplication.getInstance().setProperty("list_2", null);
                hiChatViewModel.getHiChatRadioLink(2);
                changeButtomDate();

            } else {
                Log.d(TAG, "剔除失败:" + p+ message);
            }
        });
    }

    private void zbkickSeat(int i) {
        L.INSTANCE.e("zbkickSeat");
    }

    /**
     * 显示多连麦对话框
     */
    private void showConnectDetail() {
        // The same dialog instance is reused; calling this while it is added or visible closes it
        // instead of opening it again.
        if (mDetailConnectVoiceDialog == null) {
            mDetailConnectVoiceDialog = new MultiLiveRequestDialog();
        }

        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putInt("anchorLinkMicStatus", anchorLinkMicStatus);
        bundle.putSerializable("linkMicData", mLinkMicData);
        mDetailConnectVoiceDialog.setArguments(bundle);

        if (mDetailConnectVoiceDialog.isAdded() || mDetailConnectVoiceDialog.isVisible()) {
            mDetailConnectVoiceDialog.dismissDialog();
        } else {
            mDetailConnectVoiceDialog.show(getSupportFragmentManager(), DetailConnectVoiceDialog.class.getSimpleName());

        }

        if (mDetailConnectVoiceDialog != null) {
            // The listener is set again on every call, replacing the previous one.
            mDetailConnectVoiceDialog.setResult(new OnLianMaiResult() {

                @Override
                public void result(String anchorId, String roomId, String micId) {
                    if (wsChatService != null) {
                        // The badge text holds a count of pending requests; it must be numeric for
                        // parseInt, and the badge is hidden once the count reaches 0.
                        if (!com.valnovo.live.utils.StringUtils.getInsatance().isEmpty(tvMicDot.getText().toString())) {
                            int i = Integer.parseInt(tvMicDot.getText().toString()) - 1;

                            if (i == 0) {
                                tvMicDot.setVisibility(View.GONE);
                            } else
                                tvMicDot.setText(i + "");
                        }

                        wsChatService.denyMultiLic(roomId, micId, anchorId);
                    }

                }

                @Override
                public void changeLinkMicStatus(int state) {
                    // Kept so the next dialog opening receives the latest status in its arguments.
                    anchorLinkMicStatus = state;
                    if (wsChatService != null) {
                        wsChatService.anchorChangeLinkMicStatus(getUserID(), roomId, String.valueOf(state));
                    }

                }
            });
        }
    }

    private void setLrcView() {
        // A ViewStub can be inflated only once, so the inflated view is kept and reused on later
        // calls.
        if (mLrcView == null) {
            mLrcView = mViewStubLrc.inflate();
            mRecordLrcView = (RecordLrcView) mLrcView.findViewById(R.id.mRecordLrcView);
            mRecordLrcView.setListener(mLrcControllerListener);
        }
        if (mRecordLrcView != null) {
            if (mRecordLrcView.getVisibility() == View.GONE) {
                mRecordLrcView.setVisibility(View.VISIBLE);
            }
        }
    }

}
