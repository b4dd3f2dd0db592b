/*
 * Shows a paged list of consumer detail records inside a pull-to-refresh layout. initView hands
 * the adapter a list that the activity owns. initListener maps pull-down to reloading page 1 and
 * pull-up to the next page, and the initial load and both gestures all end in loadData. The shared
 * page counter decides which page is requested and whether the response replaces or extends the
 * list, so it must be set before loadData runs.
 */
package com.valnovo.live.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.callback.DataErrorCallback;
import com.valnovo.live.callback.EmptyCallback;
import com.valnovo.live.callback.ErrorCallback;
import com.valnovo.live.entity.response.ConsumerDetails;
import com.valnovo.live.ui.adapter.ConsumerDetailsAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConsumerDetailsActivity extends BaseActivity {


    /**
     * Sent to the server as "p". It starts at 1, is reset to 1 by a refresh and is raised by one
     * on each load-more.
     */
    private int page = 1;
    @BindView(R.id.recyclerView_consumer)
    RecyclerView recyclerViewConsumer;
    @BindView(R.id.refreshLayout_consumer)
    SmartRefreshLayout refreshLayoutConsumer;
    /**
     * The adapter keeps this same list. It is changed in place and followed by
     * notifyDataSetChanged, so it must not be swapped for a new list.
     */
    private List<ConsumerDetails.DataBean> data;
    private ConsumerDetailsAdapter detailsAdapter;


    @Override
    protected View layoutLoadService() {
        // The refresh layout is the view that the load service switches between the success, empty
        // and error states set in the callbacks below.
        return refreshLayoutConsumer;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_consumer_details;
    }

    @Override
    protected void initView() {
        super.initView();
        data = new ArrayList<>();
        detailsAdapter = new ConsumerDetailsAdapter(data);
        recyclerViewConsumer.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewConsumer.setAdapter(detailsAdapter);

    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayoutConsumer.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadData();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> param = new HashMap<>();
        param.put("p", page);
        AppApiService.getInstance().consumerDetails(param, new NetObserver<ConsumerDetails>(this, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(ConsumerDetails entity) {
                loadService.showSuccess();
                // A non-empty page 1 replaces the rows and turns load-more back on, while a
                // non-empty later page is appended. For example, a refresh loads page 1 with 20
                // rows, and pulling up then asks for page 2 and adds its rows after those 20.
                if (entity.getData().size() > 0) {
                    if (page==1){
                        data.clear();
                        refreshLayoutConsumer.finishRefresh();
                        refreshLayoutConsumer.setNoMoreData(false);
                    }else {
                        refreshLayoutConsumer.finishLoadMore();
                    }
                    data.addAll(entity.getData());
                    detailsAdapter.notifyDataSetChanged();
                } else {
                    // An empty page 1 clears stale rows and shows the empty state. An empty later
                    // page, say page 3, marks the end of the list so further pull-ups stop.
                    if (page == 1) {
                        data.clear();
                        detailsAdapter.notifyDataSetChanged();
                        refreshLayoutConsumer.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        refreshLayoutConsumer.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                // A late response may arrive after unbind has set the views to null. Both finish
                // calls run because this callback cannot tell whether a refresh or a load-more
                // started the request.
                if (refreshLayoutConsumer != null) {
                    refreshLayoutConsumer.finishRefresh();
                    refreshLayoutConsumer.finishLoadMore();
                }
                // Code 600 gets its own data-error screen, and every other code falls back to the
                // general error screen.
                if (code == 600) {
                    if (loadService != null) {
                        loadService.showCallback(DataErrorCallback.class);
                    }
                } else {
                    if (loadService != null) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                }
            }
        });
    }

}
