/*
 * Drives the follow tab: a header with followed users and a swappable recommendation list, and a
 * paged feed below that mixes videos with live entries and marks one video at a time as playing.
 * loadData fires three independent requests (followed users, recommendations, feed), and each
 * writes only its own section. Pull-to-refresh resets both offsets and repeats all three;
 * load-more fetches only the next feed page. The scroll listener and the adapter callbacks keep
 * mCurrentPosition and the playing flags on VideoInfo items in step with the screen, while pause,
 * visibility and event handlers save seek positions and patch items in place. Full setup waits
 * until the page is first shown to a logged-in user.
 */
package com.valnovo.live.ui.fragment;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseFragment;
import com.valnovo.live.callback.CommonCallBack;
import com.valnovo.live.callback.DataErrorCallback;
import com.valnovo.live.callback.EmptyCallback;
import com.valnovo.live.callback.ErrorCallback;
import com.valnovo.live.entity.response.CommendBean;
import com.valnovo.live.entity.response.FollowDynamicsInfo;
import com.valnovo.live.entity.response.MyFollowResponse;
import com.valnovo.live.entity.response.RecommendListResponse;
import com.valnovo.live.entity.response.ReportList;
import com.valnovo.live.entity.response.VideoInfo;
import com.valnovo.live.entity.response.bean.LiveSetBean;
import com.valnovo.live.event.AddCommendEvent;
import com.valnovo.live.event.PlayingEvent;
import com.valnovo.live.event.PopReportViewEvent;
import com.valnovo.live.event.UpdateFollowHeaderEvent;
import com.valnovo.live.event.UpdateMineDataEvent;
import com.valnovo.live.event.VideoInfoChange;
import com.valnovo.live.ui.activity.MainActivity;
import com.valnovo.live.ui.adapter.MainFollowNewAdapter;
import com.valnovo.live.ui.adapter.delegate.FollowCategoryAdapter;
import com.valnovo.live.ui.adapter.delegate.FollowRecommendAdapter;
import com.valnovo.live.ui.login.activity.LoginActivity;
import com.valnovo.live.utils.GsonUtils;
import com.valnovo.live.utils.ScreenUtils;
import com.valnovo.live.utils.Util;
import com.valnovo.live.view.ReportViewDialog;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.widget.ListPlayer;
import com.valnovo.live.widget.MainFollowHeaderView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the listener for the header's exchange and live clicks, the recommendation follow
 * button and the feed adapter, which receives this at construction and reports playing positions
 * back through currentPlayingPosition and previousPlayingPosition.
 */
public class FollowNewFragment extends BaseFragment implements FollowCategoryAdapter.OnExchangeClickListener, IEventBus, FollowRecommendAdapter.onFollowClickListener, MainFollowHeaderView.onLiveClickListener, MainFollowNewAdapter.PlayingPositionListener {


    private static final String TAG = "FollowNewFragment";

    @BindView(R.id.view_top)
    View viewTop;

