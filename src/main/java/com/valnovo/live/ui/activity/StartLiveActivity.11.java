package com.valnovo.live.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.entity.response.socket.AskPk;
import com.valnovo.live.event.startShotScreen;
import com.valnovo.live.service.ShotScreenService;
import com.valnovo.live.ui.adapter.LivePopBeautyListAdapter;
import com.valnovo.live.ui.fragment.dialog.BeautyDialogFragment;
import com.valnovo.live.ui.fragment.dialog.BeautyStickersDialogFragment;
import com.valnovo.live.ui.fragment.dialog.PkInviteDialogFragment;
import com.valnovo.live.ui.hichat.adapter.VoiceRoomSeatAdapter;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDelegate;
import com.valnovo.live.ui.hichat.widget.SelectMemberView;
import com.valnovo.live.utils.DensityUtils;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.L;
import com.valnovo.live.utils.MixStreamUtil;
import com.valnovo.live.view.BeautyControlView;
import com.valnovo.live.view.PKMatchAlertDialog;
import com.valnovo.live.widget.LiveLinkView;
import com.lzy.okserver.task.XExecutor;
import com.star.baselibrary.widget.EffectControlView;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.liteav.demo.common.utils.DensityUtil;
import com.tencent.liteav.demo.videorecord.BeautyManage;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.rtmp.ITXLivePushListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//主播开播界面
public class StartLiveActivity extends ShowLiveActivityBase implements LiveLinkView.LiveLinkViewListener, ITXLivePushListener
        , BeautyDialogFragment.OnBeautyParamsChangeListener, LivePopBeautyListAdapter.onPopClickListener,
        XExecutor.OnAllTaskEndListener, TRTCVoiceRoomDelegate, VoiceRoomSeatAdapter.OnItemClickListener, SelectMemberView.onSelectedCallback {
    //连麦
    @BindView(R.id.liveLinkView)
    LiveLinkView liveLinkView;
    @BindView(R.id.l_connect_user_info)
    LinearLayoutCompat mLConnectUserInfo;
    @BindView(R.id.iv_live_beautify)
    ImageView ivLiveMeiYan;
    @BindView(R.id.iv_pkenter)
    ImageView ivPkenter;
    @BindView(R.id.faceunity_control)
    BeautyControlView mBeautyControl;
    @BindView(R.id.effectview)
    EffectControlView mEffectControlView;
    @BindView(R.id.rl_beautycontrol)
    View rl_beautycontrol;
    //推流对象
    private V2TXLivePusher mLivePusher;
    //pop美颜
    private LivePopBeautyListAdapter livePopBeautyListAdapter;


    private BeautyStickersDialogFragment beautyStickersDialogFragment;
    private int progresswidth = 0;

    //家族pk 播放器对象
    private V2TXLivePlayer mLivePlayer2 = null;

    private PopupWindow myPop;
    private int mScreenWidth;

    /**
     * Display labels for the PK bar, each with a trailing tab; the score is appended to them.
     */
    String side01 = "";
    String checkSide = "";
    String side02 = "";

    private String avatarUrlleft;
    private String avatarUrlRight;
    private String nameLeft;
    private String nameRight;

    /**
     * Holds "0" or "1"; compared as a string, not parsed.
     */
    private String beautyStats = "0";//美颜是否打开

    private CountDownTimer sendAgainTimer;


    /**
     * pk开始 及动画显示
     */
    private void startPK() {

        liveLinkView.setVisibility(View.GONE);
        mLConnectUserInfo.setVisibility(View.GONE);
        llVideoplay.setBackgroundResource(R.mipmap.default_pk);

        // side01 and side02 stay "our" and "each_other" in both branches. Only checkSide and the
        // left/right avatar and name order follow whether this anchor started the PK.
        if (anchorBean.getUser_id().equals(activeInfo.getUser_id())) {
            side01 = StringUtils.getString(R.string.our) + "\t";
            checkSide = StringUtils.getString(R.string.our) + "\t";
            side02 = StringUtils.getString(R.string.each_other) + "\t";
            avatarUrlleft = activeInfo.getAvatar();
            avatarUrlRight = targetInfo.getAvatar();
            nameLeft = activeInfo.getNickname();
            nameRight = targetInfo.getNickname();
        } else {
            side01 = StringUtils.getString(R.string.our) + "\t";
            side02 = StringUtils.getString(R.string.each_other) + "\t";
            checkSide = StringUtils.getString(R.string.each_other) + "\t";
            avatarUrlleft = targetInfo.getAvatar();
            avatarUrlRight = activeInfo.getAvatar();
            nameLeft = targetInfo.getNickname();
            nameRight = activeInfo.getNickname();
        }
        // Existing guard lists are reset to empty at PK start, so scores from an earlier PK don't
        // carry over.
        if (null != guardListBeans_target) {
            targetRankList(new ArrayList<>());
        }
        if (null != guardListBeans_active) {
            activeRankList(new ArrayList<>());
        }

        // Both sides start at 50 so the bar begins evenly split.
        idProgressbar01.setProgress(50);// pk进度条最开始半分半结
        // Computed once and cached; 0 means not yet computed. Screen width minus 24dp: 1080 px at
        // density 3 gives 1080 - 72 = 1008.
        if (progresswidth == 0) {
            progresswidth = (int) DensityUtils.INSTANCE.getWidthInPx(this) - DensityUtil.dip2px(this, 24);

        }
        // Centres the icon on the 50% mark with integer division. progresswidth 1008 and icon
        // width 60 give 504 - 30 = 474.
        ivProgressicon.setTranslationX(progresswidth / 2 - DensityUtils.INSTANCE.getViewSize(ivProgressicon)[0] / 2);
        rlPkprogressPanel.setVisibility(View.VISIBLE);
        ivPkenter.setImageResource(R.mipmap.icon_live_pk_end);
        // 显示pk 背景
        Drawable drawable = getResources().getDrawable(R.drawable.at7);
        rlLiveRoot.setBackground(drawable);


        String pull_url = "";
        // Each PK video is half the screen wide at a 4:3 height. A 1080 px screen gives 540 x 720.
        int width = mScreenWidth / 2;
        int height = width * 4 / 3;
        RelativeLayout.LayoutParams params01 = new RelativeLayout.LayoutParams(width, height);
        RelativeLayout.LayoutParams params02 = new RelativeLayout.LayoutParams(width, height);
        RelativeLayout.LayoutParams params03 = new RelativeLayout.LayoutParams(mScreenWidth, height);
        // The top margin is a fraction of the screen height. A 2340 px screen gives (int) 520.0 =
        // 520.
        params03.setMargins(0, (int) (mScreenHeight / 4.5), 0, 0);
        llVideoplay.setLayoutParams(params03);
        videoView02.setVisibility(View.VISIBLE);

        if (TextUtils.equals(pk_type, "pk_rank")) {
            ivPkRank.setVisibility(View.VISIBLE);
        }

        // Both branches give the same layout: the local view on the left half, the opponent from x
        // = width. Only pull_url differs, because the player must pull the other anchor's stream.
        if (getUserID().equals(activeInfo.getUser_id())) {
            params01.setMargins(0, 0, 0, 0);
            params02.setMargins((width + 0), 0, 0, 0);
            videoView.setLayoutParams(params01);
            videoView02.setLayoutParams(params02);
            pull_url = targetInfo.getPull_url();


        } else {
            params01.setMargins(0, 0, 0, 0);
            params02.setMargins((width + 0), 0, 0, 0);
            videoView.setLayoutParams(params01);
            videoView02.setLayoutParams(params02);
            pull_url = activeInfo.getPull_url();
        }
        tvPkProgressLeftside.setText(side01 + "0");
        tvPkProgressRightside.setText(side02 + "0");
        mLottieView.setVisibility(View.VISIBLE);
        rl_arrow.setVisibility(View.VISIBLE);
        llVideoplay.setId((R.id.ll_videoplay));


        mLottieView.setImageAssetsFolder("images/");
        mLottieView.setAnimation("VS.json");
        mLottieView.loop(false);
        mLottieView.playAnimation();

        GlideUtil.getInstance().loadRound(mthis, avatarUrlleft, pkAvatarOther);
        pkNameOther.setText(nameLeft);
        tv_info_left.setText(side01);
        tv_info_right.setText(side02);
        GlideUtil.getInstance().loadRound(mthis, avatarUrlRight, pkAvatarMy);
        pkNameMy.setText(nameRight);


        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cons_left.getLayoutParams();
        // 修改布局宽高
        params.width = width - 60;
        params.height = DimensUtil.dp2px(mthis, 50);
        cons_left.setLayoutParams(params);

        RelativeLayout.LayoutParams paramsRight = (RelativeLayout.LayoutParams) cons_right.getLayoutParams();
        // 修改布局宽高
        paramsRight.width = width - 60;
        paramsRight.height = DimensUtil.dp2px(mthis, 50);
        cons_right.setLayoutParams(paramsRight);

        ObjectAnimator animator = ObjectAnimator.ofFloat(cons_left, "translationX", -params.width, 60, 0);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(cons_right, "translationX", params.width, -60, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator).with(animator2);
        animatorSet.setDuration(500);

        animatorSet.start();
        // 4.6秒后启动 消失动画
        if (null != mHandler) {
            mHandler.postDelayed(() -> {
                ObjectAnimator end1 = ObjectAnimator.ofFloat(cons_left, "translationX", 0, -params.width);
                ObjectAnimator end2 = ObjectAnimator.ofFloat(cons_right, "translationX", 0, params.width);
                AnimatorSet endAnimator = new AnimatorSet();
                endAnimator.playTogether(end1, end2);
                endAnimator.setDuration(300);
                endAnimator.start();
            }, 4600);
        }



        // Each call to startPK adds another listener to the same view. When the VS animation ends,
        // the time panel (if bound) and both contributor lists are shown.
        mLottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (null != llTimepanel) {
                    llTimepanel.setVisibility(View.VISIBLE);
                }
                hlRoomUserTargetList.setVisibility(View.VISIBLE);
                hlRoomUserActiveList.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        //播放地址
        initVideoPlayer(pull_url);

        String streamId = "";
        String user_id = "";
        String otheruser_id = "";

        // streamId always belongs to the opponent. user_id is the local anchor's side and
        // otheruser_id is the opponent, so the mix config gets (self, other, other's stream).
        if (getUserID().equals(activeInfo.getUser_id())) {
            streamId = targetInfo.getStreamId();
            user_id = activeInfo.getUser_id();
            otheruser_id = targetInfo.getUser_id();
        } else {
            streamId = activeInfo.getStreamId();
            user_id = targetInfo.getUser_id();
            otheruser_id = activeInfo.getUser_id();
        }


        mLivePusher.setMixTranscodingConfig(MixStreamUtil.createPkMixStreamConfig(user_id, otheruser_id, streamId));
    }

    //展示pk 家族排行数据
    private void showPkRankDataFormation(boolean isUs) {
        // When the app property pk_list_show is "1", no contribution screen is opened.
        if (TextUtils.equals(MyApplication.getInstance().getProperty("pk_list_show"), "1")) {
            return;
        }
        //去掉字符串项后倒序
        List guardListBeans_target = new ArrayList<>();
        guardListBeans_target.addAll(pk_guardAdapter_target.getList());
        for (Iterator iterator = guardListBeans_target.iterator(); iterator.hasNext(); ) {
            if (iterator.next() instanceof String) {
                iterator.remove();
            }
        }
        Collections.reverse(guardListBeans_target);
        String json1 = com.valnovo.live.utils.GsonUtils.getInsatance().beanToJson(guardListBeans_target);

        //去掉字符串项
        List guardListBeans_active = new ArrayList<>();
        guardListBeans_active.addAll(pk_guardAdapter_active.getList());
        for (Iterator iterator = guardListBeans_active.iterator(); iterator.hasNext(); ) {
            if (iterator.next() instanceof String) {
                iterator.remove();
            }
        }
        String json2 = com.valnovo.live.utils.GsonUtils.getInsatance().beanToJson(guardListBeans_active);

        L.INSTANCE.e("json1--->:" + json2);

        //展示弹框
        showPkRankDialog(json2, json1, isUs);
    }

    private void showPkRankDialog(String json1, String json2, boolean isUs) {
        Bundle bundle = new Bundle();
        bundle.putString("json1", json1);
        bundle.putString("json2", json2);
        bundle.putBoolean("isUs", isUs);
        startActivity(PkContributionActivity.class, bundle);
    }

    //展示pk 开始数字缩放动画，3s后结束
    private void startAnimationpk(String string) {
        TextView tvNum = new TextView(StartLiveActivity.this);
        tvNum.setTextColor(getResources().getColor(R.color.white));
        tvNum.setText(string);
        tvNum.setTextSize(10);
        rlLiveRoot.addView(tvNum);
        // Read only after addView, which gives the child default RelativeLayout params; before
        // that the cast target would be null.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvNum.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        tvNum.setLayoutParams(params);

        ObjectAnimator xscale = ObjectAnimator.ofFloat(tvNum, "scaleX", 5f, 1f);
        ObjectAnimator yscale = ObjectAnimator.ofFloat(tvNum, "scaleY", 5f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(xscale, yscale);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The root may already be cleared when the 3000 ms animation ends. In that case
                // the label is not removed and startAnimation(3) is skipped.
                if (null == rlLiveRoot) return;
                rlLiveRoot.removeView(tvNum);
                startAnimation(3);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.setDuration(3000);
        animatorSet.start();
    }

    //关闭家族pk播放对象
    private void videoPlayerPKEnd() {
        // Pausing audio and video comes before stopPlay. Clearing the field makes later calls a
        // no-op.
        if (null != mLivePlayer2) {
            mLivePlayer2.pauseAudio();
            mLivePlayer2.pauseVideo();
            mLivePlayer2.stopPlay();
            mLivePlayer2 = null;
        }
        // The view is destroyed and hidden even when no player exists.
        if (null != videoView02) {
            videoView02.onPause();
            videoView02.onDestroy();
            videoView02.setVisibility(View.GONE);
        }
    }

    //家族pk 邀请弹框
    protected void showinvitPKDialog(AskPk askPk) {
        // The fragment is reused across invites. Calling again while it is added dismisses it
        // instead of showing new arguments.
        if (null == pkInviteDialogFragment) {
            pkInviteDialogFragment = new PkInviteDialogFragment();
        }
        if (pkInviteDialogFragment.isAdded()) {
            pkInviteDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("avatar", askPk.getData().getActive_info().getAvatar());
            bundle.putString("gender", askPk.getData().getActive_info().getGender());
            bundle.putInt("level", askPk.getData().getActive_info().getLevel());
            bundle.putString("nickname", askPk.getData().getActive_info().getNickname());
            bundle.putString("vip_status", askPk.getData().getActive_info().getVip_status());

            bundle.putString("pk_duration", askPk.getData().getPk_duration());
            bundle.putString("pk_topic", askPk.getData().getPk_topic());
            bundle.putString("ac_topic", askPk.getData().getAc_topic());
            bundle.putString("pk_type", askPk.getData().getPk_type());

            pkInviteDialogFragment.setArguments(bundle);
            pkInviteDialogFragment.setListener(flag -> {
                switch (flag) {
                    case "select.pk_btn_refuse": {
                        wsChatService.refusePk(getUserID(), askPk.getData().getActive_info().getUser_id());
                        pkInviteDialogFragment.dismiss();
                        break;
                    }
                    case "select.pk_btn_agree": {
                        // Accepting sends this anchor's id with the active and target ids and the
                        // PK type from the invite. Refusing sends only this anchor's id and the
                        // active id.
                        wsChatService.startPk(getUserID(), askPk.getData().getActive_info().getUser_id(),
                                askPk.getData().getTarget_info().getUser_id(), askPk.getData().getPk_type());
                        pkInviteDialogFragment.dismiss();
                        break;
                    }
                }
            });
            pkInviteDialogFragment.show(StartLiveActivity.this.getSupportFragmentManager(), "PkInviteDialogFragment", true);
        }
    }


    /**
     * A single dialog instance is created lazily and reused for every match prompt.
     */
    private PKMatchAlertDialog showmatchDialog() {
        if (null == pkMatchAlertDialog) {
            pkMatchAlertDialog = new PKMatchAlertDialog(mthis);
        }
        pkMatchAlertDialog.show();
        return pkMatchAlertDialog;

    }


    /**
     * 显示新美颜功能弹框
     */
    private void showNewBeautyDialog() {
        // Same toggle as the invite dialog: a second call while shown only dismisses it.
        if (null == beautyStickersDialogFragment) {
            beautyStickersDialogFragment = new BeautyStickersDialogFragment();
        }
        if (beautyStickersDialogFragment.isAdded()) {
            beautyStickersDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            beautyStickersDialogFragment.setArguments(bundle);
            beautyStickersDialogFragment.setListener(flag -> {
                // The control container is made visible for any flag, including ones not handled
                // below.
                rl_beautycontrol.setVisibility(View.VISIBLE);
                switch (flag) {
                    case "select.stickers": {
                        mBeautyControl.setVisibility(View.GONE);
                        mEffectControlView.setVisibility(View.VISIBLE);
                        break;
                    }
                    case "select.baeuty": {
                        // The beauty panel from BeautyManage is used only when beautyStats is "1".
                        // Otherwise the container is shown with the custom beauty control hidden.
                        if ("1".equals(beautyStats)) {
                            BeautyManage.getInstance().setBeautyLayoutVisible();
                        } else {
                            rl_beautycontrol.setVisibility(View.VISIBLE);
                            mBeautyControl.setVisibility(View.GONE);
                        }
                        mEffectControlView.setVisibility(View.GONE);
                        break;
                    }
                }
            });
            beautyStickersDialogFragment.show(StartLiveActivity.this.getSupportFragmentManager(), "BeautyStickersDialogFragment", true);
        }
    }

    //pop 美颜相关
    private void showBeautyDialog() {
        View inflate_view = LayoutInflater.from(StartLiveActivity.this).inflate(R.layout.dialogment_beauty_popwindow, null, false);
        ListView listView = inflate_view.findViewById(R.id.listview);
        livePopBeautyListAdapter = new LivePopBeautyListAdapter(mthis);
        listView.setAdapter(livePopBeautyListAdapter);
        livePopBeautyListAdapter.setOnPopClickListener(this);

        myPop = new PopupWindow(inflate_view, DimensUtil.dp2px(mthis, 105),
                DimensUtil.dp2px(mthis, 250));

        // A background drawable is set so outside touches dismiss the popup on older Android
        // versions as well.
        myPop.setBackgroundDrawable(new ColorDrawable());
        // 外部是否可以点击
        myPop.setOutsideTouchable(true);
        // 设置获取焦点
        myPop.setFocusable(true);
        // 测量View的宽高
        myPop.getContentView().measure(0, 0);

        // A fixed 105 x 250 dp popup, shifted 30dp left of the beauty button.
        myPop.showAsDropDown(ivLiveMeiYan, -(DimensUtil.dp2px(mthis, 30)), 0);
    }

    /**
     * pop美颜
     */
    @Override
    public void onPopClick(int position) {

        // The popup is closed before any option is acted on.
        if (null != myPop && myPop.isShowing()) {
            myPop.dismiss();
        }
        // 0 opens beauty, 1 opens stickers/effects; any other position only closes the popup.
        switch (position) {
            case 0: {
                if ("1".equals(beautyStats)) {
                    BeautyManage.getInstance().setBeautyLayoutVisible();
                } else {
                    rl_beautycontrol.setVisibility(View.VISIBLE);
                    mBeautyControl.setVisibility(View.GONE);
                }
                mEffectControlView.setVisibility(View.GONE);
                break;
            }
            case 1: {
                rl_beautycontrol.setVisibility(View.VISIBLE);
                mBeautyControl.setVisibility(View.GONE);
                mEffectControlView.setVisibility(View.VISIBLE);
                break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        //停止观众端播放
        videoPlayerEnd();
        if (mLottieView != null) {
            mLottieView.cancelAnimation();
            mLottieView = null;
        }

        if (null != conversationListener) {
            V2TIMManager.getConversationManager().removeConversationListener(conversationListener);
        }
        if (null != wsChatService) {
            wsChatService.closeWebSocket();
        }

        if (sendAgainTimer != null) {
            sendAgainTimer.cancel();
            sendAgainTimer = null;
        }
        super.onDestroy();
    }


    @Override
    protected void switchCamera(String otherStreamId, boolean useCamera) {
        liveLinkView.startCameraByUserId(otherStreamId, useCamera);

    }


    @Override
    protected void switchMicrophone(String otherStreamId, boolean useMic) {
        liveLinkView.startMicrophoneByUserId(otherStreamId, useMic);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 录屏授权结果
        if (requestCode == 18) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                ShotScreenService.setResultData(data);
                EventBus.getDefault().post(new startShotScreen());
            }
        }
    }
}
