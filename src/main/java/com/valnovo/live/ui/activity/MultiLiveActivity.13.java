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
import com.valnovo.live.entity.response.bean.ClearTicketBean;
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
import com.valnovo.live.view.CustomRelativeLayout;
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

public class MultiLiveActivity extends ShowLiveActivityBase implements LiveLinkView.LiveLinkViewListener, ITXLivePushListener, BeautyDialogFragment.OnBeautyParamsChangeListener, LivePopBeautyListAdapter.onPopClickListener, XExecutor.OnAllTaskEndListener, TRTCVoiceRoomDelegate, VoiceRoomSeatAdapter.OnItemClickListener, SelectMemberView.onSelectedCallback {
    @BindView(R.id.hc_seat_radio_link)
    HiChatRadioLinkView2 hcSeatRadioLink;
    @BindView(R.id.rv_seat)
    RecyclerView mRvSeat;


    protected VoiceRoomSeatAdapter mVoiceRoomSeatAdapter;

    @BindView(R.id.customLayout)
    CustomRelativeLayout customLayout;

    @BindView(R.id.mTakeSeatInvitationMap)
    TextView TakeSeatInvitationMap;

    private boolean isMirroring = true;

    /**
     * Position equals seat index. Entries may be null, and a null or empty userId means the seat
     * is free.
     */
    private List<TRTCVoiceRoomDef.UserInfo> seatChangeList = new ArrayList<>();

    /**
     * Keyed by user id. Used as the source of noble values for occupied seats.
     */
    private HashMap<String, TRTCVoiceRoomDef.UserInfo> allSeatUser = new HashMap<>();

    private Map<String, String> mTakeSeatInvitationMap;


    private static class SeatInvitation {
        String inviteUserId;
        int    seatIndex;
    }

    /**
     * Beauty processing is on only when this is "1".
     */
    private String beautyStats = "0";

    private boolean isNetLog = false;

    /**
     * Copies the incoming user's fields into the existing entry at seatIndex instead of replacing
     * it, so the list keeps the same seat objects. seatIndex must be within seatChangeList, or
     * get() throws.
     */
    private void enterSeat(int seatIndex, TRTCVoiceRoomDef.UserInfo userInfo) {
        userInfo.setUsed(true);

        TRTCVoiceRoomDef.UserInfo userInfo1 = seatChangeList.get(seatIndex);
        userInfo1.setNoble(userInfo.getNoble());
        userInfo1.setLock(userInfo.isLock());
        userInfo1.setOwn(userInfo.isOwn());
        userInfo1.setHost(userInfo.isHost());
        userInfo1.setGender(userInfo.getGender());
        userInfo1.setTalk(userInfo.isTalk());

        userInfo1.setUserMute(userInfo.isUserMute());
        userInfo1.setSeatMute(userInfo.isSeatMute());
        userInfo1.setUsed(userInfo.isUsed());
        userInfo1.setTotal_score(userInfo.getTotal_score());
        userInfo1.setIndex(userInfo.getIndex());
        userInfo1.anchorUid = userInfo.anchorUid;
        userInfo1.isSpeak = userInfo.isSpeak;
        userInfo1.userAvatar = userInfo.userAvatar;
        userInfo1.userName = userInfo.userName;
        userInfo1.userId = userInfo.userId;
        // This one is copied the other way: the incoming userInfo takes the seat's close flag, so
        // a seat's close state survives a new occupant.
        userInfo.setClose(userInfo1.isClose());

        // Nobles are synced and the views refreshed before the seat list is stored and
        // "refresh_seat_user" is posted, so listeners read the updated seats.
        findNodel();

        MyApplication.getInstance().setProperty("list_2", mVoiceRoomSeatAdapter.getNoEmptyList().toString());
        EventBus.getDefault().post(new MessageEvent("refresh_seat_user"));

        // The invitation map is keyed by user id and must be initialised before anyone takes a
        // seat. Once no pending entries remain, the label goes back to the waiting text.
        mTakeSeatInvitationMap.remove(userInfo1.userId);
        if (mTakeSeatInvitationMap.size() == 0) {
            TakeSeatInvitationMap.setText(StringUtils.getString(R.string.waiting_lian_mai));

        }
    }


