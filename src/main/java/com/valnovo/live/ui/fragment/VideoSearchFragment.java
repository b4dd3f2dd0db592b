/*
 * Runs a film search and shows the results in a two-column grid, paging by offset with
 * pull-to-refresh and load-more. The grid is a vlayout DelegateAdapter holding one
 * VideoSearchDelegateAdapter that is given videoInfoList itself, so getItems changes that list in
 * place and then notifies both adapters. The keyword comes from the application property
 * "keywords", read once in initClickListener. A SearchEvent of type "film" starts an automatic
 * refresh that resets the offset and searches again, and an UpdateMineDataEvent copies the play
 * count, like count and like state onto the matching shown item.
 */
package com.valnovo.live.ui.fragment;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseFragment;
import com.valnovo.live.callback.DataErrorCallback;
import com.valnovo.live.callback.EmptyCallback;
import com.valnovo.live.callback.ErrorCallback;
import com.valnovo.live.entity.response.VideoInfo;
import com.valnovo.live.event.SearchEvent;
import com.valnovo.live.event.UpdateMineDataEvent;
import com.valnovo.live.ui.adapter.delegate.VideoSearchDelegateAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class VideoSearchFragment extends BaseFragment implements IEventBus {

    /**
     * 0 requests the first page, which replaces the list; any larger value appends.
     */
    public int offset = 0;
    public String keyWord = "";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected boolean isInitLoadService() { return true; }

    public static VideoSearchFragment newInstance(){
        return new VideoSearchFragment();
    }


    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private VideoSearchDelegateAdapter videoSearchDelegateAdapter;

    private List<DelegateAdapter.Adapter> adapters;


    @Override
    protected void initView() {
        layoutManager = new VirtualLayoutManager(mthis);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // View type 0 may keep up to 50 recycled views in the shared pool.
        viewPool.setMaxRecycledViews(0,50);
        delegateAdapter = new DelegateAdapter(layoutManager,true);
        initAdapter();

        recyclerView.setAdapter(delegateAdapter);

    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    private ArrayList<VideoInfo> videoInfoList;

    /**
     * 页面布局
     */
    private void initAdapter() {

        adapters = new LinkedList<>();
        videoInfoList = new ArrayList<>();

        // Two columns with top margin 10, side padding 16, bottom padding 20, vertical gap 8 and
        // horizontal gap 6.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setMarginTop(10);
        gridLayoutHelper.setPadding(16, 0, 16, 20);
        gridLayoutHelper.setVGap(8);
        gridLayoutHelper.setHGap(6);
        // The sub-adapter reads from this same list instance, so the list is only cleared and
        // refilled, never reassigned.
        videoSearchDelegateAdapter = new VideoSearchDelegateAdapter(mthis, gridLayoutHelper, videoInfoList);
        adapters.add(videoSearchDelegateAdapter);

        delegateAdapter.setAdapters(adapters);
    }


    @Override
    protected void initClickListener() {
        super.initClickListener();

        // keyWord is read only here; later refreshes and load-mores reuse this value.
        keyWord = MyApplication.getInstance().getProperty("keywords");
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page starts after the loaded items, e.g. 20 shown gives offset 20.
                offset = videoInfoList.size();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }
        });

    }

    @BindView(R.id.mRefreshLayout)
    public SmartRefreshLayout mRefreshLayout;

    @Override
    protected void loadData() {

        Map<String,Object> map = new HashMap<>();
        map.put("type","film");
        map.put("keyword",keyWord);
        map.put("offset", offset);

        AppApiService.getInstance().searchFilms(map, new NetObserver<BaseResponse<List<VideoInfo>>>(getActivity(),false){

            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoInfo>> entity) {
                data = entity.getData();
                getItems(data);
            }

            @Override
            public void onError(int code,String errorMsg) {
                if (mRefreshLayout != null){
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }

                // Error placeholders replace the content only when the first page failed; a failed
                // load-more keeps the existing results. Code 600 selects the data-error view, and
                // any other code the general error view.
                if (code == 600){
                    if (loadService != null && offset == 0) {
                        loadService.showCallback(DataErrorCallback.class);
                    }
                }else {
                    if (loadService != null && offset == 0) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                }
            }


        });
    }
    /**
     * Last page received from the server; null when the response carried no data.
     */
    private List<VideoInfo> data;


    private void getItems(List<VideoInfo> data) {
        // A non-empty first page clears the old results before adding, hides the placeholder and
        // re-enables load-more; a non-empty later page is appended.
        if (data != null && data.size()>0) {
            if (offset == 0) {
                videoInfoList.clear();
                mRefreshLayout.finishRefresh();
                loadService.showSuccess();
                mRefreshLayout.setNoMoreData(false);
            } else {
                mRefreshLayout.finishLoadMore();
            }

            videoInfoList.addAll(data);

        } else {
            // An empty or null first page clears the results and shows the empty placeholder. An
            // empty later page, e.g. offset 20 with nothing returned, leaves the list unchanged
            // and marks it as fully loaded.
            if (offset == 0) {
                videoInfoList.clear();
                mRefreshLayout.finishRefresh();
                loadService.showCallback(EmptyCallback.class);
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }

        // Both adapters are notified in every case, because the sub-adapter's list was changed
        // directly.
        videoSearchDelegateAdapter.notifyDataSetChanged();
        delegateAdapter.notifyDataSetChanged();

    }


    @Subscribe
    public void onEvent(BaseEvent event){
        if (event == null) return;

        if (event instanceof SearchEvent){
            // Only searches of type "film" concern this fragment; autoRefresh fires onRefresh,
            // which resets offset to 0 and calls loadData.
            if (TextUtils.equals("film",((SearchEvent) event).getType()) ){
                if (mRefreshLayout != null) mRefreshLayout.autoRefresh();
            }
        }else if (event instanceof UpdateMineDataEvent){

            VideoInfo videoInfo = ((UpdateMineDataEvent) event).getVideoInfo();

            // search the adapter's list so the index matches the shown position
            if (videoInfoList == null) return;
            for (int i = 0; i < videoInfoList.size(); i++) {
                String id = videoInfoList.get(i).getId();
                if (TextUtils.equals(videoInfo.getId(), id)) {
                    VideoInfo videoInfo1 = videoInfoList.get(i);

                    videoInfo1.setPlay_sum(videoInfo.getPlay_sum());
                    videoInfo1.setZan_sum(videoInfo.getZan_sum());
                    videoInfo1.setIs_zan(videoInfo.getIs_zan());

                    // The updated item is passed as the payload so the adapter can redraw only
                    // that position; the loop stops at the first id match.
                    videoSearchDelegateAdapter.notifyItemChanged(i,videoInfo1);
                    break;
                }
            }
        }
    }

    @Override
    protected int getLayoutId() { return R.layout.base_refresh_layout_new; }
}
