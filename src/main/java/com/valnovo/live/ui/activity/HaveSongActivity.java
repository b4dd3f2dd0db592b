/*
 * Shows a paged list of songs fetched through useMusicList, with pull-to-refresh and load-more on
 * a SmartRefreshLayout. The shared offset field drives paging: refresh sets it to 0, load-more
 * sets it to the adapter's current item count, and loadData sends it with each request. onSuccess
 * reads the same offset to choose between replacing the list and appending to it, and loadService
 * shows empty or error states only for the first page. When the adapter reports a song through
 * onSingSongItem, a SingSongEvent is posted and the screen is closed.
 */
package com.valnovo.live.ui.activity;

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
import com.valnovo.live.callback.DataErrorCallback;
import com.valnovo.live.callback.EmptyCallback;
import com.valnovo.live.callback.ErrorCallback;
import com.valnovo.live.entity.response.MusicRespone;
import com.valnovo.live.event.SingSongEvent;
import com.valnovo.live.listener.SingSongListener;
import com.valnovo.live.ui.adapter.HaveSongMusicAdapter;
import com.valnovo.live.utils.MediaPlayerUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 已点歌曲列表
 */
public class HaveSongActivity extends BaseActivity implements SingSongListener {


    @BindView(R.id.recyclerView_blacklist)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private HaveSongMusicAdapter haveSongMusicAdapter;
    /**
     * Paging cursor sent as "offset"; 0 means first page or refresh, and any larger value makes
     * onSuccess append instead of replace.
     */
    private int offset = 0;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    private String title;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_k_song;
    }


    /**
     * Returning true here, together with the view from layoutLoadService, goes with the
     * loadService that loadData uses for empty and error states.
     */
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
    protected View layoutLoadService() {
        return smartRefreshLayout;
    }

    @Override
    protected void initView() {
        super.initView();
        // When the intent carries no "title" extra, getStringExtra gives null and the toolbar is
        // set up with a null title.
        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
        }
        // Paired with finishActivity in onDestroy.
        MyApplication.getInstance().addActivity(mthis);
        setUpBackToolbar(title);
        titleTxt.setTextColor(getResources().getColor(R.color._161A1A));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        haveSongMusicAdapter = new HaveSongMusicAdapter();
        // A song chosen in a row comes back through onSingSongItem below.
        haveSongMusicAdapter.setSingSongListener(this::onSingSongItem);
        mRecyclerView.setAdapter(haveSongMusicAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page starts after the rows already shown; for example, 20 loaded rows
                // give offset 20.
                offset = haveSongMusicAdapter.getItemCount();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from the first page, so onSuccess replaces the list rather than
                // appending.
                offset = 0;
                loadData();
            }
        });

        haveSongMusicAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A tap only records the tapped position in the adapter; no request is made here.
            haveSongMusicAdapter.setPosition(position);
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        // Each call sends the current offset, and the callbacks below read the same field to
        // decide how to apply the result.
        AppApiService.getInstance().useMusicList(map, new NetObserver<BaseResponse<List<MusicRespone>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                // Tracks the subscription together with the activity's other requests.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<MusicRespone>> entity) {
                List<MusicRespone> list = entity.getData();
                // A null or empty list counts as no data: on the first page it shows the empty
                // state, and on later pages it ends load-more with no more data.
                if (null != list && list.size() > 0) {
                    if (offset > 0) {
                        haveSongMusicAdapter.addData(list);
                        smartRefreshLayout.finishLoadMore();
                        // Re-enables load-more after a non-empty page.
                        smartRefreshLayout.setNoMoreData(false);
                    } else {
                        smartRefreshLayout.finishRefresh();
                        haveSongMusicAdapter.setNewData(list);
                        // Clears an earlier empty or error state once the first page has rows.
                        loadService.showSuccess();
                    }
                } else {
                    if (offset == 0) {
                        smartRefreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Both finish calls run whichever gesture started the request; the null check
                // covers the case where the view field has already been cleared.
                if (null != smartRefreshLayout) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                // Error states replace the content only on the first page, and a failed load-more
                // leaves the shown list in place. Code 600 selects DataErrorCallback, and any
                // other code selects ErrorCallback.
                switch (code) {
                    case 600:
                        if (loadService != null && offset == 0)
                            loadService.showCallback(DataErrorCallback.class);
                        break;
                    default:
                        if (loadService != null && offset == 0)
                            loadService.showCallback(ErrorCallback.class);
                        break;
                }
            }
        });
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Releases the shared MediaPlayerUtils instance each time the screen stops, not only when
        // it is destroyed.
        MediaPlayerUtils.getInstance().release();
    }


    @Override
    protected void onDestroy() {
        // The adapter's disposables are handled before super.onDestroy. The null check covers a
        // destroy that happens before initView created the adapter.
        if (haveSongMusicAdapter != null) {
            haveSongMusicAdapter.onDestroyDisposable();
        }
        super.onDestroy();
        MyApplication.getInstance().finishActivity(mthis);
    }

    @Override
    public void onSingSongItem(MusicRespone musicRespone) {
        // The event is posted before anything is finished, then finishAllActivity is called on the
        // application singleton and this activity finishes itself.
        EventBus.getDefault().post(new SingSongEvent(musicRespone));
        MyApplication.getInstance().finishAllActivity();
        finish();
    }
}
