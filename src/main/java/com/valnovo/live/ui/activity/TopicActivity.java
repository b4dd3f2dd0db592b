/*
 * Lets the user pick topics from a paged server list and returns the picks to the calling
 * activity. initView builds an empty list for TopicAdapter and initData triggers the first
 * loadData. The refresh layout's pull-to-refresh and load-more callbacks reset or advance offset
 * before calling loadData again. Item taps toggle selection in the adapter and mirror it in
 * topicMap, keyed by adapter position, and the finish button turns that map into the result
 * Intent.
 */
package com.valnovo.live.ui.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.callback.DataErrorCallback;
import com.valnovo.live.callback.EmptyCallback;
import com.valnovo.live.callback.ErrorCallback;
import com.valnovo.live.entity.response.bean.TopicBean;
import com.valnovo.live.ui.adapter.TopicAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.textutillib.model.TopicModel;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicActivity extends BaseActivity {


    /**
     * Rows shown by topicAdapter; every change to this list is followed by notifyDataSetChanged.
     */
    private List<TopicBean> data;
    private TopicAdapter topicAdapter;
    /**
     * Paging cursor sent as the "offset" parameter: 0 means a first load or a refresh, otherwise
     * it equals the number of rows already loaded.
     */
    private int offset = 0;
    /**
     * Selected topics keyed by list position; only entries in this map end up in the result.
     */
    private SimpleArrayMap<Integer, TopicBean> topicMap;

    @BindView(R.id.rlv_topic_list)
    RecyclerView rlvTopicList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(true, R.color.background_pager_color)
                .navigationBarColor(R.color.black)
                .statusBarDarkFont(false, 0.3f)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();

        data = new ArrayList<>();
        topicMap = new SimpleArrayMap<>();

        topicAdapter = new TopicAdapter(data);

        rlvTopicList.setLayoutManager(new LinearLayoutManager(this));

        rlvTopicList.setAdapter(topicAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();

        topicAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // When setSelection reports true the item is stored under its position; otherwise any
            // entry for that position is removed, so tapping a row again undoes its selection.
            boolean selectedState = topicAdapter.setSelection(position);
            if (selectedState) {
                topicMap.put(position, topicAdapter.getItem(position));
            } else {
                if (topicMap.containsKey(position)) {
                    topicMap.remove(position);
                }
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page starts after the rows already held, e.g. 20 loaded rows send
                // offset 20.
                offset = data.size();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Rows are cleared and offset reset before the request, so onSuccess takes its
                // offset 0 branch.
                data.clear();
                topicAdapter.notifyDataSetChanged();
                offset = 0;
                loadData();
            }
        });

    }

    @OnClick({R.id.text_cancel, R.id.text_finish, R.id.text_notTopic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_cancel:
                finish();
                break;
            case R.id.text_finish:

                // Only selections with a non-empty topic id become TopicModel entries; others are
                // skipped without notice.
                List<TopicModel> infos = new ArrayList<>();
                for (int i = 0; i < topicMap.size(); i++) {
                    TopicBean value = topicMap.valueAt(i);
                    if (!TextUtils.isEmpty(value.getTopic_id())) {
                        infos.add(new TopicModel(value.getTitle(), value.getTopic_id()));
                    }

                }


                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("info", (ArrayList<? extends Parcelable>) infos);
                // The caller must match result code 2035 and read the "info" extra to get the
                // selection.
                setResult(2035, intent);
                finish();
                break;
            case R.id.text_notTopic:
                // Leaves without calling setResult, so, as with cancel, no selection is returned.
                topicMap.clear();
                finish();
                break;
        }
    }

    @Override
    protected View layoutLoadService() {
        return refreshLayout;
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
        AppApiService.getInstance().getTopic(params, new NetObserver<BaseResponse<List<TopicBean>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                // Registering the subscription lets the activity dispose it together with its
                // other requests.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<TopicBean>> entity) {
                List<TopicBean> mTopic = entity.getData();
                // A non-empty page during load-more only ends the footer. On a first load or
                // refresh the list is cleared again, the content view restored and the
                // no-more-data flag reset before appending.
                if (mTopic.size() > 0) {
                    if (offset > 0) {
                        refreshLayout.finishLoadMore();
                    } else {
                        data.clear();
                        loadService.showSuccess();
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                    }
                    data.addAll(mTopic);
                    topicAdapter.notifyDataSetChanged();
                } else {
                    // An empty first page shows EmptyCallback; an empty later page marks the end
                    // of the list so load-more stops.
                    if (offset == 0) {
                        data.clear();
                        loadService.showCallback(EmptyCallback.class);
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // unbind sets refreshLayout to null when the bindings are released, and a response
                // can still arrive after that.
                if (refreshLayout != null) {
                    // Both are finished because the failing request may have been either a refresh
                    // or a load-more.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                switch (code) {
                    // Code 600 gets its own DataErrorCallback view; every other code shows
                    // ErrorCallback.
                    case 600:
                        if (loadService != null) {
                            loadService.showCallback(DataErrorCallback.class);
                        }
                        break;
                    default:
                        if (loadService != null) {
                            loadService.showCallback(ErrorCallback.class);
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_topic;
    }

    @Override
    protected boolean isInitLoadService() {
        // Turns on the loadService state views that loadData switches between.
        return true;
    }


}