    @Override
    public void onInviteeRejected(String id, String invitee) {
        Log.d("hailiao", "7------>");
    }

    @Override
    public void onInvitationCancelled(String id, String inviter) {
        Log.d("hailiao", "8------>");
    }

    @Override
    protected void InviteeRejected(String kickUserId) {
        super.InviteeRejected(kickUserId);
        // click_position must hold a decimal integer, or parseInt throws.
        String click_position = MyApplication.getInstance().getProperty("click_position");
        final int index = Integer.parseInt(click_position);
        wsChatService.anchorInviteUser(roomId, kickUserId, index, getUserID());
    }

    @Override
    public void onSelected(int index, final ActivityConnectVoice.ActivityConnect memberEntity) {

        L.INSTANCE.e("hailiao 9------>" + index + memberEntity);
      // A member already on the mic is removed from every seat holding their id, with the seat
      // index sent as a string. Anyone else is invited into the seat last clicked.
      if(memberEntity.getIs_link_mic() != 0){
          for (int i = 0; i < seatChangeList.size(); i++) {
              TRTCVoiceRoomDef.UserInfo seatInfo = seatChangeList.get(i);
              if (seatInfo != null && seatInfo.userId != null && !seatInfo.userId.equals("")) {
                  if (seatInfo.getUserId().equals(memberEntity.getUser_id())) {
                      //下麦
                      wsChatService.removeUser(roomId, i + "", memberEntity.getUser_id(), getUserID());
                  }
              }
          }
      }else {
          String click_position = MyApplication.getInstance().getProperty("click_position");
          final int indexs = Integer.parseInt(click_position);
          wsChatService.anchorInviteUser(roomId, memberEntity.getUser_id(), indexs, getUserID());
      }

    }


    @Override
    public void onCancel() {
        Log.d("hailiao", "10------>");
    }

    @Override
    public void onCloseButtonClick(int index) {
        Log.d("hailiao", "11------>" + index);
        onCloseSeatClick(index);
    }

    //踢出用户消息
    @Override
    protected void kickUser() {
        super.kickUser();
        String hailiao_action_id = MyApplication.getInstance().getProperty("hailiao_action_id");
        ///下麦
        for (int i = 0; i < seatChangeList.size(); i++) {
            TRTCVoiceRoomDef.UserInfo seatInfo = seatChangeList.get(i);
            if (seatInfo != null && seatInfo.getUserId() != null && !TextUtils.isEmpty(seatInfo.getUserId())) {
                wsChatService.removeUser(roomId, i + "", hailiao_action_id, getUserID());
                break;
            }
        }

    }


    //同步麦位用户的爵位并刷新麦位界面
    private void findNodel() {

        // Refreshes each occupied seat's noble from allSeatUser, but only when that user has a
        // non-null noble, so an existing value is never cleared.
        for (int i = 0; i < seatChangeList.size(); i++) {
            TRTCVoiceRoomDef.UserInfo seatInfo = seatChangeList.get(i);
            if (seatInfo == null || seatInfo.getUserId() == null || TextUtils.isEmpty(seatInfo.getUserId())) {

            } else {

                if (allSeatUser.get(seatInfo.getUserId()) != null && allSeatUser.get(seatInfo.getUserId()).getNoble() != null) {
                    seatChangeList.get(i).setNoble(allSeatUser.get(seatInfo.getUserId()).getNoble());
                }
            }

        }

        // Each seat view is redrawn only while visible. A hidden one keeps stale content until the
        // next refresh.
        if (hcSeatRadioLink != null && hcSeatRadioLink.getVisibility() == View.VISIBLE) {
            hcSeatRadioLink.updateUI(seatChangeList);
        }


        if (mRvSeat != null && mRvSeat.getVisibility() == View.VISIBLE) {
            if (mVoiceRoomSeatAdapter != null) {
                mVoiceRoomSeatAdapter.notifyDataSetChanged();
            }
        }

    }



