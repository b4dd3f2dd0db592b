/*
 * Shows the pending connection requests for one room as a horizontal, pageable list. The host can
 * accept a request, reject it or open the requester. newInstance stores the room id in the
 * arguments, managerArguments copies it into roomId, and initDatas sends it with the page counter
 * mP to getLinkReplyList. Refresh resets mP to 1 and load-more advances it; the success and error
 * handlers then merge each page into mApplyConnects and set the load-state view. An accepted
 * request is posted as an AcceptEvent on the EventBus, while a confirmed rejection goes to the
 * OnLianMaiResult callback set through setResultBack.
 */
package com.valnovo.live.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseDialog;
import com.valnovo.live.base.BaseFragment;
import com.valnovo.live.callback.EmptyCallback;
import com.valnovo.live.callback.ErrorCallback;
import com.valnovo.live.callback.LottieLoadingCallback;
import com.valnovo.live.callback.OnLianMaiResult;
import com.valnovo.live.dialog.TurntablePayDialog;
import com.valnovo.live.entity.response.ApplyConnectVoice;
import com.valnovo.live.event.AcceptEvent;
import com.valnovo.live.ui.adapter.ApplyConnectVoiceAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.util.LogUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ApplyConnectVoiceFragment extends BaseFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private ApplyConnectVoiceAdapter mApplyConnectVoiceAdapter;
    /**
     * Handed to the adapter in initView; every edit to this list is followed by a notify call on
     * the adapter so the rows match it.
     */
    private List<ApplyConnectVoice.ApplyConnect> mApplyConnects;
    private Activity mActivity;
    /**
     * Empty until managerArguments replaces it; sent as room_id with every page request.
     */
    private String roomId = "";
    /**
     * One-based page number for the next request: 1 on refresh, raised by load-more, and lowered
     * again when a later page fails.
     */
    private int mP = 1;
    /**
     * Receives the user, room and link-mic ids of a rejected request; until setResultBack is
     * called it is null, and confirming a rejection then neither reports nor removes the entry.
     */
    private OnLianMaiResult resultBack;
    private TurntablePayDialog turntablePayDialog;


    public void setResultBack(OnLianMaiResult resultBack) {
        this.resultBack = resultBack;
    }

    /**
     * The room id travels in the arguments bundle under the key roomId, so it is still there when
     * Android recreates the fragment.
     */
    public static ApplyConnectVoiceFragment newInstance(String roomId) {
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        ApplyConnectVoiceFragment fragment = new ApplyConnectVoiceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void managerArguments(Bundle arguments) {
        // If the argument is absent, getString returns null and roomId becomes null instead of the
        // empty default.
        roomId = getArguments().getString("roomId");
    }

    @Override
    protected void initView() {
        mActivity = getActivity();
        mApplyConnects = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // Requests are laid out side by side and scroll horizontally.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        mApplyConnectVoiceAdapter = new ApplyConnectVoiceAdapter(mApplyConnects);
        mRecyclerView.setAdapter(mApplyConnectVoiceAdapter);
        // A header tap opens the entry's jump target.
        mApplyConnectVoiceAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_reject:
                    // 弹框提示拒绝
                    showNewTipDialog(position);
                    break;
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
                            // Removal is by object, then only the single position is notified so
                            // just that row animates out; accepting position 2 of 4 leaves 3
                            // entries and the list stays visible.
                            mApplyConnects.remove(mApplyConnect);
                            mApplyConnectVoiceAdapter.notifyItemRemoved(position);
                            // Once the last request is accepted the load-state view switches to
                            // the empty state.
                            if (mApplyConnectVoiceAdapter.getItemCount() == 0) {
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

    /**
     * Asks for confirmation before rejecting; a new dialog is built on every tap and kept in
     * turntablePayDialog.
     */
    private void showNewTipDialog(int position) {
        turntablePayDialog = new TurntablePayDialog((AppCompatActivity) getActivity(), StringUtils.getString(R.string.reject_the_connection));
        turntablePayDialog.setDialogListener(new TurntablePayDialog.onCustomDialogListener() {
            @Override
            public void onSureListener() {
                if (resultBack != null) {
                    ApplyConnectVoice.ApplyConnect mApplyConnect = mApplyConnects.get(position);
                    // On confirm the request's user, room and link-mic ids go to the callback,
                    // then the entry at the tapped position is removed and the whole list redrawn.
                    resultBack.result(mApplyConnect.getUser_id(), mApplyConnect.getRoom_id(), mApplyConnect.getLink_mic_id());
                    mApplyConnects.remove(position);
                    mApplyConnectVoiceAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onCancelListener() {

            }
        });
        turntablePayDialog.show();
    }

    private void showTipDialog(int position) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_tip, null);
        TextView tvCancel = view.findViewById(cn.tillusory.tiui.R.id.tv_dialog_message_cancel);
        TextView tvSure = view.findViewById(cn.tillusory.tiui.R.id.tv_dialog_message_confirm);
        BaseDialog.Companion.getInstance().isCancelable(false).setLayoutView(view)
                .setWindow(0.8, 1.0).showCenter()
                .setOnCancelClickListener(tvCancel, new BaseDialog.OnCancelClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).setOnSureClickListener(tvSure, new BaseDialog.OnSureClickListener() {
            @Override
            public void onClick(Dialog dialog) {
                if (resultBack != null) {
                    ApplyConnectVoice.ApplyConnect mApplyConnect = mApplyConnects.get(position);
                    resultBack.result(mApplyConnect.getUser_id(), mApplyConnect.getRoom_id(), mApplyConnect.getLink_mic_id());
                    mApplyConnects.remove(position);
                    mApplyConnectVoiceAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                }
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
        HashMap<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);
        // p carries the one-based page number alongside the room id.
        map.put("p", mP);
        AppApiService.getInstance().getLinkReplyList(map, new NetObserver<ApplyConnectVoice>(mActivity, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(ApplyConnectVoice entity) {
                // The whole response is logged as JSON under the application-list string.
                LogUtils.wTag(StringUtils.getString(R.string.application_list), new Gson().toJson(entity));
                List<ApplyConnectVoice.ApplyConnect> datas = entity.getData();
                // A null data list is treated as a failure, an empty one as an empty page.
                if (datas != null) {
                    if (datas.size() == 0) {
                        // Empty first page: there is nothing to show, so the empty state replaces
                        // the list.
                        if (mP == 1) {
                            if (loadService != null) {
                                loadService.showCallback(EmptyCallback.class);
                            }
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                        } else {
                            if (mRefreshLayout != null) {
                                // Empty later page: the end of the list is reached, so load-more
                                // is marked as having no more data and mP keeps the empty page's
                                // number.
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
                        mApplyConnectVoiceAdapter.notifyDataSetChanged();
                        if (loadService != null) {
                            loadService.showSuccess();
                        }
                    }
                } else {
                    // A response without a data list shows the error state and ends whichever
                    // gesture is running, picked by mP.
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
                // Any failure, on the first page or a later one, switches to the error state.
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
                // Undoes the load-more increment so the same page is asked for next time; a failed
                // page 3 leaves mP at 2, and the next load-more requests 3 again, while page 1
                // stays at 1.
                if (mP > 1) {
                    mP--;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_apply_connect_voice;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }
}
