/*
 * Shows three ranking lists, daily, weekly and monthly, as ViewPager pages under a TabLayout. Each
 * page is a RankUserFragment created from entries 1 to 3 of the rank_tab_item array. The tab
 * indicator drawable switches between left, centre and right shapes as the pager scrolls.
 */
package com.valnovo.live.ui.fragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.tillusory.tiui.adapter.ViewPageAdapter;

import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.tabs.TabLayout;
import com.valnovo.live.R;
import com.valnovo.live.base.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;

public class WorldHeroesFragment extends BaseFragment {

    @BindView(R.id.vp_heroes)
    ViewPager vpHeroes;
    @BindView(R.id.tb_layout)
    TabLayout tbLayout;
    /**
     * The titles are read when the fragment object is built, and their order must match the
     * fragments added in initView.
     */
    private String[] mTitles = new String[]{StringUtils.getString(R.string.daily), StringUtils.getString(R.string.weekly), StringUtils.getString(R.string.monthly)};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ViewPageAdapter mAdapter;


    @Override
    protected int getLayoutId() { return R.layout.fragment_world_heroes; }

    @Override
    protected void initView() {
        final String[] stringArray = getResources().getStringArray(R.array.rank_tab_item);
        // Entry 0 of the array is skipped, so the array needs at least four entries.
        mFragments.add(RankUserFragment.newInstance(stringArray[1]));
        mFragments.add(RankUserFragment.newInstance(stringArray[2]));
        mFragments.add(RankUserFragment.newInstance(stringArray[3]));
        mAdapter = new ViewPageAdapter(getChildFragmentManager(), mFragments, Arrays.asList(mTitles));
        vpHeroes.setAdapter(mAdapter);
        // With only three pages, a limit of 3 keeps every page alive instead of recreating it on
        // swipe.
        vpHeroes.setOffscreenPageLimit(3);
        tbLayout.setupWithViewPager(vpHeroes);

        vpHeroes.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a drag, position is the leftmost visible page. A swipe toward a lower
                // page therefore switches the indicator at once, while a swipe toward a higher
                // page switches it only once the new page is reached.
                if (position == 0) {
                    tbLayout.setSelectedTabIndicator(R.drawable.bg_tab_left_12);
                }
                if (position == 1) {
                    tbLayout.setSelectedTabIndicator(R.drawable.bg_tab_center);
                }
                if (position == 2) {
                    tbLayout.setSelectedTabIndicator(R.drawable.bg_tab_right);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

}
