/*
 * Lists a circle's muted members and lets the user lift a mute. initView reads "circleId" from the
 * intent and requests the member list for the adapter. Tapping an item's unmute control calls
 * actEstoppel with that member's uid. On code 0 a confirmation toast shows and the list is
 * requested again with the same parameters. pageIndex and pageSize are never changed here, so each
 * load asks for page 1 with 10 items.
 */
package com.valnovo.live.ui.dynamic.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.ui.dynamic.adapter.MuteMemberAdapter;
import com.valnovo.live.ui.live.entity.MemberBean;
import com.valnovo.live.utils.ToastUtil;
import com.valnovo.live.view.new_view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class MuteMemberActivity extends BaseActivity {
    @BindView(R.id.tb_bar)
    TitleBar tbBar;
    @BindView(R.id.rv_mute_member_item)
    RecyclerView rvMuteMemberItem;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private String circleId = "";
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Holds the uid from the most recent item tap; actEstoppel receives it as a parameter rather
     * than reading this field.
     */
    private int uId;
    private MuteMemberAdapter muteMemberAdapter;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        super.initView();
        circleId = getIntent().getStringExtra("circleId");
        rvMuteMemberItem.setLayoutManager(new LinearLayoutManager(mthis));
        // The adapter is created here but attached to the RecyclerView only when the first load
        // succeeds. initListener registers its child-click listener on it, so initView must have
        // run first.
        muteMemberAdapter = new MuteMemberAdapter(this);
        getEstoppelMember();
    }

    @Override
    protected void initListener() {
        super.initListener();
        muteMemberAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The uid is read for any child tap, before checking which child it was.
                uId = muteMemberAdapter.getItem(position).getUid();
                // Only the tx_unmute child sends the request; other child taps just record the
                // uid.
                if (view.getId() == R.id.tx_unmute) {
                    actEstoppel(uId);
                }
            }
        });

    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_mute_member;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tb_bar, R.id.cl_box_item, R.id.refresh_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_bar:
                break;
            case R.id.cl_box_item:
                break;
            case R.id.refresh_layout:
                break;
        }
    }

    private void getEstoppelMember() {
        Map<String, Object> map = new HashMap<>();
        map.put("circle_id", circleId);
        map.put("page_index", pageIndex);
        map.put("page_size", pageSize);
        AppApiService.getInstance().getEstoppelMember(map, new NetObserver<BaseResponse<MemberBean>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<MemberBean> entity) {
                // setNewData replaces the whole list, so the reload after an unmute drops the
                // lifted member rather than appending. The list sits one level inside the response
                // payload.
                muteMemberAdapter.setNewData(entity.getData().getData());
                // Runs on every successful load, so the adapter is set again on each reload.
                rvMuteMemberItem.setAdapter(muteMemberAdapter);
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void disposable(Disposable d) {

            }
        });
    }

    private void actEstoppel(int uId) {
        Map<String, Object> map = new HashMap<>();
        map.put("circle_id", circleId);
        map.put("uid", uId);
        map.put("status", "0");
        AppApiService.getInstance().actEstoppel(map, new NetObserver<BaseResponse<Object>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<Object> entity) {
                // Only code 0 confirms the lift and reloads the list; other codes leave the list
                // as shown.
                if (entity.getCode() == 0) {
                    ToastUtil.showToast(MuteMemberActivity.this, StringUtils.getString(R.string.lifted_successfully));
                    getEstoppelMember();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Failures are only logged, so the user sees no message and the list stays
                // unchanged.
                Log.e("actEstoppel", "///" + msg);
            }

            @Override
            public void disposable(Disposable d) {

            }
        });
    }

}
