/*
 * Shows a vertical, page-snapping feed of short videos passed in by Intent and keeps one of them
 * playing. initData loads the VideoInfo list, wires a snap listener that moves the playing flag
 * and calls startPlay, and fetches or reuses report reasons. initListener routes the adapter's
 * per-item clicks to follow, like, share, comment, gift and treasure flows. EventBus subscribers
 * and a GrassViewModel LiveData feed changes back into the shared videoInfos list and the bound
 * view holder at currentPosition. A "from" extra of 66 turns on a grass mode that skips the
 * location, music, treasure and reward rank screens.
 */
package com.valnovo.live.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.github.rubensousa.gravitysnaphelper.GravityPagerSnapHelper;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;
import com.gyf.immersionbar.ImmersionBar;
import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.entity.ShopGrassBean;
import com.valnovo.live.entity.response.ChortcutBean;
import com.valnovo.live.entity.response.GoodLikeResponse;
import com.valnovo.live.entity.response.ReportList;
import com.valnovo.live.entity.response.RewardRankResponse;
import com.valnovo.live.entity.response.TreasuerGift;
import com.valnovo.live.entity.response.VideoInfo;
import com.valnovo.live.event.EventCommentCount;
import com.valnovo.live.event.MassageEvent;
import com.valnovo.live.event.PopReportViewEvent;
import com.valnovo.live.event.SendGiftEvent;
import com.valnovo.live.event.UserAttentionAction;
import com.valnovo.live.event.VideoInfoChange;
import com.valnovo.live.event.VideoLongPressEvent;
import com.valnovo.live.thr.viewmodel.GrassViewModel;
import com.valnovo.live.ui.adapter.HomeVideoPageAdapter;
import com.valnovo.live.ui.fragment.dialog.CommentDialogFragment;
import com.valnovo.live.ui.fragment.dialog.NewGiftVideoDialogFragment;
import com.valnovo.live.ui.fragment.dialog.OpenTreasuerDialogFragment;
import com.valnovo.live.ui.fragment.dialog.ShortcutRechargeDialogFragment;
import com.valnovo.live.ui.fragment.dialog.VodeoLongClickDialogFragment;
import com.valnovo.live.ui.live.activity.LiveProductDetailActivity;
import com.valnovo.live.utils.BraetheInterpolator;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.GsonUtils;
import com.valnovo.live.utils.PaymentHelper;
import com.valnovo.live.utils.StringUtil;
import com.valnovo.live.view.LikeAnimationView;
import com.valnovo.live.view.MoreViewDialog;
import com.valnovo.live.view.ReportViewDialog;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.widget.treasure.Love;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoListScrollActivity extends BaseActivity implements IEventBus {
    public static final String USERINFO = "user_info";
    @BindView(R.id.recyclerView_full)
    RecyclerView recyclerViewFull;
    @BindView(R.id.rl_topbar)
    RelativeLayout rlTopbar;
    @BindView(R.id.iv_quit)
    ImageView ivQuit;

    LinearLayoutManager linearLayoutManager;

    MoreViewDialog moreViewDialog;
    HomeVideoPageAdapter mHomeVideoPageAdapter;

    private CommentDialogFragment commentDialogFragment;
    protected OpenTreasuerDialogFragment openTreasuerDialogFragment;
    protected ReWardRankDialogFragment reWardRankDialogFragment;
    private ShortcutRechargeDialogFragment rechargeDialogFragment;
    private NewGiftVideoDialogFragment mNewGiftDialogFragment;
    private ReportViewDialog reportViewDialog;
    protected VodeoLongClickDialogFragment vodeoLongClickDialogFragment;
    /**
     * Reused by startScaleBreathAnimation2, which stops any running set before replacing it, so
     * only one gift-button pulse runs at a time.
     */
    AnimatorSet breathAnimatorSet;
    AnimatorSet breathAnimatorSet2;
    @BindView(R.id.viewLiveContent)
    RelativeLayout viewLiveContent;
    @BindView(R.id.ll_show_gift_animator)
    LinearLayout llShowGiftAnimator;
    private GrassViewModel grassViewModel;

    /**
     * Index in videoInfos of the item that is snapped and playing. It starts from the "pos" extra
     * and changes only in the snap listener. Most event handlers look up their view holder here.
     */
    private int currentPosition = 0;
    /**
     * Position of the item in the list that launched this screen, taken from the "adapterPosition"
     * extra. Outside grass mode it is sent back in the follow broadcast, so the caller can find
     * the item.
     */
    private int adapterPosition = 0;

    private Map<Integer, Handler> mapHandler;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Keeps the navigation bar black under the full-screen video pages.
        mImmersionBar.navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        mapHandler = new HashMap<>();
        grassViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(GrassViewModel.class);
        // Pushes the top bar down by the status bar height, because the immersion bar lets content
        // draw under the status bar. Example: a 24 px margin with a 63 px status bar becomes 87
        // px.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlTopbar.getLayoutParams();
        params.topMargin += ImmersionBar.getStatusBarHeight(this);
        rlTopbar.setLayoutParams(params);

        // Prepares the full-screen chest-opening Lottie once, so preOpenReward only has to show
        // and play it.
        animationTreasureopen.setImageAssetsFolder("images");
        animationTreasureopen.setAnimation("treasureopen.json");
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_videolist;
    }

    /**
     * Shared backing list for the adapter. Snap, follow, like, comment, gift and delete handlers
     * all change these same objects, and the adapter then rebinds from them.
     */
    private ArrayList<VideoInfo> videoInfos;

    private int from;
    /**
     * True only when the "from" extra equals 66. It is handed to the adapter, the share, report
     * and comment dialogs, and it gates several click handlers.
     */
    private boolean isShopPlantGrass = false;

    @Override
    protected void initData() {
        super.initData();
        reportLists = new ArrayList<>();
        // The parcelable list extra is tried first. The "json" string extra is used only when that
        // list is missing or empty and the string is not empty.
        videoInfos = getIntent().getParcelableArrayListExtra("videoinfolist");
        Log.e("=====短视频详情===", GsonUtils.getInsatance().beanToJson(videoInfos));
        listJson = getIntent().getStringExtra("json");
        if ((videoInfos == null || videoInfos.size() == 0)&& !StringUtil.isEmpty(listJson)) {
            videoInfos = (ArrayList<VideoInfo>) GsonUtils.getInsatance().jsonToList(listJson, VideoInfo.class);
        }
        currentPosition = getIntent().getIntExtra("pos", 0);
        adapterPosition = getIntent().getIntExtra("adapterPosition", 0);
        // Marks the starting item as playing on the data before the adapter receives the list. A
        // "pos" outside the list throws here.
        this.videoInfos.get(currentPosition).setPlaying(true);
        from = getIntent().getIntExtra("from", -1);
        isShopPlantGrass = (from == 66);
        // isWorks keeps its default "N" unless the extra is a non-empty string. It is later
        // compared with "Y".
        if (!TextUtils.isEmpty(getIntent().getStringExtra("isWorks"))) {
            isWorks = getIntent().getStringExtra("isWorks");
        }

        linearLayoutManager = new LinearLayoutManager(this);
        recyclerViewFull.setLayoutManager(linearLayoutManager);
        mHomeVideoPageAdapter = new HomeVideoPageAdapter(this, videoInfos, 11);
        recyclerViewFull.setAdapter(mHomeVideoPageAdapter);
        mHomeVideoPageAdapter.setShopPlantGrass(isShopPlantGrass);
        // Turning off change animations makes notifyItemChanged, which startPlay calls with a
        // payload, rebind the item in place instead of cross-fading a second copy of it.
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerViewFull.getItemAnimator();
        if (animator != null) {
            animator.setSupportsChangeAnimations(false);
        }
        GravityPagerSnapHelper helper =
                new GravityPagerSnapHelper(Gravity.BOTTOM, true, new GravitySnapHelper.SnapListener() {
                    // Runs each time a page settles. Example: going from item 2 to item 3 resets
                    // item 2's seek to 0 and clears its playing flag, then marks item 3 as playing
                    // and starts it. A snap back to the same page returns early, so the seek is
                    // kept.
                    @Override
                    public void onSnap(int position) {
                        if (currentPosition == position) return;
                        videoInfos.get(currentPosition).setSeek(0);
                        videoInfos.get(currentPosition).setPlaying(false);
                        currentPosition = position;
                        videoInfos.get(currentPosition).setPlaying(true);
                        startPlay(currentPosition);
                    }
                });
        helper.attachToRecyclerView(recyclerViewFull);
        if (isWorks.equals("Y"))
            mHomeVideoPageAdapter.gongAnimation(true);
        mHomeVideoPageAdapter.init(true);
        // startPlay returns early when the holder for this position is not laid out yet, so right
        // after this scroll only the playing flag set above may be in effect.
        recyclerViewFull.scrollToPosition(currentPosition);
        startPlay(currentPosition);
        //获取举报列表
        if (isShopPlantGrass) {
            // Grass mode always fetches its own report reasons. Other modes first try the
            // "reportlistfilm" JSON that reportList saved in the application properties, and go to
            // the network only when it is empty.
            getShopPlantGrassReportList();
        } else {
            if (TextUtils.isEmpty(MyApplication.getInstance().getProperty("reportlistfilm"))) {
                reportList();
            } else {
                reportLists.clear();
                reportLists.addAll(GsonUtils.getInsatance().jsonToList(MyApplication.getInstance().getProperty("reportlistfilm"),
                        ReportList.class));
            }
        }
        //种草视频删除后移除对应条目
        grassViewModel.getGrassDeleteLiveData().observe(this, new Observer<String>() {
            // The posted string is an index into videoInfos. Example: "1" on a three-item list
            // removes the second item and rebinds, leaving two. A list that becomes empty closes
            // the screen. A non-numeric or out-of-range value only closes the screen if exactly
            // one item was left.
            @Override
            public void onChanged(String s) {
                try {
                    int index = Integer.parseInt(s);
                    videoInfos.remove(index);
                    if (videoInfos.size() == 0) {
                        finish();
                    } else {
                        mHomeVideoPageAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e){
                    e.printStackTrace();
                    if (videoInfos.size() == 1) {
                        finish();
                    }
                }


            }
        });
    }

    /**
     * 获取草种相关的举报列表
     */
    private void getShopPlantGrassReportList() {
        // Reasons come back as ShopGrassBean and are rewritten into ReportList id and name pairs,
        // so the report dialog sees one shape in both modes. Unlike reportList, nothing is cached.
        AppApiService.getInstance().getShopPlantGrassReportList(new NetObserver<BaseResponse<List<ShopGrassBean>>>(this, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<ShopGrassBean>> entity) {
                // A null body or null data leaves any earlier reasons in place. An empty data list
                // clears them.
                if (entity != null && entity.getData() != null) {
                    int size = entity.getData().size();
                    reportLists.clear();
                    for (int m = 0; m < size; m++) {
                        ReportList reportList = new ReportList();
                        reportList.setId(entity.getData().get(m).getReport_id() + "");
                        reportList.setName(entity.getData().get(m).getEntry_name());
                        reportLists.add(reportList);
                    }

                }
            }

            @Override
            public void onError(int code, String msg) {
                MyToast.INSTANCE.show(context, msg);
            }
        });
    }

    /**
     * Acts only on a bound holder, so calls made before layout or for off-screen positions do
     * nothing. The "gsy" payload goes to the adapter's payload bind, so only the player part of
     * the item refreshes.
     */
    private void startPlay(int position) {
        if (null == recyclerViewFull || recyclerViewFull.findViewHolderForAdapterPosition(position) == null)
            return;
        HomeVideoPageAdapter.ViewHolder viewHolder =
                (HomeVideoPageAdapter.ViewHolder) recyclerViewFull.findViewHolderForAdapterPosition(position);
        mHomeVideoPageAdapter.notifyItemChanged(position, "gsy");
        Animation animation = AnimationUtils.loadAnimation(VideoListScrollActivity.this, R.anim.loading_dialog_progressbar);
        // Restarts the spinning music disc on the new page.
        viewHolder.rl_music.startAnimation(animation);
        playGiftAnim(position, viewHolder);

        // The chest icon is hidden first and shown only when treasure_chest is exactly "1", so a
        // recycled holder never keeps the previous item's chest.
        viewHolder.animation_treasure.setVisibility(View.GONE);
        if (videoInfos.get(position).getTreasure_chest() != null) {
            if (videoInfos.get(position).getTreasure_chest().equals("1")) {
                viewHolder.animation_treasure.setVisibility(View.VISIBLE);
                viewHolder.animation_treasure.setImageAssetsFolder("images");
                viewHolder.animation_treasure.setAnimation("treasurejs.json");
                viewHolder.animation_treasure.playAnimation();
            }
        }
    }

    // 缩放抖动动画
    public void startScaleBreathAnimation2(ImageView giftview) {
        // The set is rebuilt on every call because an AnimatorSet is tied to the targets of the
        // animators it was given. Stopping the old set first keeps two pulses from fighting over
        // scaleX and scaleY.
        if (null != breathAnimatorSet2 && breathAnimatorSet2.isStarted()) {
            breathAnimatorSet2.end();
            breathAnimatorSet2.cancel();
        }
        if (null == breathAnimatorSet2) {
            breathAnimatorSet2 = new AnimatorSet();
        } else {
            if (breathAnimatorSet2.isStarted()) {
                breathAnimatorSet2.end();
                breathAnimatorSet2.cancel();
            }
            breathAnimatorSet2 = new AnimatorSet();
        }
        ObjectAnimator av3 = ObjectAnimator.ofFloat(giftview, "scaleX", 1, 0.9f);
        ObjectAnimator av5 = ObjectAnimator.ofFloat(giftview, "scaleY", 1, 0.9f);
        av3.setRepeatCount(ValueAnimator.INFINITE);
        av5.setRepeatCount(ValueAnimator.INFINITE);
        // The count of 3 set last is the one that applies. With the 800 ms duration set on the
        // whole set, each axis runs four 800 ms cycles, about 3.2 s in total.
        av3.setRepeatCount(3);
        av5.setRepeatCount(3);
        breathAnimatorSet2.playTogether(av3, av5);
        breathAnimatorSet2.setDuration(800);
        breathAnimatorSet2.setInterpolator(new BraetheInterpolator());
        breathAnimatorSet2.start();
    }

    /**
     * Plays a 200 ms pop on a TextView: it starts at 1.5x, shrinks to 0.2x and settles at normal
     * size.
     */
    private void startAnimator(TextView btn) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
                btn,
                PropertyValuesHolder.ofFloat("scaleX", 1.5f, 0.2f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1.5f, 0.2f, 1f));
        animator.setDuration(200);
        animator.start();
    }

    private GestureDetector myGestureDetector;
    /**
     * Counts taps on the full-screen chest animation. preOpenReward resets it to 0, and 3 s later
     * it is sent as digg_num.
     */
    int treasureClickCount = 0;
    /**
     * Playback position in ms saved by onPause. It is also written into the current item's seek
     * value.
     */
    int mSeek;

    @Override
    protected void initListener() {
        super.initListener();
        myGestureDetector = new GestureDetector(VideoListScrollActivity.this, new GestureDetector.OnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }

            // Each touch-down on the chest animation counts as one tap and spawns a heart at the
            // raw screen point. Returning true lets the detector keep seeing the rest of the
            // gesture.
            @Override
            public boolean onDown(MotionEvent e) {
                treasureClickCount++;
                treasure_love.addLoveView(e.getRawX(), e.getRawY(), treasureClickCount);
                return true;
            }
        });
        // The listener always returns true, so touches on the open chest never reach the video
        // list underneath.
        animationTreasureopen.setOnTouchListener((v, event) -> {
            myGestureDetector.onTouchEvent(event);
            return true;
        });

        ivQuit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                VideoListScrollActivity.this.finish();
            }
        });

        mHomeVideoPageAdapter.setOnChildViewClick(new HomeVideoPageAdapter.OnChildViewClick() {
            @Override
            public void refreshFollow(View view, int position, VideoInfo videoInfo) {
                LottieAnimationView animation_view = view.findViewById(R.id.animation_view);
                if (videoInfo.getIs_follow() == 1) {
                    ((ImageView) view.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.xiaoshipin_icon_quxiaoguanzhu);
                    ((ImageView) view.findViewById(R.id.iv_attention)).setVisibility(View.INVISIBLE);
                    animation_view.setVisibility(View.VISIBLE);
                    animation_view.setAnimation("json_follow.json");
                    animation_view.playAnimation();
                } else {
                    animation_view.setVisibility(View.GONE);
                    ((ImageView) view.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.add_icon_press);
                }
                // In "Y" mode the follow Lottie is always hidden, even just after a follow.
                if (isWorks.equals("Y")) {
                    animation_view.setVisibility(View.GONE);
                }
                EventBus.getDefault().post(new UserAttentionAction(videoInfo.getUser_id(), videoInfo.getIs_follow(), position));
                modify("follow", videoInfo);
                //发广播通知视频播放页面做关注操作
                MassageEvent<Bundle> massageEvent = new MassageEvent<>();
                Bundle followState = new Bundle();
                followState.putString("userId", videoInfo.getUser_id());
                followState.putInt("follow", videoInfo.getIs_follow());
                // In grass mode the item's own position is sent back. Otherwise every follow
                // reports the one adapterPosition this screen was opened from, whichever page is
                // showing.
                if (isShopPlantGrass) {
                    followState.putInt("position", videoInfo.getPosition());
                } else {
                    followState.putInt("position", adapterPosition);
                }
                massageEvent.setData(followState);
                massageEvent.setMsg(massageEvent.getSMALL_VIDEO_FOLLOW());
                EventBus.getDefault().post(massageEvent);
            }

            @Override
            public void refreshCommend(View view, int position, VideoInfo videoInfo) {
                // Outside grass mode the adapter has already changed is_zan and zan_sum. The heart
                // and the count are redrawn, then modify copies both onto the matching item.
                if (isShopPlantGrass) {
                    plantGrassLikeVideo(view, videoInfo);
                } else {
                    //点赞
                    if (videoInfo.getIs_zan() == 1) {
                        ((LikeAnimationView) view.findViewById(R.id.iv_commend)).setDig(true);
                    } else {
                        ((LikeAnimationView) view.findViewById(R.id.iv_commend)).setDig(false);
                    }
                    ((TextView) view.findViewById(R.id.tv_commend)).setText(videoInfo.getZan_sum());

                    modify("commend", videoInfo);
                }

            }

            @Override
            public void refreshShare(View view, int position, VideoInfo videoInfo) {
                // The dialog gets the item from videoInfos by position, not the videoInfo
                // argument, and is anchored at the bottom of the screen through ivQuit.
                moreViewDialog = new MoreViewDialog(VideoListScrollActivity.this, 10, null, videoInfos.get(position),
                        position, isShopPlantGrass);
                moreViewDialog.showAtLocation(ivQuit, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }

            @Override
            public void videoActivity(String id, VideoInfo videoInfo) {

            }

            @Override
            public void refreshLooker(View view, int position, VideoInfo videoInfo) {

            }

            @Override
            public void onClickAuthorIcon(VideoInfo videoInfo) {
                JsToJumpUtil.getInstance().JsTo(videoInfo.getJump(), VideoListScrollActivity.this, "", false);
            }

            @Override
            public void onClickLocation(VideoInfo videoInfo) {
                if (isShopPlantGrass) {
                    //不跳地址详情
                    return;
                }
                Intent intent = new Intent(VideoListScrollActivity.this, SameLocVideosActivity.class);
                intent.putExtra("locationname", videoInfo.getLocation().getName());
                intent.putExtra("location_id", videoInfo.getLocation().getLocation_id());
                startActivity(intent);
            }

            @Override
            public void onClickMusic(VideoInfo videoInfo) {
                if (isShopPlantGrass) {
                    //不跳音乐详情
                    return;
                }
                // A null music object throws here. Only a non-null, non-empty music_id opens the
                // music detail.
                if (videoInfo.getMusic().getMusic_id() != null && (!videoInfo.getMusic().getMusic_id().equals(""))) {
                    Intent intent = new Intent(VideoListScrollActivity.this, MusicDetailActivity.class);
                    intent.putExtra("music_id", videoInfo.getMusic().getMusic_id());
                    startActivity(intent);
                }
            }

            @Override
            public void onClickTreasure(VideoInfo videoInfo) {
                if (isShopPlantGrass) {
                    //不跳活动详情
                    return;
                }
                if (videoInfo.getTreasure_chest() != null) {
                    if (videoInfo.getTreasure_chest().equals("1")) {
                        // The chest opens only when treasure_chest is "1". preOpenReward then
                        // marks it "0", so the same item cannot start a second open.
                        preOpenReward(videoInfo);
                    }
                }

            }

            @Override
            public void onReWardRank(VideoInfo videoInfo) {
                if (isShopPlantGrass) {
                    //不需要排行榜Dialog
                    return;
                }
                // One dialog instance is kept. Tapping again while it is added dismisses it
                // instead of showing it twice.
                if (reWardRankDialogFragment == null) {
                    reWardRankDialogFragment = new ReWardRankDialogFragment();
                }
                if (reWardRankDialogFragment.isAdded()) {
                    reWardRankDialogFragment.dismiss();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("video_id", videoInfo.getId());
                    reWardRankDialogFragment.setArguments(bundle);
                    reWardRankDialogFragment.show(getSupportFragmentManager(), "ReWardRankDialogFragment", true);
                }
            }

            @Override
            public void onClickComment(VideoInfo videoInfo) {
                commentDialogFragment(videoInfo);
            }

            @Override
            public void onClickAd(String id) {

            }

            @Override
            public void onGoodsDetail(String id, String type) {
                // sku_id is added only when id parses as an int. A non-numeric id still goes
                // through as the "id" string, and the parse error is only printed.
                Bundle mBundle = new Bundle();
                mBundle.putString("id", id);
                mBundle.putString("comfrom", "1");
                try {
                    mBundle.putInt("sku_id",Integer.parseInt(id));
                } catch (Exception e){
                    e.printStackTrace();
                }
                //type 为 0 时打开直播商品详情
                if ("0".equals(type)) {
                    startActivity(LiveProductDetailActivity.class, mBundle);
                } else {
                    startActivity(MainGoodsDetailActivity.class, mBundle);
                }
            }

        });
    }

    @BindView(R.id.animation_treasureopen)
    LottieAnimationView animationTreasureopen;

    private String isWorks = "N";
    private String listJson = "";

    private void plantGrassLikeVideo(View view, VideoInfo videoInfo) {
        HashMap<String, String> map = new HashMap<>();
        map.put("fcmid", videoInfo.getId());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UserAttentionAction event) {
        for (int i = 0; i < videoInfos.size(); i++) {
            if (videoInfos.get(i).getUser_id().equals(event.user_id)) {
                videoInfos.get(i).setIs_follow(event.attention_status);
            }
        }
        if (videoInfos.get(currentPosition).getUser_id().equals(event.user_id)) {
            RecyclerView.ViewHolder viewHolder = recyclerViewFull.findViewHolderForAdapterPosition(currentPosition);
            if (event.attention_status == 1) {
                ((ImageView) viewHolder.itemView.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.xiaoshipin_icon_quxiaoguanzhu);
                ((ImageView) viewHolder.itemView.findViewById(R.id.iv_attention)).setVisibility(View.INVISIBLE);
                ((ImageView) viewHolder.itemView.findViewById(R.id.iv_myattention)).setVisibility(View.VISIBLE);
            } else {
                ((ImageView) viewHolder.itemView.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.add_icon_press);
                ((ImageView) viewHolder.itemView.findViewById(R.id.iv_attention)).setVisibility(View.VISIBLE);
                ((ImageView) viewHolder.itemView.findViewById(R.id.iv_myattention)).setVisibility(View.INVISIBLE);
            }
        }
    }

    // 修改数据
    private void modify(String flag, VideoInfo videoInfo) {
        // Copies changed fields from videoInfo onto the matching entries. "follow" matches by
        // user_id and updates every match. "commend"/"videocommend" and "look" match by id, and
        // "share" and "collect" match by video_id; each of these stops at the first match. Any
        // other flag changes nothing.
        if (flag.equals("follow")) {
            for (int i = 0; i < videoInfos.size(); i++) {
                if (videoInfos.get(i).getUser_id().equals(videoInfo.getUser_id())) {
                    videoInfos.get(i).setIs_follow(videoInfo.getIs_follow());
                }
            }
        } else if (flag.equals("commend") || flag.equals("videocommend")) {
            for (int i = 0; i < videoInfos.size(); i++) {
                if (videoInfos.get(i).getId().equals(videoInfo.getId())) {
                    videoInfos.get(i).setZan_sum(videoInfo.getZan_sum());
                    videoInfos.get(i).setIs_zan(videoInfo.getIs_zan());
                    break;
                }
            }
        } else if (flag.equals("look")) {
            for (int i = 0; i < videoInfos.size(); i++) {
                if (videoInfos.get(i).getId().equals(videoInfo.getId())) {
                    videoInfos.get(i).setPlay_sum(videoInfo.getPlay_sum());
                    break;
                }
            }
        } else if (flag.equals("share")) {
            for (int i = 0; i < videoInfos.size(); i++) {
                if (videoInfos.get(i).getVideo_id().equals(videoInfo.getVideo_id())) {
                    videoInfos.get(i).setShare_sum(videoInfo.getShare_sum());
                    break;
                }
            }
        } else if (flag.equals("collect")) {
            for (int i = 0; i < videoInfos.size(); i++) {
                if (videoInfos.get(i).getVideo_id().equals(videoInfo.getVideo_id())) {
                    videoInfos.get(i).setIs_collect(videoInfo.getIs_collect());
                    videoInfos.get(i).setCollection_sum(videoInfo.getCollection_sum());
                    break;
                }
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only the player of the current page. The full rebind that follows lets the pages
        // pick up data changed while the screen was in the background.
        if (recyclerViewFull.findViewHolderForAdapterPosition(currentPosition) != null) {
            ((HomeVideoPageAdapter.ViewHolder) recyclerViewFull.findViewHolderForAdapterPosition(currentPosition)).gsyVideoPlayer.onVideoResume();
            mHomeVideoPageAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Returns early when the list is empty, since the grass-delete observer may have emptied
        // it before finish() takes effect.
        if (videoInfos.size() == 0) {
            return;
        }
        if (recyclerViewFull.findViewHolderForAdapterPosition(currentPosition) != null) {
            HomeVideoPageAdapter.ViewHolder viewholder = (HomeVideoPageAdapter.ViewHolder) recyclerViewFull.findViewHolderForAdapterPosition(currentPosition);
            if (viewholder == null) return;
            // A position of 0 is not saved, so a player that never started keeps its earlier seek
            // value.
            if (viewholder.gsyVideoPlayer.getCurrentPositionWhenPlaying() > 0) {
                mSeek = viewholder.gsyVideoPlayer.getCurrentPositionWhenPlaying();
                videoInfos.get(currentPosition).setSeek(mSeek);
            }
            viewholder.gsyVideoPlayer.onVideoPause();
        }
    }

    @Override
    public void onDestroy() {
        // The adapter's disposables are released before super.onDestroy, and every GSY player is
        // released last so no video keeps playing after the screen is gone.
        if (mHomeVideoPageAdapter != null) {
            mHomeVideoPageAdapter.onDestroyDisposable();
        }
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(PopReportViewEvent event) {
        // The report sheet opens only when reasons have been loaded and the event came from source
        // 10. Otherwise the event is dropped silently.
        if (null != reportLists && reportLists.size() > 0) {
            if (event.from == 10) {
                reportViewDialog = new ReportViewDialog(this, event.videoInfo, reportLists, "film", isShopPlantGrass, 1);
                reportViewDialog.showAtLocation(ivQuit, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(VideoLongPressEvent event) {
        if (isShopPlantGrass) {
            return;
        }
        // Only a long press on the current page's video_id opens the menu. Grass mode ignores long
        // presses.
        if (event.id.equals(videoInfos.get(currentPosition).getVideo_id())) {
            videoLongclick(currentPosition, videoInfos.get(currentPosition));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        // Handles three flags. "VideoListScrollActivity" toggles the gift dialog for the video in
        // the event. "chortcut_video_scroll" starts a payment from the chosen recharge option.
        // "fromGift" and "rechargeGift" close the gift dialog and open the quick recharge dialog.
        switch (event.flag) {
            case "VideoListScrollActivity": {
                VideoInfo video = (VideoInfo) event.object;
                if (mNewGiftDialogFragment == null) {
                    mNewGiftDialogFragment = new NewGiftVideoDialogFragment();
                }
                if (mNewGiftDialogFragment.isAdded()) {
                    mNewGiftDialogFragment.dismiss();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("send_to_uid", video.getUser_id());
                    bundle.putString("id", video.getId());
                    bundle.putString("from", "videoList");
                    mNewGiftDialogFragment.setArguments(bundle);
                    mNewGiftDialogFragment.show(getSupportFragmentManager(), "NewGiftVideoDialogFragment", true);
                }
            }
            break;
            case "chortcut_video_scroll": {
                ChortcutBean chortcutBean = (ChortcutBean) event.object;
                if (chortcutBean.isCustomAmount()) {
                    initCustomPay(chortcutBean.getPayMode(), chortcutBean.getCustomPrice());
                } else {
                    initPay(chortcutBean.getPayMode(), chortcutBean.getRecharge());
                }
            }
            break;
            case "fromGift":
            case "rechargeGift":
                if (mNewGiftDialogFragment != null) {
                    mNewGiftDialogFragment.dismiss();
                }
                if (rechargeDialogFragment == null) {
                    rechargeDialogFragment = new ShortcutRechargeDialogFragment();
                }
                // The recharge dialog is shown only when it is not added, not visible and not
                // being removed, so repeated events cannot stack a second copy.
                if (!rechargeDialogFragment.isAdded() && !rechargeDialogFragment.isVisible() &&
                        !rechargeDialogFragment.isRemoving()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("isCallback", "0");
                    bundle.putString("from", "videoListScroll");
                    rechargeDialogFragment.setArguments(bundle);
                    rechargeDialogFragment.onAttach(VideoListScrollActivity.this);
                    rechargeDialogFragment.show(getSupportFragmentManager(),
                            "ShortcutRechargeDialogFragment");
                }
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void sendGift(SendGiftEvent event) {
        if (2 == event.getType()) {
            videoInfos.get(currentPosition).getReward_rank().clear();
            videoInfos.get(currentPosition).setReward_rank(event.getResponse());
            HomeVideoPageAdapter.ViewHolder viewholder = (HomeVideoPageAdapter.ViewHolder) recyclerViewFull.findViewHolderForAdapterPosition(currentPosition);
            if (viewholder != null) {
                playGiftAnim(currentPosition, viewholder);
                playGift(currentPosition, viewholder);
            }
        }
    }

    private void playGiftAnim(int position, HomeVideoPageAdapter.ViewHolder viewholder) {
        // A null rank list shows a short toast and stops. An empty list pulses the gift button
        // instead of showing the strip.
        if (null == videoInfos.get(position).getReward_rank()) {
            ToastUtils.showShort("数据==null");
            return;
        }
        if (videoInfos.get(position).getReward_rank().size() > 0) {
            viewholder.ll_ranklist.clearAnimation();
            viewholder.ll_ranklist.setVisibility(View.VISIBLE);
            // Pivoting at the bottom-right corner makes the strip grow out of and shrink back into
            // that corner.
            viewholder.ll_ranklist.setPivotX(viewholder.ll_ranklist.getWidth());
            viewholder.ll_ranklist.setPivotY(viewholder.ll_ranklist.getHeight());
            // The first set pops the strip in over 200 ms: scale goes 0 to 1 and alpha 0 to 0.8.
            // The second set waits 5000 ms and then reverses it, so the ranking stays up about 5
            // s.
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(viewholder.ll_ranklist, "scaleX", 0, 1);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(viewholder.ll_ranklist, "scaleY", 0, 1);
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(viewholder.ll_ranklist, "alpha", 0, 0.8f);
            animatorSet.setDuration(200);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.play(animator1).with(animator2).with(animator3);
            animatorSet.start();
            AnimatorSet animatorSet1 = new AnimatorSet();
            ObjectAnimator animator11 = ObjectAnimator.ofFloat(viewholder.ll_ranklist, "scaleX", 1, 0);
            ObjectAnimator animator22 = ObjectAnimator.ofFloat(viewholder.ll_ranklist, "scaleY", 1, 0);
            ObjectAnimator animator33 = ObjectAnimator.ofFloat(viewholder.ll_ranklist, "alpha", 0.8f, 0);
            animatorSet1.setDuration(200);
            animatorSet1.setInterpolator(new DecelerateInterpolator());
            animatorSet1.play(animator11).with(animator22).with(animator33);
            animatorSet1.setStartDelay(5000);
            animatorSet1.start();
            // When the hide set starts, the strip is given a click that toggles the reward rank
            // dialog for the item at position. When the set ends, the strip is set to GONE.
            animatorSet1.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    viewholder.ll_ranklist.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    viewholder.ll_ranklist.setVisibility(View.VISIBLE);
                    viewholder.ll_ranklist.setOnClickListener(v -> {
                        if (reWardRankDialogFragment == null) {
                            reWardRankDialogFragment = new ReWardRankDialogFragment();
                        }
                        if (reWardRankDialogFragment.isAdded()) {
                            reWardRankDialogFragment.dismiss();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("video_id", videoInfos.get(position).getId());
                            reWardRankDialogFragment.setArguments(bundle);
                            reWardRankDialogFragment.show(getSupportFragmentManager(), "ReWardRankDialogFragment",
                                    true);
                        }
                    });
                }
            });
        } else {
            startScaleBreathAnimation2(viewholder.ivGiftSend);
        }
    }

    private void playGift(int position, HomeVideoPageAdapter.ViewHolder viewholder) {
        // Shows up to three avatars in rank order. Example: five entries fill all three slots with
        // entries 0, 1 and 2. Alpha is set to 0 so playGiftAnim can fade the strip in.
        List<RewardRankResponse> reward_rank = videoInfos.get(position).getReward_rank();
        if (reward_rank != null && reward_rank.size() > 0) {
            viewholder.ll_ranklist.setVisibility(View.VISIBLE);
            viewholder.ll_ranklist.setAlpha(0);
            if (reward_rank.size() == 1) {
                viewholder.rl_one.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadRoundDefaultBorder(this,
                        reward_rank.get(0).getAvatar(), viewholder.iv_oneimage);
            } else if (reward_rank.size() == 2) {
                viewholder.rl_one.setVisibility(View.VISIBLE);
                viewholder.rl_two.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadRoundDefaultBorder(this,
                        reward_rank.get(0).getAvatar(), viewholder.iv_oneimage);
                GlideUtil.getInstance().loadRoundDefaultBorder(this,
                        reward_rank.get(1).getAvatar(), viewholder.iv_twoimage);
            } else {
                viewholder.rl_one.setVisibility(View.VISIBLE);
                viewholder.rl_two.setVisibility(View.VISIBLE);
                viewholder.rl_three.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadRoundDefaultBorder(this,
                        reward_rank.get(0).getAvatar(), viewholder.iv_oneimage);
                GlideUtil.getInstance().loadRoundDefaultBorder(this,
                        reward_rank.get(1).getAvatar(), viewholder.iv_twoimage);
                GlideUtil.getInstance().loadRoundDefaultBorder(this,
                        reward_rank.get(2).getAvatar(), viewholder.iv_threeimage);
            }
        }
    }

    private void initPay(String payMode, String price) {
        PaymentHelper helper = new PaymentHelper(this);
        // Maps the chosen mode to PaymentHelper's channel code: "alipay" gives 1, "wechat" gives
        // 2. Any other mode starts no payment.
        switch (payMode) {
            case "alipay":
                helper.initPay(price, 1);
                break;
            case "wechat":
                helper.initPay(price, 2);
                break;
        }
    }

    /**
     * Same mapping as initPay, but it goes through PaymentHelper's custom-amount path for a price
     * the user typed in.
     */
    private void initCustomPay(String payMode, String price) {
        PaymentHelper helper = new PaymentHelper(this);
        switch (payMode) {
            case "alipay":
                helper.initCustomPay(price, 1);
                break;
            case "wechat":
                helper.initCustomPay(price, 2);
                break;
        }
    }

    private List<ReportList> reportLists;

    /**
     * Fetches the report reasons for the "film" target. It stores them and saves them as JSON
     * under "reportlistfilm", so later openings of this screen read the cache in initData instead
     * of calling again.
     */
    public void reportList() {
        Map<String, Object> map = new HashMap<>();
        map.put("target", "film");
        AppApiService.getInstance().reportList(map, new NetObserver<BaseResponse<List<ReportList>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onSuccess(BaseResponse<List<ReportList>> entity) {
                reportLists = entity.getData();
                MyApplication.getInstance().setProperty("reportlistfilm", GsonUtils.getInsatance().beanToJson(entity.getData()));
            }
        });
    }

    /**
     * Shows the long-press menu for the given video and position, or dismisses it if it is already
     * added.
     */
    protected void videoLongclick(int pos, VideoInfo video) {
        if (vodeoLongClickDialogFragment == null) {
            vodeoLongClickDialogFragment = new VodeoLongClickDialogFragment();
        }
        if (vodeoLongClickDialogFragment.isAdded()) {
            vodeoLongClickDialogFragment.dismiss();
        } else {
            Bundle args = new Bundle();
            args.putParcelable("video", video);
            args.putInt("position", pos);
            vodeoLongClickDialogFragment.setArguments(args);
            vodeoLongClickDialogFragment.show(getSupportFragmentManager(), "VodeoLongClickDialogFragment", true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(VideoInfoChange event) {
        // "videocommend" handles a like from a double tap. It acts only for a valid pos, a
        // logged-in user and an item not yet liked. It never unlikes.
        if (event.flag.equals("videocommend")) {
            if (event.pos >= 0) {
                if (!MyApplication.getInstance().getProperty("user_id").equals("")) {
                    if (videoInfos.get(event.pos).getIs_zan() == 0) {
                        // support reads is_zan while it is still 0, so the request goes out before
                        // the local state changes to 1.
                        support(videoInfos.get(event.pos));
                        RecyclerView.ViewHolder viewHolder = recyclerViewFull.findViewHolderForAdapterPosition(event.pos);
                        ((LikeAnimationView) viewHolder.itemView.findViewById(R.id.iv_commend)).setSelected(true);
                        videoInfos.get(event.pos).setIs_zan(1);
                        // Only a plain signed integer count is increased. Example: "12" becomes
                        // "13", while a formatted count such as "1.2w" is left as it is.
                        if (Pattern.compile("^[-\\+]?[\\d]+$")
                                .matcher(videoInfos.get(event.pos).getZan_sum()).matches())
                            videoInfos.get(event.pos).setZan_sum(Integer.parseInt(videoInfos.get(event.pos).getZan_sum()) + 1 + "");
                        ((TextView) viewHolder.itemView.findViewById(R.id.tv_commend)).setText(videoInfos.get(event.pos).getZan_sum());
                    }
                }
            }
        } else if (event.flag.equals("DELETE_GRASS_VIDEO")) {
            VideoInfo videoInfo = event.videoInfo;
            // video_id must be numeric or parseInt throws. Removing the item from the list happens
            // only in the grass-delete observer set up in initData.
            int video_id = Integer.parseInt(videoInfo.getVideo_id());
            grassViewModel.deleteGrass(video_id,videoInfo.getPosition(),this,event.pos);
        } else {
            // Any other flag redraws the like and follow views of the holder at event.pos from the
            // event's VideoInfo, then copies the data through modify. On an unfollowed item the
            // add button is hidden when the video belongs to the logged-in user.
            RecyclerView.ViewHolder viewHolder = recyclerViewFull.findViewHolderForAdapterPosition(event.pos);
            if (event.videoInfo.getIs_zan() == 1) {
                ((LikeAnimationView) viewHolder.itemView.findViewById(R.id.iv_commend)).setSelected(true);
            } else {
                ((LikeAnimationView) viewHolder.itemView.findViewById(R.id.iv_commend)).setSelected(false);
            }
            ((TextView) viewHolder.itemView.findViewById(R.id.tv_commend)).setText(event.videoInfo.getZan_sum());

            if (event.videoInfo.getIs_follow() == 1) {
                ((ImageView) viewHolder.itemView.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.xiaoshipin_icon_quxiaoguanzhu);
                ((ImageView) viewHolder.itemView.findViewById(R.id.iv_attention)).setVisibility(View.INVISIBLE);
                ((ImageView) viewHolder.itemView.findViewById(R.id.iv_myattention)).setVisibility(View.VISIBLE);
            } else {
                ((ImageView) viewHolder.itemView.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.xiaoshipin_icon_guanzhu);
                ((ImageView) viewHolder.itemView.findViewById(R.id.iv_attention)).setVisibility(event.videoInfo.getUser_id().equals(MyApplication.getInstance().getUserId_2()) ? View.INVISIBLE : View.VISIBLE);
                ((ImageView) viewHolder.itemView.findViewById(R.id.iv_myattention)).setVisibility(View.INVISIBLE);
            }
            modify(event.flag, event.videoInfo);
        }
    }

    private void support(VideoInfo videoInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", videoInfo.getId());
        // The current is_zan is sent as status. The reply is ignored, and the local like state was
        // already changed by the caller.
        map.put("status", videoInfo.getIs_zan());
        AppApiService.getInstance().support(map, new NetObserver<BaseResponse<GoodLikeResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onSuccess(BaseResponse<GoodLikeResponse> entity) {

            }
        });
    }

    /**
     * Asks the server whether this chest may be opened. On any successful reply, even one refused
     * by a non-zero code, the chest icon is hidden and the item is marked "0".
     */
    private void preOpenReward(final VideoInfo videoInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("video_id", videoInfo.getId());

        AppApiService.getInstance().preOpenReward(map, new NetObserver<BaseResponse>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onError(int code, String msg) {
                MyToast.INSTANCE.show(VideoListScrollActivity.this, msg);
            }

            @Override
            public void onSuccess(BaseResponse o) {
                HomeVideoPageAdapter.ViewHolder viewholder =
                        (HomeVideoPageAdapter.ViewHolder) recyclerViewFull.findViewHolderForAdapterPosition(currentPosition);
                viewholder.animation_treasure.setVisibility(View.GONE);
                videoInfos.get(currentPosition).setTreasure_chest("0");
                if (o.getCode() == 0) {
                    animationTreasureopen.setVisibility(View.VISIBLE);
                    animationTreasureopen.playAnimation();
                    animationTreasureopen.setClickable(true);
                    treasureClickCount = 0;
                    // The Runnable reads treasureClickCount when it runs, not when it is posted,
                    // so taps made during the 3 s window are counted. Example: seven taps send
                    // digg_num 7.
                    animationTreasureopen.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            gettreasuer(videoInfo, treasureClickCount);
                        }
                    }, 3000);
                    // A new listener is added on every open. openTreasuerFragment removes them
                    // all, and until then each one hides the animation when it ends.
                    animationTreasureopen.addAnimatorListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            Log.i("onAnimationEnd", "onAnimationStart");
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            Log.i("onAnimationEnd", "onAnimationEnd");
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
                    MyToast.INSTANCE.show(VideoListScrollActivity.this, o.getMsg());
                }
            }
        });
    }

    @BindView(R.id.treasure_love)
    Love treasure_love;

    private void gettreasuer(VideoInfo videoInfo, int digg_num) {
        Map<String, Object> map = new HashMap<>();
        map.put("digg_num", digg_num);
        map.put("video_id", videoInfo.getId());

        AppApiService.getInstance().openReward(map, new NetObserver<BaseResponse<List<TreasuerGift>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onSuccess(BaseResponse<List<TreasuerGift>> o) {
                // Only a non-empty prize list replaces treasuerGifts and opens the result dialog.
                // An empty or failed reply leaves the animation to hide itself through its end
                // listener.
                if (o.getData() != null && o.getData().size() > 0) {
                    treasuerGifts.removeAll(treasuerGifts);
                    treasuerGifts.addAll(o.getData());
                    openTreasuerFragment();
                    animationTreasureopen.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Declared as an ArrayList, so the cast in openTreasuerFragment succeeds.
     */
    private List<TreasuerGift> treasuerGifts = new ArrayList<>();

    public void openTreasuerFragment() {
        // Removes every end listener added by preOpenReward, so they do not pile up across
        // openings.
        animationTreasureopen.removeAllAnimatorListeners();
        if (openTreasuerDialogFragment == null) {
            openTreasuerDialogFragment = new OpenTreasuerDialogFragment();
        }
        if (openTreasuerDialogFragment.isAdded()) {
            openTreasuerDialogFragment.dismiss();
        } else {
            Bundle args = new Bundle();
            args.putParcelableArrayList("treasuerlist", (ArrayList<? extends Parcelable>) treasuerGifts);
            openTreasuerDialogFragment.setArguments(args);
            openTreasuerDialogFragment.show(getSupportFragmentManager(), "LiveNiuDanJiDialogFragment", true);
        }
    }

    @Subscribe
    public void onEvent(EventCommentCount eventCommentCount) {
        if (eventCommentCount != null) {
            RecyclerView.ViewHolder viewHolder = recyclerViewFull.findViewHolderForAdapterPosition(currentPosition);
            if (eventCommentCount.video_i.equals(videoInfos.get(currentPosition).getId())) {
                ((TextView) viewHolder.itemView.findViewById(R.id.tv_commentNum)).setText(eventCommentCount.count);
            }
            for (int i = 0; i < videoInfos.size(); i++) {
                if (videoInfos.get(i).getId().equals(eventCommentCount.video_i)) {
                    videoInfos.get(i).setComment_sum(eventCommentCount.count);
                }
            }
        }
    }

    /**
     * Passes the id, the current comment count and the grass flag to the comment dialog, or
     * dismisses the dialog if it is already added.
     */
    public void commentDialogFragment(VideoInfo videoInfo) {
        if (commentDialogFragment == null) {
            commentDialogFragment = new CommentDialogFragment();
        }
        if (commentDialogFragment.isAdded()) {
            commentDialogFragment.dismiss();
        } else {
            Bundle args = new Bundle();
            args.putString("video_id", videoInfo.getId());
            args.putString("commentCount", videoInfo.getComment_sum());
            args.putBoolean("isShopPlantGrass", isShopPlantGrass);
            commentDialogFragment.setArguments(args);
            commentDialogFragment.show(getSupportFragmentManager(), "commentDialogFragment", true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowUserEvent(MassageEvent massageEvent) {
        switch (massageEvent.getMsg()) {
            case "SMALL_VIDEO_FOLLOW":
                Bundle bundleFollow = (Bundle) massageEvent.getData();
                int followState = bundleFollow.getInt("follow", 0);
                String userId = bundleFollow.getString("userId", "");
                if (videoInfos == null) {
                    return;
                }
                for (int i = 0; i < videoInfos.size(); i++) {
                    if (userId.equals(videoInfos.get(i).getUser_id())) {
                        videoInfos.get(i).setIs_follow(followState);
                    }
                }
                mHomeVideoPageAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }


}
