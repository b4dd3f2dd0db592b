/*
 * Shows the home video feed in two views over one shared list, videoInfoList: a full-screen
 * RecyclerView that snaps one page at a time and plays the snapped item, and a two-column
 * staggered grid that opens a scrolling player on tap. A pinch gesture switches between the views
 * by rewriting the "Homeview_VideoMode" application property and animating the full-screen layout.
 * getvideolist pages the feed by offset, replacing the list on refresh and appending on load-more,
 * then notifies both adapters. EventBus subscribers keep the list and the visible page in step
 * with likes, follows, comments, gifts and payments, while watchVideoRecord batches per-video
 * watch times through a local table.
 */
package com.valnovo.live.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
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

import androidx.annotation.NonNull;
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
import com.valnovo.db.VideoWatchDao;
import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.ZBaseFragment;
import com.valnovo.live.entity.VideoWatch;
import com.valnovo.live.entity.response.ChortcutBean;
import com.valnovo.live.entity.response.GoodLikeResponse;
import com.valnovo.live.entity.response.RewardRankResponse;
import com.valnovo.live.entity.response.TreasuerGift;
import com.valnovo.live.entity.response.VideoInfo;
import com.valnovo.live.event.EventCommentCount;
import com.valnovo.live.event.MassageEvent;
import com.valnovo.live.event.SendGiftEvent;
import com.valnovo.live.event.StartPlayVideoEvent;
import com.valnovo.live.event.UserAttentionAction;
import com.valnovo.live.event.VideoInfoChange;
import com.valnovo.live.event.VideoLongPressEvent;
import com.valnovo.live.event.VideoPlayNumEvent;
import com.valnovo.live.ui.activity.MainActivity;
import com.valnovo.live.ui.activity.MainGoodsDetailActivity;
import com.valnovo.live.ui.activity.MusicDetailActivity;
import com.valnovo.live.ui.activity.ReWardRankDialogFragment;
import com.valnovo.live.ui.activity.SameLocVideosActivity;
import com.valnovo.live.ui.activity.SearchActivity;
import com.valnovo.live.ui.activity.VideoListScrollActivity;
import com.valnovo.live.ui.adapter.HomeVideoPageAdapter;
import com.valnovo.live.ui.adapter.StaggeredAdapter;
import com.valnovo.live.ui.fragment.dialog.HomeCommentDialogFragment;
import com.valnovo.live.ui.fragment.dialog.LiveNiuDanJiDialogFragment;
import com.valnovo.live.ui.fragment.dialog.NewGiftVideoDialogFragment;
import com.valnovo.live.ui.fragment.dialog.OpenTreasuerDialogFragment;
import com.valnovo.live.ui.fragment.dialog.ShortcutRechargeDialogFragment;
import com.valnovo.live.ui.fragment.dialog.VodeoLongClickDialogFragment;
import com.valnovo.live.ui.live.activity.LiveProductDetailActivity;
import com.valnovo.live.ui.login.activity.LoginActivity;
import com.valnovo.live.utils.BraetheInterpolator;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.PaymentHelper;
import com.valnovo.live.utils.ScreenUtils;
import com.valnovo.live.utils.VideoWatchUpdate;
import com.valnovo.live.utils.VideoWatchUtil;
import com.valnovo.live.view.LikeAnimationView;
import com.valnovo.live.view.MoreViewDialog;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.widget.treasure.Love;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.LogUtils;
import com.star.baselibrary.util.ToastUtils;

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

public class HomeVideoFragment extends ZBaseFragment implements IEventBus, GravitySnapHelper.SnapListener {

    private static final String TAG = "HomeVideoFragment";
    @BindView(R.id.empty_iv)
    ImageView empty_iv;
    /**
     * Adapter index of the item treated as current. In full-screen mode it is the playing page and
     * is set by onSnap. In grid mode the grid scroll listener sets it to the first visible cell,
     * so switching back to full-screen resumes there. Every refresh response resets it to 0.
     * Handlers such as sendGift, preOpenReward and the long-press handler index videoInfoList with
     * it directly, so it must stay below the list size.
     */
    private int currentPosition = 0;
    @BindView(R.id.recyclerView_full)
    RecyclerView recyclerView_full;
    @BindView(2131364834)
    SmartRefreshLayout refreshLayout_full;
    @BindView(R.id.ll_bar)
    LinearLayout llBar;
    @BindView(R.id.rl_videohomebar)
    RelativeLayout rlVideohomebar;
    @BindView(R.id.view_placeholder)
    View view_placeholder;
    @BindView(2131363719)
    ImageView ivSearch;
    /**
     * The same list object is handed to HomeVideoPageAdapter and StaggeredAdapter in initView. It
     * is therefore only changed in place (clear, addAll, element setters), never reassigned, and
     * structural changes are followed by notify calls on the adapters.
     */
    private List<VideoInfo> videoInfoList;
    /**
     * Sub-adapter list for the DelegateAdapter of the grid. initView adds only the staggered
     * adapter.
     */
    final List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    private VirtualLayoutManager layoutManager;
    /**
     * Local copy of the "Homeview_VideoMode" application property, holding either "Staggered_Mode"
     * or "FullScreen_Mode". initView and the pinch handler reload it from the property, and most
     * mode checks in this class compare against this copy rather than reading the property again.
     */
    public String isStaggered_Mode = "Staggered_Mode";
    /**
     * 0 means refresh (replace the list); any other value is the list size for load-more. The
     * response callbacks use the value this field held when the request was sent.
     */
    private int offset = 0;
    @BindView(R.id.main_view_staggered)
    public RecyclerView recyclerView_staggered;
    /**
     * Vertical manager for the full-screen list. The pager snap helper works on top of it, so each
     * scroll settles on one whole page.
     */
    LinearLayoutManager linearLayoutManager;
    StaggeredAdapter staggeredAdapter;
    @BindView(R.id.swipe_container_staggered)
    SmartRefreshLayout refreshLayout_staggered;
    /**
     * Set in onAttach. Dialogs are shown through its support fragment manager, and animations and
     * toasts use it as their context.
     */
    private MainActivity mActivity;
    /**
     * Chooses the youthModelList endpoint over apphome in getvideolist and is passed on to the
     * page adapter by setYouthModel.
     */
    private boolean isYouthModel = false;
    @BindView(R.id.animation_treasureopen)
    LottieAnimationView animation_treasureopen;
    @BindView(R.id.layout_background)
    RelativeLayout layoutBackGround;
    @BindView(R.id.treasure_love)
    Love treasure_love;
    HomeVideoPageAdapter mHomeVideoPageAdapter;
    private int page = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (MainActivity) context;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        isYouthModel = bundle.getBoolean("isYouthModel", false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_videohome;
    }

    /**
     * True only when the "body" config value read in initView is empty. It is passed to
     * refreshAdapter after every successful non-empty load and is never changed after initView.
     */
    private boolean mInitIsPlay;
    /**
     * Holds the "body" config value read in initView. onSnap clears it on the first page change,
     * but that does not change mInitIsPlay, which was already derived from it.
     */
    private String mUmeng;
    /**
     * Table of pending watch records. watchVideoRecord writes one row per video and empties the
     * table once five or more rows have been collected.
     */
    private VideoWatchDao mVideoWatchDao;

