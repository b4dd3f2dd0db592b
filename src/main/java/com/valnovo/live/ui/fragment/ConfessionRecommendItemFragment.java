/*
 * Shows one class of confession texts as a paged list and hands the text the user taps back to the
 * hosting activity as its result. The class id comes from newInstance and is sent to
 * getProfessClassfyList together with page_index and page_size. Pull-to-refresh resets page_index
 * to 1 and load-more raises it by one; both then call loadData. Depending on page_index, the
 * response either replaces the adapter's list or is appended to it. The adapter is created in
 * initView, so initView has to run before initClickListener registers its item listener.
 */
package com.valnovo.live.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseFragment;
import com.valnovo.live.ui.dynamic.adapter.ConfessionRecommendAdapter;
import com.valnovo.live.ui.live.entity.ProfessClassfyListBean;
import com.valnovo.live.view.new_view.NotDataView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfessionRecommendItemFragment extends BaseFragment {
    private String classid;
    @BindView(R.id.rc_confession_confession)
    RecyclerView rcConfessionConfession;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    Unbinder unbinder;
    @BindView(R.id.nv_data)
    NotDataView nvData;
    /**
     * A 1-based page number that loadData reads when it builds each request, so both refresh
     * listeners change it before calling loadData; onSuccess compares it with 1 to choose between
     * replacing and appending.
     */
    private int page_index = 1;
    private int page_size = 10;
    private List<ProfessClassfyListBean.DataBean> dataBeans;
    ConfessionRecommendAdapter confessionRecommendAdapter;

    /**
     * The id is stored under the key "mId", and initView and loadData both read it back from
     * there; a fragment built without this factory has null arguments, and those reads then fail.
     */
    public static ConfessionRecommendItemFragment newInstance(String mId) {
        Bundle args = new Bundle();
        args.putString("mId", mId);
        ConfessionRecommendItemFragment fragment = new ConfessionRecommendItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        classid = getArguments().getString("mId");
        // The adapter is only created here and is attached to the RecyclerView later, when the
        // first page that has rows arrives in loadData.
        rcConfessionConfession.setLayoutManager(new LinearLayoutManager(mthis));
        confessionRecommendAdapter = new ConfessionRecommendAdapter();

    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        confessionRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item's text goes back to the calling activity under the extra
                // "confession" with result code 1111, and the activity is then closed, so only one
                // selection is ever returned.
                String content = confessionRecommendAdapter.getItem(position).getContent();
                Log.e("confession","/"+content);

                Intent intent = new Intent();
                intent.putExtra("confession",content);

                getActivity().setResult(1111, intent);
                getActivity().finish();

            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The incremented value is the page that loadData asks for next.
                page_index++;

                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Returning to page 1 makes onSuccess replace the list instead of appending to it.
                page_index = 1;

                loadData();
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
        map.put("page_index", page_index);
        map.put("page_size", page_size);
        // The class id is read from the arguments on every request; the classid field is not used
        // here.
        map.put("classid", getArguments().getString("mId"));
        AppApiService.getInstance().getProfessClassfyList(map, new NetObserver<BaseResponse<ProfessClassfyListBean>>(getContext(), false) {
            @Override
            public void onSuccess(BaseResponse<ProfessClassfyListBean> entity) {
                Log.e("LocationAction", "..." + entity.getData().getData().size());
                // A first page with rows replaces the list and clears any earlier no-more-data
                // state, so load-more works again after a refresh. Later pages are appended; after
                // a refresh and two load-mores the list holds pages 1, 2 and 3 in that order.
                if (entity.getData().getData().size() > 0) {
                    if (page_index == 1) {
                        smartRefreshLayout.finishRefresh();
                        confessionRecommendAdapter.setNewData(entity.getData().getData());
                        smartRefreshLayout.setNoMoreData(false);
                    } else {
                        confessionRecommendAdapter.addData(entity.getData().getData());
                        smartRefreshLayout.finishLoadMore();
                    }
                    // The adapter is attached once, on the first response that has rows; later
                    // responses find it already set.
                    if (rcConfessionConfession.getAdapter() != confessionRecommendAdapter) {
                        rcConfessionConfession.setAdapter(confessionRecommendAdapter);
                    }
                    confessionRecommendAdapter.notifyDataSetChanged();
                } else {
                    // An empty first page only stops the refresh header. An empty later page stops
                    // the footer and marks that no more data exists, which blocks further
                    // load-more until a refresh that returns rows clears the mark.
                    if (page_index == 1) {
                        smartRefreshLayout.finishRefresh();
                    } else {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // Runs after every success, empty or not, and passes NotDataView the adapter's
                // current list and the RecyclerView.
                nvData.getRefreshLayout().invoke(NotDataView.DataEnum.NOT_DATA, confessionRecommendAdapter.getData(), rcConfessionConfession);
            }

            @Override
            public void onError(int code, String msg) {
                nvData.getRefreshLayout().invoke(NotDataView.DataEnum.NOT_DATA, confessionRecommendAdapter.getData(), rcConfessionConfession);
                // closeHeaderOrFooter ends whichever of refresh or load-more is running. A failed
                // load-more steps page_index back so the same page is requested again.
                if (page_index > 1) {
                    page_index--;
                }
                smartRefreshLayout.closeHeaderOrFooter();
            }

            @Override
            public void disposable(Disposable d) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_confession_recommend_item;
    }

    @OnClick({R.id.rc_confession_confession, R.id.smartRefreshLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }
}
