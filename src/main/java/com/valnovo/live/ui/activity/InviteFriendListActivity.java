/*
 * Shows the user's invited friends as a paged list, headed by an invite count and a reward total.
 * parseInt reads those two numbers and an apply URL from its bundle, and initView shows them. The
 * title icon appears only when the URL is non-empty, and tapping it opens that URL.
 * Pull-to-refresh sets offset to 0, and load-more sets it to the current row count; both then call
 * loadData. loadData sends offset to getList and either replaces or appends rows in the shared
 * data list. The same offset decides whether empty or error screens are shown.
 */
package com.valnovo.live.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.valnovo.live.entity.response.InviteFriendListResponse;
import com.valnovo.live.ui.adapter.InviteFriendAdapter;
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
 * 邀请好友列表
 */
public class InviteFriendListActivity extends BaseActivity {

    /**
     * These view fields are assigned by InviteFriendListActivity_ViewBinding from the inflated
     * layout and set back to null by its unbind.
     */
    @BindView(R.id.cons_invite)
    ConstraintLayout cons_invite;

    @BindView(R.id.invite_people_nums)
    TextView invite_people_nums;

    @BindView(R.id.invite_acounts_income)
    TextView invite_acounts_income;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;

    /**
     * Holds the rows for the whole screen. The adapter is built on this same list, so it is
     * cleared and filled in place and then followed by notifyDataSetChanged rather than replaced.
     */
    private List<InviteFriendListResponse> data;
    private InviteFriendAdapter inviteFriendAdapter;
    /**
     * 0 asks for the first page and tells onSuccess to replace rows. Any larger value appends. For
     * example, with 20 rows shown, load-more sends offset 20.
     */
    private int offset=0;
    private int invitePeopleNum;
    private int reward_millet;

    private String invitApplyUrl;
    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_headinvitefriend;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected View layoutLoadService() {
        // The refresh layout is the region whose state loadService switches to success, empty or
        // error in loadData's callbacks.
        return mRefreshLayout;
    }


    @Override
    protected void parseInt(Bundle savedInstanceState) {
        super.parseInt(savedInstanceState);
        // Missing keys fall back to 0, 0 and "", so the header shows 0 and the title icon stays
        // hidden.
        invitePeopleNum = savedInstanceState.getInt("invite_people_num",0);
        reward_millet = savedInstanceState.getInt("reward_millet",0);
        invitApplyUrl = savedInstanceState.getString("invite_apply_url", "");
    }

    @Override
    protected void initView() {
        super.initView();
        cons_invite.setVisibility(View.VISIBLE);
        setUpBackToolbar(StringUtils.getString(R.string.invitation_list));
        ivTitleRight.setImageResource(R.mipmap.ic_follow_add);
        data = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        inviteFriendAdapter = new InviteFriendAdapter( data);
        recyclerView.setAdapter(inviteFriendAdapter);
        // The ints are turned into strings because TextView.setText(int) would treat the number as
        // a resource id.
        invite_people_nums.setText(invitePeopleNum+"");
        invite_acounts_income.setText(reward_millet+"");

        // The icon's click handler opens invitApplyUrl, so the icon is hidden when there is
        // nothing to open.
        if(!TextUtils.isEmpty(invitApplyUrl))ivTitleRight.setVisibility(View.VISIBLE);
        else ivTitleRight.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page starts after the rows already held, because the server is asked by
                // offset and not by page number.
                offset = data.size();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }
        });

        ivTitleRight.setOnClickListener(view-> JsToJumpUtil.getInstance().JsTo(invitApplyUrl, this,"", false));

    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map =new HashMap<>();
        map.put("offset",offset);
        AppApiService.getInstance().getList(map, new NetObserver<BaseResponse<List<InviteFriendListResponse>>>(mthis,false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<InviteFriendListResponse>> baseResponse) {
                List<InviteFriendListResponse> list = baseResponse.getData();
                // A non-empty first page clears the old rows, ends the refresh, shows content and
                // re-enables load-more. A later page only ends load-more before appending.
                if(list.size()>0){
                    if (offset>0){
                        mRefreshLayout.finishLoadMore();
                    }else {
                        data.clear();
                        mRefreshLayout.finishRefresh();
                        loadService.showSuccess();
                        mRefreshLayout.setNoMoreData(false);
                    }
                    data.addAll(list);
                    inviteFriendAdapter.notifyDataSetChanged();
                }else {
                    // An empty result on the first page shows the empty screen. On a later page it
                    // marks the list as having no more data.
                    if (offset==0){
                        loadService.showCallback(EmptyCallback.class);
                        mRefreshLayout.finishRefresh();
                    }else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Both indicators are stopped because this handler does not check which kind of
                // load failed.
                if (mRefreshLayout!=null){
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Code 600 selects DataErrorCallback, and any other code selects ErrorCallback.
                // Neither is shown when offset > 0, so rows already loaded stay visible after a
                // failed load-more.
                if (code==600) {
                    if (loadService!=null && offset==0) loadService.showCallback(DataErrorCallback.class);
                }else {
                    if (loadService!=null && offset==0) loadService.showCallback(ErrorCallback.class);
                }
            }
        });
    }
}
