package com.valnovo.live.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.BaseObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.dialog.DialogHelp;
import com.valnovo.live.entity.response.BaseResponseWrapper;
import com.valnovo.live.entity.response.bean.CreateRoomBean;
import com.valnovo.live.entity.response.socket.PkResult;
import com.valnovo.live.event.RecordAvailableEvent;
import com.valnovo.live.listener.PKDialogListener;
import com.valnovo.live.ui.adapter.LivePopBeautyListAdapter;
import com.valnovo.live.ui.fragment.dialog.BeautyDialogFragment;
import com.valnovo.live.ui.fragment.dialog.RoomSetDialogFragment;
import com.valnovo.live.ui.fragment.dialog.SetPKDialogFragment;
import com.valnovo.live.ui.fragment.dialog.SetPK_SecDialogFragment;
import com.valnovo.live.ui.hichat.adapter.VoiceRoomSeatAdapter;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoom;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomCallback;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDelegate;
import com.valnovo.live.ui.hichat.widget.SelectMemberView;
import com.valnovo.live.utils.GiftUtil;
import com.valnovo.live.utils.ScreenUtils;
import com.valnovo.live.utils.TLog;
import com.valnovo.live.utils.Util;
import com.valnovo.live.utils.VoicePlayer;
import com.valnovo.live.view.CommonDialog;
import com.valnovo.live.widget.LiveLinkView;
import com.lzy.okserver.task.XExecutor;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.ui.TXCloudVideoView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.Subscribe;

/**
 * Host-side live screen: countdown and stream start, PK setup and teardown, hi-chat rooms, and
 * closing the live.
 */
