/*
 * Shows the user's collected music as a paged list with pull-to-refresh and load-more, and lets
 * them play, uncollect or pick a song to sing. The refresh and load-more listeners set offset and
 * then go through initData to loadData, and onSuccess decides from that same offset whether to
 * replace the list or append to it. Tapping a row plays its link through the shared
 * MediaPlayerUtils instance and marks only that row as playing. The collect callback calls
 * submitcollect and removes the row, and the sing callback posts a SingSongEvent and then closes
 * every registered activity.
 */
package com.valnovo.live.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.callback.DataErrorCallback;
import com.valnovo.live.callback.EmptyCallback;
import com.valnovo.live.callback.ErrorCallback;
import com.valnovo.live.entity.response.ChangeState;
import com.valnovo.live.entity.response.MusicRespone;
import com.valnovo.live.event.SingSongEvent;
import com.valnovo.live.event.UpdateMusicCollect;
import com.valnovo.live.listener.SingSongListener;
import com.valnovo.live.ui.adapter.KSongLikeAdapter;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.utils.MediaPlayerUtils;
import com.valnovo.live.view.ViewWidthWrapper;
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
 * Implements the adapter's collect and sing callbacks, and initView wires both into the adapter as
 * method references.
 */
public class KSongLikeActivity extends BaseActivity implements KSongLikeAdapter.onCollectCallback, SingSongListener {

    @BindView(R.id.recyclerView_blacklist)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private KSongLikeAdapter kSongLikeAdapter;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    /**
     * Zero means a first page or refresh, which replaces the list; any larger value is the index
     * of the next row and makes the result append.
     */
    private int offset = 0;

