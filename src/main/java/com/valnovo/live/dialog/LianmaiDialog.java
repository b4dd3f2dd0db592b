/*
 * Shows a bottom-anchored dialog that lists pending apply-connect entries for one room, loaded
 * page by page from getLinkReplyList. onCreateView inflates and binds the layout. onStart styles
 * the window and runs initView, which creates the list and adapter, requests page mP, and wires
 * item clicks and pull-to-refresh. The mP field is the page counter shared by refresh, load more
 * and the network callback: refresh resets it to 1, load more increments it, and a failed later
 * page steps it back. Accepting an entry posts an AcceptEvent on EventBus and removes the entry
 * locally.
 */
package com.valnovo.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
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

public class LianmaiDialog extends DialogFragment {
    /**
     * Passed to the adapter in initView and then changed in place with clear, addAll and remove,
     * each followed by a notify call.
     */
    private List<ApplyConnectVoice.ApplyConnect> mApplyConnects;
    private ApplyConnectVoicelianmaiAdapter applyConnectVoicelianmaiAdapter;
    /**
     * Page number sent as p, starting at 1.
     */
    private int mP = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        View view = inflater.inflate(R.layout.dialog_lianmai, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.wait_lianmai)
    TextView wait_lianmai;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @Override
    public void onStart() {
        super.onStart();
        //去除默认背景
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // MATCH_PARENT width, WRAP_CONTENT height and bottom gravity make the dialog span the
        // bottom of the screen.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // initView runs on every onStart, so coming back to the dialog rebuilds the list and
        // reloads page 1.
        initView();
    }

    private void initView() {
        // A new list and adapter replace any earlier ones, and the page resets to 1 before the
        // first request.
        mApplyConnects = new ArrayList<>();
        mP = 1;
        applyConnectVoicelianmaiAdapter = new ApplyConnectVoicelianmaiAdapter(mApplyConnects);
        mRecyclerView.setAdapter(applyConnectVoicelianmaiAdapter);
        initDatas();
        // Item clicks are told apart by view id. The header opens the entry's jump target, and the
        // accept button hands the entry on and drops it from the list.
        applyConnectVoicelianmaiAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_header:
                    if (mApplyConnects != null && mApplyConnects.size() > 0) {
                        ApplyConnectVoice.ApplyConnect applyConnect = mApplyConnects.get(position);
                        if (applyConnect != null) {
                            String jump = applyConnect.getJump();
                            JsToJumpUtil.getInstance().JsTo(jump, mActivity, "", false);
                        }
                    }
                    break;
                case R.id.tv_accept:
                    if (mApplyConnects != null && mApplyConnects.size() > 0) {
                        ApplyConnectVoice.ApplyConnect applyConnect1 = mApplyConnects.get(position);
                        if (applyConnect1 != null) {
                            // The AcceptEvent is posted before removal so subscribers receive the
                            // entry itself. The count text is then rebuilt from the new size, so 3
                            // entries become 2 after one accept.
                            EventBus.getDefault().post(new AcceptEvent(applyConnect1));
                            mApplyConnects.remove(applyConnect1);
                            applyConnectVoicelianmaiAdapter.notifyItemRemoved(position);
                            wait_lianmai.setText(StringUtils.getString(R.string.wait_connection) + mApplyConnects.size() + StringUtils.getString(R.string.people));
                        }
                    }
                    break;
            }
        });
        // Pull to refresh reloads from page 1 and load more asks for the next page. Both go
        // through initDatas, which reads mP when it runs.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mP++;
                initDatas();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mP = 1;
                initDatas();
            }
        });
    }

    private void initDatas() {
        // roomId comes from the fragment arguments, so the caller must put a roomId key there
        // before the dialog starts.
        String roomId = getArguments().getString("roomId");
        HashMap<String, Object> param = new HashMap<>();
        param.put("room_id", roomId);
        param.put("p", mP);
        // The callbacks read mP when the response arrives, which tells them whether it is the
        // first page or a later one.
        AppApiService.getInstance().getLinkReplyList(param, new NetObserver<ApplyConnectVoice>(mActivity, false) {
            @Override
            public void onSuccess(ApplyConnectVoice entity) {
                LogUtils.wTag("申请列表", new Gson().toJson(entity));
                List<ApplyConnectVoice.ApplyConnect> list = entity.getData();
                if (list != null) {
                    // An empty page ends the refresh and empties the list on page 1, or marks no
                    // more data on later pages.
                    if (list.size() == 0) {
                        // On a later empty page the count keeps the current list size, and on page
                        // 1 it shows 0. For example, with 12 entries loaded and page 3 empty, the
                        // text reads wait_connection, 12, people.
                        wait_lianmai.setText(StringUtils.getString(R.string.wait_connection) + "" + (mP == 1 ? 0 : mApplyConnects.size()) + "" + StringUtils.getString(R.string.people));
                        if (mP == 1) {
                            mApplyConnects.clear();
                            applyConnectVoicelianmaiAdapter.notifyDataSetChanged();
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                        } else {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    } else {
                        // Page 1 replaces the list, while later pages add to the end of it.
                        if (mP == 1) {
                            mApplyConnects.clear();
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                        } else {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                        // The count is the total in the list. For example, 5 entries show
                        // wait_connection, then 5, then people.
                        mApplyConnects.addAll(list);
                        wait_lianmai.setText(StringUtils.getString(R.string.wait_connection) + "" + mApplyConnects.size() + "" + StringUtils.getString(R.string.people));
                        applyConnectVoicelianmaiAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A null list shows the zero-waiting text and finishes the pending refresh or
                    // load more.
                    wait_lianmai.setText(StringUtils.getString(R.string.waiting_connection_zero));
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
                // An error shows the zero-waiting text and ends whichever refresh or load more is
                // pending.
                wait_lianmai.setText(StringUtils.getString(R.string.waiting_connection_zero));
                if (mRefreshLayout != null) {
                    if (mP == 1) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
                // Stepping mP back after a failed later page lets the next load more ask for the
                // same page again. For example, a failure on page 3 leaves mP at 2, and the next
                // load more requests 3.
                if (mP > 1) {
                    mP--;
                }
            }

            @Override
            public void disposable(Disposable d) {

            }
        });
    }

    /**
     * Set in onCreateView and used as the context for requests and jumps.
     */
    private FragmentActivity mActivity;

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
    }
}
