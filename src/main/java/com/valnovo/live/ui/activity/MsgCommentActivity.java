/*
 * Shows a paged list of message entries fetched with cat_type "comment". Tapping a row's avatar or
 * name opens a user's home page, and tapping the row opens a video detail screen. initView builds
 * the data list and adapter, initListener wires the refresh layout and row clicks to them, and
 * initData sends the first request. Every request goes through loadData, which sends the shared
 * offset field: refresh sets it to zero, and load-more sets it to the number of rows already held.
 * The success callback then clears or extends data in place, because the adapter was built on that
 * same list.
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
import com.valnovo.live.entity.response.CommentListResponse;
import com.valnovo.live.ui.adapter.MsgCommentAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgCommentActivity extends BaseActivity {

    @BindView(R.id.recyclerView_msg_comment)
    RecyclerView recyclerViewMsgComment;
    @BindView(R.id.refreshLayout_msg_comment)
    SmartRefreshLayout refreshLayoutMsgComment;

    private MsgCommentAdapter commentAdapter;
    /**
     * The list the adapter wraps. After initView it is only cleared and appended to, never
     * reassigned, so the adapter keeps showing the same object.
     */
    private List<CommentListResponse> data;

    /**
     * Number of rows the server should skip. Zero means a first load or a refresh, and anything
     * larger means load-more. The callbacks read it when the reply arrives to choose between
     * replacing rows and appending them.
     */
    private int offset = 0;

    @Override
    protected View layoutLoadService() {
        // The refresh layout is the view handed to the base class for the load service, whose
        // success, empty and error pages loadData's callbacks switch between.
        return refreshLayoutMsgComment;
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerViewMsgComment.setLayoutManager(new LinearLayoutManager(mthis));
        // data must exist before the adapter, which wraps this same list. Both must exist before
        // initListener, whose handlers read data and commentAdapter.
        data = new ArrayList<>();
        commentAdapter = new MsgCommentAdapter(data);
        recyclerViewMsgComment.setAdapter(commentAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        //下拉刷新  上拉加载更多
        refreshLayoutMsgComment.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // The offset equals the number of rows already held, so with 20 rows loaded the
                // request asks for rows from index 20 onward.
                offset = data.size();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }
        });

        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.head:   //头像
                    case R.id.username:   //用户名
                        //跳转用户主页
                        if (commentAdapter.getItem(position) != null) {
                            Intent intent1 = new Intent(MsgCommentActivity.this, HomePageActivity.class);
                            // The row's send_uid value goes out as the "user_id" extra. The check
                            // above skips positions for which the adapter returns no item.
                            intent1.putExtra("user_id", commentAdapter.getItem(position).getSend_uid());
                            startActivity(intent1);
                        }
                        break;
                }
            }
        });

        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (commentAdapter.getItem(position) != null) {
                    Intent intent = new Intent(MsgCommentActivity.this, VideoDetail_DoushuActivity.class);
                    // A tap on the row itself opens the video detail screen, with the row's
                    // film_id as the "video_id" extra.
                    intent.putExtra("video_id", commentAdapter.getItem(position).getFilm_id());
                    startActivity(intent);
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
        // The first request runs with offset still 0, so its reply takes the zero-offset branch.
        // That branch clears data and shows either the list or the empty page.
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> params = new HashMap<>();
        // Only the starting offset is sent, not a page size, so how many rows come back is up to
        // the server.
        params.put("offset", offset);
        // "comment" selects this screen's category. The like screen sends "like" to the same
        // msgGetList endpoint with the same row type.
        params.put("cat_type", "comment");
        AppApiService.getInstance().msgGetList(params, new NetObserver<BaseResponse<List<CommentListResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                // The subscription is handed to the base class's composite disposable rather than
                // kept by this activity.
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<CommentListResponse>> o) {
                // Example: a refresh returning 15 rows clears data, ends the refresh animation,
                // shows the list and fills it with those 15. A following load-more at offset 15
                // returning 10 rows appends them, for 25. An empty reply shows the empty page at
                // offset 0, or on load-more marks the footer as having no more data.
                if (o.getData().size() > 0) {
                    if (offset == 0) {
                        data.clear();
                        refreshLayoutMsgComment.finishRefresh();
                        loadService.showSuccess();
                    } else {
                        refreshLayoutMsgComment.finishLoadMore();
                    }
                    data.addAll(o.getData());
                    // The no-more-data flag is cleared on every non-empty page. A refresh that
                    // returns rows therefore re-enables load-more after an earlier
                    // finishLoadMoreWithNoMoreData.
                    refreshLayoutMsgComment.setNoMoreData(false);
                    commentAdapter.notifyDataSetChanged();
                } else {
                    if(offset==0){
                        refreshLayoutMsgComment.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    }else {
                        refreshLayoutMsgComment.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (refreshLayoutMsgComment != null) {
                    // Both animations are finished because this callback serves both refresh and
                    // load-more. The true argument tells the layout each finish was successful.
                    refreshLayoutMsgComment.finishRefresh(true);
                    refreshLayoutMsgComment.finishLoadMore(true);
                }
                // On a first load or refresh, code 600 gets the data-error page; every other code
                // gets the generic error page. A failed load-more keeps the loaded rows shown.
                if (code == 600) {
                    if (loadService != null && offset == 0) {
                        loadService.showCallback(DataErrorCallback.class);

                    }
                } else {
                    if (loadService != null && offset == 0) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                }
                // Failures are only written to the log here; the follow and like screens show a
                // toast instead.
                Log.d("zjp", "获取评论列表：error" + msg);
            }
        });
    }


    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_msg_comment;
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

}
