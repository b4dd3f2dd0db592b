/*
 * Shows the user's friend list in a pull-to-refresh, load-more list that pages through
 * getFriendsList by an offset. The offset field is the state everything shares: refresh sets it to
 * 0, load-more sets it to the adapter's row count, and loadData reads it both to build the request
 * and, in its callbacks, to choose between replacing the list under a new header and appending to
 * it. Tapping a row opens that user's home page, while tapping a child view first calls checkSixin
 * and opens a chat only when that call succeeds. Permission results are forwarded to
 * ContactFriendListFragmentPermissionsDispatcher, which calls back into showNotAskForStartLive,
 * showDeniedByCamera or startChat.
 */
package com.valnovo.live.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseFragment;
import com.valnovo.live.callback.DataErrorCallback;
import com.valnovo.live.callback.EmptyCallback;
import com.valnovo.live.callback.ErrorCallback;
import com.valnovo.live.entity.response.FansResponse;
import com.valnovo.live.txim.TXIMChatUtils;
import com.valnovo.live.ui.activity.HomePageActivity;
import com.valnovo.live.ui.adapter.ContactFriendListAdapter;
import com.valnovo.live.utils.AppManager;
import com.valnovo.live.utils.Toasty;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交友联系人列表
 */
public class ContactFriendListFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private ContactFriendListAdapter contactFriendListAdapter;
    /**
     * Count of rows already shown, sent as the request's "offset"; 0 marks the first page, e.g.
     * after 20 loaded rows the next request sends 20.
     */
    private int offset = 0;

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        contactFriendListAdapter = new ContactFriendListAdapter();
        recyclerView.setAdapter(contactFriendListAdapter);

    }

    @Override
    protected void initData() {
        super.initData();
        // The first load runs with offset still 0, so it takes the replace branch in onSuccess and
        // adds the header.
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);


        Log.d("zjp", "isVisibleToUser=" + isVisibleToUser);
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page starts at the adapter's current data size, so loaded rows decide
                // where the server resumes.
                offset = contactFriendListAdapter.getData().size();
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 0 makes onSuccess replace the rows and rebuild the header instead
                // of appending.
                offset = 0;
                loadData();
            }
        });
        contactFriendListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The item is captured before the asynchronous check so the chat opens for the row
            // that was tapped.
            FansResponse item = contactFriendListAdapter.getItem(position);
            AppApiService.getInstance().checkSixin(new NetObserver<BaseResponse>(getContext(), false) {
                @Override
                public void disposable(Disposable disposable) {
                    addCompositeDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse entity) {
                    TXIMChatUtils.startChatActivity(item.getUser_id(), item.getNickname(), item.getAvatar());
                }

                @Override
                public void onError(int code, String msg) {

                }
            });

        });
        contactFriendListAdapter.setOnItemClickListener((adapter, view, position) -> {
            FansResponse item = contactFriendListAdapter.getItem(position);
            // Rows without a user_id ignore the tap, since the home page is opened by that id.
            if (!TextUtils.isEmpty(item.getUser_id())) {
                startActivity(new Intent(mthis, HomePageActivity.class).putExtra("user_id", item.getUser_id()));
            }
        });

    }

    @Override
    protected void loadData() {
        super.loadData();
        // The request carries only the offset; how many rows a page holds is left to the server.
        Map<String, Object> m = new HashMap<>();
        m.put("offset", offset);
        AppApiService.getInstance().getFriendsList(m, new NetObserver<BaseResponse<List<FansResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<FansResponse>> entity) {
                List<FansResponse> data = entity.getData();
                // A null list and an empty list are handled the same way, as an empty first page
                // or the end of the list.
                if (data != null && data.size() > 0) {
                    // The callback reads offset as it stands when the response arrives, not a copy
                    // taken when the request was sent.
                    if (offset == 0) {
                        // Clearing existing headers first keeps a single "my friend" header across
                        // repeated refreshes.
                        if (contactFriendListAdapter.getHeaderLayoutCount() != 0) {
                            contactFriendListAdapter.removeAllHeaderView();
                        }
                        View headerView = LayoutInflater.from(mthis).inflate(R.layout.textview, null);
                        TextView tvHeadTitle = headerView.findViewById(R.id.tv_head_title);
                        tvHeadTitle.setText(R.string.my_friend);
                        contactFriendListAdapter.addHeaderView(headerView);
                        smartRefreshLayout.finishRefresh();
                        // setNewData replaces every row, so the next load-more offset starts again
                        // from this page's size.
                        contactFriendListAdapter.setNewData(data);
                        smartRefreshLayout.setNoMoreData(false);
                        // Switches away from any empty or error callback left by an earlier
                        // first-page load.
                        loadService.showSuccess();
                    } else {
                        // Appending grows getData().size(), e.g. 20 rows plus a page of 20 makes
                        // the next load-more send offset 40.
                        contactFriendListAdapter.addData(data);
                        smartRefreshLayout.finishLoadMore();
                    }
                    smartRefreshLayout.setNoMoreData(false);
                    contactFriendListAdapter.notifyDataSetChanged();

                } else {
                    if (offset == 0) {
                        smartRefreshLayout.finishRefresh();
                        // No friends on the first page shows the empty state in place of the list.
                        loadService.showCallback(EmptyCallback.class);

                    } else {
                        // An empty later page stops further load-more until a successful page
                        // calls setNoMoreData(false) again.
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // The views can be null here because unbind clears them, and a response may arrive
                // after that.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                // Code 600 selects DataErrorCallback and every other code ErrorCallback; both
                // apply only on the first page, so a failed load-more keeps the rows already
                // shown.
                if (code != 600) {
                    if (loadService != null && offset == 0)
                        loadService.showCallback(ErrorCallback.class);
                } else {
                    if (loadService != null && offset == 0)
                        loadService.showCallback(DataErrorCallback.class);
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout_new;
    }


    @Override
    protected boolean isInitLoadService() {
        return true;
    }


    /**
     * Reached from the dispatcher when permissions were denied and Android reports that no
     * rationale should be shown.
     */
    void showNotAskForStartLive() {
        AppManager.getInstance().showMissingPermissionDialog(getActivity(), true);
    }


    /**
     * Reached from the dispatcher when permissions were denied but can still be asked for, and
     * when a pending request is cancelled.
     */
    void showDeniedByCamera() {
        Toasty.info(mthis, StringUtils.getString(R.string.need_permission_nowork)).show();
    }

    void startChat(FansResponse item) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets the dispatcher resolve or clear its pending request for this request
        // code.
        ContactFriendListFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
