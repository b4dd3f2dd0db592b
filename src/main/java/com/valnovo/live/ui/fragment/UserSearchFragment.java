/*
 * Searches users by a keyword read from the application's "keywords" property and shows them in a
 * vlayout DelegateAdapter. That adapter holds a single SearchUserDelegateAdapter over
 * userSearchResponseList. initView builds the list and runs the first load. Refresh and load-more
 * set offset and call loadData, and getItems applies each response to the shared list. A
 * SearchEvent of type "user" starts an automatic refresh through the same onRefresh path. That
 * refresh reuses the current keyWord, which nothing in this class reassigns after initView.
 */
package com.valnovo.live.ui.fragment;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseFragment;
import com.valnovo.live.callback.DataErrorCallback;
import com.valnovo.live.callback.EmptyCallback;
import com.valnovo.live.callback.ErrorCallback;
import com.valnovo.live.entity.response.UserSearchResponse;
import com.valnovo.live.event.SearchEvent;
import com.valnovo.live.ui.adapter.delegate.SearchUserDelegateAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class UserSearchFragment extends BaseFragment implements IEventBus {

    @BindView(R.id.recyclerView)
    RecyclerView mRlvRecommendVideo;
    /**
     * 0 means a first page, which replaces the results. Any other value appends. getItems and
     * onError both read it when the response arrives.
     */
    public int offset = 0;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    private DelegateAdapter delegateAdapter;
    private VirtualLayoutManager layoutManager;
    private List<DelegateAdapter.Adapter> adapters;
    private List<UserSearchResponse> userSearchResponseList;
    private SearchUserDelegateAdapter searchUserDelegateAdapter;
    public String keyWord = "";

    public static UserSearchFragment newInstance() {
        return new UserSearchFragment();
    }

    @Override
    protected void initView() {
        // Read once here. Later refreshes, including ones started by SearchEvent, send this same
        // value unless keyWord is changed from outside.
        keyWord = MyApplication.getInstance().getProperty("keywords");

        layoutManager = new VirtualLayoutManager(mthis);
        mRlvRecommendVideo.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRlvRecommendVideo.setRecycledViewPool(viewPool);
        // Lets up to 50 recycled views of view type 0 stay pooled.
        viewPool.setMaxRecycledViews(0, 50);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        initAdapter();
        mRlvRecommendVideo.setAdapter(delegateAdapter);

        // Unlike the other fragments, the first request is started from initView and not from
        // initData.
        offset = 0;
        loadData();
    }

    private void initAdapter() {
        adapters = new LinkedList<>();
        userSearchResponseList = new ArrayList<>();
        // The sub-adapter gets the same list instance that getItems later clears and fills.
        searchUserDelegateAdapter = new SearchUserDelegateAdapter(getActivity(), new LinearLayoutHelper(), userSearchResponseList);
        adapters.add(searchUserDelegateAdapter);
        delegateAdapter.setAdapters(adapters);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout_new;
    }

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
                // The offset is taken from the sub-adapter's item count instead of the list size.
                offset = searchUserDelegateAdapter.getItemCount();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "user");
        params.put("keyword", keyWord);
        params.put("offset", offset);
        AppApiService.getInstance().searchUsers(params, new NetObserver<BaseResponse<List<UserSearchResponse>>>(getActivity(), false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<UserSearchResponse>> entity) {
                getItems(entity.getData());
            }

            @Override
            public void onError(int code, String msg) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Error states are shown only for a first page. A failed load-more just ends the
                // spinner and keeps the results already on screen.
                if (code == 600) {
                    if (null != loadService && offset == 0) {
                        loadService.showCallback(DataErrorCallback.class);
                    }
                } else {
                    if (null != loadService && offset == 0) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                }
            }
        });
    }

    /**
     * For a non-empty page, a first page replaces the results and a later page appends. Load-more
     * is turned back on and the success state is shown in both cases. An empty first page clears
     * the results and shows the empty state, while an empty later page marks no more data. Both
     * the sub-adapter and the DelegateAdapter are then notified.
     */
    private void getItems(List<UserSearchResponse> oDataUserList) {
        if (oDataUserList != null && oDataUserList.size() > 0) {
            if (offset == 0) {
                userSearchResponseList.clear();
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadMore();
            }
            mRefreshLayout.setNoMoreData(false);
            userSearchResponseList.addAll(oDataUserList);
            loadService.showSuccess();
        } else {
            if (offset == 0) {
                userSearchResponseList.clear();
                mRefreshLayout.finishRefresh();
                loadService.showCallback(EmptyCallback.class);
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        searchUserDelegateAdapter.notifyDataSetChanged();
        delegateAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onEvent(SearchEvent event) {
        if (event != null) {
            // TextUtils.equals returns false for a null type, so only events typed "user" refresh
            // this list.
            if (TextUtils.equals("user", event.getType())) {
                // This can be null when the event arrives while the views are unbound.
                if (mRefreshLayout != null) {
                    mRefreshLayout.autoRefresh();
                }
            }
        }
    }
}
