/*
 * Shows a paged list of message entries fetched with cat_type "like", with pull-to-refresh and
 * load-more. Tapping a row's avatar or name opens a user's home page. The call order matches the
 * comment screen: initView builds data and diggerAdapter, initListener wires the gestures and
 * child clicks, and initData sends the first request. loadData's callback replaces or appends rows
 * according to the shared offset field. Rows use the same CommentListResponse type and msgGetList
 * endpoint as the comment list; only the category value differs.
 */
package com.valnovo.live.ui.activity;

import android.content.Intent;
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
import com.valnovo.live.entity.response.CommentListResponse;
import com.valnovo.live.ui.adapter.MsgDiggerAdapter;
import com.valnovo.live.view.new_view.MyToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgLikeActivity extends BaseActivity {

    @BindView(R.id.recyclerView_msg_digger)
    RecyclerView recyclerViewMsgDigger;
    @BindView(R.id.refreshLayout_msg_digger)
    SmartRefreshLayout refreshLayoutMsgDigger;

    private MsgDiggerAdapter diggerAdapter;
    /**
     * The list diggerAdapter wraps. It is cleared on a zero-offset reply and appended to
     * otherwise, never replaced.
     */
    private List<CommentListResponse> data;
    /**
     * Zero for a first load or refresh. For load-more it holds the number of rows already loaded.
     */
    private int offset = 0;

    @Override
    protected View layoutLoadService() {
        return refreshLayoutMsgDigger;
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerViewMsgDigger.setLayoutManager(new LinearLayoutManager(mthis));
        data = new ArrayList<>();
        diggerAdapter = new MsgDiggerAdapter(data);
        recyclerViewMsgDigger.setAdapter(diggerAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        //下拉刷新  上拉加载更多
        refreshLayoutMsgDigger.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayoutMsgDigger) {
                // Load-more requests rows from the current size onward, so 20 loaded rows give
                // offset 20.
                offset = data.size();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayoutMsgDigger) {
                offset = 0;
                loadData();
            }
        });

        // Only avatar and name taps are handled. Unlike the comment screen, no row click is set,
        // so tapping the rest of a row opens nothing.
        diggerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.head:   //头像
                    case R.id.username:   //用户名
                        //跳转用户主页
                        if (diggerAdapter.getItem(position) != null) {
                            Intent intent1 = new Intent(MsgLikeActivity.this, HomePageActivity.class);
                            // The row's send_uid value goes out as the "user_id" extra. The check
                            // above skips positions for which the adapter returns no item.
                            intent1.putExtra("user_id", diggerAdapter.getItem(position).getSend_uid());
                            startActivity(intent1);
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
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
        params.put("offset", offset);
        // "like" is the only parameter that differs from the comment screen's request to
        // msgGetList.
        params.put("cat_type", "like");
        AppApiService.getInstance().msgGetList(params, new NetObserver<BaseResponse<List<CommentListResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<CommentListResponse>> o) {
                // A refresh returning 12 rows clears data and fills it with those 12. A load-more
                // at offset 12 returning 8 rows appends them, for 20. An empty reply shows the
                // empty page on a first load, or ends load-more with the no-more-data footer.
                if (o.getData().size() > 0) {
                    if (offset == 0) {
                        data.clear();
                        refreshLayoutMsgDigger.finishRefresh();
                        loadService.showSuccess();
                    } else {
                        refreshLayoutMsgDigger.finishLoadMore();
                    }
                    data.addAll(o.getData());
                    // Cleared on every non-empty page, so a later refresh that returns rows
                    // re-enables load-more.
                    refreshLayoutMsgDigger.setNoMoreData(false);
                    diggerAdapter.notifyDataSetChanged();
                } else {
                    if(offset==0){
                        refreshLayoutMsgDigger.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    }else {
                        refreshLayoutMsgDigger.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (refreshLayoutMsgDigger != null) {
                    // Both animations are finished because the callback cannot tell which gesture
                    // started the request.
                    refreshLayoutMsgDigger.finishRefresh();
                    refreshLayoutMsgDigger.finishLoadMore();
                }

                // On a first load or refresh, code 600 gets the data-error page and any other code
                // gets the error page. A failed load-more keeps the rows already shown.
                if (code == 600) {
                    if (loadService != null && offset == 0) {
                        loadService.showCallback(DataErrorCallback.class);
                    }
                } else {
                    if (loadService != null && offset == 0) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                }
                // The server's message is shown in a toast for every failure, load-more included.
                MyToast.INSTANCE.show(mthis, "error" + msg);
            }
        });
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_mag_like;
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }
}
