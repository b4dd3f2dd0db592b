/*
 * Shows one of three paged record lists in a pull-to-refresh list, picked by the "type" string
 * from the launch bundle. "balance" loads cash logs, "recharge" loads orders, and any other value
 * gets the buy-record adapter and title. initView fits the matching adapter, and the refresh
 * listener sets offset before calling loadData. loadData sends the request for the current type
 * and offset. Each success handler uses offset to tell a refresh (0: replace the list) from a
 * load-more (above 0: append), and closes the matching spinner.
 */
package com.valnovo.live.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.callback.EmptyCallback;
import com.valnovo.live.entity.response.BuyRecordResponse;
import com.valnovo.live.entity.response.CashRecodResponse;
import com.valnovo.live.entity.response.RechargeResponse;
import com.valnovo.live.ui.adapter.CashRecordAdapter;
import com.valnovo.live.ui.adapter.RechargeAdapter;
import com.valnovo.live.ui.adapter.RechargeRecordAdapter;
import com.valnovo.live.utils.Toasty;
import com.valnovo.live.view.new_view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechargeRecordActivity extends BaseActivity {
    @BindView(R.id.recyclerView_blacklist)
    RecyclerView mRecyclerView;
    /**
     * Selects the adapter, the title and the endpoint. It is compared with "balance" and
     * "recharge", and in loadData also with "buy".
     */
    private String type;
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.title_bar)
    TitleBar mTbBar;

    /**
     * The paging position sent to the server, where 0 means a fresh first page. Before each
     * load-more it is set to the current adapter size, so 20 rows shown gives offset 20.
     * Pull-to-refresh sets it back to 0. The success callbacks read this field when the reply
     * arrives, not the value that was sent.
     */
    private int offset = 0;

    /**
     * Only the adapter that matches type is created; the other two stay null. Every branch that
     * touches an adapter checks type first, so it only reaches the one that exists.
     */
    private CashRecordAdapter cashRecordAdapter;
    private RechargeRecordAdapter rechargeRecordAdapter;
    private RechargeAdapter rechargeAdapter;


    /**
     * Hands the refresh layout to the base class as the view for the load service. The success
     * handlers switch that service between its success state and EmptyCallback.
     */
    @Override
    protected View layoutLoadService() {
        return mRefreshLayout;
    }

    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        // Stores the launch extra that every later branch switches on.
        type = bundle.getString("type");
    }

    @Override
    protected void initView() {
        super.initView();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        // The shared list layout holds two title bars: this screen shows its own (title_bar) only.
        mTbBar.setVisibility(View.VISIBLE);
        findViewById(R.id.tb_bar).setVisibility(View.GONE);
        // Only this method creates an adapter. onLoadMore and loadData both dereference the
        // adapter chosen here.
        if ("balance".equals(type)) {
            mTbBar.setTitleText(getString(R.string.balance_record));
            cashRecordAdapter = new CashRecordAdapter();
            mRecyclerView.setAdapter(cashRecordAdapter);
        } else if ("recharge".equals(type)) {
            mTbBar.setTitleText(getString(R.string.czjl));
            rechargeAdapter = new RechargeAdapter();
            mRecyclerView.setAdapter(rechargeAdapter);
        } else {
            mTbBar.setTitleText(getString(R.string.buy_record));
            rechargeRecordAdapter = new RechargeRecordAdapter();
            mRecyclerView.setAdapter(rechargeRecordAdapter);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Both gestures reuse loadData and differ only in the offset they set first.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if ("balance".equals(type)) {
                    // The offset equals the rows already shown, so the next page starts right
                    // after them.
                    offset = cashRecordAdapter.getItemCount();
                } else if ("recharge".equals(type)) {
                    offset = rechargeAdapter.getItemCount();
                } else {
                    offset = rechargeRecordAdapter.getItemCount();
                }
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 0 makes the success handler replace the list rather than append to
                // it, and reopen load-more.
                offset = 0;
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();

        // The cash-log request sends only offset. The buy and recharge requests also put a page
        // length of 10.
        Map<String, Object> params = new HashMap<>();
        params.put("offset", offset);
        if ("balance".equals(type)) {
            AppApiService.getInstance().getCashLogs(params, new NetObserver<BaseResponse<List<CashRecodResponse>>>(mthis, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<List<CashRecodResponse>> entity) {
                    List<CashRecodResponse> datas = entity.getData();
                    // For example, offset 0 with 10 rows ends the refresh, shows the list and
                    // replaces its data. Offset 10 with 10 more rows appends them. Offset 10 with
                    // no rows marks the end of data. Offset 0 with no rows shows the empty view.
                    if (datas.size() > 0) {
                        if (offset > 0) {
                            mRefreshLayout.finishLoadMore();
                            cashRecordAdapter.addData(datas);
                        } else {
                            mRefreshLayout.finishRefresh();
                            loadService.showSuccess();
                            cashRecordAdapter.setNewData(datas);
                            // Clears the no-more-data state left by an earlier final page, so
                            // load-more works again after a refresh.
                            mRefreshLayout.setNoMoreData(false);
                        }
                    } else {
                        if (offset == 0) {
                            mRefreshLayout.finishRefresh();
                            loadService.showCallback(EmptyCallback.class);
                        } else {
                            // Stops further load-more gestures until a refresh calls
                            // setNoMoreData(false).
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    Toasty.info(mthis, "error").show();
                    // The binding's unbind sets this field to null, so a reply that arrives
                    // afterwards must not touch it. Both spinners are finished because either
                    // gesture may have started the request.
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }
            });
        } else if ("buy".equals(type)) {
            // Sent only when type is exactly "buy".
            params.put("length", 10);
            AppApiService.getInstance().buyRecord(params, new NetObserver<BaseResponse<List<BuyRecordResponse>>>(mthis, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<List<BuyRecordResponse>> entity) {
                    List<BuyRecordResponse> datas = entity.getData();
                    if (datas.size() > 0) {
                        if (offset > 0) {
                            mRefreshLayout.finishLoadMore();
                            rechargeRecordAdapter.addData(datas);
                        } else {
                            mRefreshLayout.finishRefresh();
                            loadService.showSuccess();
                            rechargeRecordAdapter.setNewData(datas);
                            mRefreshLayout.setNoMoreData(false);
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
                    Toasty.info(mthis, "error").show();
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }
            });
        } else if ("recharge".equals(type)) {
            params.put("length", 10);
            // Same paging and empty handling as the other two types, except that its onError shows
            // no toast.
            AppApiService.getInstance().getOrders(params, new NetObserver<BaseResponse<List<RechargeResponse>>>(mthis, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<List<RechargeResponse>> entity) {
                    List<RechargeResponse> datas = entity.getData();
                    if (datas.size() > 0) {
                        if (offset > 0) {
                            mRefreshLayout.finishLoadMore();
                            rechargeAdapter.addData(datas);
                        } else {
                            mRefreshLayout.finishRefresh();
                            loadService.showSuccess();
                            rechargeAdapter.setNewData(datas);
                            mRefreshLayout.setNoMoreData(false);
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
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }
            });
        }

    }

    @Override
    protected int getInflaterLayout() {
        // A shared list layout; the comment in initView notes that it carries a second title bar,
        // which is hidden here.
        return R.layout.activity_blacklist;
    }

    @Override
    protected boolean isInitLoadService() {
        // Opts into the base class's load service, which the success handlers switch between
        // success and empty states.
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }


}
