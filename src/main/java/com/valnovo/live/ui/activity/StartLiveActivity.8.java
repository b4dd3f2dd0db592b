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

// Live-room activity: seat invitations, microphone muting, seat kicks, connection details and the lyrics view.
public class StartLiveActivity extends ShowLiveActivityBase implements LiveLinkView.LiveLinkViewListener,
        ITXLivePushListener, BeautyDialogFragment.OnBeautyParamsChangeListener,
        LivePopBeautyListAdapter.onPopClickListener, XExecutor.OnAllTaskEndListener, TRTCVoiceRoomDelegate,  VoiceRoomSeatAdapter.OnItemClickListener,SelectMemberView.onSelectedCallback{

    private static final String TAG;

    protected TRTCVoiceRoom mTRTCVoiceRoom;// 语音聊天室部分
    protected String mRoomCover;               //房间封面
    protected int mRoomId;                     //房间id
    protected List<MsgEntity> mMsgEntityList;   //评论列表
    private List<TRTCVoiceRoomDef.UserInfo> seatChangeList = new ArrayList<>();//改变的数据集合
    protected String mMainSeatUserId;       //主播用户id
    @BindView(R.id.iv_micphone)
    ImageView iv_micphone;      //切换麦克风
    @BindView(R.id.iv_bgLoading)
    LoadUrlImageView ivBgLoading;//背景图
    private Map<String, String> mTakeSeatInvitationMap;   //申请上麦数据集合
    @BindView(R.id.mTakeSeatInvitationMap)
    TextView TakeSeatInvitationMap;
    protected Map<String, MemberEntity> mMemberEntityMap;//当前房间或私聊成员集合
    protected ConnectionSettPanel mconnectionSettPanel;
    private Map<String, SeatInvitation> mPickSeatInvitationMap;
    private HiChatViewModel hiChatViewModel;
    protected VoiceRoomSeatAdapter mVoiceRoomSeatAdapter;

    /**
     * true means the user's microphone is muted.
     */
    protected Map<String, Boolean> seatMuetMap;
    /**
     * "0" makes hailiaoDownSeat kick seats 1 and 2.
     */
    private String hailiao_chanel = "0";

    // 上麦邀请 麦位号和麦位成员的实体类
    private static class SeatInvitation {
        String inviteUserId;
        int seatIndex;
    }

    @Override
    public void hailiaoChangeBackground(String backgroundId) {
        super.hailiaoChangeBackground(backgroundId);
        // The flag stops a second dialog from stacking. Both buttons reset it to 0, so a dialog
        // dismissed any other way leaves further requests blocked.
        if(hailiaoDialog == 1){
            return;
        }
        hailiaoDialog = 1;
        final CommonDialog commonDialog = new CommonDialog(mthis);
        commonDialog.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hailiaoDialog = 0;
                commonDialog.dismiss();
                Log.d("hailiao", "onClick: 1");
            }
        }).setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("hailiao", "backgroundid: " + backgroundId);
                if (wsChatService != null) {
                    // Sends the current mRoomCover, not backgroundId, along with the room id and
                    // own user id.
                    wsChatService.hailiaoChangeBackGround(String.valueOf(mRoomId),getUserID(), mRoomCover);
                }
                hailiaoDialog = 0;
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
        wsChatService.allowLic(roomId, map.get("voice_link_mic_id"),map.get("userId"),getUserID());
        L.INSTANCE.e("hailiao mTakeSeatInvitationMap: " + mTakeSeatInvitationMap.get(map.get("userId")));
        // Removes "userId" from the caller's map too and uses the removed value as the key, so the
        // map no longer holds "userId" after this call.
        mTakeSeatInvitationMap.remove(map.remove("userId"));
    }

    @Override
    protected void hailiaoEstoppel() {
        super.hailiaoEstoppel();
        // Reuses the position from the last muteSeate call, 1 by default.
        muteSeate(itemPosTemp);
        L.INSTANCE.e("hailiaoEstoppelhailiaoEstoppel");
    }

    @Override
    protected void hailiaoDownSeat() {
        super.hailiaoDownSeat();
        if ("0".equals(hailiao_chanel)) {
            zbkickSeat(1);
            zbkickSeat(2);
        }
    }

    private void muteMyMicphone(int muteStatus) {
        // 1 means switch the microphone on; any other value switches it off. seatMuetMap and
        // muteLocalAudio take the inverse, where true means muted.
        boolean muteState = muteStatus == 1 ? true : false;
        if (muteState) {
            ToastUtils.showLong(getString(R.string.trtcvoiceroom_toast_you_have_turned_on_the_microphone));
            iv_micphone.setImageResource(R.mipmap.icon_live_say);
        } else {
            ToastUtils.showLong(getString(R.string.trtcvoiceroom_toast_you_have_turned_off_the_microphone));
            iv_micphone.setImageResource(R.mipmap.icon_live_nosay);
        }
        mTRTCVoiceRoom.muteLocalAudio(!muteState);
        seatMuetMap.put(getUserID(),!muteState);
        L.INSTANCE.e("userid:" + getUserID());
        Log.d("hailiao", "muteState--->!" + !muteState);
        Log.d("hailiao", "muteStateseatInfoList->2: " + seatChangeList);
        // Only the current user's own seat entry changes, and it also receives anchorUid.
        for (TRTCVoiceRoomDef.UserInfo info : seatChangeList) {
            if(info != null && info.userId != null && info.userId.equals(getUserID())){
                L.INSTANCE.e("userid:" + info.userId);
                info.setUserMute(!muteState);
                L.INSTANCE.e("setUserMute:" + muteState);
                info.anchorUid = anchorUid;
            }
        }
        Log.d("hailiao", "muteStateseatInfoList->2: " + seatChangeList);
        // The order is: push the list to the view model, refresh, save the non-empty seats as
        // "list_2", then post "refresh_seat_user" so listeners read the updated state.
        hiChatViewModel.gethiChatSeatList(seatChangeList);
        L.INSTANCE.e("updateUI");
        findNodel();
        MyApplication.getInstance().setProperty("list_2", mVoiceRoomSeatAdapter.getNoEmptyList().toString());
        EventBus.getDefault().post(new MessageEvent("refresh_seat_user"));
    }

    /**
     * Returns -1 when the current user holds no seat, 1 when seatMuetMap marks them muted, else 0.
     * A 1 passed to muteMyMicphone(int) turns the microphone on, so the pair toggles.
     */
    private int micStatus(){
        Boolean seated = false;
        for (TRTCVoiceRoomDef.UserInfo info : seatChangeList) {
            if(info != null && info.userId != null && info.userId.equals(getUserID())){
                seated = true;
            }
        }
        if(seated == false){
            ToastUtils.showLong(getString(R.string.trtcvoiceroom_toast_you_have_no_in_seat));
            return -1;
        }
        // The current user needs an entry here; unboxing a missing Boolean throws
        // NullPointerException.
        boolean muteState = seatMuetMap.get(getUserID());
        L.INSTANCE.e("userid:"+getUserID());
        if(muteState){
            return 1;
        }else {
            return 0;
        }
    }

    /**
     * Toggles seat 0 using the entry for mMainSeatUserId, which must exist. Local audio switches
     * before the seat result arrives. The icon and toast change only when the code is 0.
     */
    private void muteMyMicphone() {
        boolean muteState = seatMuetMap.get(mMainSeatUserId);
        Log.d("hailiao", "muteState--->" + muteState);
        mTRTCVoiceRoom.muteLocalAudio(!muteState);
        mTRTCVoiceRoom.muteSeat(0, !muteState, (code, msg) -> {
            if (code == 0) {
                if (!muteState) {
                    ToastUtils.showLong(getString(R.string.trtcvoiceroom_toast_you_have_turned_off_the_microphone));
                    iv_micphone.setImageResource(R.mipmap.icon_live_say);
                } else {
                    ToastUtils.showLong(getString(R.string.trtcvoiceroom_toast_you_have_turned_on_the_microphone));
                    iv_micphone.setImageResource(R.mipmap.icon_live_nosay);
                }
            } else {
                String string = "静音失败:" + msg;
                Log.d(TAG, string);
            }
        });
    }

    /**
     * The last position given to muteSeate; hailiaoEstoppel reuses it. Starts at 1.
     */
    private int itemPosTemp = 1;

    /**
     * The target user comes from the "hailiao_action_id" property and must have an entry in
     * seatMuetMap. This only sends the request. seatMuetMap is not changed here.
     */
    private void muteSeate(int postion) {
        itemPosTemp = postion;
        String userid =  MyApplication.getInstance().getProperty("hailiao_action_id");
        boolean muteState = seatMuetMap.get(userid);
        L.INSTANCE.e("userid:" + userid+"muteState:" + muteState);
        if(!muteState){
            L.INSTANCE.e("关闭用户麦克风");
            wsChatService.voiceShutSpeakByAnchor(roomId,userid, getUserID());
        }else{
            L.INSTANCE.e("主播取消用户的麦克风");
            wsChatService.cancelVoiceSpeakByAnchor(roomId,userid, getUserID());
        }
    }

    /**
     * Sets both seat and user mute on every matching entry. Local audio is muted only when the
     * target is the current user. userId must not be null, because of the equals call below.
     */
    private void muteSeatByAnchor(int postion, boolean isMute, String userId) {
        L.INSTANCE.e("muteSeatByAnchor:" + isMute);
        seatMuetMap.put(userId,isMute);
        L.INSTANCE.e("muteSeatByAnchor:" + String.valueOf(seatMuetMap.get(userId)));
        for (int i = 0; i < seatChangeList.size(); i++) {
            TRTCVoiceRoomDef.UserInfo info = seatChangeList.get(i);
            if(info != null && !TextUtils.isEmpty(info.userId) && !TextUtils.isEmpty(userId) && info.userId.equals(userId)) {
                seatChangeList.get(i).setSeatMute(isMute);
                seatChangeList.get(i).setUserMute(isMute);
            }
        }
        findNodel();
        if(userId.equals(getUserID())){
            mTRTCVoiceRoom.muteLocalAudio(isMute);
        }
    }

    private void zbkickSeat(int index) {
        L.INSTANCE.e("zbkickSeat");
    }


    @Override
    protected void showHailiaoConnectionSet() {
        super.showHailiaoConnectionSet();
        if (mconnectionSettPanel != null) {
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
        String userid =  MyApplication.getInstance().getProperty("hailiao_action_id");
        L.INSTANCE.e("hailiao_action_id:"+ userid);
        showUserInfoDialog(userid);
    }

    @Override
    protected void hailiaoSendGift(String uid) {
        super.hailiaoSendGift(uid);
        showGiftDialog(0, uid);
    }

    @Override
    protected void changeBackground(String backgroundid) {
        super.changeBackground(backgroundid);
        Log.d("hailiao", "changeBackground: "+backgroundid);
        List<String> driverGradeList = com.valnovo.live.utils.GsonUtils.getInsatance().jsonToList(MyApplication.getInstance().getProperty("hailiaobackImgList"), String.class);
        // backgroundid is a numeric index into the JSON list stored as "hailiaobackImgList". "2"
        // picks the third URL. Non-numeric text throws NumberFormatException, and an index outside
        // the list throws IndexOutOfBoundsException.
        mRoomCover = driverGradeList.get(Integer.valueOf(backgroundid));
        GlideUtil.getInstance()
                .loadLiveUrlNoDefaultImg(StartLiveActivity.this,
                        mRoomCover,
                        ivBgLoading,
                        R.mipmap.image_placeholder_long_2);
    }

    @Override
    protected void seatInvite(final Map<String, String> map) {
        super.seatInvite(map);
        final MemberEntity memberEntity = mMemberEntityMap.get(map.get("userId"));
        L.INSTANCE.e("hailiao 邀请用户的数据: " + memberEntity);
        // Seat 1 must be free and seatChangeList needs at least two entries. The invited user must
        // be in mMemberEntityMap, or the type check below throws.
        if(seatChangeList.get(1).isUsed() == true){
            return;
        }
        // Type 2 means the member already applied. Their application is accepted with the
        // signaling id stored for them. Without a stored id the type falls back to 0 and nothing
        // is sent.
        if (memberEntity.type == 2) {
            L.INSTANCE.e("MemberEntity.TYPE_WAIT_AGREE");
            String signalingId = mTakeSeatInvitationMap.get(memberEntity.userId);
            if (signalingId == null) {
                memberEntity.type = 0;
                return;
            }
            mTRTCVoiceRoom.acceptInvitation(signalingId, new TRTCVoiceRoomCallback.ActionCallback() {
                @Override
                public void onCallback(int code, String msg) {
                    if (code == 0) {
                        for (MsgEntity entity : mMsgEntityList) {
                            if(entity.userId != null && entity.userId.equals(memberEntity.userId)){
                                entity.type = 2;
                                break;
                            }
                        }
                        TRTCVoiceRoomDef.UserInfo temp = new TRTCVoiceRoomDef.UserInfo();
                        temp = getTempUserInfo(map.get("userId"));
                        // The "-" change for "1" is applied before the "+" change for "2", both
                        // with the same user info.
                        changeChangeList(temp,"1","-");
                        changeChangeList(temp,"2","+");
                        changeButtomDate();
                        mTakeSeatInvitationMap.remove(map.get("userId"));
                        TakeSeatInvitationMap.setText(mTakeSeatInvitationMap.size() + StringUtils.getString(R.string.person_apply));
                    } else {
                        memberEntity.type = 0;
                    }
                }
            });
            // This runs right after acceptInvitation returns, not in its callback. Entries are
            // marked 2 and their invitedId removed even if the accept later fails.
            for (MsgEntity entity : mMsgEntityList) {
                if(entity.userId != null && entity.userId.equals(memberEntity.userId)){
                    entity.type = 2;
                    mTakeSeatInvitationMap.remove(entity.invitedId);
                }
            }

            return;
        } else {
            // Otherwise a "pickSeat" invitation for seat 1 goes out. Its returned signaling id
            // keys mPickSeatInvitationMap, and the entry is stored even when the callback later
            // reports an error.
            SeatInvitation seatInvitation = new SeatInvitation();
            seatInvitation.inviteUserId = memberEntity.userId;
            seatInvitation.seatIndex = 1;
            Log.d(TAG, "seatInvite: " + seatInvitation.inviteUserId + "seatindex" + seatInvitation.seatIndex);
            String signalingId = mTRTCVoiceRoom.sendInvitation(
                    "pickSeat",
                    seatInvitation.inviteUserId,
                    String.valueOf(1),
                    new TRTCVoiceRoomCallback.ActionCallback() {
                        @Override
                        public void onCallback(int code, String msg) {
                            if (code != 0) {
                                Log.d(TAG, "seatInvite: error" + code + "msg" + msg);
                            }
                        }
                    });
            mPickSeatInvitationMap.put(signalingId, seatInvitation);
        }
    }

    @Override
    protected void seatDisconnect(final Map<String, String> map) {
        super.seatDisconnect(map);
        // Which user is named does not matter; seats 1 and 2 are both kicked.
        MemberEntity memberEntity = mMemberEntityMap.get(map.get("userId"));
        Log.d("hailiao", "踢人用户id: " + mTakeSeatInvitationMap.get(map.get("userId")));
        zbkickSeat(1);
        zbkickSeat(2);
    }


    private void kickSeat(int position) {
        mTRTCVoiceRoom.kickSeat(position, (code, msg) -> {

            // The message is logged before the code is checked, so failures are logged here too.
            Log.d("hailiao", "\u5254\u9664\u6210\u529f" + code + msg);
            if (code == 0) {
                // On success the saved "list_2" is cleared before the seat list for 2 is reloaded.
                MyApplication.getInstance().setProperty("list_2", null);
                hiChatViewModel.getHiChatRadioLink(2);
                changeButtomDate();

            } else {
                String string = "\u5254\u9664\u5931\u8d25:" + position + msg;
                Log.d(TAG, string);
            }
        });
    }

    private DetailConnectVoiceDialog mDetailConnectVoiceDialog;
    private RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData mLinkMicData;
    private int anchorLinkMicStatus;

    private void showConnectDetail() {
        // One dialog instance is reused. Its arguments and result listener are set again on every
        // call.
        if (mDetailConnectVoiceDialog == null) {
            mDetailConnectVoiceDialog = new DetailConnectVoiceDialog();
        }
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putInt("anchorLinkMicStatus", anchorLinkMicStatus);
        bundle.putSerializable("linkMicData", mLinkMicData);
        mDetailConnectVoiceDialog.setArguments(bundle);
        // Calling again while the dialog is shown dismisses it, so this acts as a toggle.
        if (!mDetailConnectVoiceDialog.isAdded() && !mDetailConnectVoiceDialog.isVisible() ) {
            mDetailConnectVoiceDialog.show(getSupportFragmentManager(), DetailConnectVoiceDialog.class.getSimpleName());
        } else {
            mDetailConnectVoiceDialog.dismissDialog();
        }
        if (mDetailConnectVoiceDialog != null) {
            mDetailConnectVoiceDialog.setResult(new OnLianMaiResult() {
                @Override
                public void result(String anchorId, String roomId, String micId) {
                    if (wsChatService != null) {
                        wsChatService.denyConnect(anchorUid,roomId,micId);
                    }
                }

                @Override
                public void changeLinkMicStatus(int status) {
                    // Stored so the next opening of the dialog receives the new status.
                    anchorLinkMicStatus = status;
                    if (wsChatService != null) {
                        wsChatService.anchorChangeLinkMicStatus(getUserID(), roomId, String.valueOf(status));
                    }
                }
            });
        }
    }

    private RecordLrcView mRecordLrcView;
    @BindView(R.id.view_stub_lrc)
    ViewStub mViewStubLrc;
    private View mLrcView;

    private void setLrcView() {
        // A ViewStub can be inflated only once, and a second inflate throws IllegalStateException.
        // The null check keeps later calls to a visibility change.
        if (mLrcView == null) {
            mLrcView = mViewStubLrc.inflate();
            mRecordLrcView = mLrcView.findViewById(R.id.mRecordLrcView);
            mRecordLrcView.setListener(mLrcControllerListener);
        }
        if(mRecordLrcView != null && mRecordLrcView.getVisibility() == View.GONE)
            mRecordLrcView.setVisibility(View.VISIBLE);
    }


}
