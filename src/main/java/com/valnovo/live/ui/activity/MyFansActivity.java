/*
 * Shows the fans of the user whose id comes in the intent, one page at a time, from
 * AppApiService.fansList. The offset sent is the number of rows already in the adapter. It is
 * reset to 0 on resume and on pull-to-refresh, so a first page replaces the rows and later pages
 * are appended. Loading, empty and error states are shown through loadService over the refresh
 * layout. A follow change posted as an UpdateFollowEvent typed MyFansActivity updates a single
 * row.
 */
package com.valnovo.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.callback.DataErrorCallback;
import com.valnovo.live.callback.EmptyCallback;
import com.valnovo.live.callback.ErrorCallback;
import com.valnovo.live.entity.response.FansResponse;
import com.valnovo.live.event.UpdateFollowEvent;
import com.valnovo.live.ui.adapter.MyFansAdapter;
import com.valnovo.live.view.new_view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

//我的粉丝
public class MyFansActivity extends BaseActivity implements IEventBus {

    @BindView(R.id.recyclerView_blacklist)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tb_bar)
    TitleBar tbBar;

    private MyFansAdapter myFansAdapter;

    /**
     * Count of fans already loaded; 0 means the next response is treated as a first page.
     */
    private int offset = 0;
    private String user_id;

    @Override
    protected void parseInt(Bundle savedInstanceState) {
        super.parseInt(savedInstanceState);
        // getStringExtra gives null when the extra is absent, and the value is sent as it is.
        user_id = getIntent().getStringExtra("user_id");
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_blacklist;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        tbBar.setBigTitleText(StringUtils.getString(R.string.fans));
        tbBar.setImmersive(true);
        tbBar.initView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        myFansAdapter = new MyFansAdapter();
        mRecyclerView.setAdapter(myFansAdapter);
    }

    @Override
    protected View layoutLoadService() {
        // The refresh layout is the view that the loading, empty and error states cover.
        return mRefreshLayout;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen reloads the list from the first page.
        offset = 0;
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("offset", offset);
        AppApiService.getInstance().fansList(map, new NetObserver<BaseResponse<List<FansResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<FansResponse>> o) {
                // For example, a first page of 20 replaces the rows, shows success and sets offset
                // to 20. A later empty response at offset 20 ends load-more with no more data and
                // leaves offset at 20. An empty first page clears the rows and shows the empty
                // state.
                List<FansResponse> data = o.getData();
                if (data.size() > 0) {
                    if (offset > 0) {
                        mRefreshLayout.finishLoadMore();
                        myFansAdapter.addData(data);
                    } else {
                        mRefreshLayout.finishRefresh();
                        myFansAdapter.setNewData(data);
                        mRefreshLayout.setNoMoreData(false);
                        loadService.showSuccess();
                    }
                } else {
                    if (offset == 0) {
                        mRefreshLayout.finishRefresh();
                        myFansAdapter.setNewData(data);
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // The next offset always follows the adapter's size, so appended pages continue
                // where the last one stopped.
                offset = myFansAdapter.getData().size();
            }

            @Override
            public void onError(int code, String msg) {
                // Both refresh and load-more are finished because the failing request may have
                // been either one.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Code 600 shows the data-error state, and any other code shows the general error
                // state.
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

    @Override
    protected void initListener() {
        super.initListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                offset = 0;
                loadData();
            }
        });
        myFansAdapter.setOnItemClickListener((adapter, view, position) -> {
            FansResponse response = myFansAdapter.getItem(position);
            // A fan's profile opens only when the row has a non-empty user id.
            if (!TextUtils.isEmpty(response.getUser_id())) {
                Intent intent = new Intent(mthis, HomePageActivity.class);
                intent.putExtra("user_id", response.getUser_id());
                startActivity(intent);
            }
        });
    }

    @Subscribe
    public void onEvent(UpdateFollowEvent updateFollowEvent) {
        if (updateFollowEvent != null) {
            if (TextUtils.equals(updateFollowEvent.getType(), "MyFansActivity")) {
                // The event's position is used directly as the adapter index, so it must still
                // point at the same row. The row is then redrawn with the updated follow flag as
                // payload.
                int position = updateFollowEvent.getPosition();
                int isFollow = updateFollowEvent.getIsFollow();
                FansResponse data = myFansAdapter.getData().get(position);
                data.setIs_follow(isFollow);
                myFansAdapter.notifyItemChanged(position,data);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (myFansAdapter != null) {
            // The adapter's disposables are released before the activity itself is torn down.
            myFansAdapter.onDestroyDisposable();
        }
        super.onDestroy();
    }
}
