/*
 * Shows the user's collected music as a paged list, plays a preview when a row is tapped, and lets
 * the user remove tracks from the collection. Each page request sends the adapter's current item
 * count as the offset. Returned rows are appended to the list handed to the adapter, and the
 * adapter is then notified. An empty response shows the empty screen or ends load-more. Adapter
 * callbacks send collect taps to the server, turn a finished download into an event-bus message,
 * and send row taps to the MediaPlayerUtils player. When the fragment becomes hidden, the list is
 * cleared, requested again and the player released.
 */
package com.valnovo.live.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseFragment;
import com.valnovo.live.callback.EmptyCallback;
import com.valnovo.live.callback.ErrorCallback;
import com.valnovo.live.entity.response.ChangeState;
import com.valnovo.live.entity.response.MusicRespone;
import com.valnovo.live.event.UpdateMusicCollect;
import com.valnovo.live.ui.adapter.MusicCollectAdapter;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.utils.MediaPlayerUtils;
import com.valnovo.live.view.ViewWidthWrapper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.tencent.liteav.demo.MusicEvent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * initView registers this fragment as the adapter's collect, download-finish and item-click
 * callback, so the three callback methods below run for events raised by rows.
 */
public class MusicCollectFragment extends BaseFragment implements IEventBus,
        MusicCollectAdapter.onCollectCallback, MusicCollectAdapter.onDownLoadFinishCallBack
        , MusicCollectAdapter.onItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private MusicCollectAdapter musicCollectAdapter;
    /**
     * Rows loaded so far. loadData appends each non-empty page, and setUserVisibleHint clears it
     * before a reload.
     */
    private List<MusicRespone> data;
    /**
     * Becomes true only at the end of initView. setUserVisibleHint touches data and the adapter,
     * which stay null until initView has built them.
     */
    private boolean isShow = false;
    private LinearLayoutManager linearLayoutManager;

    public static MusicCollectFragment newInstance(MediaPlayer mediaPlayer) {
        return new MusicCollectFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_music_collect;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {
        linearLayoutManager = new LinearLayoutManager(mthis);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        data = new ArrayList<>();
        // The adapter receives the same list that loadData appends to, and it is notified after
        // every change.
        musicCollectAdapter = new MusicCollectAdapter(data);
        musicCollectAdapter.setOnCollectCallback(this);
        musicCollectAdapter.setOnDownLoadFinishCallBack(this);
        musicCollectAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(musicCollectAdapter);
        // Requests the first page as soon as the views are wired.
        initData();
        // Set last, so a visibility change only clears and reloads once the list and the adapter
        // exist.
        isShow = true;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The offset is the adapter's row count at call time. After 20 loaded rows, the next
        // request asks for offset 20, so results extend the list instead of replacing it.
        Map<String, Object> map = new HashMap<>();
        map.put("offset", musicCollectAdapter.getItemCount());
        map.put("type", "music");
        AppApiService.getInstance().ownListMusic(map, new NetObserver<BaseResponse<List<MusicRespone>>>(getActivity(), false) {
            @Override
            public void onSuccess(BaseResponse<List<MusicRespone>> entity) {
                // A non-empty page is appended, the load-more footer closes, and further loading
                // is re-enabled with setNoMoreData(false).
                if (entity.getData() != null && entity.getData().size() > 0) {
                    data.addAll(entity.getData());
                    mRefreshLayout.finishLoadMore();
                    mRefreshLayout.setNoMoreData(false);
                    loadService.showSuccess();
                } else {
                    // With nothing loaded yet, an empty response shows EmptyCallback. After
                    // earlier rows, it only marks the footer as having no more data.
                    if (data.size() == 0) {
                        mRefreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                // Runs on both branches, so the list redraws after an append or after an empty
                // result.
                musicCollectAdapter.notifyDataSetChanged();
            }

            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onError(int code, String msg) {
                // Closes the footer as failed. The error screen replaces the list only when no
                // rows are loaded, so rows already shown stay visible.
                mRefreshLayout.finishLoadMore(false);
                if (data.size() == 0)
                    loadService.showCallback(ErrorCallback.class);
            }
        });
    }

    @Override
    protected void initData() {
        // Load-more and visibility changes also reach the server through this path.
        loadData();
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Fetches the next page, using the current item count as the offset.
                initData();
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    @Subscribe
    public void onEvent(BaseEvent event) {
        if (event == null)
            return;

        if (event instanceof UpdateMusicCollect) {
            // Only an UpdateMusicCollect whose flag is "collect_music" reacts. It reruns initView,
            // which builds a new empty list and adapter, attaches them and loads from the start.
            if (TextUtils.equals(((UpdateMusicCollect) event).getFlag(), "collect_music"))
                initView();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Acts only on becoming hidden, and only after initView has run. The loaded rows are
        // dropped, the first page is requested again, and the shared player is released.
        if (!isVisibleToUser) {
            if (isShow) {
                data.clear();
                initData();
                MediaPlayerUtils.getInstance().release();
            }
        }
    }

    @Override
    public void onCollectCallBackListener(ImageView mIvCollect, String target_id, int pos) {
        // Sends a collect toggle for target_id with type "music".
        Map<String, Object> map = new HashMap<>();
        map.put("target_id", target_id);
        map.put("type", "music");
        AppApiService.getInstance().submitcollect(map, new NetObserver<BaseResponse<ChangeState>>(getActivity(), false) {
            @Override
            public void onSuccess(BaseResponse<ChangeState> entity) {
                loadService.showSuccess();
                // Status 1 shows collection_btn_select, and any other status shows
                // comment_unfocus.
                if (entity.getData().getStatus() == 1)
                    mIvCollect.setImageResource(R.mipmap.collection_btn_select);
                else
                    mIvCollect.setImageResource(R.mipmap.comment_unfocus);
                // The row at pos is removed whatever status came back. The empty screen appears
                // once no rows remain.
                musicCollectAdapter.removeIndex(pos);
                if (musicCollectAdapter.getItemCount() == 0) {
                    loadService.showCallback(EmptyCallback.class);
                }
            }

            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared player so a preview does not outlive the fragment.
        MediaPlayerUtils.getInstance().release();
    }

    @Override
    public void onDownLoadFinish(String path, String name, String musicId) {//下载完成的回掉直接选中音乐关闭
        // The event carries the track's id, name and local path under "music_message".
        // MyApplication.finishAllActivity is then called.
        EventBus.getDefault().post(new MessageEvent("music_message", new MusicEvent(musicId, name, path)));
        MyApplication.getInstance().finishAllActivity();
    }

    @Override
    public void onItemClickListener(int locationPos, ImageView mIvUse) {
        MusicRespone item = musicCollectAdapter.getItemPos(locationPos);
        // When the tapped row is not playing, its link starts. changePlayState is passed state =
        // !false = true, so only this row is flagged as playing.
        if (!item.isPlay()) {
            MediaPlayerUtils.getInstance().play(item.getLink());
            changePlayState(data, item.getIs_collect(), !item.isPlay(), locationPos);
            musicCollectAdapter.notifyDataSetChanged();
        } else {
            // Otherwise playback stops and the row is flagged as stopped. If the use icon is on
            // screen, it shrinks to width 0 over 300 ms and is then hidden.
            MediaPlayerUtils.getInstance().stopPlayMusic();
            item.setPlay(false);
            if (mIvUse.isShown()) {
                mIvUse.setVisibility(View.VISIBLE);
                // ViewWidthWrapper exposes the view's width as the animated "width" property.
                // dp2px of 0 dp gives a target of 0 px.
                ObjectAnimator animator = ObjectAnimator.ofInt(new ViewWidthWrapper(mIvUse), "width", new int[]{DimensUtil.dp2px(mthis, 0.0F)});
                animator.setDuration(300);
                animator.start();
                // The listener is attached after start but still gets the end callback, because
                // the animation advances on later frames.
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mIvUse.setVisibility(View.GONE);
                    }
                });
            }
            musicCollectAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the row at ignore to state and every other row to !state. With three rows, ignore = 1
     * and state = true, the flags become false, true, false.
     */
    private void changePlayState(List<MusicRespone> dataList, int is_collect, boolean state, int ignore) {
        for (int i = 0; i < dataList.size(); i++) {
            if (i != ignore)
                dataList.get(i).setPlay(!state);
            else
                dataList.get(i).setPlay(state);
        }
    }
}
