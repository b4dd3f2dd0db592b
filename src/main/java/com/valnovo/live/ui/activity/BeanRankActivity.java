/*
 * Shows a contribution ranking screen with three tabs, each a MilletContributionNewFragment built
 * from one entry of a rank tab string array plus the flag and user id read in parseInt. A
 * ViewPager driven by an inner FragmentPagerAdapter feeds the TabLayout, which takes its titles
 * from mTitles by position. A scroll listener swaps the selected-tab indicator drawable for the
 * first, middle and last page. The toolbar's back icon closes the screen and the right icon opens
 * the charm description page.
 */
package com.valnovo.live.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.tabs.TabLayout;
import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.ui.fragment.MilletContributionNewFragment;
import com.valnovo.live.utils.AppInitDataUtil;
import com.star.baselibrary.util.AppConfig;

import java.util.ArrayList;

public class BeanRankActivity extends BaseActivity {
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tbLayout)
    TabLayout tbLayout;
    @BindView(R.id.vp)
    ViewPager vp;
    private String anchorUid;
    private String flag;
    /**
     * Titles are matched to fragments by index, so this order must follow mFragments and it needs
     * at least as many entries as getCount returns.
     */
    private String[] mTitles = {StringUtils.getString(R.string.daily), StringUtils.getString(R.string.weekly),
            StringUtils.getString(R.string.monthly)};
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void parseInt(Bundle savedInstanceState) {
        super.parseInt(savedInstanceState);
        // Both values are passed unchanged to every page fragment.
        flag=savedInstanceState.getString("flag");
        anchorUid=savedInstanceState.getString("userId");
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_beanrank;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar).navigationBarColor(R.color.black).init();
    }

    @Override
    protected void initView() {
        super.initView();
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The heading joins the app's balance unit with the contribution-board string.
        titleTxt.setText(AppConfig.APP_BALANCE_UNIT + StringUtils.getString(R.string.home_right_gongxianbang));
        // Entries 1 to 3 are used and entry 0 is skipped, so the array needs at least four items
        // or this throws ArrayIndexOutOfBoundsException.
        String[] rankTabItems=getResources().getStringArray(R.array.rank_tab_item);
        mFragments.add(MilletContributionNewFragment.newInstance(rankTabItems[1],flag,anchorUid));
        mFragments.add(MilletContributionNewFragment.newInstance(rankTabItems[2],flag,anchorUid));
        mFragments.add(MilletContributionNewFragment.newInstance(rankTabItems[3],flag,anchorUid));

        // The adapter is set before setupWithViewPager, because that call builds the tabs from the
        // adapter's count and page titles.
        vp.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        tbLayout.setupWithViewPager(vp);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // The position passed here is the leftmost page still visible. While dragging from
                // page 0 to page 1 it stays 0, so the indicator changes only once page 1 fully
                // covers the screen.
                if (i==0) {
                    tbLayout.setSelectedTabIndicator(R.drawable.bg_tab_left_12);
                }
                if (i==1) {
                    tbLayout.setSelectedTabIndicator(R.drawable.bg_tab_center);
                }
                if (i==2) {
                    tbLayout.setSelectedTabIndicator(R.drawable.bg_tab_right);
                }
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        vp.setCurrentItem(0);
        // With three pages, this limit keeps every fragment alive instead of destroying and
        // recreating them while swiping.
        vp.setOffscreenPageLimit(3);
    }

    @OnClick({R.id.iv_back, R.id.iv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                 finish();
                break;
            case R.id.iv_title_right://贡献规则
                JsToJumpUtil.getInstance().JsTo(AppInitDataUtil.Companion.getInstant().getCharmDesc(), this, "", false);
                break;
        }
    }


    /**
     * Serves the activity's own fragment list and titles. FragmentPagerAdapter calls getItem only
     * when the manager holds no fragment for that position, so the prebuilt instances are handed
     * out at most once each.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter{

        public MyPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];

        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
