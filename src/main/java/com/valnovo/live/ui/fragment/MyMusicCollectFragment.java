/*
 * Shows the user's collected music as a pull-to-refresh, load-more list where a tap plays or stops
 * a track or opens its detail page. loadData sends the current offset with type "music" to
 * ownListMusic. On success, an offset of zero replaces the contents of the shared data list and a
 * larger offset appends to it, and then the adapter redraws. Refresh resets offset to 0 and
 * load-more sets it to the number of rows held, so each page starts where the list ends. musicId
 * is pushed to the adapter after each tap so rows can mark the playing track.
 */
package com.valnovo.live.ui.fragment;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseFragment;
import com.valnovo.live.callback.DataErrorCallback;
import com.valnovo.live.callback.EmptyCallback;
import com.valnovo.live.callback.ErrorCallback;
import com.valnovo.live.entity.response.MusicRespone;
import com.valnovo.live.event.RefreshEvent;
import com.valnovo.live.ui.activity.MusicDetailActivity;
import com.valnovo.live.ui.adapter.MyMusicCollectAdapter;
import com.valnovo.live.utils.MediaPlayerUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class MyMusicCollectFragment extends BaseFragment implements IEventBus {

    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private MyMusicCollectAdapter musicCollectAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Rows to skip on the next request; 0 means a first page, which replaces the list instead of
     * appending to it.
     */
    private int offset = 0;
    /**
     * The adapter is given this same list instance, so pages are cleared and added in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private List<MusicRespone> data = new ArrayList<>();
    /**
     * Id of the track started from this list. It is cleared when that same track is tapped again
     * and playback stops, or when a refresh event arrives.
     */
    private String musicId = "";

    public static MyMusicCollectFragment newInstance() {
        return new MyMusicCollectFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout_new;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        musicCollectAdapter = new MyMusicCollectAdapter(data);
        mRecyclerView.setAdapter(musicCollectAdapter);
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
        map.put("offset", offset);
        map.put("type", "music");
        // Replies arrive through this observer; its disposable is added to the fragment's
        // composite so the request can be disposed along with the fragment.
        AppApiService.getInstance().ownListMusic(map, new NetObserver<BaseResponse<List<MusicRespone>>>(getActivity(),false) {
            @Override
            public void disposable(Disposable disposabled) {
                addCompositeDisposable(disposabled);
            }

            @Override
            public void onSuccess(BaseResponse<List<MusicRespone>> entity) {
                // This local list shadows the field, which is why the field is reached below as
                // MyMusicCollectFragment.this.data.
                List<MusicRespone> data = entity.getData();
                if (data != null && data.size() >0) {
                    // A non-empty load-more page only closes the footer. A non-empty first page
                    // first drops the old rows, shows the content view and re-enables load-more
                    // after an earlier no-more-data state.
                    if (offset > 0) {
                        mRefreshLayout.finishLoadMore();
                    } else {
                        MyMusicCollectFragment.this.data.clear();
                        mRefreshLayout.finishRefresh();
                        loadService.showSuccess();
                        mRefreshLayout.setNoMoreData(false);
                    }
                    MyMusicCollectFragment.this.data.addAll(data);
                    musicCollectAdapter.notifyDataSetChanged();
                } else {
                    // An empty first page empties the list and shows the empty view. An empty
                    // later page, for example at offset 20 when 20 rows are held, marks the footer
                    // as having no more data.
                    if (offset == 0) {
                        MyMusicCollectFragment.this.data.clear();
                        musicCollectAdapter.notifyDataSetChanged();
                        mRefreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    }else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // The views are null once their binding is cleared, so the refresh layout is
                // checked before it is closed.
                if (mRefreshLayout!=null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Code 600 selects the data-error screen and any other code selects the generic
                // error screen. Both apply only at offset 0, so a failed load-more keeps the rows
                // already shown.
                if (code == 600){
                    if (loadService!=null && offset == 0) {
                        loadService.showCallback(DataErrorCallback.class);
                    }
                }else {
                    if (loadService!=null && offset == 0) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                }
            }
        });
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With 15 rows held, the next request asks for offset 15.
                offset = data.size();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }
        });

        musicCollectAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MusicRespone musicRespone=musicCollectAdapter.getItem(position);
            switch (view.getId()){
                case R.id.ll_min:
                case R.id.rl_right:
                    /*播放音乐*/
                    if (musicRespone.getMusic_id().equals(musicId)) {
                        musicId = "";
                        MediaPlayerUtils.getInstance().stopPlayMusic();
                    } else {
                        MediaPlayerUtils.getInstance().play(musicRespone.getLink());//播放音乐
                        musicId = musicRespone.getMusic_id();
                    }
                    // The whole list is redrawn so the previously marked row loses its marker as
                    // well.
                    musicCollectAdapter.setplayMusicId(musicId);
                    musicCollectAdapter.notifyDataSetChanged();
                    break;
                case R.id.tv_go:
                    /*跳入音乐个人主页*/
                    Intent musicDetailIntent=new Intent(mthis, MusicDetailActivity.class);
                    musicDetailIntent.putExtra("music_id",musicRespone.getMusic_id());
                    startActivity(musicDetailIntent);
                    break;
            }
        });
    }

    @Subscribe
    public void onEvent(BaseEvent event) {
        if (event == null) {
            return;
        }
        // A RefreshEvent only clears the mark in the list; this handler makes no call to the
        // player.
        if (event instanceof RefreshEvent) {
            musicId = "";
            musicCollectAdapter.setplayMusicId("");
            musicCollectAdapter.notifyDataSetChanged();
        }
    }

}
