/*
 * Runs the karaoke song-picking screen: a home list of song categories from musicHome, a search
 * bar that swaps that list for a search-history panel while it has focus, and a results list
 * filled by searchMusic. A search starts from the keyboard's search action or from a tapped
 * history entry. Both paths store the keyword with saveDB and then build a fresh result adapter in
 * showSearchResultPage. A song picked from either list goes to onSingSongItem, which checks the
 * song link with a HEAD request on a background thread. Only a 200 reply posts a SingSongEvent and
 * closes the tracked activities. On pause, the play flags in the category child adapters are reset
 * and the shared player is released.
 */
package com.valnovo.live.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.entity.MusicSingSearchHistory;
import com.valnovo.live.entity.response.MusicMoreResponse;
import com.valnovo.live.entity.response.MusicRespone;
import com.valnovo.live.event.SingSongEvent;
import com.valnovo.live.event.UpdateMusicCollect;
import com.valnovo.live.listener.SingSongListener;
import com.valnovo.live.ui.adapter.KMusicRecommendAdaper;
import com.valnovo.live.ui.adapter.KSingAdapter;
import com.valnovo.live.ui.adapter.KSingChildAdapter;
import com.valnovo.live.ui.adapter.delegate.SearchSingMusicHistoryAdapter;
import com.valnovo.live.utils.MediaPlayerUtils;
import com.valnovo.live.utils.MusicSingSearch;
import com.valnovo.live.utils.Toasty;
import com.valnovo.live.view.new_view.MyToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.util.KeyboardUtils;
import com.tencent.liteav.demo.common.utils.DensityUtil;

import io.reactivex.disposables.Disposable;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * K歌页面
 */
