/*
 * Shows one type of circle as a paged three-column grid, loaded through AppApiService.myCircle;
 * tapping a cell opens TipsCircleDetailActivity. newInstance stores the type in the arguments,
 * onCreate reads it, initView wires the adapter and the refresh and load-more callbacks, and
 * initData makes the first request. page_index is shared between the callbacks and the response
 * handler. Refresh resets it to 1, a page-1 response replaces the list, later pages are appended,
 * and only a non-empty page advances it. A refresh-circle event or a tap on the empty-state view
 * calls autoRefresh, which re-enters the same path.
 */
package com.valnovo.live.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseFragment;
import com.valnovo.live.event.MassageEvent;
import com.valnovo.live.ui.adapter.base.BaseAdapter;
import com.valnovo.live.ui.dynamic.activity.TipsCircleDetailActivity;
import com.valnovo.live.ui.dynamic.adapter.SelectCircleAdapter;
import com.valnovo.live.ui.dynamic.entity.CircleRecomed;
import com.valnovo.live.ui.live.entity.MyCircleBean;
import com.valnovo.live.view.new_view.NotDataView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllAndMyCircleFragment extends BaseFragment implements IEventBus {
    @BindView(R.id.not_data_view)
    NotDataView nvNotData;
    @BindView(R.id.rl)
    RecyclerView recyclerView;
    @BindView(R.id.sc)
    SmartRefreshLayout refreshLayout;
    SelectCircleAdapter selectCircleAdapter;
    private String typeCircle;

    /**
     * Creating the fragment through this factory is required, because onCreate calls
     * getArguments() without a null check.
     */
    public static Fragment newInstance(String type) {
        AllAndMyCircleFragment fragment = new AllAndMyCircleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        typeCircle = getArguments().getString("type");
    }

    @Override
    protected void initView() {
        selectCircleAdapter = new SelectCircleAdapter();
        // The grid has three columns.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(selectCircleAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // page_index is reset before the request so that onSuccess sees 1 and clears the
                // old items rather than appending to them.
                page_index = 1;
                loadData();
            }
        });
        selectCircleAdapter.setOnItemClickListener(new BaseAdapter.OnClickListener() {
            @Override
            public void onClick(int postion) {
                // The detail screen receives circleType 1 and the tapped item's circle id,
                // whatever typeCircle this fragment was created with.
                CircleRecomed circleRecomed = selectCircleAdapter.getListT(postion);
                Intent intent = new Intent(getActivity(), TipsCircleDetailActivity.class);
                intent.putExtra("circleType", 1);
                intent.putExtra("circleId", circleRecomed.getCircle_id());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    /**
     * page_index is the next page to request and starts at 1.
     */
    int page_index = 1;
    private int page_size = 10;

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", AppConfig.getAppConfig().getToken(getContext()));
        map.put("circle_type", typeCircle);
        map.put("page_index", page_index);
        map.put("page_size", 20);
        AppApiService.getInstance().myCircle(map, new NetObserver<BaseResponse<MyCircleBean>>(getContext(), false) {
            @Override
            public void onSuccess(BaseResponse<MyCircleBean> baseResponse) {
                // Worked example: a refresh sets page 1, and 20 items arrive, so the list is
                // cleared, filled and page_index becomes 2. If the next load-more returns nothing,
                // page_index stays 2 and a later load-more asks for page 2 again.
                if (page_index == 1) {
                    selectCircleAdapter.clear();
                }
                // getData() is called twice on the response without a null check, so a successful
                // response with no data body throws here.
                selectCircleAdapter.addAllList(baseResponse.getData().getData());
                if (baseResponse.getData().getData().size() > 0) {
                    page_index++;
                }
                // The empty-state view is given the adapter's whole accumulated list, not just
                // this page.
                nvNotData.getRefreshLayout().invoke(NotDataView.DataEnum.NOT_DATA, selectCircleAdapter.getList(), recyclerView);
                refreshLayout.closeHeaderOrFooter();
            }

            @Override
            public void onError(int code, String msg) {
                // A failed request leaves both the existing items and page_index unchanged, so the
                // next refresh or load-more retries the same page.
                nvNotData.getRefreshLayout().invoke(NotDataView.DataEnum.NOT_DATA, selectCircleAdapter.getList(), recyclerView);
                refreshLayout.closeHeaderOrFooter();
            }

            @Override
            public void disposable(Disposable disposable) {
                // The request's Disposable is handed to the fragment's shared collection rather
                // than kept in this class.
                addCompositeDisposable(disposable);
            }
        });
    }

    @OnClick({R.id.rl, R.id.sc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl:
                break;
            case R.id.sc:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MassageEvent massageEvent) {
        // Only the refresh-circle message matters here; getMsg() is dereferenced, so an event with
        // a null message throws.
        if (massageEvent.getMsg().equals(massageEvent.getREFRESH_CIRCLE_LIST())) {
            // autoRefresh runs the onRefresh callback above, which resets page_index to 1 and
            // reloads from the first page.
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void initClickListener() {
        nvNotData.setClickListener(new NotDataView.OnNotDataClickListener() {
            @Override
            public void click() {
                // Tapping the empty-state view reuses the same refresh path as pull-to-refresh.
                refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.all_search_refresh_layout;
    }
}
