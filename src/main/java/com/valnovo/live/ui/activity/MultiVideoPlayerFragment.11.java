package com.valnovo.live.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.entity.GameBean;
import com.valnovo.live.entity.response.LiveAppendInfo;
import com.valnovo.live.entity.response.bean.EnterRoomBean;
import com.valnovo.live.event.startShotFinishScreen;
import com.valnovo.live.event.startShotScreen;
import com.valnovo.live.listener.DialogListener;
import com.valnovo.live.service.FloatWindowService;
import com.valnovo.live.service.ShotScreenService;
import com.valnovo.live.ui.fragment.dialog.ApplyConnectVoiceDialog;
import com.valnovo.live.ui.fragment.dialog.FellowInfoDialogFragment;
import com.valnovo.live.ui.fragment.dialog.OneLDialogFragment;
import com.valnovo.live.ui.fragment.dialog.PersonConnectVoiceDialog;
import com.valnovo.live.ui.fragment.dialog.PlaySetDialogFragment;
import com.valnovo.live.ui.fragment.dialog.RoundProgressDialog;
import com.valnovo.live.ui.fragment.dialog.TenLDialogFragment;
import com.valnovo.live.ui.fragment.dialog.TurntableDialogFragment;
import com.valnovo.live.ui.hichat.adapter.VoiceRoomSeatAdapter;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDelegate;
import com.valnovo.live.ui.live.entity.TurntableDetail;
import com.valnovo.live.utils.GsonUtils;
import com.valnovo.live.utils.Toasty;
import com.valnovo.live.view.CustomRelativeLayout;
import com.star.baselibrary.entity.BaseResponse;
import com.tencent.liteav.demo.IEventBus;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.ugc.TXRecordCommon;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MultiVideoPlayerFragment extends ShowLiveFragmentBase implements ITXLivePlayListener, IEventBus, TRTCVoiceRoomDelegate, VoiceRoomSeatAdapter.OnItemClickListener {

    @BindView(R.id.customLayout)
    CustomRelativeLayout customLayout;

    private V2TXLivePlayer mLivePlayer02;      // 小窗直播的拉流界面
    private MediaPlayer mMediaPlayer;
    private String roomType;

    private String mSelfConnectMicId;

    //游戏列表
    private ArrayList<GameBean> gameBeanList;
    protected TurntableDialogFragment turntableDialogFragment;

    private EnterRoomBean enterRoom;

    @BindView(R.id.videoSpace)
    View videoSpace;
    @BindView(R.id.videoSpace2)
    View videoSpace2;

    private int progresswidth;

    private long startRecordTime;
    private long endRecordTime;

    private String isShowTurntable;

    //是否嗨聊
    private boolean isHiChat;
    // 用户开始连麦的时间戳
    private long mConnectTime;
    private int mConnectVoiceStatus = 0;

    private boolean mVideoGenerate;

    private FellowInfoDialogFragment infoDialogFragment;

    private long firstTime; // 第一次提醒关注
    private long secondTime; // 第二次提醒关注的间隔时间

    private boolean isResume;

    private OneLDialogFragment oneLDialogFragment;
    private TenLDialogFragment tenLDialogFragment;

    /**
     * 获取游戏列表
     */
    private void getGame() {
        Map<String, Object> map = new HashMap<>();
        // 1 asks for the hi-chat (voice) game list, 0 for the normal one. On error nothing
        // changes, so gameBeanList keeps its previous value, which may be null.
        map.put("is_voice", isHiChat ? 1 : 0);
        AppApiService.getInstance()
                .getGameList(map, new NetObserver<BaseResponse<ArrayList<GameBean>>>(getContext(), false) {
                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<ArrayList<GameBean>> baseResponse) {

                        gameBeanList = baseResponse.getData();
                    }


                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    /**
     * 显示pk贡献榜
     */
    private void showPkRankDialog(String px, String px02, boolean isleft) {
        // 跳转到PK贡献榜
        Bundle bundle = new Bundle();
        bundle.putString("json1", px);
        bundle.putString("json2", px02);
        bundle.putBoolean("isUs", isleft);
        bundle.putString("room_id", roomId);
        // room_id2 is the opponent's room. If the anchor being watched is the active PK side, the
        // target's room is used, otherwise the active side's.
        if (anchorInfo.getUser_id().equals(activeInfo.getUser_id())) {
            bundle.putString("room_id2", enterRoom.getRoom().getPk_data().getTarget_info().getRoom_id());

        } else {
            bundle.putString("room_id2", enterRoom.getRoom().getPk_data().getActive_info().getRoom_id());

        }
        bundle.putString("pk_id", pk_id);
        startActivity(PkContributionActivity.class, bundle);
    }

    /**
     * 结束PK
     */
    private void endPK() {
        customLayout.setVisibility(View.VISIBLE);
        if (null != mMediaPlayer) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

        pk_id = "";
        isPkstate = false;
        pkenergy = null;
        idProgressbar01.setProgress(50);
        // Centres the icon on the bar at the 50 set above. Integer division is used: with
        // progresswidth 600 and an icon 40 wide, the offset is 300 - 20 = 280.
        ivProgressicon.setTranslationX(progresswidth / 2 - ivProgressicon.getWidth() / 2);
        tvTimetext.setTextColor(getResources().getColor(R.color.white));
        ivVideo01Result.setVisibility(View.GONE);
        ivVideo02Result.setVisibility(View.GONE);
        hlRoomUserTargetList.setVisibility(View.GONE);
        hlRoomUserActiveList.setVisibility(View.GONE);
        tvTimetext.setText("");

        // After a PK the main view fills the layout and the second view shrinks to 0x0, so only
        // one stream takes space.
        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        RelativeLayout.LayoutParams mLayoutParams02 = new RelativeLayout.LayoutParams(0, 0);
        RelativeLayout.LayoutParams mLayoutParams03 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);


        llVideoplay.setLayoutParams(mLayoutParams03);
        videoView.setLayoutParams(mLayoutParams);
        videoView02.setLayoutParams(mLayoutParams02);

        videoView02.setVisibility(View.GONE);
        viewVideo02.setVisibility(View.GONE);
        viewVideo.setVisibility(View.GONE);

        videoSpace.setVisibility(View.GONE);
        videoSpace2.setVisibility(View.GONE);

        mAvGift02.setVisibility(View.GONE);
        mAvGift.setVisibility(View.GONE);

        llTimepanel.setVisibility(View.GONE);
        rlPkprogressPanel.setVisibility(View.GONE);
        if (TextUtils.equals(pk_type, "pk_rank")) {
            ivPkRank.setVisibility(View.GONE);
        }
        // The second stream is stopped last, after its views are hidden.
        onLiveStopVideo02();
    }

    private void onLiveStopVideo02() {
        // Either may be null if no second stream was ever started, so each is checked on its own.
        if (mLivePlayer02 != null) {
            mLivePlayer02.pauseAudio();
            mLivePlayer02.stopPlay();
        }
        if (videoView02 != null) {
            videoView02.onDestroy();
        }
    }

    /**
     * 显示设置dialog
     */
    protected void showSetDialog() {
        PlaySetDialogFragment mPlaySetDialogFragment = new PlaySetDialogFragment();
        Bundle bundle = new Bundle();
        // gameBeanList may still be null if getGame has not succeeded.
        bundle.putSerializable("gameBean", gameBeanList);
        bundle.putString("isShowTurntable", isShowTurntable);
        bundle.putInt("connectVoice", mConnectVoiceStatus);
        bundle.putString("roomType", roomType);
        bundle.putString("roomId", roomId);
        mPlaySetDialogFragment.setArguments(bundle);
        if (mPlaySetDialogFragment.isAdded()) {
            mPlaySetDialogFragment.dismiss();
        } else {
            mPlaySetDialogFragment.setListener(new DialogListener() {
                @Override
                public void onComplete(Object data) {
                    if (data instanceof GameBean) {
                        GameBean gameBean = (GameBean) data;
                        String url = gameBean.getUrl();
                        // Nobility is recognised by comparing the item title with the string
                        // resource. It opens the noble page instead of the game dialog.
                        if (StringUtils.getString(R.string.trtcvoiceroom_nobility).equals(gameBean.getTitle())) {//贵族
                            String nobleUrl = String.format("%s?access_token=%s&room_id=%s",
                                    MyApplication.getInstance().getProperty("noble_url"),
                                    MyApplication.getInstance().getAccessToken(), roomId);
                            JsToJumpUtil.getInstance().JsTo(nobleUrl, getContext(), "noble", false);
                        } else {// 游戏中心的其他游戏
                            // The game URL gets "&" appended, so it is expected to carry a query
                            // string already. The access token is sent both as token and as
                            // access_token.
                            url = String.format("%s&token=%s&access_token=%s&room_id=%s", url,
                                    MyApplication.getInstance().getAccessToken(),
                                    MyApplication.getInstance().getAccessToken(), roomId);
                            showGaobaoDialog(url);
                        }
                    }

                }

                @Override
                public void onComplete(String data) {
                    switch (data) {
                        case "set.gaobai"://告白
                            // The property URL gets "&" appended, so it is expected to carry a
                            // query string already.
                            StringBuilder sb = new StringBuilder(MyApplication.getInstance().getProperty("sweet_url"));
                            sb.append("&access_token=");
                            sb.append(MyApplication.getInstance().getAccessToken());
                            sb.append("&room_id=");
                            sb.append(roomId);
                            showGaobaoDialog(sb.toString());
                            break;
                        case "set.tv_share"://分享
                            onShare();
                            break;
                        case "set.sen_mess"://私信
                            showPmDialog();
                            break;
                        case "set.tv_record":// 录屏
                            llBottomMenu.setVisibility(View.INVISIBLE);
                            record_layout.setVisibility(View.VISIBLE);
                            break;
                        case "set.baoxiang"://宝箱
                            StringBuilder sb2 = new StringBuilder(MyApplication.getInstance().getProperty("luckybox_url"));
                            sb2.append("&access_token=");
                            sb2.append(MyApplication.getInstance().getAccessToken());
                            showGaobaoDialog(sb2.toString());
                            break;
                        case "set.connect_voice":// 连麦
                            // Status 0 and 1 open nothing. Any other status shows the current
                            // connected user.
                            if (mConnectVoiceStatus != 0 && mConnectVoiceStatus != 1) {
                                personConnectInfo(mSelfConnectMicId);
                            }
                            break;
                        case "set.turntable"://转盘
                            showTurntableDialog();
                            break;
                    }
                }
            });
            mPlaySetDialogFragment.show(getChildFragmentManager(), "playSetDialogFragment", true);

        }
    }

    protected void showTurntableDialog() {
        // The turntable dialog is one reused instance, so a second call while it is shown
        // dismisses it.
        if (turntableDialogFragment == null) {
            turntableDialogFragment = new TurntableDialogFragment();
        }
        if (turntableDialogFragment.isAdded()) {
            turntableDialogFragment.dismiss();

        } else {
            Bundle bundle = new Bundle();
            turntableDialogFragment.setArguments(bundle);
            turntableDialogFragment.show(getChildFragmentManager(), "TurntableDialogFragment", true);

        }
        // The listener is replaced on every call, whether the dialog was shown or dismissed.
        turntableDialogFragment.setDialogListener(new TurntableDialogFragment.showLotteryDialogListener() {
            @Override
            public void showOneDialog(String url, String name) {
                showOneLDialogFragment(url, name);
            }

            @Override
            public void showTenDialog(List<TurntableDetail.LotteryGiftBean> list) {

                showTenLDialogFragment(list);

            }
        });
    }

    /**
     * 显示单次抽奖结果dialog
     */
    private void showOneLDialogFragment(String type, String count) {
        if (oneLDialogFragment == null) {
            oneLDialogFragment = new OneLDialogFragment();
            Bundle bundle = new Bundle();
            oneLDialogFragment.setArguments(bundle);
        }

        // Arguments are replaced before each show, so every draw shows the latest url and name.
        // The parameters named type and count carry those two values.
        if (!oneLDialogFragment.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putString("url", type);
            bundle.putString("name", count);
            oneLDialogFragment.setArguments(bundle);

            oneLDialogFragment.show(getChildFragmentManager(), "OneLDialogFragment", false);
        } else {
            oneLDialogFragment.dismiss(false);
        }
    }

    /**
     * 显示十连抽结果dialog
     */
    private void showTenLDialogFragment(List<TurntableDetail.LotteryGiftBean> type) {
        if (tenLDialogFragment == null) {
            tenLDialogFragment = new TenLDialogFragment();
            Bundle bundle = new Bundle();
            // The cast throws ClassCastException if the given List is not Serializable.
            bundle.putSerializable("data",  (Serializable)type);
            tenLDialogFragment.setArguments(bundle);
        }

        // Arguments are replaced before each show, so the dialog gets the newest result list.
        if (!tenLDialogFragment.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data",  (Serializable) type);
            tenLDialogFragment.setArguments(bundle);

            tenLDialogFragment.show(getChildFragmentManager(), "TenLDialogFragment", false);
        } else {
            tenLDialogFragment.dismiss(false);
        }
    }

    /**
     * 发送红包
     */
    @Override
    protected void sendRedPacket(Map<String, String> data) {
        // The base handling runs first. The packet reaches the room over the socket only when
        // wsChatService exists.
        super.sendRedPacket(data);
        if (wsChatService != null) {
            wsChatService.sendRedPacket(roomId, data);
        }
    }

    @Override
    protected void hailiaoSendGift(String position) {
        super.hailiaoSendGift(position);
        showGiftDialog(0, position, roomId);
    }


    /**
     * 连麦用户信息（当前连麦）
     */
    private void personConnectInfo(String userId) {
        PersonConnectVoiceDialog personConnectVoiceDialog = new PersonConnectVoiceDialog();
        Bundle bundle = new Bundle();
        // The dialog gets the stored connect start time and the connected user id.
        bundle.putLong("connectTime", mConnectTime);
        bundle.putString("connectMicId", userId);
        bundle.putString("iv_apply_connect", userId);
        personConnectVoiceDialog.setArguments(bundle);
        // Hanging up ends the connection through the socket. It is silently skipped if
        // wsChatService is null.
        personConnectVoiceDialog.setOnCallDownConnectListener(connectMicId -> {
            if (wsChatService != null) {
                wsChatService.finishConnect(anchorUid, roomId, connectMicId);
            }
        });
        if (!personConnectVoiceDialog.isAdded() && !personConnectVoiceDialog.isVisible()) {
            personConnectVoiceDialog.show(getChildFragmentManager(), PersonConnectVoiceDialog.class.getSimpleName());
        } else {
            personConnectVoiceDialog.dismiss();
        }
    }

    /**
     * 主动连麦
     */
    void applyConnectVoice() {
        final ApplyConnectVoiceDialog connectVoiceDialog = new ApplyConnectVoiceDialog();

        // Confirming sends the connect request to the anchor over the socket.
        connectVoiceDialog.setConnectListener(() -> {
            if (wsChatService != null) {
                wsChatService.replyConnectMic(roomId, anchorUid);
            }
        });

        if (!connectVoiceDialog.isAdded() && !connectVoiceDialog.isShowing()) {
            connectVoiceDialog.show(getChildFragmentManager(), "voiceDialog", true);
        } else {
            connectVoiceDialog.dismiss();
        }
    }

    /**
     * Strictly more than 5000 ms counts: a recording of exactly 5 s returns false.
     */
    private boolean isMoreFiveSecond() {
        if (endRecordTime - startRecordTime > 5 * 1000) {
            return true;
        } else {
            return false;
        }
    }

    private void showLoadDialog(final TXRecordCommon.TXRecordResult result) {
        // retCode 0 means the recording succeeded. Any other code only shows a toast.
        if (result.retCode == 0) {
            final RoundProgressDialog dialog = new RoundProgressDialog(getActivity());
            dialog.show();
            dialog.setVideoInfo(anchorUid, 1, endRecordTime, result.videoPath);
            dialog.setOnDealVideoCommplete(new RoundProgressDialog.OnDealVideoComplete() {
                @Override
                public void onDealVideoComplete() {
                    // mVideoGenerate is true only while the video is being produced and is cleared
                    // when it completes.
                    mVideoGenerate = false;
                    dialog.dismiss();
                    showRecordVideoDialog(endRecordTime, result.videoPath);
                }

                @Override
                public void onVideoGenerate() {
                    mVideoGenerate = true;
                }
            });
        } else {
            Toasty.info(mthis, StringUtils.getString(R.string.failed_video)).show();
        }
    }

    /**
     * 截屏成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(startShotFinishScreen event) {
        if (event.isState()) {
            GlobalScreenshot mScreenshot = new GlobalScreenshot(mthis);
            // The bitmap comes from the application object. Without one, nothing is shown and no
            // toast appears.
            Bitmap mScreenBitmap = ((MyApplication) getActivity().getApplication()).getmScreenCaptureBitmap();

            if (mScreenBitmap != null) {
                mScreenshot.takeScreenshot(mScreenBitmap, new GlobalScreenshot.onScreenShotListener() {
                    @Override
                    public void onStartShot() {


                    }


                    @Override
                    public void onFinishShot(boolean success) {


                    }

                }, true, true);
            }
        } else {
            Toasty.info(mthis, StringUtils.getString(R.string.capture_failed_try_again)).show();
        }
    }

    /**
     * 分享、录屏和截屏授权的回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share dialog sees every result first, whatever the request code.
        if (mShareLiveRoomDialog != null) {
            mShareLiveRoomDialog.onActivityResult(requestCode, resultCode, data);
        }

        // 录屏授权
        if (requestCode == 101) {
            if (resultCode == -1) {
                // MediaProjection exists only from Lollipop, so older devices get a failure toast
                // instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mediaProjection = projectionManager.getMediaProjection(resultCode, data);
                    recordService.setMediaProject(mediaProjection);
                    recordService.startRecord();
                } else {
                    Toasty.info(mthis, StringUtils.getString(R.string.screen_recording_failed)).show();
                }

            }
        }

        // 截屏授权
        if (requestCode == 18) {
            if (resultCode == -1) {
                if (data != null) {
                    ShotScreenService.setResultData(data);

                    EventBus.getDefault().post(new startShotScreen());
                }
            }
        }
    }

    /**
     * 获取关注提醒的间隔时间
     */
    private void getLiveAppendInfo() {
        if (anchorInfo.getIs_follow() == 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("room_id", roomId);
            AppApiService.getInstance()
                    .getLiveAppendInfo(map, new NetObserver<LiveAppendInfo>(mthis, false) {
                        @Override
                        public void onSuccess(LiveAppendInfo data) {
                            String time = data.getData().getFollow_remind();
                            // follow_remind is a comma-separated pair of seconds. With fewer than
                            // two values no reminder is scheduled, and values after the second are
                            // ignored.
                            String[] arr = time.split(",");
                            if (arr.length > 1) {

                                firstTime = com.valnovo.live.utils.StringUtils.getInsatance().toLong(arr[0]);
                                secondTime = com.valnovo.live.utils.StringUtils.getInsatance().toLong(arr[1]);
                                showFollowDialog();
                            }


                        }

                        @Override
                        public void disposable(Disposable d) {

                        }

                        @Override
                        public void onError(int errorCode, String msg) {

                        }

                    });
        }
    }

    /**
     * 延迟一定的时间弹出关注弹框
     */
    private void showFollowDialog() {

        // Each call waits the current firstTime seconds, then adds secondTime to it, so each later
        // reminder waits longer. With "30,60" the waits are 30 s, then 90 s, then 150 s.
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showFellowInfoDialogFragment();
                }
            }, firstTime * 1000);
            firstTime += secondTime;
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        getLinkMicUser();
        //悬浮窗
        Intent intent = new Intent(getActivity(), FloatWindowService.class);
        getActivity().stopService(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }

    /**
     * 申请悬浮窗权限
     *
     * @return 是否发起了申请
     */
    private boolean requestAlertWindowPermission() {
        boolean needRequestPermission = false;
        // The overlay permission must be granted at runtime only from Android M. On older versions
        // this returns false and the service starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getContext())) {
            needRequestPermission = true;
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.setData(Uri.parse("package:" + getContext().getPackageName()));
            startActivityForResult(intent, 1);
        }
        return needRequestPermission;
    }

    /**
     * 开启悬浮窗
     */
    public void onOpenFloatWindow() {
        Log.e("Test-1-1-VideoPlayer", "onOpenFloatWindow");
        // If the settings screen was opened, the service is not started in this call.
        if (!requestAlertWindowPermission()) {
            Intent intent = new Intent(getContext(), FloatWindowService.class);
            getActivity().startService(intent);
        }
    }

    /**
     * 关注提醒
     */
    private void showFellowInfoDialogFragment() {
        Log.e("VideoPlayerActivity", "showFellowInfoDialogFragment: " + anchorInfo.getIs_follow());
        // The user may have followed while the delayed post was pending, so the follow state is
        // checked again when it fires.
        if (anchorInfo.getIs_follow() != 0) {
            return;
        }
        // The dialog and its anchorInfo JSON are built once. Later calls reuse that first snapshot
        // of anchorInfo.
        if (infoDialogFragment == null) {
            infoDialogFragment = new FellowInfoDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("anchorInfo", GsonUtils.getInsatance().beanToJson(anchorInfo));
            infoDialogFragment.setArguments(bundle);
        }
        if (!infoDialogFragment.isAdded()) {
            infoDialogFragment.setListener(new DialogListener() {
                @Override
                public void onComplete(String data) {
                    // Only "continue" schedules the next reminder, using the grown firstTime.
                    if (data.equals("continue")) {
                        showFollowDialog();
                    }
                }
            });

            infoDialogFragment.show(getChildFragmentManager(), "FellowInfoDialogFragment", isResume);
        } else {
            infoDialogFragment.dismiss(isResume);
        }
    }

}
