/*
 * Shows a two-page ranking screen: a ViewPager whose pages come from getFragment, and a
 * MagicIndicator tab bar built from the tab_rank string array. initView reads the "mode" extra and
 * then calls initCommonNavigator. That method attaches the pager adapter, builds the tab titles
 * and line indicator, and links page changes to the indicator through a FragmentContainerHelper.
 * The "mode" value chooses the first page shown. The back icon closes the screen, and the right
 * title icon opens the charm description through JsToJumpUtil.
 */
package com.valnovo.live.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.ui.adapter.TabPagerAdapter;
import com.valnovo.live.ui.fragment.AnchorCharmFragment;
import com.valnovo.live.ui.fragment.WorldHeroesFragment;
import com.valnovo.live.utils.AppInitDataUtil;

import java.util.Arrays;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 排行榜界面
 */
public class RankActivity extends BaseActivity implements TabPagerAdapter.TabPagerListener {

    @BindView(R.id.vp_rank)
    ViewPager vpRank;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;

    /**
     * Intent extra read in initView. Only "charm_rank" and "heroes_rank" change the starting page.
     */
    private String mode;

    /**
     * 默认初始化
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the content below the toolbar id and sets a black navigation bar on the immersion
        // bar that the base class prepared.
        mImmersionBar.titleBar(R.id.toolbar).navigationBarColor(R.color.black).init();
    }

    @Override
    protected void initView() {
        super.initView();
        // Must be read before initCommonNavigator, which uses it to pick the first page.
        mode = getIntent().getStringExtra("mode");
        // Hides the action bar's default title, since the tab titles take its place.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        initCommonNavigator();
    }

    //设置顶部tab
    private void initCommonNavigator() {
        final String[] tab_item = getResources().getStringArray(R.array.tab_rank);
        // This activity is set as the adapter's listener, the TabPagerListener type whose
        // getFragment this class implements to supply the pages.
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),2, Arrays.asList(tab_item),true);
        tabPagerAdapter.setListener(this);
        vpRank.setAdapter(tabPagerAdapter);
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        // Sets where, across the navigator's width, the selected tab is kept while the tab row
        // scrolls.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows the string array, while getFragment only builds real pages
                // for positions 0 and 1. Any further tabs would get blank fragments.
                return tab_item.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#eeeeee"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                colorTransitionPagerTitleView.setText(tab_item[index]);
                colorTransitionPagerTitleView.setGravity(Gravity.CENTER);
                colorTransitionPagerTitleView.setTextSize(18);
                // Tapping a title only moves the pager. The indicator then follows through the
                // page-change listener added below.
                colorTransitionPagerTitleView.setOnClickListener(v -> vpRank.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY keeps the line at the fixed 36 dp width set below, instead of
                // matching each title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 36));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#ffffff"));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // The helper animates the indicator when a page is selected, using overshoot easing over
        // 300 ms.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(mMagicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);

        // Without this listener, swipes would change pages but the indicator would stay on the old
        // tab.
        vpRank.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
            }
        });
        // TextUtils.equals accepts a null mode. A missing or unknown value leaves the pager on its
        // default first page.
        if (TextUtils.equals(mode, "charm_rank")) {
            vpRank.setCurrentItem(0);
        } else if (TextUtils.equals(mode, "heroes_rank")) {
            vpRank.setCurrentItem(1);
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_rank;
    }

    @OnClick({R.id.iv_back, R.id.iv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_title_right:  //魅力榜
                // Hands the charm description from the app's init data to JsToJumpUtil, with this
                // activity as context.
                JsToJumpUtil.getInstance().JsTo(AppInitDataUtil.Companion.getInstant().getCharmDesc(), this, "", false);
                break;
        }
    }

    /**
     * Position 0 is the charm list and position 1 the heroes list. Any other position gets a blank
     * Fragment, so the adapter never receives null.
     */
    @Override
    public Fragment getFragment(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = new AnchorCharmFragment();
                break;
            case 1:
                fragment = new WorldHeroesFragment();
                break;
            default:
                fragment = new Fragment();

        }
        return fragment;
    }
}
