/*
 * Shows the blacklist as a paged list: pull-to-refresh reloads from offset zero, and load-more
 * continues from the number of rows already held. initView must run before initListener, because
 * the listeners use the adapter and the shared data list that the adapter wraps. Tapping an item's
 * tv_masterFollow child asks the server to remove that user, then drops the row and removes the
 * user from the IM SDK blacklist. Tapping the row itself opens HomePageActivity for that user.
 * Each gesture sets the offset field before calling loadData, and loadData's callbacks read it to
 * decide whether to replace the rows or append to them.
 */
package com.valnovo.live.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.callback.DataErrorCallback;
import com.valnovo.live.callback.EmptyCallback;
import com.valnovo.live.callback.ErrorCallback;
import com.valnovo.live.entity.response.bean.BlacklistBean;
import com.valnovo.live.ui.adapter.BlackListAdapter;
import com.valnovo.live.view.new_view.MyToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 黑名单
 */
public class BlackListActivity extends BaseActivity {
    /**
     * Filled by BlackListActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.recyclerView_blacklist)
    RecyclerView recyclerViewBlacklist;
    @BindView(R.id.refreshLayout_blacklist)
    SmartRefreshLayout refreshLayoutBlacklist;
    private BlackListAdapter adapter;
    /**
     * This is the same list instance the adapter holds, so clear or addAll followed by
     * notifyDataSetChanged updates the rows without creating a new adapter.
     */
    private List<BlacklistBean> data;
    /**
     * The paging position sent to getBlacklist. A value of 0 means the first page and makes
     * onSuccess replace the rows instead of appending. For example, with 20 rows shown, load-more
     * sends 20.
     */
    private int offset = 0;


    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_blacklist;
    }


    @Override
    protected View layoutLoadService() {
        return refreshLayoutBlacklist;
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
    protected void initView() {
        super.initView();
        recyclerViewBlacklist.setLayoutManager(new LinearLayoutManager(mthis));
        data = new ArrayList<>();
        adapter = new BlackListAdapter(data);
        recyclerViewBlacklist.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayoutBlacklist.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {//刷新，加载更多
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {//加载更多
                // The next page starts after the rows currently held, and removed rows lower
                // data.size(), so the offset follows what is on screen.
                offset = data.size();
                loadData();
            }

            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {//刷新
                // Resetting to 0 makes onSuccess clear the old rows before adding the first page.
                offset = 0;
                loadData();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_masterFollow) {
                    // The bean is captured now so that onSuccess can find its row again with
                    // indexOf, because the position may shift while the request is pending.
                    final BlacklistBean info = data.get(position);
                    Map<String, Object> map = new HashMap<>();
                    map.put("user_id", info.getUser_id());
                    AppApiService.getInstance().getDeleteBlacklist(map, new NetObserver<BaseResponse<Object>>(mthis, false) {
                        @Override
                        public void disposable(Disposable d) {
                            addCompositeDisposable(d);
                        }

                        // On failure the row stays in the list and nothing is shown here.
                        @Override
                        public void onError(int code, String msg) {
                        }

                        @Override
                        public void onSuccess(BaseResponse<Object> entity) {
                            MyToast.INSTANCE.show(mthis, entity.getMsg());
                            // The position is looked up again because the list may have been
                            // refreshed in the meantime. An index of -1 means the row is already
                            // gone, so nothing is removed.
                            int index = data.indexOf(info);
                            if (index >= 0) {
                                adapter.remove(index);
                            }
                            adapter.notifyDataSetChanged();
                            // Removing the last row replaces the list with the empty state.
                            if (adapter.getItemCount()==0) {
                                loadService.showCallback(EmptyCallback.class);
                            }

                            /*将用户移出黑名单*/
                            List<String> users = new ArrayList<>();
                            // The IM blacklist removal runs only after the server delete succeeds.
                            // Its result is only logged and never changes the list.
                            users.add(info.getUser_id());
                            V2TIMManager.getFriendshipManager().deleteFromBlackList(users, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
                                @Override
                                public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                                    Log.d("=====用户网易云信黑名单移除====","成功");
                                }

                                @Override
                                public void onError(int code, String desc) {
                                    Log.d("=====用户网易云信黑名单移除====","失败"+code);
                                }
                            });
                        }
                    });

                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BlacklistBean recommendBean = data.get(position);
                Intent intent = new Intent(BlackListActivity.this, HomePageActivity.class);
                intent.putExtra("user_id", recommendBean.getUser_id());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // First load; offset is still 0, so this behaves like a refresh.
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        // Only the offset is sent; this code passes no page size.
        map.put("offset", offset);
        AppApiService.getInstance().getBlacklist(map, new NetObserver<BaseResponse<List<BlacklistBean>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onError(int code, String msg) {
                // Both finish calls run because the failed request may have come from either
                // gesture. The null check covers a callback that arrives after the views are
                // unbound.
                if (refreshLayoutBlacklist != null) {
                    refreshLayoutBlacklist.finishRefresh();
                    refreshLayoutBlacklist.finishLoadMore();
                }
                // Code 600 shows DataErrorCallback, and every other code shows ErrorCallback;
                // either one covers the list.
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

            @Override
            public void onSuccess(BaseResponse<List<BlacklistBean>> response) {
                // For a non-empty page, offset 0 replaces the rows and clears any empty or error
                // state, while later offsets append. setNoMoreData(false) turns load-more back on
                // after an earlier end of data.
                if (response.getData().size() > 0) {
                    if (offset == 0) {
                        data.clear();
                        refreshLayoutBlacklist.finishRefresh();
                        loadService.showSuccess();
                    } else {
                        refreshLayoutBlacklist.finishLoadMore();
                    }
                    data.addAll(response.getData());
                    refreshLayoutBlacklist.setNoMoreData(false);
                    adapter.notifyDataSetChanged();

                } else {
                    // For an empty page, offset 0 shows the empty state; otherwise load-more ends
                    // with no more data. For example, with 20 rows held, a load-more at offset 20
                    // that returns nothing shows the no-more-data footer.
                    if (offset == 0) {
                        refreshLayoutBlacklist.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        refreshLayoutBlacklist.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });
    }

}
