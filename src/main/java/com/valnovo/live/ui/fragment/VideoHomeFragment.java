/*
 * Shows one shared list of short videos in two layouts: a two-column staggered grid, and a
 * full-screen vertical pager that plays the snapped item. A pinch gesture flips the stored
 * "Homeview_VideoMode" property, animates the full-screen refresh layout in or out, and posts the
 * change on EventBus. getvideolist pages through the feed by offset into videoInfoList, and both
 * adapters are built over that same list instance, so any change to it must be followed by
 * notifying the adapters. Adapter callbacks and EventBus handlers keep follow, like, comment and
 * treasure-chest state in that list in step with the screen. Lifecycle hooks save the seek
 * position on pause and restart playback on resume, and a chest goes through a pre-open request, a
 * three-second tap window and an open request whose gifts fill a dialog.
 */
package com.valnovo.live.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.blankj.utilcode.util.StringUtils;
import com.github.rubensousa.gravitysnaphelper.GravityPagerSnapHelper;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;
import com.gyf.immersionbar.ImmersionBar;
import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseFragment;
import com.valnovo.live.entity.response.ChortcutBean;
import com.valnovo.live.entity.response.GoodLikeResponse;
import com.valnovo.live.entity.response.TreasuerGift;
import com.valnovo.live.entity.response.UmengCustomBean;
import com.valnovo.live.entity.response.VideoInfo;
import com.valnovo.live.event.EventCommentCount;
import com.valnovo.live.event.FirstGestureEvent;
import com.valnovo.live.event.StartPlayVideoEvent;
import com.valnovo.live.event.UserAttentionAction;
import com.valnovo.live.event.VideoInfoChange;
import com.valnovo.live.event.VideoLongPressEvent;
import com.valnovo.live.ui.activity.MusicDetailActivity;
import com.valnovo.live.ui.activity.ReWardRankDialogFragment;
import com.valnovo.live.ui.activity.SameLocVideosActivity;
import com.valnovo.live.ui.activity.SearchActivity;
import com.valnovo.live.ui.activity.VideoDetail_DoushuActivity;
import com.valnovo.live.ui.adapter.StaggeredAdapter;
import com.valnovo.live.ui.adapter.VideoHomePageAdapter;
import com.valnovo.live.ui.fragment.dialog.CommentDialogFragment;
import com.valnovo.live.ui.fragment.dialog.LiveNiuDanJiDialogFragment;
import com.valnovo.live.ui.fragment.dialog.NewGiftVideoDialogFragment;
import com.valnovo.live.ui.fragment.dialog.OpenTreasuerDialogFragment;
import com.valnovo.live.ui.fragment.dialog.ShortcutRechargeDialogFragment;
import com.valnovo.live.ui.fragment.dialog.VodeoLongClickDialogFragment;
import com.valnovo.live.ui.login.activity.LoginActivity;
import com.valnovo.live.utils.BraetheInterpolator;
import com.valnovo.live.utils.PaymentHelper;
import com.valnovo.live.view.LikeAnimationView;
import com.valnovo.live.view.MoreViewDialog;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.widget.treasure.Love;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 短视频主页
 * Staggered_Mode 瀑布流格式显示
 * FullScreen_Mode 全屏播放模式
 */
public class VideoHomeFragment extends BaseFragment implements IEventBus {
    /**
     * Grid list and its refresh wrapper; barChange_Mode leaves this wrapper VISIBLE in both modes.
     */
    @BindView(R.id.main_view_staggered)
    RecyclerView recyclerView_staggered;
    @BindView(R.id.swipe_container_staggered)
    SmartRefreshLayout refreshLayout_staggered;
    /**
     * Full-screen pager and its refresh wrapper; alphaShow and alphaHide scale and fade this
     * wrapper, and barChange_Mode sets it GONE in grid mode.
     */
    @BindView(R.id.recyclerView_full)
    RecyclerView recyclerView_full;
    @BindView(R.id.refreshLayout_full)
    SmartRefreshLayout refreshLayout_full;

    @BindView(R.id.ll_bar)
    LinearLayout llBar;


    /**
     * Top bar whose top margin initView grows by the status-bar height; view_placeholder is given
     * the same LayoutParams object.
     */
    @BindView(R.id.rl_videohomebar)
    RelativeLayout rlVideohomebar;
    @BindView(R.id.view_placeholder)
    View view_placeholder;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    /**
     * Full-screen Lottie overlay shown while a chest is being opened; its touches go to
     * myGestureDetector, whose onDown counts taps.
     */
    @BindView(R.id.animation_treasureopen)
    LottieAnimationView animation_treasureopen;
    /**
     * Receives one addLoveView call at the raw touch point for each tap counted during the chest
     * window.
     */
    @BindView(R.id.treasure_love)
    Love treasure_love;

    /**
     * Unread-message dot, shown or hidden by the "customNotification" message.
     */
    @BindView(R.id.msg_tips)
    View msgTips;
    //空视图
    @BindView(R.id.empty_iv)
    ImageView empty_iv;

    /**
     * Adapter position of the item treated as current. The snap listener sets it in full-screen
     * mode and the grid scroll listener sets it in grid mode; many handlers index videoInfoList
     * with it, so it must stay below the list size.
     */
    private int currentPosition = 0;
    private int page = 1;//分页
    /**
     * The single list behind both adapters; it is cleared and refilled rather than replaced, so
     * both adapters keep reading the same data.
     */
    private List<VideoInfo> videoInfoList;

    /**
     * Passed to DelegateAdapter.setAdapters; it holds only staggeredAdapter.
     */
    final List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    /**
     * Pinch detector fed from both lists' touch listeners; its factor drives the switch between
     * modes.
     */
    private ScaleGestureDetector detector;
    /**
     * Cached copy of the "Homeview_VideoMode" property, compared by string equality against
     * "Staggered_Mode" and "FullScreen_Mode"; initView and the pinch handler overwrite it.
     */
    String isStaggered_Mode = "Staggered_Mode";
    LinearLayoutManager linearLayoutManager;
    StaggeredAdapter staggeredAdapter;
    VideoHomePageAdapter videoHomePageAdapter;

    /**
     * vlayout manager for the grid; the grid scroll listener reads first and last visible
     * positions from it.
     */
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private CommentDialogFragment commentDialogFragment;
    /**
     * Value sent as the "offset" parameter: 0 for a refresh, the current list size for load-more.
     * getvideolist copies it when the request starts.
     */
    private int offset = 0;//分页索引
    /**
     * True while a feed request is in flight; only the snap listener checks it before starting its
     * own prefetch.
     */
    private boolean dataLoading = false;

