/*
 * Shows a refreshable list of managers fetched from manageList. Each row can be opened through
 * JsToJumpUtil or removed with manageSwitch. initView creates the data list and hands it to
 * ManageListAdapter, and later fetches refill that same list in place. initData, pull-to-refresh
 * and a return from FriendSearchActivity all call loadData, which replaces the rows on a non-empty
 * result and switches loadService between success, empty and error views. onCancelManager sends
 * the chosen row's user_id and drops the row only after the server answers.
 */
package com.valnovo.live.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.callback.DataErrorCallback;
import com.valnovo.live.callback.EmptyCallback;
import com.valnovo.live.callback.ErrorCallback;
import com.valnovo.live.entity.response.bean.LiveSetBean;
import com.valnovo.live.entity.response.bean.ManageListBean;
import com.valnovo.live.ui.adapter.ManageListAdapter;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.view.new_view.TitleBar;
import com.valnovo.live.view.new_view.TitleBarClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//管理员列表
public class ManageListActivity extends BaseActivity {


    /**
     * These three fields are assigned by ManageListActivity_ViewBinding and set back to null by
     * its unbind.
     */
    @BindView(R.id.recyclerView_blacklist)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tb_bar)
    TitleBar tbBar;

    private ManageListAdapter listAdapter;
    /**
     * Created once in initView and passed to ManageListAdapter; loadData clears and refills this
     * same object rather than assigning a new one, and the child-click handler indexes into it by
     * adapter position.
     */
    private List<ManageListBean> data;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_manager_list;
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true).init();
    }

    /**
     * Returning true enables loadService, which loadData and onCancelManager use to cover the view
     * returned by layoutLoadService with empty or error states.
     */
    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        data = new ArrayList<>();
        listAdapter = new ManageListAdapter(data);
        recyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        recyclerView.setAdapter(listAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();

        // onLoadMore is left empty, so only pull-to-refresh triggers loadData.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
        // The name and avatar open the row's jump target, while the tv_masterFollow view revokes
        // that manager through onCancelManager.
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            switch (view.getId()) {
                case R.id.username:
                case R.id.head_iv:
                    ManageListBean bean = data.get(position);
                    JsToJumpUtil.getInstance().JsTo(bean.getJump(), this, "", false);
                    break;
                case R.id.tv_masterFollow:
                    onCancelManager(position);
                    break;
            }


        });
        // Tapping elsewhere on the row opens the same jump target as the name and avatar.
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            ManageListBean item = listAdapter.getItem(position);
            JsToJumpUtil.getInstance().JsTo(item.getJump(), this, "", false);
        });

        tbBar.setClickListener(new TitleBarClickListener() {
            @Override
            public void rightClick(TextView textView) {
                // Request code 2038 is the one matched in onActivityResult, which ties the search
                // screen's return to a reload.
                gotoActivity(FriendSearchActivity.class, 2038);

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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so every return from the search screen reloads the list, even
        // when nothing changed there.
        if (requestCode == 2038) {
            loadData();
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        AppApiService.getInstance().manageList(null, new NetObserver<BaseResponse<List<ManageListBean>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<ManageListBean>> entity) {

                // The refresh indicator is stopped before branching, so it ends in both cases; an
                // empty result leaves the old rows in data and only covers them with the empty
                // view.
                mRefreshLayout.finishRefresh();
                if (entity.getData().size() > 0) {
                    data.clear();
                    data.addAll(entity.getData());
                    listAdapter.notifyDataSetChanged();
                    loadService.showSuccess();
                } else {
                    loadService.showCallback(EmptyCallback.class);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // The null check lets onError run after unbind has cleared the bound views without
                // a NullPointerException.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Code 600 shows DataErrorCallback; every other code shows ErrorCallback.
                switch (code) {
                    case 600:
                        if (loadService != null) {
                            loadService.showCallback(DataErrorCallback.class);
                        }
                        break;
                    default:
                        if (loadService != null) {
                            loadService.showCallback(ErrorCallback.class);
                        }
                }
            }
        });
    }

    //取消管理
    private void onCancelManager(int position) {
        // The bean object, not the position, is carried into the callback.
        ManageListBean bean = data.get(position);
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", bean.getUser_id());
        // anchor_id comes from MyApplication's getUserId_2 and user_id from the clicked row.
        map.put("anchor_id", MyApplication.getInstance().getUserId_2());
        AppApiService.getInstance().manageSwitch(map, new NetObserver<BaseResponse<LiveSetBean>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> entity) {
                // The row is removed only after the server succeeds, at its index then: an earlier
                // removal may have shifted it since the click.
                int index = listAdapter.getData().indexOf(bean);
                // indexOf gives -1 when the list no longer holds that bean, for example after
                // loadData has refilled it, and then nothing is removed.
                if (index >= 0) {
                    listAdapter.remove(index);
                }
                listAdapter.notifyDataSetChanged();
                // When the last row goes, the empty view replaces the list; in both cases the
                // toast shows the server's message.
                if(listAdapter.getItemCount() == 0){
                    loadService.showCallback(EmptyCallback.class);
                }
                MyToast.INSTANCE.show(mthis, entity.getMsg());
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the row stays in place and only the server's message is shown.
                MyToast.INSTANCE.show(mthis, msg);
            }
        });
    }
}
