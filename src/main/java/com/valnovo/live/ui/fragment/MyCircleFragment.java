/*
 * Shows a three-column grid of circles of the type given at creation, loaded page by page with the
 * saved access token. page_index starts at 1. Pull-to-refresh resets it to 1, so the next response
 * replaces the adapter contents, and each non-empty page advances it so that load-more fetches the
 * following page. Tapping a cell opens the circle detail screen. A refresh message on the event
 * bus, or a tap on the no-data view, starts an automatic refresh.
 */
package com.valnovo.live.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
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
import com.valnovo.live.view.new_view.MyToast;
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

/**
 * 我的圈子
 */
public class MyCircleFragment extends BaseFragment implements IEventBus {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.nvNotData)
    NotDataView nvNotData;
    /**
     * The next page to request. It rises only after a non-empty page, so an empty load-more asks
     * for the same page again next time.
     */
    int page_index = 1;
    private int page_size = 10;
    SelectCircleAdapter selectCircleAdapter;
    /**
     * Read from the "type" argument in onCreate and sent as circle_type.
     */
    private String typeCircle;

    /**
     * onCreate reads "type" back from these arguments, so the fragment needs them before it is
     * created.
     */
    public static Fragment newInstance(String typeIs) {
        MyCircleFragment fragment = new MyCircleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", typeIs);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        typeCircle = getArguments().getString("type");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.all_search_refresh_layout;
    }

    @Override
    protected void initView() {
        selectCircleAdapter = new SelectCircleAdapter();
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(selectCircleAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // With page 1, onSuccess clears the adapter before adding rows, so a refresh
                // replaces the list instead of appending to it.
                page_index = 1;
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });

        //点击跳转
        selectCircleAdapter.setOnItemClickListener(new BaseAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                CircleRecomed list = selectCircleAdapter.getListT(position);
                Intent intent = new Intent(getActivity(), TipsCircleDetailActivity.class);
                // The detail screen receives circleType 1 and the tapped circle's id.
                intent.putExtra("circleType",1);
                intent.putExtra("circleId",list.getCircle_id());
                startActivity(intent);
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
        Map<String, Object> param = new HashMap<>();
        param.put("access_token", AppConfig.getAppConfig().getToken(getContext()));
        param.put("circle_type", typeCircle);
        param.put("page_index", page_index);
        param.put("page_size", page_size);
        AppApiService.getInstance()
                .myCircle(param, new NetObserver<BaseResponse<MyCircleBean>>(getContext(), false) {
                    @Override
                    public void onSuccess(BaseResponse<MyCircleBean> entity) {
                        // Page 1 replaces the list, and later pages append. After a refresh,
                        // page_index 1 returns rows and becomes 2, so the next load-more requests
                        // page 2.
                        if (page_index == 1) {
                            selectCircleAdapter.clear();
                        }
                        selectCircleAdapter.addAllList(entity.getData().getData());
                        if (entity.getData().getData().size() > 0)
                            page_index++;
                        // NotDataView gets the adapter's whole list and the recycler view with
                        // NOT_DATA, after each successful load.
                        nvNotData.getRefreshLayout().invoke(NotDataView.DataEnum.NOT_DATA, selectCircleAdapter.getList(), recyclerView);
                        // Closes whichever of header or footer is active, so both refresh and
                        // load-more end here.
                        refreshLayout.closeHeaderOrFooter();
                    }

                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onError(int code, String error) {
                        MyToast.INSTANCE.show(getContext(), error);
                        // Shows the server message. page_index and the loaded list stay unchanged,
                        // so a retry requests the same page.
                        refreshLayout.closeHeaderOrFooter();
                    }

                });
    }

    @OnClick({R.id.recyclerView, R.id.refresh_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.recyclerView:
                break;
            case R.id.refresh_layout:
                break;
        }
    }

    /**
     * Runs on the main thread. Only the REFRESH_CIRCLE_LIST message reacts, by calling
     * autoRefresh, which reloads from page 1 through onRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MassageEvent event) {
        if (event.getMsg().equals(event.getREFRESH_CIRCLE_LIST())) {
            refreshLayout.autoRefresh();
        }

    }

    @Override
    protected void initClickListener() {
        // A tap on the no-data view refreshes the same way the refresh event does.
        nvNotData.setClickListener(new NotDataView.OnNotDataClickListener() {
            @Override
            public void click() {
                refreshLayout.autoRefresh();
            }
        });
    }

}