    @Override
    protected void initView() {
        // setUserVisibleHint ignores visibility changes until this flag is set, because the bound
        // views and adapters only exist from here on.
        init = true;
        mVideoWatchDao = VideoWatchUpdate.getInstance().getVideoWatchDao();
        // Rows left in the table from an earlier run are handed to VideoWatchUtil.watch and then
        // deleted, so the same rows are not passed on a second time when watchVideoRecord later
        // flushes its own batch.
        List<VideoWatch> videoWatches = mVideoWatchDao.queryBuilder().list();
        if (videoWatches != null && videoWatches.size() > 0) {
            VideoWatchUtil.getInstance().watch(videoWatches);
            mVideoWatchDao.deleteAll();
        }
        mUmeng = AppConfig.getAppConfig().getProperty(getContext(), "body");
        mInitIsPlay = TextUtils.isEmpty(mUmeng);
        // Overwrites the field default with the stored mode. The mode checks below call equals on
        // this value, so the property is expected to hold one of the two mode strings.
        isStaggered_Mode = MyApplication.getInstance().getProperty("Homeview_VideoMode");

        // Moves the title bar down by the status-bar height. The placeholder view is given the
        // same LayoutParams object, so it takes the same margin and keeps the content below it at
        // the same depth.
        LinearLayout.LayoutParams titlebar = (LinearLayout.LayoutParams) rlVideohomebar.getLayoutParams();
        titlebar.topMargin = titlebar.topMargin + ImmersionBar.getStatusBarHeight(mActivity);
        rlVideohomebar.setLayoutParams(titlebar);
        view_placeholder.setLayoutParams(titlebar);

        ScreenUtils.getScreenInch(getActivity());

        RelativeLayout.LayoutParams params_full = (RelativeLayout.LayoutParams) refreshLayout_full.getLayoutParams();
        refreshLayout_full.setLayoutParams(params_full);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_full.setLayoutManager(linearLayoutManager);
        videoInfoList = new ArrayList<>();
        // Nested scrolling is switched off so the list does not pass its drags to a
        // nested-scrolling parent. Each page change is then left to the snap helper and the
        // refresh layout.
        recyclerView_full.setNestedScrollingEnabled(false);
        mHomeVideoPageAdapter = new HomeVideoPageAdapter(getActivity(), videoInfoList, 3);
        recyclerView_full.setAdapter(mHomeVideoPageAdapter);
        mHomeVideoPageAdapter.setBottomViewHigh(true);
        // Must run after the adapter is created, because setYouthModel returns early while
        // mHomeVideoPageAdapter is null. It also resets offset and isFragmentPlay and sends the
        // first feed request.
        setYouthModel(isYouthModel);


        // Bottom gravity with the last item snappable and this fragment as listener, so every
        // settled page reaches onSnap, including the final item of the list.
        GravityPagerSnapHelper gravityPagerSnapHelper = new GravityPagerSnapHelper(Gravity.BOTTOM, true, this);
        gravityPagerSnapHelper.attachToRecyclerView(recyclerView_full);

        layoutManager = new VirtualLayoutManager(mActivity);
        // Keeps views laid out up to 300 pixels beyond the visible area before they are recycled,
        // which helps fast grid scrolling.
        layoutManager.setRecycleOffset(300);
        recyclerView_staggered.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Allows up to ten spare holders of view type 0 in the shared pool, so grid cells are
        // reused rather than inflated again while scrolling.
        viewPool.setMaxRecycledViews(0, 10);
        recyclerView_staggered.setRecycledViewPool(viewPool);

        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView_staggered.setAdapter(delegateAdapter);
        // Two columns with a gap of 10 between items, plus a margin of 5 on each side of the whole
        // grid.
        StaggeredGridLayoutHelper staggeredGridLayoutHelper = new StaggeredGridLayoutHelper(2, 10);
        staggeredGridLayoutHelper.setMargin(5, 5, 5, 5);
        // Shares videoInfoList with the page adapter, so a load made in either mode fills both
        // views at once.
        staggeredAdapter = new StaggeredAdapter(getActivity(), staggeredGridLayoutHelper, videoInfoList);
        adapters.add(staggeredAdapter);
        delegateAdapter.setAdapters(adapters);

        // Announces the current mode to other EventBus subscribers. This fragment's own
        // MessageEvent handler has no case for this flag, so it ignores the post.
        EventBus.getDefault().post(new MessageEvent("Homeview_VideoMode"));

        // Loads the treasure-open Lottie animation early, with its images taken from the "images"
        // asset folder. preOpenReward only plays it and does not reload it.
        animation_treasureopen.setImageAssetsFolder("images");
        animation_treasureopen.setAnimation("treasureopen.json");

    }

    /**
     * Acts only in full-screen mode. When a video is playing and the caller asks for a fragment
     * refresh, it jumps to the top and starts pull-to-refresh, whose onRefresh sets offset to 0
     * and reloads. Otherwise it restarts playback of currentPosition, but only when that index
     * lies inside the list; startPlay does nothing if the page has no bound holder.
     */
    public void refresh(boolean isFragRefresh) {
        if (refreshLayout_full != null && isStaggered_Mode.equals("FullScreen_Mode")) {
            if (GSYVideoManager.instance().isPlaying() && isFragRefresh) {
                recyclerView_full.scrollToPosition(0);
                refreshLayout_full.autoRefresh();
            } else {
                if (videoInfoList != null && videoInfoList.size() > 0 && videoInfoList.size() > currentPosition && currentPosition >= 0) {
                    startPlay(currentPosition);
                }

            }
        }
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        // Used only by the touch listener of the treasure overlay. Every press counts one tap and
        // adds a heart at the raw screen point. onDown returns true so the detector keeps
        // receiving the rest of the gesture. The count is sent as digg_num three seconds after the
        // chest opens.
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

        // Fed from the touch listeners of both lists. Pinching out switches the grid to
        // full-screen and pinching in does the reverse. Each branch first checks the stored mode,
        // so the many onScale calls of a single gesture switch the mode at most once.
        detector = new ScaleGestureDetector(getActivity(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {

            private float curScale;

            @Override
            public boolean onScale(ScaleGestureDetector detector) {

                // Factors above 5 or below 0.1 are only logged and ignored. Inside that range any
                // factor above 1 counts as a spread, for example 1.03 opens full-screen from the
                // grid, while anything else, for example 0.97 or exactly 1.0, counts as a pinch
                // and returns full-screen to the grid.
                curScale = detector.getScaleFactor();
                if (curScale > 5 || curScale < 0.1) {
                    LogUtils.wTag("curScale", curScale + "");
                } else {
                    if (curScale > 1.0f) {
                        //放大
                        if (MyApplication.getInstance().getProperty("Homeview_VideoMode").equals("Staggered_Mode")) {
                            // Pauses the player before the switch. The property and the local copy
                            // are then updated together before the animation starts, so later mode
                            // checks already see the new mode.
                            GSYVideoManager.onPause();
                            MyApplication.getInstance().setProperty("Homeview_VideoMode", "FullScreen_Mode");
                            isStaggered_Mode = MyApplication.getInstance().getProperty("Homeview_VideoMode");
                            alphaShow();
                            EventBus.getDefault().post(new MessageEvent("Homeview_VideoMode", "show"));
                        }
                    } else {
                        //缩小
                        if (MyApplication.getInstance().getProperty("Homeview_VideoMode").equals("FullScreen_Mode")) {
                            GSYVideoManager.onPause();
                            MyApplication.getInstance().setProperty("Homeview_VideoMode", "Staggered_Mode");
                            isStaggered_Mode = MyApplication.getInstance().getProperty("Homeview_VideoMode");
                            alphaHide();
                            EventBus.getDefault().post(new MessageEvent("Homeview_VideoMode", "hide"));
                        }
                    }

                }

                // The simple listener returns false here. The detector therefore keeps
                // accumulating, and getScaleFactor stays measured from the start of the gesture
                // rather than from the previous event.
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

        // Opens search with a shared-element transition. The search icon is the shared view under
        // the transition name "search".
        ivSearch.setOnClickListener(view -> {
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, ivSearch, "search");
            ActivityCompat.startActivity(mActivity, new Intent(mthis, SearchActivity.class), optionsCompat.toBundle());
        });

        // putParcelableArrayListExtra needs an ArrayList, so the shared list is copied into a new
        // one. The tapped index goes in "pos", together with the fixed extras "from" = 12 and
        // "isWorks" = "N".
        staggeredAdapter.setOnClickListener(pos -> {
            Intent intent = new Intent(getActivity(), VideoListScrollActivity.class);
            ArrayList videoInfos = new ArrayList<VideoInfo>();
            videoInfos.addAll(videoInfoList);
            intent.putParcelableArrayListExtra("videoinfolist", videoInfos);
            intent.putExtra("pos", pos);
            intent.putExtra("from", 12);
            intent.putExtra("isWorks", "N");
            startActivity(intent);
        });

        mHomeVideoPageAdapter.setOnChildViewClick(new HomeVideoPageAdapter.OnChildViewClick() {
            @Override
            public void refreshLooker(View itemView, int pos, VideoInfo videoInfo) {

            }

            @Override
            public void refreshFollow(View itemView, int pos, VideoInfo videoInfo) {
                // Sets the follow icon or plays the follow animation from the item's is_follow
                // flag. modify("follow") and displayYourFollow then copy that flag to every other
                // item by the same author, and the visible page's icon is redrawn when it belongs
                // to that author.
                if (videoInfo.getIs_follow() == 1) {
                    ((ImageView) itemView.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.add_icon_press_act);
                    itemView.findViewById(R.id.iv_attention).setVisibility(View.INVISIBLE);
                    ((LottieAnimationView) itemView.findViewById(R.id.animation_view)).setVisibility(View.VISIBLE);
                    ((LottieAnimationView) itemView.findViewById(R.id.animation_view)).setAnimation("json_follow.json");
                    ((LottieAnimationView) itemView.findViewById(R.id.animation_view)).playAnimation();
                } else {
                    ((LottieAnimationView) itemView.findViewById(R.id.animation_view)).setVisibility(View.GONE);
                    ((ImageView) itemView.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.add_icon_press);
                }
                modify("follow", videoInfo);
                displayYourFollow(videoInfo.getUser_id(), videoInfo.getIs_follow());
            }

            @Override
            public void refreshCommend(View itemView, int pos, VideoInfo videoInfo) {
                // Sets the like view and count from the item. modify("commend") then copies
                // zan_sum and is_zan to the first list entry with the same id, so the grid and
                // later binds show the same values.
                if (videoInfo.getIs_zan() == 1) {
                    ((LikeAnimationView) itemView.findViewById(R.id.iv_commend)).setDig(true);
                } else {
                    ((LikeAnimationView) itemView.findViewById(R.id.iv_commend)).setDig(false);
                }

                ((TextView) itemView.findViewById(R.id.tv_commend)).setText(videoInfo.getZan_sum());
                modify("commend", videoInfo);
            }

            @Override
            public void refreshShare(View itemView, int pos, VideoInfo videoInfo) {
                // A new share dialog is built on every tap from the list entry at pos, and it is
                // shown at the bottom centre with the search icon as the anchor view.
                moreViewDialog = new MoreViewDialog(getActivity(), 3, null, videoInfoList.get(pos), pos);
                moreViewDialog.showAtLocation(ivSearch, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }

            @Override
            public void onClickAuthorIcon(VideoInfo videoInfo) {
                JsToJumpUtil.getInstance().JsTo(videoInfo.getJump(), getActivity(), "", false);
            }

            @Override
            public void onClickAd(String url) {
                JsToJumpUtil.getInstance().JsTo(url, getActivity(), "", false);
            }

            @Override
            public void videoActivity(String url, VideoInfo videoInfo) {
                // The checks run in order. A URL containing "active_type=0" goes to the jump
                // helper. One containing "&active_type=1" opens the activity dialog with its
                // view_height query value; for "...&active_type=1&view_height=400" that value is
                // "400", and it is null when the parameter is absent. Any other URL does nothing.
                if (url.contains("active_type=0")) {
                    JsToJumpUtil.getInstance().JsTo(url, mthis, "", false);
                } else if (url.contains("&active_type=1")) {
                    String ul = Uri.parse(url).getQueryParameter("view_height");
                    openNiuDanjiFragment(url, ul);
                }
            }

            @Override
            public void onClickLocation(VideoInfo videoInfo) {
                // Opens the same-location list only when the location and both its name and id are
                // present. Otherwise the tap is ignored.
                if (videoInfo.getLocation() != null && videoInfo.getLocation().getName() != null && videoInfo.getLocation().getLocation_id() != null) {
                    Intent intent = new Intent(getActivity(), SameLocVideosActivity.class);
                    intent.putExtra("locationname", videoInfo.getLocation().getName());
                    intent.putExtra("location_id", videoInfo.getLocation().getLocation_id());
                    startActivity(intent);
                }
            }

            @Override
            public void onClickMusic(VideoInfo videoInfo) {
                // Calls getMusic() before any check, so the item must carry a music object. Only a
                // non-empty music id opens the detail screen.
                if (videoInfo.getMusic().getMusic_id() != null && !videoInfo.getMusic().getMusic_id().equals("")) {
                    Intent intent = new Intent(getActivity(), MusicDetailActivity.class);
                    intent.putExtra("music_id", videoInfo.getMusic().getMusic_id());
                    startActivity(intent);
                }
            }

            @Override
            public void onClickTreasure(VideoInfo videoInfo) {
                // Only a chest flag of "1" starts the open request. preOpenReward sets the flag to
                // "0" once the server has replied.
                if (videoInfo.getTreasure_chest() != null && videoInfo.getTreasure_chest().equals("1")) {
                    preOpenReward(videoInfo);
                }
            }

            @Override
            public void onReWardRank(VideoInfo videoInfo) {
                // One dialog instance is reused. A tap while it is attached dismisses it instead
                // of adding it a second time.
                if (reWardRankDialogFragment == null) {
                    reWardRankDialogFragment = new ReWardRankDialogFragment();
                }
                if (reWardRankDialogFragment.isAdded()) {
                    reWardRankDialogFragment.dismiss();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("video_id", videoInfo.getId());
                    reWardRankDialogFragment.setArguments(bundle);
                    reWardRankDialogFragment.show(mActivity.getSupportFragmentManager(), "ReWardRankDialogFragment", true);
                }
            }

            @Override
            public void onClickComment(VideoInfo videoInfo) {
                commentDialogFragment(videoInfo);
            }

            @Override
            public void onGoodsDetail(String goodsId, String goodsSkuType) {
                // The goods id is also parsed into sku_id. A non-numeric id leaves sku_id unset
                // and only prints the exception. A sku type of "0" opens the live product screen,
                // and any other value, including null, opens the main goods screen.
                Bundle bundle = new Bundle();
                bundle.putString("id", goodsId);
                bundle.putString("comfrom", "1");
                try {
                    bundle.putInt("sku_id", Integer.parseInt(goodsId));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if ("0".equals(goodsSkuType)) {
                    startActivity(LiveProductDetailActivity.class, bundle);
                } else {
                    startActivity(MainGoodsDetailActivity.class, bundle);
                }
            }
        });

        // Consumes every touch on the treasure overlay, so taps feed only the tap counter and do
        // not reach the feed underneath.
        animation_treasureopen.setOnTouchListener((view, motionEvent) -> {
            myGestureDetector.onTouchEvent(motionEvent);
            return true;
        });

        // Load-more uses the current list size as the offset, so a list of 20 items requests
        // offset 20 and the reply is appended. Refresh uses offset 0, and the reply replaces the
        // list.
        refreshLayout_full.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                offset = videoInfoList.size();
                getvideolist();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                offset = 0;
                getvideolist();
            }
        });

        // The grid uses the same offset and the same list as the full-screen view. Whichever
        // layout starts a load, both views get the result.
        refreshLayout_staggered.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                offset = videoInfoList.size();
                getvideolist();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                offset = 0;
                getvideolist();
            }
        });

