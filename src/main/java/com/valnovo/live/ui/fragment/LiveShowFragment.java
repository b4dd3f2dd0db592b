/*
 * Shows a live-stream showroom for one navigation id: a ranking block on top and a grid of streams
 * below, in one pull-to-refresh list. newInstance stores the id in the arguments, and
 * managerArguments reads it back for both requests. loadData sends two independent requests.
 * getHotRank fills a rank list of at most one entry. getShowList pages the stream list by offset,
 * replacing it at 0 and appending after that. The grid's column count follows the "switchmode"
 * property; it is set in initAdapter and applied again on each resume. initClickListener uses
 * liveRecentlyAdapter, so initAdapter must have run first.
 */
package com.valnovo.live.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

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
import com.valnovo.live.callback.EmptyCallback;
import com.valnovo.live.callback.ErrorCallback;
import com.valnovo.live.entity.response.HotLiveAllList;
import com.valnovo.live.entity.response.NavTreeResponse;
import com.valnovo.live.entity.response.bean.HotLiveListBean;
import com.valnovo.live.ui.adapter.LiveRecentlyAdapter;
import com.valnovo.live.ui.adapter.delegate.LiveRankAdapter;
import com.valnovo.live.utils.FastClickUtil;
import com.valnovo.live.utils.GsonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.tencent.liteav.demo.common.utils.DensityUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 直播展厅
 */
public class LiveShowFragment extends BaseFragment {

