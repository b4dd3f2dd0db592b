/*
 * Lists pending connect requests for one room as a paged, pull-to-refresh RecyclerView backed by
 * the shared mApplyConnects list. Page mP starts at 1: refresh resets it, load-more increments it,
 * and initDatas fetches that page, then replaces the list on page 1 or appends to it on later
 * pages. Results drive loadService's loading, empty and error screens. Accepting a request posts
 * an AcceptEvent on EventBus and removes the entry locally; refusing goes through a confirm dialog
 * and reports through the OnLianMaiResult callback. The host must supply the count label through
 * setTextView before any load result or tap arrives, because tvApplyNum is used without a null
 * check.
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
import com.valnovo.live.ui.adapter.MultiApplyConnectAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.util.LogUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请连线
 */

public class MultiApplyConnectFragment extends BaseFragment {
  @BindView(R.id.mRecyclerView)
  RecyclerView mRecyclerView;
  @BindView(R.id.mRefreshLayout)
  SmartRefreshLayout mRefreshLayout;

  /**
   * Filled from the arguments bundle in managerArguments, where newInstance puts it.
   */
  private String roomId = "";
  private Activity mActivity;
  private TextView tvApplyNum;
  /**
   * Page number sent as p, with 1 meaning the first page; onError steps it back after a failed
   * load-more so the same page is requested again.
   */
  private int mP = 1;
  private MultiApplyConnectAdapter mApplyConnectVoiceAdapter;
  private List<ApplyConnectVoice.ApplyConnect> mApplyConnects;
  /**
   * Optional: refusing only reports and removes an entry when this is set.
   */
  private OnLianMaiResult resultBack;

  public void setResultBack(OnLianMaiResult back) {
    this.resultBack = back;
  }


