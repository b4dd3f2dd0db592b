/*
 * Shows a user's own videos in a three-column grid and pages through them from the server using an
 * item offset. newInstance stores the user id in the arguments, and managerArguments reads it back
 * into user_id. Every load (first data, resume, pull-to-refresh or load-more) goes through
 * loadData, which sends the current offset; the response either replaces the list when the offset
 * is 0 or appends to it otherwise. The fragment keeps its own copy of the loaded items in
 * videoInfos beside the adapter, and a tap hands that whole list as JSON, plus the tapped
 * position, to VideoListScrollActivity.
 */
package com.valnovo.live.ui.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseFragment;
import com.valnovo.live.callback.EmptyCallback;
import com.valnovo.live.entity.response.VideoInfo;
import com.valnovo.live.ui.activity.VideoListScrollActivity;
import com.valnovo.live.ui.adapter.VideoCollectAdapter;
import com.valnovo.live.utils.GsonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自己的
 */
public class VideoCollectFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView rlvSmallVideo;

    private String user_id;
    /**
     * Offset of the next page to request: 0 asks for the first page and makes the response replace
     * what is shown, while any larger value makes it append.
     */
    private int offset = 0;

    public static VideoCollectFragment newInstance(String user_id){
        VideoCollectFragment videoCollectFragment = new VideoCollectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("user_id",user_id);
        videoCollectFragment.setArguments(bundle);
        return videoCollectFragment;
    }

    @Override
    protected void managerArguments(Bundle args) {
        super.managerArguments(args);
        // Reads the argument under the same "user_id" key that newInstance writes.
        user_id = getArguments().getString("user_id");
    }

    @Override
    protected boolean isInitLoadService() { return true; }

    @Override
    protected void initView() {
        videoInfos = new ArrayList<>();

        rlvSmallVideo.setLayoutManager(new GridLayoutManager(mthis, 3));
        videoCollectAdapter = new VideoCollectAdapter();
        rlvSmallVideo.setAdapter(videoCollectAdapter);;

    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    /**
     * Holds the same items as the adapter, in the same order; onSuccess dereferences it, so
     * initView must have run before any response arrives.
     */
    private List<VideoInfo> videoInfos;

    @Override
    protected void initClickListener() {
        super.initClickListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page starts after the items already shown, e.g. 12 items in the adapter
                // gives offset 12.
                offset = videoCollectAdapter.getItemCount();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }
        });

        videoCollectAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mthis, VideoListScrollActivity.class);
            // The full list is serialised so the opened activity can move through all loaded
            // videos, starting at the tapped position.
            intent.putExtra("json", GsonUtils.getInsatance().beanToJson(videoInfos));
            intent.putExtra("pos", position);
            startActivity(intent);
        });
    }

    private VideoCollectAdapter videoCollectAdapter;

    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @Override
    protected void loadData() {
        super.loadData();

        Map<String,Object> map = new HashMap<>();
        map.put("offset",offset);
        map.put("type","video");


        AppApiService.getInstance().ownListVideo(map, new NetObserver<BaseResponse<List<VideoInfo>>>(getActivity(),false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoInfo>> entity) {

                // A null list from the server is treated as an empty page.
                List<VideoInfo> data = entity.getData();
                if (data == null) {
                    data = new ArrayList<>();
                }
                // keep earlier pages so click positions match the adapter
                if (offset == 0) {
                    videoInfos.clear();
                }
                videoInfos.addAll(data);

                // On a non-empty later page, load-more finishes and the items are appended. On a
                // non-empty first page, the adapter data is replaced, the loading placeholder
                // gives way to the content, and load-more is re-enabled after any earlier
                // no-more-data state.
                if (data.size() > 0) {
                    if (offset>0){
                        mRefreshLayout.finishLoadMore();
                        videoCollectAdapter.addData(data);
                    }else{
                        mRefreshLayout.finishRefresh();
                        loadService.showSuccess();
                        videoCollectAdapter.setNewData(data);
                        mRefreshLayout.setNoMoreData(false);
                    }
                }else{
                    // An empty first page shows the empty placeholder; an empty later page marks
                    // the list as fully loaded, so load-more stops triggering.
                    if (offset == 0) {
                        mRefreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else{
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int errCode, String errDesc) {
                // unbind may clear the view fields before the response arrives, so they are
                // checked for null; both finish calls stop whichever indicator is running.
                if (mRefreshLayout != null){
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the fragment reloads from the first page, so the list is replaced rather
        // than appended.
        offset = 0;
        loadData();
    }

    @Override
    protected int getLayoutId() { return R.layout.base_refresh_layout_new; }

}
