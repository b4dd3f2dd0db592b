/*
 * Shows a paged list of articles in a RecyclerView wrapped by a SmartRefreshLayout. The offset
 * field carries paging state between the listeners and loadData: pull-to-refresh sets it to 0,
 * load-more sets it to the adapter's item count, and loadData sends it as the "offset" parameter
 * to getArticleList. onSuccess wraps each returned article in a LiveNewLeadSection whose type
 * depends on its image count. It then uses offset again to choose between replacing and appending
 * rows, and to pick which refresh state to close. Tapping a row opens the article's h5 url through
 * JsToJumpUtil.
 */
package com.valnovo.live.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.callback.EmptyCallback;
import com.valnovo.live.entity.response.LiveNewLeadResponse;
import com.valnovo.live.entity.response.LiveNewLeadSection;
import com.valnovo.live.ui.adapter.LiveLeadNewAdapter;
import com.valnovo.live.view.new_view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//直播间新闻头条
public class LiveLeadNewsActivity extends BaseActivity {
    @BindView(R.id.recyclerView_blacklist)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mTbBar)
    TitleBar mTbBar;
    private LiveLeadNewAdapter liveLeadNewAdapter;
    private DividerItemDecoration divider;
    /**
     * Counts the items already shown; 0 marks a first load or a refresh, and any positive value
     * marks a load-more, which onSuccess reads to pick replace or append.
     */
    private int offset = 0;

    @Override
    protected boolean isInitLoadService() {
        // Turns on the base class load service; loadData switches it between content and
        // EmptyCallback over the view returned by layoutLoadService.
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.3f)
                .navigationBarColor(R.color.black).init();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_live_newlist;
    }

    @Override
    protected void initView() {
        super.initView();
        mTbBar.setTitleText(this.getString(R.string.live_headlines));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        // Starts empty; loadData fills it with setNewData on the first page and addData on later
        // pages.
        liveLeadNewAdapter = new LiveLeadNewAdapter(0, null);
        mRecyclerView.setAdapter(liveLeadNewAdapter);
    }


    @Override
    protected View layoutLoadService() {
        return mRefreshLayout;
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
        AppApiService.getInstance().getArticleList(map, new NetObserver<BaseResponse<List<LiveNewLeadResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<LiveNewLeadResponse>> entity) {

                List<LiveNewLeadResponse> data = entity.getData();
                List<LiveNewLeadSection> liveNewLeadSections = new ArrayList<>();
                if (data.size() > 0) {
                    for (LiveNewLeadResponse data2 : data) {
                        // One or two images give section type 1, while no images or three and more
                        // give type 2; for example, three images map to type 2.
                        int size = data2.getImageList().size();
                        if (size == 1 || size == 2) {
                            liveNewLeadSections.add(new LiveNewLeadSection(1, data2));
                        } else {
                            liveNewLeadSections.add(new LiveNewLeadSection(2, data2));
                        }
                    }
                    // A positive offset means load-more, so rows are appended. Otherwise the list
                    // is replaced, setNoMoreData(false) re-enables load-more after an earlier end,
                    // and the content view is shown.
                    if (offset > 0) {
                        mRefreshLayout.finishLoadMore();
                        liveLeadNewAdapter.addData(liveNewLeadSections);
                    } else {
                        mRefreshLayout.finishRefresh();
                        liveLeadNewAdapter.setNewData(liveNewLeadSections);
                        mRefreshLayout.setNoMoreData(false);
                        loadService.showSuccess();
                    }


                } else {
                    // An empty first page shows the empty view; an empty later page closes the
                    // footer and marks that nothing more can load.
                    if (offset == 0) {
                        mRefreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // The view binding clears mRefreshLayout on unbind, so an error that arrives after
                // that is skipped. Both animations are closed because either kind of request may
                // have failed.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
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
                // For example, 20 shown rows give offset 20, so the next request starts after
                // them.
                offset = liveLeadNewAdapter.getItemCount();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts from the first page, so onSuccess replaces the whole list.
                offset = 0;
                loadData();
            }
        });
        liveLeadNewAdapter.setOnItemClickListener((adapter, view, position) -> {
            LiveNewLeadSection item = liveLeadNewAdapter.getItem(position);
            JsToJumpUtil.getInstance().JsTo(item.getLiveNewLeadResponse().getH5_url(), mthis, "", false);
        });
    }


}
