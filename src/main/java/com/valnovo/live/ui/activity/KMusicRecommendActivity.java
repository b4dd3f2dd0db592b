/*
 * Lists songs either from the recommendation feed or, when the intent has a category_id, from that
 * category, paged by offset. The adapter holds the rows it displays, while mList mirrors them only
 * so load-more can compute the next offset. Refresh resets offset to 0, and load-more uses mList's
 * size. Picking a song through SingSongListener posts a SingSongEvent with the song, calls
 * MyApplication.finishAllActivity, and finishes this screen. The activity registers itself with
 * MyApplication in initView, calls finishActivity for itself in onDestroy, and releases the
 * MediaPlayerUtils player in onStop.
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
import com.valnovo.live.event.SingSongEvent;
import com.valnovo.live.listener.SingSongListener;
import com.valnovo.live.ui.adapter.KMusicRecommendAdaper;
import com.valnovo.live.utils.MediaPlayerUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 *推荐音乐、数据、列表
 */

public class KMusicRecommendActivity extends BaseActivity implements SingSongListener {

    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.title_txt)
    TextView titleTxt;

    /**
     * 0 means first page or refresh and replaces the adapter's data. Larger values append.
     */
    private int offset = 0;
    /**
     * Stays -1 when the intent carries no category_id, and that value makes loadData call
     * recommendMusic instead of musicsByCategory.
     */
    private int category_id;
    private String title;
    private KMusicRecommendAdaper kMusicRecommendAdaper;
    /**
     * Holds only the page received last, overwritten by each successful response.
     */
    private List<MusicRespone> item;
    /**
     * Mirrors the adapter's rows so that mList.size() can serve as the load-more offset.
     */
    private List<MusicRespone> mList;
    private LinearLayoutManager layoutManager;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_recommend_music;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        // Adds this screen to MyApplication's tracking so finishAllActivity in onSingSongItem can
        // act on it; onDestroy calls finishActivity for it.
        MyApplication.getInstance().addActivity(mthis);
        titleTxt.setTextColor(getResources().getColor(R.color._161A1A));
        category_id = getIntent().getIntExtra("category_id",-1);
        title = getIntent().getStringExtra("title");
        // The toolbar title is set only when the intent supplies a non-empty title.
        if(!TextUtils.isEmpty(title)){
            setUpBackToolbar(title);
        }
        // The back arrow simply finishes this screen.
        mToolbar.setNavigationOnClickListener(v -> finish());
        mList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(mthis);
        mRecyclerView.setLayoutManager(layoutManager);
        kMusicRecommendAdaper = new KMusicRecommendAdaper();
        kMusicRecommendAdaper.setSingSongListener(this);
        mRecyclerView.setAdapter(kMusicRecommendAdaper);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // A row tap only tells the adapter which position is selected. Choosing a song to sing
        // arrives separately through onSingSongItem.
        kMusicRecommendAdaper.setOnItemClickListener((adapter, view, position) -> {
            kMusicRecommendAdaper.setPosition(position);
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, after pages of 15 and 15 rows, mList holds 30, so the next request
                // asks from offset 30.
                offset = mList.size();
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
        Map<String, Object> map = new HashMap<>();
        // Without a category, the recommendation endpoint is called and its list is taken from the
        // wrapper's getItem. Otherwise the category endpoint returns the list directly, with
        // category_id added to the request.
        if(category_id==-1) {
            map.put("offset",offset);
            AppApiService.getInstance().recommendMusic(map, new NetObserver<BaseResponse<RecommendMusicResponse>>(mthis, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<RecommendMusicResponse> baseResponse) {
                    RecommendMusicResponse data = baseResponse.getData();
                    item = data.getItem();
                    // On a first page, setNewData replaces the adapter rows and mList is cleared.
                    // On later pages addData appends. Both paths then add the page to mList and
                    // re-enable load-more.
                    if (item.size() > 0) {
                        if (offset > 0) {
                            kMusicRecommendAdaper.addData(item);
                            mRefreshLayout.finishLoadMore();
                        } else {
                            mList.clear();
                            kMusicRecommendAdaper.setNewData(item);
                            mRefreshLayout.finishRefresh();
                            loadService.showSuccess();
                        }
                        mList.addAll(item);
                        mRefreshLayout.setNoMoreData(false);
                    } else {
                        // An empty page ends the adapter's load-more. On offset 0 it also empties
                        // mList and shows the empty screen; otherwise the refresh layout is told
                        // no more data exists.
                        kMusicRecommendAdaper.loadMoreEnd();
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
                    // Errors only stop the refresh and load-more indicators. Rows and the
                    // loadService state stay as they were.
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }
            });
        }else {
            // The category branch handles responses exactly as the recommendation branch does,
            // differing only in the endpoint and the extra category_id parameter.
            map.put("offset",offset);
            map.put("category_id",category_id);
            AppApiService.getInstance().musicsByCategory(map, new NetObserver<BaseResponse<List<MusicRespone>>>(mthis, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<List<MusicRespone>> baseResponse) {
                    item = baseResponse.getData();
                    if (item.size() > 0) {
                        if (offset > 0) {
                            kMusicRecommendAdaper.addData(item);
                            mRefreshLayout.finishLoadMore();
                        } else {
                            mList.clear();
                            kMusicRecommendAdaper.setNewData(item);
                            mRefreshLayout.finishRefresh();
                            loadService.showSuccess();
                        }
                        mList.addAll(item);
                        mRefreshLayout.setNoMoreData(false);
                    } else {
                        kMusicRecommendAdaper.loadMoreEnd();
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
    protected void onStop() {
        super.onStop();
        // Releases the MediaPlayerUtils singleton every time this screen stops.
        MediaPlayerUtils.getInstance().release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().finishActivity(mthis);
    }

    @Override
    public void onSingSongItem(MusicRespone music) {
        // Posts the chosen song on the default EventBus, then calls finishAllActivity and finishes
        // this screen as well.
        EventBus.getDefault().post(new SingSongEvent(music));
        MyApplication.getInstance().finishAllActivity();
        finish();
    }
}
