/*
 * Shows a paged list of follow-type message entries (cat_type "follow") with pull-to-refresh and
 * load-more, and keeps each row's follow state in step with UpdateFollowEvent posts. initView
 * builds data and the adapter, initListener hooks refresh and load-more to loadData, and initData
 * sends the first request with offset 0. loadData's callback clears data on a zero offset and
 * appends otherwise; since the adapter holds the same list, it only needs a notify. onEvent
 * patches one row in place, and onDestroy lets the adapter release its own subscriptions before
 * the activity is torn down.
 */
package com.valnovo.live.ui.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.callback.DataErrorCallback;
import com.valnovo.live.callback.EmptyCallback;
import com.valnovo.live.callback.ErrorCallback;
import com.valnovo.live.entity.response.FollowResponse;
import com.valnovo.live.event.UpdateFollowEvent;
import com.valnovo.live.ui.adapter.MsgFollowAdapter;
import com.valnovo.live.utils.Toasty;
import com.valnovo.live.view.new_view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class MsgFollowActivity extends BaseActivity implements IEventBus {

    @BindView(R.id.recyclerView_msg_follow)
    RecyclerView recyclerViewMsgFollow;
    @BindView(R.id.refreshLayout_msg_follow)
    SmartRefreshLayout refreshLayoutMsgFollow;

    private MsgFollowAdapter msgFollowAdapter;
    /**
     * The same list object the adapter wraps. onEvent indexes straight into it, so a position in
     * an event refers to this list's current order.
     */
    private ArrayList<FollowResponse> data;
    @BindView(R.id.tb_bar)
    TitleBar mTbBar;

    /**
     * Zero means a first load or refresh and makes the success callback clear data. Any other
     * value is the count of rows already held, used for load-more.
     */
    private int offset = 0;

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected View layoutLoadService() {
        // The refresh layout is the view given to the base class for the load service's success,
        // empty and error pages.
        return refreshLayoutMsgFollow;
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerViewMsgFollow.setLayoutManager(new LinearLayoutManager(mthis));
        data = new ArrayList<>();
        msgFollowAdapter = new MsgFollowAdapter(data);
        recyclerViewMsgFollow.setAdapter(msgFollowAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        //下拉刷新  上拉加载更多
        refreshLayoutMsgFollow.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayoutMsgFollow) {
                // Load-more asks for rows after those already held, so with 30 rows the request
                // carries offset 30.
                offset = data.size();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayoutMsgFollow) {
                offset = 0;
                loadData();
            }
        });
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
    protected void loadData() {
        super.loadData();
        Map<String, Object> params = new HashMap<>();
        params.put("offset", offset);
        params.put("cat_type", "follow");
        // This screen calls msgFollowGetList, which returns FollowResponse rows rather than the
        // CommentListResponse rows of the comment and like screens.
        AppApiService.getInstance().msgFollowGetList(params, new NetObserver<BaseResponse<List<FollowResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<FollowResponse>> o) {
                if (o.getData().size() > 0) {
                    if (offset == 0) {
                        data.clear();
                        refreshLayoutMsgFollow.finishRefresh();
                        loadService.showSuccess();
                        // The no-more-data flag is cleared only on a non-empty first page. After
                        // finishLoadMoreWithNoMoreData, load-more therefore stays off until a
                        // refresh returns rows.
                        refreshLayoutMsgFollow.setNoMoreData(false);
                    } else {
                        refreshLayoutMsgFollow.finishLoadMore();
                    }
                    data.addAll(o.getData());
                    msgFollowAdapter.notifyDataSetChanged();
                } else {
                    if(offset==0){
                        refreshLayoutMsgFollow.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    }else {
                        refreshLayoutMsgFollow.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (refreshLayoutMsgFollow != null) {
                    // Both animations are finished because the reply may belong to either gesture.
                    // On a failed load-more, the shown rows and the current page stay as they are.
                    refreshLayoutMsgFollow.finishRefresh();
                    refreshLayoutMsgFollow.finishLoadMore();
                }

                if (code == 600) {
                    if (loadService != null && offset == 0) {
                        loadService.showCallback(DataErrorCallback.class);

                    }
                } else {
                    if (loadService != null && offset == 0) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                }

                // The server's message is shown in a toast on every failure, load-more included.
                Toasty.info(mthis, "error" + msg).show();
            }
        });
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }

    @Subscribe
    public void onEvent(UpdateFollowEvent event) {
        if (event == null)
            return;

        if (!TextUtils.equals(event.getType(), "MsgFollowActivity"))
            return;

        // position must be a valid index into data, because data.get throws for any other value.
        int position = event.getPosition();
        int isFollow = event.getIsFollow();
        FollowResponse item = data.get(position);
        item.setIs_follow(isFollow);
        // Passing the item as a payload notifies only this row, so the adapter can rebind it
        // without redrawing the whole list.
        msgFollowAdapter.notifyItemChanged(position, item);
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_mag_follow;
    }

    @Override
    protected void onDestroy() {
        // The adapter holds subscriptions of its own; they are released here, before
        // super.onDestroy runs.
        if (msgFollowAdapter != null) {
            msgFollowAdapter.onDestroyDisposable();
        }
        super.onDestroy();
    }
}