    /**
     * Gifts from the latest successful chest open; the list object is emptied and refilled, then
     * handed to the chest dialog.
     */
    private List<TreasuerGift> treasuerGifts = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_videohome;
    }

    /**
     * Builds both lists over the shared data, loads the first page, and posts the current mode on
     * EventBus.
     */
    @Override
    protected void initView() {
        // The layout mode is kept as an app property, so it survives the view being rebuilt; every
        // mode branch below compares this string.
        isStaggered_Mode = MyApplication.getInstance().getProperty("Homeview_VideoMode");

        //适配沉浸式状态栏高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlVideohomebar.getLayoutParams();
        // Adds the status-bar height to the margin already set in the layout, so the bar sits just
        // under the status bar.
        layoutParams.topMargin += ImmersionBar.getStatusBarHeight(getActivity());
        rlVideohomebar.setLayoutParams(layoutParams);
        // The placeholder receives the same LayoutParams instance, so it takes the bar's size and
        // margin.
        view_placeholder.setLayoutParams(layoutParams);

        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView_full.setLayoutManager(linearLayoutManager);
        videoInfoList = new ArrayList<>();
        recyclerView_full.setNestedScrollingEnabled(false);
        videoHomePageAdapter = new VideoHomePageAdapter(getActivity(), videoInfoList, 3);
        recyclerView_full.setAdapter(videoHomePageAdapter);


        // Snaps the full-screen pager one item at a time and calls onSnap with the position it
        // settled on.
        GravityPagerSnapHelper gravityPagerSnapHelper = new GravityPagerSnapHelper(Gravity.BOTTOM, true, new GravitySnapHelper.SnapListener() {
            @Override
            public void onSnap(int position) {
                if (currentPosition == position) //如果播放位置一样的话 直接return 预防多次自动播放

                    return;

                // Pauses playback on every new snap before anything else is decided, in either
                // mode.
                GSYVideoManager.onPause();

                // Only full-screen mode moves currentPosition and schedules playback. startPlay
                // does nothing while the holder is not yet attached, so the call is posted after
                // 300 ms instead of run at once.
                if (isStaggered_Mode.equals("FullScreen_Mode")) {
                    currentPosition = position;
                    recyclerView_full.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Reads the field when the runnable fires, so a second snap within 300
                            // ms changes which item plays.
                            startPlay(currentPosition);
                        }
                    }, 300);
                }
                // Prefetches when five or fewer items remain after the current one; e.g. 20 items
                // with current 15 gives 20 - 15 = 5, so the next page is requested at offset 20.
                if (videoInfoList.size() - currentPosition <= 5 && !dataLoading) {
                    offset = videoInfoList.size();
                    getvideolist();
                }
            }
        });
        gravityPagerSnapHelper.attachToRecyclerView(recyclerView_full);

        layoutManager = new VirtualLayoutManager(getActivity());
        // Lets the grid keep 300 px of views laid out past the visible area before recycling them.
        layoutManager.setRecycleOffset(300);
        recyclerView_staggered.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Allows up to 10 recycled holders of view type 0 in the grid's own pool.
        viewPool.setMaxRecycledViews(0, 10);
        recyclerView_staggered.setRecycledViewPool(viewPool);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView_staggered.setAdapter(delegateAdapter);
        // Two columns with a gap of 10 between them, plus a 5 px margin on each side of the whole
        // grid.
        StaggeredGridLayoutHelper mainHelper = new StaggeredGridLayoutHelper(2, 10);
        mainHelper.setMargin(5, 5, 5, 5);
        staggeredAdapter = new StaggeredAdapter(getActivity(), mainHelper, videoInfoList);
        adapters.add(staggeredAdapter);
        delegateAdapter.setAdapters(adapters);

        // offset is still 0 here, so the first response is handled as a refresh: the list is
        // replaced and the refresh spinners are finished.
        getvideolist();

        // The onMessage(MessageEvent) handler in this class has no case for this flag, so the post
        // is only seen by other subscribers.
        EventBus.getDefault().post(new MessageEvent("Homeview_VideoMode"));
        // Lottie loads the overlay's image assets from the "images" folder, then reads the
        // chest-opening animation.
        animation_treasureopen.setImageAssetsFolder("images");
        animation_treasureopen.setAnimation("treasureopen.json");
    }

    /**
     * Reloads from the top, but only in full-screen mode and once views are bound. It releases
     * every player and empties the list, then autoRefresh fires onRefresh, which sets offset to 0
     * and calls getvideolist. In grid mode it does nothing.
     */
    public void refresh() {
        if (refreshLayout_full != null) {
            if (isStaggered_Mode.equals("FullScreen_Mode")) {
                GSYVideoManager.releaseAllVideos();
                videoInfoList.clear();
                videoHomePageAdapter.notifyDataSetChanged();
                refreshLayout_full.autoRefresh();
            }
        }
    }

    private GestureDetector myGestureDetector;

    @Override
    protected void initClickListener() {
        super.initClickListener();
        // Counts every touch-down on the chest overlay as one tap and spawns a heart at the screen
        // position. Returning true from onDown lets the detector keep following the gesture.
        myGestureDetector = new GestureDetector(getActivity(), new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                treasureClickCount++;
                treasure_love.addLoveView(e.getRawX(), e.getRawY(), treasureClickCount);
                return true;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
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
        });
        // Switches modes on pinch: spreading the fingers opens full-screen, and pinching them
        // together returns to the grid.
        detector = new ScaleGestureDetector(getActivity(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {

            private float curScale;//当前缩放比例


            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is the current finger span divided by the span at the last accepted
                // event; e.g. spreading from 200 px to 220 px gives 1.1.
                curScale = detector.getScaleFactor();
                Log.e("onScale", "scaleFactor = " + detector.getScaleFactor());
                // Factors above 5 or below 0.1 are ignored and make no mode change.
                if (curScale > 5.0f || curScale < 0.1) return super.onScale(detector);//极端情况下直接return

                if (curScale > 1.0f) {
                    // Checks the stored property, so the many onScale calls in one spreading
                    // gesture switch the mode only once.
                    if (MyApplication.getInstance().getProperty("Homeview_VideoMode").equals("Staggered_Mode")) {
                        MyApplication.getInstance().setProperty("Homeview_VideoMode", "FullScreen_Mode");
                        isStaggered_Mode = MyApplication.getInstance().getProperty("Homeview_VideoMode");
                        // alphaShow runs before the post, so the view change and later playback
                        // begin while the event is delivered.
                        alphaShow();
                        EventBus.getDefault().post(new MessageEvent("Homeview_VideoMode"));
                    }
                } else {
                    if (MyApplication.getInstance().getProperty("Homeview_VideoMode").equals("FullScreen_Mode")) {
                        // Releases all players before returning to the grid, so no video keeps
                        // playing under it.
                        GSYVideoManager.releaseAllVideos();
                        MyApplication.getInstance().setProperty("Homeview_VideoMode", "Staggered_Mode");
                        isStaggered_Mode = MyApplication.getInstance().getProperty("Homeview_VideoMode");
                        alphaHide();
                        EventBus.getDefault().post(new MessageEvent("Homeview_VideoMode"));
                    }
                }
                // The base class returns false, so the detector does not reset its reference span
                // and the factor keeps growing from the gesture start until it crosses 1.0 in
                // either direction.
                return super.onScale(detector);
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                return super.onScaleBegin(detector);
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                super.onScaleEnd(detector);
            }
        });


        // Opens search with a shared-element transition keyed "search" on the search icon;
        // getContext() is cast to Activity for ActivityCompat.
        ivSearch.setOnClickListener((v) -> {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), ivSearch, "search");

            ActivityCompat.startActivity((Activity)getContext(), new Intent(mthis, SearchActivity.class), options.toBundle());

        });

        // A grid tap opens the detail screen with the tapped item from the shared list passed as a
        // Parcelable extra.
        staggeredAdapter.setOnClickListener(new StaggeredAdapter.OnClickListener() {
            @Override
            public void onItemClick(int pos) {
                Intent intent = new Intent(getActivity(), VideoDetail_DoushuActivity.class);
                intent.putExtra("videoinfo", (Parcelable) videoInfoList.get(pos));
                startActivity(intent);
            }
        });

        // Callbacks from full-screen item views; each one receives the item's view or its
        // VideoInfo.
        videoHomePageAdapter.setOnChildViewClick(new VideoHomePageAdapter.OnChildViewClick() {

            @Override
            public void refreshFollow(View view, int position, VideoInfo videoInfo) {
                // A followed author hides the add icon and plays the follow animation once; an
                // unfollowed one hides the animation and shows the add icon. modify then copies
                // the status to every video by the same user.
                if (videoInfo.getIs_follow() == 1) {
                    ((ImageView) view.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.xiaoshipin_icon_quxiaoguanzhu);
                    ((ImageView) view.findViewById(R.id.iv_attention)).setVisibility(View.INVISIBLE);
                    LottieAnimationView treasure_animation = view.findViewById(R.id.animation_view);
                    treasure_animation.setVisibility(View.VISIBLE);
                    treasure_animation.setAnimation("json_follow.json");
                    treasure_animation.playAnimation();
                } else {
                    LottieAnimationView treasure_animation = view.findViewById(R.id.animation_view);
                    treasure_animation.setVisibility(View.GONE);
                    ((ImageView) view.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.add_icon_press);
                }
                modify("follow", videoInfo);
            }

            @Override
            public void refreshCommend(View view, int position, VideoInfo videoInfo) {
                // Sets the like icon and count text from the item, then modify copies is_zan and
                // zan_sum into the first list item with the same id.
                if (videoInfo.getIs_zan() == 1) {
                    ((LikeAnimationView) view.findViewById(R.id.iv_commend)).setDig(true);
                } else {
                    ((LikeAnimationView) view.findViewById(R.id.iv_commend)).setDig(false);
                }
                ((TextView) view.findViewById(R.id.tv_commend)).setText(videoInfo.getZan_sum());
                modify("commend", videoInfo);
            }

            @Override
            public void refreshLooker(View view, int position, VideoInfo videoInfo) {

            }

            @Override
            public void refreshShare(View view, int position, VideoInfo videoInfo) {
                // ivSearch only serves as the anchor view for showAtLocation; the dialog shows at
                // the bottom of the window.
                moreViewDialog = new MoreViewDialog(getActivity(), 3, null, videoInfoList.get(position), position);
                moreViewDialog.showAtLocation(ivSearch, Gravity.BOTTOM, 0, 0);
            }

            @Override
            public void onClickAuthorIcon(VideoInfo videoInfo) {
                JsToJumpUtil.getInstance().JsTo(videoInfo.getJump(), getActivity(), "", false);
            }

            @Override
            public void videoActivity(String jump, VideoInfo videoInfo) {
                // Jump strings containing "active_type=0" are opened directly. Strings containing
                // "&active_type=1" open the activity dialog, with the view_height query value
                // passed on; that value is null when the parameter is absent.
                if (jump.contains("active_type=0")) {
                    JsToJumpUtil.getInstance().JsTo(jump, mthis, "", false);
                } else if (jump.contains("&active_type=1")) {
                    Uri uri = Uri.parse(jump);
                    String view_height = uri.getQueryParameter("view_height");
                    openNiuDanjiFragment(jump, view_height);
                }
            }

            @Override
            public void onClickLocation(VideoInfo videoInfo) {

                // Opens the same-location list only when the location, its name and its id are all
                // present; otherwise the tap does nothing.
                if (videoInfo.getLocation() != null && videoInfo.getLocation().getName() != null && videoInfo.getLocation().getLocation_id() != null) {
                    Intent intent = new Intent(getActivity(), SameLocVideosActivity.class);
                    intent.putExtra("locationname", videoInfo.getLocation().getName());
                    intent.putExtra("location_id", videoInfo.getLocation().getLocation_id());
                    startActivity(intent);
                }
            }

            @Override
            public void onClickMusic(VideoInfo videoInfo) {
                // Opens the music page only for a non-empty music id.
                if (videoInfo.getMusic().getMusic_id() != null && !videoInfo.getMusic().getMusic_id().equals("")) {
                    Intent intent = new Intent(getActivity(), MusicDetailActivity.class);
                    intent.putExtra("music_id", videoInfo.getMusic().getMusic_id());
                    startActivity(intent);
                }
            }

            @Override
            public void onClickTreasure(VideoInfo videoInfo) {

                // Only a chest flag of "1" starts the opening flow.
                if (videoInfo.getTreasure_chest() != null && videoInfo.getTreasure_chest().equals("1")) {
                    preOpenReward(videoInfo);
                }
            }

            @Override
            public void onReWardRank(VideoInfo videoInfo) {
                // One dialog instance is reused. A tap while it is already added dismisses it, and
                // otherwise it is shown with fresh arguments. The other dialogs in this class
                // follow the same toggle pattern.
                if (reWardRankDialogFragment == null) {
                    reWardRankDialogFragment = new ReWardRankDialogFragment();
                }
                if (reWardRankDialogFragment.isAdded()) {
                    reWardRankDialogFragment.dismiss();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("video_id", videoInfo.getId());
                    reWardRankDialogFragment.setArguments(bundle);
                    reWardRankDialogFragment.show(getActivity().getSupportFragmentManager(), "ReWardRankDialogFragment", true);
                }
            }

            @Override
            public void onClickComment(VideoInfo videoInfo) {
                commentDialogFragment(videoInfo);
            }
        });


        // The overlay consumes every touch by returning true, so taps during the chest window do
        // not reach the list beneath it; each event is fed to the tap-counting detector.
        animation_treasureopen.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                myGestureDetector.onTouchEvent(event);
                return true;
            }
        });


        // Both refresh layouts use the same rule: load-more continues from the current list size,
        // and refresh restarts from 0. They share one list, so either layout computes the same
        // offset.
        refreshLayout_full.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                offset = videoInfoList.size();
                getvideolist();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                getvideolist();
            }
        });
        refreshLayout_staggered.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                offset = videoInfoList.size();
                getvideolist();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                getvideolist();
            }
        });

        recyclerView_staggered.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // In grid mode this records the first visible grid item as current, so switching
                // to full-screen resumes on that item. The count check uses the pager adapter,
                // which is backed by the same list.
                if (isStaggered_Mode.equals("Staggered_Mode") &&
                        videoHomePageAdapter.getItemCount() > layoutManager.findFirstVisibleItemPosition()) {
                    currentPosition = layoutManager.findFirstVisibleItemPosition();
                }
                // Starts load-more early, on a scroll-state change where the last visible item is
                // exactly count - 4; e.g. with 20 items it fires when item 16 is last visible. It
                // is skipped while the layout is already loading.
                if (layoutManager.findLastVisibleItemPosition() == recyclerView.getLayoutManager().getItemCount() - 4 &&
                        refreshLayout_staggered.getState() != RefreshState.Loading) {
                    refreshLayout_staggered.autoLoadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });


        // Both lists feed the pinch detector and return false, so normal scrolling and taps still
        // reach the list.
        recyclerView_staggered.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (detector != null) {
                    detector.onTouchEvent(event);
                }
                return false;
            }

        });

        recyclerView_full.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (detector != null) {
                    detector.onTouchEvent(event);
                }
                return false;
            }

        });

    }


    /**
     * The latest share dialog; each share tap replaces it.
     */
    MoreViewDialog moreViewDialog;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Dialog fragments created on first use and then reused by the toggle handlers.
     */
    private ShortcutRechargeDialogFragment rechargeDialogFragment;

    private NewGiftVideoDialogFragment mNewGiftDialogFragment;

    protected ReWardRankDialogFragment reWardRankDialogFragment;

    protected LiveNiuDanJiDialogFragment activityJiDialogFragment;
    protected VodeoLongClickDialogFragment vodeoLongClickDialogFragment;
    protected OpenTreasuerDialogFragment openTreasuerDialogFragment;

    /**
     * Toggles the long-press dialog for a video, passing the video and its position as arguments.
     */
    protected void videoLongclick(int current, VideoInfo videoInfo) {

        if (vodeoLongClickDialogFragment == null) {
            vodeoLongClickDialogFragment = new VodeoLongClickDialogFragment();
        }
        if (vodeoLongClickDialogFragment.isAdded()) {
            vodeoLongClickDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("video", videoInfo);
            bundle.putInt("position", current);
            vodeoLongClickDialogFragment.setArguments(bundle);

            vodeoLongClickDialogFragment.show(getActivity().getSupportFragmentManager(), "VodeoLongClickDialogFragment", true);
        }
    }

    /**
     * Shrinks the full-screen wrapper to scale 0 and alpha 0.5 over 300 ms. isStaggered_Mode is
     * already "Staggered_Mode" when this runs, so barChange_Mode at the end sets the wrapper GONE.
     */
    private void alphaHide() {
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 0f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 0f);
        PropertyValuesHolder pH = PropertyValuesHolder.ofFloat("alpha", 0.5f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(refreshLayout_full, pvhX, pvhY, pH);
        objectAnimator.setDuration(300);
        objectAnimator.start();
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                barChange_Mode();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * barChange_Mode runs first so the full-screen wrapper is VISIBLE and scrolled to
     * currentPosition before it grows back to scale 1 and alpha 1 over 300 ms. Playback of the
     * current item is posted 300 ms after the animation ends.
     */
    private void alphaShow() {
        barChange_Mode();
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1.0f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1.0f);
        PropertyValuesHolder pH = PropertyValuesHolder.ofFloat("alpha", 1.0f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(refreshLayout_full, pvhX, pvhY, pH);
        objectAnimator.setDuration(300);
        objectAnimator.start();
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                recyclerView_full.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startPlay(currentPosition);
                    }
                }, 300);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Applies the current mode to the bar icon and to view visibility, and notifies the adapter of
     * the list being shown. It is called when the mode animations run and on resume.
     */
    private void barChange_Mode() {
        if (isStaggered_Mode.equals("FullScreen_Mode")) {
            videoHomePageAdapter.notifyDataSetChanged();
            llBar.setBackgroundColor(getResources().getColor(R.color.transparent));
            ivSearch.setImageResource(R.mipmap.icon_search_2);
            refreshLayout_full.setVisibility(View.VISIBLE);
            refreshLayout_staggered.setVisibility(View.VISIBLE);
            // Keeps the pager on the same item the grid last recorded.
            recyclerView_full.scrollToPosition(currentPosition);
        } else {
            staggeredAdapter.notifyDataSetChanged();
            llBar.setBackgroundColor(getResources().getColor(R.color.transparent));
            ivSearch.setImageResource(R.mipmap.icon_search_1);
            refreshLayout_full.setVisibility(View.GONE);
            refreshLayout_staggered.setVisibility(View.VISIBLE);
            // The grid only scrolls when the stored position does not exceed the grid's item
            // count.
            if (staggeredAdapter.getItemCount() >= currentPosition)
                recyclerView_staggered.scrollToPosition(currentPosition);
        }
    }

    /**
     * 获取列表
     */
    private void getvideolist() {
        // Marks a request as in flight before it is sent; each branch of the callback clears the
        // flag.
        dataLoading = true;
        // The callback decides between replacing and appending by the offset this request was sent
        // with, even if offset changes before the response arrives.
        final int requestOffset = offset;
        Map<String, Object> params = new HashMap<>();
        params.put("offset", offset);
        params.put("api_v", "v2");
        // The returned Disposable is registered through addCompositeDisposable.
        AppApiService.getInstance().apphome(params, new NetObserver<BaseResponse<List<VideoInfo>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoInfo>> listBaseResponse) {
                // While the IsFirstLoad property is empty, each successful response posts
                // FirstGestureEvent.
                if (MyApplication.getInstance().getProperty("IsFirstLoad").equals("")) {
                    EventBus.getDefault().post(new FirstGestureEvent());
                }
                if (listBaseResponse.getData() != null && listBaseResponse.getData().size() > 0) {

                    empty_iv.setVisibility(View.GONE);

                    // A first page replaces the list and re-enables load-more on both layouts. A
                    // later page only finishes load-more. Both layouts are finished because either
                    // one may have started the request.
                    if (requestOffset == 0) {
                        videoInfoList.clear();
                        refreshLayout_full.finishRefresh();
                        refreshLayout_full.setNoMoreData(false);
                        refreshLayout_staggered.finishRefresh();
                        refreshLayout_staggered.setNoMoreData(false);

                    } else {
                        refreshLayout_full.finishLoadMore();
                        refreshLayout_staggered.finishLoadMore();
                    }
                    // New items are appended to the shared list and both adapters are notified,
                    // whichever mode is showing.
                    videoInfoList.addAll(listBaseResponse.getData());
                    staggeredAdapter.notifyDataSetChanged();
                    videoHomePageAdapter.notifyDataSetChanged();
                    // After a refresh in full-screen mode, item 0 plays after 300 ms, but only
                    // once IsFirstLoad is "1"; StartPlayVideoEvent sets that value.
                    if (isStaggered_Mode.equals("FullScreen_Mode") && requestOffset == 0)
                        recyclerView_full.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (MyApplication.getInstance().getProperty("IsFirstLoad").equals("1")) {
                                    currentPosition = 0;
                                    startPlay(0);//第一次进入直接播放
                                }
                            }
                        }, 300);


                    dataLoading = false;
                } else {

                    // An empty first page clears the list and shows the empty image. An empty
                    // later page marks no more data, which stays until the next non-empty refresh
                    // calls setNoMoreData(false).
                    if (requestOffset == 0) {

                        empty_iv.setVisibility(View.VISIBLE);

                        videoInfoList.clear();
                        refreshLayout_full.finishRefresh();
                        refreshLayout_staggered.finishRefresh();

                    } else {
                        refreshLayout_full.finishLoadMoreWithNoMoreData();
                        refreshLayout_staggered.finishLoadMoreWithNoMoreData();
                    }
                    staggeredAdapter.notifyDataSetChanged();
                    videoHomePageAdapter.notifyDataSetChanged();
                    dataLoading = false;
                }

            }

            // On failure the list is left unchanged; both spinners are stopped and dataLoading is
            // cleared so later prefetches can run.
            @Override
            public void onError(int code, String msg) {
                dataLoading = false;
                if (refreshLayout_full != null) {
                    refreshLayout_full.finishRefresh();
                    refreshLayout_full.finishLoadMore();
                }

                if (refreshLayout_staggered != null) {
                    refreshLayout_staggered.finishRefresh();
                    refreshLayout_staggered.finishLoadMore();
                }
            }
        });
    }

    /**
     * Starts the video at the given position, but only if its holder is attached. It also applies
     * that item's live pulse, reward-rank popup and chest animation.
     */
    private void startPlay(int currentPosition) {
        if (recyclerView_full.findViewHolderForAdapterPosition(currentPosition) != null) {
            VideoHomePageAdapter.ViewHolder viewHolder = (VideoHomePageAdapter.ViewHolder) recyclerView_full.findViewHolderForAdapterPosition(currentPosition);
            //设置播放位
            if (videoInfoList != null && videoInfoList.size() >= currentPosition && videoInfoList.get(currentPosition).getSeek() > 0)
                viewHolder.gsyVideoPlayer.setSeekOnStart(videoInfoList.get(currentPosition).getSeek());

            // Starts playback after any saved seek position recorded by onPause has been applied.
            viewHolder.gsyVideoPlayer.startPlayLogic();
            // A live author's icon pulses. Any other item stops the single shared pulse, so only
            // one icon pulses at a time.
            if (videoInfoList.get(currentPosition).getIs_live() == 1)
                startScaleBreathAnimation(viewHolder.author_icon);
            else {
                if (breathAnimatorSet != null && breathAnimatorSet.isStarted()) {
                    breathAnimatorSet.end();
                    breathAnimatorSet.cancel();
                }
            }

            // A null rank list shows nothing. A non-empty list pops up the rank strip. An empty
            // list pulses the gift button instead.
            if (videoInfoList.get(currentPosition).getReward_rank() != null) {
                if (videoInfoList.get(currentPosition).getReward_rank().size() > 0) {
                    viewHolder.ll_ranklist.clearAnimation();
                    viewHolder.ll_ranklist.setVisibility(View.VISIBLE);

                    // 设置放大、缩小锚点
                    viewHolder.ll_ranklist.setPivotX(viewHolder.ll_ranklist.getWidth());
                    // With the pivot at the bottom-right corner, the strip grows out of and
                    // shrinks back into that corner.
                    viewHolder.ll_ranklist.setPivotY(viewHolder.ll_ranklist.getHeight());
                    //放大动画
                    AnimatorSet animatorSetGrow = new AnimatorSet();
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(viewHolder.ll_ranklist, "scaleX", 0f, 1f);// 由小变大
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(viewHolder.ll_ranklist, "scaleY", 0f, 1f);// 由小变大
                    // Fades in only to 0.8 alpha, which is the start value the shrink animation
                    // fades from.
                    ObjectAnimator alpha = ObjectAnimator.ofFloat(viewHolder.ll_ranklist, "alpha", 0f, 0.8f);// 淡入
                    animatorSetGrow.setDuration(200);
                    animatorSetGrow.setInterpolator(new DecelerateInterpolator());
                    animatorSetGrow.play(scaleX).with(scaleY).with(alpha);
                    animatorSetGrow.start();

                    //缩小动画，5秒后开始
                    AnimatorSet animatorSetPull = new AnimatorSet();
                    ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(viewHolder.ll_ranklist, "scaleX", 1f, 0f);// 由大变小
                    ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(viewHolder.ll_ranklist, "scaleY", 1f, 0f);// 由大变小
                    ObjectAnimator alpha2 = ObjectAnimator.ofFloat(viewHolder.ll_ranklist, "alpha", 0.8f, 0f);// 淡出
                    animatorSetPull.setDuration(200);
                    animatorSetPull.setInterpolator(new DecelerateInterpolator());
                    animatorSetPull.play(scaleX2).with(scaleY2).with(alpha2);
                    // The shrink set waits 5000 ms, so the strip stays up about five seconds after
                    // its 200 ms growth, then shrinks over 200 ms and is set GONE when it ends.
                    animatorSetPull.setStartDelay(5 * 1000);
                    animatorSetPull.start();
                    animatorSetPull.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            viewHolder.ll_ranklist.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);

                            // The strip is made visible and clickable when the shrink set starts,
                            // so it can still be tapped until the shrink finishes.
                            viewHolder.ll_ranklist.setVisibility(View.VISIBLE);

                            viewHolder.ll_ranklist.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (reWardRankDialogFragment == null) {
                                        reWardRankDialogFragment = new ReWardRankDialogFragment();
                                    }
                                    if (reWardRankDialogFragment.isAdded()) {
                                        reWardRankDialogFragment.dismiss();
                                    } else {
                                        Bundle bundle = new Bundle();
                                        // currentPosition here is startPlay's parameter, which
                                        // shadows the field, so the dialog opens for the video
                                        // this call started.
                                        bundle.putString("video_id", videoInfoList.get(currentPosition).getId());
                                        reWardRankDialogFragment.setArguments(bundle);
                                        reWardRankDialogFragment.show(getActivity().getSupportFragmentManager(), "ReWardRankDialogFragment", true);

                                    }
                                }
                            });


                        }
                    });

                } else {
                    startScaleBreathAnimation2(viewHolder.ivGiftSend);
                }
            }

            // The chest animation is hidden first, so a recycled holder never keeps a chest from
            // an earlier item; it is shown again only for flag "1".
            viewHolder.animation_treasure.setVisibility(View.GONE);
            if (videoInfoList.get(currentPosition).getTreasure_chest() != null && videoInfoList.get(currentPosition).getTreasure_chest().equals("1")) {
                viewHolder.animation_treasure.setVisibility(View.VISIBLE);
                viewHolder.animation_treasure.setImageAssetsFolder("images");
                viewHolder.animation_treasure.setAnimation("treasurejs.json");
                viewHolder.animation_treasure.playAnimation();
            }
        }
    }


    /**
     * The single pulse animation for a live author's icon; each new start replaces it.
     */
    AnimatorSet breathAnimatorSet;

    /**
     * Pulses the view between scale 1 and 0.9, repeating forever, with 1000 ms per cycle and the
     * breathing interpolator. Any running set is ended and cancelled first, and a new set is built
     * on every call.
     */
    public void startScaleBreathAnimation(ImageView giftview) {
        if (breathAnimatorSet != null && breathAnimatorSet.isStarted()) {
            breathAnimatorSet.end();
            breathAnimatorSet.cancel();
        }
        if (breathAnimatorSet == null) {
            breathAnimatorSet = new AnimatorSet();
        } else {
            if (breathAnimatorSet.isStarted()) {
                breathAnimatorSet.end();
                breathAnimatorSet.cancel();
            }
            breathAnimatorSet = new AnimatorSet();
        }
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(giftview, "scaleX", 1f, 0.9f);
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(giftview, "scaleY", 1f, 0.9f);
        oa1.setRepeatCount(ValueAnimator.INFINITE);
        oa2.setRepeatCount(ValueAnimator.INFINITE);
        breathAnimatorSet.playTogether(oa1, oa2);
        breathAnimatorSet.setDuration((long) 1000);
        breathAnimatorSet.setInterpolator(new BraetheInterpolator());
        breathAnimatorSet.start();
    }

    /**
     * Separate pulse for the gift button, so it does not stop the author-icon pulse.
     */
    AnimatorSet breathAnimatorSet2;

    /**
     * Like startScaleBreathAnimation, but the later setRepeatCount(3) takes effect, so each
     * animator runs four cycles of 800 ms, about 3.2 s, then stops.
     */
    public void startScaleBreathAnimation2(ImageView giftview) {
        if (breathAnimatorSet2 != null && breathAnimatorSet2.isStarted()) {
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
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(giftview, "scaleX", 1f, 0.9f);
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(giftview, "scaleY", 1f, 0.9f);
        oa1.setRepeatCount(ValueAnimator.INFINITE);
        oa2.setRepeatCount(ValueAnimator.INFINITE);
        oa1.setRepeatCount(3);
        oa2.setRepeatCount(3);
        breathAnimatorSet2.playTogether(oa1, oa2);
        breathAnimatorSet2.setDuration((long) 800);
        breathAnimatorSet2.setInterpolator(new BraetheInterpolator());
        breathAnimatorSet2.start();
    }

    /**
     * Opens the long-press menu only in full-screen mode and only when the event's id matches the
     * current item's video_id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(VideoLongPressEvent videoLongPressEvent) {
        if (MyApplication.getInstance().getProperty("Homeview_VideoMode").equals("FullScreen_Mode")) {
            if (videoLongPressEvent.id.equals(videoInfoList.get(currentPosition).getVideo_id())) {
                videoLongclick(currentPosition, videoInfoList.get(currentPosition));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent messageEvent) {
        switch (messageEvent.flag) {
            case "rechargeGift":
            // Both gift flags close the gift dialog and open the recharge dialog, unless it is
            // already added, visible or being removed. The arguments mark the call as coming from
            // this screen.
            case "fromGift":
                if (mNewGiftDialogFragment != null)
                    mNewGiftDialogFragment.dismiss();
                if (rechargeDialogFragment == null) {
                    rechargeDialogFragment = new ShortcutRechargeDialogFragment();
                }
                if (!rechargeDialogFragment.isAdded() && !rechargeDialogFragment.isVisible() && !rechargeDialogFragment.isRemoving()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("isCallback", "0");
                    bundle.putString("from", "videoHome");
                    rechargeDialogFragment.setArguments(bundle);
                    rechargeDialogFragment.onAttach(getActivity());
                    rechargeDialogFragment.show(getFragmentManager(), "ShortcutRechargeDialogFragment");
                }
                break;
            case "videoIndex":            //打开礼物页面
                // Opening the gift dialog for the video in the message needs full-screen mode and
                // a logged-in user; without a user id the login screen opens instead.
                if (isStaggered_Mode.equals("FullScreen_Mode")) {
                    VideoInfo videoday_item = ((VideoInfo) messageEvent.object);

                    if (!TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {
                        if (mNewGiftDialogFragment == null) {
                            mNewGiftDialogFragment = new NewGiftVideoDialogFragment();
                        }
                        if (mNewGiftDialogFragment.isAdded()) {
                            mNewGiftDialogFragment.dismiss();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("send_to_uid", videoday_item.getUser_id());
                            bundle.putString("id", videoday_item.getId());
                            mNewGiftDialogFragment.setArguments(bundle);
                            mNewGiftDialogFragment.show(getFragmentManager(), "NewGiftVideoDialogFragment", true);
                        }
                    } else {
                        gotoActivity(LoginActivity.class);
                    }
                }
                break;
            case "chortcut_videoHome":
                // A shortcut-recharge choice is paid either as a custom price or as a preset
                // recharge id, through the same pay-mode mapping.
                ChortcutBean chortcutBean = (ChortcutBean) messageEvent.object;
                if (chortcutBean.isCustomAmount()) {
                    initCustomPay(chortcutBean.getPayMode(), chortcutBean.getCustomPrice());
                } else {
                    initPay(chortcutBean.getPayMode(), chortcutBean.getRecharge());
                }
                break;
            case "customNotification":
                // Shows the unread dot when the pushed unread total is positive and hides it
                // otherwise.
                if (((UmengCustomBean.BodyBean.CustomBean) messageEvent.object).getUnread_total() > 0) {
                    msgTips.setVisibility(View.VISIBLE);
                } else {
                    msgTips.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Maps the two pay-mode strings this class handles to the helper's channel argument 1 or 2;
     * any other mode starts no payment.
     */
    private void initPay(String payMode, String id) {
        PaymentHelper paymentHelper = new PaymentHelper(getActivity());
        switch (payMode) {
            case "alipay":
                paymentHelper.initPay(id, 1);
                break;
            case "wechat":
                paymentHelper.initPay(id, 2);
                break;
        }
    }

    /**
     * Same mapping as initPay, but it sends a free price instead of a preset recharge id.
     */
    private void initCustomPay(String payMode, String price) {
        PaymentHelper paymentHelper = new PaymentHelper(getActivity());
        switch (payMode) {
            case "alipay":
                paymentHelper.initCustomPay(price, 1);
                break;
            case "wechat":
                paymentHelper.initCustomPay(price, 2);
                break;
        }
    }

    /**
     * Copies the new follow status to every video by that user. If the current full-screen item is
     * by that user, its follow icon is updated in place and the pager adapter is notified.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UserAttentionAction userAttentionAction) {
        for (int i = 0; i < videoInfoList.size(); i++) {
            if (videoInfoList.get(i).getUser_id().equals(userAttentionAction.user_id)) {
                videoInfoList.get(i).setIs_follow(userAttentionAction.attention_status);
            }
        }
        if (isStaggered_Mode.equals("FullScreen_Mode") && videoInfoList.get(currentPosition).getUser_id().equals(userAttentionAction.user_id)) {

            RecyclerView.ViewHolder viewHolder = recyclerView_full.findViewHolderForAdapterPosition(currentPosition);
            if (userAttentionAction.attention_status == 1) {
                ((ImageView) viewHolder.itemView.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.xiaoshipin_icon_quxiaoguanzhu);
                ((ImageView) viewHolder.itemView.findViewById(R.id.iv_attention)).setVisibility(View.INVISIBLE);
            } else {
                ((ImageView) viewHolder.itemView.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.xiaoshipin_icon_guanzhu);
                ((ImageView) viewHolder.itemView.findViewById(R.id.iv_attention)).setVisibility(View.VISIBLE);
            }
            videoHomePageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Resets to the first item, sets IsFirstLoad to "1" so later refreshes autoplay, and plays
     * item 0. This handler uses the default posting thread mode, so posts must come from the main
     * thread because startPlay touches views.
     */
    @Subscribe
    public void onEvent(StartPlayVideoEvent event) {
        if (event != null) {
            currentPosition = 0;
            MyApplication.getInstance().setProperty("IsFirstLoad", "1");
            startPlay(currentPosition);
        }
    }

    /**
     * Stores a new comment count. In full-screen mode the visible counter changes only if the
     * current item matches. Every list item with that id then gets the new count, so holders
     * rebound later show it.
     */
    @Subscribe
    public void onEvent(EventCommentCount eventCommentCount) {
        if (eventCommentCount != null) {//同步评论数
            if (isStaggered_Mode.equals("FullScreen_Mode")) {
                RecyclerView.ViewHolder viewHolder = recyclerView_full.findViewHolderForAdapterPosition(currentPosition);
                if (eventCommentCount.video_i.equals(videoInfoList.get(currentPosition).getId())) {
                    ((TextView) viewHolder.itemView.findViewById(R.id.tv_commentNum)).setText(eventCommentCount.count);
                }
            }
            for (int i = 0; i < videoInfoList.size(); i++) {
                if (videoInfoList.get(i).getId().equals(eventCommentCount.video_i)) {
                    videoInfoList.get(i).setComment_sum(eventCommentCount.count);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(VideoInfoChange videoInfoChange) {
        // "videocommend" is a like request for the item at pos. It needs pos >= 0, a non-empty
        // user_id property and an item not yet liked, so it never unlikes.
        if (videoInfoChange.flag.equals("videocommend")) {
            //点赞
            if (videoInfoChange.pos >= 0 && !MyApplication.getInstance().getProperty("user_id").equals("")) {
                if (videoInfoList.get(videoInfoChange.pos).getIs_zan() == 0) {
                    // support is called before the flip, so the request carries status 0 and
                    // support's rollback values are the pre-like state.
                    support(videoInfoList.get(videoInfoChange.pos));

                    RecyclerView.ViewHolder viewHolder = recyclerView_full.findViewHolderForAdapterPosition(videoInfoChange.pos);
                    ((LikeAnimationView) viewHolder.itemView.findViewById(R.id.iv_commend)).setSelected(true);
                    ((LikeAnimationView) viewHolder.itemView.findViewById(R.id.iv_commend)).setDig(true);
                    videoInfoList.get(videoInfoChange.pos).setIs_zan(1);
                    // Accepts an optional sign followed by digits only; e.g. "41" becomes "42",
                    // while a count with letters or a decimal point is shown unchanged.
                    Pattern pattern = Pattern.compile("^[-\\+]?[\\d]+$");
                    if (pattern.matcher(videoInfoList.get(videoInfoChange.pos).getZan_sum()).matches()) {
                        videoInfoList.get(videoInfoChange.pos).setZan_sum("" + (Integer.parseInt(videoInfoList.get(videoInfoChange.pos).getZan_sum()) + 1));
                    }
                    ((TextView) viewHolder.itemView.findViewById(R.id.tv_commend)).setText(videoInfoList.get(videoInfoChange.pos).getZan_sum());
                }
            }
        } else {
            // Every other flag refreshes the full-screen item at pos from the event's VideoInfo:
            // its like selection, like count and both follow icons.
            if (isStaggered_Mode.equals("FullScreen_Mode")) {
                RecyclerView.ViewHolder viewHolder = recyclerView_full.findViewHolderForAdapterPosition(videoInfoChange.pos);
                if (videoInfoChange.videoInfo.getIs_zan() == 1) {
                    ((LikeAnimationView) viewHolder.itemView.findViewById(R.id.iv_commend)).setSelected(true);
                } else {
                    ((LikeAnimationView) viewHolder.itemView.findViewById(R.id.iv_commend)).setSelected(false);
                }
                ((TextView) viewHolder.itemView.findViewById(R.id.tv_commend)).setText(videoInfoChange.videoInfo.getZan_sum());

                if (videoInfoChange.videoInfo.getIs_follow() == 1) {
                    ((ImageView) viewHolder.itemView.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.xiaoshipin_icon_quxiaoguanzhu);
                    ((ImageView) viewHolder.itemView.findViewById(R.id.iv_attention)).setVisibility(View.INVISIBLE);
                    ((ImageView) viewHolder.itemView.findViewById(R.id.iv_myattention)).setVisibility(View.VISIBLE);
                } else {
                    ((ImageView) viewHolder.itemView.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.xiaoshipin_icon_guanzhu);
                    ((ImageView) viewHolder.itemView.findViewById(R.id.iv_attention)).setVisibility(View.VISIBLE);
                    ((ImageView) viewHolder.itemView.findViewById(R.id.iv_myattention)).setVisibility(View.INVISIBLE);
                }
            }

        }
        // Every flag then reaches modify, which copies the matching fields from the event's
        // VideoInfo into the list.
        modify(videoInfoChange.flag, videoInfoChange.videoInfo);
    }

    /**
     * Copies one group of fields from videoInfo into list items according to flag; unknown flags
     * change nothing. Follow status goes to every item by the same user_id. Each other flag
     * updates only the first item matching by id or video_id. The treasure flag also refreshes the
     * grid.
     */
    private void modify(String flag, VideoInfo videoInfo) {
        if (flag.equals("follow") || flag.equals("follow")) {//关注
            for (int i = 0; i < videoInfoList.size(); i++) {
                if (videoInfoList.get(i).getUser_id().equals(videoInfo.getUser_id())) {
                    videoInfoList.get(i).setIs_follow(videoInfo.getIs_follow());
                }
            }
        } else if (flag.equals("commend") || flag.equals("videocommend")) { //赞
            for (int i = 0; i < videoInfoList.size(); i++) {
                if (videoInfoList.get(i).getId().equals(videoInfo.getId())) {
                    videoInfoList.get(i).setZan_sum(videoInfo.getZan_sum());
                    videoInfoList.get(i).setIs_zan(videoInfo.getIs_zan());
                    break;
                }
            }
        } else if (flag.equals("look")) {//浏览数
            for (int i = 0; i < videoInfoList.size(); i++) {
                if (videoInfoList.get(i).getId().equals(videoInfo.getId())) {
                    videoInfoList.get(i).setPlay_sum(videoInfo.getPlay_sum());
                    break;
                }
            }
        } else if (flag.equals("share")) {//分享
            for (int i = 0; i < videoInfoList.size(); i++) {
                if (videoInfoList.get(i).getVideo_id().equals(videoInfo.getVideo_id())) {
                    videoInfoList.get(i).setShare_sum(videoInfo.getShare_sum());
                    break;
                }

            }
        } else if (flag.equals("collect")) {//收藏
            for (int i = 0; i < videoInfoList.size(); i++) {
                if (videoInfoList.get(i).getVideo_id().equals(videoInfo.getVideo_id())) {
                    videoInfoList.get(i).setIs_collect(videoInfo.getIs_collect());
                    videoInfoList.get(i).setCollection_sum(videoInfo.getCollection_sum());
                    break;
                }
            }
        } else if (flag.equals("treasure")) {//宝箱
            for (int i = 0; i < videoInfoList.size(); i++) {
                if (videoInfoList.get(i).getVideo_id().equals(videoInfo.getVideo_id())) {
                    videoInfoList.get(i).setTreasure_chest(videoInfo.getTreasure_chest());
                    staggeredAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }

    }

    /**
     * Sends a like request with the item's current is_zan as status; on failure the captured
     * values are restored and both adapters redraw. Success changes nothing, because the caller
     * has already updated the screen. E.g. 0 and "41" are captured, the caller shows 1 and "42",
     * and an error puts back 0 and "41".
     */
    private void support(VideoInfo videoInfo) {
        final int oldZan = videoInfo.getIs_zan();
        final String oldZanSum = videoInfo.getZan_sum();
        Map<String, Object> params = new HashMap<>();
        params.put("id", videoInfo.getId());
        params.put("status", videoInfo.getIs_zan());
        AppApiService.getInstance().support(params, new NetObserver<BaseResponse<GoodLikeResponse>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<GoodLikeResponse> goodLikeResponse) {

            }

            @Override
            public void onError(int code, String msg) {
                videoInfo.setIs_zan(oldZan);
                videoInfo.setZan_sum(oldZanSum);
                videoHomePageAdapter.notifyDataSetChanged();
                staggeredAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Set when the view is destroyed and cleared in onResume, which uses it to tell a rebuilt view
     * from a plain resume.
     */
    private String passDestroyView = "";

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i("fragmentstate==", "onDestroyView");
        passDestroyView = "passDestroyView";
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("fragmentstate==", "onStart");
    }

    /**
     * After a rebuilt view in full-screen mode, the current item replays after 300 ms. On a plain
     * resume the current player restarts only if its state is 0, and the mode's view setup is
     * reapplied.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (passDestroyView.equals("passDestroyView")) {
            passDestroyView = "";
            if (MyApplication.getInstance().getProperty("Homeview_VideoMode").equals("FullScreen_Mode")) {
                recyclerView_full.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startPlay(currentPosition);
                    }
                }, 300);
            }
        } else {
            Log.i("isStaggered_Mode===", isStaggered_Mode);
            if (isStaggered_Mode.equals("FullScreen_Mode") && recyclerView_full.findViewHolderForAdapterPosition(currentPosition) != null) {
                VideoHomePageAdapter.ViewHolder viewHolder = (VideoHomePageAdapter.ViewHolder) recyclerView_full.findViewHolderForAdapterPosition(currentPosition);
                Log.i("getCurrentState===", "" + viewHolder.gsyVideoPlayer.getCurrentPlayer().getCurrentState());
                //播放器处于初始状态时重新开始播放
                if (viewHolder.gsyVideoPlayer.getCurrentPlayer().getCurrentState() == 0) {
                    recyclerView_full.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startPlay(currentPosition);
                        }
                    }, 300);
                }
            }
            barChange_Mode();
        }

    }

    /**
     * 暂停
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.i("fragmentstate==", "onPause");
        if (isStaggered_Mode.equals("FullScreen_Mode")) {
            if (recyclerView_full.findViewHolderForAdapterPosition(currentPosition) != null) {
                VideoHomePageAdapter.ViewHolder viewHolder = (VideoHomePageAdapter.ViewHolder) recyclerView_full.findViewHolderForAdapterPosition(currentPosition);
            }
            // Saves the playback position into the current item's seek, which startPlay applies
            // the next time that item plays.
            if (videoInfoList != null && videoInfoList.size() > currentPosition)
                videoInfoList.get(currentPosition).setSeek(GSYVideoManager.instance().getCurrentPosition());
            GSYVideoManager.onPause();


        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("fragmentstate==", "onDestroy");
        //释放所有
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Toggles the activity dialog, passing the jump url and the height value from its query
     * string.
     */
    public void openNiuDanjiFragment(String murl, String view_height) {
        if (activityJiDialogFragment == null) {
            activityJiDialogFragment = new LiveNiuDanJiDialogFragment();
        }
        if (activityJiDialogFragment.isAdded()) {
            activityJiDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("niudanjiurl", murl);
            bundle.putString("view_height", view_height);
            activityJiDialogFragment.setArguments(bundle);
            activityJiDialogFragment.show(getActivity().getSupportFragmentManager(), "LiveNiuDanJiDialogFragment", true);
        }
    }

    /**
     * Sends the number of taps counted during the chest window as digg_num. Gifts in the reply
     * refill treasuerGifts and open the gift dialog; an empty reply or an error hides the overlay
     * and shows a failure toast.
     */
    private void gettreasuer(VideoInfo videoInfo, int treasureClickCount) {
        Map<String, Object> params = new HashMap<>();
        params.put("digg_num", treasureClickCount);
        params.put("video_id", videoInfo.getId());
        AppApiService.getInstance().openReward(params, new NetObserver<BaseResponse<List<TreasuerGift>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<TreasuerGift>> listBaseResponse) {
                if (listBaseResponse.getData() != null && listBaseResponse.getData().size() > 0) {
                    // removeAll on itself empties the list but keeps the same object, which
                    // openTreasuerFragment casts to an ArrayList.
                    treasuerGifts.removeAll(treasuerGifts);
                    treasuerGifts.addAll(listBaseResponse.getData());
                    openTreasuerFragment();
                    animation_treasureopen.setVisibility(View.GONE);
                } else {
                    animation_treasureopen.removeAllAnimatorListeners();
                    animation_treasureopen.setVisibility(View.GONE);
                    MyToast.INSTANCE.show(getActivity(), StringUtils.getString(R.string.chest_fail));
                }
            }

            @Override
            public void onError(int code, String msg) {
                animation_treasureopen.removeAllAnimatorListeners();
                animation_treasureopen.setVisibility(View.GONE);
                MyToast.INSTANCE.show(getActivity(), StringUtils.getString(R.string.chest_fail));
            }
        });
    }

    int treasureClickCount = 0;

    /**
     * Asks the server whether the chest can be opened. Any success response hides the chest on the
     * current holder and sets the current item's flag to "0". Only code 0 starts the tap window;
     * another code shows the server message. Errors are ignored.
     */
    private void preOpenReward(VideoInfo videoInfo) {

        Map<String, Object> params = new HashMap<>();
        params.put("video_id", videoInfo.getId());
        AppApiService.getInstance().preOpenReward(params, new NetObserver<BaseResponse>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // The holder and item at currentPosition are updated here, not the passed
                // videoInfo; the holder is assumed to be attached.
                VideoHomePageAdapter.ViewHolder viewHolder = (VideoHomePageAdapter.ViewHolder) recyclerView_full.findViewHolderForAdapterPosition(currentPosition);

                viewHolder.animation_treasure.setVisibility(View.GONE);
                videoInfoList.get(currentPosition).setTreasure_chest("0");

                if (baseResponse.getCode() == 0) {
                    animation_treasureopen.setVisibility(View.VISIBLE);
                    animation_treasureopen.playAnimation();
                    animation_treasureopen.setClickable(true);
                    // The tap count starts from zero for each chest, then counts touches on the
                    // overlay for 3000 ms; e.g. seven taps send digg_num 7. The count is read when
                    // the runnable fires.
                    treasureClickCount = 0;
                    animation_treasureopen.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            gettreasuer(videoInfo, treasureClickCount);

                        }
                    }, 3000);
                    animation_treasureopen.addAnimatorListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            Log.i("onAnimationEnd", "onAnimationStart");
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            Log.i("onAnimationEnd", "onAnimationEnd");
                            // The overlay hides itself when the animation finishes; gettreasuer
                            // and openTreasuerFragment remove this listener.
                            animation_treasureopen.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });

                } else {
                    MyToast.INSTANCE.show(getActivity(), baseResponse.getMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }


    /**
     * Removes the overlay's listeners, then toggles the gift dialog with the current gift list as
     * Parcelable arguments.
     */
    public void openTreasuerFragment() {
        animation_treasureopen.removeAllAnimatorListeners();
        if (openTreasuerDialogFragment == null) {
            openTreasuerDialogFragment = new OpenTreasuerDialogFragment();
        }
        if (openTreasuerDialogFragment.isAdded()) {
            openTreasuerDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("treasuerlist", (ArrayList<? extends Parcelable>) treasuerGifts);
            openTreasuerDialogFragment.setArguments(bundle);
            openTreasuerDialogFragment.show(getActivity().getSupportFragmentManager(), "LiveNiuDanJiDialogFragment", true);
        }
    }

    /**
     * Toggles the comment dialog for a video, passing its id and current comment count; new counts
     * come back through EventCommentCount.
     */
    public void commentDialogFragment(VideoInfo videoInfo) {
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
            commentDialogFragment.show(getActivity().getSupportFragmentManager(), "CommentDialogFragment", true);
        }
    }
}
