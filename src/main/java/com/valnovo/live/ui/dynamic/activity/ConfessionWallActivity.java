/*
 * Shows a paged list of confession wall items with pull-to-refresh and load-more, and the title
 * bar's right button opens ConfessionWallReleaseActivity. pageIndex is the next page to request.
 * loadData sends it with the token and pageSize. On success, page 1 first clears the adapter, the
 * new items are appended, and pageIndex advances only if the page had items. Refresh resets
 * pageIndex to 1 before loading, load-more keeps it, and tapping the empty-state view starts a
 * refresh.
 */
package com.valnovo.live.ui.dynamic.activity;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.ui.dynamic.adapter.ConfessionItemAdapter;
import com.valnovo.live.ui.live.entity.ConfessionWallItemBean;
import com.valnovo.live.utils.BarHeightUtil;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.view.new_view.NotDataView;
import com.valnovo.live.view.new_view.TitleBar;
import com.valnovo.live.view.new_view.TitleBarClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfessionWallActivity extends BaseActivity {

    private List<ConfessionWallItemBean.DataBean> dataBeans;
    private ConfessionItemAdapter confessionItemAdapter;
    @BindView(R.id.rc_confession_confession)
    RecyclerView rc_confession_confession;

    @BindView(R.id.status_view)
    View status_view;

    @BindView(R.id.tb_bar)
    TitleBar tb_bar;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.nvNotData)
    NotDataView nvNotData;

    /**
     * One-based number of the next page to request; it advances only after a non-empty page
     * arrives.
     */
    private int pageIndex = 1;
    /**
     * Number of items asked for per request, sent as page_size.
     */
    private int pageSize = 10;
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(false).init();
    }

    @Override
    protected void initView() {
        super.initView();
        BarHeightUtil.INSTANCE.getSet().invoke(status_view);

        rc_confession_confession.setLayoutManager(new LinearLayoutManager(mthis));


        dataBeans = new ArrayList<>();
        confessionItemAdapter = new ConfessionItemAdapter();

        rc_confession_confession.setAdapter(confessionItemAdapter);

        tb_bar.setClickListener(new TitleBarClickListener() {
            @Override
            public void rightClick(TextView view) {
                Log.e("rightClick", "-------------------------> <----------------------");
                gotoActivity(ConfessionWallReleaseActivity.class);

            }
        });
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_confession_wall;
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load runs with pageIndex 1, so it goes through the same clearing path as a
        // refresh.
        loadData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps pageIndex, which already points one past the last page shown.
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting before loadData makes the success handler clear the adapter, so the
                // list is replaced instead of appended to.
                pageIndex = 1;
                loadData();
            }
        });
        nvNotData.setClickListener(new NotDataView.OnNotDataClickListener() {
            @Override
            public void click() {
                // autoRefresh shows the refresh header and ends in onRefresh above, so pageIndex
                // is reset there too.
                smartRefreshLayout.autoRefresh();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", AppConfig.getAppConfig().getToken(getBaseContext()));
        map.put("page_index", pageIndex);
        map.put("page_size", pageSize);
        AppApiService.getInstance().getConfessionItem(map, new NetObserver<BaseResponse<ConfessionWallItemBean>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<ConfessionWallItemBean> baseResponse) {
                Log.e("LocationAction", "..." + baseResponse);
                // Page 1 means a first load or a refresh, so earlier items are dropped before the
                // new ones are added.
                if (pageIndex == 1) {
                    confessionItemAdapter.clear();
                }
                confessionItemAdapter.addAllList(baseResponse.getData().getData());
                // For example, after pages 1 and 2 arrive with items, pageIndex is 3. If page 3
                // comes back empty, pageIndex stays 3 and load-more is marked as having no more
                // data.
                if (baseResponse.getData().getData().size() > 0) {
                    pageIndex++;
                } else {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                // Passes the adapter's whole list, not just this page, together with the refresh
                // layout, to the empty-state view.
                nvNotData.getRefreshLayout().invoke(NotDataView.DataEnum.NOT_DATA, confessionItemAdapter.getList(), smartRefreshLayout);
                // Ends whichever header or footer animation started this request.
                smartRefreshLayout.closeHeaderOrFooter();
            }

            @Override
            public void onError(int code, String msg) {
                Log.e("LocationAction", "..." + msg);
                // Code 1 is handled like an empty page: no toast is shown, and load-more is marked
                // finished.
                if (code == 1) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // Other errors show the message and stop the animation. pageIndex is left
                    // unchanged, so a retry asks for the same page.
                    MyToast.INSTANCE.show(ConfessionWallActivity.this, msg);
                    smartRefreshLayout.closeHeaderOrFooter();
                }
            }

            @Override
            public void disposable(Disposable d) {
            }
        });
    }

}
