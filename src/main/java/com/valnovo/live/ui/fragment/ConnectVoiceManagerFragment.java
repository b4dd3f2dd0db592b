/*
 * Lists the link-mic requests for one room, page by page, and lets the user act on each entry.
 * Tapping an entry's avatar opens its jump target through JsToJumpUtil. Tapping the call-down
 * control posts a CallDownEvent on EventBus and removes the entry from the list. The page number
 * mP is the shared state: refresh sets it to 1, load-more raises it, and initDatas sends it with
 * the room id to getLinkMicList. A page-1 response replaces the rows in mApplyConnects and later
 * pages append to them, while loadService switches between the loading, empty, error and content
 * views.
 */
package com.valnovo.live.ui.fragment;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseFragment;
import com.valnovo.live.callback.EmptyCallback;
import com.valnovo.live.callback.ErrorCallback;
import com.valnovo.live.callback.LottieLoadingCallback;
import com.valnovo.live.entity.response.ApplyConnectVoice;
import com.valnovo.live.event.CallDownEvent;
import com.valnovo.live.ui.adapter.ConnectVoiceManagerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.util.LogUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConnectVoiceManagerFragment extends BaseFragment {
    private Activity mActivity;
    private String mRoomId;
    /**
     * A 1-based page number sent as "p". initDatas reads it for each request, and both callbacks
     * compare it with 1 to tell a refresh from a load-more.
     */
    private int mP = 1;
    /**
     * Created once in initView and only changed in place through clear, addAll and remove, each
     * change followed by a notify call on the adapter.
     */
    private List<ApplyConnectVoice.ApplyConnect> mApplyConnects;
    private ConnectVoiceManagerAdapter mVoiceManagerAdapter;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @Override
    protected void initView() {
        mActivity = getActivity();
        // Requires the arguments built by newInstance; the key must stay "roomId" to match.
        mRoomId = getArguments().getString("roomId");
        //初始化Adapter
        mApplyConnects = new ArrayList<>();
        mVoiceManagerAdapter = new ConnectVoiceManagerAdapter(mApplyConnects);
        mRecyclerView.setAdapter(mVoiceManagerAdapter);
        //上拉加载下拉刷新
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mP++;
                initDatas();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mP = 1;
                initDatas();
            }
        });
        //设置item监听点击事件
        mVoiceManagerAdapter.setOnItemChildClickListener(((adapter, view, position) -> {
            switch (view.getId()) {
                //点头像的时候，去跳转查看信息
                case R.id.iv_header:
                    // The position reported by the adapter is used directly as an index into
                    // mApplyConnects.
                    if (mApplyConnects != null && mApplyConnects.size() > 0) {
                        ApplyConnectVoice.ApplyConnect applyConnect = mApplyConnects.get(position);
                        if (applyConnect != null) {
                            String jumpJs = applyConnect.getJump();
                            JsToJumpUtil.getInstance().JsTo(jumpJs, mActivity, "", false);
                        }
                    }
                    break;
                //点等待后台断流 / 立即断流的时候，删除item
                case R.id.tv_call_down:
                    if (mApplyConnects != null && mApplyConnects.size() > 0) {
                        ApplyConnectVoice.ApplyConnect applyConnect = mApplyConnects.get(position);
                        if (applyConnect != null) {
                            // The event carries the entry itself and is posted before the entry
                            // leaves the list. notifyItemRemoved then updates only that row, so
                            // removing position 2 from five rows leaves four, with the later rows
                            // moved up by one.
                            EventBus.getDefault().post(new CallDownEvent(applyConnect));
                            mApplyConnects.remove(applyConnect);
                            mVoiceManagerAdapter.notifyItemRemoved(position);
                            //如果全部删除完了，则显示为无数据的页面
                            if (mVoiceManagerAdapter.getItemCount() == 0) {
                                loadService.showCallback(EmptyCallback.class);
                            }
                        }
                    }
                    break;
            }
        }));
    }

    @Override
    protected void initData() {
        super.initData();
        initDatas();
    }


    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_connect_voice_manager;
    }

    /**
     * 初始化啊数据
     */
    @Override
    protected void loadData() {
        // Shows the loading view, resets to page 1 and goes through initData, which calls the base
        // initData and then initDatas, so the list is fetched again from the first page.
        super.loadData();
        if (loadService != null) {
            loadService.showCallback(LottieLoadingCallback.class);
        }
        mP = 1;
        initData();
    }

    private void initDatas() {
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("room_id", mRoomId);
        stringObjectHashMap.put("p", mP);
        AppApiService.getInstance().getLinkMicList(stringObjectHashMap, new NetObserver<ApplyConnectVoice>(mActivity, false) {
            @Override
            public void disposable(Disposable d) {
                // The request's Disposable is handed to addCompositeDisposable, which keeps it
                // with the fragment's other subscriptions.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(ApplyConnectVoice entity) {
                LogUtils.wTag("连麦管理", new Gson().toJson(entity));
                List<ApplyConnectVoice.ApplyConnect> data = entity.getData();
                // A null list is handled as an error, while an empty list means the end of the
                // data has been reached.
                if (data != null) {
                    //数据如果为空的话，则显示暂无数据的页面
                    if (data.size() == 0) {
                        // An empty page 1 shows the empty view. An empty later page keeps the
                        // current rows and makes the footer report that there is no more data; for
                        // example, when only two pages exist, the load-more that requests mP = 3
                        // ends up here.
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
                            // A first page replaces the old rows, and later pages are appended
                            // after them by the addAll below.
                            mApplyConnects.clear();
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                        } else {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                        mApplyConnects.addAll(data);
                        // notifyDataSetChanged redraws the whole list, and showSuccess then
                        // replaces any loading, empty or error view with the content.
                        mVoiceManagerAdapter.notifyDataSetChanged();
                        if (loadService != null) {
                            loadService.showSuccess();
                        }
                    }
                } else {
                    if (loadService != null) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                    if (mRefreshLayout != null) {
                        // Stops whichever indicator mP points to; unlike onError, this branch
                        // leaves mP unchanged.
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
                // The error view is shown for a failed first page only, not for load-more pages.
                if (loadService != null && mP == 1) {
                    loadService.showCallback(ErrorCallback.class);
                }
                if (mRefreshLayout != null) {
                    // mP decides which indicator to stop. A failed load-more page is stepped back
                    // so the next load-more requests it again.
                    if (mP == 1) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                        mP--;
                    }
                }
            }
        });
    }

    /**
     * 获取fragemnt
     */
    public static ConnectVoiceManagerFragment newInstance(String roomId) {
        // The room id travels in the arguments under "roomId", which initView reads back; a
        // fragment created without this method has null arguments at that point.
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        ConnectVoiceManagerFragment managerFragment = new ConnectVoiceManagerFragment();
        managerFragment.setArguments(bundle);
        return managerFragment;
    }
}
