/*
 * Shows a paged list of flow-log records under sticky month headers, fetched from one of two
 * endpoints chosen by the isSettlement flag in the launch bundle. initView builds the data list
 * and hands it to the adapter and header decoration, and initData leads to getData, which sends
 * offset and year to the server. Each success callback flattens the month groups into data,
 * copying the month totals onto every record, then notifies the adapter. Load-more sets offset to
 * the current list size, while picking a month resets offset to 0 so the next response replaces
 * the list.
 */
package com.valnovo.live.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.callback.EmptyCallback;
import com.valnovo.live.entity.response.FlowLogInfo;
import com.valnovo.live.entity.response.MilletFlowLogInfo;
import com.valnovo.live.listener.RecyclerItemClickListener;
import com.valnovo.live.ui.adapter.SettlementRecordsAdapter;
import com.valnovo.live.utils.GsonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettlementRecordsActivity extends BaseActivity {
    @BindView(R.id.recyclerView_settlement)
    RecyclerView recyclerViewSettlement;
    @BindView(R.id.refreshLayout_settlement)
    SmartRefreshLayout refreshLayoutSettlement;
    @BindView(R.id.text_time)
    TextView textTime;
    @BindView(R.id.ll_choiceTime)
    LinearLayout llChoiceTime;
    @BindView(R.id.cons_choiceTime)
    ConstraintLayout consChoiceTime;


    private SettlementRecordsAdapter recordsAdapter;
    /**
     * Backing list passed to recordsAdapter in initView; both callbacks change it in place and
     * then call notifyDataSetChanged, so reassigning it would leave the adapter reading a
     * different list.
     */
    private List<FlowLogInfo> data;
    private StickyRecyclerHeadersDecoration headersDecor;
    /**
     * Paging offset sent with every request; 0 means a non-empty response clears data first, any
     * other value appends to it.
     */
    private int offset = 0;
    /**
     * Selected month formatted as yyyy-MM; while it is empty the empty-state label shows the
     * this_month string instead.
     */
    private String year = "";
    /**
     * Picks getSettlementFlowLogs when true and getFlowLogs when false in getData; stays false
     * when the bundle lacks the key.
     */
    private boolean isSettlement = false;

    @Override
    protected View layoutLoadService() {
        return this.refreshLayoutSettlement;
    }

    @Override
    protected void parseInt(Bundle bundle) {
        this.isSettlement = bundle.getBoolean("isSettlement", false);
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_settlement_records;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        data = new ArrayList<>();
        // The cast holds because data was created as an ArrayList on the line above.
        recordsAdapter = new SettlementRecordsAdapter(this, (ArrayList<FlowLogInfo>) data);
        recyclerViewSettlement.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewSettlement.setAdapter(recordsAdapter);
        // Kept in a field because initListener builds the header touch listener from this same
        // decoration, so initView must run before initListener.
        headersDecor = new StickyRecyclerHeadersDecoration(recordsAdapter);
        recyclerViewSettlement.addItemDecoration(headersDecor);
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayoutSettlement.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The list size doubles as the offset: with 20 records held, the next request asks
                // from offset 20.
                offset = data.size();
                getData();
            }
        });

        StickyRecyclerHeadersTouchListener touchListener = new StickyRecyclerHeadersTouchListener(recyclerViewSettlement, headersDecor);
        // Tapping any sticky month header opens the same month picker as tapping ll_choiceTime.
        touchListener.setOnHeaderClickListener(
                new StickyRecyclerHeadersTouchListener.OnHeaderClickListener() {
                    @Override
                    public void onHeaderClick(View header, int position, long headerId) {
                        initDatePicker();
                    }
                });
        recyclerViewSettlement.addOnItemTouchListener(touchListener);

        // The tapped position indexes data directly, and that record is passed to
        // CashDetailActivity as the parcelable under the key info.
        recyclerViewSettlement.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) -> {
            FlowLogInfo info = data.get(position);
            Bundle bundle = new Bundle();
            bundle.putParcelable("info", info);
            gotoActivity(CashDetailActivity.class, false, bundle);
        }));
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        getData();
    }

    private void initDatePicker() {

        // setType enables only the year and month wheels; on confirm the date is reduced to
        // yyyy-MM, offset goes back to 0 and getData runs, so the result replaces the current
        // list.
        TimePickerView timePickerView = new TimePickerBuilder(mthis, (date, v) -> {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
            year = simpleDateFormat.format(date);
            offset = 0;
            getData();
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setCancelText(StringUtils.getString(R.string.common_permission_denied))//取消按钮文字
                .setSubmitText(StringUtils.getString(R.string.determine))//确认按钮文字
                .setCancelColor(this.getResources().getColor(R.color.gray))//取消按钮文字颜色
                .setSubmitColor(this.getResources().getColor(R.color.red_FF2D52))//确定按钮文字颜色
                .setContentTextSize(15)
                .setTitleSize(18)
                .setLabel(StringUtils.getString(R.string.home_my_infor_year), StringUtils.getString(R.string.home_my_infor_month), StringUtils.getString(R.string.home_my_infor_day), "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(20)
                .setOutSideCancelable(true)
                .build();
        timePickerView.show();
    }

    private void getData() {
        // A new map is built per call and offset and year are read now, so callers must set them
        // before calling getData.
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("year", year);
        if (isSettlement) {
            settlementData(map);
        } else {
            unSettlementData(map);
        }
    }

    private void unSettlementData(Map<String, Object> map) {
        AppApiService.getInstance().getFlowLogs(map, new NetObserver<MilletFlowLogInfo>(this, false) {
            @Override
            public void disposable(Disposable d) {
                // Hands the request's subscription to addCompositeDisposable so the activity
                // tracks it.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(MilletFlowLogInfo entity) {
                // Each element is one month group whose own list holds that month's records.
                List<MilletFlowLogInfo.DataBean.ListBeanX> infoList = entity.getData().getList();
                // A non-empty first page shows content, re-enables load-more and clears old
                // records; a non-empty later page only ends the load-more spinner.
                if (infoList.size() > 0) {
                    if (offset == 0) {
                        loadService.showSuccess();
                        refreshLayoutSettlement.setNoMoreData(false);
                        refreshLayoutSettlement.finishRefresh();
                        data.clear();
                    } else {
                        refreshLayoutSettlement.finishLoadMore();
                    }
                    // Copies the group's month, total_millet and total_rmb onto each record so the
                    // flat list still carries its month's totals; two groups of three records add
                    // six entries to data.
                    for (int i = 0; i < infoList.size(); i++) {
                        MilletFlowLogInfo.DataBean.ListBeanX info = infoList.get(i);
                        List<FlowLogInfo> infoList1 = info.getList();
                        for (FlowLogInfo flowLogInfo : infoList1) {
                            flowLogInfo.setMonth(info.getMonth());
                            flowLogInfo.setTotal_millet(info.getTotal_millet());
                            flowLogInfo.setTotal_rmb(info.getTotal_rmb());
                            data.add(flowLogInfo);
                        }
                    }
                    // The month chooser is hidden whenever a page has records and shown only with
                    // the empty state.
                    consChoiceTime.setVisibility(View.GONE);
                } else {
                    // An empty first page shows the empty callback and the chooser labelled with
                    // year or this_month; an empty later page marks the end so load-more stops
                    // asking.
                    if (offset == 0) {
                        consChoiceTime.setVisibility(View.VISIBLE);
                        textTime.setText(TextUtils.isEmpty(year) ? StringUtils.getString(R.string.this_month) : year);
                        loadService.showCallback(EmptyCallback.class);
                        refreshLayoutSettlement.finishRefresh();
                    } else {
                        refreshLayoutSettlement.finishLoadMoreWithNoMoreData();
                    }
                }
                // Runs after both the filled and the empty branch.
                recordsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                // Failures end the current spinner and show the message.
                onLoadError(msg);
            }
        });
    }


    private void settlementData(Map<String, Object> map) {
        // Same page handling as unSettlementData, but against getSettlementFlowLogs, and the
        // response data is also logged as JSON.
        AppApiService.getInstance().getSettlementFlowLogs(map, new NetObserver<MilletFlowLogInfo>(this, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(MilletFlowLogInfo entity) {
                Log.e("佣金提现记录====", GsonUtils.getInsatance().beanToJson(entity.getData()));
                List<MilletFlowLogInfo.DataBean.ListBeanX> infoList = entity.getData().getList();
                // Same first-page clear versus later-page append as in unSettlementData.
                if (infoList.size() > 0) {
                    if (offset == 0) {
                        loadService.showSuccess();
                        refreshLayoutSettlement.setNoMoreData(false);
                        refreshLayoutSettlement.finishRefresh();
                        data.clear();
                    } else {
                        refreshLayoutSettlement.finishLoadMore();
                    }
                    // Each record again receives its month group's month and totals.
                    for (int i = 0; i < infoList.size(); i++) {
                        MilletFlowLogInfo.DataBean.ListBeanX info = infoList.get(i);
                        List<FlowLogInfo> infoList1 = info.getList();
                        for (FlowLogInfo flowLogInfo : infoList1) {
                            flowLogInfo.setMonth(info.getMonth());
                            flowLogInfo.setTotal_millet(info.getTotal_millet());
                            flowLogInfo.setTotal_rmb(info.getTotal_rmb());
                            data.add(flowLogInfo);
                        }
                    }
                    consChoiceTime.setVisibility(View.GONE);
                } else {
                    // Empty first page shows the chooser and empty state; empty later page stops
                    // load-more.
                    if (offset == 0) {
                        consChoiceTime.setVisibility(View.VISIBLE);
                        textTime.setText(TextUtils.isEmpty(year) ? StringUtils.getString(R.string.this_month) : year);
                        loadService.showCallback(EmptyCallback.class);
                        refreshLayoutSettlement.finishRefresh();
                    } else {
                        refreshLayoutSettlement.finishLoadMoreWithNoMoreData();
                    }
                }
                recordsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                onLoadError(msg);
            }
        });
    }

    /**
     * Ends whichever spinner the current offset implies with a failed flag; data is left as it
     * was, so a failed load-more keeps the records already shown.
     */
    private void onLoadError(String msg) {
        if (offset == 0) {
            refreshLayoutSettlement.finishRefresh(false);
        } else {
            refreshLayoutSettlement.finishLoadMore(false);
        }
        // The toast is skipped when the message is null or empty.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(mthis, msg, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Bound to ll_choiceTime through SettlementRecordsActivity_ViewBinding, which calls this on a
     * debounced click.
     */
    @OnClick(R.id.ll_choiceTime)
    public void onViewClicked() {
        initDatePicker();
    }

}