    /**
     * Frees every seat held by levelUid in place. An empty user id marks a seat as free, matching
     * the emptiness checks used elsewhere.
     */
    private void removeUser(String levelUid) {
        L.INSTANCE.e("levelUid" + levelUid);
        //下麦
        for (int i = 0; i < seatChangeList.size(); i++) {
            TRTCVoiceRoomDef.UserInfo seatInfo = seatChangeList.get(i);
            if (seatInfo == null || seatInfo.getUserId() == null || TextUtils.isEmpty(seatInfo.getUserId())) {

            } else {
                if (seatInfo.getUserId().equals(levelUid)) {
                    seatInfo.setUserId("");
                    seatInfo.setUsed(false);
                    seatInfo.setSeatMute(false);
                    seatInfo.setUserMute(false);
                }
            }
        }


        // Without an adapter the seats are still cleared, but nothing is stored, broadcast or
        // redrawn.
        if (mVoiceRoomSeatAdapter == null) {
            return;
        }
        MyApplication.getInstance().setProperty("list_2", mVoiceRoomSeatAdapter.getNoEmptyList().toString());
        EventBus.getDefault().post(new MessageEvent("refresh_seat_user"));
        findNodel();


    }

    @Subscribe
    public void applyEvent(ApplyQueueEvent applyQueueEvent) {
        // An approved request is allowed with its mic and applicant ids. A rejected one is denied
        // by mic id alone.
        if (applyQueueEvent.isApply()) {
            allowLic(applyQueueEvent.getMicId(), applyQueueEvent.getApplyUserId());
        } else {
            denly(applyQueueEvent.getMicId());
        }


    }

    @Subscribe
    public void applyNum(ApplyNum applyNum) {
        TakeSeatInvitationMap.setText(applyNum.getNum() + StringUtils.getString(R.string.person_apply));
    }

    private void denly(String micId) {
        wsChatService.denyMultiLic(roomId, micId, getUserID());
    }

    private void allowLic(String micId, String applyUserId) {
        wsChatService.allowMultiLic(roomId, micId, applyUserId, getUserID());
    }

