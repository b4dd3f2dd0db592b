/*
 * Builds the follow tab screen: a ViewPager filled by a TabPagerAdapter, with a MagicIndicator
 * title bar above it. The titles and the page count both come from the follow_tab string array, so
 * the two stay the same length. Tapping a title moves the pager. A page change animates the
 * indicator through a FragmentContainerHelper and shows the contacts link on every page except the
 * first. The search icon opens SearchActivity with a shared element transition.
 */
package com.valnovo.live.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.valnovo.live.R;
import com.valnovo.live.base.BaseFragment;
import com.valnovo.live.ui.activity.ContactsTabActivity;
import com.valnovo.live.ui.activity.MainActivity;
import com.valnovo.live.ui.activity.SearchActivity;
import com.valnovo.live.ui.adapter.TabPagerAdapter;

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

public class MainTabFollowFragment extends BaseFragment implements TabPagerAdapter.TabPagerListener {

    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;
    private MainActivity mActivity;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_live)
    ViewPager mViewpager;
    @BindView(R.id.friendlist)
    TextView friendlist;
    @BindView(R.id.ib_live_search)
    ImageView mIbSearch;
    private CommonNavigator commonNavigator;
    private TabPagerAdapter tabPagerAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means this fragment can only be attached to a MainActivity; any other host
        // throws ClassCastException. The stored activity is used later for the status bar height
        // and as the source of the search transition.
        this.mActivity = (MainActivity) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_tab_follow;
    }

    @Override
    protected void initView() {

        // Hidden at start because the pager opens on page 0, and onPageSelected is not called for
        // that first page. After that, the page listener below keeps the link in step.
        friendlist.setVisibility(View.INVISIBLE);
        // Assumes the top bar's parent is a LinearLayout, otherwise this cast fails. The status
        // bar height is added to the margin from the layout so the bar sits below the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRlTop.getLayoutParams();
        layoutParams.topMargin += ImmersionBar.getStatusBarHeight(mActivity);
        mRlTop.setLayoutParams(layoutParams);

        final String[] tab_item = getResources().getStringArray(R.array.follow_tab);

        // Page count and titles both come from the same array. This fragment is set as the
        // adapter's TabPagerListener, and its getFragment below supplies a page for each position.
        tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), tab_item.length, Arrays.asList(tab_item), true);
        tabPagerAdapter.setListener(this);
        mViewpager.setAdapter(tabPagerAdapter);

        commonNavigator = new CommonNavigator(mthis);
        // Adjust mode spreads the titles evenly across the full width instead of laying them out
        // in a scrolling row.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tab_item.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#A8AFAF"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#F0F8F8"));
                colorTransitionPagerTitleView.setText(tab_item[index]);
                colorTransitionPagerTitleView.setGravity(Gravity.CENTER);
                colorTransitionPagerTitleView.setTextSize(18);
                // A click only changes the pager page; the indicator then follows through the page
                // change listener below.
                colorTransitionPagerTitleView.setOnClickListener(v -> {
                    mViewpager.setCurrentItem(index);
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY keeps the line at a fixed 17dp wide, whatever the title width. A
                // 2dp radius on a 4dp line gives fully rounded ends.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 17));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#00E6BF"));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // The indicator is driven by this helper, not bound to pager scrolling. It jumps only when
        // a page is selected, animated over 300 ms with an overshoot.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);//动画时长设置

        mViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            //页面改变时调用
            @Override
            public void onPageSelected(int position) {
                // The contacts link shows on every page after the first and hides again when the
                // user returns to page 0.
                if (position == 0) {
                    friendlist.setVisibility(View.INVISIBLE);
                } else {
                    friendlist.setVisibility(View.VISIBLE);
                }
                fragmentContainerHelper.handlePageSelected(position);
            }
        });
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        friendlist.setOnClickListener(v -> gotoActivity(ContactsTabActivity.class));
        mIbSearch.setOnClickListener(v -> {
            // The name "search" must match the transition name of the shared view in
            // SearchActivity for the two views to animate into each other.
            ActivityOptionsCompat anim = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity,mIbSearch, "search");    // 第一个参数是activity，第二个参数是共享的控件，第三个参数是别名
            ActivityCompat.startActivity(mActivity,new Intent(mthis, SearchActivity.class), anim.toBundle());
        });
    }

    @Override
    public Fragment getFragment(int position) {
        // Only positions 0 and 1 map to real pages; any extra follow_tab entries get an empty
        // Fragment.
        switch (position) {
            case 0:
                return new FollowNewFragment();
            case 1:
                return new FollowFriendFragment();
            default:
                return new Fragment();
        }
    }

}
