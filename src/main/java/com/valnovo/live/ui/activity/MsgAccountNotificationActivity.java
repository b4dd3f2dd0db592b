/*
 * Shows a paged list of account notifications fetched from the server for the category given by
 * the intent's "type" extra, with pull-to-refresh and load-more. initView reads the type, passes
 * it to the adapter and picks the title: a string resource when the type is "system_shop_push",
 * otherwise a fixed text. Refresh resets offset to 0, and load-more sets it to the adapter's row
 * count. loadData sends that offset, and onSuccess treats offset 0 as a fresh list and any other
 * offset as a page to append. Tapping a row opens that row's content URL through JsToJumpUtil.
 */
package com.valnovo.live.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.entity.response.bean.AccountNotificationBean;
import com.valnovo.live.ui.adapter.MsgAccountNotificationAdapter;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.view.new_view.NotDataView;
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

/**
 * 交易物流通知 + 系统账号通知
 */
public class MsgAccountNotificationActivity extends BaseActivity {


    @BindView(R.id.tb_bar)
    TitleBar tbBar;
    @BindView(R.id.recyclerView_msg_system)
    RecyclerView recyclerViewMsgSystem;
    @BindView(R.id.refreshLayout_msg_system)
    SmartRefreshLayout refreshLayoutMsgSystem;

    private MsgAccountNotificationAdapter msgAccountNotificationAdapter;
    /**
     * Holds only the most recently received page, not the whole list. onLoadMore sets offset to
     * the count of rows the adapter shows, so an empty or failed page leaves offset unchanged.
     */
    private List<AccountNotificationBean> data = new ArrayList<>();
    private int offset = 0;
    @BindView(R.id.nv_data)
    NotDataView nvData;

    private String type;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_msg_account_notification;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerViewMsgSystem.setLayoutManager(new LinearLayoutManager(mthis));
        msgAccountNotificationAdapter = new MsgAccountNotificationAdapter();
        recyclerViewMsgSystem.setAdapter(msgAccountNotificationAdapter);

        // Callers must pass a non-null "type" extra, because it is used unguarded in the title
        // check below and is sent as cat_type with every request.
        type = getIntent().getStringExtra("type");
        msgAccountNotificationAdapter.setType(type);

        if (type.equals("system_shop_push")){
            tbBar.setBigTitleText(StringUtils.getString(R.string.account_notification));
        }else {
            tbBar.setBigTitleText("交易物流通知");
        }

        tbBar.initView();
        // Gives a white status bar with dark icons and pushes tbBar down by the status bar height
        // so the title is not drawn under it.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .titleBarMarginTop(tbBar)
                .navigationBarDarkIcon(true)
                .init();
    }


    @Override
    protected void initListener() {
        super.initListener();
        refreshLayoutMsgSystem.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances past the rows shown. For example, one 20-row page gives offset 20 for
                // the next request.
                offset = msgAccountNotificationAdapter.getData().size();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from the first page, so onSuccess replaces the list instead of
                // appending to it.
                offset = 0;
                loadData();
            }
        });

        msgAccountNotificationAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Any exception from reading the row, for example a null content_msg, is caught and
            // printed, so the tap does nothing instead of crashing.
            try {
                String url =  msgAccountNotificationAdapter.getData().get(position).getContent_msg().getUrl();
                // A null or empty URL shows an error toast and opens nothing.
                if (TextUtils.isEmpty(url)){
                    MyToast.INSTANCE.show(MsgAccountNotificationActivity.this,"链接错误");
                    return;
                }
                JsToJumpUtil.getInstance().JsTo(url,MsgAccountNotificationActivity.this,"", false);

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load runs while offset is still 0, so its page replaces the adapter data.
        loadData();
    }


    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        // Each request carries the offset, cat_type from the intent, and a fixed have_shopMall of
        // "1".
        map.put("offset", offset);
        map.put("cat_type", type);
        map.put("have_shopMall","1");
        AppApiService.getInstance().getAccountNotificationList(map, new NetObserver<BaseResponse<List<AccountNotificationBean>>>(MsgAccountNotificationActivity.this, false) {
            @Override
            public void onSuccess(BaseResponse<List<AccountNotificationBean>> entity) {
                data = entity.getData();
                // An empty page leaves the adapter as it was, so a refresh that returns no rows
                // keeps the rows already shown.
                if (entity.getData().size() > 0) {
                    if (offset == 0) {
                        // setNewData replaces the whole list when the page is the first one.
                        msgAccountNotificationAdapter.setNewData(entity.getData());
                    } else {
                        msgAccountNotificationAdapter.addData(entity.getData());
                        // notifyDataSetChanged then redraws every row after the append.
                        msgAccountNotificationAdapter.notifyDataSetChanged();
                    }
                }
                // Ends whichever refresh or load-more animation is running.
                refreshLayoutMsgSystem.closeHeaderOrFooter();
                // Passes the adapter's full list, so NotDataView judges emptiness by all rows
                // shown, not only by this page.
                nvData.getRefreshLayout().invoke(NotDataView.DataEnum.NOT_DATA, msgAccountNotificationAdapter.getData(), recyclerViewMsgSystem);

            }

            @Override
            public void onError(int code, String msg) {
                // An error leaves the data untouched and only updates the empty state and stops
                // the animation.
                nvData.getRefreshLayout().invoke(NotDataView.DataEnum.NOT_DATA, msgAccountNotificationAdapter.getData(), recyclerViewMsgSystem);
                if (refreshLayoutMsgSystem != null) refreshLayoutMsgSystem.closeHeaderOrFooter();

            }

            @Override
            public void disposable(Disposable d) {

            }
        });
    }


}
