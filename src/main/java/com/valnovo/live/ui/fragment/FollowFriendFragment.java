/*
 * Shows a refreshable, paged vertical list of published videos and decides which row should
 * autoplay as the user scrolls. loadData posts the current offset to newPublish: offset 0 replaces
 * the list and marks the first video playing, and a larger offset appends the page. The scroll
 * listener reads the first visible player's position on screen to move the playing flag between
 * rows, while the adapter reports positions back through the PlayingPositionListener callbacks
 * into mCurrentPosition and mPreviousPositiom. Hiding the page pauses GSYVideoManager and stores
 * the playback position in the current item, and showing it again rebinds the rows.
 */
package com.valnovo.live.ui.fragment;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseFragment;
import com.valnovo.live.callback.DataErrorCallback;
import com.valnovo.live.callback.EmptyCallback;
import com.valnovo.live.callback.ErrorCallback;
import com.valnovo.live.entity.response.VideoInfo;
import com.valnovo.live.ui.activity.MainActivity;
import com.valnovo.live.ui.adapter.MainFollowAdapter;
import com.valnovo.live.widget.ListPlayer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.ScreenUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowFriendFragment extends BaseFragment implements MainFollowAdapter.PlayingPositionListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Holds the loaded videos; it is passed to the adapter at construction, and every change here
     * is followed by a notify call on mainFollowAdapter.
     */
    private List<VideoInfo> mVideoInfos = new ArrayList<>();
    private MainFollowAdapter mainFollowAdapter;
    private MainActivity mActivity;
    /**
     * Player view of the first visible row, looked up again on every scroll callback; the
     * row-switching logic is skipped when it is null.
     */
    private ListPlayer mCurrentPlayView;
    /**
     * Last position the adapter reported through previousPlayingPosition; the fling handler and
     * the scroll-idle handler use it as an index into mVideoInfos.
     */
    private int mPreviousPositiom;
    /**
     * Row that currently holds the playing flag, written both by the adapter callback and by the
     * scroll logic below.
     */
    private int mCurrentPosition = 0;
    /**
     * True until the page is first shown, so that isCanLoadData runs only once.
     */
    private boolean isLoad = true;
    /**
     * Set true when the page becomes visible and false when it is hidden; the scroll-idle handler
     * acts only while it is true.
     */
    private boolean mIsPause;
    /**
     * Offset sent with each request: 0 means refresh and replace, otherwise it is the adapter's
     * item count when load-more started.
     */
    private int offsetBottom=0;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be MainActivity; any other host throws ClassCastException
        // here.
        mActivity = (MainActivity) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout_new;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        // The adapter gets this fragment as its PlayingPositionListener, which feeds the two
        // position fields.
        mainFollowAdapter = new MainFollowAdapter(mActivity, mVideoInfos, this);
        mRecyclerView.setAdapter(mainFollowAdapter);
    }

    @Override
    public void currentPlayingPosition(int position) {
        this.mCurrentPosition = position;
    }

    @Override
    public void previousPlayingPosition(int position) {
        this.mPreviousPositiom = position;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offsetBottom);
        AppApiService.getInstance().newPublish(map, new NetObserver<BaseResponse<List<VideoInfo>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoInfo>> entity) {
                List<VideoInfo> videoInfos = entity.getData();
                if (videoInfos != null && videoInfos.size() != 0) {
                    // A first page (offset 0) clears the old rows and re-enables load-more before
                    // the new rows are added.
                    if(offsetBottom==0){
                        mVideoInfos.clear();
                        mRefreshLayout.setNoMoreData(false);
                    }
                    mVideoInfos.addAll(videoInfos);
                    if (mVideoInfos.size() > 0&&offsetBottom==0) {
                        mVideoInfos.get(0).setPlaying(true);//设置第一次正在播放
                    }
                    if(offsetBottom>0){
                        mRefreshLayout.finishLoadMore();
                        // Only the appended page is announced: with 10 rows before and 5 received,
                        // the size is 15 and the insert covers positions 10 to 14.
                        mainFollowAdapter.notifyItemRangeInserted(mVideoInfos.size() - videoInfos.size(), videoInfos.size());
                    }else{
                        mRefreshLayout.finishRefresh();
                        mainFollowAdapter.notifyDataSetChanged();
                    }
                    loadService.showSuccess();
                } else {
                    // An empty first page clears the list and shows EmptyCallback; an empty later
                    // page only tells the refresh layout that nothing more exists.
                    if(offsetBottom==0){
                        mVideoInfos.clear();
                        mRefreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                        mainFollowAdapter.notifyDataSetChanged();
                    }else if(mRefreshLayout!=null){
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Both finish calls run whichever request failed, so neither the refresh spinner
                // nor the load-more spinner stays open.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Code 600 shows DataErrorCallback and any other code shows ErrorCallback, and
                // only for a first page, so rows already shown stay visible when a load-more
                // fails.
                switch (code) {
                    default:
                        if (loadService != null && offsetBottom == 0) {
                            loadService.showCallback(ErrorCallback.class);
                        }
                        break;
                    case 600:
                        if (loadService != null && offsetBottom == 0) {
                            loadService.showCallback(DataErrorCallback.class);
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        /**
         * 快速滑动recyclerView时暂停当前播放的条目
         */
        mRecyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // Fast flings are ignored while a refresh or load-more is running.
                if (mRefreshLayout.getState() != RefreshState.Loading && mRefreshLayout.getState() != RefreshState.Refreshing) {
                     // A vertical speed above 6000 in either direction counts as fast: the item at
                     // mPreviousPositiom loses its current-playing flag and the shared player
                     // pauses.
                     if (Math.abs(velocityY) > 6000) {
                        if (mVideoInfos != null && mVideoInfos.size() > mPreviousPositiom) {
                            mVideoInfos.get(mPreviousPositiom).setCurrentPlaying(false);
                            GSYVideoManager.onPause();
                        }
                    }
                }
                // Returning false leaves the fling to RecyclerView's normal handling.
                return false;
            }
        });


        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once scrolling stops after the page was shown again, and the current row is
                // marked playing but not current-playing, the player's position is saved as the
                // seek point of the mPreviousPositiom row and all rows are rebound.
                if (newState == RecyclerView.SCROLL_STATE_IDLE&&mIsPause&&mainFollowAdapter.getItem(mCurrentPosition).isPlaying()&&!mainFollowAdapter.getItem(mCurrentPosition).isCurrentPlaying()) {
                    mVideoInfos.get(mPreviousPositiom).setSeek(GSYVideoManager.instance().getCurrentPosition());
                    mainFollowAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast relies on the LinearLayoutManager set in initView.
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                mCurrentPlayView = (ListPlayer) mainFollowAdapter.getViewByPosition(recyclerView, firstVisibleItemPosition, R.id.listPayer);
                if (mCurrentPlayView != null) {
                    int hight = mCurrentPlayView.getHeight();
                    int[] location = ScreenUtils.getViewScreenLocation(mCurrentPlayView);
                    // y is the player's top edge in screen coordinates, so y + hight is its bottom
                    // edge.
                    int y = location[1];
                    if (dy > 0) {//向上滑动

                        // Example: a player 600 tall with y = -450 has its bottom at 150, which is
                        // below 200, so the next row takes the playing flag; on the last row the
                        // flag stays where it is.
                        if (y + hight < hight / 3) {//滑动的视频消失到超过三分之一播放下个视频
                            mVideoInfos.get(firstVisibleItemPosition).setPlaying(false);
                            int position = firstVisibleItemPosition + 1;
                            if (position >= mVideoInfos.size()) {//已经滑动到了底部
                                mVideoInfos.get(firstVisibleItemPosition).setPlaying(true);
                                mCurrentPosition = firstVisibleItemPosition;
                            } else {
                                mVideoInfos.get(position).setPlaying(true);
                                mCurrentPosition = position;
                            }
                        } else {
                            // Otherwise the first visible row keeps or takes the playing flag.
                            mVideoInfos.get(firstVisibleItemPosition).setPlaying(true);
                            mCurrentPosition = firstVisibleItemPosition;
                        }

                    } else {
                        // Example: a height of 600 and y = -200 give a bottom edge of 400, which
                        // is above 300, so the first visible row is chosen.
                        if (y + hight > hight / 2) {//可见部分超过一半

                            int upPu = firstVisibleItemPosition - 1;
                            // upPu > 0 holds only when the first visible row is at index 2 or
                            // later; indexes 0 and 1 go to the else branch.
                            if (upPu > 0) {
                                int i = firstVisibleItemPosition + 1;
                                // When the first visible row is the last one, the row above and
                                // the previous current row are cleared; otherwise only the row
                                // below loses the flag.
                                if (i >= mVideoInfos.size()) {//已经中间滑动到底部了
                                    mVideoInfos.get(upPu).setPlaying(false);
                                    mVideoInfos.get(mCurrentPosition).setPlaying(false);
                                    mVideoInfos.get(firstVisibleItemPosition).setPlaying(true);
                                    mCurrentPosition = firstVisibleItemPosition;
                                } else {
                                    mVideoInfos.get(i).setPlaying(false);
                                    mVideoInfos.get(firstVisibleItemPosition).setPlaying(true);
                                    mCurrentPosition = firstVisibleItemPosition;
                                }
                            } else {//滑到第一条播放第一条
                                mVideoInfos.get(mCurrentPosition).setPlaying(false);
                                mVideoInfos.get(firstVisibleItemPosition).setPlaying(true);
                                mCurrentPosition = firstVisibleItemPosition;
                            }
                        } else {//小于二分之一停止滑动的这条
                            // Less than half of the first visible row is shown, so the playing
                            // flag moves to the row after it.
                            mVideoInfos.get(firstVisibleItemPosition).setPlaying(false);
                            int position = firstVisibleItemPosition + 1;
                            mVideoInfos.get(position).setPlaying(true);
                            mCurrentPosition = position;
                        }

                    }
                }
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page starts at the adapter's item count; for example, 20 loaded rows
                // request offset 20.
                offsetBottom = mainFollowAdapter.getItemCount();
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                offsetBottom = 0;
                loadData();
            }
        });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Leaving the page pauses the shared player and stores its position as the seek point of
        // the current row, guarded so that the index lies within the list.
        if (!isVisibleToUser) {
            GSYVideoManager.onPause();
            if(mVideoInfos!=null&&mVideoInfos.size()>0&&mVideoInfos.size()>mCurrentPosition){
                mVideoInfos.get(mCurrentPosition).setSeek(GSYVideoManager.instance().getCurrentPosition());
            }
            mIsPause = false;
        } else {
            // The first visible showing calls isCanLoadData once; later showings skip it.
            if (isVisible() && isLoad) {
                isLoad = false;
                isCanLoadData();
            }
            mIsPause=true;
            // All rows are rebound whenever the page is shown with data, so they are redrawn from
            // the current flags in mVideoInfos.
            if(mVideoInfos!=null&&mVideoInfos.size()>0){
                mainFollowAdapter.notifyDataSetChanged();
            }

        }

    }

}