public class KSingActivity extends BaseActivity implements SearchSingMusicHistoryAdapter.onCloseClickListener, SearchSingMusicHistoryAdapter.onClickHistoryItemListener, IEventBus, SingSongListener {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(com.tencent.liteav.demo.videoediter.R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.search_result_tv)
    TextView mSearchResultTv;
    @BindView(R.id.recycler_result)
    RecyclerView mRecyclerResult;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_let)
    LinearLayout mLlLet;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_record)
    RecyclerView mRecyclerRecord;
    @BindView(R.id.history_page)
    LinearLayout mHistoryPage;
    /**
     * Search history as last shown, with the last stored entry first. Positions from the history
     * adapter's callbacks index into this list, so it must stay in the same order as the adapter's
     * data.
     */
    private List<MusicSingSearchHistory> musicSearchHistories;
    private SearchSingMusicHistoryAdapter mSearchSingMusicHistoryAdapter;
    private KSingAdapter mkSingAdapter;
    private KMusicRecommendAdaper kMusicRecommendAdaper;
    /**
     * Paging offset sent with each search. At 0 a non-empty reply replaces the result list; above
     * 0 it is appended. It starts at 0, and this class never assigns it.
     */
    private int offset = 0;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Sets a white status bar with dark icons and a black navigation bar, using status_view as
        // the title-bar view. init() applies these settings.
        mImmersionBar
                .titleBar(R.id.status_view)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_k_sing;
    }

    @Override
    protected void initView() {
        super.initView();
        // Adds this activity to the application's activity list. onSingSongItem later clears that
        // list with finishAllActivity, and onDestroy removes this activity from it.
        MyApplication.getInstance().addActivity(mthis);
        // The search-history store must be set up before saveDB, fillHistory and the history
        // callbacks query it.
        MusicSingSearch.getInstance().init(this);
        //关闭当前页面
        mIvBack.setOnClickListener(v -> onBackPressed());
        initAdapter();
        // Clears the play flag of every song in every category child adapter and redraws that
        // adapter. initUI runs the same reset on each pause.
        Map<Integer, KSingChildAdapter> mapMusic = mkSingAdapter.getCateMap();
        if (mapMusic != null) {
            Set<Integer> setInt = mapMusic.keySet();
            for (Integer inter : setInt) {
                KSingChildAdapter childAdapter = mapMusic.get(inter);
                if (childAdapter != null) {
                    for (MusicRespone respone : childAdapter.getData()) {
                        respone.setPlay(false);
                        childAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        mkSingAdapter = new KSingAdapter();
        // A tap on a song in the home list goes to onSingSongItem, the same handler the search
        // results use.
        mkSingAdapter.setSingSongListener(this::onSingSongItem);
        mRecyclerView.setAdapter(mkSingAdapter);

        mRecyclerRecord.setLayoutManager(new LinearLayoutManager(mthis));
        mSearchSingMusicHistoryAdapter = new SearchSingMusicHistoryAdapter();
        // This activity handles both the remove button and the row tap of each history row.
        mSearchSingMusicHistoryAdapter.setOnCloseClickListener(this);
        mSearchSingMusicHistoryAdapter.setOnClickHistoryItemListener(this);
        mRecyclerRecord.setAdapter(mSearchSingMusicHistoryAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        Map<String, Object> map = new HashMap<>();
        // Loads the home categories with an empty parameter map. The subscription is passed to
        // addCompositeDisposable. onError does nothing, so a failed load leaves the list as it
        // was.
        AppApiService.getInstance().musicHome(map, new NetObserver<BaseResponse<List<MusicMoreResponse>>>(this, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<MusicMoreResponse>> entity) {
                List<MusicMoreResponse> resonpe = entity.getData();
                // The header is inflated and set on each successful reply, even when the data is
                // null or empty. This includes reloads started by onEvent.
                addHeadView();
                // A null or empty list keeps the previous adapter data instead of clearing it.
                if (resonpe != null && resonpe.size() > 0) {
                    mkSingAdapter.setNewData(resonpe);
                    mkSingAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /***
     * 新增顶部布局
     */
    private void addHeadView() {
        // Inflated without a parent, because the adapter attaches it as its header view.
        View headView = LayoutInflater.from(this).inflate(R.layout.header_music_home, null);
        TextView HavedSingTv = headView.findViewById(R.id.haved_sing);
        TextView SongClassifyTv = headView.findViewById(R.id.song_classify);
        TextView KLikeSongTv = headView.findViewById(R.id.like_song);
        HavedSingTv.setOnClickListener(v -> {
            //去往已唱歌曲
            Intent intent = new Intent(mthis, HaveSongActivity.class);
            // Each shortcut passes its own visible label as the next screen's title.
            intent.putExtra("title", HavedSingTv.getText().toString());
            startActivity(intent);
        });
        SongClassifyTv.setOnClickListener(v -> {
            //去往tab歌单列表
            Intent intent = new Intent(mthis, SongSheetListActivity.class);
            intent.putExtra("flag", "ksong");
            intent.putExtra("title", SongClassifyTv.getText().toString());
            startActivity(intent);
        });
        KLikeSongTv.setOnClickListener(v -> {
            //去往tab喜欢的音乐列表
            Intent intent = new Intent(mthis, KSongLikeActivity.class);
            intent.putExtra("title", KLikeSongTv.getText().toString());
            startActivity(intent);
        });
        mkSingAdapter.setHeaderView(headView);
    }

    @Override
    protected void initListener() {
        super.initListener();
        //根据搜索框的焦点切换布局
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
        // Touching the field makes it focusable again, because setEditTextFocus(false) turns
        // focusability off. Returning false lets the EditText still handle the touch normally.
        mEtSearch.setOnTouchListener((v, event) -> {
            mEtSearch.setFocusable(true);
            mEtSearch.setFocusableInTouchMode(true);
            mEtSearch.requestFocus();
            return false;
        });
        // Only the keyboard's search action is consumed here; any other action returns false for
        // default handling.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // On empty input, focus and the keyboard stay up so the user can type again.
                setEditTextFocus(true);
                String musicKeywords = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(musicKeywords)) {
                    Toasty.info(mthis, StringUtils.getString(R.string.please_enter_search_again)).show();
                } else {
                    // Dropping focus fires the focus listener, which clears the text and shows the
                    // home list. The keyword is then written back and the result page shown on top
                    // of that state, so this order must be kept.
                    setEditTextFocus(false);
                    mEtSearch.setText(musicKeywords);
                    saveDB(musicKeywords);
                    //展示页面进行搜索结果展示，开展搜索逻辑
                    showSearchResultPage(musicKeywords);
                }
                return true;
            }

            return false;
        });
    }

    /**
     * Saves the keyword as the music_sing_keywords property. It then deletes any stored entry with
     * the same name and inserts the keyword again, so a repeated keyword is stored once, as the
     * latest insert. For example, searching "a", "b", "a" leaves "b" then "a" in the store.
     */
    void saveDB(String keyWords) {
        MyApplication.getInstance().setProperty("music_sing_keywords", keyWords);
        List<MusicSingSearchHistory> musicSearchHistories = MusicSingSearch.getInstance().queryMusicSingHistoryList();
        if (musicSearchHistories.size() > 0) {
            for (MusicSingSearchHistory model : musicSearchHistories) {
                if (TextUtils.equals(keyWords, model.getName())) {
                    //去除重复数据
                    MusicSingSearch.getInstance().deleteSingMusicKeyWords(keyWords);
                }
            }
        }
        //插入新的搜索数据
        MusicSingSearch.getInstance().insertMusicSingKeyWords(keyWords);
    }

    /***
     * 搜索历史记录填充
     */
    private void fillHistory() {
        // The query result is reversed so its last entry shows first. The reversed list stays in
        // the field for the position callbacks.
        musicSearchHistories = MusicSingSearch.getInstance().queryMusicSingHistoryList();
        if (musicSearchHistories.size() > 0) {
            Collections.reverse(musicSearchHistories);
            mHistoryPage.setVisibility(View.VISIBLE);
            mSearchSingMusicHistoryAdapter.setDataList(musicSearchHistories);
        } else {
            mHistoryPage.setVisibility(View.GONE);
        }
    }

    /**
     * expandLayout and reduceLayout differ only in the search row's right margin: 60dp in the
     * search state and 16dp otherwise. Both animate the change.
     */
    void expandLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlLet.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.setMargins(DensityUtil.dip2px(mthis, 15), 0, DensityUtil.dip2px(mthis, 60), 0);
        mLlLet.setLayoutParams(layoutParams);
        // The transition is started after setLayoutParams, but before the next layout pass, so the
        // resize is still animated from the old bounds.
        beginDelayedTransition(mLlLet);
    }

    void reduceLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlLet.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.setMargins(DensityUtil.dip2px(mthis, 15), 0, DensityUtil.dip2px(mthis, 16), 0);
        mLlLet.setLayoutParams(layoutParams);
        beginDelayedTransition(mLlLet);
    }

    void beginDelayedTransition(ViewGroup view) {
        AutoTransition transition = new AutoTransition();
        // Animates the next layout change under the given view over 300 ms.
        transition.setDuration(300);
        TransitionManager.beginDelayedTransition(view, transition);
    }


    /***
     * 控制布局展示
     */
    void setLayoutShow(boolean isRefreshShow) {
        //关闭搜索结果页面
        mSearchResultTv.setVisibility(View.GONE);
        mRecyclerResult.setVisibility(View.GONE);
        // True returns to the home list. False shows the search state with the cancel button and
        // the history panel, which fillHistory may hide again when there is no history. The result
        // list and the no-result text are hidden in both cases.
        if (isRefreshShow) {
            mTvCancel.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mHistoryPage.setVisibility(View.GONE);
        } else {
            mTvCancel.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
            mHistoryPage.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({com.tencent.liteav.demo.videoediter.R.id.tv_cancel, R.id.clear_history})
    public void onClick(View view) {
        // Cancel returns to the home list, drops focus and the keyboard, and stops any preview.
        // Clear history deletes every stored keyword and hides the panel.
        switch (view.getId()) {
            case com.tencent.liteav.demo.videoediter.R.id.tv_cancel:
                setLayoutShow(true);
                setEditTextFocus(false);
                MediaPlayerUtils.getInstance().release();
                break;
            case R.id.clear_history:
                MusicSingSearch.getInstance().deleteMusicAll();
                mHistoryPage.setVisibility(View.GONE);
                // The category map of child adapters is emptied as well, so the play-flag reset in
                // initUI reaches only the adapters the map holds again.
                mkSingAdapter.getCateMap().clear();
                mkSingAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /***
     * 软键盘方法处理
     *
     * @param getFocus
     */
    void setEditTextFocus(boolean getFocus) {
        // True focuses the field and shows the keyboard. False clears focus, makes the field
        // non-focusable and hides the keyboard.
        if (getFocus) {
            mEtSearch.setFocusable(true);
            mEtSearch.setFocusableInTouchMode(true);
            mEtSearch.requestFocus();
            mEtSearch.findFocus();
            KeyboardUtils.showSoftInput(mEtSearch);
        } else {
            // If the field had focus, clearFocus runs the losing-focus branch of the focus
            // listener.
            mEtSearch.clearFocus();
            mEtSearch.setFocusable(false);
            KeyboardUtils.hideSoftInput(mEtSearch);
        }
    }

    /***
     * 删除单条搜索历史
     *
     * @param pos
     */
    @Override
    public void onCloseListener(int pos) {
        // pos comes from the history adapter and indexes the reversed list in the field. The entry
        // is deleted from the store by name and removed from the list, and the adapter is
        // refreshed. The panel is hidden once nothing is left.
        if (musicSearchHistories != null && musicSearchHistories.size() > 0) {
            MusicSingSearchHistory model = musicSearchHistories.get(pos);
            MusicSingSearch.getInstance().deleteSingMusicKeyWords(model.getName());
            musicSearchHistories.remove(pos);
            mSearchSingMusicHistoryAdapter.setDataList(musicSearchHistories);
            // Reloaded from the store after the removal and reversed again, so the field matches
            // the reversed list the adapter shows.
            musicSearchHistories = MusicSingSearch.getInstance().queryMusicSingHistoryList();
            Collections.reverse(musicSearchHistories);
            if (musicSearchHistories.size() == 0) {
                mHistoryPage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onHistoryItemListener(int pos) {
        // Repeats the keyboard search for the tapped entry: it stores the entry again as the
        // latest insert, drops focus and the keyboard, and shows the results.
        if (musicSearchHistories != null && musicSearchHistories.size() > 0) {
            MusicSingSearchHistory model = musicSearchHistories.get(pos);
            //展示搜索结果布局
            reduceLayout();
            saveDB(model.getName());
            //展示页面进行搜索结果展示，开展搜索逻辑
            setEditTextFocus(false);
            // The text is set after setEditTextFocus(false), because losing focus clears the
            // field.
            mEtSearch.setText(model.getName());
            showSearchResultPage(model.getName());
        }
    }

    /***
     * 展示搜索结果
     * musicKeywords参数为搜索条件
     */
    private void showSearchResultPage(String musicKeywords) {
        //根据关键字展示搜索到的列表数据
        //查询网络结果
        mRecyclerResult.setLayoutManager(new LinearLayoutManager(mthis));
        // A new result adapter is built for every search, so earlier results and any recorded
        // position are discarded.
        kMusicRecommendAdaper = new KMusicRecommendAdaper();
        kMusicRecommendAdaper.setSingSongListener(this::onSingSongItem);
        mRecyclerResult.setAdapter(kMusicRecommendAdaper);
        mRecyclerResult.setVisibility(View.VISIBLE);
        mSearchResultTv.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
        mHistoryPage.setVisibility(View.GONE);
        getSearchLoadMore(musicKeywords);

        // Tapping a result row only records its position in the adapter. Picking a song goes
        // through the sing listener set above.
        kMusicRecommendAdaper.setOnItemClickListener((adapter, view, position) -> kMusicRecommendAdaper.setPosition(position));
    }

    /*********************************************************
     * 搜索网络请求
     ***********************************************************/
    private void getSearchLoadMore(String keyWords) {
        Map<String, Object> map = new HashMap<>();
        // The request carries the keyword as words and the current paging offset as offset.
        map.put("words", keyWords);
        map.put("offset", offset);
        AppApiService.getInstance().searchMusic(map, new NetObserver<BaseResponse<List<MusicRespone>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<MusicRespone>> entity) {
                List<MusicRespone> list = entity.getData();
                mSearchResultTv.setVisibility(View.GONE);
                mRecyclerResult.setVisibility(View.VISIBLE);
                // With offset 0, a non-empty reply replaces the list and an empty one shows the
                // no-result text. With a positive offset, data is appended and an empty reply
                // changes nothing. onError does nothing, leaving the view as it is.
                if (list.size() > 0) {
                    if (offset > 0) {
                        kMusicRecommendAdaper.addData(list);
                    } else {
                        //新搜索条件下，搜索到数据
                        kMusicRecommendAdaper.setNewData(list);
                    }
                } else {
                    if (offset == 0) {
                        //新搜索条件下，无搜索数据
                        addEmptyView();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen resets every play flag and releases the shared MediaPlayerUtils
        // player.
        initUI();
    }

    private void initUI() {
        Map<Integer, KSingChildAdapter> mapMusic = mkSingAdapter.getCateMap();
        if (mapMusic != null) {
            Set<Integer> setInt = mapMusic.keySet();
            for (Integer inter : setInt) {
                KSingChildAdapter childAdapter = mapMusic.get(inter);
                if (childAdapter != null) {
                    for (MusicRespone respone : childAdapter.getData()) {
                        respone.setPlay(false);
                        childAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
        MediaPlayerUtils.getInstance().release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the application's list, which initView added it to.
        MyApplication.getInstance().finishActivity(mthis);
    }

    private void addEmptyView() {
        // Shows the no-result text in place of the result list.
        mSearchResultTv.setVisibility(View.VISIBLE);
        mRecyclerResult.setVisibility(View.GONE);
    }

    /***********************************************
     * EventBus
     ************************************************/
    @Subscribe
    public void onEvent(BaseEvent event) {
        // Only an UpdateMusicCollect whose flag is like_music reloads the home data. That reload
        // also sets a new header view.
        if (null == event) {
            return;
        }
        if (event instanceof UpdateMusicCollect) {
            if (TextUtils.equals(((UpdateMusicCollect) event).getFlag(), "like_music")) {
                initData();
            }
        }
    }

    /***
     * 选中歌曲
     *
     * @param item
     */
    @Override
    public void onSingSongItem(MusicRespone item) {
        // A song with an empty or null link is rejected at once with the address-error toast, and
        // no network check is made.
        if (TextUtils.isEmpty(item.getLink())) {
            MyToast.INSTANCE.show(this, StringUtils.getString(R.string.music_address_error));
            return;
        }
        // Both callbacks run on the checking thread, so their UI work is posted with
        // runOnUiThread.
        initDownLrcTask(item, new MusicHttpExistResult() {
            @Override
            public void success() {
                runOnUiThread(() -> {
                    // The event carries the chosen song to its subscribers. Then finishAllActivity
                    // closes the tracked activities and finish() ends this one.
                    EventBus.getDefault().post(new SingSongEvent(item));
                    MyApplication.getInstance().finishAllActivity();
                    finish();
                });
            }

            @Override
            public void error() {
                runOnUiThread(() -> MyToast.INSTANCE.show(KSingActivity.this, StringUtils.getString(R.string.music_address_error)));
            }
        });

    }

    /**
     * Result of the link check in initDownLrcTask, called from its background thread.
     */
    private interface MusicHttpExistResult {
        void success();

        void error();
    }

    /**
     * Checks the song link on a new thread without following redirects, so a 301 or 302 reply goes
     * to error() just like a 404. setFollowRedirects is a static setting, so it also applies to
     * other HttpURLConnection instances created later in the process.
     */
    private void initDownLrcTask(MusicRespone musicRespone, MusicHttpExistResult musicExist) {
        new Thread() {
            @Override
            public void run() {
                try {
                    HttpURLConnection.setFollowRedirects(false);

                    //用HEAD请求检查歌曲地址是否可用
                    URL base = new URL(musicRespone.getLink());
                    HttpURLConnection huc = (HttpURLConnection) base.openConnection();
                    // HEAD returns only the status line and headers, so the song body is not
                    // downloaded.
                    huc.setRequestMethod("HEAD");

                    // Only exactly 200 counts as reachable. Any exception, such as a malformed URL
                    // or a network failure, is printed and reported through the error callback.
                    if (huc.getResponseCode() == 200) {
                        if (musicExist != null) {
                            musicExist.success();
                        }
                    } else {
                        if (musicExist != null) {
                            musicExist.error();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (musicExist != null) {
                        musicExist.error();
                    }
                }
            }
        }.start();
    }


}
