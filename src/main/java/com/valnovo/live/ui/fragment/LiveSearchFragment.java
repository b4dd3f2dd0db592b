/*
 * Shows live-stream search results for a keyword in a one-column list with pull-to-refresh and
 * load-more. loadData sends the keyword and the shared offset to the search endpoint. getItems
 * then either replaces the list (offset 0) or appends to it, and notifies both adapters. Offset is
 * 0 on the first load and on refresh, and the current item count on load more; every result branch
 * checks it. A SearchEvent of type "live" starts an automatic refresh, and tapping an item that
 * has a jump target opens it.
 */
package com.valnovo.live.ui.fragment;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseFragment;
import com.valnovo.live.callback.DataErrorCallback;
import com.valnovo.live.callback.EmptyCallback;
import com.valnovo.live.callback.ErrorCallback;
import com.valnovo.live.entity.response.bean.HotLiveListBean;
import com.valnovo.live.event.SearchEvent;
import com.valnovo.live.ui.adapter.delegate.LiveHotListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 直播搜索列表
 */
public class LiveSearchFragment extends BaseFragment implements IEventBus, LiveHotListAdapter.onLiveClickListener {


    /**
     * Passed to liveHotListAdapter when it is built; getItems changes this same list and then
     * notifies the adapter.
     */
    private List<HotLiveListBean> mHotLiveList;

    /**
     * Start index sent with each search. onError and getItems use it to tell a first page (0) from
     * an appended one.
     */
    public int offset = 0;
    /**
     * The empty default is replaced in initView by the "keywords" application property; later
     * refreshes reuse whatever value it holds then.
     */
    public String keyWord = "";

    public static LiveSearchFragment newInstance() {
        return new LiveSearchFragment();
    }

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private LiveHotListAdapter liveHotListAdapter;
    private DelegateAdapter delegateAdapter;
    private VirtualLayoutManager layoutManager;
    private List<DelegateAdapter.Adapter> adapters;

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout_new;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }


    @Override
    protected void initView() {
        keyWord = MyApplication.getInstance().getProperty("keywords");
        layoutManager = new VirtualLayoutManager(mthis);
        recyclerView.setLayoutManager(layoutManager);

        //设置复用池
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledViewPool);
        // Lets up to 50 views of view type 0 be kept in this pool for reuse.
        recycledViewPool.setMaxRecycledViews(0, 50);
        delegateAdapter = new DelegateAdapter(layoutManager, true);

        // Runs before setAdapter so that the delegate already holds its sub-adapter when it is
        // attached.
        initAdapter();

        recyclerView.setAdapter(delegateAdapter);

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Offset becomes the number of items already shown, so after one page of 20 the
                // next request asks from 20.
                offset = liveHotListAdapter.getItemCount();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }
        });
        loadData();

    }

    private void initAdapter() {
        adapters = new LinkedList<>();
        mHotLiveList = new ArrayList<>();
        // A single-column grid, so each result takes a full row.
        liveHotListAdapter = new LiveHotListAdapter(getActivity(), new GridLayoutHelper(1), mHotLiveList);

        liveHotListAdapter.setMonLiveClickListener(this::onLiveClickListener);

        adapters.add(liveHotListAdapter);
        delegateAdapter.setAdapters(adapters);
    }


    @Override
    public void onLiveClickListener(int pos, HotLiveListBean info) {

        if (TextUtils.isEmpty(info.getJump())) return;
        JsToJumpUtil.getInstance().setLiveRoomType(-1); // this room alone: the type of an earlier list's entry stays set otherwise
        JsToJumpUtil.getInstance().JsTo(info.getJump(), getActivity(), "", false);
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
        map.put("type", "live");
        map.put("keyword", keyWord);
        map.put("offset", offset);
        AppApiService.getInstance().searchLives(map, new NetObserver<BaseResponse<List<HotLiveListBean>>>(getActivity(), false) {

            @Override
            public void disposable(Disposable dis) {
                addCompositeDisposable(dis);
            }

            @Override
            public void onSuccess(BaseResponse<List<HotLiveListBean>> entity) {

                List<HotLiveListBean> oDataLiveList = entity.getData();
                getItems(oDataLiveList);

            }

            @Override
            public void onError(int errCode, String errMsg) {

                // Stops both indicators, because either a refresh or a load-more may be the
                // request that failed.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Error screens appear only for a first page (offset 0), so a failed load-more
                // keeps the items already shown. Code 600 gets the data-error screen, and any
                // other code gets the network-error screen.
                switch (errCode) {
                    case 600:
                        //显示数据错误
                        if (loadService != null && offset == 0) {
                            loadService.showCallback(DataErrorCallback.class);
                        }
                        break;
                    default:
                        //网络错误
                        if (loadService != null && offset == 0) {
                            loadService.showCallback(ErrorCallback.class);
                        }

                        break;
                }
            }
        });
    }

    //获取直播数据
    private void getItems(List<HotLiveListBean> oDataLiveList) {
        // There are four cases. Data at offset 0 replaces the list. Data at a later offset is
        // appended. No data at 0 clears the list and shows the empty screen. No data later marks
        // the end of the list.
        if (oDataLiveList != null && oDataLiveList.size() > 0) {

            if (0 == offset) {
                // Clears an earlier no-more-data state so that load-more works again after a
                // refresh.
                mRefreshLayout.setNoMoreData(false);
                loadService.showSuccess(); // 关闭 加载中、失败
                mHotLiveList.clear();
                mRefreshLayout.finishRefresh(); // 关闭 刷新
            } else {
                mRefreshLayout.finishLoadMore(); // 关闭加载更多
            }
            mHotLiveList.addAll(oDataLiveList); // 将数据添加到 热门直播列表

        } else {
            if (0 == offset) {
                mHotLiveList.clear();
                loadService.showCallback(EmptyCallback.class); // 显示空数据
                mRefreshLayout.finishRefresh(); // 关闭 刷新
            } else {
                // For example, a load-more at offset 40 that returns nothing stops the footer from
                // asking again until a first page with data calls setNoMoreData(false).
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        // Both notifies run after every branch, including the empty ones, so a cleared list is
        // redrawn too.
        liveHotListAdapter.notifyDataSetChanged();
        delegateAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onEvent(SearchEvent event) {
        if (event != null) {
            if (TextUtils.equals("live", event.getType())) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.autoRefresh();
                }
            }
        }
    }
}
