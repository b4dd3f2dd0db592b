/*
 * Shows the user's collections in four swipeable tabs: videos, locations, topics and music, in
 * that order. initView builds the tab titles and fragments and hands them to the pager.
 * initMagicIndicator then builds the tab strip and ties it to the pager through title clicks and
 * page listeners. Moving to any tab other than the music tab at index 3 posts a RefreshEvent and
 * releases the shared media player. The player is also released when the activity is destroyed.
 */
package com.valnovo.live.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.base.BaseFragment;
import com.valnovo.live.event.RefreshEvent;
import com.valnovo.live.ui.adapter.TitlePagerAdapter;
import com.valnovo.live.ui.fragment.LocationFragment;
import com.valnovo.live.ui.fragment.MyMusicCollectFragment;
import com.valnovo.live.ui.fragment.TopicFragment;
import com.valnovo.live.ui.fragment.VideoCollectFragment;
import com.valnovo.live.utils.MediaPlayerUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;

public class MyCollectActivity extends BaseActivity {

    private List<String> mDataList;
    private ArrayList<BaseFragment> fragments;
    private TitlePagerAdapter collectAdapter;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_page)
    ViewPager viewPager;

    @Override
    protected void initView() {
        super.initView();
        // Titles and fragments are matched by position, so this order must follow the
        // fragments.add calls below. Index 3 in the listeners must stay the music tab.
        String[] strings = {StringUtils.getString(R.string.shiping),
                StringUtils.getString(R.string.location1),
                StringUtils.getString(R.string.topic),
                StringUtils.getString(R.string.trtcvoiceroom_music_volume)};
        mDataList = Arrays.asList(strings);
        fragments = new ArrayList<>();
        // The video and topic tabs are created with the current user's id; the location and music
        // tabs take no arguments.
        fragments.add(VideoCollectFragment.newInstance(getUserID()));
        fragments.add(LocationFragment.newInstance());
        fragments.add(TopicFragment.newInstance(getUserID()));
        fragments.add(MyMusicCollectFragment.newInstance());
        collectAdapter = new TitlePagerAdapter(getSupportFragmentManager(), fragments, strings);
        viewPager.setAdapter(collectAdapter);
        // A limit of 4 covers all three other pages, so every tab's fragment stays alive while the
        // user switches tabs.
        viewPager.setOffscreenPageLimit(4);
        initMagicIndicator();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    private void initMagicIndicator() {
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly over the full width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 while the titles are unset, so the navigator draws no tabs.
                return mDataList == null ? 0 : mDataList.size();
            }


            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(mDataList.get(index));
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#8C8C8C"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FF2D52"));
                colorTransitionPagerTitleView.setTextSize(16);
                // setCurrentItem on the page already showing fires no onPageSelected. Posting here
                // as well means tapping the current non-music tab still sends a refresh and
                // releases the player.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                        if (index != 3) {
                            EventBus.getDefault().post(new RefreshEvent());
                            MediaPlayerUtils.getInstance().release();

                        }

                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 50dp width set below rather than the
                // title's width. The line is 4dp high with 2dp rounded corners.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 50));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // The two interpolators move the line's ends at different speeds, so the line
                // stretches as it slides between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#FF2D52"));
                return indicator;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Handles swipes between pages, which the title click handler never sees.
                if (i != 3) {
                    EventBus.getDefault().post(new RefreshEvent());
                    MediaPlayerUtils.getInstance().release();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        magicIndicator.setNavigator(commonNavigator);

        // The helper animates the indicator to the newly selected tab over 300 ms with an
        // overshoot. The second page listener feeds it each selected position.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
            }
        });
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released after the base teardown, so no music keeps playing once the screen is gone.
        MediaPlayerUtils.getInstance().release();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_my_collect;
    }
}
