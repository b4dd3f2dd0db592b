package com.valnovo.live.ui.activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.entity.response.bean.EnterRoomBean;
import com.valnovo.live.entity.response.bean.MemberEntity;
import com.valnovo.live.entity.response.bean.MsgEntity;
import com.valnovo.live.entity.response.bean.Noble;
import com.valnovo.live.entity.response.socket.LinkMicMsg;
import com.valnovo.live.ui.adapter.LivePopBeautyListAdapter;
import com.valnovo.live.ui.fragment.dialog.BeautyDialogFragment;
import com.valnovo.live.ui.hichat.HiChatRadioLinkView2;
import com.valnovo.live.ui.hichat.adapter.VoiceRoomSeatAdapter;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoom;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomCallback;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDef;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDelegate;
import com.valnovo.live.ui.hichat.model.VoiceRoomManager;
import com.valnovo.live.ui.hichat.viewmodel.HiChatViewModel;
import com.valnovo.live.ui.hichat.widget.AudioEffectPanel;
import com.valnovo.live.ui.hichat.widget.ConnectionSettPanel;
import com.valnovo.live.ui.hichat.widget.SelectMemberView;
import com.valnovo.live.utils.GsonUtils;
import com.valnovo.live.utils.L;
import com.valnovo.live.viewModel.UserModel;
import com.valnovo.live.viewModel.UserModelManager;
import com.valnovo.live.widget.LiveLinkMicSettingDialog;
import com.valnovo.live.widget.LiveLinkUser;
import com.valnovo.live.widget.LiveLinkView;
import com.lzy.okserver.task.XExecutor;
import com.star.baselibrary.interf.MessageEvent;
import com.tencent.rtmp.ITXLivePushListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

/**
 * Anchor side of a live room that also runs a TRTC voice room: seat 0 is always the anchor,
 * audience seats follow, and listener seat requests arrive through the delegate callbacks below.
 */
