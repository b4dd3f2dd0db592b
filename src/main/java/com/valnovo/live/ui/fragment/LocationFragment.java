/*
 * Shows the user's saved locations as a pull-to-refresh, pageable list, and opens the
 * same-location video screen when a row is tapped. Every request goes through loadData with the
 * current offset and type "location". A refresh sets offset to 0, and a load-more sets it to the
 * number of rows already in the adapter. Replies for offset 0 replace the list and set the page
 * state (success, empty or error), while replies for later offsets append rows or mark the end of
 * the list. The click setup and loadData both need the adapter that initView creates.
 */
package com.valnovo.live.ui.fragment;

import android.content.Intent;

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
import com.valnovo.live.entity.response.VideoLocation;
import com.valnovo.live.ui.activity.SameLocVideosActivity;
import com.valnovo.live.ui.adapter.LocationCollectAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationFragment extends BaseFragment {

    public static LocationFragment newInstance() {
        return new LocationFragment();
    }

    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyClerview)
    RecyclerView mRecyClerview;
    private LocationCollectAdapter collectAdapter;
    /**
     * Offset sent to the server, where 0 means the first page. Load-more sets it to the adapter's
     * row count, so with 20 rows shown the next request starts at offset 20.
     */
    private int offset = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout_new;
    }

    /**
     * Returns true. onSuccess uses loadService without a null check, unlike onError.
     */
    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {
        //列表
        mRecyClerview.setLayoutManager(new LinearLayoutManager(mthis));
        collectAdapter = new LocationCollectAdapter();
        mRecyClerview.setAdapter(collectAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // The first request runs with offset still at its initial 0, so its reply replaces the
        // list and sets the page state.
        loadData();
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Reading the count at the moment of the gesture makes the request continue right
                // after the last row shown.
                offset = collectAdapter.getItemCount();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }
        });

        collectAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The row is read from the adapter at tap time. Its name and id go out under the keys
            // locationname and location_id, which the receiving screen must read by the same
            // names.
            VideoLocation location = collectAdapter.getItem(position);

            Intent intent = new Intent(mthis, SameLocVideosActivity.class);
            intent.putExtra("locationname", location.getName());
            intent.putExtra("location_id", location.getId());
            startActivity(intent);
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> mapJson = new HashMap<>();
        mapJson.put("offset", offset);
        mapJson.put("type", "location");
        // The reply branches on the offset field as it stands when the reply arrives, not on the
        // value sent, so a refresh or load-more in between changes which branch runs.
        AppApiService.getInstance().ownListLocation(mapJson, new NetObserver<BaseResponse<List<VideoLocation>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(final BaseResponse<List<VideoLocation>> entity) {
                final List<VideoLocation> history = entity.getData();
                if (history != null && history.size() > 0) {
                    if (offset == 0) {
                        collectAdapter.setNewData(history);
                        loadService.showSuccess();
                        mRefreshLayout.finishRefresh();
                    } else {
                        collectAdapter.addData(history);
                        // Clears any earlier end-of-list mark, since this page returned rows.
                        mRefreshLayout.setNoMoreData(false);
                        mRefreshLayout.finishLoadMore();
                    }
                } else {
                    if (offset == 0) {
                        loadService.showCallback(EmptyCallback.class);
                        mRefreshLayout.finishRefresh();
                    } else {
                        // An empty or null later page keeps the rows already shown and stops
                        // further load-more.
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Guards against a reply that arrives after unbind has set the view fields to
                // null.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Code 600 gets its own data-error page. Every other failure of a first page shows
                // the generic error page, and a failed later page keeps the rows already shown.
                if (code == 600) {
                    if (loadService != null && offset == 0) {
                        loadService.showCallback(DataErrorCallback.class);
                    }
                } else if (offset == 0) { //加载失败
                    if (loadService != null && offset == 0) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                }
            }
        });
    }
}
