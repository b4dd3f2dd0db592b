/*
 * Shows a paged list of the current user's fans in a pull-to-refresh list fetched from the server
 * by offset. initView sets up the RecyclerView and adapter, and initClickListener wires refresh,
 * load-more and item taps. loadData sends the request with the shared offset field, which refresh
 * resets to zero and load-more sets to the number of rows already shown. The response handlers
 * read that same offset to choose between replacing the list under a title header and appending a
 * page, and to choose which empty or error state to show. Permission results are handed to
 * FansMessageFragmentPermissionsDispatcher.
 */
package com.valnovo.live.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseFragment;
import com.valnovo.live.callback.DataErrorCallback;
import com.valnovo.live.callback.EmptyCallback;
import com.valnovo.live.callback.ErrorCallback;
import com.valnovo.live.entity.response.FansResponse;
import com.valnovo.live.txim.TXIMChatUtils;
import com.valnovo.live.ui.activity.HomePageActivity;
import com.valnovo.live.ui.adapter.ContactFriendListAdapter;
import com.valnovo.live.utils.AppManager;
import com.valnovo.live.view.new_view.MyToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FansMessageFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private ContactFriendListAdapter contactFriendListAdapter;

    /**
     * Start index sent with each request. Zero means the first page, so it also selects the
     * replace branch in onSuccess and the full-screen state handling in onError.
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
        // The first fetch runs with offset still at its initial 0, so its result replaces the
        // list.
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
        // One listener handles both gestures. Each sets offset before calling loadData, because
        // the request and its callback both read that field.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Count only loaded fans, not the header view
                offset = contactFriendListAdapter.getData().size();
                // For example, with 20 fans already in the adapter, the next request goes out with
                // offset 20.
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from the beginning: after 45 rows are loaded, the request is
                // sent with offset 0 and its result replaces all 45.
                offset = 0;
                loadData();
            }
        });
        // Tapping a child view in a row first calls checkSixin. Only on success is the chat screen
        // opened with that fan's id, nickname and avatar; onError leaves the screen unchanged.
        contactFriendListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            FansResponse item = contactFriendListAdapter.getItem(position);
            AppApiService.getInstance().checkSixin(new NetObserver<BaseResponse>(getContext(), false) {
                @Override
                public void disposable(Disposable d) {
                    // Adds the request's disposable to the fragment's composite of subscriptions.
                    addCompositeDisposable(d);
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
        // Tapping a row opens that fan's home page and passes the id under the user_id extra; rows
        // whose user_id is null or empty are ignored.
        contactFriendListAdapter.setOnItemClickListener((adapter, view, position) -> {
            FansResponse item = contactFriendListAdapter.getItem(position);
            if (!TextUtils.isEmpty(item.getUser_id())) {
                Intent intent = new Intent(mthis, HomePageActivity.class);
                intent.putExtra("user_id", item.getUser_id());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The request carries the paging offset and the logged-in user's id, read from the
        // application's stored properties.
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("user_id", MyApplication.getInstance().getProperty("user_id"));

        AppApiService.getInstance().fansList(map, new NetObserver<BaseResponse<List<FansResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<FansResponse>> entity) {
                List<FansResponse> data = entity.getData();
                // A null or empty list counts as no data.
                if (data != null && data.size() > 0) {
                    if (offset == 0) {
                        // Any previous header is removed first so repeated refreshes do not stack
                        // several title headers above the list.
                        if (contactFriendListAdapter.getHeaderLayoutCount() != 0)
                            contactFriendListAdapter.removeAllHeaderView();

                        // The header is inflated without a parent and shows the my_fans string as
                        // the list title.
                        View headview = LayoutInflater.from(mthis).inflate(R.layout.textview,null);
                        ((TextView)headview.findViewById(R.id.tv_head_title)).setText(StringUtils.getString(R.string.my_fans));
                        contactFriendListAdapter.addHeaderView(headview);

                        smartRefreshLayout.finishRefresh();
                        // setNewData drops the old rows entirely, and showSuccess replaces any
                        // empty or error page left by an earlier load.
                        contactFriendListAdapter.setNewData(data);
                        smartRefreshLayout.setNoMoreData(false);
                        loadService.showSuccess();
                    } else {
                        // Later pages are appended behind the rows already shown.
                        contactFriendListAdapter.addData(data);
                        smartRefreshLayout.finishLoadMore();
                    }
                    smartRefreshLayout.setNoMoreData(false);
                    contactFriendListAdapter.notifyDataSetChanged();
                } else {
                    // With no data, a first page shows the empty page, while a later page marks
                    // the end of the list so load-more stops firing.
                    if (offset == 0) {
                        smartRefreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // The layout may already be unbound when a late error arrives, hence the null
                // check. Both spinners are stopped because this callback does not track which
                // gesture started the request.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                // Code 600 selects the data-error page and any other code selects the general
                // error page, but only for the first page; a failed later page only stops the
                // spinner and keeps the rows in place.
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

    void startChat(FansResponse item) {

    }

    /**
     * Called by the dispatcher when a permission is denied and the system will no longer ask for
     * it.
     */
    void showNotAskForStartLive() {
        AppManager.getInstance().showMissingPermissionDialog(getActivity(), true);
    }

    /**
     * Called by the dispatcher when a permission is denied but can still be requested again.
     */
    void showDeniedByCamera() {
        MyToast.INSTANCE.show(mthis, StringUtils.getString(R.string.need_permission_nowork));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can match the request code and either run or
        // abandon the pending chat start.
        FansMessageFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain the smartRefreshLayout and recyclerView ids bound by the view
        // binding.
        return R.layout.base_refresh_layout_new;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }
}
