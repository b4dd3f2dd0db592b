/*
 * Lists the user's topics from ownListTopic, with the request typed "topic", in a vertical list. A
 * load service shows success, empty or error states. The adapter wraps the fragment's own data
 * list, so the callback changes that list directly and then notifies. Refresh clears the list and
 * reloads from offset 0. Load-more sends the current list size as offset. Tapping an item opens
 * TopicDetailActivity with that topic's id.
 */
package com.valnovo.live.ui.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseFragment;
import com.valnovo.live.callback.DataErrorCallback;
import com.valnovo.live.callback.EmptyCallback;
import com.valnovo.live.callback.ErrorCallback;
import com.valnovo.live.entity.response.bean.TopicCollectBean;
import com.valnovo.live.ui.activity.TopicDetailActivity;
import com.valnovo.live.ui.adapter.TopicCollectAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.ActivityUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyClerview;
    /**
     * 0 means a first page or refresh. The success callback uses it to choose between replacing
     * and appending.
     */
    private int offset = 0;

    private TopicCollectAdapter collectAdapter;
    /**
     * The same list instance backs collectAdapter. Every change goes through it, followed by
     * notifyDataSetChanged.
     */
    private List<TopicCollectBean> data;

    /**
     * Stores user_id in the arguments Bundle under the key "user_id".
     */
    public static TopicFragment newInstance(String user_id) {
        TopicFragment articleFragment = new TopicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("user_id", user_id);
        articleFragment.setArguments(bundle);
        return articleFragment;
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void initView() {
        data = new ArrayList<>();
        collectAdapter = new TopicCollectAdapter(data);
        mRecyClerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyClerview.setAdapter(collectAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout_new;
    }

    /**
     * Returning true goes with loadData's use of loadService. onSuccess calls it without a null
     * check.
     */
    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, with 15 topics shown, the next request sends offset 15.
                offset = data.size();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Empties the list right away, so it shows blank while the reload runs. The
                // success path for offset 0 clears it again before adding the new items.
                data.clear();
                collectAdapter.notifyDataSetChanged();
                offset = 0;
                loadData();
            }
        });
        collectAdapter.setOnItemClickListener((adapter, view, position) -> {
            TopicCollectBean topicCollectBean = collectAdapter.getItem(position);
            //open topic detail
            Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
            intent.putExtra("topic_id", topicCollectBean.getId());
            ActivityUtils.startActivity(intent);
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> params = new HashMap<>();
        params.put("offset", offset);
        params.put("type", "topic");
        AppApiService.getInstance().ownListTopic(params, new NetObserver<BaseResponse<List<TopicCollectBean>>>(getActivity(), false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<TopicCollectBean>> entity) {

                List<TopicCollectBean> serverDatas = entity.getData();
                if (serverDatas != null && serverDatas.size() > 0) {

                    // An appended page only ends the load-more spinner. A first page clears the
                    // list, shows the success state and turns load-more back on.
                    if (offset > 0) {
                        mRefreshLayout.finishLoadMore();
                    } else {
                        data.clear();
                        mRefreshLayout.finishRefresh();
                        loadService.showSuccess();
                        mRefreshLayout.setNoMoreData(false);
                    }

                    data.addAll(serverDatas);
                    collectAdapter.notifyDataSetChanged();
                } else {
                    // An empty first page shows the empty state. An empty later page marks that
                    // there is no more data and keeps the items already loaded.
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
                // Both spinners are ended without checking offset, and the null check covers a
                // response that arrives after the views are cleared.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Code 600 shows DataErrorCallback and any other code shows ErrorCallback. Both
                // happen whatever the offset, so a failed load-more also switches the screen to an
                // error state.
                if (code == 600) {
                    if (null != loadService) {
                        loadService.showCallback(DataErrorCallback.class);
                    }
                } else {
                    if (null != loadService) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                }
            }
        });
    }
}
