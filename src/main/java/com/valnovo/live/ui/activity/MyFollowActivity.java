/*
 * Shows a paged list of the accounts a given user follows, for the user id passed in the launching
 * intent. initView builds an empty adapter and the data mirror list, and initData fires the first
 * request. The refresh layout's pull and load-more gestures reset or advance offset before calling
 * loadData again. loadData's success handler either replaces or appends the page in the adapter
 * and keeps data in step, so data.size() gives the offset for the next page. Empty and error
 * results switch the load-state view, a row tap opens that user's home page, and a
 * RefreshMyCommentListEvent triggers a fresh pull.
 */
package com.valnovo.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.valnovo.live.entity.response.MyFollowResponse;
import com.valnovo.live.event.RefreshMyCommentListEvent;
import com.valnovo.live.ui.adapter.MyFollowAdapter;
import com.valnovo.live.view.new_view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class MyFollowActivity extends BaseActivity implements IEventBus {
    @BindView(R.id.tb_bar)
    TitleBar tbBar;
    @BindView(R.id.recyclerView_blacklist)
    RecyclerView recyclerViewBlacklist;
    @BindView(R.id.refreshLayout_blacklist)
    SmartRefreshLayout refreshLayoutBlacklist;

    private MyFollowAdapter myFollowAdapter;
    /**
     * Mirror of the rows shown in the adapter; only its size is read, as the offset for the next
     * load-more request.
     */
    private List<MyFollowResponse.ListBean> data;
    /**
     * Number of rows the server should skip; 0 means a first page or a refresh, anything above 0
     * means a load-more page.
     */
    private int offset = 0;
    /**
     * Taken from the launching intent's "user_id" extra; if the extra is absent it stays null and
     * is sent as null.
     */
    private String user_id;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true).init();
    }

    @Override
    protected void parseInt(Bundle savedInstanceState) {
        super.parseInt(savedInstanceState);
        Intent intent = getIntent();
        user_id = intent.getStringExtra("user_id");

    }

    @Override
    protected void initView() {
        super.initView();
        tbBar.setBigTitleText(getString(R.string.follow));
        tbBar.setImmersive(true);
        tbBar.initView();
        recyclerViewBlacklist.setLayoutManager(new LinearLayoutManager(mthis));
        data = new ArrayList<>();
        myFollowAdapter = new MyFollowAdapter();
        recyclerViewBlacklist.setAdapter(myFollowAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayoutBlacklist.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The offset skips the rows already loaded: with 20 rows shown, the next request
                // asks from row 20.
                offset = data.size();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from the first page; the success handler sees offset 0 and
                // replaces the list instead of appending.
                offset = 0;
                loadData();
            }
        });
        // Passes the clicked row's user id under the same "user_id" key this activity reads from
        // its own intent.
        myFollowAdapter.setOnItemClickListener((adapter1, view1, position) -> {
            MyFollowResponse.ListBean bean = myFollowAdapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putString("user_id", bean.getUser_id());
            gotoActivity(HomePageActivity.class, false, bundle);
        });
    }

    @Override
    protected View layoutLoadService() {
        // The refresh layout is the view the load-state service covers with its empty and error
        // screens, so showSuccess and showCallback act on it.
        return refreshLayoutBlacklist;
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("offset", offset);
        // The offset put into params is the same field read back in onSuccess to choose between
        // appending and replacing.
        AppApiService.getInstance().followList(params, new NetObserver<BaseResponse<List<MyFollowResponse.ListBean>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<MyFollowResponse.ListBean>> entity) {
                List<MyFollowResponse.ListBean> list = entity.getData();
                if (list.size() > 0) {
                    // Load-more page: it is appended after the existing rows and added to data
                    // below, so 20 shown plus 15 returned leaves data at 35.
                    if (offset > 0) {
                        myFollowAdapter.addData(list);
                        refreshLayoutBlacklist.finishLoadMore();
                    } else {
                        // First page or refresh: data is cleared here so that the shared addAll
                        // below leaves it holding this page alone.
                        data.clear();
                        myFollowAdapter.setNewData(list);
                        loadService.showSuccess();
                        refreshLayoutBlacklist.finishRefresh();
                    }
                    data.addAll(list);
                    // A non-empty page re-enables load more in case an earlier empty page had
                    // marked the list as finished.
                    refreshLayoutBlacklist.setNoMoreData(false);
                } else {
                    // An empty first page shows the empty screen; an empty later page only tells
                    // the layout there is nothing more to load.
                    if (offset == 0) {
                        data.clear();
                        loadService.showCallback(EmptyCallback.class);
                        refreshLayoutBlacklist.finishRefresh();
                    } else {
                        refreshLayoutBlacklist.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                // The binding sets the view fields to null on unbind, so a late response checks
                // before stopping both spinners.
                if (refreshLayoutBlacklist != null) {
                    refreshLayoutBlacklist.finishRefresh();
                    refreshLayoutBlacklist.finishLoadMore();
                }
                // Code 600 selects the data-error screen; every other code selects the general
                // error screen.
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

    @Subscribe
    public void onEvent(RefreshMyCommentListEvent event) {
        // autoRefresh runs the refresh gesture, which resets offset to 0 and reloads through
        // onRefresh.
        if (event != null) {
            if (refreshLayoutBlacklist != null) {
                refreshLayoutBlacklist.autoRefresh();
            }
        }
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_blacklist;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }


}