    /**
     * Read from the intent's "title" extra and used as the toolbar title; it stays null if the
     * extra is absent.
     */
    private String title;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_k_song;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar).statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.3f).navigationBarColor(R.color.black).init();
    }

    @Override
    protected boolean isInitLoadService() {return true;}

    @Override
    protected View layoutLoadService() {
        // The empty and error callbacks of the load service are shown over the refresh layout
        // rather than the whole screen.
        return smartRefreshLayout;
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
        }
        // Registering here lets finishAllActivity in onSingSongItem close this screen, and
        // onDestroy removes it again.
        MyApplication.getInstance().addActivity(mthis);
        setUpBackToolbar(title);
        titleTxt.setTextColor(getResources().getColor(R.color._161A1A));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        kSongLikeAdapter = new KSongLikeAdapter();
        kSongLikeAdapter.setOnCollectCallback(this::onCollectCallBackListener);
        kSongLikeAdapter.setSingSongListener(this::onSingSongItem);
        mRecyclerView.setAdapter(kSongLikeAdapter);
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
                // The next page starts after the rows already shown; with 20 rows loaded the
                // request sends offset 20.
                offset = kSongLikeAdapter.getItemCount();
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to zero makes onSuccess replace the data and clear the no-more-data
                // state instead of appending.
                offset = 0;
                initData();
            }
        });
        kSongLikeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        kSongLikeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MusicRespone item = kSongLikeAdapter.getItem(position);
                // A row that is not playing starts its own link, and changePlayState then clears
                // the play flag on every other row so only one is marked as playing.
                if (!item.isPlay()) {
                    MediaPlayerUtils.getInstance().play(item.getLink());
                    changePlayState(kSongLikeAdapter.getData(), item.getIs_collect(), true, position);
                    kSongLikeAdapter.notifyDataSetChanged();
                } else {
                    //暂停
                    MediaPlayerUtils.getInstance().stopPlayMusic();
                    //关闭状态
                    item.setPlay(false);

                    // The iv_use view is only animated when it is on screen: its width runs down
                    // to 0 px over 300 ms through ViewWidthWrapper, and then it is hidden.
                    if (view.findViewById(R.id.iv_use).isShown()) {
                        view.findViewById(R.id.iv_use).setVisibility(View.VISIBLE);
                        ObjectAnimator anim = ObjectAnimator.ofInt(new ViewWidthWrapper(view.findViewById(R.id.iv_use)), "width", DimensUtil.dp2px(mthis, 0.0f));
                        anim.setDuration(300);
                        anim.start();
                        // The listener is added after start() but still runs, because the
                        // animation ends 300 ms later.
                        anim.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                view.findViewById(R.id.iv_use).setVisibility(View.GONE);
                            }
                        });
                    }
                    // Rebinds all rows so each one shows the play flag that was just changed.
                    kSongLikeAdapter.notifyDataSetChanged();
                }
            }
        });
    }
    /**
     * Sets the play flag of the row at position to isPlay and every other row to the opposite;
     * with isPlay true and position 2 of 4 rows, rows 0, 1 and 3 become false and row 2 becomes
     * true.
     */
    private void changePlayState(List<MusicRespone> data,int isCollect,boolean isPlay,int position) {
        for (int i = 0; i < data.size(); i++) {
            if (i != position) {
                data.get(i).setPlay(!isPlay);
            } else {
                data.get(i).setPlay(isPlay);
            }
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        // The server counts offset from 0, so the first page and a refresh both send 0.
        map.put("offset", offset);//offset	是	int	偏移量(从0开始)
        map.put("type", "music");//type	是	string	music：音乐
        AppApiService.getInstance().ownListMusic(map, new NetObserver<BaseResponse<List<MusicRespone>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                // Adding the request to the composite disposable ties it to the activity's
                // disposables, so the base class can cancel it.
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<MusicRespone>> entity) {
                data = entity.getData();
                if (data.size() > 0) {
                    // A non-empty page is appended when offset is above zero; at offset 0 it
                    // replaces the list, re-enables load-more and switches from any empty or error
                    // view back to the content.
                    if (offset > 0) {
                        smartRefreshLayout.finishLoadMore();
                        kSongLikeAdapter.addData(data);
                    } else {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.setNoMoreData(false);//恢复上拉状态
                        kSongLikeAdapter.setNewData(data);
                        loadService.showSuccess();
                    }
                } else {
                    // An empty first page shows the empty view, while an empty later page ends
                    // load-more and marks that there is no more data.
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
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                // Code 600 shows the data-error view and any other code shows the generic error
                // view, and both happen only at offset 0, so a failed load-more keeps the current
                // list on screen.
                if (code != 600) {
                    if (loadService != null && offset == 0)
                        loadService.showCallback(ErrorCallback.class);

                } else {
                    if (loadService != null && offset == 0)
                        loadService.showCallback(DataErrorCallback.class);

                }
            }
        });

    }

    /**
     * Holds the most recent page returned by loadData; it is written only in onSuccess.
     */
    private List<MusicRespone> data;

    @Override
    public void onCollectCallBackListener(ImageView mIvCollect, String target_id, int pos) {
        Map<String, Object> map = new HashMap<>();
        map.put("target_id", target_id);
        map.put("type", "music");//type	是	string	music：音乐
        AppApiService.getInstance().submitcollect(map, new NetObserver<BaseResponse<ChangeState>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<ChangeState> entity) {
                //取消收藏删掉这条数据
                loadService.showSuccess();
                if (entity.getData().getStatus() == 1) {
                    mIvCollect.setImageResource(R.mipmap.collection_btn_select);
                } else {
                    mIvCollect.setImageResource(R.mipmap.comment_unfocus);
                }
                kSongLikeAdapter.getData().remove(pos);
                kSongLikeAdapter.notifyItemRemoved(pos);
                // Rows after the removed one are rebound so that the positions their click
                // callbacks report match the shortened list.
                kSongLikeAdapter.notifyItemRangeChanged(pos, kSongLikeAdapter.getData().size());
                if (kSongLikeAdapter.getItemCount()==0){
                    loadService.showCallback(EmptyCallback.class);
                }
                // Lets other subscribers know that the collected-music list changed.
                EventBus.getDefault().post(new UpdateMusicCollect("like_music"));

            }

            @Override
            public void onError(int code, String msg) {

            }
        });


    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the player whenever the screen stops, so playback does not continue after the
        // user leaves.
        MediaPlayerUtils.getInstance().release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().finishActivity(mthis);
    }

    @Override
    public void onSingSongItem(MusicRespone musicRespone) {
        EventBus.getDefault().post(new SingSongEvent(musicRespone));
        MyApplication.getInstance().finishAllActivity();
        finish();
    }
}
