/*
 * Shows a paged list of earnings records for one category and switches between two server
 * endpoints depending on whether settlement records were asked for. parseInt reads the category,
 * the settlement flag and two ready-made income totals from its Bundle. initView sets the title,
 * totals and adapter, and initData starts the first loadData. Pull-to-refresh sets offset to zero
 * and load-more sets it to the adapter's item count. Each response callback reads that shared
 * offset to decide whether to replace or append rows and which refresh animation to finish. The
 * title bar's right button opens a description page whose address depends on the same flag and
 * category.
 */
package com.valnovo.live.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.callback.DataErrorCallback;
import com.valnovo.live.callback.EmptyCallback;
import com.valnovo.live.callback.ErrorCallback;
import com.valnovo.live.entity.response.BeanCommentResponse;
import com.valnovo.live.ui.adapter.BeanCommentAdapter;
import com.valnovo.live.ui.other.entity.SettlementLogBean;
import com.valnovo.live.utils.AppInitDataUtil;
import com.valnovo.live.utils.AppStatsUtil;
import com.valnovo.live.utils.GsonUtils;
import com.valnovo.live.view.new_view.TitleBar;
import com.valnovo.live.view.new_view.TitleBarClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BeanCommonActivity extends BaseActivity {
    @BindView(R.id.count_income)
    TextView count_income;
    @BindView(R.id.today_income)
    TextView today_income;
    @BindView(R.id.cons)
    ConstraintLayout cons;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mTbBar)
    TitleBar mTbBar;

    /**
     * Number of rows already requested, sent as "offset" with every request; 0 marks a first load
     * or refresh, so the callbacks replace the list instead of appending to it.
     */
    private int offset = 0;
    /**
     * Only "video", "live" and "other" set a title, a matching trade_type and a URL suffix; any
     * other value, including null, leaves the title unset, sends trade_type "friend" and adds no
     * suffix.
     */
    private String type;
    //将要使用的数据对象
    private BeanCommentAdapter beanCommentAdapter;
    /**
     * Chooses the endpoint, the title suffix and the right-button page in one place each, so all
     * three always agree.
     */
    private boolean isSettlement=false;
    private String todayIncome;
    private String countIncome;


    @Override
    protected void parseInt(Bundle savedInstanceState) {
        super.parseInt(savedInstanceState);
        // The Bundle is read without a null check; missing keys leave type and both totals null
        // and isSettlement false.
        type = savedInstanceState.getString("type");
        isSettlement=savedInstanceState.getBoolean("isSettlement",false);
        todayIncome=savedInstanceState.getString("todayIncome");
        countIncome=savedInstanceState.getString("countIncome");
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_headinvitefriend;
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected View layoutLoadService() {
        return mRefreshLayout;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        cons.setVisibility(View.VISIBLE);
        // The category prefix is joined with this suffix, e.g. type "live" with isSettlement false
        // gives the user_live string followed by the earnings string.
        String string=isSettlement? AppStatsUtil.INSTANCE.getGetDistributeName().invoke():StringUtils.getString(R.string.earnings);
        if ("video".equals(type)) {
            mTbBar.setTitleText(StringUtils.getString(R.string.home_video)+string);
        } else if ("live".equals(type)) {
            mTbBar.setTitleText(StringUtils.getString(R.string.user_live)+string);
        } else if ("other".equals(type)) {
            mTbBar.setTitleText(StringUtils.getString(R.string.others)+string);
        }
        // The totals are shown exactly as passed in and are never refreshed by the list requests;
        // a null value shows empty text.
        count_income.setText(countIncome);
        today_income.setText(todayIncome);
        // The adapter must exist before any load or load-more callback runs, since both call it.
        beanCommentAdapter = new BeanCommentAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        recyclerView.setAdapter(beanCommentAdapter);
    }

    protected void initData() {
        super.initData();

        loadData();
    }


    @Override
    protected void loadData() {
        super.loadData();
        // Builds the query; e.g. type "video" on a first load gives offset 0 and trade_type
        // "film".
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);

        if ("video".equals(type)) {
            map.put("trade_type", "film");
        } else if ("live".equals(type)) {
            map.put("trade_type", "live");
        } else if ("other".equals(type)) {
            map.put("trade_type", "other");
        } else {
            map.put("trade_type", "friend");
        }

        // Both endpoints take the same map; only the response row type differs.
        if (isSettlement){
            settlementData(map);
        }else {
            unSettlementData(map);
        }

    }

    //未结算佣金记录
    private void unSettlementData(Map<String, Object> map) {
        // The subscription is handed to addCompositeDisposable so it is held with the activity's
        // other subscriptions.
        AppApiService.getInstance().milletLogs(map, new NetObserver<BaseResponse<List<BeanCommentResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }


            @Override
            public void onSuccess(BaseResponse<List<BeanCommentResponse>> entity) {
                List<BeanCommentResponse> data = entity.getData();
                // Four outcomes: rows at offset > 0 are appended; rows at offset 0 replace the
                // list and show content; no rows at offset 0 show the empty page; no rows later
                // mark the end so load-more stops. getData() is expected to be non-null here.
                if (data.size() > 0) {
                    if (offset > 0) {
                        mRefreshLayout.finishLoadMore();
                        beanCommentAdapter.addData(data);
                    } else {
                        mRefreshLayout.finishRefresh();
                        beanCommentAdapter.setNewData(data);
                        loadService.showSuccess();
                    }
                } else {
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
                // Both animations are finished because the error path does not know whether a
                // refresh or a load-more started the request; the null check covers a callback
                // arriving after the views are cleared.
                if (mRefreshLayout!=null){
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }

                // Code 600 shows the data-error page; every other code shows the general error
                // page.
                if (code != 600) {
                    if (loadService != null)
                        loadService.showCallback(ErrorCallback.class);
                } else {
                    if (loadService != null)
                        loadService.showCallback(DataErrorCallback.class);
                }
            }

        });
    }

    //已为结算佣金记录
    private void settlementData(Map<String, Object> map) {
        // Same flow as unSettlementData, but rows come as SettlementLogBean and go into the same
        // adapter.
        AppApiService.getInstance().settlementMilletLogs(map, new NetObserver<BaseResponse<List<SettlementLogBean>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<SettlementLogBean>> entity) {
                // Logs the received rows as JSON at error level before they are handled.
                Log.e("佣金记录====", GsonUtils.getInsatance().beanToJson(entity.getData()));
                List<SettlementLogBean> data = entity.getData();
                // Same four-way branching on row count and offset as the unsettled list.
                if (data.size() > 0) {
                    if (offset > 0) {
                        mRefreshLayout.finishLoadMore();
                        beanCommentAdapter.addData(data);
                    } else {
                        mRefreshLayout.finishRefresh();
                        beanCommentAdapter.setNewData(data);
                        loadService.showSuccess();
                    }
                } else {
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
                if (mRefreshLayout!=null){
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                if (code != 600) {
                    if (loadService != null)
                        loadService.showCallback(ErrorCallback.class);
                } else {
                    if (loadService != null)
                        loadService.showCallback(DataErrorCallback.class);
                }
            }

        });

    }

    @Override
    protected void initListener() {
        super.initListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page starts after the rows already shown, e.g. 20 rows loaded gives a
                // request with offset 20.
                offset = beanCommentAdapter.getItemCount();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to zero makes the response replace the list instead of appending to
                // it.
                offset = 0;
                loadData();
            }
        });
        mTbBar.setClickListener(new TitleBarClickListener() {
            @Override
            public void rightClick(TextView right) {
                //赚取华米记录跳转页面地址
                String webUrl;
                // Settlement mode opens the distribute page, otherwise the millet description
                // page; for example, settlement with type "video" gives that address plus
                // "?type=film".
                if (isSettlement){
                    webUrl = AppInitDataUtil.Companion.getInstant().getDistribute();
                }else {
                    webUrl = AppInitDataUtil.Companion.getInstant().getMilletDesc();
                }
                if ("video".equals(type)) {
                    webUrl = webUrl + "?type=film";
                } else if ("live".equals(type)) {
                    webUrl = webUrl + "?type=live";
                } else if ("other".equals(type)) {
                    webUrl = webUrl + "?type=other";
                }
                JsToJumpUtil.getInstance().JsTo(webUrl, mthis, "", false);
            }
        });
    }


}