public class StartLiveActivity extends ShowLiveActivityBase implements LiveLinkView.LiveLinkViewListener,  ITXLivePushListener,
        BeautyDialogFragment.OnBeautyParamsChangeListener, LivePopBeautyListAdapter.onPopClickListener, XExecutor.OnAllTaskEndListener,
            TRTCVoiceRoomDelegate,
        VoiceRoomSeatAdapter.OnItemClickListener,
        SelectMemberView.onSelectedCallback
{

    @BindView(R.id.iv_pkenter)
    ImageView ivPkenter;
    @BindView(R.id.iv_live_shopping)
    ImageView iv_live_shopping;
    @BindView(R.id.liveLinkView)
    LiveLinkView liveLinkView;
    @BindView(R.id.l_connect_user_info)
    LinearLayoutCompat mLConnectUserInfo;

    protected TRTCVoiceRoom mTRTCVoiceRoom;
    PkResult pkResult;
    protected RoomSetDialogFragment setRoomDialogFragment;
    private String type_val;
    private String roomType = "0";
    private V2TXLivePlayer mLivePlayer2 = null;
    private V2TXLivePlayer mLivePlayer = null;
    private boolean isBeLive = false;
    private List<CreateRoomBean.PkConf> pk_conf = new ArrayList<>();

    protected void showRoomSetDialog() {
        if (setRoomDialogFragment == null) {
            setRoomDialogFragment = new RoomSetDialogFragment();
        }
        // Calling this while the dialog is shown closes it instead of opening a second one.
        if (setRoomDialogFragment.isAdded()) {
            setRoomDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("roomType", roomType);
            setRoomDialogFragment.setArguments(bundle);
            setRoomDialogFragment.setListener((type, type_val) -> {
                // The new type is stored so the next opening of the dialog starts from it.
                this.roomType = type;
                if(wsChatService!=null){
                    // The mode change reaches the server only when the socket service exists.
                    wsChatService.switchRoomMode(roomId,type,type_val,getUserID());
                }
            });
            setRoomDialogFragment.show(getSupportFragmentManager(), "RoomSetDialogFragment", true);
        }
    }

    // Counts down 3-2-1 in the middle of the screen, then starts the PK or the live stream
    private void startAnimation(final int num) {
        // While this flag is true, onKeyDown swallows back and home without asking to close; it is
        // cleared only after the step showing 1 ends.
        countdown = true;
        final TextView tvNum = new TextView(this);
        tvNum.setTextColor(getResources().getColor(R.color.white));
        tvNum.setText(num + "");
        tvNum.setTextSize(30);
        rlLiveRoot.addView(tvNum);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvNum.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tvNum.setLayoutParams(layoutParams);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(tvNum, "scaleX", 5, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(tvNum, "scaleY", 5, 1);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the root view is gone, the countdown stops here and neither the PK nor the
                // stream is started.
                if (rlLiveRoot == null) return;
                rlLiveRoot.removeView(tvNum);
                if (num == 1) {
                    mTvTimer.setVisibility(View.VISIBLE);
                    /**********pk判断开始PK倒计************/
                    if(isPkstate){
                        // isPkstate is true in this branch, so this always hides the shopping icon
                        // while the PK starts.
                        iv_live_shopping.setVisibility(MyApplication.getInstance().getShopStats() == 1&&!isPkstate ? View.VISIBLE : View.GONE);
                        startPK();
                    }else{
                        //直播倒计时结束，开始推流
                        TLog.error("============>startLiveStream,isPkstate->false");
                        startLiveStream();
                    }
                    countdown = false;
                } else {
                    // Steps the count down 3, 2, 1 with each step a new call; any value other than
                    // 3 goes straight to 1, so starting at 2 gives 2, 1.
                    startAnimation(num == 3 ? 2 : 1);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.setDuration(1000).start();
    }

    private void exitRoom() {
        if (mTRTCVoiceRoom != null) {
            // The result of leaving the voice room is ignored.
            mTRTCVoiceRoom.exitRoom(new TRTCVoiceRoomCallback.ActionCallback() {
                @Override
                public void onCallback(int code, String msg) {

                }
            });
        }
    }

    MediaPlayer mMediaPlayer;

    private V2TXLivePusher mLivePusher;
    private boolean mVideoPublish;
    private PopupWindow pw;
    View pwView;

    // Hi-chat hosts on their own channel may leave the room without closing it
    private void showPW(View arch) {
        // Only hi-chat hosts on a channel other than "0" get the leave-or-close popup; everyone
        // else goes straight to the close confirmation.
        if(!(isHiChat&&!"0".equals(hailiao_chanel))){
            onClickGoBack();
            return;
        }
        if (pw == null) {
            pwView = View.inflate(StartLiveActivity.this, R.layout.layout_view_host_close, null);
            pw = new PopupWindow(pwView, -2, -2);
            pw.setFocusable(true);
            pw.setOutsideTouchable(true);
            pwView.findViewById(R.id.tv_1).setOnClickListener(v -> {
                pw.dismiss();
                // Leaving without closing: destroyRoom false keeps videoPlayerEnd from sending the
                // close message.
                destroyRoom=false;
                CommonDialog dialog = new CommonDialog(mthis);
                dialog.setNegativeButton(vv -> {
                    dialog.dismiss();
                }).setPositiveButton(v1 -> {
                    if(wsChatService!=null){
                            dialog.dismiss();
                            Log.d("txenterroom","enter: 1");
                            wsChatService.hostEnterOrLeave(roomId,getUserID(),"1");
                    }else{
                        // Without the socket service this returns before exitRoom and finish, and
                        // the dialog stays open.
                        return;
                    }
                    exitRoom();
                    finish();
                });
                dialog.show();
                dialog.mTvTips.setText(StringUtils.getString(R.string.sure_leave_room));
                dialog.mTxtCancel.setText(StringUtils.getString(R.string.cancel));
                dialog.mTxtSure.setText(StringUtils.getString(R.string.confirm));

            });
            pwView.findViewById(R.id.tv_3).setOnClickListener(v -> {
                pw.dismiss();
                destroyRoom=true;
                onClickGoBack();
            });
        }
        if (pw.isShowing()) {
            pw.dismiss();
        } else {
            int[] location = new int[2];
            arch.getLocationOnScreen(location);
            // Gravity 0 places the popup at absolute screen coordinates: 102dp left of and 110dp
            // above the anchor's top-left corner.
            pw.showAtLocation(arch, 0, location[0] - (int) ScreenUtils.dp2px(this, 102),
                    location[1] - (int) ScreenUtils.dp2px(this, 110));
        }
    }

    private void onClickGoBack() {
        DialogHelp.getConfirmDialog(this, getString(R.string.iscloselive), (dialogInterface, i) -> {

                        if (isHiChat) {
                            exitRoom();

                            destroyRoom();
                        }

                        Map<String, Object> pmap = new HashMap<>();
                        pmap.put("room_id", roomId);

                        // The timer stops before the close request, so it stops even if the
                        // request never succeeds.
                        stopTimer();
                        // Offline, the live ends locally without telling the server the room is
                        // closed.
                        if (Util.checkNetwork(this)) {
                            AppApiService.getInstance().getCloseRoom(pmap, new BaseObserver<BaseResponseWrapper<CreateRoomBean>>(mthis, false) {
                                @Override
                                public void onSuccess(BaseResponseWrapper<CreateRoomBean> createRoomBeanBaseResponseWrapper, String msg) {
                                    // Online, teardown and the end dialog run only when the close
                                    // request succeeds.
                                    videoPlayerEnd();
                                    showLiveEndDialog(roomId, "anchor");
                                }
                            });
                        } else {
                            videoPlayerEnd();
                            showLiveEndDialog(roomId, "anchor");
                        }

        }).setCancelable(false).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(wsChatService!=null){
            // Reports the host as in the foreground ("1"); onPause reports "0".
            wsChatService.change(roomId,getUserID(),"1");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(wsChatService!=null){
            wsChatService.change(roomId,getUserID(),"0");
        }
    }

    private boolean countdown = false;
    private boolean destroyRoom = true;
    private  List<V2TXLivePlayer> mTXLivePlayers=new ArrayList<>();

    private String hailiao_chanel="0";

    private void onLiveStop() {
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay();
        }
        if(mLivePlayer2 != null){
            mLivePlayer2.stopPlay();
        }
        if (videoView != null) {
            videoView.onDestroy();
        }
        if (videoView02 != null) {
            videoView02.onDestroy();
        }
    }

    final void videoPlayerEnd() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            // Nulled after release so a second end call skips the player instead of touching a
            // released one.
            mMediaPlayer = null;
        }
        if(liveLinkView!=null){
            liveLinkView.release();
        }
        onLiveStop();
        stopPublishRtmp();
        mListChats.clear();
        if (mLottieView != null) {
            mLottieView.cancelAnimation();
        }
        if (llShowGiftAnimator != null) {
            llShowGiftAnimator.removeAllViews();
        }
        GiftUtil.getInstance().onGiftClear();
        VoicePlayer.getInstance().release();

        // The room is closed over the socket only when destroyRoom is true; the leave-only choice
        // in showPW sets it false.
        if (wsChatService != null&&destroyRoom) {
            wsChatService.onClose(roomId, getUserID(),  "1",pk_id);
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            // Pending posts are dropped and the handler is nulled, so any later use of mHandler
            // must check for null.
            mHandler = null;
        }
        if (danMuControl != null) {
            danMuControl.hide();
        }
    }



    private void stopPublishRtmp() {
        // Cleared first so the back key falls through to default handling even if no pusher
        // exists.
        mVideoPublish = false;
        if (mLivePusher != null) {
            mLivePusher.getAudioEffectManager().stopPlayMusic(10);
            mLivePusher.stopCamera();
            mLivePusher.stopScreenCapture();
            mLivePusher.stopMicrophone();
            // The observer is detached before stopPush, so no push callbacks reach this activity
            // after the stop.
            mLivePusher.setObserver(null);
            mLivePusher.stopPush();
        }
    }

    @Subscribe
    public void redord(RecordAvailableEvent event) {
        if (mLivePusher != null) {
            // When a RecordAvailableEvent arrives, pusher audio is paused.
            mLivePusher.pauseAudio();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_HOME) {
            return super.onKeyDown(keyCode, event);
        }
        // Back and home get default handling until publishing starts; stopPublishRtmp clears the
        // flag again.
        if (!mVideoPublish) {
            return super.onKeyDown(keyCode, event);
        }
        if (!countdown) {
            onClickGoBack();
        }
        // While publishing, back and home are always consumed; during the countdown they do
        // nothing at all.
        return true;
    }

    public void endpkDialogUp() {
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setNegativeButton(v -> {
            commonDialog.dismiss();
        }).setPositiveButton(v -> {
            // The server is told the PK has ended before the local PK state is reset.
            wsChatService.endPk(getUserID(), pk_id);
            endPK();
            commonDialog.dismiss();
        });
        commonDialog.show();
        commonDialog.mTvTips.setText(StringUtils.getString(R.string.this_competition_lost));
        commonDialog.mTxtCancel.setText(getResources().getString(R.string.paydialogcancle));
        commonDialog.mTxtSure.setText(getResources().getString(R.string.paydialogOK));
    }

    private void endPK() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        liveLinkView.setVisibility(View.VISIBLE);
        mLConnectUserInfo.setVisibility(View.VISIBLE);
        pkResult = null;
        tvTimetext.setText("");
        pk_id = "";
        // Cleared before the shopping icon is updated, so the icon shows again whenever the shop
        // state is 1.
        isPkstate = false;
        iv_live_shopping.setVisibility(MyApplication.getInstance().getShopStats() == 1&&!isPkstate ? View.VISIBLE : View.GONE);
        tvTimetext.setTextColor(getResources().getColor(R.color.white));
        hlRoomUserTargetList.setVisibility(View.GONE);
        hlRoomUserActiveList.setVisibility(View.GONE);
        ivVideo01Result.setVisibility(View.GONE);
        ivVideo02Result.setVisibility(View.GONE);
        ivPkenter.setImageResource(R.mipmap.icon_live_pk_send);
        // After a PK the host video fills the screen and the opponent view shrinks to 0x0 and is
        // hidden.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams params02 = new RelativeLayout.LayoutParams(0, 0);
        RelativeLayout.LayoutParams params03 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        videoView.setLayoutParams(params);
        videoView02.setLayoutParams(params02);
        llVideoplay.setLayoutParams(params03);
        videoView02.setVisibility(View.GONE);
        llTimepanel.setVisibility(View.GONE);
        rlPkprogressPanel.setVisibility(View.GONE);
        // pk_type is recorded when a PK mode is picked in showPKSetDialog; the rank badge is
        // hidden only for rank PKs.
        if (TextUtils.equals(pk_type, "pk_rank")) {
            ivPkRank.setVisibility(View.GONE);
        }
        videoPlayerPKEnd();
        // A null config removes the stream mixing used during the PK; this assumes the pusher
        // exists.
        mLivePusher.setMixTranscodingConfig(null);
    }

    protected void initVideoPlayer(String url, TXCloudVideoView view,String liveId) {
        V2TXLivePlayer livePlayer = new V2TXLivePlayerImpl(this);
        view.showLog(false);
        // Each call makes a new player, and every one is kept in mTXLivePlayers.
        mTXLivePlayers.add(livePlayer);
        livePlayer.setRenderView(view);
        // Playback buffer kept between 1 and 5 seconds.
        livePlayer.setCacheParams(1.0f, 5.0f);
        livePlayer.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill);
        livePlayer.setRenderRotation(V2TXLiveDef.V2TXLiveRotation.V2TXLiveRotation0);
        Log.e("play====", "" + livePlayer.startLivePlay(url));
    }

    private void initVideoPlayer(String url) {
        // The second player is made once and reused on later calls.
        if (mLivePlayer2 == null) {
            mLivePlayer2 = new V2TXLivePlayerImpl(this);
        }
        videoView02.setLogMargin(12.0f, 12.0f, 110.0f, 60.0f);
        videoView02.showLog(false);
        mLivePlayer2.setRenderView(videoView02);
        mLivePlayer2.setCacheParams(5.0f, 1.0f);
        mLivePlayer2.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill);
        mLivePlayer2.setRenderRotation(V2TXLiveDef.V2TXLiveRotation.V2TXLiveRotation0);
        Log.e("=============pk", "" + mLivePlayer2.startLivePlay(url));
        // Records that the second player has been started.
        isBeLive=true;
    }

    protected void showPKSetDialog() {
        if (setPKDialogFragment == null) {
            setPKDialogFragment = new SetPKDialogFragment();
        }
        if (setPKDialogFragment.isAdded()) {
            setPKDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("userType", "Anchor");
            // The cast holds only while pk_conf is an ArrayList, as its initializer makes it.
            bundle.putParcelableArrayList("pkconf", (ArrayList<? extends Parcelable>) pk_conf);
            setPKDialogFragment.setArguments(bundle);
            setPKDialogFragment.setListener(new PKDialogListener<CreateRoomBean.PkConf>() {
                @Override
                public void onCompleteTwo(String type, CreateRoomBean.PkConf pkConf) {
                    /**
                     * 信息规则
                     */
                    switch (type) {
                        // Action types given to the second dialog: 1 rules, 2 record, 3 all hosts,
                        // 4 friend, 5 rank; only 3 to 5 pass a PK config.
                        case "select.info_rule":
                            showPKSecSetDialog(1, null);
                            break;
                        /**
                         * 挑战战绩
                         */
                        case "select.pk_record":
                            showPKSecSetDialog(2, null);
                            break;
                        /**
                         * 向所有人发起
                         */
                        case "select.pk_allpeople":
                            // Kept so endPK can tell a rank PK from the other modes.
                            pk_type= pkConf.getPk_type();
                            showPKSecSetDialog(3, pkConf);
                            break;
                        //pk_rank
                        case "select.pk_rank":
                            pk_type= pkConf.getPk_type();
                            showPKSecSetDialog(5, pkConf);
                            break;
                        /**
                         * 邀请指定好友
                         */
                        case "select.pk_friend":
                            pk_type= pkConf.getPk_type();
                            showPKSecSetDialog(4, pkConf);
                            break;
                    }
                }
            });
            setPKDialogFragment.show(getSupportFragmentManager(), "SetPKDialogFragment", true);
        }
    }

    protected void showPKSecSetDialog(int type,CreateRoomBean.PkConf pkConf) {
        if (setPK_secDialogFragment == null) {
            setPK_secDialogFragment = new SetPK_SecDialogFragment();
        }
        if (setPK_secDialogFragment.isAdded()) {
            setPK_secDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("action_type", type);
            bundle.putString("anchorUid",anchorUid);
            bundle.putParcelable("pkConf",pkConf);

            setPK_secDialogFragment.setArguments(bundle);
            setPK_secDialogFragment.setListener(flag -> {
                switch (flag) {
                    /**
                     * 开始匹配
                     */
                    case "select.pk_startall":
                        setPK_secDialogFragment.dismiss();
                        setPKDialogFragment.dismiss();
                        // Uses the PK type of the config, so the sheet must have been opened with
                        // one (types 3 to 5).
                        wsChatService.systemMatch(getUserID(),pkConf.getPk_type());
                        showmatchDialog();
                        // The match dialog is closed after 2000 ms whether or not a match arrives.
                        new    Handler().postDelayed(()->{
                            if(matchpk_dialog!=null){
                                matchpk_dialog.dismiss();
                                matchpk_dialog=null;
                            }
                        },2000);
                        break;
                    case "":
                        rlLiveRoot.setBackground(getResources().getDrawable(R.drawable.at7));
                        isPkstate=true;
                        startAnimationpk( StringUtils.getString(R.string.match_match_successfully_start_pk));
                        startPK();
                        break;
                }
            });
            setPK_secDialogFragment.show(getSupportFragmentManager(), "SetPK_secDialogFragment", true);
        }
    }
}
