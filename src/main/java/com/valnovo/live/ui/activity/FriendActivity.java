/*
 * Shows the friend screen as three swipeable tabs, with titles from R.array.friend_tab and a
 * MagicIndicator strip kept in step with the ViewPager. Pages come from getFragment: the contact
 * friend list, follows and fans. The top bar shows the find-friend text on tab 0 and a search
 * button on tabs 1 and 2. The "follow" intent extra chooses the starting tab.
 */
package com.valnovo.live.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.valnovo.live.R;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.ui.adapter.TabPagerAdapter;
import com.valnovo.live.ui.fragment.ContactFriendListFragment;
import com.valnovo.live.ui.fragment.FansMessageFragment;
import com.valnovo.live.ui.fragment.FollowMessageFragment;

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

/*我的好友*/
public class FriendActivity extends BaseActivity implements TabPagerAdapter.TabPagerListener {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.text_findFriend)
    TextView textFindFriend;
    @BindView(R.id.ib_live_search)
    ImageButton ibLiveSearch;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Starting tab read from the intent extra "follow", 0 when absent.
     */
    private int pos = 0;

    @Override
    protected void initView() {
        super.initView();

        textFindFriend.setVisibility(View.VISIBLE);
        ibLiveSearch.setVisibility(View.INVISIBLE);
        pos = getIntent().getIntExtra("follow", 0);


        // Adds the status-bar height to the top bar's margin so the bar sits below the status bar.
        // The cast requires the bar's parent to be a LinearLayoutCompat.
        LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) rlTop.getLayoutParams();
        layoutParams.topMargin += ImmersionBar.getStatusBarHeight(this);
        rlTop.setLayoutParams(layoutParams);

        String[] tab_item = getResources().getStringArray(R.array.friend_tab);
        // The tab count equals the number of title strings, and this activity supplies each page
        // through getFragment.
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tab_item.length, Arrays.asList(tab_item), true);
        tabPagerAdapter.setListener(this);
        viewpager.setAdapter(tabPagerAdapter);


        CommonNavigator commonNavigator = new CommonNavigator(mthis);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tab_item.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title fades between grey and dark as the page moves, and tapping it
                // switches the pager to that tab.
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#8c8c8c"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#282828"));
                colorTransitionPagerTitleView.setText(tab_item[index]);
                colorTransitionPagerTitleView.setGravity(Gravity.CENTER);
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setOnClickListener(v -> viewpager.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 20dp-wide, 4dp-tall line under the selected title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.red_FF2D52));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Animates the indicator toward the selected page with an overshoot over 300.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions outside 0-2 leave the top-bar buttons as they were.
                switch (position) {
                    case 0:
                        textFindFriend.setVisibility(View.VISIBLE);
                        ibLiveSearch.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                    case 2:
                        textFindFriend.setVisibility(View.INVISIBLE);
                        ibLiveSearch.setVisibility(View.VISIBLE);
                        break;
                }
                fragmentContainerHelper.handlePageSelected(position);
            }
        });
        // Tab 0 is already the default, so only a positive value moves both the pager and the
        // indicator strip.
        if (pos > 0) {
            viewpager.setCurrentItem(pos);
            magicIndicator.onPageSelected(pos);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();

        // The find-friend text opens FindFriendActivity, the back button closes the screen, and
        // the search button opens SearchActivity.
        textFindFriend.setOnClickListener(v -> gotoActivity(FindFriendActivity.class));
        ibBack.setOnClickListener(v -> finish());
        ibLiveSearch.setOnClickListener(v -> gotoActivity(SearchActivity.class));
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_friend;
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }


    /**
     * A new fragment is created on each call; a position outside 0-2 yields an empty Fragment.
     */
    @Override
    public Fragment getFragment(int position) {
        switch (position) {
            case 0:
                return new ContactFriendListFragment();
            case 1:
                return new FollowMessageFragment();
            case 2:
                return new FansMessageFragment();
        }
        return new Fragment();
    }
}