public class StartLiveActivity extends ShowLiveActivityBase implements LiveLinkView.LiveLinkViewListener,
        ITXLivePushListener, BeautyDialogFragment.OnBeautyParamsChangeListener, LivePopBeautyListAdapter.onPopClickListener, XExecutor.OnAllTaskEndListener, TRTCVoiceRoomDelegate, VoiceRoomSeatAdapter.OnItemClickListener, SelectMemberView.onSelectedCallback {

    private final static String TAG = StartLiveActivity.class.getSimpleName();
    private String hailiao_chanel = "0";
    private String ConnectionIsApproved = "1";
    private List<String> lmapplyids = new ArrayList<>();
    private String alreadyInHailiaoRoom = "0";
    protected int mRoomId;
    protected String mRoomName;
    protected String mRoomCover;
    protected boolean mNeedRequest;
    protected int mAudioQuality;
    private boolean mIsEnterRoom;
    protected int mCurrentRole;
    private boolean mIsSeatInitSuccess;
    protected AudioEffectPanel mAnchorAudioPanel;
    protected ConnectionSettPanel mconnectionSettPanel;
    protected TRTCVoiceRoom mTRTCVoiceRoom;
    protected VoiceRoomSeatAdapter mVoiceRoomSeatAdapter;
    private HiChatViewModel hiChatViewModel;

    protected int MAX_SEAT_SIZE = 9;
    private List<TRTCVoiceRoomDef.UserInfo> seatChangeList = new ArrayList<>();
    private HashMap<String, TRTCVoiceRoomDef.UserInfo> allSeatUser = new HashMap<>();/** 房间所有麦位用户 */
    protected Map<String, Boolean> seatMuetMap;

    /**** 連麥 **/
    @BindView(R.id.hc_seat_radio_link)
    HiChatRadioLinkView2 hcSeatRadioLink;
    @BindView(R.id.mTakeSeatInvitationMap)
    TextView TakeSeatInvitationMap;
    private Noble noble;
    /**
     * One pending seat invitation from the anchor: which user was invited and which UI seat index
     * they were offered.
     */
    private static class SeatInvitation {
        String inviteUserId;
        int seatIndex;
    }
    protected Map<String, MemberEntity> mMemberEntityMap;
    /** 上麦邀请记录 Map：invitationId - SeatInvitationInfo */
    private Map<String, SeatInvitation> mPickSeatInvitationMap;
    private Map<String, String> mTakeSeatInvitationMap;/***上麦申请**/

    /**
     * 收到观众上麦申请
     */
    private void recvTakeSeat(String invitationId, final String userId, String seatIndex) {
        Log.d("hailiao", "6------>" + mMemberEntityMap);
        Log.d("hailiao", "7------>" + invitationId + "inviter" + userId + "content" + seatIndex);
        MemberEntity entity = mMemberEntityMap.get(userId);
        String username = entity != null ? entity.userName : userId;
        final MsgEntity msgEntity = new MsgEntity();
        msgEntity.userId = userId;
        msgEntity.invitedId = invitationId;
        msgEntity.userName = username;
        msgEntity.type = 1;
        // The seat index must be a decimal integer; otherwise this throws before the request is
        // recorded or counted.
        final int seat = Integer.parseInt(seatIndex);
        if (entity != null) {
            entity.type = 2;
        }
        // Keyed by userId, so a repeat request from the same user replaces its invitation id and
        // is still counted once.
        mTakeSeatInvitationMap.put(userId, invitationId);
        // The id list only grows without duplicates, and the whole list is fetched again on every
        // new request.
        if(!lmapplyids.contains(userId)){
            lmapplyids.add(userId);
        }
        mTRTCVoiceRoom.getUserInfoList(lmapplyids, new TRTCVoiceRoomCallback.UserListCallback() {
            @Override
            public void onCallback(int code, String msg, List<TRTCVoiceRoomDef.UserInfo> list) {
                // if user leave this room,do nothing
                if (isFinishing()) {
                    return;
                }
                Map<String, TRTCVoiceRoomDef.UserInfo> userInfoMap = new HashMap<>();
                for (TRTCVoiceRoomDef.UserInfo info : list) {
                    userInfoMap.put(info.userId, info);
                }
                Log.d("hailiao","usermessage->: "+userInfoMap);
                // The applicant list is stored as JSON under "list_1", then list 1 is requested
                // again so its view reads the new value.
                String hailiaoList = GsonUtils.getInsatance().beanToJson(list);
                MyApplication.getInstance().setProperty("list_1",hailiaoList);
                hiChatViewModel.getHiChatRadioLink(1);// 请求连麦申请
            }
        });
        Log.d("hailiao", "recvTakeSeat: " + mTakeSeatInvitationMap);
        for (String str : mTakeSeatInvitationMap.keySet()) {
            Log.d("hailiao", "上麦申请: " + str + "value-->" + mTakeSeatInvitationMap.get(str));
        }
        String applyNum = StringUtils.getString(R.string.person_apply);
        // Shows the number of distinct applicants, e.g. three users make "3" followed by the
        // person_apply text.
        String userCount = mTakeSeatInvitationMap.size() + applyNum;
        TakeSeatInvitationMap.setText(userCount);
        // On channel "0" the request is shown for the anchor to handle. Any other channel value
        // accepts the invitation at once.
        if (hailiao_chanel.equals("0")){
            changeButtomDate();// 刷新观众区域
            showImMsg(msgEntity);
            // An empty stored value counts as "1". Only "0" makes the request be agreed
            // automatically.
            ConnectionIsApproved = TextUtils.isEmpty(MyApplication.getInstance().getProperty("ConnectionIsApproved"))?"1":MyApplication.getInstance().getProperty("ConnectionIsApproved");
            if ("0".equals(ConnectionIsApproved)){
                Map<String, String> params = new HashMap<>();
                params.put("userId", userId);
                agreeLimai(params);
            }
        } else {
            onAgreeClick(seat, msgEntity);
        }
    }
    protected void showImMsg(final MsgEntity msgEntity) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("hailiao", "run: " + msgEntity);
            }
        });
    }
    private void onAgreeClick(final int seatIndex, final MsgEntity msgEntity) {
        final String invitationId = msgEntity.invitedId;
        // Without an invitation id there is nothing to accept, so the message keeps its type.
        if (invitationId == null) {
            return;
        }
        mTRTCVoiceRoom.acceptInvitation(invitationId, new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                if (code == 0) {
                    msgEntity.type = 2;
                }
            }
        });
    }

    @Override
    public void onInviteeAccepted(String invitation, final String userId) {
        Log.d("hailiao", "6------>" + invitation + "invitee" + userId);
        final SeatInvitation seatInvitation = mPickSeatInvitationMap.get(invitation);
        if (seatInvitation != null) {
            // seatChangeList uses UI indexes. The SDK call below gets the converted model index.
            if (seatChangeList.get(seatInvitation.seatIndex).isUsed()){
                ToastUtils.showLong(StringUtils.getString(R.string.get_off_first));
                Log.e(TAG, "seat " + seatInvitation.seatIndex + " already used");
                return;
            }
            mTRTCVoiceRoom.pickSeat(changeSeatIndexToModelIndex(seatInvitation.seatIndex), seatInvitation.inviteUserId, new TRTCVoiceRoomCallback.ActionCallback() {
                @Override
                public void onCallback(int code, String msg) {
                    if (code == 0) {
                        TRTCVoiceRoomDef.UserInfo userInfo = new TRTCVoiceRoomDef.UserInfo();
                        // The profile from getTempUserInfo replaces the freshly built object. The
                        // seat list is changed only after the SDK reports code 0.
                        userInfo = getTempUserInfo(seatInvitation.inviteUserId);
                        changeChangeList(userInfo, "2", "+");
                        changeButtomDate();// 刷新在座观众区域
                    }
                }
            });
        } else {
            Log.e(TAG, "onInviteeAccepted: " + invitation + " user:" + userId + " not this people");
        }
    }

    private LiveLinkMicSettingDialog liveLinkMicSettingDialog;
    /**
     * 點擊連麥用戶
     */
    @Override
    public void clickUser(final LiveLinkUser linkUser, final LinkMicMsg msg) {
        Log.e(TAG, "clickUser: " + msg.getUser_id() + "," + msg.getNickname());
        // The dialog is created once and reused. Its listener is set again on every click so the
        // actions target the user just clicked.
        if (liveLinkMicSettingDialog == null) {
            liveLinkMicSettingDialog = new LiveLinkMicSettingDialog(this, true);
        }
        liveLinkMicSettingDialog.show();
        liveLinkMicSettingDialog.setUserName(msg.getNickname());
        liveLinkMicSettingDialog.setCameraOn(linkUser.isCameraOn());
        liveLinkMicSettingDialog.setMircophoneOn(linkUser.isMircophoneOn());
        liveLinkMicSettingDialog.setListener(new LiveLinkMicSettingDialog.LiveLinkMicSettingDialogListener() {
            @Override
            public void onClick(View v, LiveLinkMicSettingDialog.LiveLinkMicSettingEnum liveLinkMicSettingEnum) {
                switch (liveLinkMicSettingEnum) {
                    case LINKOFF://下麦
                        if (wsChatService != null) {
                            wsChatService.sendCloseMic(roomId, msg.getLink_mic_id(), getUserID());// 断开连麦
                        }
                        break;
                    case CAMERA://关闭摄像头
                        if (wsChatService != null) {
                            // Sends the opposite of the button's selected state, i.e. the state
                            // being switched to.
                            wsChatService.closeCameraByAnchor(roomId, getUserID(), msg.getUser_id(), !v.isSelected());
                        }
                        break;
                    case MICROPHONE://闭麦
                        if (wsChatService != null) {
                            wsChatService.closeMicrophoneByAnchor(roomId, getUserID(), msg.getUser_id(), !v.isSelected());
                        }
                        break;
                    case USER_INFO://用户主页
                        Log.e(TAG, "USER_INFO: " + msg.getUser_id() + "," + msg.getNickname());
                        showUserInfoDialog(msg.getUser_id());
                        break;
                }
            }
        });
    }

    /**
     * 加號
     */
    @Override
    public void clickAdd() {
        showConnectDetail();// 连麦设置
    }

    private void initVideoTencentPlay() {
        // A room that does not exist yet plays the animation instead of starting the push.
        if (!roomExist) {// 房间未存在时先播放动画
            startAnimation(3);
        } else {
            startLiveStream();//开启视频推流
        }
        /**
         * 開播時候 沒加入海聊房間 設置此本地參數為0
         */
        MyApplication.getInstance().setProperty("hailiao_ischeact", "0");

        final UserModel userModel = UserModelManager.getInstance().getUserModel();
        userModel.userAvatar = anchorBean.getAvatar();
        // roomId must be numeric, or valueOf throws here before any voice-room setup.
        mRoomId = Integer.valueOf(roomId);
        mCurrentRole = 20;
        mTRTCVoiceRoom = TRTCVoiceRoom.sharedInstance(this);

        mTRTCVoiceRoom.setDelegate(this);
        mAnchorAudioPanel = new AudioEffectPanel(this);
        mAnchorAudioPanel.setAudioEffectManager(mTRTCVoiceRoom.getAudioEffectManager());
        mAnchorAudioPanel.setTRTCVoiceRoom(mTRTCVoiceRoom);
        mconnectionSettPanel = new ConnectionSettPanel(this);
        mconnectionSettPanel.setListener(new ConnectionSettPanel.OnCheckedChangeListener() {
            @Override
            public void onInvitationCheckedChange(int id) {
            }

            @Override
            public void onConnentCheckedChange(int id) {
                wsChatService.setControl(roomId, id, getUserID());
            }
        });
        // The SDK app id property must parse as an integer, or this throws before the usersig
        // request.
        final int appId = Integer.parseInt(MyApplication.getInstance().getSdkAppid());
        hiChatViewModel.getUsersig(mRoomId + "", new Function1<String, Unit>() {
            @Override
            public Unit invoke(String getUsersig) {
                // A null or empty sig silently stops the chain: no login, no room.
                if (getUsersig != null){
                    if (!getUsersig.equals("")){
                        userModel.userId = getUserID();
                        userModel.userName = MyApplication.getInstance().getUserName();
                        userModel.userAvatar = MyApplication.getInstance().getAvatar();
                        L.INSTANCE.e("etUserID():" + getUserID());
                        L.INSTANCE.e("appId():" + appId);
                        userModel.userSig = getUsersig;
                        L.INSTANCE.e("getUsersig: received");
                        // Order matters: login, then set profile, then microphone permission, then
                        // create or enter. A failure or a denied permission at any step leaves the
                        // room unjoined with no message.
                        mTRTCVoiceRoom.login(appId, userModel.userId, userModel.userSig, streamId, new TRTCVoiceRoomCallback.ActionCallback() {
                            @Override
                            public void onCallback(int code, String msg) {
                                L.INSTANCE.e("hailiao1loging--->" + code + msg);
                                if (code == 0) {
                                    mTRTCVoiceRoom.setSelfProfile(userModel.userName, userModel.userAvatar,
                                            new TRTCVoiceRoomCallback.ActionCallback() {
                                                @Override
                                                public void onCallback(int code, String msg) {
                                                    if (code == 0) {
                                                        L.INSTANCE.e("hailiaocrearte--->success");
                                                        PermissionUtils.permission("MICROPHONE").callback(new PermissionUtils.FullCallback() {
                                                            @Override
                                                            public void onGranted(List<String> permissionsGranted) {
                                                                internalCreateRoom();
                                                            }

                                                            @Override
                                                            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                                            }
                                                        }).request();
                                                    }
                                                }
                                            });
                                }
                            }
                        });
                    }
                }
                return null;
            }
        });
    }

    /**
     * 开始 创建房间 如果房间存在时候进房
     */
    private void internalCreateRoom() {
        findNodel();
        // Snapshots the occupied seats under "list_2" before the refresh event, so listeners read
        // the current seats.
        MyApplication.getInstance().setProperty("list_2",mVoiceRoomSeatAdapter.getNoEmptyList().toString());
        EventBus.getDefault().post(new MessageEvent("refresh_seat_user"));
        // Cleared before joining and set true only when the anchor takes seat 0.
        mIsSeatInitSuccess = false;
        // roomExist chooses between joining an existing room and creating a new one.
        if (roomExist) {// 房间已建立
            enterRoom();
        } else{
            createRoom();
        }
    }
