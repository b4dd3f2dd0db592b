/*
 * Lists the pending connection requests for the room given to newInstance, with paging, opening a
 * requester's jump target and accepting. Each request reads the room id from the arguments and
 * sends it with the page counter mP to getLinkReplyList. Refresh resets mP to 1 and load-more
 * advances it. Each response page replaces or extends mApplyConnects and sets the load-state view,
 * and an accepted entry is posted as an AcceptEvent on the EventBus and removed from the list.
 * There is no reject action and no result callback here.
 */
package com.valnovo.live.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.valnovo.live.event.AcceptEvent;
import com.valnovo.live.ui.adapter.ApplyConnectVoicelianmaiAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.util.LogUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ApplyConnectVoicelianmaiFragment extends BaseFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private ApplyConnectVoicelianmaiAdapter applyConnectVoicelianmaiAdapter;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Handed to the adapter in initView; every edit to this list is followed by a notify call on
     * the adapter.
     */
    private List<ApplyConnectVoice.ApplyConnect> mApplyConnects;
    /**
     * One-based page number for the next request: 1 on refresh, raised by load-more, lowered again
     * when a later page fails.
     */
    private int mP = 1;
    private Activity mActivity;

    public static ApplyConnectVoicelianmaiFragment newInstance(String roomId) {
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        ApplyConnectVoicelianmaiFragment fragment = new ApplyConnectVoicelianmaiFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        mActivity = getActivity();
        mApplyConnects = new ArrayList<>();
        applyConnectVoicelianmaiAdapter = new ApplyConnectVoicelianmaiAdapter(mApplyConnects);
        mRecyclerView.setAdapter(applyConnectVoicelianmaiAdapter);
        // A header tap opens the entry's jump target.
        applyConnectVoicelianmaiAdapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            switch (view.getId()) {
                case R.id.iv_header:
                    // 前往跳转
                    if (mApplyConnects != null && mApplyConnects.size() > 0) {
                        // The click position is used directly as an index into mApplyConnects, the
                        // list given to the adapter.
                        ApplyConnectVoice.ApplyConnect error = mApplyConnects.get(position);
                        if (error != null) {
                            String url = error.getJump();
                            // The entry's jump string is handed to JsToJumpUtil with the
                            // fragment's activity; what it opens is decided there.
                            JsToJumpUtil.getInstance().JsTo(url, mActivity, "", false);
                        }
                    }
                    break;
                case R.id.tv_accept:
                    if (mApplyConnects != null && mApplyConnects.size() > 0) {
                        ApplyConnectVoice.ApplyConnect mApplyConnect = mApplyConnects.get(position);
                        if (mApplyConnect != null) {
                            // The event is posted before removal, so subscribers receive the
                            // complete request object.
                            EventBus.getDefault().post(new AcceptEvent(mApplyConnect));
                            // Removal is by object and only the single position is notified;
                            // accepting position 0 of 3 leaves 2 rows and the list stays visible.
                            mApplyConnects.remove(mApplyConnect);
                            applyConnectVoicelianmaiAdapter.notifyItemRemoved(position);
                            // Once the last request is accepted the load-state view switches to
                            // the empty state.
                            if (applyConnectVoicelianmaiAdapter.getItemCount() == 0) {
                                loadService.showCallback(EmptyCallback.class);
                            }
                        }
                    }
                    break;
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; onError lowers it again if that page
                // fails.
                mP = mP + 1;
                initDatas();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, and onSuccess then clears the old entries before
                // adding the new ones.
                mP = 1;
                initDatas();
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        if (loadService != null) {
            // The loading animation is shown first, then the request for the current mP starts.
            loadService.showCallback(LottieLoadingCallback.class);
        }
        initDatas();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Resetting mP before initData makes the reload fetch the first page, which replaces the
        // list.
        mP = 1;
        initData();
    }

    private void initDatas() {
        // The room id is read from the arguments on every request, so it is the value given to
        // newInstance, or null if the key is missing.
        String roomId = getArguments().getString("roomId");
        HashMap<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);
        map.put("p", mP);
        AppApiService.getInstance().getLinkReplyList(map, new NetObserver<ApplyConnectVoice>(mActivity, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(ApplyConnectVoice entity) {
                // The whole response is logged as JSON.
                LogUtils.wTag("申请列表", new Gson().toJson(entity));
                List<ApplyConnectVoice.ApplyConnect> datas = entity.getData();
                // A null data list is treated as a failure, an empty one as an empty page.
                if (datas != null) {
                    if (datas.size() == 0) {
                        if (mP == 1) {
                            if (loadService != null) {
                                // Empty first page: there is nothing to show, so the empty state
                                // replaces the list.
                                loadService.showCallback(EmptyCallback.class);
                            }
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                        } else {
                            if (mRefreshLayout != null) {
                                // Empty later page: load-more is marked as having no more data,
                                // and mP keeps the empty page's number.
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    } else {
                        if (mP == 1) {
                            // Page 1 replaces the list, dropping requests from before the refresh;
                            // later pages are appended below the existing ones.
                            mApplyConnects.clear();
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                        } else {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                        mApplyConnects.addAll(datas);
                        // The full list is redrawn and the load-state view returns to the content.
                        applyConnectVoicelianmaiAdapter.notifyDataSetChanged();
                        if (loadService != null) {
                            loadService.showSuccess();
                        }
                    }
                } else {
                    if (loadService != null) {
                        // A response without a data list shows the error state on any page, unlike
                        // onError, and ends whichever gesture is running.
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
                if (loadService != null && mP == 1) {
                    // Only a failed first page shows the error state; a failed later page keeps
                    // the loaded items. A failed later page is requested again on the next load-more.
                    loadService.showCallback(ErrorCallback.class);
                }
                if (mRefreshLayout != null) {
                    if (mP == 1) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
                if (mP > 1) {
                    // For example, a failed page 4 sets mP back to 3, so the next load-more asks
                    // for page 4 again.
                    mP = mP - 1;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_apply_connect_voice_new;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }
}
