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
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.ModelCallback;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.dialog.DialogHelp;
import com.valnovo.live.entity.response.BaseEntity;
import com.valnovo.live.entity.response.CloseRoomEntity;
import com.valnovo.live.entity.response.bean.CreateRoomBean;
import com.valnovo.live.entity.response.socket.PkResult;
import com.valnovo.live.event.RecordAvailableEvent;
import com.valnovo.live.listener.PKDialogListener;
import com.valnovo.live.ui.adapter.LivePopBeautyListAdapter;
import com.valnovo.live.ui.fragment.dialog.BeautyDialogFragment;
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
import com.valnovo.live.view.CustomRelativeLayout;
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

public class MultiLiveActivity extends ShowLiveActivityBase implements LiveLinkView.LiveLinkViewListener,
        ITXLivePushListener, BeautyDialogFragment.OnBeautyParamsChangeListener,
        LivePopBeautyListAdapter.onPopClickListener, XExecutor.OnAllTaskEndListener , TRTCVoiceRoomDelegate, VoiceRoomSeatAdapter.OnItemClickListener, SelectMemberView.onSelectedCallback {

    PkResult pkResult;

    //播放拉流的数组
    private List<V2TXLivePlayer> mTXLivePlayers = new ArrayList<>();
    private V2TXLivePusher mLivePusher;  //推流界面使用

    private V2TXLivePlayer mLivePlayer2 = null;
    private V2TXLivePlayer mLivePlayer = null;

    private boolean isBeLive = false;

    /**
     * True while the pre-live countdown runs. The back and home keys are ignored while it is set.
     */
    private boolean countdown = false;

    private List<CreateRoomBean.PkConf> pk_conf = new ArrayList<>();
    /**
     * "0" means no hi chat channel, and then the host-close popup is never shown.
     */
    private String hailiao_chanel = "0";
    /**
     * Decides whether videoPlayerEnd sends the room-close message over the socket.
     */
    private boolean destroyRoom = true;

    /**
     * While false, onKeyDown lets back and home through unhandled.
     */
    private boolean mVideoPublish;
    View pwView;
    private PopupWindow pw;


    @BindView(R.id.customLayout)
    CustomRelativeLayout customLayout;
    @BindView(R.id.iv_pkenter)
    ImageView ivPkenter;
    @BindView(R.id.iv_live_shopping)
    ImageView iv_live_shopping;
    @BindView(R.id.l_connect_user_info)
    LinearLayoutCompat mLConnectUserInfo;
    MediaPlayer mMediaPlayer;






    /**
     * Shows num in the centre of the root view, shrinking it from 5x to 1x over one second, then
     * counts down recursively. At 1 it starts the PK or the live stream.
     */
    private void startAnimation(final int num) {

        countdown = true;

        TextView tvNum = new TextView(this);
        tvNum.setTextColor(getResources().getColor(R.color.white));
        tvNum.setText(num + "");
        tvNum.setTextSize(30);
        rlLiveRoot.addView(tvNum);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvNum.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        tvNum.setLayoutParams(params);

        //创建属性动画
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(tvNum, "scaleX", 5f, 1f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(tvNum, "scaleY", 5f, 1f);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(animatorX, animatorY);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // The root view can be gone once the activity is torn down. Returning here leaves
                // countdown true, so back and home stay ignored.
                if (rlLiveRoot == null) {

                    return;
                }
                rlLiveRoot.removeView(tvNum);
                if (num == 1) {
                    if (isPkstate) {
                        // This branch runs only while isPkstate is true, so the expression always
                        // gives GONE and the shopping icon stays hidden during PK.
                        iv_live_shopping.setVisibility(MyApplication.getInstance().getShopStats() == 1 && !isPkstate ? View.VISIBLE : View.GONE);

                        startPK();
                    } else {
                        TLog.error("============>startLiveStream,isPkstate->false");
                        startLiveStream();
                    }
                    // Cleared only after the last step, so the keys stay blocked for the whole
                    // countdown.
                    countdown = false;
                } else {
                    // The countdown steps 3, 2, 1, and any other value above 1 jumps straight to
                    // 1. Starting from 3 gives three 1000 ms steps, about 3 s before the PK or
                    // stream starts.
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
        set.setDuration(1000);
        set.start();


    }


    protected TRTCVoiceRoom mTRTCVoiceRoom;

    private void exitRoom() {
        // The result of leaving the voice room is ignored.
        if (mTRTCVoiceRoom != null) {
            mTRTCVoiceRoom.exitRoom(new TRTCVoiceRoomCallback.ActionCallback() {
                @Override
                public void onCallback(int code, String msg) {

                }
            });
        }
    }


    private void showPW(View view) {

        // 只有嗨聊且频道不为 "0" 时才显示弹窗，否则直接返回
        if (!isHiChat || "0".equals(hailiao_chanel)) {
            // Falls back to the plain close confirmation instead of the popup.
            onClickGoBack();
            return;
        }

        if (pw == null) {
            pwView = View.inflate(this, R.layout.layout_view_host_close, null);
            pw = new PopupWindow(pwView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            pw.setFocusable(true);
            pw.setOutsideTouchable(true);
            pwView.findViewById(R.id.tv_1).setOnClickListener(v -> {

                pw.dismiss();
                // The host leaves but the room stays. With destroyRoom false, videoPlayerEnd skips
                // the close message.
                destroyRoom = false;
                CommonDialog dialog = new CommonDialog(mthis);
                dialog.setNegativeButton(v1 -> dialog.dismiss()).setPositiveButton(v1 -> {

                    // If the socket service is gone, the dialog stays open and nothing happens.
                    if (wsChatService == null) return;

                    dialog.dismiss();
                    wsChatService.hostEnterOrLeave(roomId, getUserID(), "1");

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
                // Switches back to the full close path, which destroys the room.
                destroyRoom = true;
                onClickGoBack();
            });
        }

        // Tapping the same anchor again closes the popup, so this method toggles it.
        if (pw.isShowing()) {
            pw.dismiss();
        } else {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // Places the popup 102 dp to the left of and 110 dp above the anchor view's top-left
            // corner on screen.
            pw.showAtLocation(view, Gravity.NO_GRAVITY, location[0] - (int) ScreenUtils.dp2px(this, 102), location[1] - (int) ScreenUtils.dp2px(this, 110));
        }
    }

    //点击返回按钮
    private void onClickGoBack() {
        DialogHelp.getConfirmDialog(this, getString(R.string.iscloselive), (dialog, which) -> {
                    // A hi chat room is left and destroyed before the close request is sent.
                    if (isHiChat) {

                        exitRoom();
                        destroyRoom();
                    }

                    final Map<String, Object> map = new HashMap<>();

                    map.put("room_id", roomId);

                    // The timer stops whether or not the close request later succeeds.
                    stopTimer();
                    //关闭房间接口调用
                    if (Util.checkNetwork(this)) {

                        AppApiService.getInstance().getCloseRoom(map, new ModelCallback<BaseEntity<CloseRoomEntity>>(mthis, false) {

                            @Override
                            public void onSuccess(BaseEntity<CloseRoomEntity> closeRoomEntity, String msg) {

                                videoPlayerEnd();
                                showLiveEndDialog(roomId, "anchor");

                            }

                            @Override
                            public void onEmpty(String s) {

                            }
                        });
                    } else {
                        // Without a network connection the close request is skipped and the stream
                        // is torn down locally at once.
                        videoPlayerEnd();
                        showLiveEndDialog(roomId, "anchor");
                    }
                }

        ).setCancelable(false).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports "1" to the room socket while in the foreground. onPause reports "0".
        if (wsChatService != null)
            wsChatService.change(roomId, getUserID(), "1");
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (wsChatService != null)
            wsChatService.change(roomId, getUserID(), "0");
    }

    /**
     * Stops both field players and destroys both render views. Players kept only in mTXLivePlayers
     * are not touched.
     */
    private void onLiveStop() {

        if (mLivePlayer != null) {
            mLivePlayer.stopPlay();
        }
        if (mLivePlayer2 != null) {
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
            mMediaPlayer = null;
        }
        if (customLayout != null) {
            customLayout.release();
        }


        onLiveStop();
        stopPublishRtmp();

        mListChats.clear();
        if (null != mLottieView) {
            mLottieView.cancelAnimation();
        }

        if (null != llShowGiftAnimator) {
            llShowGiftAnimator.removeAllViews();
        }
        //清空动画队列
        GiftUtil.getInstance().onGiftClear();
        //清空音频播放队列
        VoicePlayer.getInstance().release();

        // Only the normal close path sends the room-close message. The popup's leave option sets
        // destroyRoom to false first, which keeps the room open.
        if (wsChatService != null && destroyRoom) {
            wsChatService.onClose(roomId, getUserID(), "1", pk_id);
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            // The handler is set to null after its queue is cleared, so any later use must check
            // for null.
            mHandler = null;
        }
        if (danMuControl != null) {
            danMuControl.hide();
        }
    }


    /**
     * 停止rtmp推流
     */
    private void stopPublishRtmp() {
        // Cleared first, so onKeyDown stops intercepting back and home once the push is being torn
        // down.
        mVideoPublish = false;
        if (mLivePusher != null) {
            mLivePusher.getAudioEffectManager().stopPlayMusic(10);
            mLivePusher.stopCamera();
            mLivePusher.stopScreenCapture();
            mLivePusher.stopMicrophone();
            // The observer is detached before stopPush, so push callbacks from this pusher no
            // longer reach the activity.
            mLivePusher.setObserver(null);
            mLivePusher.stopPush();
        }
    }

    @Subscribe
    public void redord(RecordAvailableEvent event) {

        if (mLivePusher != null) {
            // A recording-available event only pauses the pusher's audio, while video keeps
            // publishing.
            mLivePusher.pauseAudio(); //暂停音频
        }
    }


    //重写onKeyDown 监听 返回键  3为home
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KEYCODE_BACK and 3 is KEYCODE_HOME. Both keep their default handling while nothing
        // is being published.
        if (keyCode == 4 || keyCode == 3) {

            if (!mVideoPublish) {
                return super.onKeyDown(keyCode, event);
            }

            // During the countdown the key is consumed but does nothing, so the close dialog
            // cannot interrupt startup.
            if (!countdown) {
                onClickGoBack();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    public void endpkDialogUp() {


        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonDialog.dismiss();

            }
        }).setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tell the server before calling endPK(), because endPK() clears pk_id to an empty
                // string.
                wsChatService.endPk(getUserID(), pk_id);
                endPK();
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
        commonDialog.mTvTips.setText(StringUtils.getString(R.string.this_competition_lost));
        commonDialog.mTxtCancel.setText(this.getResources().getString(R.string.paydialogcancle));
        commonDialog.mTxtSure.setText(this.getResources().getString(R.string.paydialogOK));

    }

    private void endPK() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        customLayout.setVisibility(View.VISIBLE);
        mLConnectUserInfo.setVisibility(View.VISIBLE);
        pkResult = null;
        tvTimetext.setText("");
        pk_id = "";
        isPkstate = false;
        iv_live_shopping.setVisibility(MyApplication.getInstance().getShopStats() == 1 && !isPkstate ? View.VISIBLE : View.GONE);

        tvTimetext.setTextColor(getResources().getColor(R.color.white));

        hlRoomUserTargetList.setVisibility(View.GONE);
        hlRoomUserActiveList.setVisibility(View.GONE);

        ivVideo01Result.setVisibility(View.GONE);
        ivVideo02Result.setVisibility(View.GONE);


        ivPkenter.setImageResource(R.mipmap.icon_live_pk_send);
        // These params undo the PK split. The first view fills the parent and the second shrinks
        // to 0x0 and is hidden.
        RelativeLayout.LayoutParams video1Params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams video2Params = new RelativeLayout.LayoutParams(0, 0);
        RelativeLayout.LayoutParams videoPlayParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        videoView.setLayoutParams(video1Params);
        videoView02.setLayoutParams(video2Params);
        llVideoplay.setLayoutParams(videoPlayParams);
        videoView02.setVisibility(View.GONE);
        llTimepanel.setVisibility(View.GONE);
        rlPkprogressPanel.setVisibility(View.GONE);

        if (TextUtils.equals(pk_type, "pk_rank")) {

            ivPkRank.setVisibility(View.GONE);

        }

        videoPlayerPKEnd();
        // mLivePusher must be non-null here. Passing null removes the mixed-stream layout used
        // during PK.
        mLivePusher.setMixTranscodingConfig(null);

    }




    /**
     * 初始化pk的视频拉流端
     *
     * @param playUrl 拉流地址
     */
    protected void initVideoPlayer(final String playUrl, TXCloudVideoView txCloudVideoView, String baseUrl) {
        // This local variable hides the field mLivePlayer. Each call creates a new player that is
        // kept only in mTXLivePlayers.
        V2TXLivePlayer mLivePlayer = new V2TXLivePlayerImpl(MultiLiveActivity.this);
        txCloudVideoView.showLog(false);
        mTXLivePlayers.add(mLivePlayer);
        //设置播放的view
        mLivePlayer.setRenderView(txCloudVideoView);

        //设置参数
        mLivePlayer.setCacheParams(1.0F, 5.0F);

        // 设置视频尺寸可v2带0个自定义配置: 自适应为16:9 还是强行缩放
        mLivePlayer.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill);

        // 设置角度状态
        mLivePlayer.setRenderRotation(V2TXLiveDef.V2TXLiveRotation.V2TXLiveRotation0);

        int startPlayRes = mLivePlayer.startLivePlay(playUrl);
        Log.e("play====", startPlayRes + "");

    }


    private void initVideoPlayer(String pkurl) {  //播放副主播的视频

        // Repeated calls reuse the same secondary player and only point it at the new URL.
        if (mLivePlayer2 == null) {
            mLivePlayer2 = new V2TXLivePlayerImpl(this);
        }
        // 修改LOG的位置
        videoView02.setLogMargin(12, 12, 110, 60);
        videoView02.showLog(false);
        mLivePlayer2.setRenderView(videoView02);
        //设置参数
        mLivePlayer2.setCacheParams(5.0F, 1.0F);
        // 设置视频尺寸可v2带0个自定义配置: 自适应为16:9 还是强行缩放
        mLivePlayer2.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill);
        // 设置角度状态
        mLivePlayer2.setRenderRotation(V2TXLiveDef.V2TXLiveRotation.V2TXLiveRotation0);
        int startPlayRes = mLivePlayer2.startLivePlay(pkurl);
        Log.e("=============pk", startPlayRes + "");
        // Set after startLivePlay whatever its return code was.
        isBeLive = true;
    }


    /**
     * 显示PK设置弹窗
     */
    protected void showPKSetDialog() {
        if (setPKDialogFragment == null) setPKDialogFragment = new SetPKDialogFragment();
        // Calling this while the dialog is shown dismisses it instead.
        if (setPKDialogFragment.isAdded()) {
            setPKDialogFragment.dismiss();
        } else {
            Bundle arguments = new Bundle();
            arguments.putString("userType", "Anchor");
            // The cast works only while pk_conf stays an ArrayList. Assigning another List type
            // would throw ClassCastException here.
            arguments.putParcelableArrayList("pkconf", (ArrayList<? extends Parcelable>) pk_conf);
            setPKDialogFragment.setArguments(arguments);
            //监听回调
            setPKDialogFragment.setListener(new PKDialogListener<CreateRoomBean.PkConf>() {
                @Override
                public void onCompleteTwo(String event0, CreateRoomBean.PkConf PkConfTemp) {

                    // Action types passed on are 1 rules, 2 record, 3 match with everyone, 4
                    // friend and 5 rank. Only the three match modes update pk_type.
                    switch (event0) {
                        case "select.info_rule":
                            showPKSecSetDialog(1, null);
                            break;
                        case "select.pk_allpeople":
                            pk_type = PkConfTemp.getPk_type();
                            showPKSecSetDialog(3, PkConfTemp);
                            break;
                        case "select.pk_friend":
                            pk_type = PkConfTemp.getPk_type();
                            showPKSecSetDialog(4, PkConfTemp);
                            break;
                        case "select.pk_record":
                            showPKSecSetDialog(2, null);
                            break;
                        case "select.pk_rank":
                            pk_type = PkConfTemp.getPk_type();
                            showPKSecSetDialog(5, PkConfTemp);
                            break;
                    }
                }
            });
            setPKDialogFragment.show(getSupportFragmentManager(), "SetPKDialogFragment", true);
        }
    }

    /**
     * 显示PK悬浮窗
     */
    protected void showPKSecSetDialog(int action_type, CreateRoomBean.PkConf pkConf) {
        if (setPK_secDialogFragment == null) setPK_secDialogFragment = new SetPK_SecDialogFragment();
        // Same toggle: a second call while the dialog is added closes it.
        if (setPK_secDialogFragment.isAdded()) {
            setPK_secDialogFragment.dismiss();
        } else {
            Bundle arguments = new Bundle();
            arguments.putInt("action_type", action_type);
            arguments.putString("anchorUid", anchorUid);
            arguments.putParcelable("pkConf", pkConf);
            setPK_secDialogFragment.setArguments(arguments);
            //监听回调
            setPK_secDialogFragment.setListener(event -> {
                switch (event) {
                    case "select.pk_startall":
                        setPK_secDialogFragment.dismiss();
                        setPKDialogFragment.dismiss();
                        // pkConf is non-null only when this dialog was opened with action type 3,
                        // 4 or 5, and this case dereferences it.
                        wsChatService.systemMatch(getUserID(), pkConf.getPk_type());
                        showmatchDialog();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                            }
                        }, 2000);


                        break;
                    // An empty event starts the PK at once, without system matching.
                    case "": //立即开始pk
                        rlLiveRoot.setBackground(getResources().getDrawable(R.drawable.at7));
                        isPkstate = true;
                        startAnimationpk(StringUtils.getString(R.string.match_match_successfully_start_pk));

                        startPK();
                        break;
                }
            });

            setPK_secDialogFragment.show(getSupportFragmentManager(), "SetPK_secDialogFragment", true);
        }
    }


}
