/*
 * Builds a scrolling hot-live feed from seven stacked sections in one RecyclerView. Each section
 * is a vlayout sub-adapter backed by a list field, and later responses clear and refill that list
 * in place. loadData sends three independent requests, for the slider, the ranking nav tree and
 * the hot-list page, and each fills its own list, notifies its adapter and closes the refresh
 * header. Pull-to-refresh resets offset to 0 and reloads everything, while load-more sets offset
 * to the number of hot items held and fetches only the next hot-list page. Item taps pass jump
 * strings to JsToJumpUtil with live room type 0, and scroll events drive inline video only while
 * the host MainActivity pager shows page 1.
 */
package com.valnovo.live.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSONObject;
import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseFragment;
import com.valnovo.live.callback.DataErrorCallback;
import com.valnovo.live.callback.ErrorCallback;
import com.valnovo.live.entity.response.HotLiveAllList;
import com.valnovo.live.entity.response.HotLiveBannerResponse;
import com.valnovo.live.entity.response.HotLiveListInfo;
import com.valnovo.live.entity.response.NavTreeResponse;
import com.valnovo.live.entity.response.bean.HotLiveListBean;
import com.valnovo.live.listener.OnItemClickListener;
import com.valnovo.live.ui.activity.MainActivity;
import com.valnovo.live.ui.adapter.LiveHotRecommendOneAdapter;
import com.valnovo.live.ui.adapter.LiveHotRecommendTwoAdapter;
import com.valnovo.live.ui.adapter.delegate.EmptyDataAdapter;
import com.valnovo.live.ui.adapter.delegate.FollowCategoryAdapter;
import com.valnovo.live.ui.adapter.delegate.ListHotPkAdapter;
import com.valnovo.live.ui.adapter.delegate.LiveHotBannerAdapter;
import com.valnovo.live.ui.adapter.delegate.LiveHotFlipperAdapter;
import com.valnovo.live.ui.adapter.delegate.LiveHotListAdapter;
import com.valnovo.live.ui.adapter.delegate.LiveRankAdapter;
import com.valnovo.live.utils.FastClickUtil;
import com.valnovo.live.utils.GsonUtils;
import com.valnovo.live.utils.ScrollCalculatorHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.tencent.rtmp.TXLivePlayer;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class LiveHotFragment extends BaseFragment implements LiveHotListAdapter.onLiveClickListener, ListHotPkAdapter.onClickMoreListener, ListHotPkAdapter.onLeftImgClickListener, ListHotPkAdapter.onRightImgClickListener, EmptyDataAdapter.onRefreshListener, FollowCategoryAdapter.onChangeLayoutClickListener {
    private LiveRankAdapter liveRankAdapter;
    private LiveHotBannerAdapter liveHotBannerAdapter;
    private LiveHotListAdapter liveHotListAdapter;
    private LiveHotFlipperAdapter flipperAdapter;
    private LiveHotRecommendOneAdapter recommendOneAdapter;
    private LiveHotRecommendTwoAdapter recommendTwoAdapter;
    private GridLayoutHelper gridLayoutHelper;
    private TXLivePlayer mLivePlayer; // 腾讯云视频播放器对象
    private int mPlayType = 0;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyClerview;
    private List<HotLiveAllList> mRankList;
    private List<HotLiveBannerResponse> mBannerContents;
    /**
     * Start index sent with each hot-list request. 0 means a first page, so lists are replaced and
     * the refresh header is finished; any other value means an appended page. The callbacks read
     * it when the response arrives, not when the request was sent.
     */
    private int offset = 0;
    private List<HotLiveListBean> mHotLiveList;
    private List<HotLiveListInfo.DataBean.RecommendOneBean> recommendOneBeans;
    private List<HotLiveListInfo.DataBean.RecommendTwoBean> recommendTwoBeans;
    private EmptyDataAdapter emptyDataAdapter;

    /**
     * Lets the host receive the "more" tap that onMoreClick forwards; until this is set, those
     * taps do nothing.
     */
    public void setOnTabMoreClickListener(onTabMoreClickListener onTabMoreClickListener) {
        this.onTabMoreClickListener = onTabMoreClickListener;
    }

    private onTabMoreClickListener onTabMoreClickListener;
    // 设置布局管理器

    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter; // Delegate管理器

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1220 paired with result 1221 triggers a reload. autoRefresh plays the
        // header animation and fires the same onRefresh listener as a manual pull, so offset goes
        // back to 0.
        if (1220 == requestCode && 1221 == resultCode) {
            if (mRefreshLayout != null) {
                mRefreshLayout.autoRefresh();
            }
        }

    }

    @Override
    protected void initView() {
        // The layout manager must exist before the DelegateAdapter that wraps it. initAdapter must
        // run after delegateAdapter is created, because it installs the sections with setAdapters.
        layoutManager = new VirtualLayoutManager(getActivity());
        mRecyClerview.setLayoutManager(layoutManager);
        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyClerview.setRecycledViewPool(viewPool);
        // Keeps at most three scrapped views of view type 0 in this pool; other view types use the
        // pool's default limit.
        viewPool.setMaxRecycledViews(0, 3);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        initAdapter();
        mRecyClerview.setAdapter(delegateAdapter);

        //界面上播放器上下间距
        int scrollTop = (com.shuyu.gsyvideoplayer.utils.CommonUtil.getScreenHeight(getContext()) / 2) -
                com.shuyu.gsyvideoplayer.utils.CommonUtil.dip2px(getContext(), 180);
        int scrollBottom = (com.shuyu.gsyvideoplayer.utils.CommonUtil.getScreenHeight(getContext()) / 2) +
                com.shuyu.gsyvideoplayer.utils.CommonUtil.dip2px(getContext(), 180);
        // The play band is centred on the middle of the screen and extends 180dp each way. On a
        // 1920px-tall screen at density 3, 180dp is 540px, giving scrollTop 420 and scrollBottom
        // 1500. The helper receives these bounds and the player view id gsp_item.
        scrollCalculatorHelper = new ScrollCalculatorHelper(R.id.gsp_item, scrollTop, scrollBottom);
        mRecyClerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Scroll events are forwarded only when the host is MainActivity and its pager is
                // on page 1, so the helper hears nothing while another page is current.
                if (getActivity() instanceof MainActivity && ((MainActivity) getActivity()).vpPage.getCurrentItem() == 1) {
                    scrollCalculatorHelper.onScrollStateChanged(recyclerView, newState);
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (getActivity() instanceof MainActivity && ((MainActivity) getActivity()).vpPage.getCurrentItem() == 1) {

                    // The cast relies on VirtualLayoutManager being a LinearLayoutManager
                    // subclass. The positions are adapter-wide and count the items of every
                    // section.
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (manager != null) {
                        int firstVisibleItem = manager.findFirstVisibleItemPosition();//第一个可见的item
                        int lastVisibleItem = manager.findLastVisibleItemPosition();//最后一个可见的item
                        // This is last minus first, so first 2 and last 5 give 3.
                        visibleItemCount = lastVisibleItem - firstVisibleItem;
                        scrollCalculatorHelper.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, visibleItemCount);
                    }
                }
            }
        });
    }

    /**
     * Created in initView and used only by the scroll listener, so it is null until initView runs.
     */
    ScrollCalculatorHelper scrollCalculatorHelper;
    int visibleItemCount;

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the GSY video manager's playback when the fragment pauses; onDestroy goes further
        // and releases every GSY video.
        com.shuyu.gsyvideoplayer.GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The three requests run independently and may finish in any order, and each one closes
        // the refresh header itself. Only getHotLive is paged by offset.
        getSlider();
        getHotRank();

        getHotLive();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the list mode stored under "switchmode" on every resume, and changes only the
        // hot-list grid. An empty value or "GRIDLAYOUT" gives two columns, and any other value
        // gives one. The adapter is then notified so the section redraws with the new span count.
        if (gridLayoutHelper != null && liveHotListAdapter != null) {
            String is_list = MyApplication.getInstance().getProperty("switchmode");
            if (TextUtils.isEmpty(is_list)) {
                gridLayoutHelper.setSpanCount(2);
            } else {
                if (TextUtils.equals(is_list, "GRIDLAYOUT")) {
                    //显示两列
                    gridLayoutHelper.setSpanCount(2);
                } else {
                    //显示一列
                    gridLayoutHelper.setSpanCount(1);
                }
            }
            liveHotListAdapter.notifyDataSetChanged();
        }
    }

    private void initAdapter() {
        // The lists are created here, before the adapters that receive them. Later code in this
        // class only clears and refills them and never reassigns them.
        mBannerContents = new ArrayList<>();
        mRankList = new ArrayList<>();
        mHotLiveList = new ArrayList<>();
        recommendOneBeans = new ArrayList<>();
        recommendTwoBeans = new ArrayList<>();
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

        //热门排行
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        liveRankAdapter = new LiveRankAdapter(getActivity(), gridLayoutHelper, mRankList);
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        liveHotBannerAdapter = new LiveHotBannerAdapter(getActivity(), linearLayoutHelper, mBannerContents);

        //推荐
        gridLayoutHelper = new GridLayoutHelper(2);
        recommendOneAdapter = new LiveHotRecommendOneAdapter(getActivity(), gridLayoutHelper, recommendOneBeans);
        gridLayoutHelper = new GridLayoutHelper(2);
        recommendTwoAdapter = new LiveHotRecommendTwoAdapter(getActivity(), gridLayoutHelper, recommendTwoBeans);


        LinearLayoutHelper lh1 = new LinearLayoutHelper();
        // The flipper is built on the same mBannerContents list as the banner, so one slider
        // response feeds both sections.
        flipperAdapter = new LiveHotFlipperAdapter(getActivity(), lh1, mBannerContents);
        MyApplication.getInstance().getProperty("switchmode");
        // Stored in the field so onResume can change its span count later; it starts at two
        // columns until the first onResume.
        this.gridLayoutHelper = new GridLayoutHelper(2);
        liveHotListAdapter = new LiveHotListAdapter(getActivity(), this.gridLayoutHelper, mHotLiveList);
        LinearLayoutHelper linearLayoutHelper1 = new LinearLayoutHelper();
        linearLayoutHelper1.setBgColor(getResources().getColor(R.color.white));
        emptyDataAdapter = new EmptyDataAdapter(getActivity(), linearLayoutHelper1, 7);
        // Tapping refresh in the empty-state section calls this fragment's onRefresh.
        emptyDataAdapter.setOnRefreshListener(this);
        // The order of adds is the on-screen section order: rank, banner, first recommend grid,
        // flipper, second recommend grid, hot list, empty state.
        adapters.add(liveRankAdapter);
        adapters.add(liveHotBannerAdapter);
        adapters.add(recommendOneAdapter);
        adapters.add(flipperAdapter);
        adapters.add(recommendTwoAdapter);
        adapters.add(liveHotListAdapter);
        adapters.add(emptyDataAdapter);
        delegateAdapter.setAdapters(adapters);
        liveHotListAdapter.setMonLiveClickListener(this);
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page starts at the count already held, so 20 loaded items give offset
                // 20. The rank, slider and recommend sections are not reloaded.
                offset = mHotLiveList.size();
                getHotLive();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Resetting offset first makes every response callback take its first-page branch,
                // replacing data rather than appending it.
                offset = 0;
                loadData();
            }
        });

        recommendOneAdapter.setOnItemClickListener(new OnItemClickListener<HotLiveListInfo.DataBean.RecommendOneBean>() {

            @Override
            public void onItemClickListener(View v, HotLiveListInfo.DataBean.RecommendOneBean position) {
                JsToJumpUtil.getInstance().setLiveRoomType(0);
                JsToJumpUtil.getInstance().JsTo(position.getJump(), getActivity(), "", false);
            }

        });

        recommendTwoAdapter.setOnItemClickListener(new OnItemClickListener<HotLiveListInfo.DataBean.RecommendTwoBean>() {
            @Override
            public void onItemClickListener(View v, HotLiveListInfo.DataBean.RecommendTwoBean obj) {
                JsToJumpUtil.getInstance().setLiveRoomType(0);
                JsToJumpUtil.getInstance().JsTo(obj.getJump(), getActivity(), "", false);
            }
        });


    }

    /**
     * 热门
     */
    private void getHotRank() {

        Map<String, Object> map = new HashMap<>();
        map.put("nav_type", "hot");
        map.put("id", 0);
        AppApiService.getInstance().getNavTree(map, new NetObserver<BaseResponse<List<NavTreeResponse>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<NavTreeResponse>> entity) {
                List<NavTreeResponse> list = entity.getData();
                if (list != null && list.size() > 0) {
                    // The nav list is wrapped under "itemNav" in a fastjson object, serialized,
                    // and parsed by Gson into one HotLiveAllList, so the rank section holds at
                    // most one element. Null or empty data clears the section.
                    JSONObject data = new JSONObject();
                    data.put("itemNav", list);
                    HotLiveAllList hotLiveAllList = GsonUtils.getInsatance().jsonTobean(data.toString(), HotLiveAllList.class);
                    if (list.size() > 0) {
                        mRankList.clear();
                        mRefreshLayout.finishRefresh();
                        mRankList.add(hotLiveAllList);
                    }
                } else {
                    mRankList.clear();
                    mRefreshLayout.finishRefresh();
                }
                loadService.showSuccess();
                liveRankAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    private void getSlider() {
        AppApiService.getInstance().getSlider(null, new NetObserver<BaseResponse<HotLiveBannerResponse>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<HotLiveBannerResponse> entity) {

                // Chooses between finishing the refresh and finishing load-more from offset as
                // read when the response arrives. On a first page the single banner object
                // replaces the previous one.
                if (offset == 0) {
                    mBannerContents.clear();
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
                HotLiveBannerResponse data = entity.getData();
                // Null data leaves both the banner and the flipper without content after a
                // first-page clear.
                if (data != null) {
                    mBannerContents.add(data);
                }
                liveHotBannerAdapter.notifyDataSetChanged();
                flipperAdapter.notifyDataSetChanged();
                loadService.showSuccess();
            }

            @Override
            public void onError(int code, String msg) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Code 600 selects DataErrorCallback and any other code selects ErrorCallback;
                // loadService is null-checked before either is shown.
                if (600 != code) {
                    if (loadService != null)
                        loadService.showCallback(ErrorCallback.class);
                } else {
                    if (loadService != null)
                        loadService.showCallback(DataErrorCallback.class);
                }
            }

        });

    }

    /**
     * 热门主播列表
     *
     */
    private void getHotLive() {
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        AppApiService.getInstance().getNewHotLiveList(map, new NetObserver<HotLiveListInfo>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(HotLiveListInfo entity) {

                // Each recommend grid is replaced only by a non-empty list in a first-page
                // response. On later pages, or when the list is empty, the previous
                // recommendations stay.
                List<HotLiveListInfo.DataBean.RecommendOneBean> recommendOne = entity.getData().getRecommendOne();
                if (recommendOne.size() > 0) {
                    if (offset == 0) {
                        recommendOneBeans.clear();
                        recommendOneBeans.addAll(recommendOne);
                        recommendOneAdapter.notifyDataSetChanged();
                    }
                }
                List<HotLiveListInfo.DataBean.RecommendTwoBean> recommendTwo = entity.getData().getRecommendTwo();
                if (recommendTwo != null && recommendTwo.size() > 0) {
                    if (offset == 0) {
                        recommendTwoBeans.clear();
                        recommendTwoBeans.addAll(recommendTwo);
                        recommendTwoAdapter.notifyDataSetChanged();
                    }
                }
                List<HotLiveListBean> hot_list = entity.getData().getHotList();
                // A non-empty first page replaces the list, hides the empty view and clears any
                // no-more-data flag set by an earlier exhausted load-more. Later pages append to
                // the list.
                if (hot_list.size() > 0) {
                    if (offset == 0) {
                        mHotLiveList.clear();
                        emptyDataAdapter.setIsEmty(false);
                        emptyDataAdapter.notifyDataSetChanged();
                        mRefreshLayout.setNoMoreData(false);
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                    mHotLiveList.addAll(hot_list);
                    liveHotListAdapter.notifyDataSetChanged();
                } else {
                    // An empty first page shows the empty view and clears the list. An empty later
                    // page marks the end, so the footer stops offering load-more.
                    if (offset == 0) {//无数据
                        emptyDataAdapter.setIsEmty(true);
                        emptyDataAdapter.notifyDataSetChanged();
                        mHotLiveList.clear();
                        liveHotListAdapter.notifyDataSetChanged();
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                loadService.showSuccess();
                // Closes whichever header or footer is still open after the branch-specific finish
                // calls above.
                mRefreshLayout.closeHeaderOrFooter();
            }

            @Override
            public void onError(int code, String msg) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.closeHeaderOrFooter();
                }
                // The error page replaces the content only when a first page fails. A failed
                // load-more just closes the footer and keeps the items already loaded.
                if (600 != code) {
                    if (loadService != null && offset == 0)
                        loadService.showCallback(ErrorCallback.class);
                } else {
                    if (loadService != null && offset == 0)
                        loadService.showCallback(DataErrorCallback.class);
                }
            }

        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.livehot_refresh_layout;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    public void onLiveClickListener(int pos, HotLiveListBean mLiveInfo) {
        // Repeated taps inside FastClickUtil's window are dropped, and items with an empty jump
        // string are ignored.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        String hot_url = mLiveInfo.getJump();
        if (!TextUtils.isEmpty(hot_url)) {
            JsToJumpUtil.getInstance().setLiveRoomType(0);
            JsToJumpUtil.getInstance().JsTo(hot_url, getActivity(), "", false);
        }
    }

    @Override
    public void onMoreClick() {
        // Forwards the "more" tap from the pk section to the host, if a host listener has been
        // set.
        if (null != onTabMoreClickListener) {
            if (null != onTabMoreClickListener) {
                onTabMoreClickListener.onTabClick();
            }
        }
    }

    @Override
    public void onLeftClick(String leftUrl) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        // Unlike onLiveClickListener, this passes the url on without checking whether it is empty.
        JsToJumpUtil.getInstance().setLiveRoomType(0);
        JsToJumpUtil.getInstance().JsTo(leftUrl, getActivity(), "", false);
    }

    @Override
    public void onRightClick(String rightUrl) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        JsToJumpUtil.getInstance().setLiveRoomType(0);
        JsToJumpUtil.getInstance().JsTo(rightUrl, getActivity(), "", false);
    }

    @Override
    public void onRefresh() {
        // Has the same effect as a manual pull, except that no header animation starts, because
        // loadData is called directly.
        offset = 0;
        loadData();
    }

    @Override
    public void onChangeLayoutClick(ImageView ivIcon) {

    }

    /**
     * Implemented by the host to react when the "more" entry is tapped.
     */
    public interface onTabMoreClickListener {
        void onTabClick();
    }
}
