/*
 * Shows the messages requested with cat_type "at" in a paged list with pull-to-refresh and
 * load-more. The adapter renders the list held in data, which loadData changes in place and then
 * notifies. offset is 0 for a refresh and data.size() for load-more, and it decides whether a
 * result replaces the list or extends it. loadService shows the empty or error page only for the
 * first page, while later pages report through the load-more footer. Tapping an avatar or user
 * name opens that sender's home page, and tapping a row opens the video detail screen for its film
 * id.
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
import com.valnovo.live.ui.adapter.MsgAtAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgAtMeActivity extends BaseActivity {


    @BindView(R.id.recyclerView_msg_at)
    RecyclerView recyclerViewMsgAt;
    @BindView(R.id.refreshLayout_msg_at)
    SmartRefreshLayout refreshLayoutMsgAt;
    private MsgAtAdapter atAdapter;
    /**
     * This is the same list object the adapter was built with, so it is only changed in place with
     * clear and addAll; assigning a new list would not reach the adapter.
     */
    private List<CommentListResponse> data;

    private int offset = 0;

    /**
     * Gives the base class the refresh layout as the view for loadService, which the callbacks
     * below switch between the list, the empty page and the error page.
     */
    @Override
    protected View layoutLoadService() {
        return refreshLayoutMsgAt;
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_msg_at;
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
        recyclerViewMsgAt.setLayoutManager(new LinearLayoutManager(mthis));
        data = new ArrayList<>();
        atAdapter = new MsgAtAdapter(data);
        recyclerViewMsgAt.setAdapter(atAdapter);
    }



    @Override
    protected void initListener() {
        super.initListener();
        refreshLayoutMsgAt.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // data.size() counts every row loaded so far. For example, after one 20-row page
                // the next request asks from offset 20.
                offset = data.size();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }
        });

        atAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Avatar and user name share one branch, which opens the sender's home page
                    // with send_uid as "user_id".
                    case R.id.iv_avatar:
                    case R.id.username:
                        // A null item is skipped, so the tap opens nothing.
                        if (atAdapter.getItem(position) != null) {
                            Intent intent = new Intent(MsgAtMeActivity.this, HomePageActivity.class);
                            intent.putExtra("user_id", atAdapter.getItem(position).getSend_uid());
                            startActivity(intent);
                        }
                        break;
                }
            }
        });

        atAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (atAdapter.getItem(position) != null) {
                    Intent intent = new Intent(MsgAtMeActivity.this, VideoDetail_DoushuActivity.class);
                    intent.putExtra("video_id", atAdapter.getItem(position).getFilm_id());
                    startActivity(intent);
                }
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
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("cat_type", "at");
        AppApiService.getInstance().msgGetList(map, new NetObserver<BaseResponse<List<CommentListResponse>>>(mthis, false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<CommentListResponse>> response) {
                if (response.getData().size()>0){
                    if (offset == 0){
                        // A non-empty first page clears the old rows before addAll, so a refresh
                        // replaces them rather than duplicating them; showSuccess also swaps an
                        // earlier empty or error page back to the list.
                        data.clear();
                        refreshLayoutMsgAt.finishRefresh();
                        loadService.showSuccess();
                    }else {
                        refreshLayoutMsgAt.finishLoadMore();
                    }
                    data.addAll(response.getData());
                    // Resets the no-more-data state that an empty later page sets, so load-more
                    // works again.
                    refreshLayoutMsgAt.setNoMoreData(false);
                    atAdapter.notifyDataSetChanged();
                } else {
                    // An empty first page shows the empty page, and an empty later page ends
                    // load-more with no more data.
                    if (offset == 0){
                        refreshLayoutMsgAt.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    }else {
                        refreshLayoutMsgAt.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (refreshLayoutMsgAt != null)   {
                    // Both are finished because the failed request may have come from either a
                    // refresh or a load-more.
                    refreshLayoutMsgAt.finishRefresh();
                    refreshLayoutMsgAt.finishLoadMore();
                }
                // An error on a later page keeps the current list and shows no error page.
                if (offset != 0) {
                    return;
                }
                // Code 600 picks DataErrorCallback, and every other code picks ErrorCallback.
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
    public void onBackPressed() {
        super.onBackPressed();
    }
}