    @BindView(R.id.mainFollowHeaderView)
    MainFollowHeaderView mMainFollowHeaderView;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.ll_view)
    LinearLayout mLlView;

    private FollowRecommendAdapter followRecommendAdapter;
    /**
     * Last recommendation page from initBodyView; onFollowClickListener edits this same list in
     * place and reads the followed slot back from it.
     */
    private List<RecommendListResponse> recommendListResponseList;

    /**
     * Recommendation slice offset sent with the recommend request; each exchange click adds 3 and
     * refresh resets it to 0.
     */
    private int offset = 0;
    /**
     * Feed page offset sent to getFollowDynamics; 0 means first page, which clears both lists.
     * Load-more sets it to the count of videos received so far, with live entries not counted.
     */
    private int offsetBottom = 0;

    /**
     * Adapter data holding VideoInfo and LiveBean objects mixed together. The same list instance
     * is handed to MainFollowNewAdapter, so every change here must be followed by a notify call.
     */
    private List<Object> mVideoInfos = new ArrayList<>();

    /**
     * Only the videos of all loaded pages; its size becomes the next offsetBottom on load-more.
     */
    private List<VideoInfo> newvideoInfos = new ArrayList<>();
    /**
     * 数据适配器
     */
    private MainFollowNewAdapter mFollowAdapter;

    private List<MyFollowResponse.ListBean>  mMyFollowResponseList = new ArrayList<>();


    /**
     * Set false by onPause or when the page is hidden, true once it is shown again; the
     * scroll-state listener checks it.
     */
    private boolean mIsPause;

    private MainActivity mActivity;

    private List<ReportList> reportLists;

    private ListPlayer mCurrentPlayView;
    /**
     * Index into mVideoInfos of the row treated as playing; set by the scroll listener and by the
     * adapter through currentPlayingPosition, and used to save the seek position on pause.
     */
    private int mCurrentPosition = 0;

    /**
     * Last position the adapter reported through previousPlayingPosition; a fast fling clears that
     * row's current-playing flag.
     */
    private int mPreviousPositiom;
    /**
     * Height in pixels of a 50dp title bar, subtracted from a player's screen y so visibility is
     * measured below the bar.
     */
    private int mTitleHeight = (int) ScreenUtils.dp2px(MyApplication.getInstance(), 50);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be MainActivity; any other host throws ClassCastException
        // here.
        mActivity = (MainActivity) context;
    }

    /**
     * isInit flips on the first initView call; load makes setUserVisibleHint run the real setup
     * only once.
     */
    boolean isInit = false;
    boolean load = false;


    /**
     * True until the first visible, logged-in showing triggers isCanLoadData and initData.
     */
    private boolean isLoad = true;


    @Override
    protected void initView() {
        // The first call only sets isInit and returns without touching any views; setup runs when
        // setUserVisibleHint later calls initView with load still false.
        if (!isInit) {
            isInit = true;
            return;
        }

        // Without a user id, opens login and switches the parent pager back to item 0, yet setup
        // still continues below.
        if (TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {
            gotoActivity(LoginActivity.class);
            if (getParentFragment() instanceof MainPagerFragment) {
                ((MainPagerFragment) getParentFragment()).mViewPager.setCurrentItem(0);
            }
        }

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewTop.getLayoutParams();
        // Adds the status-bar height to the existing margin rather than replacing it, so content
        // starts below the status bar.
        params.topMargin += ImmersionBar.getStatusBarHeight(mActivity);
        viewTop.setLayoutParams(params);

        mMainFollowHeaderView.setOnExchangeClickListener(this::onExchangeClickListener);

        mMainFollowHeaderView.setOnLiveClickListener(this);

        // When the header asks for fresh data, the followed-users request is repeated.
        mMainFollowHeaderView.setDataCallBack(new CommonCallBack() {
            @Override
            public void result() {
                initHeaderView();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        mRecyclerView.setHasFixedSize(true);

        // The adapter shares mVideoInfos by reference and gets this as its
        // PlayingPositionListener.
        mFollowAdapter = new MainFollowNewAdapter(mActivity,mVideoInfos,this);

        mRecyclerView.setAdapter(mFollowAdapter);

        mRecyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // Acts only outside refresh and load-more and when the vertical speed exceeds 6000
                // in absolute value, clearing the current-playing flag of the row last reported as
                // previous; the bounds and type checks skip live rows. Returning false leaves the
                // fling to RecyclerView's default handling.
                if ((mRefreshLayout.getState() != RefreshState.Loading &&
                mRefreshLayout.getState() != RefreshState.Refreshing)
                        && Math.abs(velocityY)>6000 && mVideoInfos != null
                        && mVideoInfos.size() > mPreviousPositiom
                        && mVideoInfos.get(mPreviousPositiom) instanceof VideoInfo){
                    ((VideoInfo)mVideoInfos.get(mPreviousPositiom)).setCurrentPlaying(false);

                }
                return false;
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState
                );

                if (newState == 0 &&
                        mFollowAdapter.getItem(mCurrentPosition) instanceof VideoInfo
                        && mIsPause &&
                        ((VideoInfo)mFollowAdapter.getItem(mCurrentPosition)).isPlaying()){
                    boolean currentPlaying = ((VideoInfo)mFollowAdapter.getItem(mCurrentPosition)).isCurrentPlaying();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Everything below works from the first visible row; -1 means no rows are laid out
                // yet.
                int findFirstVisibleItemPosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (findFirstVisibleItemPosition < 0) {
                    return;
                }


                /**
                 * 当前显示的第一个条目的播放器
                 */
                mCurrentPlayView = (ListPlayer) mFollowAdapter.getViewByPosition(recyclerView, findFirstVisibleItemPosition, R.id.listPayer);

                // Null when the first visible row has no listPayer view, such as a live entry;
                // then only the final refresh check below runs.
                if (mCurrentPlayView != null) {
                    int height = mCurrentPlayView.getHeight();

                    int[] viewScreenLocation = com.star.baselibrary.util.ScreenUtils.getViewScreenLocation(mCurrentPlayView);

                    // Screen y of the player minus the title height, so top + height is how much
                    // of the player shows below the title bar; a negative top means it is partly
                    // scrolled under.
                    int top = viewScreenLocation[1] - mTitleHeight;

                    Log.e(TAG, "onScrolled: height" + height + ",top" + top);


                    if (mVideoInfos.get(findFirstVisibleItemPosition) instanceof VideoInfo){
                        // Downward case: with height 600 the threshold is 200; top -450 leaves 150
                        // visible, so the first row stops and the next becomes current, while top
                        // -300 leaves 300 and keeps it playing. A dy of 0 takes the upward branch.
                        if (dy > 0) {
                            //向下滑动(上一个视频消失、当前视频播放、下一个视频显示)

                            //当前显示的视频可视高度低于其高度的1/3时暂停视频显示下一个
                            if (top + height < height/3){
                                ((VideoInfo) mVideoInfos.get(findFirstVisibleItemPosition)).setPlaying(false);
                                ((VideoInfo) mVideoInfos.get(findFirstVisibleItemPosition)).setCurrentPlaying(false);
                                // With no next row, the fading row is marked playing again and
                                // stays current.
                                if ((findFirstVisibleItemPosition + 1) >= mVideoInfos.size()){
                                    ((VideoInfo) mVideoInfos.get(findFirstVisibleItemPosition)).setPlaying(true);
                                    mCurrentPosition = findFirstVisibleItemPosition;
                                }else {
                                    // The next row gets the playing flag only if it is a video,
                                    // but mCurrentPosition moves to it either way.
                                    if (mVideoInfos.get(findFirstVisibleItemPosition + 1) instanceof VideoInfo){
                                        ((VideoInfo) mVideoInfos.get(findFirstVisibleItemPosition + 1)).setPlaying(true);
                                    }
                                    mCurrentPosition = findFirstVisibleItemPosition + 1;
                                }
                            }else {
                                ((VideoInfo) mVideoInfos.get(findFirstVisibleItemPosition)).setPlaying(true);
                                mCurrentPosition = findFirstVisibleItemPosition;
                            }

                        }else {
                            //向上滑动（下个视频消失、当前视频播放、上一个视频显示）

                            //当前显示的视频可视高度高于其高度的1/2时才播放
                            if (top + height > height/2){
                                // This branch is taken only when the first visible position is 2
                                // or more. Positions 0 and 1 take the else branch, which records
                                // that position as the current one.
                                if (findFirstVisibleItemPosition -1 > 0){


                                    //当为最后一个刷新控件时，播放最后的视频
                                    if (findFirstVisibleItemPosition + 1 >= mVideoInfos.size()){
                                        // At the last row, stops the row above and the previously
                                        // current row before marking the first visible row
                                        // playing. Half or more must show: height 600 and top -200
                                        // gives 400, above 300, so this path runs.
                                        if (mVideoInfos.get(findFirstVisibleItemPosition -1) instanceof VideoInfo){
                                            ((VideoInfo) mVideoInfos.get(findFirstVisibleItemPosition -1)).setPlaying(false);
                                            ((VideoInfo) mVideoInfos.get(findFirstVisibleItemPosition -1)).setCurrentPlaying(false);
                                        }
                                        if (mVideoInfos.get(mCurrentPosition) instanceof VideoInfo){
                                            ((VideoInfo) mVideoInfos.get(mCurrentPosition)).setPlaying(false);
                                            ((VideoInfo) mVideoInfos.get(mCurrentPosition)).setCurrentPlaying(false);
                                        }
                                        ((VideoInfo) mVideoInfos.get(findFirstVisibleItemPosition)).setPlaying(true);
                                        mCurrentPosition = findFirstVisibleItemPosition;
                                    }else {
                                        // Otherwise only the row below is stopped, since scrolling
                                        // up brings the first visible row back into view.
                                        if (mVideoInfos.get(findFirstVisibleItemPosition + 1) instanceof VideoInfo){
                                            ((VideoInfo) mVideoInfos.get(findFirstVisibleItemPosition + 1)).setPlaying(false);
                                            ((VideoInfo) mVideoInfos.get(findFirstVisibleItemPosition + 1)).setCurrentPlaying(false);
                                        }
                                        ((VideoInfo) mVideoInfos.get(findFirstVisibleItemPosition)).setPlaying(true);
                                        mCurrentPosition = findFirstVisibleItemPosition;
                                    }
                                }else {
                                     // For first visible positions 0 and 1, whatever was current
                                     // is stopped and the first visible row becomes current.
                                     if (mVideoInfos.get(mCurrentPosition) instanceof VideoInfo){
                                        ((VideoInfo) mVideoInfos.get(mCurrentPosition)).setPlaying(false);
                                        ((VideoInfo) mVideoInfos.get(mCurrentPosition)).setCurrentPlaying(false);
                                    }
                                    ((VideoInfo) mVideoInfos.get(findFirstVisibleItemPosition)).setPlaying(true);
                                    mCurrentPosition = findFirstVisibleItemPosition;
                                }
                            }else {
                                ((VideoInfo) mVideoInfos.get(findFirstVisibleItemPosition)).setPlaying(false);
                                ((VideoInfo) mVideoInfos.get(findFirstVisibleItemPosition)).setCurrentPlaying(false);
                                // Upward with half or less showing: height 600 and top -350 leaves
                                // 250, not above 300, so the first row stops and the next video
                                // row takes over.
                                if (findFirstVisibleItemPosition + 1 < mVideoInfos.size() && mVideoInfos.get(findFirstVisibleItemPosition + 1) instanceof VideoInfo){
                                    ((VideoInfo) mVideoInfos.get(findFirstVisibleItemPosition + 1)).setPlaying(true);
                                }
                                // Moves to the next index whether or not that row is a video or
                                // exists.
                                mCurrentPosition = findFirstVisibleItemPosition + 1;
                            }
                        }
                    }



                }

                // 条目标记为播放但播放器尚未开始时刷新列表
                if (mVideoInfos.get(findFirstVisibleItemPosition) instanceof VideoInfo &&
                        ((VideoInfo) mVideoInfos.get(findFirstVisibleItemPosition)).isPlaying() &&
                        !((VideoInfo) mVideoInfos.get(findFirstVisibleItemPosition)).isCurrentPlaying()){
                    // Runs on every scroll callback, even when no player view was found, and
                    // expects the first visible position to lie inside mVideoInfos; the full
                    // rebind lets the adapter act on the playing flag.
                    mFollowAdapter.notifyDataSetChanged();
                }
            }
        });

        loadData();
    }


    @Override
    public void currentPlayingPosition(int position) {
        // Called by the adapter to record the row it is playing.
        mCurrentPosition = position;
    }

    @Override
    public void previousPlayingPosition(int position) {
        // Read only by the fling listener.
        mPreviousPositiom = position;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("apprun->", "onPause: 3");
        // Saves the manager's playback position into the current video's seek so it is kept across
        // the pause; the size check stops an index past the list end.
        GSYVideoManager.onPause();
        if (mVideoInfos != null && mVideoInfos.size() > 0 && mVideoInfos.size() > mCurrentPosition
                && mVideoInfos.get(mCurrentPosition) instanceof VideoInfo){
            ((VideoInfo)mVideoInfos.get(mCurrentPosition)).setSeek(GSYVideoManager.instance().getCurrentPosition());
        }
        mIsPause = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        //支持ViewPage,显示第一个ViewPage和界面显示同步

        if (!isVisibleToUser) {
            // Hiding the page mirrors onPause: pause playback, save the seek position and clear
            // mIsPause.
            GSYVideoManager.onPause();
            if (mVideoInfos != null && mVideoInfos.size() > 0 && mVideoInfos.size() > mCurrentPosition
                    && mVideoInfos.get(mCurrentPosition) instanceof VideoInfo){
                ((VideoInfo)mVideoInfos.get(mCurrentPosition)).setSeek(GSYVideoManager.instance().getCurrentPosition());
            }
            mIsPause = false;
        } else {
            //未登录时不处理
            if ( TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())){
                return;
            }

            // First visible showing to a logged-in user runs the deferred setup once.
            if (!load && isInit) {
                load = true;
                initView();
            }


            // isLoad limits this data load to one run; isCanLoadData itself calls initData, which
            // here only calls the base implementation.
            if (isVisible() && isLoad) {
                isLoad = false;
                isCanLoadData();
                initData();
            }

            // Marks the page shown, then rebinds all rows when there is data so visible rows are
            // bound against their current flags.
            mIsPause = true;
            if (mFollowAdapter != null){
                if (mVideoInfos == null || mVideoInfos.size() <= 0){
                    return;
                }
                mFollowAdapter.notifyDataSetChanged();
            }


        }
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("apprun->", "onResume: 4");
        if (getParentFragment() instanceof MainPagerFragment){
        }
    }

    @Override
    protected boolean isInitLoadService() {
        // Returns true; loadService, which the request callbacks below switch between success,
        // empty and error pages, belongs to BaseFragment.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow;
    }

    @Override
    protected void isCanLoadData() {

        initData();

    }

    @Override
    protected void initClickListener() {
        super.initClickListener();

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page starts after the videos already received: 20 videos loaded gives
                // offset 20 however many live rows were mixed in.
                offsetBottom = newvideoInfos.size();
                initFooterView();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts both lists over and repeats all three requests.
                offset = 0;
                offsetBottom = 0;
                loadData();
            }
        });

    }

    @Override
    protected void loadData() {
        super.loadData();

        // Three independent requests; their responses may arrive in any order and each touches
        // only its own section.
        initHeaderView();

        initBodyView(null);

        initFooterView();

    }



    private void initHeaderView() {

        // Fetches the followed users for the header; the update is skipped when the bound header
        // view is null.
        AppApiService.getInstance().currentFollow(null, new NetObserver<BaseResponse<MyFollowResponse>>(getActivity(), false) {

            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<MyFollowResponse> entity) {

                MyFollowResponse data = entity.getData();

                if (mMainFollowHeaderView != null) {
                    mMainFollowHeaderView.setFollowLayout(data);
                }

            }

            @Override
            public void onError(int code, String msg) {
                // Code 600 shows the data-error page and any other code the generic error page;
                // nothing is shown if loadService is null.
                if (code != 600) {
                    if (loadService != null) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                } else {
                    if (loadService != null) {
                        loadService.showCallback(DataErrorCallback.class);
                    }
                }
            }
        });
    }

    /**
     * v is the exchange icon whose spin started in onExchangeClickListener, or null when called
     * from loadData.
     */
    private void initBodyView(ImageView v) {
        Map<String, Object> map = new HashMap<>();
        // offset picks which slice of recommendations the server returns.
        map.put("offset", offset);
        AppApiService.getInstance().recommend(map, new NetObserver<BaseResponse<List<RecommendListResponse>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<RecommendListResponse>> entity) {

                if (v != null) {
                    // After success the icon keeps spinning another 2000 ms before its animation
                    // is cleared; on error it stops at once.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            v.clearAnimation();
                        }
                    }, 2000);
                }

                List<RecommendListResponse> data = entity.getData();
                // Kept for onFollowClickListener, which replaces entries in this same list.
                recommendListResponseList = data;

                if (mMainFollowHeaderView != null) {
                    mMainFollowHeaderView.setFollowRecommed(data);
                }

            }

            @Override
            public void onError(int code, String msg) {
                if (v != null) {
                    v.clearAnimation();
                }
            }
        });
    }

    private void initFooterView() {

        Map<String, Object> map = new HashMap<>();
        // offsetBottom is 0 for refresh and initial load, or the video count for load-more.
        map.put("offset", offsetBottom);

        AppApiService.getInstance().getFollowDynamics(map, new NetObserver<FollowDynamicsInfo>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(FollowDynamicsInfo entity) {

                List<VideoInfo> videoInfos = entity.getData().getVideo();
                List<FollowDynamicsInfo.DataBean.LiveBean> liveBeans = entity.getData().getLive();

                List list = new ArrayList<>();

                // A null or empty video list counts as no data even if live entries came back.
                if (videoInfos != null&&videoInfos.size() != 0) {

                    // First page: clear both lists and re-enable load-more, which an earlier
                    // no-more-data result may have disabled.
                    if (offsetBottom == 0) {
                        mVideoInfos.clear();
                        newvideoInfos.clear();
                        mRefreshLayout.setNoMoreData(false);
                    }
                    //直播排序算法
                    list.addAll(videoInfos);
                    // Lives are appended after the videos; each live whose index is not greater
                    // than the video count is then handed to Util.swap with its index and current
                    // position. With 5 videos, a live at position 5 with index 2 calls swap(list,
                    // 2, 5), while index 6 leaves it at the end.
                    list.addAll(liveBeans);
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i) instanceof FollowDynamicsInfo.DataBean.LiveBean){
                            int index = ((FollowDynamicsInfo.DataBean.LiveBean) list.get(i)).getIndex();
                            if ( index > videoInfos.size()){
                                continue;
                            }
                            Util.swap(list,index,i);

                        }

                    }

                    // Only videos count toward the next offset.
                    newvideoInfos.addAll(videoInfos);

                    mVideoInfos.addAll(list);

                    //第一次获取数据时，第一个视频标记为播放
                    if (mVideoInfos.size() > 0 && offsetBottom == 0 && mVideoInfos.get(0)instanceof VideoInfo){
                        ((VideoInfo) mVideoInfos.get(0)).setPlaying(true);
                    }

                    // Load-more notifies just the appended range: with 10 rows before and 4 new,
                    // rows 10 to 13 are inserted; the first page rebinds everything.
                    if (offsetBottom > 0) {
                        mRefreshLayout.finishLoadMore();
                        mFollowAdapter.notifyItemRangeInserted(mVideoInfos.size() - list.size(), list.size());
                    } else {
                        mRefreshLayout.finishRefresh();
                        mFollowAdapter.notifyDataSetChanged();

                    }
                    // Replaces any empty or error page shown earlier.
                    loadService.showSuccess();

                } else {
                    // An empty first page clears everything and shows the empty page; an empty
                    // later page ends load-more with no more data.
                    if (offsetBottom == 0) {
                        mVideoInfos.clear();
                        newvideoInfos.clear();
                        mRefreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                        mFollowAdapter.notifyDataSetChanged();
                    } else { if (mRefreshLayout != null)
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }

                }
            }

            @Override
            public void onError(int code, String msg) {
                // Ends whichever gesture started the request, marked as failed.
                if (offsetBottom > 0) {
                    mRefreshLayout.finishLoadMore(false);
                } else {
                    mRefreshLayout.finishRefresh(false);
                }
            }
        });
    }

    /**
     * 换一换
     *
     * @param v
     */
    @Override
    public void onExchangeClickListener(ImageView v, int position) {
        //动画
        Animation rotate = AnimationUtils.loadAnimation(getContext(), R.anim.load_animation);
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
        v.startAnimation(rotate);


        // Each exchange asks for the next slice: offset 0 becomes 3, then 6; refresh resets it to
        // 0.
        offset += 3;
        //网络请求
        initBodyView(v);
    }

    @Subscribe
    public void onEvent(BaseEvent event) {
        if (event == null)
            return;

        if (event instanceof UpdateFollowHeaderEvent) {
            String tag = ((UpdateFollowHeaderEvent) event).getTag();
            String userId = ((UpdateFollowHeaderEvent) event).getUserId();
            int is_follow = ((UpdateFollowHeaderEvent) event).getIs_follow();
            // body is the tag posted by onFollowClickListener; both tags reload the header and
            // push the new follow state into the feed.
            switch (tag) {
                case "body":
                    initHeaderView();
                    updateFooter(userId, is_follow);
                    break;
                case "footer":
                    initHeaderView();
                    updateFooter(userId, is_follow);
                default:
                    break;
            }
        }else if (event instanceof UpdateMineDataEvent){
            // Copies play count, zan count and is_zan from the event's video to the first feed
            // video with the same id, then stops searching.
            VideoInfo data = ((UpdateMineDataEvent) event).getVideoInfo();
            for (int i = 0;i< mVideoInfos.size();i++){
                //如果视频发生了改变则改变状态
                if (mVideoInfos.get(i) instanceof VideoInfo && TextUtils.equals(data.getId(),((VideoInfo) mVideoInfos.get(i)).getId())){

                    VideoInfo videoInfo = (VideoInfo) mVideoInfos.get(i);
                    videoInfo.setPlay_sum(data.getPlay_sum());
                    videoInfo.setZan_sum(data.getZan_sum());
                    videoInfo.setIs_zan(data.getIs_zan());
                    if (mFollowAdapter != null) {
                        // Payload update, so only that row is rebound.
                        mFollowAdapter.notifyItemChanged(i, videoInfo);
                    }

                    break;
                }
            }

        }else if (event instanceof VideoInfoChange){
            // 此页不处理
        } else if (event instanceof PopReportViewEvent) {
            if (reportLists == null || reportLists.size() <= 0) return;
            PopReportViewEvent popReportViewEvent = (PopReportViewEvent) event;
            // Shows the report dialog only for events whose from is 7, and only after reportList
            // has loaded report types.
            if (popReportViewEvent.from != 7) return;
                //视频类型
                new ReportViewDialog(mthis, popReportViewEvent.videoInfo, reportLists, "film").showAtLocation(mLlView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else if (event instanceof AddCommendEvent) {
            ToastUtils.showShort("评论成功");
            AddCommendEvent addCommendEvent = (AddCommendEvent) event;
            // Builds a comment from the event and the local user name, prepends it to the row's
            // comment list, then bumps comment_sum, stored as a string: empty counts as 0, so
            // empty becomes 1 and 12 becomes 13.
            CommendBean commendBean = new CommendBean(addCommendEvent.getContent().getNow_comment_data().getUser_id(),
                    addCommendEvent.getContent().getNow_comment_data().getContent(),
                    MyApplication.getInstance().getUserName(),
                    addCommendEvent.getContent().getNow_comment_data().getFriend_group());
            //只用于在显示item,所以判断类型
            if (mVideoInfos.get(addCommendEvent.getPosition()) instanceof VideoInfo) {
                VideoInfo videoInfo = (VideoInfo) mVideoInfos.get(addCommendEvent.getPosition());
                videoInfo.getComment_list().add(0, commendBean);
                View item = mFollowAdapter.getViewByPosition(mRecyclerView, addCommendEvent.getPosition(), R.id.l_comment_root);
                View commentSum = mFollowAdapter.getViewByPosition(mRecyclerView, addCommendEvent.getPosition(), R.id.tv_commend_num);
                // Two partial updates, each with a view as payload; comment_sum is incremented
                // between them.
                mFollowAdapter.notifyItemChanged(addCommendEvent.getPosition(), item);
                //只刷新该局部的控件
                int num = TextUtils.isEmpty(videoInfo.getComment_sum()) ? 0 : Integer.valueOf(videoInfo.getComment_sum());
                num++;
                videoInfo.setComment_sum(num + "");
                mFollowAdapter.notifyItemChanged(addCommendEvent.getPosition(), commentSum);
            }

        } else if (event instanceof PlayingEvent){
            PlayingEvent event1 = (PlayingEvent) event;
            int position = event1.getPosition();
            long seek = event1.getSeek();
            // Stores the seek position reported for that row when it is a video.
            if (mVideoInfos == null || mVideoInfos.size() < position )return;
            if (mVideoInfos.get(position) instanceof VideoInfo){
                ((VideoInfo)mVideoInfos.get(position)).setSeek(seek);
            }


        }
    }

    private void updateFooter(String user_id, int is_follow) {
        // Unlike the UpdateMineDataEvent handler, every video by that user is updated, not just
        // the first.
        for (int i = 0; i < mVideoInfos.size(); i++) {
            if (mVideoInfos.get(i) instanceof VideoInfo &&
                    TextUtils.equals(user_id, ((VideoInfo) mVideoInfos.get(i)).getUser_id())) {
                ((VideoInfo) mVideoInfos.get(i)).setIs_follow(is_follow);
                mFollowAdapter.notifyItemChanged(i, ((VideoInfo) mVideoInfos.get(i)));
            }
        }
    }

    /**
     * 关注推荐
     *
     * @param recommendListResponse
     */
    @Override
    public void onFollowClickListener(int pos, RecommendListResponse recommendListResponse) {
        // Sends the follow request with is_return 1; on status 1 a returned recommendation
        // replaces the clicked one at pos.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", recommendListResponse.getUser_id());
        map.put("is_return", 1);

        AppApiService.getInstance().getFollow(map, new NetObserver<BaseResponse<LiveSetBean>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> o) {

                if (o.getData() != null) {
                    if (o.getData().getStatus() == 1) {
                        //用新推荐列表刷新
                        List<RecommendListResponse> result_s = new ArrayList<>();
                        RecommendListResponse recommend = o.getData().getRecommend();
                        if (recommend != null) {
                            result_s.add(recommend);
                            recommendListResponseList.remove(recommendListResponse);
                            recommendListResponseList.addAll(pos, result_s);//刷新指定item（被关注的那个）
                        }
                    }

                    // The event carries the user id and is_follow of the entry now at pos, which
                    // is the replacement when one was inserted.
                    EventBus.getDefault().post(new UpdateFollowHeaderEvent("body", recommendListResponseList.get(pos).getUser_id(), recommendListResponseList.get(pos).getIs_follow()));
                } else {
                    // Null data shows the server message instead.
                    MyToast.INSTANCE.show(mthis, o.getMsg());
                }

            }

            @Override
            public void onError(int code, String msg) {
                MyToast.INSTANCE.show(mthis, msg);
            }
        });

    }

    @Override
    public void onLiveClickListener(int pos, String jump) {
        // Hands the live entry's jump string to JsToJumpUtil to open it.
        JsToJumpUtil.getInstance().JsTo(jump, getActivity(), "", false);
    }

    /**
     * 获取举报类型
     */
    public void reportList() {
        Map<String, Object> map = new HashMap<>();
        map.put("target", "film");
        AppApiService.getInstance().reportList(map, new NetObserver<BaseResponse<List<ReportList>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<ReportList>> o) {
                Log.e("reportList==", GsonUtils.getInsatance().beanToJson(o));
                reportLists = o.getData();
                // Stores report types both in reportLists, which gates the report dialog, and as
                // JSON under the reportlistfilm property.
                MyApplication.getInstance().setProperty("reportlistfilm", GsonUtils.getInsatance().beanToJson(o.getData()));
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Override
    public void onDestroy() {
        if (mFollowAdapter != null){
            // Disposes the adapter's subscriptions before the base teardown, then releases every
            // player held by GSYVideoManager.
            mFollowAdapter.onDestroyDisposable();
        }
        super.onDestroy();

        GSYVideoManager.releaseAllVideos();
    }
}
