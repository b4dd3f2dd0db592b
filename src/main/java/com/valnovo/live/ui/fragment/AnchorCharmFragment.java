/*
 * Builds a three-tab rank pager, labelled daily, weekly and monthly, and links the TabLayout to
 * the ViewPager. Each tab holds a RankFragment created from one entry of the rank_tab_item array.
 * While the pages scroll, the tab indicator drawable is swapped to match the leftmost visible
 * page.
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

public class AnchorCharmFragment extends BaseFragment {

    @BindView(R.id.tb_layout)
    TabLayout tbLayout;
    @BindView(R.id.vp)
    ViewPager vp;

 
    private ViewPageAdapter mAdapter;
    /**
     * Tab labels come from string resources, and their order must match the three fragments added
     * in initView.
     */
    private String[] mTitles = {StringUtils.getString(R.string.daily), StringUtils.getString(R.string.weekly),
            StringUtils.getString(R.string.monthly)};
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void initView() {
        // Entries 1 to 3 of the array are used and entry 0 is skipped, so the array needs at least
        // four items or this throws.
        String[] titlesArray = getResources().getStringArray(R.array.rank_tab_item);
        mFragments.add(RankFragment.newInstance(titlesArray[1]));
        mFragments.add(RankFragment.newInstance(titlesArray[2]));
        mFragments.add(RankFragment.newInstance(titlesArray[3]));

        mAdapter = new ViewPageAdapter(getChildFragmentManager(), mFragments, Arrays.asList(mTitles));
        vp.setAdapter(mAdapter);
        // A limit of 3 covers every page, so none of the rank fragments is destroyed when swiping.
        vp.setOffscreenPageLimit(3);

        tbLayout.setupWithViewPager(vp);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the leftmost page currently shown. While dragging from page 0 toward
                // page 1 it stays 0, so the left indicator stays until page 1 fully takes over.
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

            @Override
            public void onPageSelected(int position) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_anchor_charm;
    }
}
