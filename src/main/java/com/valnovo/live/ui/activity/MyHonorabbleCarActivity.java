/*
 * Lists the props owned by the current user and lets each one be switched on or off. initView
 * attaches the adapter, initData loads the list, and a pull to refresh reloads it; load more does
 * nothing. Tapping a row's state button sends useProps with that prop's id, writes the returned
 * use state into the row, redraws it, shows a toast and then reloads the whole list from the
 * server. The list request's handlers check the refresh layout for null before touching it.
 */
package com.valnovo.live.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.callback.EmptyCallback;
import com.valnovo.live.entity.response.MyHonorableCarResponse;
import com.valnovo.live.entity.response.MyHonorableResponse;
import com.valnovo.live.ui.adapter.MyHonorableCarAdapter;
import com.valnovo.live.widget.toast.T;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyHonorabbleCarActivity extends BaseActivity {
    @BindView(R.id.recyclerView_my_car)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout_my_car)
    SmartRefreshLayout mRefreshLayout;

    private MyHonorableCarAdapter myHonorableCarAdapter;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true).init();
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        myHonorableCarAdapter = new MyHonorableCarAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        mRecyclerView.setAdapter(myHonorableCarAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
        myHonorableCarAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the state button reacts; other child views of the row send no request.
                if (view.getId() == R.id.tv_state) {//佩戴
                    // bean is the adapter's own row object, so the setIs_use calls below change
                    // the row in place before notifyItemChanged redraws it.
                    MyHonorableCarResponse bean = myHonorableCarAdapter.getData().get(position);
                    Map<String, Object> params = new HashMap<>();
                    params.put("id", bean.getId());
                    // The request carries only the prop id; the new state comes back from the
                    // server in is_use.
                    AppApiService.getInstance().useProps(params, new NetObserver<BaseResponse<MyHonorableResponse>>(mthis, false) {
                        @Override
                        public void disposable(Disposable d) {
                            addCompositeDisposable(d);
                        }

                        @Override
                        public void onSuccess(BaseResponse<MyHonorableResponse> entity) {
                            String state;
                            // Returned is_use 0 stores "0" in the row and picks the cancel text
                            // for the toast; any other value stores "1" and picks the use text.
                            if (entity.getData().getIs_use() == 0) {
                                bean.setIs_use("0");
                                state = StringUtils.getString(R.string.cancel_car);
                            } else {
                                bean.setIs_use("1");
                                state = StringUtils.getString(R.string.use_car);
                            }
                            myHonorableCarAdapter.notifyItemChanged(position);
                            // The toast shows the chosen action text followed by the success text.
                            T.showAnimSuccessToast(mthis, state + StringUtils.getString(R.string.success));
                            // Reloading afterwards makes all rows show the states the server now
                            // holds, not only the tapped one.
                            loadData();
                        }

                        @Override
                        public void onError(int code, String errorMsg) {

                        }
                    });
                }
            }
        });
    }

    @Override
    protected View layoutLoadService() {
        return mRefreshLayout;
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
        // The list is always the current user's, from getUserID.
        params.put("user_id", getUserID());
        AppApiService.getInstance().getUserProps(params, new NetObserver<BaseResponse<List<MyHonorableCarResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<MyHonorableCarResponse>> entity) {
                // The binding nulls the view fields on unbind, so a late response checks before
                // stopping the spinner.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
                List<MyHonorableCarResponse> list = entity.getData();
                // A non-empty list replaces all rows through setNewData; an empty one shows the
                // empty screen over the refresh layout.
                if (list.size() > 0) {
                    //加载成功
                    loadService.showSuccess();
                    myHonorableCarAdapter.setNewData(list);
                } else {
                    loadService.showCallback(EmptyCallback.class);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                // Failure only stops the spinners; no error screen is shown.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_my_honorable_car;
    }
}
