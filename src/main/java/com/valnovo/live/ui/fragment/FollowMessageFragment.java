/*
 * Shows a refreshable, paged list of followed users and lets the user open a profile or start a
 * chat from a row. loadData sends the user_id held by the application and the offset to
 * messageFollowList: offset 0 rebuilds the title header and replaces the data, and a larger offset
 * appends. Tapping a row opens HomePageActivity for that user, while a click on a child view first
 * calls checkSixin and opens the chat screen only if that call succeeds.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowMessageFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)

    RecyclerView recyclerView;
    private ContactFriendListAdapter contactFriendListAdapter;
    /**
     * Offset sent with each request. 0 means refresh and replace; otherwise it is the number of
     * data rows the adapter already holds.
     */
    private int offset=0;
    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout_new;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        contactFriendListAdapter=new ContactFriendListAdapter();
        recyclerView.setAdapter(contactFriendListAdapter);
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only logs the visibility change; loading is driven by initData and the refresh listener.
        Log.d("devlog","isVisibleToUser="+isVisibleToUser);
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page starts at the number of data rows the adapter holds.
                offset = contactFriendListAdapter.getData().size();
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }
        });
        // A click on a child view of a row starts the chat flow for that row's user.
        contactFriendListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            FansResponse fansResponse= contactFriendListAdapter.getItem(position);
            jumpChat(fansResponse);
        });
        contactFriendListAdapter.setOnItemClickListener((adapter, view, position) -> {
            FansResponse fansResponse= contactFriendListAdapter.getItem(position);
            // Rows without a user_id do nothing when clicked.
            if(!TextUtils.isEmpty(fansResponse.getUser_id())){
                Intent intent=new Intent(mthis, HomePageActivity.class);
                intent.putExtra("user_id",fansResponse.getUser_id());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        // user_id comes from the application's stored properties.
        map.put("user_id", MyApplication.getInstance().getProperty("user_id"));
        map.put("offset", offset);
        AppApiService.getInstance().messageFollowList(map, new NetObserver<BaseResponse<List<FansResponse>>>(mthis, false) {

            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<FansResponse>> entity) {
                List<FansResponse> fansResponseList = entity.getData();
                if (fansResponseList != null && fansResponseList.size() > 0) {
                    if (offset == 0) {
                        // Any old header is removed first, so each refresh leaves exactly one
                        // title header above the rows.
                        if (contactFriendListAdapter.getHeaderLayoutCount() != 0) {
                            contactFriendListAdapter.removeAllHeaderView();
                        }
                        View view = LayoutInflater.from(mthis).inflate(R.layout.textview,null);
                        TextView tv_head_title=view.findViewById(R.id.tv_head_title);
                        tv_head_title.setText(R.string.concerned_people);
                        contactFriendListAdapter.addHeaderView(view);
                        smartRefreshLayout.finishRefresh();
                        // setNewData replaces all rows, so earlier pages are dropped on refresh.
                        contactFriendListAdapter.setNewData(fansResponseList);
                        smartRefreshLayout.setNoMoreData(false);
                        loadService.showSuccess();
                    } else {
                        // addData appends the page after the existing rows.
                        contactFriendListAdapter.addData(fansResponseList);
                        smartRefreshLayout.finishLoadMore();
                    }

                    // Both branches re-enable load-more, since a non-empty page means more may
                    // follow.
                    smartRefreshLayout.setNoMoreData(false);
                    contactFriendListAdapter.notifyDataSetChanged();
                } else {
                    if (offset == 0) {//数据为空且offset为0时为首页
                        smartRefreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    }else{
                        // An empty later page stops further load-more until the next refresh
                        // resets it.
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }

            }

            @Override
            public void onError(int code, String msg) {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                // Code 600 shows DataErrorCallback and other codes show ErrorCallback, only for
                // the first page, so a failed load-more keeps the current rows.
                switch (code) {
                    default:
                        if (loadService != null && offset == 0) {
                            loadService.showCallback(ErrorCallback.class);
                        }
                        break;
                    case 600:
                        if (loadService != null && offset == 0) {
                            loadService.showCallback(DataErrorCallback.class);
                        }
                        break;
                }
            }
        });
    }

    private void jumpChat(FansResponse fansResponse){
        AppApiService.getInstance().checkSixin(new NetObserver<BaseResponse>(getContext(),false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse entity) {
                // The chat opens only after checkSixin succeeds, using the row's user id, nickname
                // and avatar.
                TXIMChatUtils.startChatActivity(fansResponse.getUser_id(),fansResponse.getNickname(),fansResponse.getAvatar());
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }
}
