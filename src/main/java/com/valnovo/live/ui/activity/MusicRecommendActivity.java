/*
 * Shows a pageable list of music tracks. It shows either a recommended list or, when the launching
 * intent carries a category id, the tracks of that category. initView reads the intent and sets up
 * the list and adapter, and initData starts the first load. The pull-to-refresh and load-more
 * gestures set offset and then call loadData again. Each response either replaces or extends both
 * the adapter's data and mList, whose size becomes the next page's offset. When the adapter
 * reports a finished download, the track is posted on the event bus and the registered activities
 * are closed.
 */
package com.valnovo.live.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.callback.EmptyCallback;
import com.valnovo.live.entity.response.MusicRespone;
import com.valnovo.live.entity.response.RecommendMusicResponse;
import com.valnovo.live.ui.adapter.MusicRecommendAdaper;
import com.valnovo.live.utils.MediaPlayerUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;
import com.tencent.liteav.demo.MusicEvent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MusicRecommendActivity extends BaseActivity implements MusicRecommendAdaper.onDownLoadFinishCallBack {

    /**
     * Number of items the next request skips. 0 means a fresh first page, and the success handlers
     * use that to choose between replacing and appending.
     */
    private int offset = 0;
    private int oldoffset = -1;
    private LinearLayoutManager layoutManager;

    /**
     * Copy of every item shown so far. Its size gives the offset for load-more.
     */
    private List<MusicRespone> mList;
    /**
     * Latest page returned, overwritten by each successful response.
     */
    private List<MusicRespone> item;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.refreshLayout)
    protected SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview_list)
    protected RecyclerView mRecyclerView;
    private MusicRecommendAdaper musicRecommendAdaper;
    /**
     * -1 when the intent has no category_id extra, which makes loadData request the recommended
     * list instead of a category.
     */
    private int category_id;
    private String title;

    @Override
    protected boolean isInitLoadService() {
        return true;
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(R.id.toolbar)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }


    @Override
    protected void initView() {
        super.initView();
        MyApplication.getInstance().addActivity(mthis);
        titleTxt.setTextColor(getResources().getColor(R.color._161A1A));
        category_id = getIntent().getIntExtra("category_id", -1);
        title = getIntent().getStringExtra("title");
        // A missing or empty title skips the toolbar setup rather than showing a blank title.
        if (!TextUtils.isEmpty(title)) {
            setUpBackToolbar(title);
        }
        mToolbar.setNavigationOnClickListener(v -> finish());
        mList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(mthis);
        mRecyclerView.setLayoutManager(layoutManager);
        musicRecommendAdaper = new MusicRecommendAdaper();
        // Routes the adapter's download-finished report to onDownLoadFinish below.
        musicRecommendAdaper.setOnDownLoadFinishCallBack(this::onDownLoadFinish);
        mRecyclerView.setAdapter(musicRecommendAdaper);
    }

    @Override
    protected View layoutLoadService() {
        // The load service overlays its states on the refresh layout, so the empty view takes the
        // place of the list area.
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
        oldoffset = offset;
        Map<String, Object> map = new HashMap<>();
        // Both branches send offset; only the category branch adds category_id. The recommended
        // endpoint wraps the items in a RecommendMusicResponse, while the category endpoint
        // returns a plain list.
        if (category_id == -1) {
            map.put("offset", offset);
            AppApiService.getInstance().recommendMusic(map, new NetObserver<BaseResponse<RecommendMusicResponse>>(mthis, false) {
                @Override
                public void disposable(Disposable disposable) {
                    addCompositeDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse<RecommendMusicResponse> entity) {
                    RecommendMusicResponse data = entity.getData();
                    item = data.getItem();
                    // Non-empty page: with offset 0 (first load or pull-to-refresh) the list is
                    // replaced and the success state shown. Otherwise the page is appended; after
                    // two pages of 20, offset is 40 and the third page goes below them.
                    if (item.size() > 0) {
                        if (offset > 0) {
                            musicRecommendAdaper.addData(item);
                            mRefreshLayout.finishLoadMore();
                        } else {
                            mList.clear();
                            musicRecommendAdaper.setNewData(item);
                            loadService.showSuccess();
                            mRefreshLayout.finishRefresh();
                        }
                        // Done in both cases after the adapter update (mList was cleared first for
                        // offset 0), so mList.size() matches the rows shown for the next
                        // load-more.
                        mList.addAll(item);
                        // Turns load-more back on in case an earlier empty page had switched it
                        // off.
                        mRefreshLayout.setNoMoreData(false);
                    } else {
                        // An empty first page shows the empty state; an empty later page only
                        // marks the end of the list.
                        musicRecommendAdaper.loadMoreEnd();
                        if (offset == 0) {
                            mList.clear();
                            loadService.showCallback(EmptyCallback.class);
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                }

                @Override
                public void onError(int code, String msg) {
                    // Stops whichever spinner is running so the layout does not stay in refreshing
                    // or loading. The rows already shown are kept.
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }
            });
        } else {
            map.put("offset", offset);
            map.put("category_id", category_id);
            AppApiService.getInstance().musicsByCategory(map, new NetObserver<BaseResponse<List<MusicRespone>>>(mthis, false) {
                @Override
                public void disposable(Disposable disposable) {
                    addCompositeDisposable(disposable);
                }

                // Same page handling as the recommended branch, applied to the plain list from the
                // category endpoint.
                @Override
                public void onSuccess(BaseResponse<List<MusicRespone>> entity) {
                    item = entity.getData();
                    if (item.size() > 0) {
                        if (offset > 0) {
                            musicRecommendAdaper.addData(item);
                            mRefreshLayout.finishLoadMore();
                        } else {
                            mList.clear();
                            musicRecommendAdaper.setNewData(item);
                            loadService.showSuccess();
                            mRefreshLayout.finishRefresh();
                        }
                        mList.addAll(item);
                        mRefreshLayout.setNoMoreData(false);
                    } else {
                        musicRecommendAdaper.loadMoreEnd();
                        if (offset == 0) {
                            mList.clear();
                            loadService.showCallback(EmptyCallback.class);
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                }

                @Override
                public void onError(int code, String msg) {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }
            });
        }

    }

    @Override
    protected void initListener() {
        super.initListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page starts right after the items loaded so far.
                offset = mList.size();
                loadData();

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to the first page, which makes the success handler replace rather than
                // append.
                offset = 0;
                loadData();
            }
        });
        // Uses the adapter created in initView. A tap only tells the adapter which row is
        // selected.
        musicRecommendAdaper.setOnItemClickListener((adapter, view, position) -> musicRecommendAdaper.setPosition(position));
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_recommend_music;
    }

    @Override
    public void onDownLoadFinish(String path, String name, String musicId) {
        // Posts the track's id, name and path under the music_message key. It then closes every
        // activity the application has registered, together with this one.
        EventBus.getDefault().post(new MessageEvent("music_message", new MusicEvent(musicId, name, path)));
        MyApplication.getInstance().finishAllActivity();
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the shared media player each time the screen stops being visible.
        MediaPlayerUtils.getInstance().release();
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy before initView created the adapter. The adapter's
        // pending work is disposed before the base class tears down.
        if (musicRecommendAdaper != null) {
            musicRecommendAdaper.onDestroyDisposable();
        }
        super.onDestroy();
        // Removes this activity from the application's list, pairing with the addActivity call in
        // initView.
        MyApplication.getInstance().finishActivity(mthis);
    }
}
