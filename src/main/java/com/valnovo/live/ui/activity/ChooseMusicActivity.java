/*
 * Shows the background-music picker: a banner of promotional slides, two tabs backed by fragments
 * ("discover" and "collection") in a pager, and a search mode with a saved keyword history and a
 * result list. Focusing the search field swaps the main scroll view for the history view, and
 * submitting a keyword stores it in the local database and loads results into a new adapter. When
 * an adapter reports a finished download, the music path, name and id are posted on EventBus and
 * every activity registered with the application is finished, including this one. Any preview
 * playback is released whenever search focus changes, the search is cancelled, or the screen
 * stops.
 */
package com.valnovo.live.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.valnovo.db.DbUploadUtil;
import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.entity.response.ChooseMusicBannerResponse;
import com.valnovo.live.entity.response.MusicRespone;
import com.valnovo.live.entity.response.MusicSearchHistory;
import com.valnovo.live.ui.adapter.MusicRecommendAdaper;
import com.valnovo.live.ui.adapter.MyPagerAdapter;
import com.valnovo.live.ui.adapter.delegate.SearchMusicHistoryAdapter;
import com.valnovo.live.ui.fragment.FindMusicFragment;
import com.valnovo.live.ui.fragment.MusicCollectFragment;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.utils.MediaPlayerUtils;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.widget.ClearEditText;
import com.valnovo.live.widget.MyNestedScrollView;
import com.valnovo.live.widget.NoScrollViewPager;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.KeyboardUtils;
import com.tencent.liteav.demo.MusicEvent;
import com.tencent.liteav.demo.common.utils.DensityUtil;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.loader.ImageLoader;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

//选择背景音乐
public class ChooseMusicActivity extends BaseActivity implements View.OnClickListener, SearchMusicHistoryAdapter.onCloseClickListener, SearchMusicHistoryAdapter.onClickHistoryItemListener, MusicRecommendAdaper.onDownLoadFinishCallBack {
    @BindView(R.id.nsv)
    MyNestedScrollView mScrollView1;
    @BindView(R.id.scrollView2)
    NestedScrollView mScrollView2;
    @BindView(R.id.search_result_tv)
    TextView mSearchResultTv;
    @BindView(R.id.recyclerView_layout)
    RecyclerView mRecyclerViewResult;
    @BindView(R.id.viewpager_music)
    NoScrollViewPager viewpagerMusic;
    @BindView(R.id.text_discovery_music)
    TextView textDiscoveryMusic;
    @BindView(R.id.text_muso)
    TextView textMuso;
    @BindView(R.id.music_page)
    LinearLayout musicPage;
    @BindView(R.id.top_head)
    RelativeLayout topHead;
    @BindView(R.id.cd_music)
    CardView cdMusic;
    @BindView(R.id.banner_music)
    Banner bannerMusic;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(android.R.id.content)
    View rootView;