  /**
   * Keeps roomId in the arguments bundle so managerArguments can read it back, including after the
   * fragment is recreated.
   */
  public static MultiApplyConnectFragment newInstance(String roomId) {
    Bundle args = new Bundle();
    args.putString("roomId", roomId);
    MultiApplyConnectFragment fragment = new MultiApplyConnectFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void managerArguments(Bundle arguments) {
    roomId = getArguments().getString("roomId");
  }

  @Override
  protected boolean isInitLoadService() {
    return true;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_apply_connect_voice;
  }

  @Override
  protected void initView() {
    mActivity = getActivity();
    mApplyConnects = new ArrayList<>();
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
    mLayoutManager.setOrientation(RecyclerView.VERTICAL);
    mRecyclerView.setLayoutManager(mLayoutManager);
    // The adapter and the fragment share this one list object, so changing mApplyConnects and then
    // calling a notify method is how the display updates.
    mApplyConnectVoiceAdapter = new MultiApplyConnectAdapter(mApplyConnects);
    mRecyclerView.setAdapter(mApplyConnectVoiceAdapter);

    mApplyConnectVoiceAdapter.setOnItemChildClickListener((adapter, view, position) -> {

      switch (view.getId()) {
        case R.id.iv_header:
          // The size check skips taps that arrive while the list is empty.
          if (mApplyConnects != null && mApplyConnects.size() > 0) {
            ApplyConnectVoice.ApplyConnect applyConnect = mApplyConnects.get(position);
            if (applyConnect != null) {
              String jump = applyConnect.getJump();
              JsToJumpUtil.getInstance().JsTo(jump, mActivity, "", false);
            }
          }
          break;


        case R.id.tv_accept:
          //主播同意了连麦申请
          if (mApplyConnects != null && mApplyConnects.size() > 0) {
            ApplyConnectVoice.ApplyConnect applyConnect = mApplyConnects.get(position);
            if (applyConnect != null) {
              // The event is posted before removal, so subscribers receive the entry while it is
              // still in the list; the accept itself happens wherever AcceptEvent is subscribed.
              EventBus.getDefault().post(new AcceptEvent(applyConnect));
              mApplyConnects.remove(applyConnect);
              // Only this row is animated out, and the label then shows the new size: 3 pending
              // becomes 申请连线·2.
              mApplyConnectVoiceAdapter.notifyItemRemoved(position);
              tvApplyNum.setText("申请连线·" + mApplyConnects.size());
              // Emptying the list by accepting switches the page to the empty screen.
              if (mApplyConnectVoiceAdapter.getItemCount() == 0) {
                loadService.showCallback(EmptyCallback.class);
              }
            }
          }
          break;

        case R.id.tv_refuse:
          //主播不同意连线申请
          showNewTipDialog(position);
          break;
        default:
          break;
      }
    });

    mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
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

  private TurntablePayDialog turntablePayDialog;

  private void showNewTipDialog(int position) {
    turntablePayDialog = new TurntablePayDialog((AppCompatActivity) getActivity(),
        "确定拒绝连线吗？");
    turntablePayDialog.setDialogListener(new TurntablePayDialog.onCustomDialogListener() {
      @Override
      public void onSureListener() {
        // Without resultBack, nothing is reported and the entry stays in the list.
        if (MultiApplyConnectFragment.this.resultBack != null) {
          ApplyConnectVoice.ApplyConnect applyConnect = mApplyConnects.get(position);
          // Reports the refused entry's user id, room id and video link mic id.
          MultiApplyConnectFragment.this.resultBack
              .result(applyConnect.getUser_id(), applyConnect.getRoom_id(),
                  applyConnect.getVideo_link_mic_id());

          mApplyConnects.remove(position);
          // After removing by index, the whole list is redrawn instead of animating one row.
          mApplyConnectVoiceAdapter.notifyDataSetChanged();
          tvApplyNum.setText("申请连线·" + mApplyConnects.size());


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

    TextView tvCancel = (TextView) view.findViewById(cn.tillusory.tiui.R.id.tv_dialog_message_cancel);
    TextView tvConfirm = (TextView) view.findViewById(cn.tillusory.tiui.R.id.tv_dialog_message_confirm);

    BaseDialog.Companion.getInstance()
        .isCancelable(false)
        .setLayoutView(view)
        .setWindow(0.8, 1.0)
        .showCenter()
        .setOnCancelClickListener(tvCancel, new BaseDialog.OnCancelClickListener() {
          @Override
          public void onClick(Dialog dialog) {
            dialog.dismiss();
          }
        }).setOnSureClickListener(tvConfirm, new BaseDialog.OnSureClickListener() {
      @Override
      public void onClick(Dialog dialog) {
        if (MultiApplyConnectFragment.this.resultBack != null) {
          ApplyConnectVoice.ApplyConnect applyConnect = mApplyConnects.get(position);
          MultiApplyConnectFragment.this.resultBack
              .result(applyConnect.getUser_id(), applyConnect.getRoom_id(),
                  applyConnect.getLink_mic_id());

          mApplyConnects.remove(position);
          mApplyConnectVoiceAdapter.notifyDataSetChanged();
          tvApplyNum.setText("申请连线·" + mApplyConnects.size());

          dialog.dismiss();
        }
      }
    });
  }

  @Override
  protected void initData() {
    super.initData();
    // loadService is null-checked here and in the load callbacks before it is used.
    if (loadService != null) {
      loadService.showCallback(LottieLoadingCallback.class);
    }
    initDatas();
  }

  @Override
  protected void loadData() {
    super.loadData();
    // Resetting to page 1 makes a reload start over instead of continuing from the last page
    // loaded.
    mP = 1;
    initData();
  }

  private void initDatas() {
    HashMap<String, Object> map = new HashMap<>();
    map.put("room_id", roomId);
    map.put("p", mP);
    AppApiService.getInstance()
        .getMultiLinkReplyList(map, new NetObserver<ApplyConnectVoice>(mActivity, false) {
          @Override
          public void disposable(Disposable disposable) {
            addCompositeDisposable(disposable);
          }

          @Override
          public void onSuccess(ApplyConnectVoice entity) {
            LogUtils.wTag("申请列表", new Gson().toJson(entity));
            List<ApplyConnectVoice.ApplyConnect> data = entity.getData();
            if (data != null) {
              // On page 1 the label counts only this page; on later pages it adds the list already
              // held. With 10 loaded and 4 arriving on page 2 it shows 14, while a page 1 of 10
              // shows 10 because the list is cleared below.
              tvApplyNum.setText("申请连线·" + ((mP == 1 ? 0 : mApplyConnects.size()) + data.size()));
              // An empty first page shows the empty screen, while an empty later page only marks
              // load-more as finished with no more data.
              if (data.size() == 0) {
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
                  // The old entries are dropped only when a first page with data arrives, so a
                  // refresh replaces the list instead of appending to it.
                  mApplyConnects.clear();
                  if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                  }
                } else {
                  if (mRefreshLayout != null) {
                    mRefreshLayout.finishLoadMore();
                  }
                }

                // New items are appended after the optional clear, so later pages extend the list
                // in server order.
                mApplyConnects.addAll(data);
                mApplyConnectVoiceAdapter.notifyDataSetChanged();
                if (loadService != null) {
                  loadService.showSuccess();
                }
              }
            } else {
              // A reply with null data is shown as an error, and the refresh or load-more spinner
              // is still stopped so it does not hang.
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
            // Page 1 is never decremented, so mP stays at least 1.
            if (mP > 1) {
              mP--;
            }
          }
        });
  }

  /**
   * Label owned by the host; every accept, refuse and successful load writes "申请连线·" plus a count
   * into it.
   */
  public void setTextView(TextView textView) {
    this.tvApplyNum = textView;
  }
}