    /**
     * The id goes into the arguments Bundle, which Android keeps when it recreates the fragment.
     */
    public static LiveShowFragment newInstance(int id) {
        LiveShowFragment liveSearchFragment = new LiveShowFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        liveSearchFragment.setArguments(bundle);

        return liveSearchFragment;
    }

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyClerview;
    private LiveRankAdapter liveRankAdapter;
    private LiveRecentlyAdapter liveRecentlyAdapter;
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    /**
     * Passed to liveRankAdapter. getHotRank puts at most one HotLiveAllList in it, built from the
     * whole navigation-tree response.
     */
    private List<HotLiveAllList> mRankList;
    /**
     * Passed to liveRecentlyAdapter; getShowList clears it or appends to it in place.
     */
    private List<HotLiveListBean> mHotLiveList;
    private List<DelegateAdapter.Adapter> adapters;
    /**
     * Kept as a field so that onResume can change its span count later.
     */
    private GridLayoutHelper gridLayoutHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout_new;
    }

    /**
     * Navigation id from the arguments, or -1 if it is absent. It is sent as "id" for the ranking
     * and as "nav_type" for the stream list.
     */
    private int id;

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void managerArguments(Bundle arguments) {
        super.managerArguments(arguments);
        id = arguments.getInt("id", -1);
    }

    @Override
    protected void initView() {
        layoutManager = new VirtualLayoutManager(getActivity());
        mRecyClerview.setLayoutManager(layoutManager);

        //设置复用池
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        mRecyClerview.setRecycledViewPool(recycledViewPool);
        // Keeps at most 3 recycled views of view type 0.
        recycledViewPool.setMaxRecycledViews(0, 3);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        initAdapter();
        mRecyClerview.setAdapter(delegateAdapter);
    }

    private void initAdapter() {
        mRankList = new ArrayList<>();
        mHotLiveList = new ArrayList<>();
        adapters = new LinkedList<>();
        liveRankAdapter = new LiveRankAdapter(getActivity(), new LinearLayoutHelper(), mRankList);
        //排版---布局一
        if (TextUtils.isEmpty(MyApplication.getInstance().getProperty("switchmode"))){
            gridLayoutHelper = new GridLayoutHelper(2); // 默认双行
        } else {
            if (TextUtils.equals(MyApplication.getInstance().getProperty("switchmode"), "GRIDLAYOUT")){
                gridLayoutHelper = new GridLayoutHelper(2); // 双行
            } else {
                gridLayoutHelper = new GridLayoutHelper(1); // 单行
            }
        }
        // The values are in dp and converted to pixels: 12 dp of padding left and right, and 10 dp
        // between rows and between columns.
        gridLayoutHelper.setPadding(DensityUtil.dip2px(mthis, 12), 0, DensityUtil.dip2px(mthis, 12), 0);//整体偏移
        gridLayoutHelper.setVGap(DensityUtil.dip2px(mthis, 10)); //控制子元素之间的垂直间距
        gridLayoutHelper.setHGap(DensityUtil.dip2px(mthis, 10)); //控制子元素之间的水平间距
        liveRecentlyAdapter = new LiveRecentlyAdapter(getActivity(), gridLayoutHelper, mHotLiveList);

        // The adding order sets the screen order: the rank block comes first, above the stream
        // grid.
        adapters.add(liveRankAdapter);
        adapters.add(liveRecentlyAdapter);
        delegateAdapter.setAdapters(adapters);
    }

    /**
     * Start index for the stream list: 0 for a first page and the current list size for load-more.
     * getShowList branches on it.
     */
    private int offset = 0;


    @Override
    public void onResume() {
        super.onResume();
        // Skipped if onResume runs before initAdapter has created these objects.
        if (null != gridLayoutHelper && null != liveRecentlyAdapter) {
            //排版---布局一
            String switchmode = MyApplication.getInstance().getProperty("switchmode");
            // Same rule as in initAdapter, applied again so that a "switchmode" value changed
            // while this fragment was away takes effect.
            if (TextUtils.isEmpty(switchmode)){
                gridLayoutHelper.setSpanCount(2); // 默认双行
            } else {
                if (TextUtils.equals(switchmode, "GRIDLAYOUT")){
                    gridLayoutHelper.setSpanCount(2);
                } else {
                    gridLayoutHelper.setSpanCount(1);
                }
            }
            // Only the stream adapter is notified, because the span count belongs to its grid
            // helper.
            liveRecentlyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With 20 streams shown, the offset becomes 20 and the next page starts there.
                offset = mHotLiveList.size();
                // loadData also requests the ranking again, which replaces its single entry.
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }
        });

        liveRecentlyAdapter.setMonLiveClickListener((position, info) -> {
            // Rapid repeated taps are dropped.
            if (FastClickUtil.isFastClick()) return;
            String jump = info.getJump();
            if (TextUtils.isEmpty(jump)) return;
            JsToJumpUtil.getInstance().setLiveRoomType(3);
            JsToJumpUtil.getInstance().JsTo(jump, getActivity(), "", false);

        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The two requests run independently, so their results may arrive in either order.
        getHotRank();
        getShowList();
    }

    private void getHotRank() {
        Map<String, Object> map = new HashMap<>();
        map.put("nav_type", "list");
        map.put("id", id);
        AppApiService.getInstance().getNavTree(map, new NetObserver<BaseResponse<List<NavTreeResponse>>>(getActivity(), false) {


            @Override
            public void disposable(Disposable dis) {
                addCompositeDisposable(dis);
            }

            @Override
            public void onSuccess(BaseResponse<List<NavTreeResponse>> entity) {
                List<NavTreeResponse> data = entity.getData();
                if (data != null && data.size() > 0) {
                    // The list is wrapped under the key "itemNav" and converted through JSON into
                    // one HotLiveAllList, so the whole tree becomes a single rank entry.
                    JSONObject itemNavJson = new JSONObject();
                    itemNavJson.put("itemNav", data);
                    HotLiveAllList hotLiveList = GsonUtils.getInsatance().jsonTobean(itemNavJson.toString(), HotLiveAllList.class);
                    if (data.size() > 0) {
                        mRankList.clear();
                        // finishRefresh is also called here, so whichever request finishes first
                        // stops the refresh indicator.
                        mRefreshLayout.finishRefresh();
                        mRankList.add(hotLiveList);
                    }
                } else {
                    mRankList.clear();
                    mRefreshLayout.finishRefresh();
                }
                // Runs for empty rank data as well, so the page leaves its loading state even when
                // there is no ranking.
                loadService.showSuccess();
                liveRankAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errCode, String errMsg) {

            }
        });

    }

    private void getShowList() {
        Map<String, Object> map = new HashMap<>();
        // Uses offset for paging, the navigation id as "nav_type" and "v2" as the API version.
        map.put("offset", offset);
        map.put("nav_type", id);
        map.put("api_v", "v2");
        AppApiService.getInstance().liveList(map, new NetObserver<BaseResponse<List<HotLiveListBean>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable dis) {
                addCompositeDisposable(dis);
            }

            @Override
            public void onSuccess(BaseResponse<List<HotLiveListBean>> entity) {
                List<HotLiveListBean> data = entity.getData();
                // There are four cases. Data at offset 0 replaces the list and re-enables
                // load-more. Data later is appended. No data at 0 clears the list and shows the
                // empty screen. No data later marks the end of the list.
                if (data != null && data.size() > 0) {
                    if (offset > 0) {
                        mRefreshLayout.finishLoadMore();
                    } else {
                        mHotLiveList.clear();
                        // Clears an earlier no-more-data state so that load-more works again after
                        // a refresh.
                        mRefreshLayout.setNoMoreData(false);
                        mRefreshLayout.finishRefresh(); // 关闭 刷新
                        loadService.showSuccess(); // 关闭 加载中、失败
                    }
                    mHotLiveList.addAll(data); // 将数据添加到 热门直播列表
                    liveRecentlyAdapter.notifyDataSetChanged();
                } else {
                    if (offset == 0) {
                        loadService.showCallback(EmptyCallback.class); // 显示空数据
                        mRefreshLayout.finishRefresh();
                        mHotLiveList.clear();
                        liveRecentlyAdapter.notifyDataSetChanged();
                    } else {
                        // The footer stops requesting more until a first page with data calls
                        // setNoMoreData(false).
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }

                }


            }

            @Override
            public void onError(int errCode, String errMsg) {
                // Stops both indicators, because either a refresh or a load-more may be the
                // request that failed.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Error screens appear only for a first page (offset 0). Code 600 gets the
                // data-error screen, and any other code gets the network-error screen; a failed
                // load-more keeps the shown streams.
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


}
