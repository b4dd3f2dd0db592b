/*
 * Holds a ViewPager of two fragments, the resources fragment at index 0 and the video and image
 * capture fragment at index 1, with helpers to switch pages and to show or hide a bottom bar. The
 * adapter reads fragmentList directly, so the fragments must be added before the adapter is used.
 * initView and onClick have empty bodies.
 */
package com.valnovo.live.thr.activity;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.valnovo.live.thr.fragment.ResourcesFragment;
import com.valnovo.live.thr.fragment.TakeVideoImageFragment;

import java.util.ArrayList;
import java.util.List;

public class GrassVideoImageActivity implements View.OnClickListener{

    private TextView photo_album;
    private TextView shooting;
    private ViewPager viewPager;
    private MenuItem menuItem;
    private LinearLayout bottom_btn;
    private View line_view;
    protected void initView() {
    }

    public void jumpFr(int position) {
        // Positions follow fragmentList: 0 selects the resources page and 1 selects the capture
        // page.
        this.viewPager.setCurrentItem(position);
    }

    /**
     * status toggles between VISIBLE and GONE. alpha true makes the bar's background fully
     * transparent (0); false makes it opaque (255). The bar must have a background drawable.
     */
    public void BottomStatus(boolean status, boolean alpha) {
        if (status) {
            bottom_btn.setVisibility(View.VISIBLE);
        } else {
            this.bottom_btn.setVisibility(View.GONE);
        }
        if (alpha) {
            this.bottom_btn.getBackground().setAlpha(0);
        } else {
            this.bottom_btn.getBackground().setAlpha(255);
        }
    }

    @Override
    public void onClick(View view) {
    }

    private List<Fragment> fragmentList = new ArrayList<>();
    private ResourcesFragment homeMallFragment;
    private TakeVideoImageFragment takeVideoImageFragment;
    private FragmentTransaction mFragmentTransaction;


    /**
     * 添加fragment
     */
    private void addFragments() {

        ResourcesFragment resourcesFragment = new ResourcesFragment();
        TakeVideoImageFragment videoImageFragment = new TakeVideoImageFragment();
        // Explicit indices keep the resources page at 0 and the capture page at 1, matching
        // jumpFr.
        fragmentList.add(0, resourcesFragment);
        fragmentList.add(1, videoImageFragment);
    }


    /**
     * Serves pages straight from fragmentList, so the count and the order follow that list.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        /**
         * The default behavior is not called, so a page moving out of range is not detached.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
}
