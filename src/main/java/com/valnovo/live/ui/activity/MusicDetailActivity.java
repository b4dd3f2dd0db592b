/*
 * Shows one music track's detail page: cover, blurred backdrop, title, singer, use count and
 * favourite state, above a three-column grid of videos that use the track, fetched page by page.
 * The music_id intent extra drives everything; loadData fires the detail request and a video page
 * request together, and the detail result is kept in musicRespone, which the play, join and singer
 * taps all need before they act. Tapping join checks for a user id, downloads the track, stores
 * the local path, then starts the beauty view model; its LiveData observer opens the shooting
 * screen. The collapsing app bar's offset drives the toolbar's opacity, title, back icon and
 * status bar font, and preview playback is stopped on stop, on leaving and before opening other
 * screens.
 */
package com.valnovo.live.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.callback.DataErrorCallback;
import com.valnovo.live.callback.EmptyCallback;
import com.valnovo.live.callback.ErrorCallback;
import com.valnovo.live.entity.response.MusicRespone;
import com.valnovo.live.entity.response.VideoInfo;
import com.valnovo.live.entity.response.bean.CollectionBean;
import com.valnovo.live.listener.DownloadListener;
import com.valnovo.live.service.FloatWindowService;
import com.valnovo.live.ui.adapter.TopicDetailAdapter;
import com.valnovo.live.ui.login.activity.LoginActivity;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.utils.DownLoadMusicUtil;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.MediaPlayerUtils;
import com.valnovo.live.utils.ServiceListUtils;
import com.valnovo.live.view.IosLoadDialog;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.viewModel.BeautyViewModel;
import com.valnovo.live.widget.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.base.PrefsHelper;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.SizeUtils;
import com.star.baselibrary.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class MusicDetailActivity extends BaseActivity {

    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    //音乐图片
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    /**
     * Filled with a blurred copy of the cover image once the detail request succeeds.
     */
    @BindView(R.id.iv_imagebg)
    ImageView iv_imagebg;
    //音乐名称
    @BindView(R.id.tv_musicname)
    TextView tvMusicname;
    //音乐作者
    @BindView(R.id.tv_username)
    TextView tvUsername;
    //收藏状态
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    //用户参与数量
    @BindView(R.id.tv_player)
    TextView tvPlayer;
    //返回键
    @BindView(R.id.iv_left_back)
    ImageView ivLeftBack;

    /**
     * Toggles preview playback of the track's link; its icon tracks statePlay.
     */
    @BindView(R.id.iv_start)
    ImageView ivStart;
    /**
     * Starts the download-then-shoot flow; its image is swapped for the English version when the
     * app language is "en".
     */
    @BindView(R.id.iv_join)
    ImageView ivJoin;
    @BindView(R.id.recyclerviewlist)
    RecyclerView recyclerviewlist;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.main_abl_app_bar)
    AppBarLayout mainAblAppBar;
    @BindView(R.id.collspsing)
    CollapsingToolbarLayout mCollapsingToolbarLayout;

    private TopicDetailAdapter detailAdapter;
    /**
     * Replaced in initView by the intent extra, which may be null; loadData's isEmpty check covers
     * both null and empty.
     */
    private String music_id = "";

    /**
     * Start index of the next video page; 0 means the first page, so the list is replaced rather
     * than appended.
     */
    private int offset = 0;


    private List<VideoInfo> videolist = new ArrayList<>();
    /**
     * Only 0 and 1 are used; resetUIState puts it back to 0 whenever the player is released.
     */
    private int statePlay = 0;  //1播放 0暂停
    /**
     * Stays null until detailByMusicId succeeds with data, and the click handlers return early
     * while it is null.
     */
    private MusicRespone musicRespone;
    private IosLoadDialog iosLoadDialog;
    private boolean isTopic = false;
    private GridLayoutManager gridLayoutManager;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The toolbar is padded below the status bar, with a light status bar font because the
        // toolbar starts transparent over the dark cover.
        mImmersionBar.titleBar(R.id.toolbar).statusBarDarkFont(false).navigationBarColor(R.color.black).init();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_musicdetail;
    }

    @Override
    protected boolean isInitLoadService() {
        // getvideolist calls loadService.showSuccess and showCallback on its success path without
        // a null check, so this must stay true.
        return true;
    }


    @Override
    protected void initView() {
        super.initView();

        music_id = getIntent().getStringExtra("music_id");
        isTopic = getIntent().getBooleanExtra("isTopic", false);

        detailAdapter = new TopicDetailAdapter(videolist);
        // Three columns with 4dp gaps between items.
        gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerviewlist.setLayoutManager(gridLayoutManager);
        recyclerviewlist.addItemDecoration(new SpaceItemDecoration(DimensUtil.dp2px(this, 4)));
        recyclerviewlist.setAdapter(detailAdapter);

        toolbarTitle.setVisibility(View.GONE);
        // Alpha 0 makes the toolbar fully transparent at first; the app bar offset listener raises
        // it while the header collapses.
        mToolbar.setBackgroundColor(Color.argb(0, 18, 26, 30));

        // The view model must exist before a join tap reaches getBeautyStats, which calls it
        // directly.
        initViewModel();

        String locallanguage = MyApplication.getInstance().getProperty("locallanguage");
        // Only "en" changes anything; "zh" and any other value keep the image from the layout.
        switch (locallanguage) {
            case "zh":

                break;
            case "en":

                ivJoin.setImageResource(R.mipmap.icon_shoot_pictures_en);
                break;
        }
    }

    private BeautyViewModel beautyViewModel;
    private String mLocalPath = "";

    private void initViewModel() {
        // AndroidViewModelFactory.create builds a new instance here rather than fetching one from
        // a ViewModelStore, so it lives only as long as this activity holds it.
        beautyViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(BeautyViewModel.class);
        // Bound to this activity's lifecycle, so values reach the observer only while the activity
        // is at least started.
        beautyViewModel.mLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String mstats) {
                PrefsHelper prefsHelper = new PrefsHelper(MusicDetailActivity.this);
                // A failure here is only printed, so the shooting screen still opens.
                try {
                    prefsHelper.setVideoPushDir(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(MusicDetailActivity.this, TakeShortVideoActivity.class);
                // mLocalPath was set in onFinish just before the view model was started, and
                // musicRespone is non-null because the join tap checked it first.
                intent.putExtra("bgm_path", mLocalPath);//选中的背景音乐
                intent.putExtra("bgm_name", musicRespone.getTitle());//背景音乐的名称
                intent.putExtra("bgm_music_id", musicRespone.getMusic_id());//背景音乐的id
                intent.putExtra("beauty_stats", mstats);//美颜 美白信息
                startActivity(intent);

                // Checks for the service by the class name given in the string and stops the float
                // window service only when that check reports it running.
                if (ServiceListUtils.isServiceWork(MusicDetailActivity.this, "com.mkx.live.service.FloatWindowService")) {
                    Intent stopintent = new Intent(MusicDetailActivity.this.getApplicationContext(), FloatWindowService.class);
                    stopService(stopintent);
                }
            }
        });
    }

    @Override
    protected View layoutLoadService() {
        // The empty and error states cover only the refresh layout, so the collapsing header stays
        // visible above them.
        return refreshLayout; // 初始化状态管理放在refreshLayout
    }

    @Override
    protected void initData() {
        super.initData();


        loadData();

    }

    @Override
    protected void loadData() {
        // Also reached from onLoadMore, so every page load fetches the detail again as well as the
        // next video page.
        super.loadData();

        if (!TextUtils.isEmpty(music_id)) {
            detailByMusicId();
            getvideolist();
        }
    }



    @Override
    protected void initListener() {
        super.initListener();
        ivJoin.setOnClickListener(view -> {

            // An empty user id counts as logged out and sends the user to login instead.
            if (!TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {
                if (musicRespone == null || TextUtils.isEmpty(musicRespone.getLink())) {
                    ToastUtils.showShort(StringUtils.getString(R.string.invalid_music_address));
                    return;
                }
                downloadMusic(musicRespone, musicRespone.getLink(), new DownloadListener() {
                    @Override
                    public void onStart() {
                        // Shown before the request is queued; onFinish and onFailure both dismiss
                        // it.
                        iosLoadDialog = new IosLoadDialog(MusicDetailActivity.this);
                        iosLoadDialog.show();
                    }

                    @Override
                    public void onProgress(int currentLength) {
                        Log.d("MusicDetail", "currentLength=" + currentLength);
                    }

                    @Override
                    public void onFinish(String path) {
                        if (iosLoadDialog != null && iosLoadDialog.isShowing()) {
                            iosLoadDialog.dismiss();
                        }
                        // The path must be stored before getBeautyStats, because the view model
                        // observer reads mLocalPath when it launches the shooting screen.
                        mLocalPath = path;
                        getBeautyStats();
                    }

                    @Override
                    public void onFailure(String msg) {
                        MyToast.INSTANCE.show(MusicDetailActivity.this, msg);
                        if (iosLoadDialog != null && iosLoadDialog.isShowing()) {
                            iosLoadDialog.dismiss();
                        }
                    }
                });
            } else {
                gotoActivity(LoginActivity.class);
            }

        });

        ivStart.setOnClickListener(view -> {
            // When no detail or link is loaded the tap does nothing and statePlay stays 0.
            if (statePlay == 0) {
                if (musicRespone == null || TextUtils.isEmpty(musicRespone.getLink())) {
                    return;
                }
                MediaPlayerUtils.getInstance().play(musicRespone.getLink());
                statePlay = 1;
                ivStart.setImageResource(R.drawable.music_playing);

            } else {
                MediaPlayerUtils.getInstance().stopPlayMusic();
                statePlay = 0;
                ivStart.setImageResource(R.drawable.music_pause);
            }
        });


        ivLeftBack.setOnClickListener(view -> finishActivity());


        tvCollect.setOnClickListener(view -> collection());


        tvUsername.setOnClickListener(v -> {
            // Playback is stopped even when there is no user id and nothing opens.
            resetUIState();
            if (musicRespone == null || musicRespone.getUser_id() == null || TextUtils.isEmpty(musicRespone.getUser_id())) {
                return;
            }
            Intent intent = new Intent(MusicDetailActivity.this, HomePageActivity.class);
            intent.putExtra("user_id", musicRespone.getUser_id());
            startActivity(intent);
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The adapter count becomes the next offset: after one full page of 15 videos the
                // next request asks for offset 15, length 15.
                offset = detailAdapter.getItemCount();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }
        });


        // Posting waits until layout has run, so getHeight on the app bar returns a measured value
        // in the listener.
        mCollapsingToolbarLayout.post(() -> {
            AppBarLayout.OnOffsetChangedListener listener = new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    // maxScroll is the scroll distance at which the header is fully collapsed
                    // under the 44dp toolbar and the status bar; for example a 900px bar with a
                    // 132px toolbar and a 72px status bar gives 696px, so an offset of -522 makes
                    // percentage 0.75.
                    int maxScroll = appBarLayout.getHeight() - SizeUtils.dp2px(44) - ImmersionBar.getStatusBarHeight(MusicDetailActivity.this);
                    float verticalOffset1 = Math.abs(verticalOffset);
                    float percentage = verticalOffset1 / maxScroll;


                    // At offset 0, fully expanded, nothing is updated and the look left by the
                    // last nonzero offset stays.
                    if (verticalOffset != 0) {
                        if (0.6 <= percentage && percentage <= 1.0f) {

                            // v maps percentage 0.6..1.0 onto 0..1: percentage 0.75 gives v 0.375
                            // and alpha round(95.625) = 96. v below 0.15 means percentage below
                            // 0.66, and v above 0.9 means percentage above 0.96. A percentage
                            // above 1.0 matches neither outer branch and changes nothing.
                            float v = (percentage - 0.6f) / 0.4f;
                            int i = Math.round(v * 255);
                            if (v < 0.15f) {
                                mToolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                                mImmersionBar.statusBarDarkFont(false).init();
                                toolbarTitle.setVisibility(View.GONE);
                                ivLeftBack.setImageResource(R.mipmap.nav_icon_fh);
                            } else if (v > 0.9) {
                                mToolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                                toolbarTitle.setVisibility(View.VISIBLE);
                                toolbarTitle.setTextColor(getResources().getColor(R.color.black28));
                                mImmersionBar.statusBarDarkFont(true, 0.2f).init();
                                ivLeftBack.setImageResource(R.mipmap.nav_icon_fhh);
                            } else {
                                // The middle band leaves the title's visibility as the previous
                                // band set it.
                                mImmersionBar.statusBarDarkFont(true).init();
                                ivLeftBack.setImageResource(R.mipmap.nav_icon_fh);
                                mToolbar.setBackgroundColor(Color.argb(i, 255, 255, 255));
                            }

                        } else if (percentage < 0.6) {

                            // Below 60% collapse the toolbar is kept transparent, with the light
                            // back icon and light status bar font.
                            mImmersionBar.statusBarDarkFont(false).init();
                            toolbarTitle.setVisibility(View.GONE);
                            ivLeftBack.setImageResource(R.mipmap.nav_icon_fh);
                            mToolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                        }
                    }

                }
            };
            mainAblAppBar.addOnOffsetChangedListener(listener);
        });



        detailAdapter.setOnItemClickListener((adapter, view, position) -> {
            resetUIState();
            // The whole adapter list is passed along with the tapped position, so the scrolling
            // player opens on that video.
            ArrayList<VideoInfo> videoInfos =  (ArrayList<VideoInfo>) detailAdapter.getData();
            Intent intent = new Intent(MusicDetailActivity.this, VideoListScrollActivity.class);
            intent.putParcelableArrayListExtra("videoinfolist", videoInfos);
            intent.putExtra("pos", position);
            startActivity(intent);
        });
    }

    /**
     * Releases the player before finishing; both the back icon and onBackPressed go through here.
     */
    private void finishActivity() {
        MediaPlayerUtils.getInstance().release();
        finish();
    }

    /**
     * Sends the favourite request for this music id and restyles tvCollect from the returned
     * status.
     */
    private void collection(){


        Map<String, Object> map = new HashMap<>();
        map.put("target_id", music_id);
        map.put("type", "music");

        AppApiService.getInstance().collection(map, new NetObserver<BaseResponse<CollectionBean>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<CollectionBean> entity) {
                // Status 1 means favourited; any other value restores the "collect" style. This
                // styling repeats the block in detailByMusicId and both must change together.
                if (entity.getData().getStatus() == 1) {
                    tvCollect.setText(StringUtils.getString(R.string.collected));
                    tvCollect.setBackgroundResource(R.drawable.bg_i_know_light_style);
                    tvCollect.setTextColor(getResources().getColor(R.color.gray_8C8C8C));
                    tvCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    tvCollect.setText(StringUtils.getString(R.string.collect));
                    tvCollect.setBackgroundResource(R.drawable.bg_restart_do_style);
                    tvCollect.setTextColor(getResources().getColor(R.color.whiteEAEAEA));
                    tvCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_like_click, 0, 0, 0);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    //按musicid查询音乐详情
    private void detailByMusicId() {
        Map<String, Object> map = new HashMap<>();
        map.put("music_id", music_id);

        AppApiService.getInstance().detailByMusicId(map, new NetObserver<BaseResponse<MusicRespone>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<MusicRespone> entity) {

                // When data is missing musicRespone keeps its old value, which stays null on the
                // first load, so play and join remain inactive.
                if (entity.getData() == null) {
                    return;
                }

                musicRespone = entity.getData();
                GlideUtil.getInstance().loadSquareDefaultCorner(MusicDetailActivity.this, entity.getData().getImage(), ivCover);
                GlideUtil.getInstance().loadBlurry(MusicDetailActivity.this, entity.getData().getImage(), 20, 8, iv_imagebg);
                tvMusicname.setText(entity.getData().getTitle());
                tvUsername.setText(entity.getData().getSinger());
                // The use count is followed directly by the localized suffix, e.g. 12 plus the
                // suffix string.
                tvPlayer.setText(entity.getData().getUse_num() + StringUtils.getString(R.string.people_use));
                toolbarTitle.setText(entity.getData().getTitle());

                if (entity.getData().getIs_collect() == 1) {
                    tvCollect.setText(StringUtils.getString(R.string.collected));
                    tvCollect.setBackgroundResource(R.drawable.bg_i_know_light_style);
                    tvCollect.setTextColor(getResources().getColor(R.color.gray_8C8C8C));
                    tvCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    tvCollect.setText(StringUtils.getString(R.string.collect));
                    tvCollect.setBackgroundResource(R.drawable.bg_restart_do_style);
                    tvCollect.setTextColor(getResources().getColor(R.color.whiteEAEAEA));
                    tvCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_like_click, 0, 0, 0);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }




    /**
     * Requests 15 videos for this music starting at offset.
     */
    private void getvideolist() {
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("length", 15);
        map.put("music_id", music_id);

        AppApiService.getInstance().videosByMusicId(map, new NetObserver<BaseResponse<List<VideoInfo>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoInfo>> entity) {

                List<VideoInfo> data = entity.getData();

                if (data != null && data.size() > 0) {

                    // Later pages are appended and close the load-more footer; the first page
                    // replaces the list, shows the content and closes the refresh.
                    if (offset > 0) {
                        detailAdapter.addData(data);
                        refreshLayout.finishLoadMore();
                    } else {
                        detailAdapter.setNewData(data);
                        loadService.showSuccess();
                        refreshLayout.finishRefresh();
                    }

                    // Resets any earlier no-more-data state, so load more is offered again after a
                    // non-empty page.
                    refreshLayout.setNoMoreData(false);

                } else {
                    // An empty first page shows the empty state; an empty later page marks the
                    // list as ended.
                    if (offset == 0) {
                        loadService.showCallback(EmptyCallback.class);
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Both are finished because either a refresh or a load-more may be in progress.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }

                // Code 600 shows the data error state and every other code shows the general error
                // state.
                switch (code) {
                    case 600:
                        if (loadService != null) {
                            loadService.showCallback(DataErrorCallback.class);
                        }
                        break;
                    default:
                        if (loadService != null) {
                            loadService.showCallback(ErrorCallback.class);
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void onStop() {
        // Releases the player so the preview does not keep playing once the activity is stopped.
        super.onStop();
        resetUIState();
    }

    /**
     * Releases the player and shows the paused icon; with statePlay at 0 the next tap on ivStart
     * starts playback again.
     */
    private void resetUIState() {
        MediaPlayerUtils.getInstance().release();
        statePlay = 0;
        ivStart.setImageResource(R.drawable.music_pause);
    }

    public void downloadMusic(final MusicRespone itemBean, String url, final DownloadListener callBack) {
        // Called synchronously before the request is queued, so the loading dialog appears at
        // once.
        callBack.onStart();

        AppApiService.getInstance()
                .download(url)
                .enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            // Writing the body to disk is handed to DownLoadMusicUtil together
                            // with the callback; a non-2xx response reports the downloadError
                            // string instead.
                            DownLoadMusicUtil.getInsatance().writeMusicToDir(MusicDetailActivity.this, itemBean, response, callBack);
                        } else {
                            callBack.onFailure(StringUtils.getString(R.string.downloadError));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A network failure reports the throwable's message to the callback.
                        callBack.onFailure(t.getMessage());
                    }
                });
    }


    @Override
    public void onBackPressed() {
        // The base method finishes first; finishActivity then releases the player and calls finish
        // again.
        super.onBackPressed();
        finishActivity();
    }

    /**
     * Only starts the view model; the shooting screen is opened by the mLiveData observer set in
     * initViewModel.
     */
    private void getBeautyStats() {
        beautyViewModel.start();
    }
}
