/*
 * Searches users by the trimmed keyword in the search box and shows the matches in a paged list
 * with pull-to-refresh and load-more. Each trigger sets the shared offset and then calls
 * getUserSearch, which sends keyword and offset to the API. The triggers are the keyboard search
 * action, refresh, load-more, resuming with text in the box, and the initial data load. The reply
 * handler treats offset zero as a first page that replaces the list, and any other offset as a
 * page appended to it. Tapping a row, its avatar or its username follows the row's jump target,
 * while the manager button sends a switch request and updates that row's manage flag from the
 * reply.
 */
package com.valnovo.live.ui.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.callback.DataErrorCallback;
import com.valnovo.live.callback.EmptyCallback;
import com.valnovo.live.callback.ErrorCallback;
import com.valnovo.live.entity.response.SearchUser;
import com.valnovo.live.entity.response.bean.LiveSetBean;
import com.valnovo.live.ui.adapter.FriendSearchAdapter;
import com.valnovo.live.utils.Toasty;
import com.valnovo.live.widget.ClearEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.KeyboardUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendSearchActivity extends BaseActivity {
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.rlv_searchFriend)
    RecyclerView rlvSearchFriend;
    @BindView(R.id.srl_searchFriend)
    SmartRefreshLayout srlSearchFriend;
    private FriendSearchAdapter searchAdapter;
    /**
     * Handed to the adapter at creation and afterwards changed in place (cleared, appended,
     * indexed by click position) rather than replaced.
     */
    private List<SearchUser.DataBean> data;
    /**
     * Start index for the next request: zero asks for the first page, and load-more sets it to the
     * number of rows shown. It is read again when the reply arrives, so its value then decides
     * whether the reply replaces or extends the list.
     */
    private int offset = 0;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true).init();
    }

    @Override
    protected View layoutLoadService() {
        return srlSearchFriend;
    }

    @Override
    protected void initView() {
        super.initView();

        data = new ArrayList<>();
        searchAdapter = new FriendSearchAdapter(data);
        rlvSearchFriend.setLayoutManager(new LinearLayoutManager(this));
        rlvSearchFriend.setAdapter(searchAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //客户端点击了搜索按钮
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A keyboard search always starts again from the first page, so its reply
                    // replaces whatever results were listed.
                    offset = 0;
                    getUserSearch();
                    KeyboardUtils.toggleSoftInput();
                    // Returning true marks the search action as handled; any other editor action
                    // returns false and keeps its default handling.
                    return true;
                }
                return false;
            }
        });
        srlSearchFriend.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page starts right after the rows already listed; with 20 rows shown,
                // the request asks for offset 20.
                offset = searchAdapter.getItemCount();
                getUserSearch();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                offset = 0;
                getUserSearch();
            }
        });

        etSearch.setOnClearCallback(new ClearEditText.OnClearCallback() {
            @Override
            public void Callback() {
                // Clearing the box resets paging and empties the backing list, then shows the
                // empty state over the list.
                offset = 0;
                data.clear();
                loadService.showCallback(EmptyCallback.class);
            }
        });

        searchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position is used directly as the index into the backing list.
                SearchUser.DataBean info = data.get(position);
                switch (view.getId()) {
                    case R.id.tv_masterManager:
                        toggleManager(info);
                        break;
                    case R.id.civ_avatar:
                    case R.id.username:
                        JsToJumpUtil.getInstance().JsTo(info.getJump(), FriendSearchActivity.this, "", false);
                        break;
                    default:
                        break;

                }
            }
        });
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchUser.DataBean info = data.get(position);
                JsToJumpUtil.getInstance().JsTo(info.getJump(), FriendSearchActivity.this, "", false);


            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();

        // With an empty box this sends nothing; getUserSearch shows the hint toast and the empty
        // state instead.
        getUserSearch();
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a non-blank keyword triggers a fresh first-page search on return; a blank box is
        // left alone, which also avoids the hint toast.
        if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
            offset = 0;
            getUserSearch();
        }
    }

    @Override
    protected void initData() {
        super.initData();

        loadService.showCallback(EmptyCallback.class);
    }

    /**
     * Sends one page request for the current keyword at the current offset and updates the list,
     * the refresh layout and the load state from the reply. A keyword that is empty after trimming
     * sends nothing: it shows a hint, ends both the refresh and the load-more animation so neither
     * spinner stays running, and shows the empty state.
     */
    private void getUserSearch() {
        String keyword = etSearch.getText().toString().trim();

        if (TextUtils.isEmpty(keyword)) {
            Toasty.info(mthis, StringUtils.getString(R.string.please_enter_search_again)).show();
            srlSearchFriend.finishRefresh();
            srlSearchFriend.finishLoadMore();
            loadService.showCallback(EmptyCallback.class);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("offset", offset);

        AppApiService.getInstance().getUserSearch(map, new NetObserver<SearchUser>(this, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(SearchUser entity) {
                List<SearchUser.DataBean> dataS = entity.getData();
                // A non-empty first page (offset zero) replaces the list and switches from the
                // empty or error state to the content; a non-empty later page is appended. Either
                // way the no-more-data flag is reset so load-more is offered again.
                if (dataS.size() > 0) {
                    if (offset == 0) {
                        data.clear();
                        srlSearchFriend.finishRefresh();
                        loadService.showSuccess();
                    } else {
                        srlSearchFriend.finishLoadMore();
                    }
                    data.addAll(dataS);
                    srlSearchFriend.setNoMoreData(false);
                    searchAdapter.notifyDataSetChanged();

                } else {
                    // An empty reply on the first page means no matches and shows the empty state.
                    // An empty reply on a later page ends paging: with 20 rows shown, offset 20
                    // returning nothing switches the footer to no-more-data.
                    if (offset == 0) {
                        srlSearchFriend.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        srlSearchFriend.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // The binding's unbind sets this view field to null, so it is checked before the
                // refresh and load-more animations are ended.
                if (srlSearchFriend != null) {
                    srlSearchFriend.finishRefresh();
                    srlSearchFriend.finishLoadMore();
                }
                // Code 600 selects the data-error state; every other error code shows the generic
                // error state.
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

    /**
     * 切换用户的管理员状态
     */
    private void toggleManager(SearchUser.DataBean info) {
        // Sends the row's user id together with the current user's id as anchor_id. A reply status
        // of 1 sets the row's manage flag to "1", and any other status sets it to "0"; the list is
        // then redrawn. Errors change nothing, so the flag keeps its old value.
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", info.getUser_id());
        params.put("anchor_id", MyApplication.getInstance().getUserId_2());
        AppApiService.getInstance().manageSwitch(params, new NetObserver<BaseResponse<LiveSetBean>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> entity) {
                if (entity.getData().getStatus() == 1) {
                    info.setIs_manage("1");
                } else {
                    info.setIs_manage("0");
                }
                searchAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {

            }
        });

    }


    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_friend_search;
    }


}
