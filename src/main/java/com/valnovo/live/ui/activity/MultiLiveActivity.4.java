package com.valnovo.live.ui.activity;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.entity.response.bean.EnterRoomBean;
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
import com.valnovo.live.utils.FilterUtils;
import com.valnovo.live.utils.L;
import com.valnovo.live.view.CustomRelativeLayout;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.viewModel.UserModel;
import com.valnovo.live.viewModel.UserModelManager;
import com.valnovo.live.widget.LiveLinkMicSettingDialog;
import com.valnovo.live.widget.LiveLinkUser;
import com.valnovo.live.widget.LiveLinkView;
import com.valnovo.live.widget.MultiLiveLinkUser;
import com.lzy.okserver.task.XExecutor;
import com.star.baselibrary.interf.MessageEvent;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.impl.V2TXLivePusherImpl;
import com.tencent.rtmp.ITXLivePushListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

public class MultiLiveActivity extends ShowLiveActivityBase implements LiveLinkView.LiveLinkViewListener, ITXLivePushListener, BeautyDialogFragment.OnBeautyParamsChangeListener, LivePopBeautyListAdapter.onPopClickListener, XExecutor.OnAllTaskEndListener, TRTCVoiceRoomDelegate, VoiceRoomSeatAdapter.OnItemClickListener, SelectMemberView.onSelectedCallback {

    private static final String TAG;
    protected int MAX_SEAT_SIZE = 9;
    @BindView(R.id.customLayout)
    CustomRelativeLayout customLayout;
    @BindView(R.id.hc_seat_radio_link)
    HiChatRadioLinkView2 hcSeatRadioLink;
    private HiChatViewModel hiChatViewModel;
    protected AudioEffectPanel mAnchorAudioPanel;
    protected ConnectionSettPanel mconnectionSettPanel;
    private Map<String, SeatInvitation> mPickSeatInvitationMap;
    private V2TXLivePusher mLivePusher;
    private String sharpness = "1";//默认推流视频清晰度
    private int mBeautyStyle = 0;//默认美颜方式
    private boolean isMirroring = true;//默认开启镜像
    private boolean isFrontCamera = true;//默认开启前置摄像头
    protected int mRoomId;
    protected String mRoomName;
    protected String mRoomCover;
    protected boolean mNeedRequest;
    protected int mAudioQuality;
    protected int mCurrentRole;
    private boolean mVideoPublish;
    private boolean mIsSeatInitSuccess;
    private boolean mIsEnterRoom;
    protected VoiceRoomSeatAdapter mVoiceRoomSeatAdapter;
    protected Map<String, Boolean> seatMuetMap;
    private String  alreadyInHailiaoRoom = "0";

    private LiveLinkMicSettingDialog liveLinkMicSettingDialog;

    protected TRTCVoiceRoom mTRTCVoiceRoom;
    private List<TRTCVoiceRoomDef.UserInfo> seatChangeList = new ArrayList<>();
    private Noble noble;

    private HashMap<String, TRTCVoiceRoomDef.UserInfo> allSeatUser = new HashMap<>();//存储麦位用户信息

    private BeautyDialogFragment.BeautyParams mBeautyParams = new BeautyDialogFragment.BeautyParams();
    private String beautyStats = "0";

    /**
     * Stores the invited user and the seat index as used by seatChangeList. It is converted with
     * changeSeatIndexToModelIndex before it is sent to the room.
     */
    private static class SeatInvitation {
        String inviteUserId;
        int    seatIndex;
    }

