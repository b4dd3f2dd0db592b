/*
 * Shows a horizontal, paged list of a room's recently active users, loaded from getLiveActiveUser
 * with room_id and a 1-based page p. loadData resets the page to 1 and calls initData, which reads
 * the room id and isChat flag from the arguments before the first request. Pull-to-refresh also
 * resets the page to 1, and load-more advances it. Page 1 results replace the list and later pages
 * are appended. The loading, empty and error states are switched through loadService. Taps on an
 * item's invite button post an EventBus event, and taps on its avatar open the item's jump
 * address.
 */
package com.valnovo.live.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseFragment;
import com.valnovo.live.callback.EmptyCallback;
import com.valnovo.live.callback.ErrorCallback;
import com.valnovo.live.entity.response.ActivityConnectVoice;
import com.valnovo.live.event.ConnectVoiceEvent;
import com.valnovo.live.ui.adapter.RecentlyActiveAdapter;
import com.valnovo.live.utils.L;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 最期活跃用户
 */
public class RecentlyActiveFragment extends BaseFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * This list is handed to the adapter in initView. Responses are written into it, and
     * notifyDataSetChanged is then called so the rows follow the list.
     */
    private List<ActivityConnectVoice.ActivityConnect> mConnectVoices;
    private RecentlyActiveAdapter mRecentlyActiveAdapter;
    private String roomId;
    /**
     * Page number sent as "p". It is raised before a load-more request and lowered again in
     * onError if that request fails.
     */
    private int mP = 1;
    /**
     * Chosen from the arguments. It decides which event an invite tap posts.
     */
    private boolean isChat;
    private FragmentActivity mActivity;

    /**
     * The fragment must be created through this method. initData reads getArguments(), which would
     * be null otherwise and make initData throw.
     */
    public static RecentlyActiveFragment newInstance(String roomId, boolean isChat) {
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        args.putBoolean("isChat", isChat);
        RecentlyActiveFragment fragment = new RecentlyActiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        mActivity = getActivity();
        mConnectVoices = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Rows are laid out side by side and scroll horizontally.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecentlyActiveAdapter = new RecentlyActiveAdapter(mConnectVoices);
        mRecyclerView.setAdapter(mRecentlyActiveAdapter);
        mRecentlyActiveAdapter.setOnItemChildClickListener((adapter, view, position) -> {


            switch (view.getId()) {
                case R.id.tv_invite_connect:
                    // The tapped position indexes straight into the backing list, so the list and
                    // the adapter must hold the same items.
                    ActivityConnectVoice.ActivityConnect activityConnect = mConnectVoices.get(position);
                    int isLine = activityConnect.getIs_link_mic();

                    // When isChat is set, only an is_link_mic value of 0 posts the
                    // "hailiao_invite" MessageEvent with the user id; any other value shows a
                    // toast. When isChat is not set, a ConnectVoiceEvent with the user id and
                    // position is posted whatever that value is.
                    if (isChat) {
                        if (isLine == 0) {
                            EventBus.getDefault().post(new MessageEvent("hailiao_invite", activityConnect.getUser_id()));
                        } else {
                            ToastUtils.showLong(StringUtils.getString(R.string.on_the_wheat));
                        }
                    } else {
                        EventBus.getDefault().post(new ConnectVoiceEvent(activityConnect.getUser_id(), position));
                    }
                    break;
                case R.id.iv_header:
                    // The list is checked for being non-empty and the item for being non-null
                    // before the item's jump address is passed to JsToJumpUtil.
                    if (mConnectVoices != null && mConnectVoices.size() > 0) {
                        ActivityConnectVoice.ActivityConnect connectVoice = mConnectVoices.get(position);
                        if (connectVoice != null) {
                            String url = connectVoice.getJump();
                            JsToJumpUtil.getInstance().JsTo(url, mActivity, "", false);
                        }
                    }
                    break;
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: if page 2 is showing, load-more asks for page 3.
                mP++;
                initDatas();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mP = 1;
                initDatas();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Every fresh load starts again from page 1.
        mP = 1;
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        // The arguments are read on each initData call, before any request, so roomId and isChat
        // are set before the first click can use isChat.
        roomId = getArguments().getString("roomId");
        isChat = getArguments().getBoolean("isChat", false);
        L.INSTANCE.e("活跃用户:" + roomId);
        initDatas();
    }

    private void initDatas() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("room_id", roomId);
        hashMap.put("p", mP);

        // The request's Disposable is handed to addCompositeDisposable, so the fragment keeps a
        // handle to it.
        AppApiService.getInstance().getLiveActiveUser(hashMap, new NetObserver<ActivityConnectVoice>(mActivity, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(ActivityConnectVoice entity) {
                L.INSTANCE.e("活跃用户:" + new Gson().toJson(entity));

                // There are three outcomes. A null list shows the error state. An empty list shows
                // the empty state on page 1, or marks "no more data" on later pages. A non-empty
                // list fills the adapter.
                List<ActivityConnectVoice.ActivityConnect> list = entity.getData();
                if (list != null) {
                    if (list.size() == 0) {
                        // Example: an empty page 3 calls finishLoadMoreWithNoMoreData, leaves mP
                        // at 3 and keeps the rows already shown.
                        if (mP == 1) {
                            if (loadService != null) {
                                loadService.showCallback(EmptyCallback.class);
                            }
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                        } else {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    } else {
                        if (mP == 1) {
                            // The list is cleared only on page 1, so a refresh replaces the rows
                            // and later pages add to them.
                            mConnectVoices.clear();
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                        } else {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                        mConnectVoices.addAll(list);
                        mRecentlyActiveAdapter.notifyDataSetChanged();
                        if (loadService != null) {
                            loadService.showSuccess();
                        }
                    }
                } else {
                    L.INSTANCE.e("活跃用户:" + roomId);
                    if (loadService != null) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                    if (mRefreshLayout != null) {
                        if (mP == 1) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // The error screen is shown only for page 1. A failed load-more keeps the rows
                // already on screen.
                if (loadService != null && mP == 1) {
                    loadService.showCallback(ErrorCallback.class);
                }
                L.INSTANCE.e("活跃用户:" + msg + code);
                if (mRefreshLayout != null) {
                    // Whichever spinner matches the current page is closed. mP is stepped
                    // back after a failed load-more so the same page is requested again.
                    if (mP == 1) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
                // Example: load-more raises mP from 2 to 3. If page 3 fails, mP goes back to 2, so
                // the next load-more asks for page 3 again.
                if (mP > 1) {
                    mP--;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recently_active;
    }

    @Override
    protected boolean isInitLoadService() {
        // Returns true. The handlers above switch the empty, error and success states through
        // loadService and check it for null before each call.
        return true;
    }
}
