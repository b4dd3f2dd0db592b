package com.valnovo.live.ui.activity;

import android.app.Activity;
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
import android.view.ViewGroup;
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
import com.valnovo.live.ui.fragment.dialog.PmDialogFragment;
import com.valnovo.live.ui.fragment.dialog.RoundProgressDialog;
import com.valnovo.live.ui.fragment.dialog.TenLDialogFragment;
import com.valnovo.live.ui.fragment.dialog.TurntableDialogFragment;
import com.valnovo.live.ui.hichat.adapter.VoiceRoomSeatAdapter;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDelegate;
import com.valnovo.live.ui.live.entity.TurntableDetail;
import com.valnovo.live.utils.GsonUtils;
import com.valnovo.live.utils.Toasty;
import com.valnovo.live.widget.LiveLinkView;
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

public class VideoPlayerFragment extends ShowLiveFragmentBase implements LiveLinkView.LiveLinkViewListener,
        ITXLivePlayListener,
        IEventBus,
        TRTCVoiceRoomDelegate, VoiceRoomSeatAdapter.OnItemClickListener {
    private ArrayList<GameBean> gameBeanList;
    @BindView(R.id.liveLinkView)
    LiveLinkView liveLinkView;
    private MediaPlayer mMediaPlayer;
    @BindView(R.id.videoSpace)
    View videoSpace;
    @BindView(R.id.videoSpace2)
    View videoSpace2;
    private V2TXLivePlayer mLivePlayer02;
    private String roomType;
    private int progresswidth;
    private String isShowTurntable;

    //PK房间结束
    private void endPK() {
        liveLinkView.setVisibility(View.VISIBLE);
        //PK音乐结束
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        pk_id = "";
        isPkstate = false;
        pkenergy = null;
        idProgressbar01.setProgress(50);//进度条回到初始值
        // Centers the icon over the midpoint of the bar using integer division. For example,
        // progresswidth 600 and icon width 40 give 300 - 20 = 280.
        ivProgressicon.setTranslationX(progresswidth / 2 - ivProgressicon.getWidth() / 2);
        tvTimetext.setTextColor(getResources().getColor(R.color.white));

        ivVideo01Result.setVisibility(View.GONE);//结果变回
        ivVideo02Result.setVisibility(View.GONE);//结果变回

        hlRoomUserTargetList.setVisibility(View.GONE);
        hlRoomUserActiveList.setVisibility(View.GONE);
        tvTimetext.setText("");
        // Outside PK the main video fills the container and the second stream collapses to 0x0 and
        // is hidden.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);//非pk状态下占满全屏
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(0, 0);//非pk状态下另一个画面宽度为0
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);//非pk状态下占满全屏
        llVideoplay.setLayoutParams(params2);//消除中间的左右两个布局间距
        videoView.setLayoutParams(params);//占满全屏
        videoView02.setLayoutParams(params1);//宽高0
        videoView02.setVisibility(View.GONE);
        viewVideo02.setVisibility(View.GONE);
        viewVideo.setVisibility(View.GONE);
        videoSpace.setVisibility(View.GONE);
        videoSpace2.setVisibility(View.GONE);
        mAvGift02.setVisibility(View.GONE);
        mAvGift.setVisibility(View.GONE);
        llTimepanel.setVisibility(View.GONE);
        rlPkprogressPanel.setVisibility(View.GONE);
        if (TextUtils.equals(pk_type, "pk_rank"))
            ivPkRank.setVisibility(View.GONE);
        // Stops the second stream's player and view once the layout is back to single-stream mode.
        onLiveStopVideo02();
    }

    private long firstTime;
    private long secondTime;
    private PmDialogFragment pmDialogFragment;
    private FellowInfoDialogFragment infoDialogFragment;

    private void onLiveStopVideo02() {
        // The second player and view may not exist if no PK stream was opened, so each one is
        // checked for null.
        if (mLivePlayer02 != null) {
            mLivePlayer02.pauseAudio();
            mLivePlayer02.stopPlay();
        }
        if (videoView02 != null) {
            videoView02.onDestroy();
        }
    }

    protected void showSetDialog() {
        PlaySetDialogFragment playSetDialogFragment = new PlaySetDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("gameBean", gameBeanList);
        bundle.putString("isShowTurntable", isShowTurntable);
        bundle.putInt("connectVoice", mConnectVoiceStatus);
        bundle.putString("roomType", roomType);
        bundle.putString("roomId", roomId);
        playSetDialogFragment.setArguments(bundle);
        if (playSetDialogFragment.isAdded()) {
            playSetDialogFragment.dismiss();
            return;
        }
        playSetDialogFragment.setListener(new DialogListener() {
            @Override
            public void onComplete(Object object) {
                if (object instanceof GameBean) {
                    GameBean gameBean = (GameBean) object;
                    String url = gameBean.getUrl();
                    if (StringUtils.getString(R.string.trtcvoiceroom_nobility).equals(gameBean.getTitle())) {
                        // The nobility page URL starts a new query with "?". The other game URLs
                        // are extended with "&", which assumes their url already contains a query
                        // string.
                        String noble_url = String.format("%s?access_token=%s&room_id=%s",
                                MyApplication.getInstance().getProperty("noble_url"),
                                MyApplication.getInstance().getAccessToken(), roomId);
                        JsToJumpUtil.getInstance().JsTo(noble_url, getContext(), "noble", false);
                    } else {
                        // The same access token is sent under both "token" and "access_token".
                        String format = String.format("%s&token=%s&access_token=%s&room_id=%s",
                                url, MyApplication.getInstance().getAccessToken(),
                                MyApplication.getInstance().getAccessToken(), roomId);
                        showGaobaoDialog(format);
                    }
                }
            }

            @Override
            public void onComplete(String object) {
                switch (object) {
                    case "set.turntable"://转盘
                        showTurntableDialog();
                        break;
                    case "set.sen_mess"://私信
                        showPmDialog();
                        break;
                    case "set.gaobai"://告白墙
                        StringBuilder stringBuilder1 = new StringBuilder(MyApplication.getInstance().getProperty("sweet_url")).
                                append("&access_token=").append(MyApplication.getInstance().getAccessToken()).append("&room_id=").append(roomId);
                        showGaobaoDialog(stringBuilder1.toString());
                        break;
                    case "set.baoxiang"://宝箱
                        StringBuilder boxBuilder = new StringBuilder(MyApplication.getInstance().getProperty("luckybox_url")).append("&access_token=").append(MyApplication.getInstance().getAccessToken());
                        showGaobaoDialog(boxBuilder.toString());
                        break;
                    case "set.tv_share"://分享
                        onShare();
                        break;
                    case "set.tv_record":
                        llBottomMenu.setVisibility(View.INVISIBLE);
                        record_layout.setVisibility(View.VISIBLE);
                        break;
                    case "set.connect_voice":
                        // The personal connect dialog opens only for connect states other than 0
                        // and 1.
                        if (!(mConnectVoiceStatus == 0 || mConnectVoiceStatus == 1)) {
                            personConnectInfo(mSelfConnectMicId);
                        }
                        break;
                }
            }
        });
        playSetDialogFragment.show(getChildFragmentManager(), "playSetDialogFragment", true);
    }

    protected TurntableDialogFragment turntableDialogFragment;

    protected void showTurntableDialog() {
        // One turntable dialog is reused, and each call toggles it between shown and dismissed.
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
        // The lottery listener is set again on every call, replacing the previous one.
        turntableDialogFragment.setDialogListener(new TurntableDialogFragment.showLotteryDialogListener() {
            @Override
            public void showOneDialog(String item_id, String type) {
                showOneLDialogFragment(item_id, type);
            }

            @Override
            public void showTenDialog(List<TurntableDetail.LotteryGiftBean> data) {
                showTenLDialogFragment(data);
            }
        });
    }

    private OneLDialogFragment oneLDialogFragment;

    private void showOneLDialogFragment(String item_id, String type) {
        if (oneLDialogFragment == null) {
            oneLDialogFragment = new OneLDialogFragment();
            Bundle bundle = new Bundle();
            oneLDialogFragment.setArguments(bundle);
        }
        // Arguments are replaced before each show, so the dialog always opens with the latest
        // item_id and type.
        if (!oneLDialogFragment.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putString("url", item_id);
            bundle.putString("name", type);
            oneLDialogFragment.setArguments(bundle);
            oneLDialogFragment.show(getChildFragmentManager(), "OneLDialogFragment", false);
        } else {
            oneLDialogFragment.dismiss(false);
        }
    }

    private TenLDialogFragment tenLDialogFragment;

    private void showTenLDialogFragment(List<TurntableDetail.LotteryGiftBean> data) {
        if (tenLDialogFragment == null) {
            tenLDialogFragment = new TenLDialogFragment();
            Bundle bundle = new Bundle();
            // The list must be Serializable at runtime, or this cast throws ClassCastException.
            bundle.putSerializable("data", (Serializable) data);
            tenLDialogFragment.setArguments(bundle);
        }
        if (!tenLDialogFragment.isAdded()) {
            // Fresh arguments are set before each show, so the dialog opens with the latest draw
            // results rather than those of its first creation.
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", (Serializable) data);
            tenLDialogFragment.setArguments(bundle);
            tenLDialogFragment.show(getChildFragmentManager(), "TenLDialogFragment", false);
        } else {
            tenLDialogFragment.dismiss(false);
        }
    }


    @Override
    protected void sendRedPacket(Map<String, String> map) {
        super.sendRedPacket(map);
        // The red packet is sent over the socket only when wsChatService exists. The base class
        // handling above still runs either way.
        if (wsChatService != null) {
            wsChatService.sendRedPacket(roomId, map);
        }
    }

    @Override
    protected void hailiaoSendGift(String effect_id) {
        super.hailiaoSendGift(effect_id);
        showGiftDialog(0, effect_id, roomId);
    }

    private void personConnectInfo(String mSelfConnectMicId) {
        PersonConnectVoiceDialog personConnectInfo = new PersonConnectVoiceDialog();
        Bundle bundle = new Bundle();
        bundle.putLong("connectTime", mConnectTime);
        // The same mic id is stored under both "connectMicId" and "iv_apply_connect".
        bundle.putString("connectMicId", mSelfConnectMicId);
        bundle.putString("iv_apply_connect", mSelfConnectMicId);
        personConnectInfo.setArguments(bundle);
        // Hanging up sends finishConnect with the uid that the dialog reports.
        personConnectInfo.setOnCallDownConnectListener((uid) -> {
            if (this.wsChatService != null) {
                wsChatService.finishConnect(anchorUid, roomId, uid);
            }
        });
        if ((!personConnectInfo.isAdded() && !personConnectInfo.isVisible())) {
            personConnectInfo.show(this.getChildFragmentManager(), PersonConnectVoiceDialog.class.getSimpleName());
        } else {
            personConnectInfo.dismiss();
        }
    }

    void applyConnectVoice() {
        ApplyConnectVoiceDialog applyConnectVoiceDialog = new ApplyConnectVoiceDialog();
        applyConnectVoiceDialog.setConnectListener(() -> {
            if (wsChatService != null) {
                wsChatService.replyConnectMic(roomId, anchorUid);
            }
        });
        if (!applyConnectVoiceDialog.isAdded() && !applyConnectVoiceDialog.isShowing()) {
            applyConnectVoiceDialog.show(getChildFragmentManager(), "voiceDialog", true);
        } else {
            applyConnectVoiceDialog.dismiss();
        }
    }

    private int mConnectVoiceStatus;
    private String mSelfConnectMicId;
    private long mConnectTime;

    private long startRecordTime;
    private long endRecordTime;
    private boolean mVideoGenerate;

    private boolean isMoreFiveSecond() {
        // The difference must be strictly greater than 5 * 1000, so a difference of exactly 5000
        // returns false.
        return endRecordTime - startRecordTime > 5 * 1000;
    }

    private void showLoadDialog(TXRecordCommon.TXRecordResult result) {
        // retCode 0 is treated as success. Any other code only shows a failure toast.
        if (result.retCode == 0) {
            RoundProgressDialog progressDialog = new RoundProgressDialog(getActivity());
            progressDialog.show();
            progressDialog.setVideoInfo(anchorUid, 1, endRecordTime, result.videoPath);
            progressDialog.setOnDealVideoCommplete(new RoundProgressDialog.OnDealVideoComplete() {
                @Override
                public void onDealVideoComplete() {
                    // mVideoGenerate is true from onVideoGenerate until processing completes, and
                    // it is reset before the finished video is shown.
                    mVideoGenerate = false;
                    progressDialog.dismiss();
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(startShotFinishScreen event) {
        // A false state means the capture failed, so only a toast is shown. A null bitmap is
        // skipped silently.
        if (event.isState()) {
            GlobalScreenshot screenshot = new GlobalScreenshot(mthis);
            Bitmap bitmap = ((MyApplication) getActivity().getApplication()).getmScreenCaptureBitmap();
            if (bitmap != null) {
                screenshot.takeScreenshot(bitmap, new GlobalScreenshot.onScreenShotListener() {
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share dialog sees every result first, whatever the request code.
        if (mShareLiveRoomDialog != null)
            mShareLiveRoomDialog.onActivityResult(requestCode, resultCode, data);
        // Request 101 is the screen-recording permission. A result other than RESULT_OK does
        // nothing.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                // MediaProjection requires API 21 or higher, so older devices only get a failure
                // toast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mediaProjection = projectionManager.getMediaProjection(resultCode, data);
                    recordService.setMediaProject(mediaProjection);
                    recordService.startRecord();
                } else {
                    Toasty.info(mthis, StringUtils.getString(R.string.screen_recording_failed)).show();
                }
            }
        } else if (requestCode == 18) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                ShotScreenService.setResultData(data);
                EventBus.getDefault().post(new startShotScreen());
            }
        }
    }


    // get appendInfo
    private void getLiveAppendInfo() {
        // Follow reminders are fetched only while the viewer does not follow the anchor.
        if (anchorInfo.getIs_follow() == 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("room_id", roomId);
            AppApiService.getInstance().getLiveAppendInfo(map, new NetObserver<LiveAppendInfo>(mthis, false) {
                @Override
                public void onSuccess(LiveAppendInfo entity) {
                    String followRemind = entity.getData().getFollow_remind();
                    String[] split = followRemind.split(",");
                    // follow_remind must hold at least two comma-separated values (first delay,
                    // then increment). A single value or an empty string schedules no reminder,
                    // and values after the second are ignored.
                    if (split.length > 1) {
                        firstTime = com.valnovo.live.utils.StringUtils.getInsatance().toLong(split[0]);
                        secondTime = com.valnovo.live.utils.StringUtils.getInsatance().toLong(split[1]);
                        showFollowDialog();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                }

                @Override
                public void disposable(Disposable disposable) {
                }
            });
        }
    }


    /**
     * Each call schedules one reminder firstTime seconds from now, then adds secondTime so the
     * next call waits longer. With follow_remind "30,60" the first reminder comes after 30 s, and
     * choosing "continue" schedules the next one 90 s after that choice. Nothing is scheduled when
     * mHandler is null.
     */
    private void showFollowDialog() {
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
    private boolean isResume;

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        // The floating window service is stopped whenever this screen returns to the foreground.
        Intent intent = new Intent(getActivity(), FloatWindowService.class);
        getActivity().stopService(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }

    private boolean requestAlertWindowPermission() {
        // Below API 23 no overlay permission check is made. On API 23 and higher, true means the
        // settings screen was opened and the caller must not start the service yet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(getContext())) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse("package:" + getContext().getPackageName()));
                startActivityForResult(intent, 1);
                return true;
            }
        }
        return false;
    }

    public void onOpenFloatWindow() {
        Log.e("Test-1-1-VideoPlayer", "onOpenFloatWindow");
        // The float window starts only when no permission screen had to be opened.
        if (!requestAlertWindowPermission()) {
            Intent intent = new Intent(getContext(), FloatWindowService.class);
            getActivity().startService(intent);
        }
    }

    private void showFellowInfoDialogFragment() {
        Log.e("VideoPlayerActivity", "showFellowInfoDialogFragment: " + anchorInfo.getIs_follow());
        // This runs after a delay, so the follow state is checked again. A viewer who followed in
        // the meantime gets no dialog.
        if (anchorInfo.getIs_follow() != 0) {
            return;
        }
        // The dialog and its arguments are built once, so it keeps the anchorInfo JSON from its
        // first creation.
        if (infoDialogFragment == null) {
            infoDialogFragment = new FellowInfoDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("anchorInfo", GsonUtils.getInsatance().beanToJson(anchorInfo));
            infoDialogFragment.setArguments(bundle);
        }
        if (!infoDialogFragment.isAdded()) {
            infoDialogFragment.setListener(new DialogListener() {
                @Override
                public void onComplete(String object) {
                    // Only "continue" schedules the next reminder. Any other result ends the
                    // reminder chain.
                    if (object.equals("continue")) {
                        showFollowDialog();
                    }
                }
            });
            // isResume tells the dialog whether this fragment is currently between onResume and
            // onPause.
            infoDialogFragment.show(getChildFragmentManager(), "FellowInfoDialogFragment", isResume);
        } else {
            infoDialogFragment.dismiss(isResume);
        }
    }

    @Override
    protected void showPmDialog() {
        if (pmDialogFragment == null) {
            pmDialogFragment = new PmDialogFragment();
        }
        // The dialog is shown only when it is not already added, visible or being removed, which
        // prevents a second show of the same instance.
        if (!pmDialogFragment.isAdded() && !pmDialogFragment.isVisible() && !pmDialogFragment.isRemoving()) {
            // A total of 0 hides the unread dot, and any other total shows it.
            pmDialogFragment.setMsg(total -> {
                if (total == 0) {
                    ViewDot.setVisibility(View.GONE);
                } else {
                    ViewDot.setVisibility(View.VISIBLE);
                }
            });
            pmDialogFragment.show(getChildFragmentManager(), "PmDialogFragment");
        }
    }

}