    /**
     * Posted to the UI thread because it updates a view.
     */
    @Override
    public void clearAnchorScore(final ClearTicketBean data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                customLayout.clearTicket(data.getTo_user_id());
            }
        });
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_multi_live;
    }

    @Override
    public void onAudienceEnter(TRTCVoiceRoomDef.UserInfo userInfo) {

    }

    @Override
    public void onAudienceExit(TRTCVoiceRoomDef.UserInfo userInfo) {

    }

    @Override
    public void onSeatMute(int index, boolean isMute) {

    }

    @Override
    public void onRoomDestroy(String roomId) {

    }

    @Override
    public void onError(int code, String msg) {
    }

    @Override
    public void onWarning(int code, String msg) {
    }


    @Override
    public void onAllTaskEnd() {

    }

    /**
     * Does not call super, so the back key never closes this screen.
     */
    @Override
    public void onBackPressed() {

    }


    public void onTrackingStatusChanged(int currentStatus) {
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }



    class LivePusherObserver extends V2TXLivePusherObserver {

        @Override
        public void onSnapshotComplete(Bitmap bitmap) {
            super.onSnapshotComplete(bitmap);
            if (bitmap != null) {
                LogUtils.wTag("截图", "" + bitmap.getHeight());
                showSoundEffectDialog(bitmap);
            } else {
                LogUtils.wTag("截图", "0");
            }
        }

        @Override
        public void onError(int errCode, String msg, Bundle bundle) {
            super.onError(errCode, msg, bundle);
        }

        /**
         * Only the listed codes are acted on. The first two show a restart dialog that ends
         * playback and finishes the activity on confirm; only the second also stops RTMP pushing
         * at once, before the user answers.
         */
        @Override
        public void onWarning(int code, String msg, Bundle bundle) {
            super.onWarning(code, msg, bundle);
            switch (code) {
                case -1302:
                    MultiLiveActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowCommonDialog(MultiLiveActivity.this, StringUtils.getString(R.string.mai_failed_please_restart), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dismissCommonDialog();
                                    videoPlayerEnd();
                                    localLog("2135");
                                    finish();
                                }
                            });
                        }
                    });
                    break;
                case -1301:
                    MultiLiveActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowCommonDialog(MultiLiveActivity.this, StringUtils.getString(R.string.camera_failed_please_restart), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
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
                // Reports the live acknowledgement with 0. The next two codes only log and toast,
                // and the last also sets isNetLog.
                case -8:
                    onAckLive(0);
                    break;
                case -6:
                    L.INSTANCE.e("livev网络断连, 已启动自动重连 (自动重连连续失败超过三次会放弃)");
                    MyToast.INSTANCE.show(MultiLiveActivity.this,StringUtils.getString(R.string.network_disconnected));
                    break;
                case 1101:
                    L.INSTANCE.e("livev网络状况不佳：上行带宽太小，上传数据受阻");
                    MyToast.INSTANCE.show(MultiLiveActivity.this,StringUtils.getString(R.string.network_status_is_poor));
                    isNetLog = true;

                    break;
                default:
                    break;
            }
        }



        @Override
        public void onPushStatusUpdate(V2TXLiveDef.V2TXLivePushStatus status, String msg, Bundle extraInfo) {
            super.onPushStatusUpdate(status, msg, extraInfo);
        }

        /**
         * Beauty rendering runs only when beautyStats is "1". The source texture goes through the
         * beauty SDK with no rotation, mirrored per isMirroring (true by default), and the result
         * replaces the destination texture id. Otherwise the destination frame is left as it came.
         */
        @Override
        public int onProcessVideoFrame(V2TXLiveDef.V2TXLiveVideoFrame srcFrame,
                                       V2TXLiveDef.V2TXLiveVideoFrame dstFrame) {
            if ("1".equals(beautyStats)) {
                int process_texture = TiSDKManager.getInstance().renderTexture2D(srcFrame.texture.textureId,
                        srcFrame.width, srcFrame.height, TiRotation.CLOCKWISE_ROTATION_0, isMirroring);
                dstFrame.texture.textureId = process_texture;
            }
            return super.onProcessVideoFrame(srcFrame, dstFrame);
        }

        /**
         * Destroys the beauty SDK under the same "1" check that decides whether frames were
         * rendered through it.
         */
        @Override
        public void onGLContextDestroyed() {
            super.onGLContextDestroyed();
            if ("1".equals(beautyStats)) {
                TiSDKManager.getInstance().destroy();
            }
        }

    }

    private class TXPhoneStateListener extends PhoneStateListener {
        /**
         * Held weakly so this listener does not keep the pusher alive. Each call state is skipped
         * once the pusher is gone.
         */
        WeakReference<V2TXLivePusher> mPusher;

        TXPhoneStateListener(V2TXLivePusher pusher) {
            mPusher = new WeakReference<V2TXLivePusher>(pusher);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            V2TXLivePusher pusher = mPusher.get();
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:  //空闲
                    if (pusher != null) {
                        pusher.resumeAudio();
                        pusher.resumeVideo();
                    }
                    break;
                // A ringing call and an answered call both pause video and audio. Only a return to
                // idle resumes them.
                case TelephonyManager.CALL_STATE_OFFHOOK:  //接听
                    if (pusher != null) {
                        pusher.pauseVideo();
                        pusher.pauseAudio();
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING:  //来电
                    if (pusher != null) {
                        pusher.pauseVideo();
                        pusher.pauseAudio();
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Identity mapping. Seat indices and model indices are the same here.
     */
    protected int changeSeatIndexToModelIndex(int seatIndex) {
        return seatIndex;
    }

    private void parseSeatInfoList(List<TRTCVoiceRoomDef.SeatInfo> seatInfoList, Map<String, TRTCVoiceRoomDef.UserInfo> userInfoMap) {
    }


    @Override
    protected void removeUser(Map<String, String> userIds) {

    }


    private void localLog(String s) {
    }

    @Override
    public void onDebugLog(String log) {
    }

}