    @BindView(R.id.et_search)
    ClearEditText mEtSearch;
    @BindView(R.id.ll_lets)
    LinearLayout mLlLet;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.mRecyClerHistroy)
    RecyclerView mRecyClerHistroy;
    @BindView(R.id.mClearHistoryTv)
    TextView mClearHistoryTv;

    /**
     * Holds the history in the order shown by the adapter, reversed from the order the query
     * returns, so adapter positions index straight into it.
     */
    private List<MusicSearchHistory> musicSearchHistories;
    private SearchMusicHistoryAdapter searchMusicHistoryAdapter;

    private int offset = 0;
    /**
     * Read by onPullDown's layout callback to pick the pager height, so it must be set before
     * onPullDown runs.
     */
    private int pagerIndex = 0; //0 发现音乐 1我的收藏

    /**
     * Null until the first search, and replaced by every search after that.
     */
    private MusicRecommendAdaper musicRecommendAdaper;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        MyApplication.getInstance().addActivity(mthis);
        setUpBackToolbar(getString(R.string.choose_music));
        mToolbar.setNavigationIcon(getResources().getDrawable(R.mipmap.pop_icon_close));
        titleTxt.setTextColor(getResources().getColor(R.color._161A1A));

        // Despite its name, this value is the banner width: screen width minus 32dp. The height is
        // a fixed fraction of it; for example, a width of 1000 px gives (int)(1000 * 0.26239067) =
        // 262 px.
        int barheight = DimensUtil.getInsatance().getwidthPixels(this) - DimensUtil.dp2px(this, 32);
        ViewGroup.LayoutParams layoutParams = bannerMusic.getLayoutParams();
        layoutParams.width = barheight;
        layoutParams.height = (int) (barheight * 0.26239067f);
        bannerMusic.setLayoutParams(layoutParams);

        // Built once here, while each search builds a fresh results adapter in
        // showSearchResultPage.
        mRecyClerHistroy.setLayoutManager(new LinearLayoutManager(mthis));
        searchMusicHistoryAdapter = new SearchMusicHistoryAdapter();
        searchMusicHistoryAdapter.setOnCloseClickListener(this);
        searchMusicHistoryAdapter.setOnClickHistoryItemListener(this);
        mRecyClerHistroy.setAdapter(searchMusicHistoryAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        onPullDown();
        // Gaining focus enters search mode with the history shown. Losing focus clears the text
        // and returns to the main page, so any code that clears focus must set the text again
        // afterwards.
        mEtSearch.setOnFocusChangeListener((v, hasFocus) -> {
            MediaPlayerUtils.getInstance().release();
            if (hasFocus) {
                setLayoutShow(false);
                expandLayout();
                fillHistory();
            } else {
                mEtSearch.setText("");
                setLayoutShow(true);
                reduceLayout();
            }
        });
        // Returns false so the touch still reaches the field's own handling. Focusability is
        // restored here because setEditTextFocus(false) turns it off.
        mEtSearch.setOnTouchListener((v, event) -> {
            mEtSearch.setFocusable(true);
            mEtSearch.setFocusableInTouchMode(true);
            mEtSearch.requestFocus();
            return false;
        });

        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        // Focus is taken first so that the clearFocus in setEditTextFocus(false)
                        // below runs the focus listener's exit branch.
                        setEditTextFocus(true);
                        String s = mEtSearch.getText().toString().trim();
                        if (TextUtils.isEmpty(s)) {
                            MyToast.INSTANCE.show(mthis, StringUtils.getString(R.string.please_enter_search_again));
                        } else {
                            // Losing focus empties the field and reshows the main page, so the
                            // text is set again after it. showSearchResultPage then hides both
                            // scroll views to display the results.
                            saveDB(s);
                            setEditTextFocus(false);
                            mEtSearch.setText(s);
                            showSearchResultPage(s);
                        }
                        return true;
                    }
                    return false;
                }
        );
        mTvCancel.setOnClickListener(this);
        mClearHistoryTv.setOnClickListener(this);
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_bgmmusic;
    }

    //布局完成后按当前页设置滚动高度和ViewPager高度
    private void onPullDown() {
        // The listener removes itself on its first call, so each onPullDown call yields exactly
        // one resize, on the next layout pass.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 视图重绘时需要移除OnGlobalLayout回调事件, 不然会多次执行
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mScrollView1.setMyScrollHeight(DimensUtil.dp2px(ChooseMusicActivity.this, 391));
                // The "discover" tab gets 1.95 times the root height and the other tab gets the
                // root height. For example, a 2000 px root gives 3900 px for tab 0 and 2000 px for
                // tab 1.
                int height = pagerIndex == 0 ? (int) (rootView.getHeight() * 1.95) : rootView.getHeight();
                viewpagerMusic.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        List<Fragment> listFragment = new ArrayList<>();
        listFragment.add(new FindMusicFragment());
        listFragment.add(new MusicCollectFragment());
        String[] titles = new String[]{
                StringUtils.getString(R.string.discover_music),
                StringUtils.getString(R.string.music_collection)
        };
        // The fragment order, discover then collection, matches the indexes 0 and 1 used by
        // onViewClicked and pagerIndex.
        viewpagerMusic.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), listFragment, titles));
        viewpagerMusic.setScanScroll(false);
        // These colours match the initial pagerIndex of 0, so the first tab starts highlighted.
        viewpagerMusic.setCurrentItem(0);
        textDiscoveryMusic.setTextColor(getResources().getColor(R.color.black));
        textMuso.setTextColor(getResources().getColor(R.color.colorTextG1));
        getSlider();
    }

    @OnClick({R.id.text_muso, R.id.text_discovery_music})
    public void onViewClicked(View view) {
        // Each tab moves the pager, swaps the highlight colours, updates pagerIndex and then
        // schedules a re-measure. pagerIndex has to be updated before onPullDown, because the
        // layout callback reads it later.
        switch (view.getId()) {
            case R.id.text_muso:
                viewpagerMusic.setCurrentItem(1);
                textDiscoveryMusic.setTextColor(getResources().getColor(R.color.colorTextG1));
                textMuso.setTextColor(getResources().getColor(R.color.black));
                pagerIndex = 1;
                onPullDown();   //重新测量高度
                break;
            case R.id.text_discovery_music:
                viewpagerMusic.setCurrentItem(0);
                textDiscoveryMusic.setTextColor(getResources().getColor(R.color.black));
                textMuso.setTextColor(getResources().getColor(R.color.colorTextG1));
                pagerIndex = 0;
                onPullDown();   //重新测量高度
                break;
        }
    }

    private void getSlider() {
        AppApiService.getInstance().sliderAd(null, new NetObserver<BaseResponse<ChooseMusicBannerResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onSuccess(BaseResponse<ChooseMusicBannerResponse> entity) {
                // The card hides when the list is empty or null. Errors are ignored, which leaves
                // the card in whatever state the layout declares.
                List<ChooseMusicBannerResponse.ContentsBean> contents = entity.getData().getContents();
                if (contents != null && contents.size() > 0) {
                    cdMusic.setVisibility(View.VISIBLE);
                    List<String> list = new ArrayList<>();
                    List<ChooseMusicBannerResponse.ContentsBean> shown = new ArrayList<>();
                    // Items without an image are skipped in both lists together, so a banner
                    // position indexes the same item in the URL list and the image list.
                    for (ChooseMusicBannerResponse.ContentsBean item : contents) {
                        ChooseMusicBannerResponse.ContentsBean.ImageBean image = item.getImage();
                        if (image != null) {
                            list.add(image.getCommon());
                            shown.add(item);
                        }
                        if (list.size() > 0) {
                            bannerMusic.setImages(list)
                                    .setBannerStyle(BannerConfig.CIRCLE_INDICATOR)
                                    .setImageLoader(new ImageLoader() {
                                        @Override
                                        public void displayImage(Context context, Object path, ImageView imageView) {
                                            //用glide加载
                                            Glide.with(context.getApplicationContext()).load(path).into(imageView);
                                        }
                                    }).start();
                            // A click resolves its URL by the banner position within the items shown.
                            bannerMusic.setOnBannerListener(position -> {
                                String url = shown.get(position).getUrl();
                                JsToJumpUtil.getInstance().JsTo(url, mthis, "", false);
                            });
                        }
                    }
                } else {
                    cdMusic.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Both branches hide the results list and the empty-result text. true shows the main scroll
     * view; false shows the history view and the cancel text.
     */
    void setLayoutShow(boolean isRefreshShow) {
        mRecyclerViewResult.setVisibility(View.GONE);
        mSearchResultTv.setVisibility(View.GONE);
        if (isRefreshShow) {
            mTvCancel.setVisibility(View.GONE);
            mScrollView1.setVisibility(View.VISIBLE);
            mScrollView2.setVisibility(View.GONE);
        } else {
            mTvCancel.setVisibility(View.VISIBLE);
            mScrollView1.setVisibility(View.GONE);
            mScrollView2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The history view shows only when the query returns rows. fillHistory never hides the
     * clear-history text itself; onCloseListener does that.
     */
    private void fillHistory() {
        musicSearchHistories = DbUploadUtil.getInstance().queryMusicHistoryList();
        // The two tests are equivalent; a non-empty list is reversed in place before the adapter
        // receives it.
        if (musicSearchHistories.size() > 0 && !musicSearchHistories.isEmpty()) {
            Collections.reverse(musicSearchHistories);
            mScrollView2.setVisibility(View.VISIBLE);
            mClearHistoryTv.setVisibility(View.VISIBLE);
            searchMusicHistoryAdapter.setDataList(musicSearchHistories);
        } else {
            mScrollView2.setVisibility(View.GONE);
        }
    }

    /**
     * 展开布局
     */
    void expandLayout() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLlLet.getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // The 60dp right margin goes with search mode, in which setLayoutShow(false) shows the
        // cancel text. reduceLayout restores 16dp.
        params.setMargins(DensityUtil.dip2px(mthis, 15), 0, DensityUtil.dip2px(mthis, 60), 0);
        mLlLet.setLayoutParams(params);
        beginDelayedTransition(mLlLet);
    }

    /**
     * 收缩布局
     */
    void reduceLayout() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLlLet.getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.setMargins(DensityUtil.dip2px(mthis, 15), 0, DensityUtil.dip2px(mthis, 16), 0);
        mLlLet.setLayoutParams(params);
        beginDelayedTransition(mLlLet);
    }

    void beginDelayedTransition(ViewGroup view) {
        AutoTransition slide_fade = new AutoTransition();
        slide_fade.setDuration(300L);
        // Animates the size and margin change on the search bar's container over 300 ms.
        TransitionManager.beginDelayedTransition(view, slide_fade);
    }

    /**
     * 设置editText的焦点
     */
    void setEditTextFocus(boolean getFocus) {
        // Focusability is switched off when focus is dropped, so the field cannot regain focus by
        // itself. The touch listener turns it back on.
        if (getFocus) {
            mEtSearch.setFocusable(true);
            mEtSearch.setFocusableInTouchMode(true);
            mEtSearch.requestFocus();
            mEtSearch.findFocus();
            KeyboardUtils.showSoftInput(mEtSearch);
        } else {
            mEtSearch.clearFocus();
            mEtSearch.setFocusable(false);
            KeyboardUtils.hideSoftInput(mEtSearch);
        }
    }

    /**
     * 历史记录去重SQLite
     */
    void saveDB(String keyWords) {
        //添加到本地
        MyApplication.getInstance().setProperty("music_keywords", keyWords);
        List<MusicSearchHistory> list = DbUploadUtil.getInstance().queryMusicHistoryList();
        if (list.size() > 0 && !list.isEmpty()) {
            for (MusicSearchHistory history : list) {
                if (TextUtils.equals(keyWords, history.getName())) {
                    //如果存在删除记录,在重新添加
                    DbUploadUtil.getInstance().deleteMusicKeyWords(keyWords);
                }
            }
        }
        DbUploadUtil.getInstance().insertMusicKeyWords(keyWords);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Stops any preview playback when the screen is no longer visible.
        MediaPlayerUtils.getInstance().release();
    }

    @Override
    protected void onDestroy() {
        // The current results adapter's work is disposed before the base teardown runs. The
        // activity is then removed from the application's activity list, which initView added it
        // to.
        if (musicRecommendAdaper != null) {
            musicRecommendAdaper.onDestroyDisposable();
        }
        super.onDestroy();
        MyApplication.getInstance().finishActivity(mthis);
    }

    private void showSearchResultPage(String musicKeywords) {
        mRecyclerViewResult.setLayoutManager(new LinearLayoutManager(mthis));
        // Every search builds a fresh adapter, so earlier results and the selected position are
        // dropped. The previous adapter's work is disposed here, and the reference is kept so
        // onDestroy can dispose the current one.
        if (musicRecommendAdaper != null) {
            musicRecommendAdaper.onDestroyDisposable();
        }
        musicRecommendAdaper = new MusicRecommendAdaper();
        musicRecommendAdaper.setOnDownLoadFinishCallBack(this::onDownLoadFinish);
        mRecyclerViewResult.setAdapter(musicRecommendAdaper);
        mRecyclerViewResult.setVisibility(View.VISIBLE);
        mSearchResultTv.setVisibility(View.GONE);
        mScrollView1.setVisibility(View.GONE);
        mScrollView2.setVisibility(View.GONE);
        getSearchLoadMore(musicKeywords);
        // Tapping a result only records the position in the adapter.
        musicRecommendAdaper.setOnItemClickListener((adapter, view, position) -> musicRecommendAdaper.setPosition(position));
    }

    private void getSearchLoadMore(String musicKeywords) {
        // The request sends the keyword as "words" along with the current offset.
        Map<String, Object> map = new HashMap<>();
        map.put("words", musicKeywords);
        map.put("offset", offset);
        AppApiService.getInstance().searchMusic(map, new NetObserver<BaseResponse<List<MusicRespone>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onSuccess(BaseResponse<List<MusicRespone>> entity) {
                List<MusicRespone> response = entity.getData();
                mSearchResultTv.setVisibility(View.GONE);
                mRecyclerViewResult.setVisibility(View.VISIBLE);
                // A non-empty page is appended when offset is above 0 and replaces the list at
                // offset 0. An empty page at offset 0 shows the "no results" text instead, while
                // an empty later page changes nothing.
                if (response.size() > 0) {
                    if (offset > 0) {
                        musicRecommendAdaper.addData(response);
                    } else {
                        musicRecommendAdaper.setNewData(response);
                    }
                } else {
                    if (offset == 0) {
                        addEmptyView();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel leaves search mode explicitly. It hides the keyboard and drops focus, which
            // also empties the field through the focus listener.
            case R.id.tv_cancel:
                setLayoutShow(true);
                setEditTextFocus(false);
                MediaPlayerUtils.getInstance().release();   //退出搜索弹框停止试听
                break;
            case R.id.mClearHistoryTv:
                //删除所有的歌曲记录
                DbUploadUtil.getInstance().deleteMusicAll();
                mScrollView2.setVisibility(View.GONE);
                break;
        }
    }

    private void addEmptyView() {
        mSearchResultTv.setVisibility(View.VISIBLE);
        mRecyclerViewResult.setVisibility(View.GONE);
    }

    /**
     * 删除单条搜索记录
     *
     * @param pos
     */
    @Override
    public void onCloseListener(int pos) {
        // The guard checks only for a non-empty list, so pos must come from the adapter currently
        // bound to this list. The row is removed from the database and from the list, the adapter
        // is refreshed, and the list is then reloaded from the database in display order. When
        // nothing remains, the history view and the clear-history text are hidden.
        if (null != musicSearchHistories && musicSearchHistories.size() > 0) {
            MusicSearchHistory history = musicSearchHistories.get(pos);
            DbUploadUtil.getInstance().deleteKeyWords(history.getName());
            musicSearchHistories.remove(pos);
            searchMusicHistoryAdapter.setDataList(musicSearchHistories);
            musicSearchHistories = DbUploadUtil.getInstance().queryMusicHistoryList();
            Collections.reverse(musicSearchHistories);
            if (musicSearchHistories.size() == 0) {
                mScrollView2.setVisibility(View.GONE);
                mClearHistoryTv.setVisibility(View.GONE);
            }
        }
    }

    //条目点击
    @Override
    public void onHistoryItemListener(int pos) {
        // Reruns the search flow for a stored keyword: it moves the keyword to a fresh entry,
        // drops focus, restores the text that losing focus cleared, and shows the results.
        if (null != musicSearchHistories && musicSearchHistories.size() > 0) {
            MusicSearchHistory history = musicSearchHistories.get(pos);
            reduceLayout();
            saveDB(history.getName());
            setEditTextFocus(false);
            mEtSearch.setText(history.getName());
            showSearchResultPage(history.getName());
        }
    }

    @Override
    public void onDownLoadFinish(String path, String name, String musicId) {
        //音乐下载完成
        EventBus.getDefault().post(new MessageEvent("music_message", new MusicEvent(musicId, name, path)));
        // Finishes every activity registered with the application, including this one.
        MyApplication.getInstance().finishAllActivity();
    }
}
