package com.valnovo.live.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.tillusory.sdk.TiSDKManager;
import cn.tillusory.sdk.bean.TiRotation;
import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.entity.response.ActivityConnectVoice;
import com.valnovo.live.event.ApplyNum;
import com.valnovo.live.event.ApplyQueueEvent;
import com.valnovo.live.ui.adapter.LivePopBeautyListAdapter;
import com.valnovo.live.ui.fragment.dialog.BeautyDialogFragment;
import com.valnovo.live.ui.hichat.HiChatRadioLinkView2;
import com.valnovo.live.ui.hichat.adapter.VoiceRoomSeatAdapter;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDef;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDelegate;
import com.valnovo.live.ui.hichat.widget.SelectMemberView;
import com.valnovo.live.utils.L;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.widget.LiveLinkView;
import com.lzy.okserver.task.XExecutor;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.LogUtils;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.V2TXLivePusherObserver;
import com.tencent.rtmp.ITXLivePushListener;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StartLiveActivity extends ShowLiveActivityBase implements
        LiveLinkView.LiveLinkViewListener, ITXLivePushListener, BeautyDialogFragment.OnBeautyParamsChangeListener,
        LivePopBeautyListAdapter.onPopClickListener, XExecutor.OnAllTaskEndListener , TRTCVoiceRoomDelegate,
        VoiceRoomSeatAdapter.OnItemClickListener, SelectMemberView.onSelectedCallback {


    @BindView(R.id.hc_seat_radio_link)
    HiChatRadioLinkView2 hcSeatRadioLink;
    @BindView(R.id.rv_seat)
    RecyclerView mRvSeat;
    protected VoiceRoomSeatAdapter mVoiceRoomSeatAdapter;

    @BindView(R.id.mTakeSeatInvitationMap)
    TextView TakeSeatInvitationMap;

    /**
     * Passed to the beauty renderer for every frame.
     */
    private boolean isMirroring = true;
    /**
     * Indexed by seat position. The list index is what gets sent as the seat number to
     * wsChatService.
     */
    private List<TRTCVoiceRoomDef.UserInfo> seatChangeList = new ArrayList<>();
    /**
     * Keyed by user id. findNodel reads only the noble value from it.
     */
    private HashMap<String, TRTCVoiceRoomDef.UserInfo> allSeatUser = new HashMap<>();
    /**
     * Holds the string "1" when beauty processing is on. Any other value, including the initial
     * "0", turns it off.
     */
    private String beautyStats = "0";
    private boolean isNetLog = false;

    //申请消息
    private Map<String, String> mTakeSeatInvitationMap;


    /**
     * Copies the incoming user's fields into the existing slot object at itemPos instead of
     * replacing it, so anything holding that slot sees the change. itemPos must be a valid index
     * into seatChangeList, and mTakeSeatInvitationMap must already be assigned.
     */
    private void enterSeat(int itemPos,TRTCVoiceRoomDef.UserInfo userEntity){
        userEntity.setUsed(true);
        TRTCVoiceRoomDef.UserInfo sUserInfo = seatChangeList.get(itemPos);
        sUserInfo.setNoble(userEntity.getNoble());
        sUserInfo.setLock(userEntity.isLock());
        sUserInfo.setOwn(userEntity.isOwn());
        sUserInfo.setHost(userEntity.isHost());
        sUserInfo.setGender(userEntity.getGender());
        sUserInfo.setTalk(userEntity.isTalk());
        sUserInfo.setUserMute(userEntity.isUserMute());
        sUserInfo.setSeatMute(userEntity.isSeatMute());
        sUserInfo.setUsed(userEntity.isUsed());
        sUserInfo.setTotal_score(userEntity.getTotal_score());
        sUserInfo.setIndex(userEntity.getIndex());
        sUserInfo.anchorUid = userEntity.anchorUid;
        sUserInfo.isSpeak = userEntity.isSpeak;
        sUserInfo.userAvatar = userEntity.userAvatar;
        sUserInfo.userName = userEntity.userName;
        sUserInfo.userId = userEntity.userId;
        // The close flag goes the other way: the slot keeps its own value and writes it back onto
        // the caller's entity.
        userEntity.setClose(sUserInfo.isClose());
        findNodel();
        // The seat list is stored before the refresh event is posted, so a handler that reads
        // "list_2" on that event sees the new seat.
        MyApplication.getInstance().setProperty("list_2", mVoiceRoomSeatAdapter.getNoEmptyList().toString());
        EventBus.getDefault().post(new MessageEvent("refresh_seat_user"));
        mTakeSeatInvitationMap.remove(sUserInfo.userId);
        // With no applications left, the label goes back to the waiting text. Otherwise it keeps
        // its last count.
        if (mTakeSeatInvitationMap.size() == 0){
            TakeSeatInvitationMap.setText(StringUtils.getString(R.string.waiting_lian_mai));
        }
    }


    @Override
    public void onInviteeRejected(String id, String invitee) {
        Log.d("hailiao","7------>");

    }

    @Override
    public void onInvitationCancelled(String id, String inviter) {
        Log.d("hailiao","8------>");
    }


    @Override
    protected void InviteeRejected(String id) {
        super.InviteeRejected(id);
        // click_position is stored as a string. parseInt throws NumberFormatException if it is
        // missing or not numeric.
        int postion = Integer.parseInt(MyApplication.getInstance().getProperty("click_position"));
        wsChatService.anchorInviteUser(roomId,id,postion,getUserID());
    }
    @Override
    public void onSelected(int seatIndex, ActivityConnectVoice.ActivityConnect memberEntity) {
        L.INSTANCE.e("hailiao 9------>" +seatIndex+memberEntity);
        // A non-zero is_link_mic means the member is already on a mic. They are removed from every
        // seat they hold, with the list index sent as the seat number. Otherwise they are invited
        // to the last clicked position.
        if (memberEntity.getIs_link_mic() != 0){
            for(int i = 0 ; i<seatChangeList.size();i ++){
                TRTCVoiceRoomDef.UserInfo roomEntity = seatChangeList.get(i);
                if (null != roomEntity && null != roomEntity.userId && !roomEntity.userId.equals("") && roomEntity.getUserId().equals(memberEntity.getUser_id())) {
                    wsChatService.removeUser(roomId,""+i, memberEntity.getUser_id(), getUserID());
                }
            }

        }else {
            int postion = Integer.parseInt(MyApplication.getInstance().getProperty("click_position"));
            wsChatService.anchorInviteUser(roomId,memberEntity.getUser_id(),postion,getUserID());
        }
    }


    @Override
    public void onCancel() {
        Log.d("hailiao","10------>");
    }

    @Override
    public void onCloseButtonClick(int index) {
        Log.d("hailiao","11------>"+index);
        onCloseSeatClick(index);

    }
    /**
     * 切麦
     */
    @Override
    protected void kickUser(){
        super.kickUser();

        // Only one request is sent. It uses the index of the first occupied slot, whichever user
        // holds it, and the stored action user id.
        String hailiao_action_id = MyApplication.getInstance().getProperty("hailiao_action_id");
        for(int i = 0 ; i<seatChangeList.size();i ++){
            TRTCVoiceRoomDef.UserInfo roomEntity = seatChangeList.get(i);
            if (null != roomEntity && null != roomEntity.getUserId() && !TextUtils.isEmpty(roomEntity.getUserId())) {
               wsChatService.removeUser(roomId,""+i,hailiao_action_id,getUserID());
                return;
            }
        }
    }
    /**
     * For each occupied seat, the noble value comes from allSeatUser. A missing entry or a null
     * noble leaves the seat's current value. After that, only the views that are currently visible
     * are redrawn.
     */
    private void findNodel(){
        for(int i = 0 ; i<seatChangeList.size();i ++){
            TRTCVoiceRoomDef.UserInfo roomEntity = seatChangeList.get(i);
            if (null != roomEntity && null != roomEntity.getUserId() && !TextUtils.isEmpty(roomEntity.getUserId())) {
                if (null != allSeatUser.get(roomEntity.getUserId()) &&null != allSeatUser.get(roomEntity.getUserId()).getNoble() ){
                    seatChangeList.get(i).setNoble(allSeatUser.get(roomEntity.getUserId()).getNoble());
                }
            }
        }
        if (null != hcSeatRadioLink && hcSeatRadioLink.getVisibility() == View.VISIBLE) {
            hcSeatRadioLink.updateUI(seatChangeList);
        }

        if (null != mRvSeat && mRvSeat.getVisibility() == View.VISIBLE) {
            if (null != mVoiceRoomSeatAdapter)
            mVoiceRoomSeatAdapter.notifyDataSetChanged();
        }
    }
    /**
     * This clears every seat holding userId, not just the first. Name, avatar and noble stay on
     * the slot, and only the id, used and mute flags are reset.
     */
    private void removeUser(String userId ){
        L.INSTANCE.e("levelUid" +userId);
        for(int i = 0 ; i<seatChangeList.size();i ++){
            TRTCVoiceRoomDef.UserInfo roomEntity = seatChangeList.get(i);
            if (null != roomEntity && null != roomEntity.getUserId() && !TextUtils.isEmpty(roomEntity.getUserId())) {
                if (roomEntity.getUserId().equals(userId)) {
                    roomEntity.setUserId("");
                    roomEntity.setUsed(false);
                    roomEntity.setSeatMute(false);
                    roomEntity.setUserMute(false);
                }
            }
        }

        // Without an adapter the seats are still cleared, but nothing is stored, posted or
        // redrawn.
        if (null == mVoiceRoomSeatAdapter){
            return;
        }

        MyApplication.getInstance().setProperty("list_2", mVoiceRoomSeatAdapter.getNoEmptyList().toString());
        EventBus.getDefault().post(new MessageEvent("refresh_seat_user"));
        findNodel();
    }


    /**
     * Approval needs both the mic id and the applicant id. A denial sends only the mic id.
     */
    @Subscribe
    public void applyEvent(ApplyQueueEvent event){
        if (event.isApply()){
            allowLic(event.getMicId(),event.getApplyUserId());
        }else {
            denly(event.getMicId());
        }

    }


    @Subscribe
    public void applyNum(ApplyNum android_event){
        // The label shows the raw count followed by the localized suffix. For example, 3 becomes
        // "3" plus the person_apply text.
        TakeSeatInvitationMap.setText( android_event.getNum() + StringUtils.getString(R.string.person_apply));
    }


    private void denly(String micId){
        wsChatService.denyLic(roomId,micId,getUserID());
    }
    private void allowLic(String micId,String userId){
        wsChatService.allowLic(roomId,micId,userId,getUserID());
    }

    /** 添加事件监听 */

    class LivePusherObserver extends V2TXLivePusherObserver {
        @Override
        public void onSnapshotComplete(Bitmap bitmap) {
            super.onSnapshotComplete(bitmap);
            // A null snapshot is only logged. The sound effect dialog opens only when a bitmap
            // arrives.
            if (bitmap != null) {
                LogUtils.wTag("截图",""+bitmap.getHeight());
                showSoundEffectDialog(bitmap);

            } else {
                LogUtils.wTag("截图","0");
            }
        }

        @Override
        public void onError(int errorCode, String errorMsg, Bundle extraInfo) {
            super.onError(errorCode, errorMsg, extraInfo);

        }

        @Override
        public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
            super.onWarning(warningCode, warningMsg, extraInfo);
            switch (warningCode){
                case 1101:
                    L.INSTANCE.e("livev网络状况不佳：上行带宽太小，上传数据受阻");
                    MyToast.INSTANCE.show(StartLiveActivity.this, StringUtils.getString(R.string.network_status_is_poor));
                    // isNetLog is set only here, and it is never reset in this class.
                    isNetLog = true;
                    break;
                case -6:
                    L.INSTANCE.e("livev网络断连, 已启动自动重连 (自动重连连续失败超过三次会放弃)");
                    MyToast.INSTANCE.show(StartLiveActivity.this, StringUtils.getString(R.string.network_disconnected));
                    break;
                case -8:
                    // Warning -8 is answered with onAckLive(0) and no toast.
                    onAckLive(0);
                    break;
                case -1301: //打开摄像头失败


                    // The dialog is built through runOnUiThread. The stopPublishRtmp call below
                    // runs at once on the callback's thread, before the user taps the dialog.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowCommonDialog(StartLiveActivity.this,StringUtils.getString(R.string.camera_failed_please_restart ), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dismissCommonDialog();
                                    videoPlayerEnd();
                                    localLog("2115");
                                    finish();
                                }
                            });
                        }
                    });
                    stopPublishRtmp();
                    break;
                case -1302: //打开麦克风失败


                    // Unlike the camera case, a microphone failure does not stop publishing until
                    // the user confirms the dialog.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowCommonDialog(StartLiveActivity.this,StringUtils.getString(R.string.mai_failed_please_restart ), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dismissCommonDialog();
                                    videoPlayerEnd();
                                    localLog("2135");
                                    finish();
                                }
                            });
                        }
                    });
                    break;
            }
        }

        @Override
        public void onPushStatusUpdate(V2TXLiveDef.V2TXLivePushStatus status, String msg, Bundle extraInfo) {
            super.onPushStatusUpdate(status, msg, extraInfo);
        }

        @Override
        public int onProcessVideoFrame(V2TXLiveDef.V2TXLiveVideoFrame srcFrame, V2TXLiveDef.V2TXLiveVideoFrame dstFrame) {
            // The beauty SDK renders into the output texture only while beautyStats is "1".
            // isMirroring is passed through to it. Otherwise dstFrame is left as given, and the
            // result of super is always returned.
            if ("1".equals(beautyStats)){
                dstFrame.texture.textureId = TiSDKManager.getInstance().renderTexture2D(srcFrame.texture.textureId, srcFrame.width, srcFrame.height, TiRotation.CLOCKWISE_ROTATION_0, isMirroring);
            }
            return super.onProcessVideoFrame(srcFrame, dstFrame);
        }

        @Override
        public void onGLContextDestroyed() {
            super.onGLContextDestroyed();
            // The beauty SDK is torn down on the same "1" check that enables rendering in
            // onProcessVideoFrame.
            if ("1".equals(beautyStats)){
                TiSDKManager.getInstance().destroy();
            }
        }
    }

    /**
     * 来电电话状态监听
     */
    private class TXPhoneStateListener extends PhoneStateListener {
        /**
         * The pusher is held weakly so this listener does not keep it alive. Each callback
         * re-reads it and does nothing once it is gone.
         */
        WeakReference<V2TXLivePusher> mPusher;
        TXPhoneStateListener(V2TXLivePusher pusher) {
            mPusher = new WeakReference<>(pusher);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            V2TXLivePusher pusher = mPusher.get();
            switch (state) {
                // Idle resumes both audio and video. Ringing and off-hook pause both, so the
                // stream stays paused through the whole call.
                case TelephonyManager.CALL_STATE_IDLE: {
                    if (pusher != null){
                        pusher.resumeAudio();
                        pusher.resumeVideo();
                    }
                    break;
                }
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (pusher != null){
                        pusher.pauseVideo();
                        pusher.pauseAudio();
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    if (pusher != null){
                        pusher.pauseVideo();
                        pusher.pauseAudio();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private static class SeatInvitation {
        String inviteUserId;
        int seatIndex;

    }

    @Override
    protected void removeUser(Map<String,String> map) {
    }

    /**
     * This overrides without calling super, so the back key never closes the live screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onAudienceEnter(TRTCVoiceRoomDef.UserInfo userInfo) {

    }

    @Override
    public void onAudienceExit(TRTCVoiceRoomDef.UserInfo userInfo) {

    }

    @Override
    public void onRoomDestroy(String roomId) {

    }

    @Override
    public void onWarning(int warningCode, String warningMsg) {

    }

    @Override
    public void onError(int errorCode, String errorMsg) {

    }

    @Override
    public void onAllTaskEnd() {
    }
    @Override
    public void onDebugLog(String log) {
    }


    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_start_live;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
    /**
     * Seat positions and model indices are the same here, so the value is returned unchanged.
     */
    protected int changeSeatIndexToModelIndex(int seatIdex){
        return seatIdex;
    }
    public void onTrackingStatusChanged(int status) {
    }

    private void parseSeatInfoList(List<TRTCVoiceRoomDef.SeatInfo> seatInfoList,Map<String,TRTCVoiceRoomDef.UserInfo> map) {
    }

    @Override
    public void onSeatMute(int index,boolean mute) {
    }
    private void localLog(String content) {
    }
}
