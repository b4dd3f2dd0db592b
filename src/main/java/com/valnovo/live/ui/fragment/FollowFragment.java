/*
 * Shows the follow tab: a header with the user's followed accounts and a rotating set of
 * recommended users, above a paged list of videos that play inline. loadData sends three
 * independent requests (currentFollow, recommend, newPublish); the header and recommendation
 * results go to MainFollowHeaderView, while video pages go into mVideoInfos, the same list the
 * adapter renders. Scroll callbacks decide which row is flagged as playing from where the first
 * visible player sits on screen, and the adapter reports its own choices back through
 * PlayingPositionListener. EventBus events update follow flags, counts, comments and seek
 * positions, and can open the report dialog. Playback is paused with its position saved on pause
 * or hide, and every player is released on destroy.
 */
package com.valnovo.live.ui.fragment;

import android.content.Context;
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

import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseFragment;
import com.valnovo.live.callback.DataErrorCallback;
import com.valnovo.live.callback.EmptyCallback;
import com.valnovo.live.callback.ErrorCallback;
import com.valnovo.live.entity.response.CommendBean;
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
import com.valnovo.live.ui.adapter.MainFollowAdapter;
import com.valnovo.live.ui.adapter.delegate.FollowCategoryAdapter;
import com.valnovo.live.ui.adapter.delegate.FollowRecommendAdapter;
import com.valnovo.live.utils.GsonUtils;
import com.valnovo.live.utils.Toasty;
import com.valnovo.live.view.ReportViewDialog;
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
import com.star.baselibrary.util.ScreenUtils;
import com.star.baselibrary.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the listener interfaces of the header view and the adapters, so those views call back
 * straight into this fragment.
 */
