/*
 * Search screen with two modes on one layout. The first mode is a pull-to-refresh list of
 * recommended videos from `searchIndex`. The second is a history page that shows while the search
 * box has focus. Focus changes on the box switch the modes and animate the search bar's margins.
 * Submitting text or tapping a history keyword stores the keyword in `DbUploadUtil` and the
 * "keywords" application property, then opens `SearchResultActivity`. `initBase` starts
 * `NewSearchActivity` and calls `finish` on this activity.
 */
package com.valnovo.live.ui.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.gyf.immersionbar.ImmersionBar;
import com.valnovo.db.DbUploadUtil;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.entity.response.SearchHistory;
import com.valnovo.live.entity.response.SearchHomeResponse;
import com.valnovo.live.entity.response.VideoInfo;
import com.valnovo.live.ui.adapter.delegate.FollowCategoryAdapter;
import com.valnovo.live.ui.adapter.delegate.SearchHistoryAdapter;
import com.valnovo.live.ui.adapter.delegate.SearchWonderfulAdapter;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.widget.ClearEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.KeyboardUtils;
import com.star.baselibrary.util.SizeUtils;
import com.tencent.liteav.demo.common.utils.DensityUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener, SearchHistoryAdapter.onCloseClickListener, SearchHistoryAdapter.onClickHistoryItemListener {

    @BindView(R.id.top_head)
    RelativeLayout mtopHead;

    @BindView(R.id.et_search)
    ClearEditText mEtSearch;
    @BindView(R.id.ll_let)
    LinearLayout mLlLet;

    @BindView(R.id.left_back)
    ImageButton mLeftBack;

    @BindView(R.id.iv_search)
    ImageView mSearch;

    @BindView(R.id.tv_cancel)
    TextView mTvCancel;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mCustomRefresh;

    @BindView(R.id.customRecycler)
    RecyclerView recyclerView;

    @BindView(R.id.history_page)
    View mHistoryPage;

    @BindView(R.id.recy_history)
    RecyclerView mRecyHistory;

    @BindView(R.id.clear_history_tv)
    TextView mClearHistoryTv;

    @BindView(R.id.flex_layout_history)
    FlexboxLayout mFlexboxLayout;

    @BindView(R.id.underline)
    View mUnderLine;

    /**
     * The vlayout manager and delegate adapter stack several sub-adapters in one RecyclerView.
     * `adapters` holds them in display order.
     */
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> adapters;

    private FollowCategoryAdapter followCategoryAdapter;
    private SearchWonderfulAdapter searchWonderfulAdapter;
    /**
     * The same list instance is passed to `searchWonderfulAdapter`, so `loadData` clears and
     * refills it in place rather than replacing it.
     */
    private ArrayList<VideoInfo> recommendsBeanList;

    private SearchHistoryAdapter searchHistoryAdapter;


    /**
     * History as last read from the database and then reversed. The position from each adapter
     * callback indexes this list.
     */
    private List<SearchHistory> searchHistories;
    private LinearLayout.LayoutParams layoutParams;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_search;
    }


    @Override
    protected void initBase() {
        super.initBase();
        // Hands the user off to `NewSearchActivity` and then closes this one.
        startActivity(NewSearchActivity.class);
        finish();
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Asks for dark status-bar text, with 0.3 as the alpha setting, on top of the base class
        // bar setup.
        mImmersionBar.statusBarDarkFont(true, 0.3f).init();
    }


    @Override
    protected void initView() {
        super.initView();
        // The cast requires the header's parent to be a LinearLayout. The top margin grows by the
        // status bar height so the immersive bar does not cover the header.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mtopHead.getLayoutParams();
        layoutParams.topMargin += ImmersionBar.getStatusBarHeight(mthis);
        mtopHead.setLayoutParams(layoutParams);
        layoutManager = new VirtualLayoutManager(mthis);
        recyclerView.setLayoutManager(layoutManager);
        // A private pool keeps up to 50 recycled views of view type 0.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 50);
        // Passing true as the second argument tells the delegate adapter to use the sub-adapters'
        // item types as they are, so those types must not collide.
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        initAdapter();
        // The adapter is attached here, but its sub-adapters are only handed over in `loadData`'s
        // success callback. Until then the list stays empty.
        recyclerView.setAdapter(delegateAdapter);


        // Wrapping rows that start at the left let history keywords flow like tags.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        //设置主轴排列方式
        manager.setFlexDirection(FlexDirection.ROW);
        //设置是否换行
        manager.setFlexWrap(FlexWrap.WRAP);
        //setJustifyContent方法 设置项目在主轴上的对齐方式
        manager.setJustifyContent(JustifyContent.FLEX_START);
        mRecyHistory.setLayoutManager(manager);

        searchHistoryAdapter = new SearchHistoryAdapter();
        searchHistoryAdapter.setOnCloseClickListener(this);
        searchHistoryAdapter.setOnClickHistoryItemListener(this);
        mRecyHistory.setAdapter(searchHistoryAdapter);
    }

    private void initAdapter() {
        // Insertion order sets the render order: the category block comes first, then the
        // recommendation grid.
        adapters = new LinkedList<>();
        recommendsBeanList = new ArrayList<>();
        LinearLayoutHelper bannerHelper = new LinearLayoutHelper();
        followCategoryAdapter = new FollowCategoryAdapter(mthis, bannerHelper, "4");
        adapters.add(followCategoryAdapter);
        /*生活精彩*/
        StaggeredGridLayoutHelper staggeredGridLayoutHelper1 = new StaggeredGridLayoutHelper(3);
        staggeredGridLayoutHelper1.setPadding(DensityUtil.dip2px(mthis, 13), 0, DensityUtil.dip2px(mthis, 13), 20);
        staggeredGridLayoutHelper1.setVGap(SizeUtils.dp2px(4));
        staggeredGridLayoutHelper1.setHGap(SizeUtils.dp2px(4));
        staggeredGridLayoutHelper1.setBgColor(getResources().getColor(R.color.white));
        searchWonderfulAdapter = new SearchWonderfulAdapter(mthis, staggeredGridLayoutHelper1, recommendsBeanList);
        adapters.add(searchWonderfulAdapter);
    }

    @Override
    protected View layoutLoadService() {
        return mCustomRefresh;
    }


    @Override
    protected void initData() {
        super.initData();
        loadData();

    }

    @Override
    protected void initListener() {
        super.initListener();
        mCustomRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-to-refresh refetches the whole recommendation list. The load-more
                // callback is empty, so nothing pages.
                loadData();
            }
        });
        mLeftBack.setOnClickListener(v -> finishAfterTransition());
        // Gaining focus switches to the history page, widens the bar and reloads history. Losing
        // focus empties the text, goes back to recommendations and shrinks the bar.
        mEtSearch.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                setLayoutShow(false);
                expandLayout();
                //填充数据
                fillHistory();

            } else {
                mEtSearch.setText("");
                setLayoutShow(true);
                reduceLayout();
            }
        });
        // Touch turns focusability back on, because `setEditTextFocus(false)` turned it off.
        // Returning false lets the edit text still handle the touch itself.
        mEtSearch.setOnTouchListener((v, event) -> {
            mEtSearch.setFocusable(true);
            mEtSearch.setFocusableInTouchMode(true);
            mEtSearch.requestFocus();
            return false;
        });
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Keeps focus and the keyboard up, so the screen stays on the history page while
                // the result screen opens.
                setEditTextFocus(true);
                String trim = mEtSearch.getText().toString().trim();
                // Text is trimmed first, so input that is only whitespace gets the toast and
                // nothing is saved.
                if (TextUtils.isEmpty(trim)) {
                    MyToast.INSTANCE.show(mthis, StringUtils.getString(R.string.please_enter_search_again));
                } else {
                    // The keyword is saved, including the "keywords" property, before the result
                    // screen is started.
                    saveDB(trim);
                    skipActivity();
                }

                // Returning true consumes the search action. Any other IME action falls through to
                // the default handling.
                return true;
            }
            return false;
        });
        mTvCancel.setOnClickListener(this);
        mClearHistoryTv.setOnClickListener(this);
    }


    private void fillHistory() {
        // Reads the stored history and reverses it. Adapter positions then refer to the reversed
        // order, which is what `onCloseListener` and `onHistoryItemListener` index.
        searchHistories = DbUploadUtil.getInstance().queryHistoryList();
        // 倒序输出
        Collections.reverse(searchHistories);
        // With no history, both the list and the "clear" control are hidden rather than showing an
        // empty block.
        if (searchHistories.size() > 0) {
            mRecyHistory.setVisibility(View.VISIBLE);
            mClearHistoryTv.setVisibility(View.VISIBLE);
            searchHistoryAdapter.setDataList(searchHistories);

        } else {
            mRecyHistory.setVisibility(View.GONE);
            mClearHistoryTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads history only while it is showing, so keywords saved on another screen appear
        // when the user comes back.
        if (mRecyHistory.getVisibility() == View.VISIBLE){
            fillHistory();
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        AppApiService.getInstance().searchIndex(null, new NetObserver<BaseResponse<SearchHomeResponse>>(mthis, false) {

            @Override
            public void disposable(Disposable disposable) {
                // Registers the request's disposable with the base class's composite.
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<SearchHomeResponse> entity) {
                SearchHomeResponse data = entity.getData();
                // Stops the refresh indicator first. The list is cleared next, so a refresh
                // replaces the old items instead of appending to them.
                mCustomRefresh.finishRefresh();
                recommendsBeanList.clear();
                loadService.showSuccess();
                List<VideoInfo> video_list = data.getRecommends();
                if (video_list != null && video_list.size() > 0) {
                    recommendsBeanList.addAll(video_list);
                    searchWonderfulAdapter.notifyDataSetChanged();
                }
                // Hands both sub-adapters to the delegate adapter on every success. The first
                // success is the moment the list becomes visible.
                delegateAdapter.setAdapters(adapters);
            }

            @Override
            public void onError(int code, String msg) {
                // Marks the refresh as failed and leaves the previously loaded items in place.
                mCustomRefresh.finishRefresh(false);

            }


        });
    }


    /**
     * Stores the keyword as the "keywords" property and keeps a single database row per keyword.
     * Any existing row with the same name is deleted before the insert. For example, searching
     * "cat" when "cat" is already stored gives one delete and one insert, leaving exactly one
     * "cat" row.
     */
    void saveDB(String entity) {
        MyApplication.getInstance().setProperty("keywords", entity);
        List<SearchHistory> data = DbUploadUtil.getInstance().queryHistoryList();
        if (data.size() > 0 && !data.isEmpty()) {
            for (SearchHistory searchHistory : data) {
                if (TextUtils.equals(entity, searchHistory.getName())) {
                    DbUploadUtil.getInstance().deleteKeyWords(entity);
                }
            }
        }
        DbUploadUtil.getInstance().insertKeyWords(entity);
    }


    /**
     * 设置组件是否显示
     *
     * @param isRefreshShow
     */
    void setLayoutShow(boolean isRefreshShow) {
        // True shows the back button and the recommendation list. False shows the cancel button
        // and the history page. The two modes are exact opposites.
        if (isRefreshShow) {
            mLeftBack.setVisibility(View.VISIBLE);
            mTvCancel.setVisibility(View.GONE);
            mHistoryPage.setVisibility(View.GONE);
            mCustomRefresh.setVisibility(View.VISIBLE);
        } else {
            mLeftBack.setVisibility(View.GONE);
            mTvCancel.setVisibility(View.VISIBLE);
            mHistoryPage.setVisibility(View.VISIBLE);
            mCustomRefresh.setVisibility(View.GONE);
        }
    }

    /**
     * 展开动画
     */
    void expandLayout() {

        // Expanded state: the bar's left margin shrinks to 15dp and its right margin grows to 60dp
        // to make room for the cancel button. The search icon moves to 33dp.
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mLlLet.getLayoutParams();
        layoutParams1.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams1.setMargins(DensityUtil.dip2px(mthis, 15), 0, DensityUtil.dip2px(mthis, 60), 0);
        mLlLet.setLayoutParams(layoutParams1);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mSearch.getLayoutParams();
        layoutParams2.width = DensityUtil.dip2px(mthis, 12);
        layoutParams2.leftMargin = DensityUtil.dip2px(mthis, 33);
        mSearch.setLayoutParams(layoutParams2);

        // The transition is started after the params are set but before the next layout pass. It
        // captures the old bounds and animates to the new ones.
        beginDelayedTransition(mLlLet);

    }


    /**
     * 收拢动画
     */
    void reduceLayout() {

        // Collapsed state: the left margin is 45dp to clear the back button and the right margin
        // is 16dp. The icon moves to 55dp, so collapsing shifts the bar 30dp and the icon 22dp.
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mLlLet.getLayoutParams();
        layoutParams1.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams1.setMargins(DensityUtil.dip2px(mthis, 45), 0, DensityUtil.dip2px(mthis, 16), 0);
        mLlLet.setLayoutParams(layoutParams1);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mSearch.getLayoutParams();
        layoutParams2.width = DensityUtil.dip2px(mthis, 12);
        layoutParams2.leftMargin = DensityUtil.dip2px(mthis, 55);
        mSearch.setLayoutParams(layoutParams2);

        beginDelayedTransition(mLlLet);
    }

    /**
     * 开启动画
     */
    void beginDelayedTransition(ViewGroup view) {
        // Animates layout changes inside the given group over 300 ms.
        AutoTransition autoTransition = new AutoTransition();
        autoTransition.setDuration(300);
        TransitionManager.beginDelayedTransition(view, autoTransition);
    }

    /**
     * 设置编辑框是否获取焦点
     *
     * @param getFocus
     */
    void setEditTextFocus(boolean getFocus) {
        // True makes the box focusable, requests focus and shows the soft keyboard.
        if (getFocus) {
            mEtSearch.setFocusable(true);
            mEtSearch.setFocusableInTouchMode(true);
            mEtSearch.requestFocus();
            mEtSearch.findFocus();
            KeyboardUtils.showSoftInput(mEtSearch);
        } else {
            // False also makes the box unfocusable so it cannot take focus back without a touch;
            // the touch listener turns focusability back on. Clearing focus fires the focus
            // listener's collapse branch.
            mEtSearch.clearFocus();
            mEtSearch.setFocusable(false);
            KeyboardUtils.hideSoftInput(mEtSearch);
        }
    }

    void skipActivity() {
        gotoActivity(SearchResultActivity.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_history_tv:
                // Deletes every stored keyword and hides the history list and the "clear" control.
                // The adapter's data is not reset.
                DbUploadUtil.getInstance().deleteAll();
                mRecyHistory.setVisibility(View.GONE);
                mClearHistoryTv.setVisibility(View.GONE);
                break;
            case R.id.tv_cancel:
                // Goes back to recommendations and drops focus. The focus listener then empties
                // the text and collapses the bar.
                setLayoutShow(true);
                setEditTextFocus(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCloseListener(int pos) {
        // `pos` indexes the reversed list. The keyword is deleted from the database and from the
        // local list, and the adapter gets the shortened list. The field is then reread from the
        // database and reversed so it matches stored history again. When nothing is left, the list
        // and the "clear" control are hidden.
        if (searchHistories != null && searchHistories.size() > 0) {
            SearchHistory searchHistory = searchHistories.get(pos);
            DbUploadUtil.getInstance().deleteKeyWords(searchHistory.getName());
            searchHistories.remove(pos);
            searchHistoryAdapter.setDataList(searchHistories);
            searchHistories = DbUploadUtil.getInstance().queryHistoryList();
            Collections.reverse(searchHistories);
            if (searchHistories.size() == 0) {
                mRecyHistory.setVisibility(View.GONE);
                mClearHistoryTv.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onHistoryItemListener(int pos) {
        if (searchHistories != null && searchHistories.size() > 0) {
            // Re-saving the tapped keyword leaves exactly one stored row for it before the result
            // screen opens.
            saveDB(searchHistories.get(pos).getName());
            clickItemSkipPage();
        }
    }


    private void clickItemSkipPage() {
        skipActivity();
        // The Handler belongs to the calling UI thread. One second after the result screen is
        // requested, the page resets to recommendations and the keyboard is dismissed.
        new Handler().postDelayed(() -> {
            setLayoutShow(true);
            setEditTextFocus(false);
        }, 1000);
    }
}
