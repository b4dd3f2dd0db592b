/*
 * Shows the user's videos in one list that joins server-published videos (list, paged by offset)
 * with local upload entries from HttpUploadManager (clist). initView starts the upload service,
 * reads the local entries, wires the adapter and calls loadData, and initData calls loadData
 * again. loadData requests the page at offset; its callback replaces or appends list, gives both
 * lists to the adapter and switches loadService between its empty and success views.
 * Pull-to-refresh resets offset to 0, load-more continues from the loaded count, and EventBus
 * events for upload state, progress and removal reload, redraw or shrink the list on the main
 * thread.
 */
package com.valnovo.live.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.callback.EmptyCallback;
import com.valnovo.live.entity.response.VideoInfo;
import com.valnovo.live.event.UploadVideoEvent;
import com.valnovo.live.ui.adapter.UploadVideoAdapter;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.videoupload.event.AddVideoEvevt;
import com.valnovo.videoupload.event.MyLoadUIChangedEvent;
import com.valnovo.videoupload.event.VideoUpProgressChangeEvent;
import com.valnovo.videoupload.uploadmodule.HttpUploadManager;
import com.valnovo.videoupload.uploadmodule.VideoUpload;
import com.valnovo.videoupload.uploadmodule.VideoUploadController;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe:已上传的视频
 */
public class MyUpLoadVideoActivity extends BaseActivity implements IEventBus {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Start position for server paging. A value of 0 marks a first page, whose result replaces
     * list instead of being appended to it.
     */
    protected int offset = 0;

    /**
     * Server videos. Created in initView, then filled by loadData and shrunk by the removal event.
     */
    private List<VideoInfo> list;

    private UploadVideoAdapter uploadVideoAdapter;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_uploadvideo;
    }

    private LinearLayoutManager layoutManager;
    /**
     * Local upload entries, read from HttpUploadManager in initView and again on
     * MyLoadUIChangedEvent. loadData's callback calls clist.size(), so it must be set before any
     * response arrives.
     */
    private List<VideoUpload> clist;

    @Override
    protected View layoutLoadService() {
        return mRefreshLayout;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true).init();
    }

    /**
     * On an upload state change, the local entries are re-read and the first server page is
     * reloaded, then an AddVideoEvevt is posted for other subscribers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MyLoadUIChangedEvent event) {
        //状态修改
        clist =HttpUploadManager.getInstance().selsectAllVideo();
        offset = 0;
        loadData();
        EventBus.getDefault().post(new AddVideoEvevt());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoUpProgressChangeEvent event) {
        // Redraws only the row at the controller's current upload position, and only when the
        // adapter has more rows than that index; for example, position 3 needs at least 4 items.
        if (uploadVideoAdapter.getItemCount() > VideoUploadController
                .getInsatance()
                .getUploadPosition()) {
            uploadVideoAdapter.notifyItemChanged(VideoUploadController.getInsatance().getUploadPosition());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(UploadVideoEvent UploadVideoEvent) {
        // A position of -1 skips the removal animation.
        if (UploadVideoEvent.position != -1)
            uploadVideoAdapter.notifyItemRemoved(UploadVideoEvent.position);
        // A null clist is replaced by an empty list so the size checks below can run.
        if (clist==null){
            clist = new ArrayList<>();
        }
        list.remove( UploadVideoEvent.position);
        if (list.size() == 0 && clist.size() == 0) {
            loadService.showCallback(EmptyCallback.class);
        }
        // All remaining rows are rebound because the positions after the removed row have shifted.
        uploadVideoAdapter.notifyItemRangeChanged(0, clist.size() + list.size());

    }



    @Override
    protected void initView() {
        super.initView();

        list = new ArrayList<>();

        // The upload service is started before clist is read, and clist is read before loadData,
        // whose callback uses clist.size().
        HttpUploadManager.getInstance().startserver(this);//上传服务启动
        clist= HttpUploadManager.getInstance().selsectAllVideo();
        RecyclerView.RecycledViewPool recycledViewPool = recyclerView.getRecycledViewPool();
        uploadVideoAdapter = new UploadVideoAdapter(recycledViewPool, this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(uploadVideoAdapter);

        loadData();
        // loadData answers asynchronously, so this call first shows the local entries together
        // with the still-empty server list; the response later sets the adapter data again.
        uploadVideoAdapter.setData(list, clist);
        uploadVideoAdapter.notifyDataSetChanged();

    }



    @Override
    protected void initData() {
        super.initData();
        // offset is still 0 here, so this request's result replaces list rather than appending to
        // it.
        loadData();

    }

    @Override
    protected void initListener() {
        super.initListener();

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page starts at the number of server videos loaded. For example, 20
                // server videos loaded means the next request uses offset 20.
                offset = list.size();
                loadData();

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }
        });

    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> baseParams = new HashMap<>();
        baseParams.put("offset", offset);
        AppApiService.getInstance().userPublishFilm(baseParams, new NetObserver<BaseResponse<List<VideoInfo>>>(this,false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoInfo>> entity) {
                List<VideoInfo> l = entity.getData();

                // With no local entries and a null first page the empty view is shown here; a null
                // page then also goes through the else branch below, which shows it again.
                if (clist.size() == 0 && l == null && offset == 0) {
                    loadService.showCallback(EmptyCallback.class);
                }

                // For a non-empty page, offset 0 clears list, shows success, re-enables load-more
                // and ends the refresh, while a later offset only ends load-more. The page is then
                // appended and both lists are handed to the adapter.
                if (l != null && l.size() > 0) {

                    if (offset == 0) {
                        list.clear();
                        loadService.showSuccess();
                        mRefreshLayout.setNoMoreData(false);
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                    list.addAll(entity.getData());
                    uploadVideoAdapter.setData(list, clist);
                } else {
                    // For an empty or null page, offset 0 sets the server list to null, ends the
                    // refresh and shows success if local entries exist, or the empty view if none
                    // do. A later offset ends load-more with no more data. Both cases redraw
                    // everything.
                    if (offset == 0) {
                        uploadVideoAdapter.setData(null, clist);
                        mRefreshLayout.finishRefresh();
                        if (clist.size() > 0) {
                            loadService.showSuccess();
                        } else {
                            loadService.showCallback(EmptyCallback.class);
                        }

                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    uploadVideoAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Both refresh and load-more are ended because the failed request may have come
                // from either. The null check covers the case where the bound view has already
                // been cleared.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                MyToast.INSTANCE.show(MyUpLoadVideoActivity.this, "数据读取失败");
            }
        });


    }


}
