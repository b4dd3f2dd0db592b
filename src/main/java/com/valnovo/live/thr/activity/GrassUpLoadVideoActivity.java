/*
 * Lists the user's published videos from the server together with locally queued uploads in one
 * RecyclerView adapter, with the local uploads placed first. On setup it starts the upload
 * manager, reads the local queue and requests the first server page by offset. Pull-to-refresh
 * sets offset to 0, and load-more sets it to the number of server rows already held. EventBus
 * events reload the list when the local queue changes, redraw the uploading row on progress, and
 * drop a row on deletion. As an ObserverManager listener, a type-1026 notice carries a VideoUpload
 * that is published through evaluatePush, after which type 1027 is broadcast and the screen
 * closes.
 */
package com.valnovo.live.thr.activity;

import android.os.Bundle;
import android.util.Log;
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
import com.valnovo.live.thr.entity.UploadImgVideoBean;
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
import com.star.baselibrary.base.PrefsHelper;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.util.ToastUtils;
import com.star.baselibrary.util.intface.ObserverListener;
import com.star.baselibrary.util.intface.ObserverManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GrassUpLoadVideoActivity extends BaseActivity implements IEventBus,ObserverListener {

    /**
     * Server rows gathered across pages, in the order they arrived; the adapter shows them after
     * the local uploads.
     */
    private List<VideoInfo> list;
    /**
     * Local uploads not yet published, read from the upload manager; the adapter shows them before
     * the server rows.
     */
    private List<VideoUpload> clist;
    private  String TAG = "GrassUpLoadVideoActivity";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private LinearLayoutManager layoutManager;
    private UploadVideoAdapter uploadVideoAdapter;
    /**
     * Paging offset sent to the server; 0 means the first page, which replaces the held server
     * rows instead of appending to them.
     */
    protected int offset = 0;
    private List<UploadImgVideoBean> uploadImgVideoBeanList = new ArrayList<>();
    private PrefsHelper oPrefsHelper;

    @Override
    protected View layoutLoadService() {
        return mRefreshLayout;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so 1026 notices reach only a live activity.
        ObserverManager.getInstance().add(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ObserverManager.getInstance().remove(this);
    }
    @Override
    protected void initImmersionBar() {
         super.initImmersionBar();
            mImmersionBar.statusBarDarkFont(true).init();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_uploadvideo;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();

        list = new ArrayList<VideoInfo>();
        // The upload manager is started before the local queue is read from it.
        HttpUploadManager.getInstance().startserver(this);
        // 读取本地待上传的视频
        clist = HttpUploadManager.getInstance().selsectAllVideo();

        oPrefsHelper = new PrefsHelper(this);
        RecyclerView.RecycledViewPool recycledViewPool = recyclerView.getRecycledViewPool();
        uploadVideoAdapter = new UploadVideoAdapter(recycledViewPool, this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(uploadVideoAdapter);


        // The request is asynchronous, so the rows set just below show only the local queue at
        // first; server rows are added when onSuccess runs.
        loadData();
        uploadVideoAdapter.setData(list,clist);
        uploadVideoAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MyLoadUIChangedEvent myLoadUIChangedEvent) {
        // 重新读取本地待上传的视频
        clist = HttpUploadManager.getInstance().selsectAllVideo();

        // The local queue changed, so the server list is reloaded from the first page, and then
        // AddVideoEvevt is posted.
        offset = 0;
        loadData();
        EventBus.getDefault().post(new AddVideoEvevt());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoUpProgressChangeEvent videoUpProgressChangeEvent) {
        // Only redraws the uploading row when its index is below the current item count, so a
        // stale index is not passed to notifyItemChanged.
        if (uploadVideoAdapter.getItemCount() > VideoUploadController.getInsatance().getUploadPosition()) {
            uploadVideoAdapter.notifyItemChanged(VideoUploadController.getInsatance().getUploadPosition());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(UploadVideoEvent event) {
        // Adapter positions count local uploads first: with 2 local uploads, adapter position 5 is
        // server row 3, which is why clist.size() is subtracted below. A position of -1 skips the
        // removal animation.
        if (event.position != -1) {
            uploadVideoAdapter.notifyItemRemoved(event.position);
        }
        // A null queue is replaced by an empty list so its size can be subtracted and read later.
        if (clist == null) {
            clist = new ArrayList<>();
        }
        // The removal index is the event position minus the number of local uploads.
        list.remove(event.position - clist.size());
        // Once both sources are empty, the empty page replaces the list.
        if (list.size() == 0 && clist.size() == 0) {
            loadService.showCallback(EmptyCallback.class);
        }
        // Rebinds every remaining row, because rows after the removed one have moved up one
        // position.
        uploadVideoAdapter.notifyItemRangeChanged(0, clist.size() + list.size());
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    /**
     * 初始化事件
     */
    @Override
    protected void initListener() {
        super.initListener();

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page starts after every server row currently held.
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

    /**
     * 请求数据
     */
    @Override
    protected void loadData() {
        super.loadData();
        // The offset is the only request parameter.
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        AppApiService.getInstance().userPublishFilm(map, new NetObserver<BaseResponse<List<VideoInfo>>>(this, false) {
            @Override
            public void disposable(Disposable disposable) {
                // The request is kept in the activity's composite disposable.
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoInfo>> entity) {
                // This local list hides the field of the same name, so the field is reached
                // through GrassUpLoadVideoActivity.this.list.
                List<VideoInfo> list = entity.getData();

                /**
                 * 如果没有数据
                 */
                if (clist.size() == 0 && list == null && offset == 0) {
                    // The empty page shows only when there are no local uploads, the server data
                    // is null and this is the first page.
                    loadService.showCallback(EmptyCallback.class);
                }
                if (list != null && list.size() > 0) {
                    // A first page replaces the held rows and clears the no-more-data flag, so
                    // load-more works again after an earlier end of data.
                    if (offset == 0) {
                        GrassUpLoadVideoActivity.this.list.clear();
                        loadService.showSuccess();
                        mRefreshLayout.setNoMoreData(false);
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                    // New rows are appended to the field, whose size becomes the offset for the
                    // next load-more.
                    GrassUpLoadVideoActivity.this.list.addAll(entity.getData());
                    uploadVideoAdapter.setData(GrassUpLoadVideoActivity.this.list,clist);
                } else {
                    // An empty first page clears the server rows from the adapter. The empty page
                    // shows only when no local uploads remain either.
                    if (offset == 0) {
                        uploadVideoAdapter.setData(null,clist);
                        mRefreshLayout.finishRefresh();
                        if (clist.size() <= 0){
                            loadService.showCallback(EmptyCallback.class);
                        }else {
                            loadService.showSuccess();
                        }
                    } else {
                        // An empty later page marks the end of data, which stops further
                        // load-more.
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    uploadVideoAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Checked because the bound views are set to null when the bindings are cleared.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                MyToast.INSTANCE.show(GrassUpLoadVideoActivity.this, "数据读取失败");
            }
        });
    }

    /**
     * Builds the publish request from the form saved in preferences. The cover comes from the
     * upload only when no saved cover exists or it is blank. The video URL and render_type 7 are
     * then set. Any exception while building the map is printed, and the request is still sent
     * with the map as it then stands.
     */
    private void pushInfo(VideoUpload videoUpload){
        Map<String, Object> map = new HashMap<>();
        try{
            map = oPrefsHelper.getpushVideoGrass();
            String cover_url = (String) map.get("cover_url");
            if (cover_url == null || cover_url.equals("")){
                map.put("cover_url", (videoUpload).getCover_url());
            }
            map.put("video",  videoUpload.getVideo_url());
            map.put("render_type",7);
        }catch (Exception e){
            e.printStackTrace();
        }
        AppApiService.getInstance().evaluatePush(map, new NetObserver<BaseResponse>(GrassUpLoadVideoActivity.this, false) {
            @Override
            public void disposable(Disposable disposable) {
                Log.d(TAG, "result info is null!");
            }

            @Override
            public void onSuccess(BaseResponse entity) {
                if (entity == null){
                    Log.d(TAG, "result info is null!");
                    return;
                }
                // Code 0 shows a toast, broadcasts type 1027 and closes the screen; other codes
                // show nothing.
                if (entity.getCode() == 0){
                    ToastUtils.showLong(getResources().getString(R.string.publish_success));
                    ObserverManager.getInstance().notifyObserver(1027,"",null);
                    finish();
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showLong(msg);
            }
        });
    }
    @Override
    public void observerUpData(int type, String info, Object object) {
        // Only type 1026 is handled, and its object is cast to VideoUpload; other types are
        // ignored.
        if (type == 1026) {
            VideoUpload videoUpload  = new VideoUpload();
            videoUpload = (VideoUpload) object;
            pushInfo(videoUpload);
        }
    }
}
