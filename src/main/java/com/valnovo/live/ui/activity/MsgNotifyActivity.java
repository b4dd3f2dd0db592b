/*
 * Shows system notices in a paged list with pull-to-refresh and load-more. loadData sends offset
 * and the "system" category to getSystemList, and onSuccess expands each notice into two rows of
 * the shared data list that the adapter reads. Refresh and load-more differ only in offset, which
 * the callbacks check again to decide whether to replace or append rows, which refresh spinner to
 * stop and whether the whole-page status view changes. An empty page shows the empty state on the
 * first page and marks the end of data on later pages.
 */
package com.valnovo.live.ui.activity;

import android.view.View;

import androidx.annotation.NonNull;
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
import com.valnovo.live.entity.response.NotifyResponse;
import com.valnovo.live.ui.adapter.MsgNotifyAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists system notices with pull-to-refresh and load-more. offset is 0 on a refresh and the
 * number of notices already held on load-more.
 */
public class MsgNotifyActivity extends BaseActivity {
    @BindView(R.id.recyclerView_msg_system)
    RecyclerView recyclerViewMsgSystem;
    @BindView(R.id.refreshLayout_msg_system)
    SmartRefreshLayout refreshLayoutMsgSystem;

    /**
     * Written by the refresh listeners before each request and read again inside the response
     * callbacks to tell a first page from a later one.
     */
    private int offset = 0;

    /**
     * This same list instance is handed to the adapter, so changing it and calling
     * notifyDataSetChanged updates the screen. It holds two rows per notice, so 10 notices give a
     * size of 20.
     */
    private List<NotifyResponse> data;
    private MsgNotifyAdapter msgNotifyAdapter;

    @Override
    protected View layoutLoadService() {
        // The load service wraps this view, so the empty, error and success states replace the
        // refresh layout as a whole.
        return refreshLayoutMsgSystem;
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerViewMsgSystem.setLayoutManager(new LinearLayoutManager(mthis));
        // The list must exist before the adapter is built, because the adapter keeps this
        // reference and every later change goes through it.
        data = new ArrayList<>();
        msgNotifyAdapter = new MsgNotifyAdapter(data);
        recyclerViewMsgSystem.setAdapter(msgNotifyAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayoutMsgSystem.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A zero offset makes onSuccess clear the old rows before adding the new page.
                offset = 0;
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page starts at the number of notices already held. Each notice fills
                // two rows in data.
                offset = data.size() / 2;
                // With 5 notices shown, data holds 10 rows, so offset becomes 5 and the next page
                // starts with the sixth notice.
                loadData();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // offset is still 0 here, so the first response fills the list and sets the page state.
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("cat_type", "system");
        AppApiService.getInstance().getSystemList(map, new NetObserver<BaseResponse<List<NotifyResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<NotifyResponse>> entity) {
                // A non-empty page is either the new first page or an appended one.
                if (entity.getData().size() > 0) {
                    if (offset == 0) {
                        // Old rows are cleared only once a non-empty first page has arrived, so a
                        // refresh that fails leaves them in place.
                        data.clear();
                        refreshLayoutMsgSystem.finishRefresh();
                        loadService.showSuccess();
                    } else {
                        refreshLayoutMsgSystem.finishLoadMore();
                    }
                    // Each notice becomes a time row (type 1) followed by its content row (type 2)
                    for (NotifyResponse da : entity.getData()) {
                        // The time row carries an empty url.
                        data.add(new NotifyResponse(1, da.getTime_before(), ""));
                        NotifyResponse nr = new NotifyResponse(2, da.getSummary(), da.getUrl());
                        nr.setMsg_title(da.getMsg_title());
                        data.add(nr);
                    }
                    // Resets any earlier end-of-data flag so load-more works again after a
                    // refresh.
                    refreshLayoutMsgSystem.setNoMoreData(false);
                    msgNotifyAdapter.notifyDataSetChanged();
                } else {
                    // No notices came back: on the first page the empty view replaces the list,
                    // and on later pages the footer shows that there is no more data.
                    if (offset == 0) {
                        refreshLayoutMsgSystem.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        refreshLayoutMsgSystem.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // The views can already be null if the binding was cleared before the response
                // arrived.
                if (refreshLayoutMsgSystem != null) {
                    refreshLayoutMsgSystem.finishRefresh();
                    refreshLayoutMsgSystem.finishLoadMore();
                }
                // Code 600 gets the data-error view and any other code the general error view.
                // Both appear only for the first page, so a failed load-more just stops its
                // spinner and keeps the rows already shown.
                if (code == 600) {
                    if (loadService != null && offset == 0)
                        loadService.showCallback(DataErrorCallback.class);
                } else {
                    if (loadService != null && offset == 0)
                        loadService.showCallback(ErrorCallback.class);
                }
            }
        });
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_msg_system;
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
    protected boolean isInitLoadService() {
        return true;
    }
}
