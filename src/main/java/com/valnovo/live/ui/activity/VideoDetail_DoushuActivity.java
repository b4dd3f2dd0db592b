/*
 * Shows one short video full screen with its author, counters, music strip, reward ranking,
 * treasure chest, an embedded web activity and the comment, gift, share and report dialogs. The
 * video arrives as a parcelable extra or is fetched by id, and either way videoUI fills every view
 * from the single videoInfo field, which later click handlers and subscribers read and change in
 * place. Like and follow taps update videoInfo and the views at once, send a request whose result
 * is ignored, and post EventBus events; the subscriber methods apply the same kinds of events,
 * posted elsewhere, to this video when its id matches. Opening the chest runs in order:
 * preOpenReward, a three second window in which taps are counted, gettreasuer, then the result
 * dialog. Playback follows onResume, onPause and onDestroy through GSYVideoManager.
 */
package com.valnovo.live.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.entity.response.ChortcutBean;
import com.valnovo.live.entity.response.GoodLikeResponse;
import com.valnovo.live.entity.response.ReportList;
import com.valnovo.live.entity.response.TreasuerGift;
import com.valnovo.live.entity.response.VideoInfo;
import com.valnovo.live.entity.response.bean.LiveSetBean;
import com.valnovo.live.event.EventCommentCount;
import com.valnovo.live.event.PopReportViewEvent;
import com.valnovo.live.event.SendGiftEvent;
import com.valnovo.live.event.UpdateMineDataEvent;
import com.valnovo.live.event.UserAttentionAction;
import com.valnovo.live.event.VideoInfoChange;
import com.valnovo.live.event.VideoLongPressEvent;
import com.valnovo.live.gsyvideoplayer.video.DetailFullScreenLayoutVideo;
import com.valnovo.live.ui.fragment.dialog.CommentDialogFragment;
import com.valnovo.live.ui.fragment.dialog.LiveNiuDanJiDialogFragment;
import com.valnovo.live.ui.fragment.dialog.NewGiftVideoDialogFragment;
import com.valnovo.live.ui.fragment.dialog.OpenTreasuerDialogFragment;
import com.valnovo.live.ui.fragment.dialog.ShortcutRechargeDialogFragment;
import com.valnovo.live.ui.fragment.dialog.VodeoLongClickDialogFragment;
import com.valnovo.live.ui.live.activity.LiveProductDetailActivity;
import com.valnovo.live.ui.login.activity.LoginActivity;
import com.valnovo.live.utils.BraetheInterpolator;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.utils.GiftUtil;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.GsonUtils;
import com.valnovo.live.utils.PaymentHelper;
import com.valnovo.live.utils.SharedPreUtil;
import com.valnovo.live.utils.Toasty;
import com.valnovo.live.view.LikeAnimationView;
import com.valnovo.live.view.MoreViewDialog;
import com.valnovo.live.view.ReportViewDialog;
import com.valnovo.live.widget.RippleSpreadView;
import com.valnovo.live.widget.music.MusicalNoteLayout;
import com.valnovo.live.widget.treasure.Love;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.textutillib.RichTextBuilder;
import com.shuyu.textutillib.listener.SpanAtUserCallBack;
import com.shuyu.textutillib.listener.SpanTopicCallBack;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.SizeUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoDetail_DoushuActivity extends BaseActivity implements View.OnClickListener, IEventBus {


    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.iv_commend)
    LikeAnimationView ivCommend;
    @BindView(R.id.tv_commend)
    TextView tvCommend;
    @BindView(R.id.treasure_love)
    Love treasure_love;
    @BindView(R.id.tv_lookNum)
    TextView tvLookNum;
    @BindView(R.id.tv_commentNum)
    TextView tvCommentNum;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.ll_leftsetting)
    LinearLayout llLeftsetting;
    @BindView(R.id.ll_video_menu)
    LinearLayout llVideoMenu;
    @BindView(R.id.tv_contentinfo)
    TextView tvContentinfo;
    @BindView(R.id.iv_myattention)
    ImageView iv_myattention;
    @BindView(R.id.iv_quit)
    ImageView ivQuit;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.ll_show_gift_animator)
    LinearLayout llShowGiftAnimator;
    @BindView(R.id.webview_niudanjivideo)
    WebView mWevViewNiuDanji;
    @BindView(R.id.iv_attention)
    ImageView ivAttention;
    @BindView(R.id.author_icon)
    ImageView authorIcon;
    @BindView(R.id.rl_topbar)
    RelativeLayout rlTopbar;
    @BindView(R.id.tv_adress)
    TextView tvAdress;
    @BindView(R.id.ll_fixranklist)
    LinearLayout llFixranklist;
    @BindView(R.id.iv_oneimage)
    ImageView ivOneimage;
    @BindView(R.id.iv_twoimage)
    ImageView ivTwoimage;
    @BindView(R.id.iv_threeimage)
    ImageView ivThreeimage;
    @BindView(R.id.rl_one)
    RelativeLayout rlOne;
    @BindView(R.id.rl_two)
    RelativeLayout rlTwo;
    @BindView(R.id.rl_three)
    RelativeLayout rlThree;
    @BindView(R.id.ll_ranklist)
    LinearLayout llRanklist;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.iv_gift_send)
    ImageView ivGiftSend;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    @BindView(R.id.animation_treasureopen)
    LottieAnimationView animationTreasureopen;
    @BindView(R.id.animation_treasure)
    LottieAnimationView animationTreasure;
    @BindView(R.id.viewLiveContent)
    RelativeLayout viewLiveContent;
    @BindView(R.id.detail_player)
    DetailFullScreenLayoutVideo gsyVideoPlayer;
    @BindView(R.id.iv_musiccover)
    ImageView iv_musiccover;
    @BindView(R.id.tv_music)
    TextView tv_music;
    @BindView(R.id.rl_music)
    RelativeLayout rl_music;
    @BindView(R.id.music_note_layout)
    MusicalNoteLayout music_note_layout;
    @BindView(R.id.rippleImageView)
    RippleSpreadView rippleImageView;
    @BindView(R.id.rl_videoControl)
    RelativeLayout rlVideoControl;
    @BindView(R.id.ll_musicsrc)
    LinearLayout ll_musicsrc;
    @BindView(R.id.iv_video_living)
    ImageView mIvVideoLiving;

    /**
     * Pulses the author avatar while the author is live. startScaleBreathAnimation replaces it
     * with a new set on every call, and onDestroy cancels it.
     */
    AnimatorSet breathAnimatorSet;

    /**
     * Pulses the gift button. It is started only when the reward rank list is present but empty,
     * and onDestroy cancels it.
     */
    AnimatorSet breathAnimatorSet2;

    /**
     * Created empty in initView. onDestroy removes pending callbacks and messages from each
     * Handler stored here and then clears the map.
     */
    private Map<Integer, Handler> mapHandler;

    /**
     * Created on first use and reused, so each later gift tap toggles the same fragment between
     * shown and dismissed.
     */
    private NewGiftVideoDialogFragment mNewGiftDialogFragment;
    protected VodeoLongClickDialogFragment vodeoLongClickDialogFragment;

    /**
     * Holds all state for the shown video. It is null until parseInt reads the extra or
     * getVideoDetailActivity returns data, and most handlers below read it without a null check,
     * so they depend on videoUI having run first.
     */
    private VideoInfo videoInfo;
    private List<ReportList> reportLists;

    /**
     * Read only when no "videoinfo" extra was passed. It is then sent as the "id" parameter of the
     * detail request.
     */
    private String id;

    /**
     * Start position from the "seek" extra, defaulting to 0. videoUI passes it to setPlayPosition
     * only when it is greater than 0.
     */
    private int mSeek;

    private CommentDialogFragment commentDialogFragment;
    /**
     * Screen height in pixels, stored once in initView.
     */
    private int height;
    //打开宝藏

    protected OpenTreasuerDialogFragment openTreasuerDialogFragment;
    /**
     * Rank dialog created on first tap of the ranking strip and then toggled, like the other
     * dialog fields.
     */
    protected ReWardRankDialogFragment reWardRankDialogFragment;
    protected LiveNiuDanJiDialogFragment activityJiDialogFragment;

    private ShortcutRechargeDialogFragment rechargeDialogFragment;
    MoreViewDialog moreViewDialog;

    private ReportViewDialog reportViewDialog;
    /**
     * Reused list that gettreasuer empties and refills on each successful open. Its ArrayList type
     * is what lets openTreasuerFragment cast it for putParcelableArrayList.
     */
    private List<TreasuerGift> treasuerGifts = new ArrayList<>();

    @Override
    protected int getInflaterLayout() {
        return R.layout.videodetailactivity;
    }


    @Override
    protected void parseInt(Bundle savedInstanceState) {
        super.parseInt(savedInstanceState);
        // All three extras are optional. A missing "seek" gives 0, which means start from the
        // beginning.
        videoInfo = getIntent().getParcelableExtra("videoinfo");
        id = getIntent().getStringExtra("video_id");
        mSeek = getIntent().getIntExtra("seek", 0);
    }


    @Override
    protected void initSwipeBackLayout() {
        super.initSwipeBackLayout();
        SwipeBackLayout swipeBackLayout = getSwipeBackLayout();
        // Swiping from the left, right or bottom edge can close the screen.
        swipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT | SwipeBackLayout.EDGE_RIGHT | SwipeBackLayout.EDGE_BOTTOM);
        swipeBackLayout.addSwipeListener(new SwipeBackLayout.SwipeListener() {
            @Override
            public void onScrollStateChange(int state, float scrollPercent) {

            }

            @Override
            public void onEdgeTouch(int edgeFlag) {
                // Gives short haptic feedback with vibrate(20), both when an edge is first touched
                // and again when the swipe passes the close threshold.
                vibrate(20);

            }

            @Override
            public void onScrollOverThreshold() {
                vibrate(20);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // The map is created before the data branch, so onDestroy can always find it, even when
        // the screen finishes straight away.
        mapHandler = new HashMap<>();
        height = DimensUtil.getInsatance().getheightPixels(this);
        // Chooses where the data comes from. With no object and no id the screen closes; with only
        // an id, videoUI waits for the network; with an object it runs at once.
        if (videoInfo == null) {
            if (id == null) {
                finish();
            } else {
                getVideoDetailActivity();
            }
        } else {
            videoUI();
        }
        //开宝藏动画资源
        animationTreasureopen.setImageAssetsFolder("images");
        animationTreasureopen.setAnimation("treasureopen.json");

        //设置模块布局设置
        RelativeLayout.LayoutParams leftparam = (RelativeLayout.LayoutParams) llLeftsetting.getLayoutParams();
        leftparam.bottomMargin = SizeUtils.dp2px(15);
        llLeftsetting.setLayoutParams(leftparam);

        RelativeLayout.LayoutParams leftbottomparam = (RelativeLayout.LayoutParams) llVideoMenu.getLayoutParams();
        leftbottomparam.bottomMargin = SizeUtils.dp2px(35);
        llVideoMenu.setLayoutParams(leftbottomparam);

        RelativeLayout.LayoutParams noteparam = (RelativeLayout.LayoutParams) music_note_layout.getLayoutParams();
        noteparam.bottomMargin = SizeUtils.dp2px(10);
        music_note_layout.setLayoutParams(noteparam);
    }

    @Override
    protected void initData() {
        super.initData();
        //获取视频举报列表
        String reportlistt = MyApplication.getInstance().getProperty("reportlistfilm");
        if (TextUtils.isEmpty(reportlistt)) {
            reportList();
        } else {
            reportLists = GsonUtils.getInsatance().jsonToList(MyApplication.getInstance().getProperty("reportlistfilm"), ReportList.class);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();

        ivQuit.setOnClickListener(this);
        ivCommend.setOnClickListener(this);
        ivAttention.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        authorIcon.setOnClickListener(this);
        tv_nickname.setOnClickListener(this);
        ivGiftSend.setOnClickListener(this);
        ivComment.setOnClickListener(this);


        //获取触摸事件
        myGestureDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                treasureClickCount++;
                treasure_love.addLoveView(e.getRawX(), e.getRawY(), treasureClickCount);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }
        });

        tvAdress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent t = new Intent(VideoDetail_DoushuActivity.this, SameLocVideosActivity.class);
                // Reads the location from videoInfo when clicked, so it expects getLocation() to
                // be non-null.
                t.putExtra("locationname", videoInfo.getLocation().getName());
                t.putExtra("location_id", videoInfo.getLocation().getLocation_id());
                startActivity(t);
            }
        });

        iv_musiccover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(VideoDetail_DoushuActivity.this, MusicDetailActivity.class);
                i.putExtra("music_id", videoInfo.getMusic().getMusic_id());
                startActivity(i);
            }
        });


        animationTreasure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The closed chest reacts only while treasure_chest is "1". preOpenReward sets it
                // to "0" on any successful response, so a second tap on the same video does
                // nothing.
                if (videoInfo.getTreasure_chest() != null && videoInfo.getTreasure_chest().equals("1")) {
                    preOpenReward(videoInfo);
                }
            }
        });


        animationTreasureopen.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch on the opening animation goes to the gesture detector and is
                // consumed, so taps made during the animation are counted in onDown and do not
                // reach views underneath.
                myGestureDetector.onTouchEvent(event);
                return true;
            }
        });

        llRanklist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle pattern as the other dialogs: the first tap shows the rank list for
                // this video id, and a tap while it is added dismisses it.
                if (reWardRankDialogFragment == null) {
                    reWardRankDialogFragment = new ReWardRankDialogFragment();
                }
                if (reWardRankDialogFragment.isAdded()) {
                    reWardRankDialogFragment.dismiss();
                } else {
                    Bundle mbundle = new Bundle();
                    mbundle.putString("video_id", videoInfo.getId());
                    reWardRankDialogFragment.setArguments(mbundle);
                    reWardRankDialogFragment.show(getSupportFragmentManager(), "ReWardRankDialogFragment", true);
                }
            }
        });
    }

    /**
     * Over 500 ms it scales the text 1 to 0.8 to 1.5 on both axes. With a single translationY
     * value, it moves from the current offset to 200 px down.
     */
    private void startAnimator(TextView textView) {
        ObjectAnimator
                .ofPropertyValuesHolder(
                        textView,
                        PropertyValuesHolder.ofFloat("scaleX", 1f, 0.8f, 1.5f),
                        PropertyValuesHolder.ofFloat("scaleY", 1f, 0.8f, 1.5f),
                        PropertyValuesHolder.ofFloat("translationY", 200)
                )
                .setDuration(500)
                .start();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.navigationBarColor(R.color.black)
                .init();
        //顶部bar
        RelativeLayout.LayoutParams paramsBar = (RelativeLayout.LayoutParams) rlTopbar.getLayoutParams();
        // Adds the status bar height to the margin the top bar already has, so the bar sits just
        // below the status bar. Because it uses +=, each extra call pushes the bar lower again.
        paramsBar.topMargin += ImmersionBar.getStatusBarHeight(this);
        rlTopbar.setLayoutParams(paramsBar);
    }

    private void videoUI() {
        // Shows "0" when the comment count is null or empty, otherwise the server's text as it is.
        tvCommentNum.setText("0");
        if ((videoInfo.getComment_sum() != null) && !videoInfo.getComment_sum().equals("")) {
            tvCommentNum.setText(videoInfo.getComment_sum());
        }

        // The looping chest animation appears only when treasure_chest is exactly "1". It is
        // hidden first, so a reused view starts hidden.
        animationTreasure.setVisibility(View.GONE);
        if (videoInfo.getTreasure_chest() != null && videoInfo.getTreasure_chest().equals("1")) {
            animationTreasure.setVisibility(View.VISIBLE);
            animationTreasure.setImageAssetsFolder("images");
            animationTreasure.setAnimation("treasurejs.json");
            animationTreasure.playAnimation();
        }
        /***
         * 初始化视频音乐相关内容
         */
        rl_music.setVisibility(View.GONE);
        music_note_layout.setVisibility(View.INVISIBLE);
        if ((videoInfo.getMusic() != null) && (videoInfo.getMusic().getMusic_id() != null)) {
            if (!videoInfo.getMusic().getMusic_id().equals("")) {
                rl_music.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadRound(this, videoInfo.getMusic().getImage(), iv_musiccover);
                tv_music.setText(videoInfo.getMusic().getTitle() + "-" + videoInfo.getNickname());
                // Selecting the TextView turns on its marquee scroll. playAndPause turns it off
                // and on with playback.
                tv_music.setSelected(true);
                music_note_layout.setVisibility(View.VISIBLE);
                ll_musicsrc.setVisibility(View.VISIBLE);
            }
        }

        //获取视频配置牛蛋机参数
        if ((videoInfo.getVideo_act() != null) && (videoInfo.getVideo_act().getSlider_url() != null)
                && (videoInfo.getVideo_act().getPosition() != null)) {
            if (!videoInfo.getVideo_act().getSlider_url().equals("") && !videoInfo.getVideo_act().getPosition().equals("")) {
                initWebView(mWevViewNiuDanji, videoInfo.getVideo_act().getSlider_url(), videoInfo.getVideo_act().getPosition());
            }
        }

        // Looping is turned on and onAutoComplete also calls startPlayLogic, so the video restarts
        // on its own when it ends.
        gsyVideoPlayer.setLooping(true);
        if (videoInfo.getVideo_url() != null) {
            gsyVideoPlayer.setUpLazy(videoInfo.getVideo_url(), true, null, null, "这是title");
        }
        //title隐藏
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);

        //返回按钮隐藏
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);

        //全屏按钮隐藏
        gsyVideoPlayer.getFullscreenButton().setVisibility(View.GONE);
        //是否根据视频尺寸，自动选择竖屏全屏或者横屏全屏，注意，这时候默认旋转无效

        gsyVideoPlayer.setAutoFullWithSize(true);
        //音频焦点冲突时是否释放
        gsyVideoPlayer.setReleaseWhenLossAudio(false);
        //全屏动画
        gsyVideoPlayer.setShowFullAnimation(true);
        //小屏时不触摸滑动
        gsyVideoPlayer.setIsTouchWiget(false);
        //移动网络显示
        gsyVideoPlayer.setNeedShowWifiTip(false);

        gsyVideoPlayer.setKeepScreenOn(true);

        gsyVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                gsyVideoPlayer.startPlayLogic();
            }
        });

        // Stops a pulse left from an earlier videoUI call before deciding whether the author is
        // live.
        if ((breathAnimatorSet != null) && (breathAnimatorSet.isStarted())) {
            breathAnimatorSet.end();
            breathAnimatorSet.cancel();
        }
        // is_live == 1 shows the ripple and live badge, loads the plain round avatar and starts
        // the pulse. Any other value hides both and loads the avatar with the default border.
        if (videoInfo.getIs_live() == 1) {
            rippleImageView.setVisibility(View.VISIBLE);
            mIvVideoLiving.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadRound(this, videoInfo.getAvatar(), authorIcon);
            startScaleBreathAnimation(authorIcon);
        } else {
            rippleImageView.setVisibility(View.INVISIBLE);
            mIvVideoLiving.setVisibility(View.GONE);
            GlideUtil.getInstance().loadRoundDefaultBorder(this, videoInfo.getAvatar(), authorIcon);
        }

        gsyVideoPlayer.setCallBack(new DetailFullScreenLayoutVideo.ControllerCallBack() {
            @Override
            public void playAndPause(int state) {
                // Every state change restarts the rotating animation on the music cover. State 5
                // then stops the marquee, hides the notes and clears the animation again, and
                // state 2 brings them back. Other states only restart the rotation.
                Animation animation = AnimationUtils.loadAnimation(VideoDetail_DoushuActivity.this, R.anim.loading_dialog_progressbar);
                if ((rl_music != null) && (tv_music != null) && (music_note_layout != null)) {
                    rl_music.startAnimation(animation);
                    if (state == 5) {
                        tv_music.setSelected(false);
                        music_note_layout.setVisibility(View.INVISIBLE);
                        rl_music.clearAnimation();
                    } else if (state == 2) {
                        tv_music.setSelected(true);
                        music_note_layout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onDigger(String isDigger) {

            }
        });
        gsyVideoPlayer.setTranData(videoInfo, -1);
        if (videoInfo.getCover_url() != null) {
            gsyVideoPlayer.loadCoverImage(videoInfo.getCover_url(), R.mipmap.watch_histro_defaluty);
        }
        // Applied before startPlayLogic, so playback begins at the passed position.
        if (mSeek > 0) {
            gsyVideoPlayer.setPlayPosition(mSeek);
        }
        gsyVideoPlayer.startPlayLogic();

        // Each counter keeps its layout text when the server value is null.
        if (videoInfo.getZan_sum() != null) {
            tvCommend.setText(videoInfo.getZan_sum());
        }
        if (videoInfo.getPlay_sum() != null) {
            tvLookNum.setText(videoInfo.getPlay_sum());
        }
        if (videoInfo.getNickname() != null) {
            tv_nickname.setText("@" + videoInfo.getNickname());
        }
        if (videoInfo.getShare_sum() != null) {
            // A share count of "0" shows the share label instead of a zero.
            if (videoInfo.getShare_sum().equals("0")) {
                tvShare.setText(StringUtils.getString(R.string.share));
            } else {
                tvShare.setText(videoInfo.getShare_sum());
            }
        }
        // Runs only when both location and nickname are non-null. A non-empty location name is
        // shown, and an empty one hides the address view.
        if ((videoInfo.getLocation() != null) && (videoInfo.getNickname() != null)) {
            if (!videoInfo.getLocation().getName().equals("")) {
                tvAdress.setText(videoInfo.getLocation().getName());
            } else {
                tvAdress.setVisibility(View.GONE);
            }
        }
        if (videoInfo.getIs_zan() == 1) {
            ivCommend.setSelected(true);
        } else {
            ivCommend.setSelected(false);
        }
        // Following shows the "followed" icon and hides the follow button. Not following shows the
        // follow button with its default image.
        if (videoInfo.getIs_follow() == 1) {
            ivAttention.setVisibility(View.INVISIBLE);
            iv_myattention.setVisibility(View.VISIBLE);
        } else {
            ivAttention.setVisibility(View.VISIBLE);
            ivAttention.setImageResource(R.mipmap.add_icon_press);
            iv_myattention.setVisibility(View.INVISIBLE);
        }
        //@的人
        SpanAtUserCallBack atUserCallBack = new SpanAtUserCallBack() {
            // Clearing the highlight colour stops the tapped span from staying tinted. The tap
            // then opens the mentioned user's home page.
            @Override
            public void onClickCall(View widget, UserModel userModel) {
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                }

                Intent i = new Intent(VideoDetail_DoushuActivity.this, HomePageActivity.class);
                i.putExtra("user_id", userModel.getUser_id());
                startActivity(i);
            }
        };

        //topic
        SpanTopicCallBack topicCallBack = new SpanTopicCallBack() {
            @Override
            public void onClickCall(View widget, TopicModel topicModel) {
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                }
                Intent i = new Intent(VideoDetail_DoushuActivity.this, TopicDetailActivity.class);
                i.putExtra("topic_id", topicModel.getTopicId());
                startActivity(i);
            }
        };

        //构建数据
        List<TopicModel> topicModels = new ArrayList<>();
        List<UserModel> userModels = new ArrayList<>();

        if (videoInfo.getTopic_group().size() > 0) {

            for (VideoInfo.TopicGroupBean item : videoInfo.getTopic_group()) {
                topicModels.add(new TopicModel(item.getTitle(), item.getTopic_id()));
            }
        }

        if (videoInfo.getFriend_group().size() > 0) {
            for (VideoInfo.FriendGroupBean item : videoInfo.getFriend_group()) {
                userModels.add(new UserModel(item.getNickname(), item.getUser_id()));
            }
        }

        // An empty description hides the text view. getDescribe() is expected to be non-null here.
        if (videoInfo.getDescribe().equals("")) {
            tvContentinfo.setVisibility(View.GONE);
        } else {
            tvContentinfo.setVisibility(View.VISIBLE);
        }

        // Hides the follow button when the viewer is the author. "no_id" is the stored default
        // when no user id is saved.
        if (SharedPreUtil.getInsatance().get(VideoDetail_DoushuActivity.this, "user_id", "no_id").equals(videoInfo.getUser_id())) {
            ivAttention.setVisibility(View.GONE);
        }

        // Mentions and topics are drawn white, URLs are linked and emoji are sized to 20 dp. Taps
        // go to the two callbacks above.
        new RichTextBuilder(VideoDetail_DoushuActivity.this)
                .setContent(videoInfo.getDescribe())
                .setAtColor(Color.parseColor("#ffffff"))
                .setTopicColor(Color.parseColor("#ffffff"))
                .setListUser(userModels)
                .setListTopic(topicModels)
                .setTextView(tvContentinfo)
                .setNeedUrl(true)
                .setEmojiSize(SizeUtils.dp2px(20))
                .setSpanAtUserCallBack(atUserCallBack)
                .setSpanTopicCallBack(topicCallBack)
                .build();


        playRankAnim();
        //刷新视频标题文本
        tvGoodsName.setText(videoInfo.getShort_title());
        // The product title is hidden when short_title is empty according to the app's
        // StringUtils.
        tvGoodsName.setVisibility(com.valnovo.live.utils.StringUtils.getInsatance().isEmpty(videoInfo.getShort_title()) ? View.GONE : View.VISIBLE);

        tvGoodsName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the product page for the video's goods_id with isAnchorType "0".
                Bundle bundle = new Bundle();
                bundle.putString("id", videoInfo.getGoods_id());
                bundle.putString("isAnchorType", "0");
                startActivity(LiveProductDetailActivity.class, bundle);
            }
        });


    }

    /**
     * Starts with all three slots hidden, then shows one slot per rank entry for lists of one, two
     * or three entries, in list order.
     */
    private void playRankAnim() {
        rlOne.setVisibility(View.GONE);
        rlTwo.setVisibility(View.GONE);
        rlThree.setVisibility(View.GONE);
        if ((videoInfo.getReward_rank() != null) && (videoInfo.getReward_rank().size() > 0)) {
            llRanklist.setVisibility(View.VISIBLE);
            // The strip is made visible but fully transparent, so it takes its place without
            // showing until the delayed pop-in below.
            llRanklist.setAlpha(0.0f);
            if (videoInfo.getReward_rank().size() == 1) {
                rlOne.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadRoundDefaultBorder(this, videoInfo.getReward_rank().get(0).getAvatar(), ivOneimage);
            } else if (videoInfo.getReward_rank().size() == 2) {
                rlOne.setVisibility(View.VISIBLE);
                rlTwo.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadRoundDefaultBorder(this, videoInfo.getReward_rank().get(0).getAvatar(), ivOneimage);
                GlideUtil.getInstance().loadRoundDefaultBorder(this, videoInfo.getReward_rank().get(1).getAvatar(), ivTwoimage);
            } else if (videoInfo.getReward_rank().size() == 3) {
                rlOne.setVisibility(View.VISIBLE);
                rlTwo.setVisibility(View.VISIBLE);
                rlThree.setVisibility(View.VISIBLE);

                GlideUtil.getInstance().loadRoundDefaultBorder(this, videoInfo.getReward_rank().get(0).getAvatar(), ivOneimage);
                GlideUtil.getInstance().loadRoundDefaultBorder(this, videoInfo.getReward_rank().get(1).getAvatar(), ivTwoimage);
                GlideUtil.getInstance().loadRoundDefaultBorder(this, videoInfo.getReward_rank().get(2).getAvatar(), ivThreeimage);
            }
        }

        // A null list does nothing more. An empty list starts the gift button pulse instead of the
        // strip animation.
        if (videoInfo.getReward_rank() != null) {
            if (videoInfo.getReward_rank().size() > 0) {
                // After a 500 ms delay, both sets are started together, and set2 waits 5000 ms.
                // Counting from the post, the strip grows in from 500 to 700 ms and shrinks away
                // from about 5500 to 5700 ms.
                llRanklist.postDelayed(() -> {
                    //执行动画
                    llRanklist.setPivotX(llRanklist.getWidth());
                    llRanklist.setPivotY(llRanklist.getHeight());
                    //执行动画
                    AnimatorSet set = new AnimatorSet();
                    ObjectAnimator animator1 = ObjectAnimator.ofFloat(llRanklist, "scaleX", 0, 1f);
                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(llRanklist, "scaleY", 0, 1f);
                    // Alpha goes only to 0.8, so the strip stays slightly see-through while shown.
                    ObjectAnimator animator3 = ObjectAnimator.ofFloat(llRanklist, "alpha", 0, 0.8f);
                    set.setDuration(200);
                    set.setInterpolator(new DecelerateInterpolator());
                    set.play(animator1).with(animator2).with(animator3);
                    set.start();

                    AnimatorSet set2 = new AnimatorSet();
                    ObjectAnimator animator4 = ObjectAnimator.ofFloat(llRanklist, "scaleX", 1f, 0f);
                    ObjectAnimator animator5 = ObjectAnimator.ofFloat(llRanklist, "scaleY", 1f, 0f);
                    ObjectAnimator animator6 = ObjectAnimator.ofFloat(llRanklist, "alpha", 0.8f, 0f);
                    set2.setDuration(200);
                    set2.setInterpolator(new DecelerateInterpolator());
                    set2.play(animator4).with(animator5).with(animator6);
                    set2.setStartDelay(5000);
                    set2.start();

                }, 500);

            } else {
                startScaleBreathAnimation2(ivGiftSend);
            }
        }

    }


    public void startScaleBreathAnimation2(ImageView giftview) {

        //动画
        if ((breathAnimatorSet2 != null) && (breathAnimatorSet2.isStarted())) {
            breathAnimatorSet2.end();
            breathAnimatorSet2.cancel();
        }
        if (breathAnimatorSet2 == null) {
            breathAnimatorSet2 = new AnimatorSet();
        } else {
            if (breathAnimatorSet2.isStarted()) {
                breathAnimatorSet2.end();
                breathAnimatorSet2.cancel();
            }
            breathAnimatorSet2 = new AnimatorSet();
        }
        ObjectAnimator bAnimatorX = ObjectAnimator.ofFloat(giftview, "scaleX", 1f, 0.9f);
        ObjectAnimator bAnimatorY = ObjectAnimator.ofFloat(giftview, "scaleY", 1f, 0.9f);
        // The later INFINITE calls replace the repeat count of 3, so the pulse runs until it is
        // cancelled. Each cycle lasts 800 ms and is shaped by BraetheInterpolator.
        bAnimatorX.setRepeatCount(3);
        bAnimatorY.setRepeatCount(3);
        bAnimatorX.setRepeatCount(ValueAnimator.INFINITE);
        bAnimatorY.setRepeatCount(ValueAnimator.INFINITE);
        breathAnimatorSet2.playTogether(bAnimatorX, bAnimatorY);
        breathAnimatorSet2.setDuration(800);
        breathAnimatorSet2.setInterpolator(new BraetheInterpolator());
        breathAnimatorSet2.start();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_quit:
                finish();
                break;

            case R.id.iv_gift_send:
                if (mNewGiftDialogFragment == null) {
                    mNewGiftDialogFragment = new NewGiftVideoDialogFragment();
                }
                // Tapping while the dialog is added closes it. Otherwise the dialog opens with the
                // author id as send_to_uid, the video id and from "detail".
                boolean isVisible = mNewGiftDialogFragment.isAdded();
                if (isVisible) {
                    mNewGiftDialogFragment.dismiss();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("send_to_uid", videoInfo.getUser_id());
                    bundle.putString("id", videoInfo.getId());
                    bundle.putString("from", "detail");
                    mNewGiftDialogFragment.setArguments(bundle);
                    mNewGiftDialogFragment.show(getSupportFragmentManager(), "NewGiftVideoDialogFragment", true);
                }
                break;
            //头像转主播主页
            case R.id.author_icon:
                // The avatar follows the server's jump value through JsToJumpUtil, not a fixed
                // screen.
                JsToJumpUtil.getInstance().JsTo(videoInfo.getJump(), this, "", false);
                break;
            //主播名称跳转
            case R.id.tv_nickname:
                Intent nick = new Intent(this, HomePageActivity.class);
                nick.putExtra("user_id", videoInfo.getUser_id());
                startActivity(nick);
                break;
            case R.id.iv_share:
                // Login is judged by a non-empty "user_id" property. Without it the user is sent
                // to LoginActivity instead of the share sheet.
                if (!MyApplication.getInstance().getProperty("user_id").equals("")) {
                    moreViewDialog = new MoreViewDialog(VideoDetail_DoushuActivity.this, 2, null, videoInfo, -1);
                    moreViewDialog.showAtLocation(ivQuit, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    Intent t = new Intent(mthis, LoginActivity.class);
                    startActivity(t);
                }
                break;
            case R.id.iv_attention:
                if (!MyApplication.getInstance().getProperty("user_id").equals("")) {
                    // The request goes out first, and the local state is flipped without waiting
                    // for the result. Going from 0 to 1 hides the button; going from 1 to 0
                    // restores the default image. The posted event carries the new value.
                    getFollow(videoInfo.getUser_id());
                    if (videoInfo.getIs_follow() == 0) {
                        videoInfo.setIs_follow(1);
                        ivAttention.setImageResource(R.mipmap.add_icon_press_act);
                        ivAttention.setVisibility(View.INVISIBLE);
                    } else {
                        videoInfo.setIs_follow(0);
                        ivAttention.setImageResource(R.mipmap.add_icon_press);
                    }
                    UserAttentionAction changeAttention = new UserAttentionAction(videoInfo.getUser_id(), videoInfo.getIs_follow());
                    EventBus.getDefault().post(changeAttention);
                } else {
                    Intent t = new Intent(mthis, LoginActivity.class);
                    startActivity(t);
                }
                break;
            case R.id.iv_commend:
                if (!TextUtils.isEmpty(MyApplication.getInstance().getProperty("user_id"))) {
                    // The order matters: support() sends the is_zan value from before the flip,
                    // then dealCommend flips it and changes the count. For example, is_zan 0 sends
                    // status 0 and the screen then shows liked.
                    support();
                    dealCommend();
                    EventBus.getDefault().post(new VideoInfoChange("commend", videoInfo));
                    //更新个人页面
                    EventBus.getDefault().post(new UpdateMineDataEvent(videoInfo));
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;

            /***评论***/
            case R.id.iv_comment:
                commentDialogFragment(videoInfo);
                break;

        }
    }


    /***
     * 处理点赞数量
     */
    private void dealCommend() {
        // Flips is_zan and changes the count by one, but only when zan_sum is a whole signed
        // integer. For example "12" becomes "13" when liking and "11" when unliking, while "1.2w"
        // is left as it is. The view shows zan_sum either way.
        if (videoInfo.getIs_zan() == 1) {
            videoInfo.setIs_zan(0);
            ivCommend.setDig(false);
            if (Pattern.compile("^[-\\+]?[\\d]+$").matcher(videoInfo.getZan_sum()).matches()) {
                videoInfo.setZan_sum((Integer.parseInt(videoInfo.getZan_sum()) - 1) + "");
            }
        } else {
            videoInfo.setIs_zan(1);
            ivCommend.setDig(true);
            if (Pattern.compile("^[-\\+]?[\\d]+$").matcher(videoInfo.getZan_sum()).matches()) {
                videoInfo.setZan_sum((Integer.parseInt(videoInfo.getZan_sum()) + 1) + "");
            }
        }
        tvCommend.setText(videoInfo.getZan_sum());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(VideoInfoChange event) {
        // "videocommend" only ever adds a like: it calls dealCommend when the video is not yet
        // liked and a user is logged in. That event then also goes through the copy branch below.
        if (event.flag.equals("videocommend")) {
            if ((videoInfo.getIs_zan() == 0) && !(MyApplication.getInstance().getProperty("user_id").equals(""))) {
                dealCommend();
            }
        }
        // "dislike" closes the screen. Every other flag copies like state, follow state and like
        // count from the event's video when video_id matches, then redraws those three views.
        if (event.flag.equals("dislike")) {
            finish();
        } else {
            if (event.videoInfo.getVideo_id().equals(videoInfo.getVideo_id())) {
                videoInfo.setIs_zan(event.videoInfo.getIs_zan());
                videoInfo.setIs_follow(event.videoInfo.getIs_follow());
                videoInfo.setZan_sum(event.videoInfo.getZan_sum());
                // The follow button is left alone for the author's own video, which videoUI
                // already hid.
                if (!SharedPreUtil.getInsatance().get(VideoDetail_DoushuActivity.this, "user_id", "no_id").equals(videoInfo.getUser_id())) {
                    if (videoInfo.getIs_follow() == 1) {
                        ivAttention.setImageResource(R.mipmap.add_icon_press_act);
                        ivAttention.setVisibility(View.INVISIBLE);
                    } else {
                        ivAttention.setImageResource(R.mipmap.add_icon_press);
                        ivAttention.setVisibility(View.VISIBLE);
                    }
                }
                if (videoInfo.getIs_zan() == 1) {
                    ivCommend.setSelected(true);
                } else {
                    ivCommend.setSelected(false);
                }

                tvCommend.setText(videoInfo.getZan_sum());
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        // Both gift-related flags close the gift dialog and open the quick recharge dialog. The
        // dialog is shown only when it is not already added, visible or being removed, so repeated
        // events do not stack it.
        switch (event.flag) {
            case "fromGift":
            case "rechargeGift":
                if (mNewGiftDialogFragment != null)
                    mNewGiftDialogFragment.dismiss();
                if (rechargeDialogFragment == null)
                    rechargeDialogFragment = new ShortcutRechargeDialogFragment();
                if (!rechargeDialogFragment.isAdded() && !rechargeDialogFragment.isVisible() && !rechargeDialogFragment.isRemoving()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("isCallback", "0");
                    bundle.putString("from", "VideoDetail");
                    rechargeDialogFragment.setArguments(bundle);
                    // onAttach is called by hand with this activity before show.
                    rechargeDialogFragment.onAttach(this);
                    rechargeDialogFragment.show(getSupportFragmentManager(), "ShortcutRechargeDialogFragment");
                }

                break;
            case "chortcut_video_detail": {
                // The event object must be a ChortcutBean. A custom amount uses the custom price,
                // otherwise the preset recharge option is used.
                ChortcutBean object = (ChortcutBean) event.object;
                if (object.isCustomAmount()) {
                    initCustomPay(object.getPayMode(), object.getCustomPrice());
                } else {
                    initPay(object.getPayMode(), object.getRecharge());
                }
                break;
            }
        }
    }


    @Subscribe
    public void sendGift(SendGiftEvent event) {
        // Only type 3 is handled: the response becomes the new reward rank and the strip animation
        // replays. This subscriber uses the default thread mode, so it runs on the posting thread.
        if (event.getType() == 3) {
            if (videoInfo.getReward_rank() != null) {
                videoInfo.getReward_rank().clear();
            }
            videoInfo.setReward_rank(event.getResponse());
            playRankAnim();
        }
    }

    private void initPay(String paymode, String recharge) {
        PaymentHelper helper = new PaymentHelper(mthis);
        // "alipay" maps to 1 and "wechat" to 2 for PaymentHelper. Any other mode does nothing, and
        // a null mode throws in the string switch.
        switch (paymode) {
            case "alipay":
                helper.initPay(recharge, 1);
                break;
            case "wechat":
                helper.initPay(recharge, 2);
                break;
        }
    }

    private void initCustomPay(String paymode, String customPrice) {
        PaymentHelper helper = new PaymentHelper(mthis);
        switch (paymode) {
            case "alipay":
                helper.initCustomPay(customPrice, 1);
                break;
            case "wechat":
                helper.initCustomPay(customPrice, 2);
                break;
        }
    }

    /**
     * 关注
     *
     * @param user_id
     */
    protected void getFollow(String user_id) {

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        AppApiService.getInstance().getFollow(map, new NetObserver<BaseResponse<LiveSetBean>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);

            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> entity) {

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Sends the video id and the current is_zan. onClick calls this before dealCommend, so the
     * status sent is the value from before the tap.
     */
    private void support() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", videoInfo.getId());
        map.put("status", videoInfo.getIs_zan());
        AppApiService.getInstance().support(map, new NetObserver<BaseResponse<GoodLikeResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<GoodLikeResponse> entity) {
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }


    /**
     * 长按弹出
     */
    protected void videoLongclick() {
        if (vodeoLongClickDialogFragment == null) {
            vodeoLongClickDialogFragment = new VodeoLongClickDialogFragment();
        }
        if (vodeoLongClickDialogFragment.isAdded()) {
            vodeoLongClickDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("video", videoInfo);
            vodeoLongClickDialogFragment.setArguments(bundle);
            vodeoLongClickDialogFragment.setListener(flag ->
                    {
                        switch (flag) {
                            case "select.pkinviteset_friend":
                                break;
                        }
                    }
            );
            vodeoLongClickDialogFragment.show(getSupportFragmentManager(), "VodeoLongClickDialogFragment", true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UserAttentionAction event) {
        // Matches on author id, so follow changes made on any screen for this author are shown
        // here.
        if (videoInfo.getUser_id().equals(event.user_id)) {
            if (event.attention_status == 1) {
                videoInfo.setIs_follow(1);
                ivAttention.setVisibility(View.INVISIBLE);
            } else {
                videoInfo.setIs_follow(0);
                ivAttention.setImageResource(R.mipmap.add_icon_press);
                ivAttention.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(PopReportViewEvent event) {

        // The report sheet opens only once the report reasons are loaded and the event comes from
        // 2. It uses the event's video, not this screen's field.
        if (reportLists != null && reportLists.size() > 0) {
            if (event.from == 2) {
                reportViewDialog = new ReportViewDialog(VideoDetail_DoushuActivity.this, event.videoInfo, reportLists, "film");
                reportViewDialog.showAtLocation(tv_nickname, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resumes and pauses the shared player together with the screen's lifecycle.
        GSYVideoManager.onResume();
    }

    private GestureDetector myGestureDetector;

    @Override
    protected void onDestroy() {
        // Animations and gift views are stopped before super.onDestroy. The player is released and
        // pending handler work is removed after it.
        if (llShowGiftAnimator != null) {
            llShowGiftAnimator.removeAllViews();
        }
        if (breathAnimatorSet != null) {
            breathAnimatorSet.cancel();
        }
        if (breathAnimatorSet2 != null) {
            breathAnimatorSet2.cancel();
        }
        super.onDestroy();
        //释放播放器
        GSYVideoManager.releaseAllVideos();
        if ((mapHandler != null) && (mapHandler.size() > 0)) {
            for (Map.Entry<Integer, Handler> entry : mapHandler.entrySet()) {
                Handler mHandler = mapHandler.get(entry.getKey());
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                }
            }
            mapHandler.clear();
        }
        // Clears the app-wide gift state kept by GiftUtil.
        GiftUtil.getInstance().onGiftClear();
    }


    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }


    /**
     * Used when only an id was passed. Non-null data replaces videoInfo and builds the UI. Error
     * code 1 closes the screen, and any other error leaves the views empty.
     */
    public void getVideoDetailActivity() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        AppApiService.getInstance().getVideoDetailActivity(map, new NetObserver<BaseResponse<VideoInfo>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<VideoInfo> o) {
                if (o.getData() != null) {
                    videoInfo = o.getData();
                    videoUI();
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (code == 1) {
                    finish();
                }
            }
        });
    }


    /***
     * 举报列表
     */
    public void reportList() {
        Map<String, Object> map = new HashMap<>();
        map.put("target", "film");
        AppApiService.getInstance().reportList(map, new NetObserver<BaseResponse<List<ReportList>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<ReportList>> o) {
                // Stores the list for this screen and caches it as JSON, so initData on later
                // screens reads the cache instead of the network.
                reportLists = o.getData();
                MyApplication.getInstance().setProperty("reportlistfilm", (GsonUtils.getInsatance().beanToJson(o.getData())));
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(VideoLongPressEvent event) {
        // Opens the long-press menu only when the event's id matches this video's video_id.
        if (event.id.equals(videoInfo.getVideo_id())) {
            videoLongclick();
        }
    }


    public void initWebView(WebView mWeb, String msliderurl, String position) {
        // position is "top,left,width,height". Only width and height are applied, as dp. For
        // example "10,20,80,100" gives an 80 dp by 100 dp view. Fewer than four parts throws an
        // ArrayIndexOutOfBoundsException.
        String[] msthwpositon = position.split(",");
        String top = msthwpositon[0];
        String left = msthwpositon[1];
        String width = msthwpositon[2];
        String height = msthwpositon[3];
        RelativeLayout.LayoutParams mparam = (RelativeLayout.LayoutParams) mWeb.getLayoutParams();
        mparam.width = DimensUtil.dp2px(mthis, com.valnovo.live.utils.StringUtils.getInsatance().toInt(width));
        mparam.height = DimensUtil.dp2px(mthis, com.valnovo.live.utils.StringUtils.getInsatance().toInt(height));

        mWeb.setLayoutParams((mparam));

        String urlstr = "";
        // Adds user_id and video_id with "&" when the URL already has a query and with "?"
        // otherwise. For example "a.html" becomes "a.html?user_id=U&video_id=V".
        if (msliderurl.contains("?")) {
            urlstr = msliderurl + "" + "&user_id=" + getUserID() + "&video_id=" + videoInfo.getId();
        } else {
            urlstr = msliderurl + "?" + "user_id=" + getUserID() + "&video_id=" + videoInfo.getId();
        }

        mWeb.setVerticalScrollBarEnabled(true);
        mWeb.setHorizontalScrollBarEnabled(false);
        mWeb.getSettings().setSupportZoom(true);
        mWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        mWeb.getSettings().setBuiltInZoomControls(false);
        // 显示网页内容

        mWeb.getSettings().setJavaScriptEnabled(true);
        mWeb.getSettings().setDomStorageEnabled(true);
        mWeb.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWeb.requestFocus();
        mWeb.getSettings().setUseWideViewPort(true);
        mWeb.getSettings().setLoadWithOverviewMode(true);
        // No caching plus a transparent background let the page sit over the video as an overlay
        // and always load fresh.
        mWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWeb.setBackgroundColor(0);
        mWeb.getBackground().setAlpha(0);
        mWeb.loadUrl(urlstr);
        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // URLs with "active_type=0" go through JsToJumpUtil, and URLs with
                // "&active_type=1" open the dialog at the page's view_height. Returning true for
                // every URL means the WebView never navigates by itself.
                if (url.contains("active_type=0")) {
                    JsToJumpUtil.getInstance().JsTo(url, mthis, "", false);
                } else if (url.contains("&active_type=1")) {
                    Uri uri = Uri.parse(url);
                    String height = uri.getQueryParameter("view_height");
                    openNiuDanjiFragment(url, height);
                }
                return true;
            }
        });
    }

    /**
     * Toggles the activity dialog, passing the page URL and its requested height as strings.
     */
    public void openNiuDanjiFragment(String url, String view_height) {
        if (activityJiDialogFragment == null) {
            activityJiDialogFragment = new LiveNiuDanJiDialogFragment();
        }
        if (activityJiDialogFragment.isAdded()) {
            activityJiDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("niudanjiurl", url);
            bundle.putString("view_height", view_height);
            activityJiDialogFragment.setArguments(bundle);
            activityJiDialogFragment.show(getSupportFragmentManager(), "LiveNiuDanJiDialogFragment", true);
        }
    }


    /***
     * 从缩放开始
     */
    private void startScaleBreathAnimation(ImageView giftview) {
        //动画
        if (breathAnimatorSet == null) {
            breathAnimatorSet = new AnimatorSet();
        } else {
            if (breathAnimatorSet.isStarted()) {
                breathAnimatorSet.end();
                breathAnimatorSet.cancel();
            }
            breathAnimatorSet = new AnimatorSet();
        }
        ObjectAnimator bAnimatorX = ObjectAnimator.ofFloat(giftview, "scaleX", 1f, 0.9f);
        ObjectAnimator bAnimatorY = ObjectAnimator.ofFloat(giftview, "scaleY", 1f, 0.9f);
        bAnimatorX.setRepeatCount(ValueAnimator.INFINITE);
        bAnimatorY.setRepeatCount(ValueAnimator.INFINITE);
        breathAnimatorSet.playTogether(bAnimatorX, bAnimatorY);
        breathAnimatorSet.setDuration(1000);
        breathAnimatorSet.setInterpolator(new BraetheInterpolator());
        breathAnimatorSet.start();
    }

    /**
     * Reset to 0 when preOpenReward succeeds with code 0, raised by each touch-down on the opening
     * chest, and read once when the 3000 ms timer fires.
     */
    int treasureClickCount = 0;

    private void gettreasuer(VideoInfo videoInfo, int digg_num) {
        Map<String, Object> mHashMap = new HashMap<>();
        // digg_num is the number of taps made during the three second window. For example, seven
        // taps send digg_num 7.
        mHashMap.put("digg_num", digg_num);
        mHashMap.put("video_id", videoInfo.getId());
        AppApiService.getInstance().openReward(mHashMap, new NetObserver<BaseResponse<List<TreasuerGift>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<TreasuerGift>> o) {
                // A non-empty result replaces the stored gifts, hides the opening animation and
                // shows the result dialog. An empty result shows nothing, and the animation hides
                // itself when it ends.
                if (o.getData() != null && o.getData().size() > 0) {
                    treasuerGifts.removeAll(treasuerGifts);
                    treasuerGifts.addAll(o.getData());
                    animationTreasureopen.setVisibility(View.GONE);
                    openTreasuerFragment();
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }


    public void openTreasuerFragment() {
        // Removing the listeners stops the onAnimationEnd handler from preOpenReward from firing
        // after the result is shown.
        animationTreasureopen.removeAllAnimatorListeners();
        if (openTreasuerDialogFragment == null) {
            openTreasuerDialogFragment = new OpenTreasuerDialogFragment();
        }
        if (openTreasuerDialogFragment.isAdded()) {
            openTreasuerDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("treasuerlist", (ArrayList<? extends Parcelable>) treasuerGifts);
            openTreasuerDialogFragment.setArguments(bundle);
            openTreasuerDialogFragment.show(getSupportFragmentManager(), "OpenTreasuerDialogFragment", true);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views.
        ButterKnife.bind(this);
    }


    private void preOpenReward(VideoInfo videoInfo) {

        Map<String, Object> map = new HashMap<>();
        map.put("video_id", videoInfo.getId());

        AppApiService.getInstance().preOpenReward(map, new NetObserver<BaseResponse>(mthis, false) {
            @Override
            public void onSuccess(BaseResponse entity) {
                // Any success response marks the chest as used, hides it and tells other screens,
                // even when the code is not 0.
                videoInfo.setTreasure_chest("0");
                animationTreasure.setVisibility(View.GONE);
                EventBus.getDefault().post(new VideoInfoChange("treasure", videoInfo));
                // Code 0 starts the opening animation, resets the tap count and schedules
                // gettreasuer in 3000 ms. Other codes show the server message as a toast.
                if (entity.getCode() == 0) {
                    animationTreasureopen.setVisibility(View.VISIBLE);
                    animationTreasureopen.playAnimation();
                    animationTreasureopen.setClickable(true);
                    treasureClickCount = 0;
                    animationTreasureopen.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            gettreasuer(videoInfo, treasureClickCount);

                        }
                    }, 3000);
                    animationTreasureopen.addAnimatorListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            Log.i("onAnimationEnd", "onAnimationStart");

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            Log.i("onAnimationEnd", "onAnimationEnd");
                            // Hides the opening animation when it finishes, unless
                            // openTreasuerFragment has already removed this listener.
                            animationTreasureopen.setVisibility(View.GONE);

                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                } else {
                    Toasty.info(VideoDetail_DoushuActivity.this, entity.getMsg()).show();
                }
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }
        });
    }


    /***
     * 评论列表
     */

    public void commentDialogFragment(VideoInfo videoInfo) {
        // Toggles the comment sheet and passes the video id and the current comment count text.
        if (commentDialogFragment == null) {
            commentDialogFragment = new CommentDialogFragment();
        }
        if (commentDialogFragment.isAdded()) {
            commentDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("video_id", videoInfo.getId());
            bundle.putString("commentCount", videoInfo.getComment_sum());
            commentDialogFragment.setArguments(bundle);
            commentDialogFragment.show(getSupportFragmentManager(), "commentDialogFragment", true);
        }
    }


    @Subscribe
    public void onEvent(EventCommentCount eventCommentCount) {
        if (eventCommentCount != null) {
            // Updates the visible count and the stored comment_sum when the event's video_i
            // matches this video's id. This subscriber uses the default thread mode.
            if (eventCommentCount.video_i.equals(videoInfo.getId())) {
                TextView tvCommentNum = (TextView) findViewById(R.id.tv_commentNum);

                tvCommentNum.setText(eventCommentCount.count);


            }
            if (videoInfo.getId().equals(eventCommentCount.video_i)) {
                videoInfo.setComment_sum(eventCommentCount.count);
            }


        }
    }
}
