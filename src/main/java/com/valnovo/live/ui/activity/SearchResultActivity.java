/*
 * Runs a search screen that switches between a history panel and a tabbed result pager, both
 * driven by one search box. initView builds the fragment pages and tab titles, and sets up the
 * history list. initListener handles the state changes: focusing the box shows the history panel.
 * Submitting a query or tapping a history entry stores the keyword with saveDB, switches back to
 * the results, posts a SearchEvent and pushes the keyword into every page through
 * fragmentUpdateData. The shared field type follows the selected tab, and searchHistories holds
 * the displayed history that the adapter callbacks index into.
 */
package com.valnovo.live.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.tillusory.tiui.adapter.ViewPageAdapter;

import com.blankj.utilcode.util.StringUtils;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.valnovo.db.DbUploadUtil;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.entity.response.SearchHistory;
import com.valnovo.live.event.SearchEvent;
import com.valnovo.live.event.SearchFocusPageEvent;
import com.valnovo.live.ui.adapter.delegate.SearchHistoryAdapter;
import com.valnovo.live.ui.dynamic.fragment.DynamicChildFragment;
import com.valnovo.live.ui.fragment.AllSearchFragment;
import com.valnovo.live.ui.fragment.LiveSearchFragment;
import com.valnovo.live.ui.fragment.UserSearchFragment;
import com.valnovo.live.ui.fragment.VideoSearchFragment;
import com.valnovo.live.utils.AppInitDataUtil;
import com.valnovo.live.view.XViewPage;
import com.valnovo.live.view.new_view.MyToast;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.util.KeyboardUtils;
import com.tencent.liteav.demo.common.utils.DensityUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchResultActivity extends BaseActivity implements View.OnClickListener, SearchHistoryAdapter.onCloseClickListener, SearchHistoryAdapter.onClickHistoryItemListener, IEventBus {
    @BindView(R.id.top_head)
    RelativeLayout mtopHead;
    @BindView(R.id.ll_let)
    LinearLayout mLlLet;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.search)
    ImageView mSearch;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.img_left_back)
    ImageButton mLeftBack;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    XViewPage mViewPager;
    @BindView(R.id.history_page)
    View mHistoryPage;
    @BindView(R.id.recy_history)
    RecyclerView mRecyHistory;
    @BindView(R.id.clear_history_tv)
    TextView mClearHistoryTv;
    @BindView(R.id.underline)
    View mUnderLine;
    @BindView(R.id.flex_layout_history)
    FlexboxLayout mFlexboxLayout;

    private LinearLayout.LayoutParams layoutParams;
    /**
     * Display-order copy of the stored history, filled by fillHistory and reloaded by
     * onCloseListener; positions passed to the adapter callbacks index into this list, so it must
     * match what the adapter shows.
     */
    private List<SearchHistory> searchHistories;
    private List<Fragment> fgList;
    private ViewPageAdapter viewpageAdapter;
    private SearchHistoryAdapter searchHistoryAdapter;

    /**
     * Only one of allSearchFragment and compositeFragment is created, chosen by the dynamic
     * switch; fragmentUpdateData skips whichever stays null.
     */
    private AllSearchFragment allSearchFragment;
    private VideoSearchFragment videoSearchFragment;
    private UserSearchFragment userSearchFragment;
    private LiveSearchFragment liveSearchFragment;
    private DynamicChildFragment dynamicChildFragment;
    private DynamicChildFragment compositeFragment;

    /**
     * Category carried by SearchEvent: set from the tab position in onPageSelected, reset to "all"
     * when a history item is picked, and overwritten by SearchFocusPageEvent.
     */
    private String type = "all";

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_search_result;
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true, 0.3f)
                .init();
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    @Override
    protected void initView() {
        super.initView();
        fgList = new ArrayList<>();
        // The last keyword stored by saveDB seeds the box and both DynamicChildFragment argument
        // bundles.
        String keyword = MyApplication.getInstance().getProperty("keywords");
        mEtSearch.setText(keyword);
        // Adds the status bar height to the header's top margin so the header sits below the
        // status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mtopHead.getLayoutParams();
        layoutParams.topMargin += ImmersionBar.getStatusBarHeight(mthis);
        mtopHead.setLayoutParams(layoutParams);
        List<String> titles = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.search_item)));
        Bundle bundle = new Bundle();

        // The first-tab DynamicChildFragment gets index 5, while the dynamic-tab instance below
        // gets index 9; both get the current keyword.
        bundle.putInt("index", 5);
        bundle.putString("keyWord", keyword);

        // Page order has to match the titles and the switch in onPageSelected: 0 composite or all,
        // 1 video, 2 user, 3 live, and 4 dynamic when enabled.
        if (AppInitDataUtil.Companion.getInstant().getDynamicSwitch()) {
            compositeFragment = new DynamicChildFragment();
            compositeFragment.setArguments(bundle);
            fgList.add(compositeFragment);
        } else {
            allSearchFragment = AllSearchFragment.newInstance();
            fgList.add(allSearchFragment);
        }

        videoSearchFragment = VideoSearchFragment.newInstance();
        fgList.add(videoSearchFragment);

        userSearchFragment = UserSearchFragment.newInstance();
        fgList.add(userSearchFragment);

        liveSearchFragment = LiveSearchFragment.newInstance();
        fgList.add(liveSearchFragment);

        // With the switch on, a fifth page is added, and its title is added only if the array does
        // not already hold it, so the title never appears twice.
        if (AppInitDataUtil.Companion.getInstant().getDynamicSwitch()) {
            if (!titles.contains(getString(R.string.dynamic))) {
                titles.add(getString(R.string.dynamic));
            }
            dynamicChildFragment = new DynamicChildFragment();
            Bundle bundle1 = new Bundle();
            bundle1.putInt("index", 9);
            bundle1.putString("keyWord", keyword);
            dynamicChildFragment.setArguments(bundle1);
            fgList.add(dynamicChildFragment);
        } else {
            if (titles.contains("title")) {
                titles.remove(getString(R.string.dynamic));
            }
        }

        // The adapter pairs each fragment in fgList with the title at the same index.
        viewpageAdapter = new ViewPageAdapter(getSupportFragmentManager(), fgList, titles);
        mViewPager.setAdapter(viewpageAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // 设置可以有多个页面被缓存，避免左右切换时进行多次切换
        mViewPager.setOffscreenPageLimit(5);
        // Lays out the history entries in rows that wrap and start at the left.
        FlexboxLayoutManager manager1 = new FlexboxLayoutManager(this);
        manager1.setFlexDirection(FlexDirection.ROW);
        manager1.setFlexWrap(FlexWrap.WRAP);
        manager1.setJustifyContent(JustifyContent.FLEX_START);
        mRecyHistory.setLayoutManager(manager1);
        searchHistoryAdapter = new SearchHistoryAdapter();
        // The activity itself receives the delete taps and the entry taps from the history
        // adapter.
        searchHistoryAdapter.setOnCloseClickListener(this);
        searchHistoryAdapter.setOnClickHistoryItemListener(this);
        mRecyHistory.setAdapter(searchHistoryAdapter);
    }


    @Override
    protected void initListener() {
        super.initListener();

        mLeftBack.setOnClickListener((v) -> finishAfterTransition());

        // Gaining focus switches to history mode with the wide box and refreshes the history.
        // Losing focus clears the text and returns to the results with the narrow box.
        mEtSearch.setOnFocusChangeListener((v, hasFocus) -> {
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
        // Focusability is restored here because setEditTextFocus(false) removes it after each
        // search. Returning false lets the EditText handle the touch as usual.
        mEtSearch.setOnTouchListener((v, event) -> {
            mEtSearch.setFocusable(true);
            mEtSearch.setFocusableInTouchMode(true);
            mEtSearch.requestFocus();
            return false;
        });
        // Only the IME search action is consumed; other actions return false so default handling
        // continues. fragmentUpdateData runs for both empty and non-empty input.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                setEditTextFocus(true);
                String content = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    MyToast.INSTANCE.show(mthis, StringUtils.getString(R.string.please_enter_search_again));
                } else {
                    // setEditTextFocus(false) takes focus away from the box, which fires the focus
                    // listener and clears the text. The content is written back afterwards, so
                    // startSeachKeywords and fragmentUpdateData still see the query.
                    saveDB(content);
                    mHistoryPage.setVisibility(View.GONE);
                    mLeftBack.setVisibility(View.VISIBLE);
                    mTvCancel.setVisibility(View.GONE);
                    mTabLayout.setVisibility(View.VISIBLE);
                    mViewPager.setVisibility(View.VISIBLE);
                    reduceLayout();
                    setEditTextFocus(false);
                    mEtSearch.setText(content);
                    startSeachKeywords();
                }
                fragmentUpdateData();
                return true;
            }
            return false;
        });
        mTvCancel.setOnClickListener(this);
        mClearHistoryTv.setOnClickListener(this);
        // Keeps type and the box hint in step with the selected tab.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A position with no case leaves type unchanged and sets an empty hint.
                String searchHint = "";

                switch (position) {
                    case 0:
                        type = "all";
                        searchHint = StringUtils.getString(R.string.comprehensive_search);
                        break;
                    case 1:
                        type = "film";
                        searchHint = StringUtils.getString(R.string.search_video);
                        break;
                    case 2:
                        type = "user";
                        searchHint = StringUtils.getString(R.string.search_user);
                        break;
                    case 3:
                        type = "live";
                        searchHint = StringUtils.getString(R.string.search_live);
                        break;
                    case 4:
                        type = "dynamic";
                        searchHint = StringUtils.getString(R.string.search_dynamic);
                        break;
                }

                mEtSearch.setHint(searchHint);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Posts only when the box holds text; the event carries the current type, not the keyword.
     */
    private void startSeachKeywords() {
        if (!TextUtils.isEmpty(mEtSearch.getText().toString())) {
            EventBus.getDefault().post(new SearchEvent(type));
        }
    }

    /**
     * Stores the keyword as the app-wide "keywords" property. It then deletes any history rows
     * with the same name before inserting it, so a repeated keyword is kept once, as its latest
     * insert. For example, searching "a" twice leaves one "a" row, not two.
     */
    void saveDB(String keywords) {
        MyApplication.getInstance().setProperty("keywords", keywords);
        List<SearchHistory> list = DbUploadUtil.getInstance().queryHistoryList();
        if (list.size() > 0 && !list.isEmpty()) {
            for (SearchHistory search : list) {
                if (TextUtils.equals(keywords, search.getName())) {
                    DbUploadUtil.getInstance().deleteKeyWords(keywords);
                }
            }
        }

        DbUploadUtil.getInstance().insertKeyWords(keywords);
    }

    /**
     * Reverses the stored order before display. With no entries, the list, clear button and
     * underline are hidden, and the adapter keeps its previous data.
     */
    private void fillHistory() {
        searchHistories = DbUploadUtil.getInstance().queryHistoryList();
        Collections.reverse(searchHistories);
        if (searchHistories.size() > 0 && !searchHistories.isEmpty()) {
            mClearHistoryTv.setText(StringUtils.getString(R.string.search_all_records));
            mRecyHistory.setVisibility(View.VISIBLE);
            mClearHistoryTv.setVisibility(View.VISIBLE);
            mUnderLine.setVisibility(View.VISIBLE);
            searchHistoryAdapter.setDataList(searchHistories);
        } else {
            mRecyHistory.setVisibility(View.GONE);
            mClearHistoryTv.setVisibility(View.GONE);
            mUnderLine.setVisibility(View.GONE);
        }
    }

    /**
     * History-mode layout: the box gets 15dp on the left and 60dp on the right, and the search
     * icon moves to 23dp. Calling beginDelayedTransition after setLayoutParams still animates,
     * because the new params apply only on the next layout pass, after the start state is
     * captured.
     */
    void expandLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlLet.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.setMargins(DensityUtil.dip2px(mthis, 15), 0, DensityUtil.dip2px(mthis, 60), 0);
        mLlLet.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams searchParams = (RelativeLayout.LayoutParams) mSearch.getLayoutParams();
        searchParams.width = DensityUtil.dip2px(mthis, 12);
        searchParams.leftMargin = DensityUtil.dip2px(mthis, 23);
        mSearch.setLayoutParams(searchParams);
        beginDelayedTransition(mLlLet);
    }

    /**
     * Results-mode layout: the box gets 45dp on the left and 16dp on the right, and the icon moves
     * to 55dp; it reverses expandLayout with the same transition.
     */
    void reduceLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlLet.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.setMargins(DensityUtil.dip2px(mthis, 45), 0, DensityUtil.dip2px(mthis, 16), 0);
        mLlLet.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams searchParams = (RelativeLayout.LayoutParams) mSearch.getLayoutParams();
        searchParams.width = DensityUtil.dip2px(mthis, 12);
        searchParams.leftMargin = DensityUtil.dip2px(mthis, 55);
        mSearch.setLayoutParams(searchParams);
        beginDelayedTransition(mLlLet);
    }

    /**
     * Animates the next layout change inside the given group over 300 ms using AutoTransition's
     * fade and bounds change.
     */
    void beginDelayedTransition(ViewGroup view) {
        AutoTransition autoTransition = new AutoTransition();
        autoTransition.setDuration(300);
        TransitionManager.beginDelayedTransition(view, autoTransition);
    }

    /**
     * true makes the box focusable, focuses it and opens the keyboard. false removes focusability,
     * which also clears focus and so fires the focus listener (text cleared, results shown), then
     * hides the keyboard.
     */
    void setEditTextFocus(boolean isFocus) {
        if (isFocus) {
            mEtSearch.setFocusable(true);
            mEtSearch.setFocusableInTouchMode(true);
            mEtSearch.requestFocus();
            mEtSearch.findFocus();
            KeyboardUtils.showSoftInput(mEtSearch);
        } else {
            mEtSearch.setFocusable(false);
            KeyboardUtils.hideSoftInput(mEtSearch);
        }

    }

    /**
     * Clearing deletes every stored entry and hides the history widgets without touching the
     * adapter data. Cancel returns to the results, and dropping focus then clears the box through
     * the focus listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_history_tv:
                DbUploadUtil.getInstance().deleteAll();
                mRecyHistory.setVisibility(View.GONE);
                mClearHistoryTv.setVisibility(View.GONE);
                mUnderLine.setVisibility(View.GONE);
                break;
            case R.id.tv_cancel:
                setLayoutShow(true);
                setEditTextFocus(false);
                break;
        }
    }

    /**
     * Deletes the stored rows for the tapped name, removes the entry from the local list and
     * refreshes the adapter. It then reloads searchHistories from storage so later positions match
     * the store, and hides the history widgets once the reload is empty.
     */
    @Override
    public void onCloseListener(int pos) {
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
                mUnderLine.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Follows the same path as an IME submit, but forces type to "all" and selects the first tab.
     * The text is set after setEditTextFocus(false) because losing focus clears it.
     */
    @Override
    public void onHistoryItemListener(int pos) {
        if (searchHistories != null && searchHistories.size() > 0) {
            SearchHistory searchHistory = searchHistories.get(pos);
            saveDB(searchHistory.getName());
            type = "all";
            mHistoryPage.setVisibility(View.GONE);
            mLeftBack.setVisibility(View.VISIBLE);
            mTvCancel.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
            reduceLayout();
            setEditTextFocus(false);
            mEtSearch.setText(searchHistory.getName());
            mTabLayout.getTabAt(0).select();
            startSeachKeywords();
            fragmentUpdateData();
        }
    }


    /**
     * Pushes the current box text into every created page. The keyword-setter pages reload only
     * while visible. The video page resets offset and refreshes whether visible or not; the user
     * and live pages reset offset but refresh only while visible, and the live page also checks
     * that its refresh layout exists.
     */
    private void fragmentUpdateData() {
        if (compositeFragment != null) {
            compositeFragment.setKeyWord(mEtSearch.getText().toString());
            if (compositeFragment.isVisible()) {
                compositeFragment.loadListData(true);
            }
        }

        if (allSearchFragment != null) {
            allSearchFragment.setKeyWord(mEtSearch.getText().toString());
            if (allSearchFragment.isVisible()) {
                allSearchFragment.loadListData(true);
            }
        }

        if (dynamicChildFragment != null) {
            dynamicChildFragment.setKeyWord(mEtSearch.getText().toString());
            if (dynamicChildFragment.isVisible()) {
                dynamicChildFragment.loadListData(true);
            }
        }

        if (videoSearchFragment != null) {
            videoSearchFragment.offset = 0;
            videoSearchFragment.keyWord = mEtSearch.getText().toString();
            videoSearchFragment.mRefreshLayout.autoRefresh();
        }

        if (userSearchFragment != null) {
            userSearchFragment.offset = 0;
            userSearchFragment.keyWord = mEtSearch.getText().toString();
            if (userSearchFragment.isVisible()) {
                userSearchFragment.mRefreshLayout.autoRefresh();
            }
        }

        if (liveSearchFragment != null) {
            liveSearchFragment.offset = 0;
            liveSearchFragment.keyWord = mEtSearch.getText().toString();
            if (liveSearchFragment.isVisible() && liveSearchFragment.mRefreshLayout != null) {
                liveSearchFragment.mRefreshLayout.autoRefresh();
            }
        }
    }

    /**
     * true shows results mode (back button, tabs, pager); false shows history mode (cancel text,
     * history panel).
     */
    void setLayoutShow(boolean isRefreshShow) {
        if (isRefreshShow) {
            mLeftBack.setVisibility(View.VISIBLE);
            mTvCancel.setVisibility(View.GONE);
            mHistoryPage.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
        } else {
            mLeftBack.setVisibility(View.GONE);
            mTvCancel.setVisibility(View.VISIBLE);
            mHistoryPage.setVisibility(View.VISIBLE);
            mTabLayout.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
        }
    }

    /**
     * Changes the category used by the next SearchEvent without moving the tab or changing the
     * hint; a null event is ignored.
     */
    @Subscribe
    public void onEvent(SearchFocusPageEvent event) {
        if (event != null) {
            type = event.getType();
        }
    }
}