        recyclerView_staggered.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // In grid mode the first visible cell becomes currentPosition, so barChange_Mode
                // and startPlay resume at that item after the switch to full-screen. Both adapters
                // share videoInfoList, so the page adapter's count also bounds the grid index.
                if (isStaggered_Mode.equals("Staggered_Mode")) {
                    if (mHomeVideoPageAdapter.getItemCount() > layoutManager.findFirstVisibleItemPosition()) {
                        currentPosition = layoutManager.findFirstVisibleItemPosition();
                    }
                }
                // The first call reads the field layoutManager. The local variable declared below
                // shadows it for the rest of the method.
                int lastVisiablePosition = layoutManager.findLastVisibleItemPosition();
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (null == layoutManager) {
                    return;
                }
                // Load-more starts when the last visible index equals the item count minus four
                // exactly. For 30 items it fires when index 26 is the last visible one. A load
                // already in progress is not started again.
                if (lastVisiablePosition == layoutManager.getItemCount() - 4 && refreshLayout_staggered.getState() != RefreshState.Loading) {
                    refreshLayout_staggered.autoLoadMore();
                }
            }
        });

        // Touches go to the pinch detector first. Returning false lets the RecyclerView still
        // handle the same events for normal scrolling.
        recyclerView_staggered.setOnTouchListener((v, event) -> {
            if (null != detector) {
                detector.onTouchEvent(event);
            }
            return false;
        });

        // Same hook for the full-screen list, so the pinch works in both modes.
        recyclerView_full.setOnTouchListener((v, event) -> {
            if (null != detector) {
                detector.onTouchEvent(event);
            }
            return false;
        });

    }

    /**
     * Sets the follow flag on every item by that user. Then, only when the current item belongs to
     * that user and its page is bound, it redraws the page's icons at once; other pages pick up
     * the flag when they are bound again. After an unfollow the add icon stays hidden on the
     * signed-in user's own videos.
     */
    private void displayYourFollow(String userid, int follow) {
        for (int i = 0; i < videoInfoList.size(); i++) {
            if (videoInfoList.get(i).getUser_id().equals(userid)) {
                videoInfoList.get(i).setIs_follow(follow);
            }
        }
        if (currentPosition >= 0 && currentPosition < videoInfoList.size() && videoInfoList.get(currentPosition).getUser_id().equals(userid)) {
            RecyclerView.ViewHolder viewHolder = recyclerView_full.findViewHolderForAdapterPosition(currentPosition);
            if (viewHolder == null) {
                return;
            }
            if (follow == 1) {
                ((ImageView) viewHolder.itemView.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.add_icon_press_act);
                ((ImageView) viewHolder.itemView.findViewById(R.id.iv_attention)).setVisibility(View.INVISIBLE);
                ((ImageView) viewHolder.itemView.findViewById(R.id.iv_myattention)).setVisibility(View.VISIBLE);
            } else {
                ((ImageView) viewHolder.itemView.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.add_icon_press);
                ((ImageView) viewHolder.itemView.findViewById(R.id.iv_attention)).setVisibility(MyApplication.getInstance().getUserId_2().equals(userid) ? View.INVISIBLE : View.VISIBLE);
                ((ImageView) viewHolder.itemView.findViewById(R.id.iv_myattention)).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * One long-press dialog instance is reused for every video and gets fresh arguments each time
     * it is shown.
     */
    protected VodeoLongClickDialogFragment vodeoLongClickDialogFragment;

    /**
     * Toggles the dialog: if it is already attached it is dismissed, otherwise it is shown with
     * the video and its list position as arguments.
     */
    protected void videoLongclick(int pos, VideoInfo videoInfo) {
        if (vodeoLongClickDialogFragment == null) {
            vodeoLongClickDialogFragment = new VodeoLongClickDialogFragment();
        }
        if (vodeoLongClickDialogFragment.isAdded()) {
            vodeoLongClickDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("video", videoInfo);
            bundle.putInt("position", pos);
            vodeoLongClickDialogFragment.setArguments(bundle);
            vodeoLongClickDialogFragment.show(mActivity.getSupportFragmentManager(), "VodeoLongClickDialogFragment", true);
        }
    }

    /**
     * Shrinks the full-screen layout to zero scale and half opacity over 300 ms. Only when the
     * animation ends does barChange_Mode hide that layout and show the grid, so the shrink stays
     * visible until it finishes. The listener is added after start but fires at the end, which
     * comes later on the main thread.
     */
    private void alphaHide() {
        PropertyValuesHolder propertyValuesHolder1 = PropertyValuesHolder.ofFloat("scaleX", 0f);
        PropertyValuesHolder propertyValuesHolder2 = PropertyValuesHolder.ofFloat("scaleY", 0f);
        PropertyValuesHolder propertyValuesHolder3 = PropertyValuesHolder.ofFloat("alpha", 0.5f);
        ObjectAnimator o = ObjectAnimator.ofPropertyValuesHolder(refreshLayout_full, propertyValuesHolder1, propertyValuesHolder2, propertyValuesHolder3);
        o.setDuration(300);
        o.start();
        o.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animator) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animator) {
                barChange_Mode();
                smallVideoTab(false);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animator) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animator) {

            }
        });
    }

    /**
     * barChange_Mode runs first so the full-screen layout is visible while it grows back to full
     * scale and opacity. Playback of currentPosition and the dark tab style only start once the
     * 300 ms animation has ended.
     */
    private void alphaShow() {
        barChange_Mode();
        PropertyValuesHolder propertyValuesHolder1 = PropertyValuesHolder.ofFloat("scaleX", 1f);
        PropertyValuesHolder propertyValuesHolder2 = PropertyValuesHolder.ofFloat("scaleY", 1f);
        PropertyValuesHolder propertyValuesHolder3 = PropertyValuesHolder.ofFloat("alpha", 1f);
        ObjectAnimator o = ObjectAnimator.ofPropertyValuesHolder(refreshLayout_full, propertyValuesHolder1, propertyValuesHolder2, propertyValuesHolder3);
        o.setDuration(300);
        o.start();
        o.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animator) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animator) {
                startPlay(currentPosition);
                smallVideoTab(true);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animator) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animator) {

            }
        });
    }

    /**
     * Reused recharge dialog. The MessageEvent handler shows it only when it is not already
     * attached, visible or being removed.
     */
    private ShortcutRechargeDialogFragment rechargeDialogFragment;

    /**
     * Reused gift dialog. Opening recharge dismisses it first, so the two dialogs are not shown
     * over each other.
     */
    private NewGiftVideoDialogFragment mNewGiftDialogFragment;

    /**
     * Applies the mode held in isStaggered_Mode. Full-screen rebinds the page adapter with
     * playback, shows its layout and scrolls to currentPosition. The grid branch notifies the
     * grid, swaps visibility and scrolls to currentPosition when that index is not past the item
     * count. Finally the host activity is told whether grid mode is active so it can colour its
     * title bar.
     */
    private void barChange_Mode() {
        if (isStaggered_Mode.equals("FullScreen_Mode")) {
            mHomeVideoPageAdapter.refreshAdapter(true);
            llBar.setBackgroundColor(getResources().getColor(R.color.transparent));
            ivSearch.setImageResource(R.mipmap.icon_search_2);
            refreshLayout_full.setVisibility(View.VISIBLE);
            refreshLayout_staggered.setVisibility(View.GONE);
            recyclerView_full.scrollToPosition(currentPosition);
        } else {
            staggeredAdapter.notifyDataSetChanged();
            llBar.setBackgroundColor(getResources().getColor(R.color.transparent));
            ivSearch.setImageResource(R.mipmap.icon_search_2);
            refreshLayout_full.setVisibility(View.GONE);
            refreshLayout_staggered.setVisibility(View.VISIBLE);
            if (staggeredAdapter.getItemCount() >= currentPosition) {
                recyclerView_staggered.scrollToPosition(currentPosition);
            }
        }
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setTitleBarColor(!isStaggered_Mode.equals("FullScreen_Mode"));
        }
    }

    /**
     * Sends offset and "api_v" = "v2". Both endpoints handle the reply in the same way. A
     * non-empty refresh replaces the list, resets currentPosition to 0 and reopens load-more. A
     * non-empty load-more appends. An empty refresh clears the list and shows the empty image. An
     * empty load-more marks the end of the feed until the next refresh.
     */
    private void getvideolist() {
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("api_v", "v2");
        final int requestOffset = offset;

        // Youth mode reads from the youthModelList endpoint and the normal feed from apphome. The
        // two callbacks differ only in how the first item's playing flag is set and in a few null
        // checks.
        if (this.isYouthModel) {
            AppApiService.getInstance().youthModelList(map, new NetObserver<BaseResponse<List<VideoInfo>>>(getActivity(), false) {
                @Override
                public void disposable(Disposable disposable) {
                    // Registers the subscription with the base fragment's disposable container.
                    addCompositeDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse<List<VideoInfo>> o) {
                    List<VideoInfo> list = o.getData();
                    if (list != null && list.size() > 0) {
                        empty_iv.setVisibility(View.GONE);
                        if (requestOffset == 0) {
                            // In youth mode the first item of a refreshed list is always marked
                            // playing, unlike the normal feed, which follows isFragmentPlay.
                            o.getData().get(0).setPlaying(true);
                            currentPosition = 0;
                            videoInfoList.clear();
                            refreshLayout_full.finishRefresh();
                            // Resetting the no-more-data state lets load-more work again after an
                            // earlier empty page had ended the feed.
                            refreshLayout_full.setNoMoreData(false);
                            refreshLayout_staggered.finishRefresh();
                            refreshLayout_staggered.setNoMoreData(false);
                        } else {
                            refreshLayout_full.finishLoadMore();
                            refreshLayout_staggered.finishLoadMore();
                        }
                        videoInfoList.addAll(o.getData());
                        staggeredAdapter.notifyDataSetChanged();
                        mHomeVideoPageAdapter.refreshAdapter(mInitIsPlay);
                    } else {
                        if (requestOffset == 0) {
                            videoInfoList.removeAll(videoInfoList);
                            mHomeVideoPageAdapter.notifyDataSetChanged();
                            empty_iv.setVisibility(View.VISIBLE);
                            refreshLayout_full.finishRefresh();
                            refreshLayout_staggered.finishRefresh();
                        } else {
                            // Marks the end of the feed on both layouts, so load-more stays off
                            // until a refresh resets it.
                            refreshLayout_full.finishLoadMoreWithNoMoreData();
                            refreshLayout_staggered.finishLoadMoreWithNoMoreData();
                        }
                        staggeredAdapter.notifyDataSetChanged();
                        if (videoInfoList != null && videoInfoList.size() > 0) {
                            mHomeVideoPageAdapter.notifyItemInserted(videoInfoList.size());
                        }
                    }
                    // After a refresh currentPosition is 0, so the full-screen list returns to the
                    // top. After load-more it stays on the current page.
                    try {
                        recyclerView_full.scrollToPosition(currentPosition);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int code, String msg) {

                    // Stops the spinner that matches the request type. The null-checked block then
                    // ends both refresh and load-more on each layout, whatever the offset was.
                    if (requestOffset == 0) {
                        refreshLayout_full.finishRefresh();
                        refreshLayout_staggered.finishRefresh();
                    } else {
                        refreshLayout_full.finishLoadMore();
                        refreshLayout_staggered.finishLoadMore();
                    }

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
        } else {

            AppApiService.getInstance().apphome(map, new NetObserver<BaseResponse<List<VideoInfo>>>(getActivity(), false) {
                @Override
                public void disposable(Disposable disposable) {
                    addCompositeDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse<List<VideoInfo>> o) {
                    List<VideoInfo> list = o.getData();
                    if (list != null && list.size() > 0) {
                        if (empty_iv != null) {
                            empty_iv.setVisibility(View.GONE);
                        }
                        if (requestOffset == 0) {
                            if (getActivity() instanceof MainActivity) {
                                // The first item is marked playing only while the fragment is
                                // resumed, as tracked by isFragmentPlay, and only when the host is
                                // a MainActivity.
                                o.getData().get(0).setPlaying(isFragmentPlay);
                            }
                            currentPosition = 0;
                            videoInfoList.clear();
                            refreshLayout_full.finishRefresh();
                            refreshLayout_full.setNoMoreData(false);
                            if (refreshLayout_staggered != null) {
                                refreshLayout_staggered.finishRefresh();
                                refreshLayout_staggered.setNoMoreData(false);
                            }
                        } else {
                            refreshLayout_full.finishLoadMore();
                            refreshLayout_staggered.finishLoadMore();
                        }
                        videoInfoList.addAll(o.getData());
                        staggeredAdapter.notifyDataSetChanged();
                        mHomeVideoPageAdapter.refreshAdapter(mInitIsPlay);
                    } else {
                        if (requestOffset == 0) {
                            videoInfoList.removeAll(videoInfoList);
                            mHomeVideoPageAdapter.notifyDataSetChanged();
                            empty_iv.setVisibility(View.VISIBLE);
                            refreshLayout_full.finishRefresh();
                            refreshLayout_staggered.finishRefresh();
                        } else {
                            refreshLayout_full.finishLoadMoreWithNoMoreData();
                            refreshLayout_staggered.finishLoadMoreWithNoMoreData();
                        }
                        staggeredAdapter.notifyDataSetChanged();
                        if (videoInfoList != null && videoInfoList.size() > 0) {
                            mHomeVideoPageAdapter.notifyItemInserted(videoInfoList.size());
                        }
                    }
                    try {
                        recyclerView_full.scrollToPosition(currentPosition);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    if (requestOffset == 0) {
                        refreshLayout_full.finishRefresh();
                        refreshLayout_staggered.finishRefresh();
                    } else {
                        refreshLayout_full.finishLoadMore();
                        refreshLayout_staggered.finishLoadMore();
                    }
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
    }

    /**
     * Works only when the page at pos has a bound holder; right after a refresh, before layout,
     * nothing happens. It marks the item playing with progress 0 and rebinds it with the payload
     * "gsy". It then starts or stops the avatar pulse depending on whether the author is live,
     * runs the gift ranking animation and shows the treasure chest animation when the chest flag
     * is "1".
     */
    private void startPlay(int pos) {
        if (recyclerView_full.findViewHolderForAdapterPosition(pos) != null) {
            HomeVideoPageAdapter.ViewHolder videoViewHolder = (HomeVideoPageAdapter.ViewHolder) recyclerView_full.findViewHolderForAdapterPosition(pos);
            if (videoViewHolder == null) {
                return;
            }

            if (videoInfoList != null && videoInfoList.size() != 0) {
                if (videoInfoList.size() >= pos) {
                    videoInfoList.get(pos).setPlaying(true);
                    videoInfoList.get(pos).setStartProgressBar(0);
                }
            }


            mHomeVideoPageAdapter.notifyItemChanged(pos, "gsy");
            if (videoInfoList.get(pos).getIs_live() == 1) {
                startScaleBreathAnimation(videoViewHolder.author_icon);
            } else {
                // Ends and cancels the running pulse so a non-live page does not keep the effect
                // that a live page started.
                if (breathAnimatorSet != null && breathAnimatorSet.isStarted()) {
                    breathAnimatorSet.end();
                    breathAnimatorSet.cancel();
                }
            }
            playGiftAnim(pos, videoViewHolder);

            // Hidden first because holders are recycled. A page that previously showed a chest
            // would otherwise keep it.
            videoViewHolder.animation_treasure.setVisibility(View.GONE);
            if (videoInfoList.get(pos).getTreasure_chest() != null && videoInfoList.get(pos).getTreasure_chest().equals("1")) {
                videoViewHolder.animation_treasure.setVisibility(View.VISIBLE);
                videoViewHolder.animation_treasure.setImageAssetsFolder("images");
                videoViewHolder.animation_treasure.setAnimation("treasurejs.json");
                videoViewHolder.animation_treasure.playAnimation();
            }
        }
    }

    /**
     * True between onFragmentResume and onFragmentPause. The normal-feed refresh uses it to decide
     * whether the first item starts marked playing, and setYouthModel resets it to false.
     */
    private boolean isFragmentPlay = false;

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        isFragmentPlay = true;
        startPlay(currentPosition);
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        isFragmentPlay = false;
        GSYVideoManager.instance();
        GSYVideoManager.onPause();
    }

    @Subscribe
    public void playNum(VideoPlayNumEvent videoPlayNumEvent) {
        int playNum = videoInfoList.get(videoPlayNumEvent.getPosition()).getPlayNum();
        playNum = playNum + 1;
        videoInfoList.get(videoPlayNumEvent.getPosition()).setPlayNum(playNum);
    }

    @Subscribe
    public void outApp(MassageEvent massageEvent) {
        if (massageEvent.getMsg().equals("OUT_LOGIN")) {
            offset = 0;
            getvideolist();
        }
    }

    /**
     * Reads the player's duration and position and the stored row for this video. With a play
     * count n > 0 the maximum becomes the full duration and the sum becomes n × duration +
     * position: duration 15000, position 4000 and n = 2 give max 15000 and sum 34000. With n = 0
     * the maximum is the larger of the stored maximum and the position, and the position is added
     * to the stored sum: stored 6000/6000 and position 4000 give 6000/10000.
     */
    private void watchVideoRecord(int pos) {
        try {
            VideoInfo videoInfo = videoInfoList.get(pos);
            long duration = GSYVideoManager.instance().getDuration();
            long currentPlayPosition = GSYVideoManager.instance().getCurrentPosition();
            if (videoInfo != null) {
                int playNum = videoInfo.getPlayNum();
                List<VideoWatch> videoWatchList = mVideoWatchDao.queryBuilder().where(VideoWatchDao.Properties.Video_id.eq(videoInfo.getId())).list();
                long sum_duration = 0L;
                long max_duration = 0L;
                if (videoWatchList != null && videoWatchList.size() > 0) {
                    VideoWatch videoWatch = videoWatchList.get(0);
                    sum_duration = Long.valueOf(videoWatch.getSum_duration());
                    max_duration = Long.valueOf(videoWatch.getMax_duration());
                }
                VideoWatch watch = new VideoWatch();
                if (playNum != 0) {
                    watch.setMax_duration("" + duration);
                } else {
                    if (max_duration > currentPlayPosition) {
                        watch.setMax_duration("" + max_duration);
                    } else {
                        watch.setMax_duration("" + currentPlayPosition);
                    }
                }
                if (playNum != 0) {
                    watch.setSum_duration("" + ((playNum * duration) + currentPlayPosition));
                } else {
                    watch.setSum_duration("" + (sum_duration + currentPlayPosition));
                }
                // Long.valueOf throws on a non-numeric id. The catch below then logs it, and the
                // row is not written.
                watch.setVideo_id(Long.valueOf(videoInfo.getId()));
                watch.setStart_time("" + System.currentTimeMillis());
                watch.setUpload_status(0);
                mVideoWatchDao.insertOrReplace(watch);
            }
            // Once five or more rows have collected, a copy is handed to VideoWatchUtil.watch,
            // every item's play count is reset to 0 so later sums start fresh, and the table is
            // emptied.
            List<VideoWatch> all = mVideoWatchDao.queryBuilder().list();
            if (all != null && all.size() >= 5) {
                List<VideoWatch> watches = new ArrayList<>(all);
                VideoWatchUtil.getInstance().watch(watches);
                for (VideoInfo videoInfo1 : videoInfoList) {
                    videoInfo1.setPlayNum(0);
                }
                mVideoWatchDao.deleteAll();
            }
        } catch (Exception e) {
            LogUtils.wTag(getClass().getSimpleName(), e.getMessage());
        }
    }

    /**
     * With a non-empty rank list the rank strip grows in from its bottom-right corner over 200 ms
     * to 0.8 opacity. A second set shrinks it away after a 5000 ms delay and hides it when it
     * ends. The click listener that opens the reward rank dialog is installed from the shrink
     * set's start callback. An empty list pulses the gift button instead.
     */
    private void playGiftAnim(int pos, HomeVideoPageAdapter.ViewHolder videoViewHolder) {
        if (videoInfoList.get(pos).getReward_rank() != null) {
            if (videoInfoList.get(pos).getReward_rank().size() > 0) {
                videoViewHolder.ll_ranklist.clearAnimation();
                videoViewHolder.ll_ranklist.setVisibility(View.VISIBLE);
                // Pivots at the full width and height, so scaling is anchored to the strip's
                // bottom-right corner.
                videoViewHolder.ll_ranklist.setPivotX(videoViewHolder.ll_ranklist.getWidth());
                videoViewHolder.ll_ranklist.setPivotY(videoViewHolder.ll_ranklist.getHeight());

                final AnimatorSet setLeft2Right = new AnimatorSet();
                ObjectAnimator animatorX0 = ObjectAnimator.ofFloat(videoViewHolder.ll_ranklist, "scaleX", 0f, 1f);
                ObjectAnimator animatorY0 = ObjectAnimator.ofFloat(videoViewHolder.ll_ranklist, "scaleY", 0f, 1f);
                ObjectAnimator animatorA0 = ObjectAnimator.ofFloat(videoViewHolder.ll_ranklist, "alpha", 0f, 0.8f);
                setLeft2Right.setDuration(200);
                setLeft2Right.setInterpolator(new DecelerateInterpolator());
                setLeft2Right.play(animatorX0).with(animatorY0).with(animatorA0);
                setLeft2Right.start();

                final AnimatorSet setLeft2Right1 = new AnimatorSet();
                ObjectAnimator animatorX = ObjectAnimator.ofFloat(videoViewHolder.ll_ranklist, "scaleX", 1f, 0f);
                ObjectAnimator animatorY = ObjectAnimator.ofFloat(videoViewHolder.ll_ranklist, "scaleY", 1f, 0f);
                ObjectAnimator animatorA = ObjectAnimator.ofFloat(videoViewHolder.ll_ranklist, "alpha", 0.8f, 0f);
                setLeft2Right1.setDuration(200);
                setLeft2Right1.setInterpolator(new DecelerateInterpolator());
                setLeft2Right1.play(animatorX).with(animatorY).with(animatorA);
                setLeft2Right1.setStartDelay(5000);
                setLeft2Right1.start();

                setLeft2Right1.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        videoViewHolder.ll_ranklist.setVisibility(View.VISIBLE);
                        videoViewHolder.ll_ranklist.setOnClickListener((view) -> {
                            if (reWardRankDialogFragment == null) {
                                reWardRankDialogFragment = new ReWardRankDialogFragment();
                            }
                            if (reWardRankDialogFragment.isAdded()) {
                                reWardRankDialogFragment.dismiss();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("video_id", videoInfoList.get(pos).getId());
                                reWardRankDialogFragment.setArguments(bundle);
                                reWardRankDialogFragment.show(mActivity.getSupportFragmentManager(), "ReWardRankDialogFragment", true);
                            }
                        });
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        videoViewHolder.ll_ranklist.setVisibility(View.GONE);
                    }
                });
            } else {
                startScaleBreathAnimation2(videoViewHolder.ivGiftSend);
            }
        } else {
            ToastUtils.showShort("数据==null");
        }
    }

    /**
     * Pinch detector built in initClickListener. The touch listeners check it for null because
     * they call it before anything else.
     */
    private ScaleGestureDetector detector;

    /**
     * Tap detector for the treasure overlay, built in initClickListener.
     */
    private GestureDetector myGestureDetector;

    /**
     * Shared by the reward-rank callback and the rank strip click, so both toggle the same dialog
     * instance.
     */
    protected ReWardRankDialogFragment reWardRankDialogFragment;

    /**
     * Guards setUserVisibleHint until initView has run.
     */
    boolean init = false;

    /**
     * The first set pulses the author avatar of live videos and the second pulses the gift button.
     * Each is replaced on every start, so only one pulse of each kind runs at a time.
     */
    AnimatorSet breathAnimatorSet, breathAnimatorSet2;

    /**
     * Ends any running pulse and builds a new set for the given view, scaling it from 1 to 0.9 and
     * back on every 1000 ms cycle with the breathing interpolator. A repeat count of -1 repeats
     * without end until startPlay reaches a non-live page or another pulse replaces it.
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
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(giftview, "scaleX", 1f, 0.9f);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(giftview, "scaleY", 1f, 0.9f);
        animatorScaleX.setRepeatCount(-1);
        animatorScaleY.setRepeatCount(-1);

        breathAnimatorSet.playTogether(animatorScaleX, animatorScaleY);
        breathAnimatorSet.setDuration(1000);
        breathAnimatorSet.setInterpolator(new BraetheInterpolator());
        breathAnimatorSet.start();
    }

    /**
     * Same pulse for the gift button with an 800 ms cycle. The later setRepeatCount(3) replaces
     * the earlier -1, so this pulse stops after three repeats instead of running on.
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
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(giftview, "scaleX", 1f, 0.9f);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(giftview, "scaleY", 1f, 0.9f);
        animatorScaleX.setRepeatCount(-1);
        animatorScaleY.setRepeatCount(-1);
        animatorScaleX.setRepeatCount(3);
        animatorScaleY.setRepeatCount(3);

        breathAnimatorSet2.playTogether(animatorScaleX, animatorScaleY);
        breathAnimatorSet2.setDuration(800);
        breathAnimatorSet2.setInterpolator(new BraetheInterpolator());
        breathAnimatorSet2.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(VideoLongPressEvent videoLongPressEvent) {
        if (MyApplication.getInstance().getProperty("Homeview_VideoMode").equals("FullScreen_Mode")) {
            if (videoLongPressEvent.id.equals(videoInfoList.get(currentPosition).getVideo_id())) {
                videoLongclick(currentPosition, videoInfoList.get(currentPosition));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent msg) {
        switch (msg.flag) {
            case "videoIndex":
                if (isStaggered_Mode.equals("FullScreen_Mode")) {
                    VideoInfo videoInfo = (VideoInfo) msg.object;
                    if (!TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {
                        if (mNewGiftDialogFragment == null) {
                            mNewGiftDialogFragment = new NewGiftVideoDialogFragment();
                        }
                        if (mNewGiftDialogFragment.isAdded()) {
                            mNewGiftDialogFragment.dismiss();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("send_to_uid", videoInfo.getUser_id());
                            bundle.putString("id", videoInfo.getId());
                            bundle.putString("from", "home");
                            mNewGiftDialogFragment.setArguments(bundle);
                            mNewGiftDialogFragment.show(getFragmentManager(), "NewGiftVideoDialogFragment", true);
                        }
                    } else {
                        gotoActivity(LoginActivity.class);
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
                // All three checks must pass before showing, so a recharge dialog that is still
                // attached, visible or being removed is not added a second time.
                if (!rechargeDialogFragment.isAdded() && !rechargeDialogFragment.isVisible() && !rechargeDialogFragment.isRemoving()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("isCallback", "0");
                    rechargeDialogFragment.setArguments(bundle);
                    rechargeDialogFragment.onAttach(getActivity());
                    rechargeDialogFragment.show(getFragmentManager(), "ShortcutRechargeDialogFragment");
                }
                break;
            case "chortcut":
                ChortcutBean chortcutBean = (ChortcutBean) msg.object;
                if (chortcutBean.isCustomAmount()) {
                    initCustomPay(chortcutBean.getPayMode(), chortcutBean.getCustomPrice());
                } else {
                    initPay(chortcutBean.getPayMode(), chortcutBean.getRecharge());
                }
                break;
            case "REFRESH_HOME_VIDEO_PAGE_ADAPTER":
                // Playback is allowed on rebind only when this fragment's parent pager is on page
                // index 0. Any other parent leaves it false.
                boolean isRefreshVideo = false;
                if (getParentFragment() instanceof MainPagerFragment) {
                    isRefreshVideo = ((MainPagerFragment) getParentFragment()).getViewPageIndex() == 0;
                }
                mHomeVideoPageAdapter.refreshAdapter(isRefreshVideo);
                break;
        }
    }

    @Subscribe
    public void onEvent(BaseEvent object) {
        if (object != null && object instanceof MassageEvent) {
            MassageEvent massageEvent = (MassageEvent) object;
            switch (massageEvent.getMsg()) {
                case "REFRESH_HOME_VIDEO_PAGE_ADAPTER":
                    boolean isRefreshVideo = false;
                    if (getParentFragment() instanceof MainPagerFragment) {
                        isRefreshVideo = ((MainPagerFragment) getParentFragment()).getViewPageIndex() == 0;
                    }
                    mHomeVideoPageAdapter.refreshAdapter(isRefreshVideo);

                    break;
                case "SMALL_VIDEO_FOLLOW":
                    Bundle bundle = (Bundle) massageEvent.getData();
                    if (bundle == null) return;
                    int follow = bundle.getInt("follow", 0);
                    String userId = bundle.getString("userId", "");
                    displayYourFollow(userId, follow);
                    break;
            }
        }
    }

    @Subscribe
    public void sendGift(SendGiftEvent sendGiftEvent) {
        if (sendGiftEvent.getType() == 1) {
            if (videoInfoList.get(currentPosition).getReward_rank() != null) {
                videoInfoList.get(currentPosition).getReward_rank().clear();
            }
            videoInfoList.get(currentPosition).setReward_rank(sendGiftEvent.getResponse());
            HomeVideoPageAdapter.ViewHolder videoViewHolder = (HomeVideoPageAdapter.ViewHolder) recyclerView_full.findViewHolderForAdapterPosition(currentPosition);
            if (videoViewHolder != null) {
                playGiftAnim(currentPosition, videoViewHolder);
                playGift(currentPosition, videoViewHolder);
            }
        }
        hideInput();
    }

    /**
     * Shows up to three avatar slots in list order: one rank fills slot one, two fill slots one
     * and two, and three or more fill all three slots. Ranks past the third are not shown. A null
     * or empty list leaves the views unchanged.
     */
    private void playGift(int pos, HomeVideoPageAdapter.ViewHolder videoViewHolder) {
        List<RewardRankResponse> list = videoInfoList.get(pos).getReward_rank();
        if (list != null) {
            if (list.size() > 0) {
                videoViewHolder.ll_ranklist.setVisibility(View.VISIBLE);
                videoViewHolder.ll_ranklist.setAlpha(0f);
                if (list.size() == 1) {
                    videoViewHolder.rl_one.setVisibility(View.VISIBLE);
                    GlideUtil.getInstance().loadRoundDefaultBorder(mActivity, list.get(0).getAvatar(), videoViewHolder.iv_oneimage);
                } else if (list.size() == 2) {
                    videoViewHolder.rl_one.setVisibility(View.VISIBLE);
                    videoViewHolder.rl_two.setVisibility(View.VISIBLE);
                    GlideUtil.getInstance().loadRoundDefaultBorder(mActivity, list.get(0).getAvatar(), videoViewHolder.iv_oneimage);
                    GlideUtil.getInstance().loadRoundDefaultBorder(mActivity, list.get(1).getAvatar(), videoViewHolder.iv_twoimage);
                } else {
                    videoViewHolder.rl_one.setVisibility(View.VISIBLE);
                    videoViewHolder.rl_two.setVisibility(View.VISIBLE);
                    videoViewHolder.rl_three.setVisibility(View.VISIBLE);
                    GlideUtil.getInstance().loadRoundDefaultBorder(mActivity, list.get(0).getAvatar(), videoViewHolder.iv_oneimage);
                    GlideUtil.getInstance().loadRoundDefaultBorder(mActivity, list.get(1).getAvatar(), videoViewHolder.iv_twoimage);
                    GlideUtil.getInstance().loadRoundDefaultBorder(mActivity, list.get(2).getAvatar(), videoViewHolder.iv_threeimage);
                }
            }
        }
    }

    /**
     * Maps the pay-mode string to a numeric channel code for PaymentHelper. Any other mode does
     * nothing. The switch throws on a null mode, so the caller must pass one.
     */
    private void initPay(String pay, String im_zuan) {
        PaymentHelper paymentHelper = new PaymentHelper(getActivity());
        switch (pay) {
            case "wechat":
                paymentHelper.initPay(im_zuan, 2);
                break;
            case "alipay":
                paymentHelper.initPay(im_zuan, 1);
                break;

        }
    }

    /**
     * Same mapping for a custom amount, sent through initCustomPay.
     */
    private void initCustomPay(String pay, String im_zuan) {
        PaymentHelper paymentHelper = new PaymentHelper(getActivity());
        switch (pay) {
            case "wechat":
                paymentHelper.initCustomPay(im_zuan, 2);
                break;
            case "alipay":
                paymentHelper.initCustomPay(im_zuan, 1);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UserAttentionAction event) {
        String userId = event.user_id;
        int attention_status = event.attention_status;
        displayYourFollow(userId, attention_status);
    }

    /**
     * Rebuilt on every share tap. The field keeps the dialog that was shown last.
     */
    MoreViewDialog moreViewDialog;

    @Subscribe
    public void onEvent(StartPlayVideoEvent event) {
        if (event != null) {
            currentPosition = 0;
            startPlay(currentPosition);
        }
    }

    @Subscribe
    public void onEvent(EventCommentCount event) {
        if (event != null) {
            if (recyclerView_full.getVisibility() == View.VISIBLE) {
                RecyclerView.ViewHolder viewHolder = recyclerView_full.findViewHolderForAdapterPosition(currentPosition);
                if (viewHolder != null && event.video_i.equals(videoInfoList.get(currentPosition).getId())) {
                    ((TextView) viewHolder.itemView.findViewById(R.id.tv_commentNum)).setText(event.count);
                }
            }
            for (int i = 0; i < videoInfoList.size(); i++) {
                if (videoInfoList.get(i).getId().equals(event.video_i)) {
                    videoInfoList.get(i).setComment_sum(event.count);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(VideoInfoChange videoInfoChange) {
        if (videoInfoChange.flag.equals("videocommend")) {
            if (videoInfoChange.pos >= 0) {
                if (!MyApplication.getInstance().getProperty("user_id").equals("")) {
                    if (videoInfoList.get(videoInfoChange.pos).getIs_zan() == 0) {
                        support(videoInfoList.get(videoInfoChange.pos));
                        videoInfoList.get(videoInfoChange.pos).setIs_zan(1);
                        // Accepts an optional sign followed by digits only. Any other count is
                        // left unchanged, so parseInt is never called on it.
                        Pattern pattern = Pattern.compile("^[-+]?[\\d]+$");
                        if (pattern.matcher(videoInfoList.get(videoInfoChange.pos).getZan_sum()).matches()) {
                            videoInfoList.get(videoInfoChange.pos).setZan_sum("" + (Integer.parseInt(videoInfoList.get(videoInfoChange.pos).getZan_sum()) + 1));
                        }
                        RecyclerView.ViewHolder viewHolder = recyclerView_full.findViewHolderForAdapterPosition(videoInfoChange.pos);
                        if (viewHolder == null) {
                            return;
                        }
                        viewHolder.itemView.findViewById(R.id.iv_commend).setSelected(true);
                        ((LikeAnimationView) viewHolder.itemView.findViewById(R.id.iv_commend)).setDig(true);
                        ((TextView) viewHolder.itemView.findViewById(R.id.tv_commend)).setText(videoInfoList.get(videoInfoChange.pos).getZan_sum());
                    }
                }
            }
        } else {
            // Other flags redraw the bound page in full-screen mode: like state and follow icons
            // come from the event's copy, while the count text comes from the list. modify then
            // copies the event's fields into the list.
            if (isStaggered_Mode.equals("FullScreen_Mode")) {
                RecyclerView.ViewHolder viewHolder = recyclerView_full.findViewHolderForAdapterPosition(videoInfoChange.pos);
                if (viewHolder == null) {
                    return;
                }
                if (videoInfoChange.videoInfo.getIs_zan() == 1) {
                    viewHolder.itemView.findViewById(R.id.iv_commend).setSelected(true);
                } else {
                    viewHolder.itemView.findViewById(R.id.iv_commend).setSelected(false);
                }

                ((TextView) viewHolder.itemView.findViewById(R.id.tv_commend)).setText(videoInfoList.get(videoInfoChange.pos).getZan_sum());

                if (videoInfoChange.videoInfo.getIs_follow() == 1) {
                    ((ImageView) viewHolder.itemView.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.add_icon_press_act);
                    viewHolder.itemView.findViewById(R.id.iv_attention).setVisibility(View.INVISIBLE);
                    viewHolder.itemView.findViewById(R.id.iv_myattention).setVisibility(View.VISIBLE);
                } else {
                    ((ImageView) viewHolder.itemView.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.add_icon_press);
                    ((ImageView) viewHolder.itemView.findViewById(R.id.iv_attention)).setVisibility(MyApplication.getInstance().getUserId_2().equals(videoInfoChange.videoInfo.getUser_id()) ? View.INVISIBLE : View.VISIBLE);
                    viewHolder.itemView.findViewById(R.id.iv_myattention).setVisibility(View.INVISIBLE);
                }
            }
        }
        modify(videoInfoChange.flag, videoInfoChange.videoInfo);
    }

    /**
     * Copies the fields named by the flag from the given video into the list. look, commend and
     * videocommend match by id, while share, collect and treasure match by video_id, and each
     * stops at the first match. follow updates every item by that author. Any other flag changes
     * nothing.
     */
    private void modify(String flag, VideoInfo videoInfo) {
        switch (flag) {
            case "look":
                for (int i = 0; i < videoInfoList.size(); i++) {
                    if (videoInfoList.get(i).getId().equals(videoInfo.getId())) {
                        videoInfoList.get(i).setPlay_sum(videoInfo.getPlay_sum());
                        break;
                    }
                }
                break;
            case "share":
                for (int i = 0; i < videoInfoList.size(); i++) {
                    if (videoInfoList.get(i).getVideo_id().equals(videoInfo.getVideo_id())) {
                        videoInfoList.get(i).setShare_sum(videoInfo.getShare_sum());
                        break;
                    }
                }
                break;
            case "commend":
            case "videocommend":
                for (int i = 0; i < videoInfoList.size(); i++) {
                    if (videoInfoList.get(i).getId().equals(videoInfo.getId())) {
                        videoInfoList.get(i).setZan_sum(videoInfo.getZan_sum());
                        videoInfoList.get(i).setIs_zan(videoInfo.getIs_zan());
                        break;
                    }
                }
                break;
            case "collect":
                for (int i = 0; i < videoInfoList.size(); i++) {
                    if (videoInfoList.get(i).getVideo_id().equals(videoInfo.getVideo_id())) {
                        videoInfoList.get(i).setIs_collect(videoInfo.getIs_collect());
                        videoInfoList.get(i).setCollection_sum(videoInfo.getCollection_sum());
                        break;
                    }
                }
                break;
            case "treasure":
                for (int i = 0; i < videoInfoList.size(); i++) {
                    if (videoInfoList.get(i).getVideo_id().equals(videoInfo.getVideo_id())) {
                        videoInfoList.get(i).setTreasure_chest(videoInfo.getTreasure_chest());
                        staggeredAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
            case "follow":
                for (int i = 0; i < videoInfoList.size(); i++) {
                    if (videoInfoList.get(i).getUser_id().equals(videoInfo.getUser_id())) {
                        videoInfoList.get(i).setIs_follow(videoInfo.getIs_follow());
                    }
                }
                break;
        }
    }

    /**
     * Sends the id and the item's current like status. Success and error are both ignored, so the
     * UI change the caller made is not rolled back when the request fails.
     */
    private void support(VideoInfo video) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", video.getId());
        map.put("status", video.getIs_zan());
        AppApiService.getInstance().support(map, new NetObserver<BaseResponse<GoodLikeResponse>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<GoodLikeResponse> response) {

            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * Set in onDestroyView and consumed once by videoResume, whose branch for that case reads the
     * mode from the application property rather than from the local copy.
     */
    private String passDestroyView = "";

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        passDestroyView = "passDestroyView";
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("fragmentstate==", "onStart");
    }

    /**
     * Set to true by videoResume and to false by videoPause.
     */
    public boolean isPause = false;

    /**
     * Both branches resume the player of the current page in full-screen mode. The first one runs
     * once after the view was destroyed and reads the stored property. barChange_Mode then
     * restores the visibility of the layouts for the current mode.
     */
    public void videoResume() {
        isPause = true;
        if (passDestroyView.equals("passDestroyView")) {
            passDestroyView = "";
            if (MyApplication.getInstance().getProperty("Homeview_VideoMode").equals("FullScreen_Mode")) {
                HomeVideoPageAdapter.ViewHolder viewHolder = (HomeVideoPageAdapter.ViewHolder) recyclerView_full.findViewHolderForAdapterPosition(currentPosition);
                if (viewHolder != null)
                    viewHolder.gsyVideoPlayer.onVideoResume();
            }
        } else {
            if (isStaggered_Mode.equals("FullScreen_Mode")) {
                HomeVideoPageAdapter.ViewHolder viewHolder = (HomeVideoPageAdapter.ViewHolder) recyclerView_full.findViewHolderForAdapterPosition(currentPosition);
                if (viewHolder != null)
                    viewHolder.gsyVideoPlayer.onVideoResume();
            }

        }

        barChange_Mode();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoPause();
    }

    /**
     * Last playback position read from the current page's player in videoPause.
     */
    int mSeek;

    /**
     * Works only in full-screen mode with a bound current page. A position above 0 is saved on the
     * item as its seek before the player pauses, so the saved point is kept for that item. onSnap
     * resets the seek to 0 when the user moves to another page.
     */
    public void videoPause() {
        isPause = false;
        if (isStaggered_Mode.equals("FullScreen_Mode")) {
            if (videoInfoList != null && videoInfoList.size() != 0) {
                if (videoInfoList.size() >= currentPosition) {
                    HomeVideoPageAdapter.ViewHolder viewHolder = (HomeVideoPageAdapter.ViewHolder) recyclerView_full.findViewHolderForAdapterPosition(currentPosition);
                    if (viewHolder != null) {
                        mSeek = viewHolder.gsyVideoPlayer.getCurrentPositionWhenPlaying();
                        if (mSeek > 0) {
                            videoInfoList.get(currentPosition).setSeek(mSeek);
                        }
                        viewHolder.gsyVideoPlayer.onVideoPause();
                    }
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!init) {
            return;
        }
        if (isVisibleToUser) {
            videoResume();
        } else {
            videoPause();
        }
    }

    @Override
    public void onDestroy() {
        if (mHomeVideoPageAdapter != null) {
            mHomeVideoPageAdapter.onDestroyDisposable();
        }
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        Log.e(TAG, "onDestroy: ");
    }

    /**
     * Reused dialog for activity URLs of type 1.
     */
    protected LiveNiuDanJiDialogFragment activityJiDialogFragment;

    /**
     * Toggles the dialog: an attached one is dismissed, otherwise it is shown with the URL and the
     * height value, which may be null.
     */
    public void openNiuDanjiFragment(String url, String ul) {
        if (activityJiDialogFragment == null) {
            activityJiDialogFragment = new LiveNiuDanJiDialogFragment();
        }
        if (activityJiDialogFragment.isAdded()) {
            activityJiDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("niudanjiurl", url);
            bundle.putString("view_height", ul);
            activityJiDialogFragment.setArguments(bundle);
            activityJiDialogFragment.show(mActivity.getSupportFragmentManager(), "LiveNiuDanJiDialogFragment", true);
        }
    }

    /**
     * Created as an ArrayList, so the cast in openTreasuerFragment holds. gettreasuer refills it
     * on each successful open.
     */
    private List<TreasuerGift> treasuerGifts = new ArrayList<>();
    /**
     * Reset to 0 when the chest opens and raised on every overlay tap, so it counts the taps made
     * in the three seconds before the reward request.
     */
    int treasureClickCount = 0;

    /**
     * Sends the tap count as digg_num with the video id. A non-empty reply replaces the gift list,
     * opens the reward dialog and hides the overlay. An empty reply or an error hides the overlay
     * and shows the chest failure toast.
     */
    private void gettreasuer(VideoInfo videoInfo, int digg_num) {
        Map<String, Object> map = new HashMap<>();
        map.put("digg_num", digg_num);
        map.put("video_id", videoInfo.getId());
        AppApiService.getInstance().openReward(map, new NetObserver<BaseResponse<List<TreasuerGift>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<TreasuerGift>> list) {
                List<TreasuerGift> list1 = list.getData();
                if (list1 != null && list1.size() > 0) {
                    treasuerGifts.clear();
                    treasuerGifts.addAll(list.getData());
                    openTreasuerFragment();
                    animation_treasureopen.setVisibility(View.GONE);
                } else {
                    animation_treasureopen.setVisibility(View.GONE);
                    MyToast.INSTANCE.show(mActivity, StringUtils.getString(R.string.chest_fail));
                }
            }

            @Override
            public void onError(int code, String msg) {
                animation_treasureopen.setVisibility(View.GONE);
                MyToast.INSTANCE.show(mActivity, StringUtils.getString(R.string.chest_fail));
            }
        });
    }


    /**
     * Needs the current page to be bound, otherwise the reply is dropped. Any reply hides the
     * page's chest and sets its flag to "0", so it cannot be opened twice. Code 0 plays the open
     * animation, resets the tap count and asks for the reward after 3000 ms. Any other code shows
     * the server message, and request errors are ignored.
     */
    private void preOpenReward(VideoInfo videoInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("video_id", videoInfo.getId());
        AppApiService.getInstance().preOpenReward(map, new NetObserver<BaseResponse>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                HomeVideoPageAdapter.ViewHolder viewHolder = (HomeVideoPageAdapter.ViewHolder) recyclerView_full.findViewHolderForAdapterPosition(currentPosition);
                if (viewHolder == null) {
                    return;
                }
                viewHolder.animation_treasure.setVisibility(View.GONE);
                videoInfoList.get(currentPosition).setTreasure_chest("0");
                if (response.getCode() == 0) {
                    animation_treasureopen.setVisibility(View.VISIBLE);
                    animation_treasureopen.playAnimation();
                    animation_treasureopen.setClickable(true);
                    treasureClickCount = 0;
                    // The lambda reads treasureClickCount when it runs, not when it is posted, so
                    // seven taps during the delay send digg_num 7.
                    animation_treasureopen.postDelayed(() -> {
                        gettreasuer(videoInfo, treasureClickCount);
                    }, 3000);
                    // This listener only hides the overlay when the animation ends.
                    // Earlier listeners are removed first, so they do not pile up across
                    // openings.
                    animation_treasureopen.removeAllAnimatorListeners();
                    animation_treasureopen.addAnimatorListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(@NonNull Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(@NonNull Animator animator) {
                            animation_treasureopen.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(@NonNull Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(@NonNull Animator animator) {

                        }
                    });
                } else {
                    MyToast.INSTANCE.show(mActivity, response.getMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    protected OpenTreasuerDialogFragment openTreasuerDialogFragment;

    /**
     * Removing the overlay listeners first means the hide-on-end listener set in preOpenReward no
     * longer fires once the dialog is showing. The dialog is then toggled: dismissed if attached,
     * otherwise shown with the gift list.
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
            openTreasuerDialogFragment.show(mActivity.getSupportFragmentManager(), "LiveNiuDanJiDialogFragment", true);
        }
    }

    private HomeCommentDialogFragment commentDialogFragment;

    /**
     * Toggles one reused comment dialog, passing the video id and the current comment count as
     * arguments.
     */
    public void commentDialogFragment(VideoInfo videoInfo) {
        if (commentDialogFragment == null) {
            commentDialogFragment = new HomeCommentDialogFragment();
        }
        if (commentDialogFragment.isAdded()) {
            commentDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("video_id", videoInfo.getId());
            bundle.putString("commentCount", videoInfo.getComment_sum());
            commentDialogFragment.setArguments(bundle);
            commentDialogFragment.show(mActivity.getSupportFragmentManager(), "CommentDialogFragment", true);
        }
    }

    /**
     * Does nothing until the page adapter exists. Otherwise it stores the flag, passes it to the
     * adapter and reloads from offset 0. isFragmentPlay is reset first, so the normal feed's first
     * item of that reply is not marked playing.
     */
    public void setYouthModel(boolean youthModel) {
        if (mHomeVideoPageAdapter == null) {
            return;
        }
        this.isYouthModel = youthModel;
        mHomeVideoPageAdapter.setYouthModel(youthModel);
        offset = 0;
        isFragmentPlay = false;
        getvideolist();
    }

    /**
     * Full-screen mode uses the publish background and the grid uses white. When the parent is the
     * main pager, tab 0's colours and the tab layout follow the same mode.
     */
    private void smallVideoTab(boolean isShow) {
        layoutBackGround.setBackgroundColor(getResources().getColor(isShow ? R.color.background_publish : R.color.white));
        if (getParentFragment() instanceof MainPagerFragment) {
            ((MainPagerFragment) getParentFragment()).tabLayoutUpdateUiColor(0);
            ((MainPagerFragment) getParentFragment()).updateTabLayout(isShow);
        }
    }

    @Override
    public void onSnap(int position) {
        // Switch playback to the newly snapped page and preload when near the end
        if (currentPosition == position) return;
        // Playback only switches while the full-screen list is visible. The old item's seek and
        // playing state are reset first. Its watch record is written while the player still
        // reports the old video's position, and only then does currentPosition move and the new
        // page start.
        if (recyclerView_full.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(mUmeng)) {
                mUmeng = "";
            }
            videoInfoList.get(currentPosition).setSeek(0);
            videoInfoList.get(currentPosition).setPlaying(false);
            watchVideoRecord(currentPosition);
            currentPosition = position;
            videoInfoList.get(position).setPlaying(true);
            startPlay(position);
        }
        // Preloads when exactly five items are left after the new current page. With 20 items,
        // snapping to index 15 requests offset 20. Because the test is equality, it fires once per
        // threshold crossing, and it is checked even when the full-screen list is hidden.
        int pos = videoInfoList.size() - currentPosition;
        if (pos == 5) {
            offset = videoInfoList.size();
            getvideolist();
        }
    }

}