private void enterRoom() {
    mTRTCVoiceRoom.enterRoom(mRoomId, streamId, new TRTCVoiceRoomCallback.ActionCallback() {
        @Override
        public void onCallback(int code, String msg) {
            Log.d("txenterroom", "onCallback: " + code);
            if (code == 0) {
                onTRTCRoomEnterSuccess();
            }
        }
    });
}
    private void createRoom() {
        TRTCVoiceRoomDef.RoomParam roomParam = new TRTCVoiceRoomDef.RoomParam();
        roomParam.roomName = mRoomName;
        roomParam.needRequest = mNeedRequest;
        roomParam.seatCount = MAX_SEAT_SIZE;
        roomParam.coverUrl = mRoomCover;
        mTRTCVoiceRoom.createRoom(mRoomId, roomParam, new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                L.INSTANCE.e("hailiaoonTRTCRoomCreatecode: " + code + msg);
                if (code == 0) {
                    onTRTCRoomCreateSuccess();
                }
            }
        });
    }

    private void onTRTCRoomEnterSuccess() {
        mIsEnterRoom = true;
        // Only the join path reports host entry over the socket; the create path does not.
        wsChatService.hostEnterOrLeave(roomId, getUserID(), "0");
        // Quality is applied before the anchor takes a seat.
        mTRTCVoiceRoom.setAudioQuality(mAudioQuality);
        takeMainSeat();
        L.INSTANCE.e("hailiaoalreadyInHailiaoRoom:" + alreadyInHailiaoRoom);
        if ("0".equals(alreadyInHailiaoRoom)) {
            cleanProperty();
        }
    }
    private void onTRTCRoomCreateSuccess() {
        mIsEnterRoom = true;
        mTRTCVoiceRoom.setAudioQuality(mAudioQuality);
        takeMainSeat();
        L.INSTANCE.e("hailiaoalreadyInHailiaoRoom:" + alreadyInHailiaoRoom);
        // 若没加入过海聊房间则清除本地存储数据
        if ("0".equals(alreadyInHailiaoRoom)) {
            cleanProperty();
        }
        // 创建房间聊天IM群，-1301 视为已存在
        VoiceRoomManager.getInstance().createRoom(mRoomId, new VoiceRoomManager.ActionCallback() {
            @Override
            public void onSuccess() {
                L.INSTANCE.e("hailiaolist344:-->success");
            }

            @Override
            public void onError(final int errorCode, final String message) {
                if (errorCode == -1301) {
                    onSuccess();
                } else {
                    ToastUtils.showLong("create room failed[" + errorCode + "]:" + message);
                    localLog("1828");
                    // Any other error closes the live screen.
                    finish();
                }
            }
        });
    }
    /**
     * Clears the three cached lists, tells views to refresh, then requests each list again from
     * the server.
     */
    private void cleanProperty() {/** 清除数据 */
        MyApplication.getInstance().setProperty("list_0", null);//当前在座观众
        MyApplication.getInstance().setProperty("list_1", null);// 连麦申请列表
        MyApplication.getInstance().setProperty("list_2", null);//连麦列表
        EventBus.getDefault().post(new MessageEvent("refresh_seat_user"));/** 广播刷新所有麦位 **/
        hiChatViewModel.getHiChatRadioLink(0);//在座观众
        hiChatViewModel.getHiChatRadioLink(1);// 连麦申请列表
        hiChatViewModel.getHiChatRadioLink(2); //连麦列表
        MyApplication.getInstance().setProperty("hailiao_havepassword", "0");
    }
    private void takeMainSeat() {
        // Seat 0 is reserved for the anchor.
        mTRTCVoiceRoom.enterSeat(0, new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                L.INSTANCE.e("hailiaoonCallback: " + code +"msg->"+msg);
                if (code == 0) {
                    mIsSeatInitSuccess = true;
                } else {
                    // A failed seat take marks the anchor as already in the room. The
                    // cleanProperty checks read this flag, but this callback may run after they
                    // do.
                    alreadyInHailiaoRoom = "1";
                }
            }
        });
    }

    /**
     * 主播进入直播后初始化后进房回调 纠正麦位信息
     */
    private void setAllSeatInfo() {
        // Fills index 0 first, so the server positions below shift by one.
        setAnchorSeatInfo();
        if (voiceBean != null){
            // Server position i maps to seat i+1, e.g. position 0 is seat 1. seatChangeList must
            // already hold at least size()+1 entries.
            for (int i = 0; i < voiceBean.getPostion().size(); i++) {
                EnterRoomBean.Postion postion = voiceBean.getPostion().get(i);
                if (postion.getHas_user() == 1){
                    TRTCVoiceRoomDef.UserInfo userInfo = new TRTCVoiceRoomDef.UserInfo(
                            postion.getUser().getUser_id(),
                            postion.getUser().getNickname(),
                            postion.getUser().getAvatar(),
                            postion.getUser().getTotal_score(),
                            postion.getUser().getGender(),
                            true, false);
                    userInfo.setNoble(postion.getUser().getNoble());
                    // The user is shown muted when either the self mute or the anchor mute flag is
                    // "1".
                    userInfo.setUserMute("1".equals(postion.getUser().getIs_speak()) || "1".equals(postion.getUser().getIs_anchor_speak()));
                    userInfo.setSeatMute("1".equals(postion.getUser().getIs_speak()) || "1".equals(postion.getUser().getIs_anchor_speak()));
                    allSeatUser.put(postion.getUser().getUser_id(), userInfo);
                    seatChangeList.set(i+1, userInfo);
                    seatMuetMap.put(userInfo.getUserId(), userInfo.isSeatMute());
                }
                // Type "2" locks the seat whether or not someone sits in it.
                if (postion.getPostion_type().equals("2")) {/** 麦位锁定 */
                    seatChangeList.get(i+1).setClose(true);
                }
            }
        }
    }

    /**
     * 主播进入直播后初始化后进房回调
     */
    private void setAnchorSeatInfo() {
        TRTCVoiceRoomDef.UserInfo userInfo = new TRTCVoiceRoomDef.UserInfo(
                anchorBean.getUser_id(),
                anchorBean.getNickname(),
                anchorBean.getAvatar(),
                anchorBean.getTotal_score(),
                Integer.parseInt(anchorBean.getGender()),
                true, true);
        userInfo.setNoble(noble);
        userInfo.setSeatMute(false);
        seatChangeList.set(0,userInfo);
        seatMuetMap.put(userInfo.userId,userInfo.isSeatMute());
        // The link view is redrawn only while it is visible; otherwise it keeps its old seats
        // until it is refreshed.
        if (hcSeatRadioLink != null && hcSeatRadioLink.getVisibility()==View.VISIBLE) {
            hcSeatRadioLink.updateUI(seatChangeList);
        }
    }
 }
