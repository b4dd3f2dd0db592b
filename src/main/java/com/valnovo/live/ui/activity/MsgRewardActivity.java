/*
 * Lists the gifts others have sent the user, with pull-to-refresh and load-more, and lets the user
 * reply to one from an inline input bar. Tapping a row's reply button stores that row's position
 * and id in fields and opens the bar. The send button runs onViewClicked and then
 * getRewardReplyMsg, which on success writes the reply into the stored row. Tapping a cover
 * fetches that video and opens the player, and tapping an avatar or name opens the sender's home
 * page. Lifting a finger anywhere on the list closes the bar.
 */
package com.valnovo.live.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.callback.DataErrorCallback;
import com.valnovo.live.callback.EmptyCallback;
import com.valnovo.live.callback.ErrorCallback;
import com.valnovo.live.entity.response.RewardMineBean;
import com.valnovo.live.entity.response.VideoInfo;
import com.valnovo.live.ui.adapter.MsgRewardAdapter;
import com.valnovo.live.view.new_view.MyToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.KeyboardUtils;
import com.star.baselibrary.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgRewardActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.edit_text_content)
    EditText editTextContent;
    @BindView(R.id.ll_reply)
    LinearLayout llReply;
    @BindView(R.id.text_reply_btn)
    TextView textReplyBtn;

    /**
     * msgId, giftId and mPosition are set together by the reply button. msgId is sent as the reply
     * target and mPosition tells the success callback which row to update.
     */
    private String msgId = "";
    private String giftId = "";
    private int mPosition = -1;
    /**
     * Each reward is one row, so load-more uses data.size() directly: with 20 rewards held, the
     * next request asks from offset 20.
     */
    private int offset = 0;
    private MsgRewardAdapter msgRewardAdapter;
    /**
     * The same instance is passed to the adapter, so adapter.getItem and getData read these rows.
     */
    private List<RewardMineBean> data;

    @Override
    protected View layoutLoadService() {
        return refreshLayout;
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        data = new ArrayList<>();
        msgRewardAdapter = new MsgRewardAdapter(data);
        recyclerView.setAdapter(msgRewardAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                offset = data.size();
                loadData();
            }
        });
        msgRewardAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RewardMineBean rewardMineBean = msgRewardAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.btn_reply:
                        // Stored here because the reply is sent later, from the send button, with
                        // no position of its own.
                        mPosition = position;
                        msgId = rewardMineBean.getId();
                        giftId = rewardMineBean.getGift_id();
                        llReply.setVisibility(View.VISIBLE);
                        // The field is made focusable and given focus before the keyboard is
                        // shown, so typed text goes into it.
                        editTextContent.setFocusable(true);
                        editTextContent.setFocusableInTouchMode(true);
                        editTextContent.requestFocus();
                        KeyboardUtils.showSoftInput();
                        break;
                    case R.id.video_cover:
                        // The dialog stays up until getVideoDetailActivity's success or error
                        // callback dismisses it.
                        showDialog("请稍后...",false);
                        getVideoDetailActivity("" + rewardMineBean.getVideo_id());
                        break;
                    case R.id.iv_head:
                    case R.id.tv_name:
                        Intent intent = new Intent(MsgRewardActivity.this, HomePageActivity.class);
                        // Opens the home page of the user who sent the gift.
                        intent.putExtra("user_id", rewardMineBean.getSend_uid());
                        startActivity(intent);
                        break;
                }
            }
        });
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On finger lift, the keyboard is hidden only if the bar was on screen, and the
                // bar is then always hidden. Returning false leaves scrolling and row clicks to
                // the list.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (llReply.isShown()) {
                        KeyboardUtils.hideSoftInput(MsgRewardActivity.this);
                    }
                    llReply.setVisibility(View.GONE);
                }
                return false;
            }
        });
    }

    /**
     * Fetches one video by id. A non-null result is wrapped in a one-element list and opened in
     * VideoListScrollActivity at position 0, with a from value of 12 and isWorks "N". A null
     * result only dismisses the dialog, and an error dismisses it and toasts the server message.
     */
    public void getVideoDetailActivity(String video_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", video_id);
        AppApiService.getInstance().getVideoDetailActivity(map, new NetObserver<BaseResponse<VideoInfo>>(mthis, false) {
            @Override
            public void onSuccess(BaseResponse<VideoInfo> entity) {
                dismissDialog();
                if (entity.getData() != null) {
                    VideoInfo videoInfo = entity.getData();
                    ArrayList<VideoInfo> videoInfoArrayList = new ArrayList<>();
                    videoInfoArrayList.add(videoInfo);
                    Intent intent = new Intent(context, VideoListScrollActivity.class);
                    intent.putParcelableArrayListExtra("videoinfolist", videoInfoArrayList);
                    intent.putExtra("pos", 0);
                    intent.putExtra("from", 12);
                    intent.putExtra("isWorks", "N");
                    context.startActivity(intent);
                }
            }

            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                MyToast.INSTANCE.show(MsgRewardActivity.this, msg);
            }

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        // The "reward" category selects this list on the same offset paging scheme as the notice
        // screen.
        map.put("cat_type", "reward");
        AppApiService.getInstance().getRewardMineList(map, new NetObserver<BaseResponse<List<RewardMineBean>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<RewardMineBean>> entity) {
                if (entity.getData().size() > 0) {
                    // The first page replaces the rows and restores the content view; a later page
                    // only stops the load-more spinner.
                    if (offset == 0) {
                        data.clear();
                        refreshLayout.finishRefresh();
                        loadService.showSuccess();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    // Rewards are added as they arrive, one row each, unlike the notice screen's
                    // two rows per item.
                    data.addAll(entity.getData());
                    refreshLayout.setNoMoreData(false);
                    msgRewardAdapter.notifyDataSetChanged();
                } else {
                    // An empty first page shows the empty state, and an empty later page marks the
                    // end of data.
                    if (offset == 0) {
                        refreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // The views may already be null if the binding was cleared first.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // Code 600 shows the data-error view and other codes the general error view, only
                // on the first page. A later page failure leaves the rows shown.
                if (code == 600) {
                    if (loadService != null && offset == 0)
                        loadService.showCallback(DataErrorCallback.class);
                } else {
                    if (loadService != null && offset == 0)
                        loadService.showCallback(ErrorCallback.class);
                }
            }
        });
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_msg_reward;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }


    @OnClick(R.id.text_reply_btn)
    public void onViewClicked() {
        String content = editTextContent.getText().toString();
        // Blank input is not sent; a toast built from two string resources says the reply is
        // empty.
        if (!TextUtils.isEmpty(content)) {
            getRewardReplyMsg(content);
        } else {
            ToastUtils.showShort(StringUtils.getString(R.string.reply) + StringUtils.getString(R.string.content_is_empty));
        }
    }

    /**
     * Posts the reply under type "reward_gift" with msgId and the text. On success the stored row
     * is updated in place, with its reply text and status "2", and only that row is redrawn, so
     * there is no reload. The input is then cleared and the keyboard and bar are closed.
     */
    private void getRewardReplyMsg(String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "reward_gift");
        map.put("id", msgId);
        map.put("content", content);
        AppApiService.getInstance().getRewardReplyMsg(map, new NetObserver<BaseResponse<Object>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<Object> entity) {
                // If the list now has no more rows than mPosition, for example after a refresh
                // returned fewer rewards, the local update is skipped and the bar stays open.
                if (mPosition < msgRewardAdapter.getData().size()) {
                    RewardMineBean rewardMineBean = msgRewardAdapter.getItem(mPosition);
                    rewardMineBean.setReply_msg(content);
                    rewardMineBean.setMsg_status("2");
                    msgRewardAdapter.notifyItemChanged(mPosition);
                    editTextContent.setText("");
                    KeyboardUtils.hideSoftInput(MsgRewardActivity.this);
                    llReply.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // The text and bar are left as they are on error, so the user can send again.
                MyToast.INSTANCE.show(MsgRewardActivity.this, msg);
            }
        });
    }
}
