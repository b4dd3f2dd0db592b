/*
 * Feeds a fixed list of fragments, with optional tab titles, to a ViewPager. Position n in the
 * pager maps to index n in both lists. That means the title list, when given, must be at least as
 * long as the fragment list.
 */
package com.valnovo.live.thr.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ViewPageAdapter extends FragmentPagerAdapter {
    private List<Fragment> mListFragment;
    private List<String> tabList;

    public ViewPageAdapter(FragmentManager fm, List<Fragment> mListFragment, List<String> tabList) {
        super(fm);

        this.mListFragment = mListFragment;

        this.tabList = tabList;
    }

    public ViewPageAdapter(FragmentManager fm, List<Fragment> mListFragment) {
        super(fm);

        this.mListFragment = mListFragment;
    }



    @Override
    public Fragment getItem(int position) {

        // A null or empty list makes getCount return 0, so this blank Fragment is only a guard
        // against a stray request.
        if (mListFragment == null || mListFragment.size() == 0) {
            return new Fragment();
        }

        return mListFragment.get(position);
    }

    @Override
    public int getCount() {
        if (mListFragment == null || mListFragment.size() == 0) {
            return 0;
        }

        return mListFragment.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without titles, the base adapter's default is used, which is null. With titles, a
        // position past the end of tabList throws IndexOutOfBoundsException.
        if (tabList == null || tabList.size() == 0) {
            return super.getPageTitle(position);
        }

        return tabList.get(position);
    }
}
