/*
 * Shows a paged list of messages left on a confession and lets the user post a message or a reply
 * through an input view. It also offers a report-or-delete dialog for a single message. The
 * confession id and the id of the user allowed to reply come from the launching intent. loadData
 * fetches page pageIndex of pageSize items, replacing the list on page one and appending on later
 * pages; refresh resets pageIndex and load-more advances it. A reply stores its target in
 * selectId, which leaveMsg sends as touid and which hiding the keyboard clears.
 */
package com.valnovo.live.ui.dynamic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.ui.dynamic.adapter.ConfessionMessageListAdapter;
import com.valnovo.live.ui.fragment.dialog.ReportBlockDialogFragment;
import com.valnovo.live.ui.live.entity.ConfessionMessageListBean;
import com.valnovo.live.utils.ToastUtil;
import com.valnovo.live.view.InputView;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.view.new_view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 留言列表详情
 */
public class ConfessionMessageListActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate.
     */
    @BindView(R.id.tb_bar)
    TitleBar tbBar;
    @BindView(R.id.rc_confession_confession)
    RecyclerView rcConfessionConfession;
    @BindView(R.id.iv_input)
    InputView ivInput;
    @BindView(R.id.status_view)
    View statusView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Created in initView but attached to the RecyclerView only once a load succeeds.
     */
    private ConfessionMessageListAdapter confessionMessageListAdapter;
    /**
     * The page counter starts at 1. Refresh resets it to 1, load-more adds 1 before requesting,
     * and a failed load-more subtracts it back.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Both fall back to -1 when the intent lacks the extra. userId is the only user allowed to
     * reply, and that user may not reply to their own messages.
     */
    private int userId, confessionId;
    //回复留言目标
    private int selectId = -1;

    //举报
    private ReportBlockDialogFragment reportBlockDialogFragment;
    /**
     * Replaced by the tapped row when its more button is pressed, before the dialog can be shown.
     */
    private ConfessionMessageListBean.DataBean reportDetail = new ConfessionMessageListBean.DataBean();

    //是否是自己的
    private boolean isMySelf = false;
    /**
     * Adapter position of the row whose more button was tapped; -1 until then, and
     * delConfessionComment removes this position.
     */
    private int pos = -1;

    @Override
    protected void initBase() {
        systemUpdateBarColor(R.color.black, false);
        // Resizing the window for the soft keyboard keeps the input view visible above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_confession_message_list;
    }

    @Override
    protected void initView() {
        super.initView();
        reportBlockDialogFragment = new ReportBlockDialogFragment();
        // Image input is turned off here, and leaveMsg ignores the image list and sends an empty
        // imgs value.
        ivInput.prohibitImage(true);
        userId = getIntent().getIntExtra("userId", -1);
        confessionId = getIntent().getIntExtra("confessionId", -1);
        rcConfessionConfession.setLayoutManager(new LinearLayoutManager(mthis));
        confessionMessageListAdapter = new ConfessionMessageListAdapter();
    }


    @Override
    protected void initListener() {
        super.initListener();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter advances before the request; onError moves it back if that page
                // fails.
                pageIndex++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                loadData();
            }
        });

        ivInput.setInputTextResult(new InputView.InputTextResult() {
            @Override
            public void keyBoardHide() {
                // Closing the keyboard cancels any pending reply, so the next message carries an
                // empty touid.
                selectId = -1;
            }

            @Override
            public void result(String text, List<String> image) {
                // Only the text is sent; the image list is ignored.
                leaveMsg(text);

            }
        });


        confessionMessageListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    //举报
                    case R.id.iv_more:
                        reportDetail = confessionMessageListAdapter.getItem(position);
                        // The current user's id is held as a string, so it is parsed and unboxed
                        // before the numeric comparison with the author's id. Owning the message
                        // switches the dialog option from report to delete.
                        if ((Integer.valueOf(MyApplication.getInstance().getUserId_2())) == reportDetail.getUserdetail().getUser_id()) {
                            isMySelf = true;
                        } else {
                            isMySelf = false;
                        }
                        pos = position;
                        showDialogFragment();
                        break;
                    //评论
                    case R.id.tv_desc:
                        // Example with userId 5: a message by user 5 is refused here, a viewer
                        // whose id is not 5 is refused below, and user 5 tapping a message by user
                        // 8 sets selectId to 8.
                        if (confessionMessageListAdapter.getItem(position).getUserdetail().getUser_id() == userId) {
                            ToastUtil.showToast(ConfessionMessageListActivity.this, StringUtils.getString(R.string.cannot_reply_oneself));
                            return;
                        }
                        if (!MyApplication.getInstance().getUserId_2().equals(String.valueOf(userId))) {
                            ToastUtil.showToast(ConfessionMessageListActivity.this, StringUtils.getString(R.string.no_permission_reply));
                            return;
                        }
                        selectId = confessionMessageListAdapter.getItem(position).getUserdetail().getUser_id();
                        // The hint shows the target's numeric user id, not a nickname.
                        ivInput.setHintTextContent("@" + confessionMessageListAdapter.getItem(position).getUserdetail().getUser_id());
                        ivInput.showInput();
                        break;
                }
            }
        });

        reportBlockDialogFragment.setOneTextListener(new ReportBlockDialogFragment.OneTextListener() {
            @Override
            public void onOneTextListener(String name) {

            }

            @Override
            public void onTwoTextListener(String name) {

            }

            @Override
            public void onThreeTextListener(String name) {
                //举报
                if (name.equals(StringUtils.getString(R.string.buttonreport))) {
                    Intent intent = new Intent(ConfessionMessageListActivity.this, RepoetActicity.class);
                    intent.putExtra("repoetType", "dynamicMessage");
                    // Every report field comes from reportDetail, the row chosen when its more
                    // button was tapped.
                    intent.putExtra("dynamicId", reportDetail.getId());
                    intent.putExtra("dynamicUserName", reportDetail.getUserdetail().getNickname());
                    intent.putExtra("dynamicContent", reportDetail.getContent());
                    intent.putExtra("uId", reportDetail.getUserdetail().getUser_id());
                    startActivity(intent);
                    reportBlockDialogFragment.dismiss();
                }
                //删除
                if (name.equals(StringUtils.getString(R.string.buttondelete))) {
                    // Deletion uses reportDetail's id on the server and pos in the adapter.
                    delConfessionComment();
                    reportBlockDialogFragment.dismiss();
                }
            }

            @Override
            public void onFourTextListener(String name) {

            }

            @Override
            public void onFiveTextListener(String name) {

            }
        });

        // Any touch on the list collapses the input. Returning false leaves scrolling and item
        // taps unaffected.
        rcConfessionConfession.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ivInput.resetLayout();
            }
            return false;
        });


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch-down that no child view handles collapses the input and ends there without
        // reaching the superclass.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ivInput.resetLayout();
            return false;
        }
        return super.onTouchEvent(event);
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
        map.put("fcmid", confessionId);
        map.put("page_index", pageIndex);
        map.put("page_size", pageSize);
        AppApiService.getInstance().getConfessionMessageList(map, new NetObserver<BaseResponse<ConfessionMessageListBean>>(this, false) {

            @Override
            public void onSuccess(BaseResponse<ConfessionMessageListBean> entity) {
                // Cases: a null list clears the adapter and attaches it. An empty first page
                // clears the rows. An empty later page marks that no more data remains.
                if (entity.getData().getData() != null) {
                    if (entity.getData().getData().size() > 0) {
                        //当前页等于1直接赋值
                        if (pageIndex == 1) {
                            smartRefreshLayout.finishRefresh();
                            confessionMessageListAdapter.setNewData(entity.getData().getData());
                            // Clears any earlier no-more-data state so that load-more works again
                            // after a refresh.
                            smartRefreshLayout.setNoMoreData(false);
                        } else {
                            //添加数据
                            confessionMessageListAdapter.addData(entity.getData().getData());
                            smartRefreshLayout.finishLoadMore();
                        }
                        // The adapter is attached only once, on the first page that is not empty.
                        if (rcConfessionConfession.getAdapter() == null) {
                            rcConfessionConfession.setAdapter(confessionMessageListAdapter);
                        }
                    } else {
                        if (pageIndex == 1) {
                            smartRefreshLayout.finishRefresh();
                            confessionMessageListAdapter.setNewData(null);
                        } else {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    confessionMessageListAdapter.notifyDataSetChanged();
                } else {
                    confessionMessageListAdapter.setNewData(null);
                    rcConfessionConfession.setAdapter(confessionMessageListAdapter);
                    confessionMessageListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void disposable(Disposable disposable) {

            }

            @Override
            public void onError(int code, String msg) {
                // A failed first page only stops the refresh. A failed later page rolls the
                // counter back: if page 3 fails, pageIndex returns to 2, and the next load-more
                // asks for page 3 again.
                if (pageIndex == 1) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    pageIndex--;
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }


    /**
     * 删除评论
     */
    private void delConfessionComment() {
        Map<String, Object> map = new HashMap<>();
        map.put("evalid", reportDetail.getId());
        AppApiService.getInstance().delConfessionEvaluate(map, new NetObserver<BaseResponse<Object>>(this, false) {
            @Override
            public void disposable(Disposable disposable) {

            }

            @Override
            public void onSuccess(BaseResponse<Object> entity) {
                // A response code of 0 means success; the row is removed only then, and only if a
                // position was recorded.
                if (entity.getCode() == 0) {
                    if (pos != -1) {
                        confessionMessageListAdapter.remove(pos);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                MyToast.INSTANCE.show(ConfessionMessageListActivity.this, msg);
            }
        });
    }

    /**
     * 留言
     */
    private void leaveMsg(String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("fcmid", confessionId);
        params.put("content", content);
        // A reply sends the target id as text, so selectId 8 gives "8". Otherwise selectId is -1
        // and touid is an empty string.
        params.put("touid", selectId > 0 ? selectId + "" : "");
        params.put("imgs", "");
        AppApiService.getInstance().leaveMsg(params, new NetObserver<BaseResponse<Object>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<Object> entity) {
                if (entity.getCode() == 0) {
                    ToastUtil.showToast(ConfessionMessageListActivity.this, StringUtils.getString(R.string.add_message_success));
                    // After a post succeeds the list reloads from page 1 so the new message
                    // appears, and then the input is cleared.
                    pageIndex = 1;
                    loadData();
                    ivInput.clearText();
                }
            }

            @Override
            public void disposable(Disposable disposable) {

            }

            @Override
            public void onError(int code, String msg) {
                MyToast.INSTANCE.show(ConfessionMessageListActivity.this, msg);
            }
        });
    }


    private void showDialogFragment() {
        // These checks stop the same fragment instance from being shown while it is already added,
        // showing or being removed.
        if (!reportBlockDialogFragment.isAdded() && !reportBlockDialogFragment.isShowing() && !reportBlockDialogFragment.isRemoving()) {
            Bundle bundle = new Bundle();
            // Empty names leave every slot blank except the third, and showCancel adds a cancel
            // option.
            bundle.putString("oneName", "");
            bundle.putString("twoName", "");
            if (isMySelf) {
                bundle.putString("threeName", StringUtils.getString(R.string.buttondelete));
            } else {
                bundle.putString("threeName", StringUtils.getString(R.string.buttonreport));
            }
            bundle.putString("mFourName", "");
            bundle.putString("mFiveName", "");
            bundle.putBoolean("showCancel", true);
            reportBlockDialogFragment.setArguments(bundle);
            reportBlockDialogFragment.show(getSupportFragmentManager(), "SumbitRepoetDialogFragment");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, so the @BindView fields are filled only from this
        // point on.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.tb_bar, R.id.tv_reply, R.id.rc_confession_confession, R.id.smart_refresh_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }
}
