package com.valnovo.live.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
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

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.entity.response.MusicRespone;
import com.valnovo.live.entity.response.socket.AskPk;
import com.valnovo.live.event.SingSongEvent;
import com.valnovo.live.event.startShotFinishScreen;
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
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.widget.LiveLinkView;
import com.lzy.okserver.task.XExecutor;
import com.star.baselibrary.util.LogUtils;
import com.star.baselibrary.widget.EffectControlView;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.liteav.demo.common.utils.DensityUtil;
import com.tencent.liteav.demo.videorecord.BeautyManage;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.rtmp.ITXLivePushListener;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MultiLiveActivity  extends ShowLiveActivityBase implements LiveLinkView.LiveLinkViewListener,
        ITXLivePushListener, BeautyDialogFragment.OnBeautyParamsChangeListener,
        LivePopBeautyListAdapter.onPopClickListener, XExecutor.OnAllTaskEndListener, TRTCVoiceRoomDelegate, VoiceRoomSeatAdapter.OnItemClickListener,
        SelectMemberView.onSelectedCallback {
    @BindView(R.id.iv_pkenter)
    ImageView ivPkenter;
    @BindView(R.id.l_connect_user_info)
    LinearLayoutCompat mLConnectUserInfo;
    
    private V2TXLivePusher mLivePusher;
    private CountDownTimer sendAgainTimer;

    @BindView(R.id.faceunity_control)
    BeautyControlView mBeautyControl;
    @BindView(R.id.effectview)
    EffectControlView mEffectControlView;
    @BindView(R.id.rl_beautycontrol)
    View rl_beautycontrol;
    @BindView(R.id.iv_live_beautify)
    ImageView ivLiveMeiYan;
    private LivePopBeautyListAdapter livePopBeautyListAdapter;
    private BeautyStickersDialogFragment beautyStickersDialogFragment;
    private PopupWindow myPop;

     private int mScreenWidth;

    /**
     * The dialog is created once and reused on later calls.
     */
    private PKMatchAlertDialog showmatchDialog() {
        if (pkMatchAlertDialog == null) {
            pkMatchAlertDialog = new PKMatchAlertDialog(mthis);
        }
        pkMatchAlertDialog.show();
        return pkMatchAlertDialog;

    }

    String side01 = "";
    String side02 = "";

    private String avatarUrlRight;
    private String avatarUrlleft;
    private String nameRight;
    private String nameLeft;

    private int progresswidth=0;

    /**
     * 播放pk动画
     */
    private void startPK() {
        mLConnectUserInfo.setVisibility(View.GONE);
        llVideoplay.setBackgroundResource(R.mipmap.default_pk);
        // When anchorBean is the initiator, the left side shows activeInfo; otherwise it shows
        // targetInfo. side01 and side02 are the same in both cases; only checkSide changes.
        if (anchorBean.getUser_id().equals(activeInfo.getUser_id())){  //是我主动发起
             side01=StringUtils.getString(R.string.our)+"\t";
            checkSide=  StringUtils.getString(R.string.our)+"\t";
             side02= StringUtils.getString(R.string.each_other)+"\t";
             avatarUrlleft =activeInfo.getAvatar();
             avatarUrlRight = targetInfo.getAvatar();
             nameLeft = activeInfo.getNickname();
             nameRight = targetInfo.getNickname();
        }else { //对方主动发起

             side01=StringUtils.getString(R.string.our)+"\t";
             side02= StringUtils.getString(R.string.each_other)+"\t";
            checkSide=  StringUtils.getString(R.string.each_other)+"\t";
            avatarUrlleft =targetInfo.getAvatar();
            avatarUrlRight = activeInfo.getAvatar();
            nameLeft = targetInfo.getNickname();
            nameRight = activeInfo.getNickname();
        }

         // Rank lists are reset to empty only if they already exist, so a new round does not show
         // the last round's contributors.
         if (guardListBeans_target!=null){
             targetRankList(new ArrayList<>());
         }
         if (guardListBeans_active!=null){
             activeRankList(new ArrayList<>());
         }

        idProgressbar01.setProgress(50);
        // The bar width is worked out once and cached; 0 means not yet measured. It is the screen
        // width less 24dp, e.g. 1080px − 72px (24dp at density 3) = 1008px.
        if (progresswidth==0){
          progresswidth= (int) DensityUtils.INSTANCE.getWidthInPx(this)- DensityUtil.dip2px(this,24);
        }

        // Centres the icon on the bar, matching the 50% progress set above. E.g. 1008/2 − 60/2 =
        // 474px for a 60px-wide icon.
        ivProgressicon.setTranslationX(progresswidth/2- DensityUtils.INSTANCE.getViewSize(ivProgressicon)[0]/2);

        rlPkprogressPanel.setVisibility(View.VISIBLE);
        ivPkenter.setImageResource(R.mipmap.icon_live_pk_end);
        rlLiveRoot.setBackground(getResources().getDrawable(R.drawable.at7));

        //设置视频区域大小
        int width = mScreenWidth / 2;
        // Each half is a 3:4 portrait tile, e.g. a 1080px screen gives 540 × 720.
        int height = width * 4 / 3;
        RelativeLayout.LayoutParams layoutParamsMain = new RelativeLayout.LayoutParams(width, height);
        RelativeLayout.LayoutParams layoutParamsSub = new RelativeLayout.LayoutParams(width, height);
        RelativeLayout.LayoutParams layoutParamsPK = new RelativeLayout.LayoutParams(mScreenWidth, height);
        // The PK strip spans the full width and drops by a fraction of the screen height, e.g.
        // 2340/4.5 = 520px.
        layoutParamsPK.setMargins(0, (int)(mScreenHeight/4.5), 0, 0);
        llVideoplay.setLayoutParams(layoutParamsPK);
        videoView02.setVisibility(View.VISIBLE);
        if (TextUtils.equals(pk_type,"pk_rank")){ ivPkRank.setVisibility(View.VISIBLE); }

        String playUrl;
        // Both branches use the same layout. Only the pulled stream differs: it is always the
        // other side's pull URL.
        if (getUserID().equals(activeInfo.getUser_id()) ) {
            layoutParamsMain.setMargins(0, 0, 0, 0);
            layoutParamsSub.setMargins(width, 0, 0, 0);
            videoView.setLayoutParams(layoutParamsMain);
            videoView02.setLayoutParams(layoutParamsSub);
            playUrl=targetInfo.getPull_url();
        } else {
            layoutParamsMain.setMargins(0, 0, 0, 0);
            layoutParamsSub.setMargins(width, 0, 0, 0);
            videoView.setLayoutParams(layoutParamsMain);
            videoView02.setLayoutParams(layoutParamsSub);
            playUrl=activeInfo.getPull_url();
        }

        // Both score labels start at 0 to match the 50/50 bar.
        tvPkProgressLeftside.setText(side01+0);
        tvPkProgressRightside.setText(side02+0);
       mLottieView.setVisibility(View.VISIBLE);
       rl_arrow.setVisibility(View.VISIBLE);
       llVideoplay.setId(R.id.ll_videoplay);
       //文件夹是assets中的路径
        mLottieView.setImageAssetsFolder("images/");
        //动画文件是assets中文件名
        mLottieView.setAnimation("VS.json");
        mLottieView.loop(false);
        mLottieView.playAnimation();

        GlideUtil.getInstance().loadRound(mthis,avatarUrlleft,pkAvatarOther);
        pkNameOther.setText(nameLeft);
        tv_info_left.setText(side01);

        tv_info_right.setText(side02);
        GlideUtil.getInstance().loadRound(mthis,avatarUrlRight,pkAvatarMy);
        pkNameMy.setText(nameRight);

        RelativeLayout.LayoutParams  param=(RelativeLayout.LayoutParams)cons_left.getLayoutParams();
        param.width=width-60;
        param.height= DimensUtil.dp2px(mthis,50);
        cons_left.setLayoutParams(param);

        RelativeLayout.LayoutParams  param_right=(RelativeLayout.LayoutParams)cons_right.getLayoutParams();
        param_right.width=width-60;
        param_right.height= DimensUtil.dp2px(mthis,50);
        cons_right.setLayoutParams(param_right);


        // The panels slide in from off screen, overshoot by 60px, then settle at 0 over 500ms. The
        // right panel mirrors the left. E.g. a 540px half gives a 480px panel starting at −480.
        ObjectAnimator animator_enter= ObjectAnimator.ofFloat(cons_left,"translationX",-param.width,60,0);
        ObjectAnimator animator_enter_right= ObjectAnimator.ofFloat(cons_right,"translationX",param_right.width,-60,0);
        AnimatorSet animatorSet0 = new AnimatorSet();
        animatorSet0.play(animator_enter).with(animator_enter_right);
        animatorSet0.setDuration(500);
        animatorSet0.start();
        // About 4.6s later the panels slide back out over 300ms. If mHandler is null they stay on
        // screen.
        if (mHandler!=null){
            mHandler.postDelayed(() -> {
                ObjectAnimator   animator_out= ObjectAnimator.ofFloat(cons_left,"translationX",0,-param.width);
                ObjectAnimator   animator_out_right= ObjectAnimator.ofFloat(cons_right,"translationX",0,param_right.width);

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(animator_out,animator_out_right);
                animatorSet.setDuration(300);
                animatorSet.start();
            },4600);
        }

        // The time panel and both contributor lists appear only after the one-shot VS animation
        // ends.
        mLottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                if (llTimepanel != null) {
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

        initVideoPlayer(playUrl);
        String pk1_id;
        String pk2_id;
        String pkId;
        // pk1_id is the activeInfo user when getUserID() matches it, otherwise the targetInfo
        // user. pkId is always the other side's stream id.
        if (getUserID().equals(activeInfo.getUser_id())) {
            pk1_id=activeInfo.getUser_id();
            pkId=targetInfo.getStreamId();
            pk2_id=targetInfo.getUser_id();

        }else {

            pk1_id=targetInfo.getUser_id();
            pkId=activeInfo.getStreamId();
            pk2_id = activeInfo.getUser_id();

        }
        // The remote player is started before the pusher gets its mix config for the two streams.
        mLivePusher.setMixTranscodingConfig(MixStreamUtil.createPkMixStreamConfig(pk1_id,pk2_id, pkId));

    }

    /**
     * Shows the contribution rankings of both sides. Nothing happens when the "pk_list_show"
     * property equals "1".
     */
    private void showPkRankDataFormation(boolean isUs ) {
        //不显示计数排名
        if (TextUtils.equals(MyApplication.getInstance().getProperty("pk_list_show"),"1")){
            return;
        }
        // This copies the adapter's list, so removing the String entries does not change what the
        // adapter shows.
        List<Object>datas1=new ArrayList<>();
        datas1.addAll(pk_guardAdapter_target.getList());
        Iterator<Object> it = datas1.iterator();
        while (it.hasNext()) {
            if (it.next() instanceof String) {
                it.remove();
            }
        }
        // Only the target list is reversed; the active list keeps adapter order.
        Collections.reverse(datas1);
        String json1 = com.valnovo.live.utils.GsonUtils.getInsatance().beanToJson(datas1);

        List<Object>datas2=new ArrayList<>();
        datas2.addAll(pk_guardAdapter_active.getList());
        Iterator<Object> it2 = datas2.iterator();
        while (it2.hasNext()) {
            if (it2.next() instanceof String) {
                it2.remove();
            }
        }
        String json = com.valnovo.live.utils.GsonUtils.getInsatance().beanToJson(datas2);
        L.INSTANCE.e("json1--->"+":"+json);
        // The active-side JSON is passed first and goes under the "json1" key. The reversed
        // target-side JSON goes under "json2".
        showPkRankDialog(json,json1,isUs);
    }

    private void showPkRankDialog(String json1, String json2,boolean isUs) {
        Bundle bundle = new Bundle();
        bundle.putString("json1",json1);
        bundle.putString("json2",json2);
        bundle.putBoolean("isUs",isUs);
        startActivity(PkContributionActivity.class, bundle);
    }


    /**
     * A white label is centred on the root and shrinks from 5x to normal size over 3s. At the end
     * it is removed and startAnimation(3) runs. Each call adds a new view.
     */
    private void startAnimationpk(String string) {
        TextView tvNum = new TextView(this);
        tvNum.setTextColor(getResources().getColor(R.color.white));
        tvNum.setText(string);
        tvNum.setTextSize(10);
        rlLiveRoot.addView(tvNum);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvNum.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tvNum.setLayoutParams(layoutParams);
        //缩小动画
        ObjectAnimator animator_small_x = ObjectAnimator.ofFloat(tvNum, "scaleX", 5, 1);
        ObjectAnimator animator_small_y = ObjectAnimator.ofFloat(tvNum, "scaleY", 5, 1);

        //组合动画
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator_small_x, animator_small_y);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The root view may already be gone when the animation ends.
                if (rlLiveRoot == null) {
                    return;
                }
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

    /**
     * 释放视频
     */
    private void videoPlayerPKEnd() {
        // Audio and video are paused before stopPlay. Clearing the field makes later null checks
        // treat the second player as absent.
        if (mLivePlayer2!=null){
            mLivePlayer2.pauseAudio();
            mLivePlayer2.pauseVideo();
            mLivePlayer2.stopPlay();
            mLivePlayer2=null;

        }
        if (videoView02 != null) {
            videoView02.onPause();
            videoView02.onDestroy();
            videoView02.setVisibility(View.GONE);
        }
    }

    private V2TXLivePlayer mLivePlayer2=null;

    /**
     * 显示PK邀请
     */
    protected void showinvitPKDialog(AskPk askPk) {
        if (pkInviteDialogFragment == null) {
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
                    case "select.pk_btn_agree":
                        //开始同意PK
                        wsChatService.startPk(getUserID(), askPk.getData().getActive_info().getUser_id(), askPk.getData().getTarget_info().getUser_id(), askPk.getData().getPk_type());
                        pkInviteDialogFragment.dismiss();
                        break;
                    case "select.pk_btn_refuse":         //拒绝pk
                        // The refuse call needs only the local user and the initiator. Any other
                        // flag leaves the dialog open.
                        wsChatService.refusePk(getUserID(), askPk.getData().getActive_info().getUser_id());
                        pkInviteDialogFragment.dismiss();
                        break;
                }
            });
            pkInviteDialogFragment.show(this.getSupportFragmentManager(), "PkInviteDialogFragment", true);
        }

    }

    /**
     * 显示开播popwindow
     */
    private void showBeautyDialog() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialogment_beauty_popwindow, null, false);
        ListView listView = inflate.findViewById(R.id.listview);
        livePopBeautyListAdapter = new LivePopBeautyListAdapter(mthis);
        listView.setAdapter(livePopBeautyListAdapter);
        livePopBeautyListAdapter.setOnPopClickListener(this);

        //第一个参数是要显示的内容 View， 第二个和第三个参数分别是内容的宽度和高度。必须为像素值，不能是wrap_content或者match_parent
        myPop = new PopupWindow(inflate, DimensUtil.dp2px(mthis, 105), DimensUtil.dp2px(mthis, 250));
        //设置PopWindow的背景
        myPop.setBackgroundDrawable(new ColorDrawable());
        //设置PopWindow是否能响应外部点击事件
        myPop.setOutsideTouchable(true);
        //设置PopWindow是否能响应点击事件
        myPop.setFocusable(true);
        //测量View的宽高
        myPop.getContentView().measure(0, 0);

        // The popup is anchored under the beauty icon, shifted 30dp to the left.
        myPop.showAsDropDown(ivLiveMeiYan, -DimensUtil.dp2px(mthis, 30), 0);
    }

    @Override
    public void onPopClick(int tag) {
        if (myPop != null && myPop.isShowing()) {
            myPop.dismiss();
        }
        switch (tag) {
            case 0:
                // When beautyStats is "1", the BeautyManage layout is used instead of this
                // screen's beauty controls.
                if ("1".equals(beautyStats)){
                    BeautyManage.getInstance().setBeautyLayoutVisible();
                }else {
                    rl_beautycontrol.setVisibility(View.VISIBLE);
                    mBeautyControl.setVisibility(View.GONE);
                }

                mEffectControlView.setVisibility(View.GONE);
                break;
            case 1:
                rl_beautycontrol.setVisibility(View.VISIBLE);
                mBeautyControl.setVisibility(View.GONE);
                mEffectControlView.setVisibility(View.VISIBLE);
                break;
        }
    }

    private String musicId;
    private String   beautyStats="0";

    /**
     * 美颜弹框
     */
    private void showNewBeautyDialog() {
        if (beautyStickersDialogFragment == null) {
            beautyStickersDialogFragment = new BeautyStickersDialogFragment();
        }
        if (beautyStickersDialogFragment.isAdded()) {
            beautyStickersDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            beautyStickersDialogFragment.setArguments(bundle);
            beautyStickersDialogFragment.setListener(flag -> {
                // The control container is made visible for every flag, before the switch picks
                // the panel.
                rl_beautycontrol.setVisibility(View.VISIBLE);
                switch (flag) {
                    case "select.baeuty":
                        if ("1".equals(beautyStats)){
                            BeautyManage.getInstance().setBeautyLayoutVisible();
                        }else {
                            rl_beautycontrol.setVisibility(View.VISIBLE);
                            mBeautyControl.setVisibility(View.GONE);
                        }
                        mEffectControlView.setVisibility(View.GONE);
                        break;
                    case "select.stickers":
                        mBeautyControl.setVisibility(View.GONE);
                        mEffectControlView.setVisibility(View.VISIBLE);
                        break;
                }
            });
            beautyStickersDialogFragment.show(this.getSupportFragmentManager(), "BeautyStickersDialogFragment", true);
        }

    }

    @Override
    protected void onDestroy() {
        // Players, the animation, the IM listener, the socket and the timer are released before
        // super.onDestroy().
        videoPlayerEnd();
        if (mLottieView!=null){
            mLottieView.cancelAnimation();
            mLottieView=null;
        }
        if (conversationListener!=null){
            V2TIMManager.getConversationManager().removeConversationListener(conversationListener);

        }
        if (wsChatService != null) {
            wsChatService.closeWebSocket();
        }

        if (this.sendAgainTimer != null) {
            this.sendAgainTimer.cancel();
            this.sendAgainTimer = null;
        }
        super.onDestroy();



    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Capture starts only for request code 18 with RESULT_OK and non-null data. The service
        // gets the result before the start event is posted.
        if (requestCode == 18) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    ShotScreenService.setResultData(data);
                    EventBus.getDefault().post(new startShotScreen());

                }
            }
        }
    }

    /**
     * Holds the "our" label when the local anchor started the PK, otherwise the "each other"
     * label, each followed by a tab.
     */
    String checkSide="";



    //截屏回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(startShotFinishScreen event) throws FileNotFoundException {
        // A false state means the capture failed, and a toast asks the user to retry.
        if (event.isState()) {

            //启动截屏
            GlobalScreenshot screenshot = new GlobalScreenshot(this);
            MyApplication application = (MyApplication) getApplication();
            Bitmap bitmap = application.getmScreenCaptureBitmap();
            // When the application holds no bitmap, nothing is shown and no message appears.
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
            MyToast.INSTANCE.show(this, StringUtils.getString(R.string.capture_failed_try_again));
        }
    }

    /**
     * No thread mode is given, so this runs on the posting thread.
     */
    @Subscribe
    public  void onEvent(SingSongEvent    event){
        if (event==null){
            return;
        }
          MusicRespone musicRespone = event.getMusicRespone();
         // musicId is stored before the lyric view is set up and the download starts.
         musicId = musicRespone.getMusic_id();
         setLrcView();
        LogUtils.wTag("event",musicRespone.getLrc());
        initDownLrcTask(musicRespone);
    }

}