    @Override
    public void onInviteeAccepted(String id, String invitee) {
        Log.d("hailiao","6------>"+id+"invitee"+invitee);
        // id is the key the invitation was stored under. An id that is not in the map is only
        // logged.
        SeatInvitation seatInvitation = mPickSeatInvitationMap.get(id);
        if (seatInvitation != null) {
            // seatChangeList is read with the raw seatIndex, but pickSeat gets the index after
            // changeSeatIndexToModelIndex. seatIndex must be a valid index into seatChangeList, or
            // this line throws.
            if (seatChangeList.get(seatInvitation.seatIndex).isUsed()) {
                ToastUtils.showLong(StringUtils.getString(R.string.get_off_first));
                Log.e(TAG, "seat " + seatInvitation.seatIndex + " already used");
                return;
            }
            mTRTCVoiceRoom.pickSeat(changeSeatIndexToModelIndex(seatInvitation.seatIndex),
                    seatInvitation.inviteUserId,
                    new TRTCVoiceRoomCallback.ActionCallback() {
                        @Override
                        public void onCallback(int code, String msg) {
                            // The local seat list and bottom data change only after pickSeat
                            // returns code 0.
                            if (code == 0) {
                                TRTCVoiceRoomDef.UserInfo userInfo = new TRTCVoiceRoomDef.UserInfo();
                                userInfo = getTempUserInfo(seatInvitation.inviteUserId);

                                changeChangeList(userInfo, "2", "+");
                                changeButtomDate();
                            }
                        }
                    });
        } else {
            Log.e(TAG, "onInviteeAccepted: " + id + " user:" + invitee + " not this people");
        }
    }