public class FollowFragment extends BaseFragment implements FollowCategoryAdapter.OnExchangeClickListener, IEventBus, FollowRecommendAdapter.onFollowClickListener, MainFollowHeaderView.onLiveClickListener, MainFollowAdapter.PlayingPositionListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mainFollowHeaderView)
    MainFollowHeaderView mMainFollowHeaderView;
    @BindView(R.id.ll_view)
    LinearLayout mLlView;

    /**
     * Set by casting the context in onAttach, so this fragment must be hosted by MainActivity or
     * the cast throws ClassCastException.
     */
    private MainActivity mActivity;
    /**
     * Written with offsetBottom at the start of every video request.
     */
    private int oldoffset = -1;//上一个offset
    /**
     * Paging offset for the recommendation request: reset to 0 on pull-to-refresh and raised by 3
     * on each exchange click.
     */
    private int offset = 0;
    /**
     * Paging offset for the video request: 0 means first page, so the list is replaced; otherwise
     * it holds the item count at load-more time, so the page is appended.
     */
    private int offsetBottom = 0;//footer offset
    /**
     * The same list instance is handed to MainFollowAdapter, so each change here must be followed
     * by a notify call on the adapter.
     */
    private List<VideoInfo> mVideoInfos = new ArrayList<>();
    private List<MyFollowResponse.ListBean> mMyFollowResponseList = new ArrayList<>();
    private FollowRecommendAdapter followRecommendAdapter;
    private MainFollowAdapter mFollowAdapter;
    /**
     * Player view of the first visible row, looked up again on every onScrolled call; null when
     * that row has no bound player.
     */
    private ListPlayer mCurrentPlayView;
    /**
     * Index of the row treated as playing, set by the scroll logic and by the adapter callback;
     * onPause and hiding store the seek position on this row.
     */
    private int mCurrentPosition = 0;
    /**
     * Set only by the adapter through previousPlayingPosition; read by the fling and idle-scroll
     * handlers.
     */
    private int mPreviousPositiom; //上一个播放的item
    /**
     * Subtracted from the player's on-screen top; while it keeps its default 0, distances are
     * measured from the top of the screen.
     */
    private int mTitleHeight;//标题栏高度
    /**
     * Holds the last recommendation page; replaced on each recommend success and edited in place
     * by onFollowClickListener.
     */
    private List<RecommendListResponse> recommendListResponseList;
    /**
     * Filled by reportList; PopReportViewEvent is ignored while this is null or empty.
     */
    private List<ReportList> reportLists;
    /**
     * Lets setUserVisibleHint trigger the lazy load only once.
     */
    private boolean isLoad = true;

    //判断当前界面是否是前台
    private boolean mIsPause;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow;
    }

    @Override
    protected boolean isInitLoadService() {
        // Returning true makes the load-state service available as loadService, which the request
        // callbacks switch between success, empty and error states.
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (MainActivity) context;
    }

    @Override
    protected void initView() {
        mMainFollowHeaderView.setOnExchangeClickListener(this::onExchangeClickListener);
        mMainFollowHeaderView.setOnLiveClickListener(this);

        mRecyclerView.setBackgroundColor(getResources().getColor(R.color._f4f8f8));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setHasFixedSize(true);

        // The fragment is passed as PlayingPositionListener, so the adapter's
        // currentPlayingPosition and previousPlayingPosition calls update this fragment's indices.
        mFollowAdapter = new MainFollowAdapter(mActivity, mVideoInfos, this);
        mRecyclerView.setAdapter(mFollowAdapter);

        // A fast vertical fling (more than 6000 px/s) pauses the shared player and clears the
        // previous row's current-playing flag, but not while a refresh or load-more is running;
        // returning false leaves the normal fling to RecyclerView.
        mRecyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                if (mRefreshLayout.getState() != RefreshState.Loading &&
                        mRefreshLayout.getState() != RefreshState.Refreshing) {
                    // The size check keeps a stale mPreviousPositiom from indexing past the list
                    // after a refresh shrinks it.
                    if (Math.abs(velocityY) > 6000 && mVideoInfos != null && mVideoInfos.size() > mPreviousPositiom) {
                        mVideoInfos.get(mPreviousPositiom).setCurrentPlaying(false);
                        GSYVideoManager.onPause();
                    }
                }
                return false;
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once scrolling stops while visible, if the row at mCurrentPosition is flagged
                // playing but not current-playing, the scroll logic has moved playback to a new
                // row. The player position is then stored on the previous row and every row is
                // rebound so the adapter sees the new flags.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mIsPause && mFollowAdapter.getItem(mCurrentPosition).isPlaying() && !mFollowAdapter.getItem(mCurrentPosition).isCurrentPlaying()) {
                        mVideoInfos.get(mPreviousPositiom).setSeek(GSYVideoManager.instance().getCurrentPosition());
                        mFollowAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast depends on the LinearLayoutManager set above.
                int first = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // Returns null when the first visible row is not bound or has no listPayer view,
                // in which case the playing flags are left as they are.
                mCurrentPlayView = (ListPlayer) mFollowAdapter.getViewByPosition(recyclerView, first, R.id.listPayer);
                if (mCurrentPlayView != null) {
                    int height = mCurrentPlayView.getHeight();
                    //当前view距离顶部的距离
                    int distanceFromTop = ScreenUtils.getViewScreenLocation(mCurrentPlayView)[1] - mTitleHeight;
                    // dy > 0 means the content moves up, toward later rows.
                    if (dy > 0) {
                        // Example with height 600: if the bottom edge is less than 200 px below
                        // the title, more than two thirds is hidden, so playback moves to the next
                        // row; the last row keeps it.
                        if ((distanceFromTop + height) < (height / 3)) {
                            //向上滚动
                            mVideoInfos.get(first).setPlaying(false);
                            if ((first + 1) >= mVideoInfos.size()) {
                                mVideoInfos.get(first).setPlaying(true);
                                mCurrentPosition = first;
                            } else {
                                mVideoInfos.get(first + 1).setPlaying(true);
                                mCurrentPosition = first + 1;
                            }
                        } else {
                            mVideoInfos.get(first).setPlaying(true);
                            mCurrentPosition = first;
                        }
                    } else {
                        //向下滚动
                        if ((distanceFromTop + height) > (height / 2)) {

                            // True only when first is 2 or more. At the end of the list it clears
                            // the row above and the old current row; otherwise it clears the row
                            // below, the one that lost playback.
                            if ((first - 1) > 0) {
                                if ((first + 1) >= mVideoInfos.size()) {
                                    mVideoInfos.get(first - 1).setPlaying(false);

                                    mVideoInfos.get(mCurrentPosition).setPlaying(false);

                                    mVideoInfos.get(first).setPlaying(true);
                                    mCurrentPosition = first;
                                } else {
                                    mVideoInfos.get(first + 1).setPlaying(false);

                                    mVideoInfos.get(first).setPlaying(true);
                                    mCurrentPosition = first;
                                }
                            } else {
                                // The old current row is cleared, since it may be first + 1 or any
                                // row the adapter last reported.
                                mVideoInfos.get(mCurrentPosition).setPlaying(false);
                                mVideoInfos.get(first).setPlaying(true);
                                // When first is 0 or 1, the current position is set to first.
                                mCurrentPosition = first;
                            }
                        } else {
                            // Less than half visible while moving down: playback goes to the next
                            // row, the same rule as the upward branch above.
                            mVideoInfos.get(first).setPlaying(false);
                            if ((first + 1) >= mVideoInfos.size()) {
                                mVideoInfos.get(first).setPlaying(true);
                                mCurrentPosition = first;
                            } else {
                                mVideoInfos.get(first + 1).setPlaying(true);
                                mCurrentPosition = first + 1;
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void currentPlayingPosition(int position) {
        mCurrentPosition = position;
    }

    @Override
    public void previousPlayingPosition(int position) {
        mPreviousPositiom = position;
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
        if (mVideoInfos != null && mVideoInfos.size() > 0) {
            if (mVideoInfos.size() > mCurrentPosition) {
                mVideoInfos.get(mCurrentPosition).setSeek(GSYVideoManager.instance().getCurrentPosition());
            }
        }
        mIsPause = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            GSYVideoManager.onPause();
            if (mVideoInfos != null && mVideoInfos.size() > 0) {
                if (mVideoInfos.size() > mCurrentPosition) {
                    mVideoInfos.get(mCurrentPosition).setSeek(GSYVideoManager.instance().getCurrentPosition());
                }
            }
            mIsPause = false;
        } else {
            // isVisible() is false until the view is attached, so isLoad stays true and a later
            // visible hint tries again.
            if (isVisible() && isLoad) {
                isLoad = false;
                isCanLoadData();
            }
            mIsPause = true;
            if (mVideoInfos != null && mVideoInfos.size() > 0) {
                mFollowAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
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
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets both offsets, so the recommendations start over and the video request
                // replaces the list.
                offset = 0;
                offsetBottom = 0;
                FollowFragment.this.loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses the current row count as the offset, for example 20 rows give offset 20 for
                // the next page.
                offsetBottom = mFollowAdapter.getItemCount();
                initFooterView();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The three requests are not ordered, and each callback updates only its own part of the
        // screen; loadService shows whichever state is set last.
        initHeaderView();
        initBodyView(null);
        initFooterView();
    }

    /**
     * 关注
     */
    private void initHeaderView() {
        // Passes the response data to the header as is; on failure, code 600 shows
        // DataErrorCallback and any other code shows ErrorCallback for the whole page.
        AppApiService.getInstance().currentFollow(null, new NetObserver<BaseResponse<MyFollowResponse>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<MyFollowResponse> entity) {
                MyFollowResponse data = entity.getData();
                mMainFollowHeaderView.setFollowLayout(data);
            }

            @Override
            public void onError(final int code, String msg) {
                switch (code) {
                    case 600:
                        if (loadService != null) {
                            loadService.showCallback(DataErrorCallback.class);
                        }
                        break;
                    default:
                        if (loadService != null) {
                            loadService.showCallback(ErrorCallback.class);
                        }
                        break;
                }

            }
        });
    }

    /**
     * 推荐
     */
    private void initBodyView(ImageView v) {
        // v is the spinning exchange icon, or null when called from loadData; its animation is
        // stopped on both success and error.
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        AppApiService.getInstance().recommend(map, new NetObserver<BaseResponse<List<RecommendListResponse>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<RecommendListResponse>> entity) {
                if (v != null) {
                    v.clearAnimation();
                }
                List<RecommendListResponse> data = entity.getData();
                // Kept so onFollowClickListener can swap an entry at the clicked position.
                recommendListResponseList = data;
                mMainFollowHeaderView.setFollowRecommed(data);
            }

            @Override
            public void onError(int code, String msg) {
                if (v != null) {
                    v.clearAnimation();
                }
            }

        });
    }

    /**
     * 视频
     */
    private void initFooterView() {
        oldoffset = offsetBottom;
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offsetBottom);
        AppApiService.getInstance().newPublish(map, new NetObserver<BaseResponse<List<VideoInfo>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoInfo>> entity) {
                List<VideoInfo> data = entity.getData();
                // Non-empty page: on the first page the list is cleared and the no-more-data flag
                // is reset, and row 0 is flagged playing so the first video starts.
                if (data != null && data.size() != 0) {
                    if (offsetBottom == 0) {
                        mVideoInfos.clear();
                        mRefreshLayout.setNoMoreData(false);
                    }
                    mVideoInfos.addAll(data);
                    if (mVideoInfos.size() > 0) {
                        //初次进入第一个item播放
                        if (offsetBottom == 0) {
                            mVideoInfos.get(0).setPlaying(true);
                        }
                    }

                    if (offsetBottom > 0) {
                        mRefreshLayout.finishLoadMore();
                        // Only the appended rows are announced, for example 20 old rows and 10 new
                        // ones give an insert at 20 with count 10.
                        mFollowAdapter.notifyItemRangeInserted(mVideoInfos.size() - data.size(), data.size());
                    } else {
                        mRefreshLayout.finishRefresh();
                        mFollowAdapter.notifyDataSetChanged();
                    }

                    loadService.showSuccess();
                } else {
                    if (offsetBottom == 0) {
                        mVideoInfos.clear();
                        mRefreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                        mFollowAdapter.notifyDataSetChanged();
                    } else {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }
            }

            @Override
            public void onError(final int code, String msg) {
                // Both refresh and load-more are finished because either may be the one in flight.
                // The error page appears only for the first page, so a failed load-more keeps the
                // rows already shown.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                switch (code) {
                    case 600:
                        if (loadService != null && offsetBottom == 0) {
                            loadService.showCallback(DataErrorCallback.class);
                        }
                        break;
                    default:
                        if (loadService != null && offsetBottom == 0) {
                            loadService.showCallback(ErrorCallback.class);
                        }
                        break;
                }
            }

        });
    }

    //换一批
    @Override
    public void onExchangeClickListener(ImageView v, int position) {
        Animation rotate = AnimationUtils.loadAnimation(getContext(), R.anim.load_animation);
        LinearInterpolator interpolator = new LinearInterpolator();
        rotate.setInterpolator(interpolator);
        v.startAnimation(rotate);

        offset += 3;
        initBodyView(v);
    }

    @Subscribe
    public void onEvent(BaseEvent event) {
        if (event == null) {
            return;
        }
        if (event instanceof UpdateFollowHeaderEvent) {
            UpdateFollowHeaderEvent headerEvent = (UpdateFollowHeaderEvent) event;
            String tag = headerEvent.getTag();
            String userId = headerEvent.getUserId();
            int is_follow = headerEvent.getIs_follow();
            // tag must not be null, because a String switch throws NullPointerException on null.
            // Both known tags reload the header and update the follow flag on every video by that
            // user; other tags are ignored.
            switch (tag) {
                case "footer":
                    initHeaderView();
                    updateFooter(userId, is_follow);
                    break;
                case "body":
                    initHeaderView();
                    updateFooter(userId, is_follow);
                    break;
            }
        }else if(event instanceof UpdateMineDataEvent){
            VideoInfo info = ((UpdateMineDataEvent) event).getVideoInfo();
            // Copies play count, like count and like flag onto the first video with the same id,
            // then rebinds only that row with a payload.
            for (int i = 0; i < mVideoInfos.size(); i++) {
                String id = mVideoInfos.get(i).getId();
                if (TextUtils.equals(info.getId(),id)) {
                    VideoInfo videoInfo = mVideoInfos.get(i);
                    videoInfo.setPlay_sum(info.getPlay_sum());
                    videoInfo.setZan_sum(info.getZan_sum());
                    videoInfo.setIs_zan(info.getIs_zan());
                    mFollowAdapter.notifyItemChanged(i,videoInfo);
                    break;
                }
            }
        }else if(event instanceof VideoInfoChange){
            // 无需处理
        }else if (event instanceof PopReportViewEvent) {
            if (reportLists==null||reportLists.size()<1){
                return;
            }
            //用户举报
            PopReportViewEvent event1 = (PopReportViewEvent) event;
            // Only events whose from value is 7 open the dialog, using the "film" reasons that
            // reportList loads.
            if (event1.from == 7) {
                ReportViewDialog dialog = new ReportViewDialog(mthis,event1.videoInfo, this.reportLists,"film");
                dialog.showAtLocation(mLlView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        } else if (event instanceof AddCommendEvent) {
            ToastUtils.showShort("评论成功");
            AddCommendEvent commendEvent = (AddCommendEvent) event;
            // Builds the new comment from the posted comment data and the current user name, and
            // puts it at the front of that video's comment list; the event position must be a
            // valid index into mVideoInfos.
            CommendBean commendBean = new CommendBean(commendEvent.getContent().getNow_comment_data().getUser_id(), commendEvent.getContent().getNow_comment_data().getContent(),MyApplication.getInstance().getUserName(),
                    commendEvent.getContent().getNow_comment_data().getFriend_group());
            VideoInfo videoInfo = mVideoInfos.get(commendEvent.getPosition());
            videoInfo.getComment_list().add(0, commendBean);
            View recyclerViews = mFollowAdapter.getViewByPosition(mRecyclerView, commendEvent.getPosition(), R.id.l_comment_root);
            View viewCommendNum = mFollowAdapter.getViewByPosition(mRecyclerView, commendEvent.getPosition(), R.id.tv_commend_num);
            mFollowAdapter.notifyItemChanged(commendEvent.getPosition(), recyclerViews);
            int comment_sum = 0;
            // The count is stored as a string: empty becomes 0 and then 1, "12" becomes 13;
            // Integer.valueOf throws NumberFormatException on non-numeric text.
            if (!TextUtils.isEmpty(videoInfo.getComment_sum())) {
                comment_sum = Integer.valueOf(videoInfo.getComment_sum());
            }
            comment_sum++;
            videoInfo.setComment_sum("" + comment_sum);
            mFollowAdapter.notifyItemChanged(commendEvent.getPosition(), viewCommendNum);
        } else if (event instanceof PlayingEvent) {
            PlayingEvent playingEvent = (PlayingEvent) event;
            int position = playingEvent.getPosition();
            long seek = playingEvent.getSeek();
            // Stores the reported seek on the row if the position is within the list, so the saved
            // position survives rebinding.
            if (mVideoInfos != null && mVideoInfos.size() > position) {
                mVideoInfos.get(position).setSeek(seek);
            }
        }
    }

    /**
     * Unlike the like-count update, this loop does not stop at the first match, because several
     * videos can belong to the same user.
     */
    private void updateFooter(String user_Id, int is_follow) {
        for (int i = 0; i < mVideoInfos.size(); i++) {
            if (TextUtils.equals(user_Id, mVideoInfos.get(i).getUser_id())) {
                VideoInfo videoInfo = mVideoInfos.get(i);
                videoInfo.setIs_follow(is_follow);
                mFollowAdapter.notifyItemChanged(i,videoInfo);
            }
        }
    }

    @Override
    public void onFollowClickListener(int pos, RecommendListResponse recommendListResponse) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", recommendListResponse.getUser_id());
        map.put("is_return", 1);
        AppApiService.getInstance().getFollow(map, new NetObserver<BaseResponse<LiveSetBean>>(getActivity(), false) {
            @Override
            public void onError(int code, String message) {
                Toasty.success(mthis, message).show();
            }

            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> v) {

                if (v.getData() != null) {
                    if (v.getData().getStatus() == 1) {
                        RecommendListResponse recommend_u = v.getData().getRecommend();
                        if (recommend_u != null) {
                            List<RecommendListResponse> list = new ArrayList<>();
                            list.add(recommend_u);
                            // Removing the clicked entry and inserting the new one at pos keeps
                            // the list size, for example 3 entries with pos 1 stay 3 entries.
                            recommendListResponseList.remove(recommendListResponse);
                            recommendListResponseList.addAll(pos, list);
                        }
                    }
                    EventBus.getDefault().post(new UpdateFollowHeaderEvent("body", recommendListResponseList.get(pos).getUser_id(), recommendListResponseList.get(pos).getIs_follow()));
                } else {
                    Toasty.success(mthis, v.getMsg()).show();
                }
            }
        });
    }

    @Override
    public void onLiveClickListener(int pos, String jump) {
        // Hands the jump string to JsToJumpUtil with an empty extra argument and false.
        JsToJumpUtil.getInstance().JsTo(jump,getActivity(), "", false);
    }

    /**
     * Loads the "film" report reasons, keeps them for PopReportViewEvent and stores them as JSON
     * in the application property reportlistfilm.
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
            public void onSuccess(BaseResponse<List<ReportList>> entity) {
                Log.e("reportList==",GsonUtils.getInsatance().beanToJson(entity));
                FollowFragment.this.reportLists = entity.getData();
                MyApplication.getInstance().setProperty("reportlistfilm", GsonUtils.getInsatance().beanToJson(entity.getData()));
            }

            @Override
            public void onError(final int code, String msg) {
            }
        });
    }


    @Override
    public void onDestroy() {
        if (mFollowAdapter != null) {
            mFollowAdapter.onDestroyDisposable();
        }
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }
}
