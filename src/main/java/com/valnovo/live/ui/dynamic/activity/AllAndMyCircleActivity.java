package com.valnovo.live.ui.dynamic.activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valnovo.live.R;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.ui.fragment.AllAndMyCircleFragment;

/**
 * All circles and the user's own circles, one AllAndMyCircleFragment a tab; the tab's type is sent
 * as circle_type ("2" is the user's own circles, as in SelectCircleActivity).
 */
public class AllAndMyCircleActivity extends BaseActivity {
    private final String[] types = {"1", "2"};

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_all_and_my_circle;
    }

    @Override
    protected void initView() {
        super.initView();
        final String[] titles = {getString(R.string.all), getString(R.string.med)};
        ViewPager pager = findViewById(R.id.vp_page);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return AllAndMyCircleFragment.newInstance(types[position]);
            }

            @Override
            public int getCount() {
                return types.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tb_layout)).setupWithViewPager(pager);
    }
}
