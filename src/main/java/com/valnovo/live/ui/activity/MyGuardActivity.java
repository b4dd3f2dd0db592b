/*
 * Shows the current user's guard list from a single unpaged request. initData creates the data
 * list and hands that same list to the adapter, then loads. Each successful response clears and
 * refills the shared list and calls notifyDataSetChanged, so the adapter and the row click handler
 * read the same rows. A load-more gesture repeats the whole request rather than fetching another
 * page, and the refresh gesture does nothing. Empty results show the empty screen, and failures
 * show one of two error screens chosen by code.
 */
package com.valnovo.live.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.callback.DataErrorCallback;
import com.valnovo.live.callback.EmptyCallback;
import com.valnovo.live.callback.ErrorCallback;
import com.valnovo.live.entity.response.bean.GuardListBean;
import com.valnovo.live.ui.adapter.MyGuardAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyGuardActivity extends BaseActivity {

    @BindView(R.id.recyclerView_guard)
    RecyclerView recyclerViewGuard;
    @BindView(R.id.refreshLayout_guard)
    SmartRefreshLayout refreshLayoutGuard;

    private MyGuardAdapter guardAdapter;

    /**
     * Shared with guardAdapter by reference from initData; the click handler indexes into it by
     * adapter position.
     */
    private List<GuardListBean> data;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true, 0.3f).init();
    }

    @Override
    protected View layoutLoadService() {
        return refreshLayoutGuard;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayoutGuard.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No offset is sent, so this reloads the full list and the success handler
                // replaces it.
                loadData();
            }

        });
        guardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Relies on data holding the same rows the adapter draws, which holds because the
                // adapter was built on this list.
                GuardListBean bean = data.get(position);
                // The row's jump value decides the destination; the empty string and false are
                // passed to JsToJumpUtil as given.
                JsToJumpUtil.getInstance().JsTo(bean.getJump(), MyGuardActivity.this, "", false);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The list must exist before the adapter is built on it and before loadData's handler
        // clears and fills it.
        data = new ArrayList<>();
        guardAdapter = new MyGuardAdapter(data);
        recyclerViewGuard.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewGuard.setAdapter(guardAdapter);
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        getData();
    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        // The user id comes from getUserID rather than from an intent extra.
        map.put("user_id", getUserID());
        AppApiService.getInstance().guardList(map, new NetObserver<BaseResponse<List<GuardListBean>>>(this, false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<GuardListBean>> entity) {
                List<GuardListBean> list = entity.getData();
                // Stops the load-more spinner first, so it ends whichever branch runs.
                refreshLayoutGuard.finishLoadMore();
                if (list.size() > 0) {
                    refreshLayoutGuard.finishRefresh();
                    data.clear();
                    loadService.showSuccess();
                    data.addAll(list);
                    // A full notify is needed because the list was changed in place, not through
                    // the adapter's own add methods.
                    guardAdapter.notifyDataSetChanged();
                } else {
                    // An empty list shows the empty screen in place of the refresh layout.
                    loadService.showCallback(EmptyCallback.class);
                    refreshLayoutGuard.finishRefresh();
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                // The binding nulls the view fields on unbind, so a late failure checks before
                // stopping both spinners.
                if (refreshLayoutGuard != null) {
                    refreshLayoutGuard.finishRefresh();
                    refreshLayoutGuard.finishLoadMore();
                }
                // Code 600 selects the data-error screen; other codes select the general error
                // screen.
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

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_my_guard;
    }
}
