/*
 * Shows shopping guide entries from shoppingLiveList in a two-column grid, one page per request.
 * Pull-to-refresh and load-more only set offset and call loadData. The response callback reads
 * that same offset to decide whether to replace or append the adapter's data and which spinner to
 * finish. A tapped item's jump value goes to JsToJumpUtil. Views are bound in onCreateView and
 * released in onDestroyView, after the stored request Disposable is disposed.
 */
package com.valnovo.live.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseFragment;
import com.valnovo.live.entity.response.ShoppingGuideBean;
import com.valnovo.live.ui.adapter.ShoppingGuideAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 好物导购
 */
public class ShoppingGuideFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Number of items already shown, sent as "offset". 0 means a first page or refresh, and any
     * other value means an appended page. loadData's callback reads it again when the response
     * arrives, so it must still match the request that was sent.
     */
    private int offset = 0;
    ShoppingGuideAdapter shoppingGuideAdapter;
    Unbinder unbinder;
    /**
     * Holds only the most recent request's Disposable, because each loadData call overwrites it.
     * onDestroyView disposes it before the bindings are cleared.
     */
    private Disposable requestDisposable;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopping_guide;
    }

    @Override
    protected void initView() {
        //两列网格样式
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), 2);
        // The adapter is not attached here. loadData attaches it once a non-empty page arrives, so
        // the grid stays without an adapter until then.
        shoppingGuideAdapter = new ShoppingGuideAdapter();
        recyclerView.setLayoutManager(linearLayoutManager);

        //下拉刷新是重新加载数据，加载更多是追加数据
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Continues after the items already held. For example, with 20 items loaded, the
                // next request sends offset 20.
                offset = shoppingGuideAdapter.getData().size();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 0 makes the callback replace the data instead of appending, and
                // finish the refresh spinner rather than the load-more one.
                offset = 0;
                loadData();
            }
        });

        //列表点击
        shoppingGuideAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShoppingGuideBean shoppingGuideBean = shoppingGuideAdapter.getItem(position);
                // Room type 5 is set on the shared JsToJumpUtil instance before JsTo is called on
                // that same instance.
                JsToJumpUtil.getInstance().setLiveRoomType(5);
                JsToJumpUtil.getInstance().JsTo(shoppingGuideBean.getJump(), getActivity(), "", false);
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

        AppApiService.getInstance().shoppingLiveList(map, new NetObserver<BaseResponse<List<ShoppingGuideBean>>>(getContext(), false) {
            @Override
            public void onSuccess(BaseResponse<List<ShoppingGuideBean>> entity) {
                // A null list only finishes the spinner; the adapter is not touched.
                if (entity.getData() != null) {
                    // A non-empty page. If offset is 0 it replaces the list; otherwise it is added
                    // after the current items.
                    if (entity.getData().size() > 0) {
                        if (offset == 0) {
                            refreshLayout.finishRefresh();
                            shoppingGuideAdapter.setNewData(entity.getData());
                            // Clears a no-more-data state that an earlier empty load-more left
                            // behind, so load-more works again after a refresh.
                            refreshLayout.setNoMoreData(false);
                        } else {
                            shoppingGuideAdapter.addData(entity.getData());
                            refreshLayout.finishLoadMore();
                        }
                        //绑定适配器
                        recyclerView.setAdapter(shoppingGuideAdapter);
                        shoppingGuideAdapter.notifyDataSetChanged();
                    } else {
                        // An empty page changes no data. On refresh the previous items stay
                        // visible; on load-more the layout is marked as having no more data.
                        if (offset == 0) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        shoppingGuideAdapter.notifyDataSetChanged();
                    }

                } else if (offset == 0) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Passing false ends the matching spinner as a failed refresh or load, and the
                // list is left as it was.
                if (offset == 0) {
                    refreshLayout.finishRefresh(false);
                } else {
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void disposable(Disposable disposable) {
                requestDisposable = disposable;
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
        // Runs after the pending request is disposed, so the bound views are cleared last.
        unbinder.unbind();
    }


    @OnClick({R.id.recyclerView, R.id.refreshLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.recyclerView:

                break;
            case R.id.refreshLayout:

                break;
        }
    }
}