    @Override
    public void clickUser(LiveLinkUser linkUser, LinkMicMsg msg) {
        Log.e(TAG, "clickUser: " + msg.getUser_id() + "," + msg.getNickname());
        if (liveLinkMicSettingDialog == null) {
            liveLinkMicSettingDialog = new LiveLinkMicSettingDialog(this, true);
        }
        // The dialog is created once and reused. A new listener replaces the old one on every
        // click, so actions always target the user that was clicked last.
        liveLinkMicSettingDialog.show();
        liveLinkMicSettingDialog.setUserName(msg.getNickname());
        liveLinkMicSettingDialog.setCameraOn(linkUser.isCameraOn());
        liveLinkMicSettingDialog.setMircophoneOn(linkUser.isMircophoneOn());
        liveLinkMicSettingDialog.setListener(new LiveLinkMicSettingDialog.LiveLinkMicSettingDialogListener() {
            @Override
            public void onClick(View view, LiveLinkMicSettingDialog.LiveLinkMicSettingEnum settingEnum) {
                switch (settingEnum) {
                    case LINKOFF:
                        //断开连麦
                        if (wsChatService != null) {
                            wsChatService.sendCloseMultiMic(roomId, msg.getLink_mic_id(), getUserID());
                        }
                        break;
                    case CAMERA:
                        if (wsChatService != null) {
                            // The requested state is the opposite of the button's current selected
                            // state. For example, a selected camera button sends false.
                            wsChatService.closeCameraByAnchor(roomId, getUserID(), msg.getUser_id(), !view.isSelected());
                        }
                        break;
                    case MICROPHONE:
                        if (wsChatService != null) {
                            wsChatService.closeMicrophoneByAnchor(roomId, getUserID(), msg.getUser_id(), !view.isSelected());
                        }
                        break;
                    case USER_INFO:
                        Log.e(TAG, "USER_INFO: " + msg.getUser_id() + "," + msg.getNickname());
                        showUserInfoDialog(msg.getUser_id());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void clickAdd() {
        showConnectDetail();
    }

    private void initVideoTencentPlay() {
        // If the room does not exist yet, only the animation starts here. Otherwise the live
        // stream starts first. Both paths then set up the voice room.
        if (!roomExist) {
            startAnimation(3);
        } else {
            startLiveStream();
        }
        MyApplication.getInstance().setProperty("hailiao_ischeact", "0");
        final UserModel userModel = UserModelManager.getInstance().getUserModel();
        userModel.userAvatar = anchorBean.getAvatar();
        // roomId must be a decimal integer string; otherwise valueOf throws NumberFormatException.
        // The same applies to the SDK app id parsed below.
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
            public void onConnentCheckedChange(int type) {
                //模式设置
                wsChatService.setControl(roomId, type, getUserID());
            }

            @Override
            public void onInvitationCheckedChange(int type) {
            }
        });

        int appId = Integer.parseInt(MyApplication.getInstance().getSdkAppid());
        hiChatViewModel.getUsersig("" + mRoomId, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                // A null or empty signature ends the flow here. No login is attempted and nothing
                // is shown to the user.
                if (s != null && !s.equals("")) {
                    userModel.userId = getUserID();
                    userModel.userName = MyApplication.getInstance().getUserName();
                    userModel.userAvatar = MyApplication.getInstance().getAvatar();
                    L.INSTANCE.e("etUserID():" + getUserID());
                    L.INSTANCE.e("appId():" + appId);
                    userModel.userSig = s;
                    L.INSTANCE.e("getUsersig:" + userModel.userSig);
                    // Login, then profile, then microphone permission, then room setup run as a
                    // chain. Each step runs only if the previous one returned code 0. Any failure
                    // stops the chain without a message.
                    mTRTCVoiceRoom.login(appId, userModel.userId, userModel.userSig, streamId, new TRTCVoiceRoomCallback.ActionCallback() {
                        @Override
                        public void onCallback(int code, String msg) {
                            L.INSTANCE.e("hailiao1loging--->" + code + msg);
                            if (code == 0) {
                                mTRTCVoiceRoom.setSelfProfile(userModel.userName, userModel.userAvatar, new TRTCVoiceRoomCallback.ActionCallback() {
                                    @Override
                                    public void onCallback(int code, String msg) {
                                        if (code == 0) {
                                            L.INSTANCE.e("hailiaocrearte--->success");
                                            PermissionUtils.permission("MICROPHONE")
                                                    .callback(new PermissionUtils.FullCallback() {
                                                        @Override
                                                        public void onGranted(List<String> permissionsGranted) {
                                                            internalCreateRoom();
                                                        }

                                                        @Override
                                                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                                        }
                                                    })
                                                    .request();
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
                return null;
            }
        });
    }

    private void internalCreateRoom() {
        findNodel();
        // The property is written before refresh_seat_user is posted. A handler that reads list_2
        // therefore sees this value.
        MyApplication.getInstance().setProperty("list_2", mVoiceRoomSeatAdapter.getNoEmptyList().toString());

        EventBus.getDefault().post(new MessageEvent("refresh_seat_user"));
        // This is reset before entering or creating the room. takeMainSeat sets it to true only
        // when seat 0 is taken with code 0.
        mIsSeatInitSuccess = false;
        // roomExist decides whether to join an existing room or create one with MAX_SEAT_SIZE
        // seats.
        if (roomExist) {
            enterRoom();
        } else {
            createRoom();
        }
    }

    private void enterRoom() {
        mTRTCVoiceRoom.enterRoom(mRoomId, streamId, new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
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
        mTRTCVoiceRoom.setAudioQuality(mAudioQuality);
        takeMainSeat();//进入房间自动上主麦

        // Only the enter path notifies the socket service that the host entered. The create path
        // does not send this.
        wsChatService.hostEnterOrLeave(roomId, getUserID(), "0");
        L.INSTANCE.e("hailiaoalreadyInHailiaoRoom:" + alreadyInHailiaoRoom);
        // alreadyInHailiaoRoom becomes "1" only when a seat-0 request fails. Nothing in this class
        // sets it back to "0", so after one failure later entries skip cleanProperty.
        if ("0".equals(alreadyInHailiaoRoom)) {
            cleanProperty();
        }
    }

    private void onTRTCRoomCreateSuccess() {
        mIsEnterRoom = true;
        mTRTCVoiceRoom.setAudioQuality(mAudioQuality);
        takeMainSeat();//创建房间自动上主麦
        L.INSTANCE.e("hailiaoalreadyInHailiaoRoom:" + alreadyInHailiaoRoom);
        if ("0".equals(alreadyInHailiaoRoom)) {
            cleanProperty();
        }
        // A failure here other than -1301 closes the activity. This happens even though the TRTC
        // room and seat 0 have already succeeded.
        VoiceRoomManager.getInstance().createRoom(mRoomId, new VoiceRoomManager.ActionCallback() {
            @Override
            public void onSuccess() {
                L.INSTANCE.e("hailiaolist344:-->success");
            }

            @Override
            public void onError(int errorCode, String message) {
                // -1301 is handled as success
                if (errorCode == -1301)
                    onSuccess();
                else {
                    ToastUtils.showLong("create room failed[" + errorCode + "]:" + message);
                    localLog("1828");
                    finish();
                }
            }
        });
    }
    /**
     * This clears list_0 to list_2 and posts refresh_seat_user so listeners drop the old seat
     * lists. It then requests links 0 to 2 again and resets hailiao_havepassword to "0".
     */
    private void cleanProperty() {
        MyApplication.getInstance().setProperty("list_0", null);
        MyApplication.getInstance().setProperty("list_1", null);
        MyApplication.getInstance().setProperty("list_2", null);
        EventBus.getDefault().post(new MessageEvent("refresh_seat_user"));
        hiChatViewModel.getHiChatRadioLink(0);
        hiChatViewModel.getHiChatRadioLink(1);
        hiChatViewModel.getHiChatRadioLink(2);
        MyApplication.getInstance().setProperty("hailiao_havepassword", "0");
    }

    private void takeMainSeat() {
        // Seat 0 is the main seat. On failure the room is still entered, but mIsSeatInitSuccess
        // stays false.
        mTRTCVoiceRoom.enterSeat(0, new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                L.INSTANCE.e("hailiaoonCallback: " + code + "msg->" + msg);
                if (code == 0) {
                    mIsSeatInitSuccess = true;
                } else {
                    alreadyInHailiaoRoom = "1";
                }
            }
        });
    }

    private void setAllSeatInfo() {
        setAnchorSeatInfo();
        if (voiceBean != null) {
            // Server positions are shifted by one because slot 0 of seatChangeList belongs to the
            // anchor. Position 0 fills slot 1, and so on. set() does not grow the list, so
            // seatChangeList must already hold at least size() + 1 entries.
            for (int i = 0; i < voiceBean.getPostion().size(); i++) {
                EnterRoomBean.Postion postion = voiceBean.getPostion().get(i);
                if (postion.getHas_user() == 1) {
                    TRTCVoiceRoomDef.UserInfo userInfo = new TRTCVoiceRoomDef.UserInfo(postion.getUser().getUser_id(), postion.getUser().getNickname(), postion.getUser().getAvatar(),
                            postion.getUser().getTotal_score(), postion.getUser().getGender(), true, false);
                    userInfo.setNoble(postion.getUser().getNoble());
                    // A seat counts as muted if either is_speak or is_anchor_speak is "1". For
                    // example, is_speak "0" with is_anchor_speak "1" gives true. The same value is
                    // written to both user mute and seat mute.
                    userInfo.setUserMute("1".equals(postion.getUser().getIs_speak()) ||
                            "1".equals(postion.getUser().getIs_anchor_speak()) ? true : false);
                    userInfo.setSeatMute("1".equals(postion.getUser().getIs_speak()) ||
                            "1".equals(postion.getUser().getIs_anchor_speak()) ? true : false);
                    allSeatUser.put(postion.getUser().getUser_id(), userInfo);
                    seatChangeList.set(i + 1, userInfo);

                    seatMuetMap.put(userInfo.getUserId(), userInfo.isSeatMute());


                }

                if (postion.getPostion_type().equals("2")) {
                    ((TRTCVoiceRoomDef.UserInfo) seatChangeList.get(i + 1)).setClose(true);
                }


            }
        }


    }

    private void setAnchorSeatInfo() {
        TRTCVoiceRoomDef.UserInfo userInfo =
                new TRTCVoiceRoomDef.UserInfo(anchorBean.getUser_id(), anchorBean.getNickname(), anchorBean.getAvatar(),
                        anchorBean.getTotal_score(), Integer.parseInt(anchorBean.getGender()), true, true);
        userInfo.setNoble(noble);
        userInfo.setSeatMute(false);
        seatChangeList.set(0, userInfo);
        seatMuetMap.put(userInfo.userId, userInfo.isSeatMute());
        // The UI is redrawn only while the seat view is visible. Otherwise only seatChangeList and
        // seatMuetMap change.
        if (hcSeatRadioLink != null && hcSeatRadioLink.getVisibility() == View.VISIBLE) {
            hcSeatRadioLink.updateUI(seatChangeList);
        }

    }

    /**
     * ========================推流器====================================
     */

    private void initLiveTencentPlay() {
        mLivePusher = new V2TXLivePusherImpl(this, V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTC);
        // Encoder quality is set before the camera starts and before startPush, so the first
        // frames use it.
        onPush(false, "");
        mLivePusher.getDeviceManager().switchCamera(isFrontCamera);
        mLivePusher.getDeviceManager().enableCameraAutoFocus(true);
        //设置预览控件
        MultiLiveLinkUser multiLiveLinkUser = (MultiLiveLinkUser) customLayout.getChildAt(0);
        multiLiveLinkUser.setData(anchorBean.getAvatar(), anchorBean.getNickname(), anchorBean.getUser_id(), "0");
        customLayout.refreshHotValue();
        multiLiveLinkUser.startCamera(true);
        mLivePusher.setRenderView(multiLiveLinkUser.getVideoView());

        mLivePusher.startCamera(isFrontCamera);//true前置摄像头 false 后置摄像头
        mLivePusher.setEncoderMirror(isMirroring);//是否开启镜像
        //设置美颜
        if (!"0".equals(beautyStats)) {
            //自定义视频处理
            mLivePusher.enableCustomVideoProcess(true, V2TXLiveDef.V2TXLivePixelFormat.V2TXLivePixelFormatTexture2D, V2TXLiveDef.V2TXLiveBufferType.V2TXLiveBufferTypeTexture);
            mLivePusher.getBeautyManager().setBeautyStyle(1);
            mLivePusher.getBeautyManager().setBeautyLevel(0.0f);
            mLivePusher.getBeautyManager().setWhitenessLevel(0.0f);
            mLivePusher.getBeautyManager().setRuddyLevel(0.0f);
        } else {
            mLivePusher.getBeautyManager().setBeautyStyle(mBeautyStyle);
            mLivePusher.getBeautyManager().setBeautyLevel(mBeautyParams.mBeautyProgress);
            mLivePusher.getBeautyManager().setWhitenessLevel(mBeautyParams.mWhiteProgress);
            mLivePusher.getBeautyManager().setRuddyLevel(mBeautyParams.mRuddyProgress);
            mLivePusher.getBeautyManager().setFilter(FilterUtils.getFilterUtilsManager().getFilterBitmap(getResources(), mBeautyParams.mFilterIdx));
        }

        //推流设置观察者
        mLivePusher.setObserver(new LivePusherObserver());
        // This is set to true before startPush, whatever startPush returns.
        mVideoPublish = true;
        //启动推流
        int code = mLivePusher.startPush(publishUrl);
        // The microphone and onAckLive(1) run only when startPush returns 0. startAnimation below
        // runs either way.
        if (code == 0) {
            mLivePusher.startMicrophone();
            onAckLive(1);
        }

        startAnimation(3);

    }

    //设置推流质量
    private void onPush(boolean showToast, String showText) {
        // Only "0", "1" and "2" select a resolution: 640x360, 960x540 and 1280x720. Any other
        // value leaves both video and audio quality as they were. The default "1" gives 960x540.
        switch (sharpness) {
            case "0":
                V2TXLiveDef.V2TXLiveVideoEncoderParam param = new V2TXLiveDef.V2TXLiveVideoEncoderParam(V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution640x360);
                mLivePusher.setVideoQuality(param);
                mLivePusher.setAudioQuality(V2TXLiveDef.V2TXLiveAudioQuality.V2TXLiveAudioQualityMusic);
                break;
            case "1":
                V2TXLiveDef.V2TXLiveVideoEncoderParam param1 = new V2TXLiveDef.V2TXLiveVideoEncoderParam(V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution960x540);
                mLivePusher.setVideoQuality(param1);
                mLivePusher.setAudioQuality(V2TXLiveDef.V2TXLiveAudioQuality.V2TXLiveAudioQualityMusic);
                break;
            case "2":
                V2TXLiveDef.V2TXLiveVideoEncoderParam param2 = new V2TXLiveDef.V2TXLiveVideoEncoderParam(V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution1280x720);
                mLivePusher.setVideoQuality(param2);
                mLivePusher.setAudioQuality(V2TXLiveDef.V2TXLiveAudioQuality.V2TXLiveAudioQualityMusic);
                break;
        }

        if (showToast) {
            //显示文字
            MyToast.INSTANCE.show(this, showText);
        }

    }

}
