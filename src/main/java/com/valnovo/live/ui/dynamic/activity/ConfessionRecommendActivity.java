/*
 * Shows confession recommendation categories as tabs over a ViewPager, with one
 * ConfessionRecommendItemFragment per category. initView reads the category list from the
 * launching intent's "data" extra and builds title, id and fragment lists in the same order. A
 * FragmentPagerAdapter serves page i from index i of those lists. The TabLayout is then linked to
 * the pager, and each tab gets a custom layout that shows its title.
 */
package com.valnovo.live.ui.dynamic.activity;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.valnovo.live.R;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.ui.fragment.ConfessionRecommendItemFragment;
import com.valnovo.live.ui.live.entity.ProfessClassfyBean;
import com.valnovo.live.view.new_view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class ConfessionRecommendActivity extends BaseActivity {

    @BindView(R.id.tb_bar)
    TitleBar tbBar;
    @BindView(R.id.xt_confession)
    TabLayout xtConfession;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * The list from the intent replaces this one in initView, so this empty list only ever
     * receives the clear call.
     */
    private List<ProfessClassfyBean> classfyBeanList = new ArrayList<>();

    private List<Fragment> mFragments = new ArrayList<>();
    private List<CharSequence> title = new ArrayList<>();

    private List<String> ids = new ArrayList<>();

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(false).init();
    }

    @Override
    protected void initView() {
        super.initView();

        classfyBeanList.clear();
        // The extra must hold a list of ProfessClassfyBean, because the loops below read its size
        // and elements directly.
        classfyBeanList = (List<ProfessClassfyBean>) getIntent().getSerializableExtra("data");

        title.clear();
        mFragments.clear();
        ids.clear();

        // Titles and ids are kept in category order, so index i in every list describes the same
        // category. For example, three beans give three titles, three ids and three pages.
        for (int i = 0; i < classfyBeanList.size(); i++) {
            title.add(classfyBeanList.get(i).getName());
            ids.add(String.valueOf(classfyBeanList.get(i).getValue()));
        }

        for (int i = 0; i < classfyBeanList.size(); i++) {
            // Each fragment gets its category's value, converted to a string, as its id.
            mFragments.add(ConfessionRecommendItemFragment.newInstance(ids.get(i)));
        }


        // The adapter reads mFragments and title directly, so their order and size must not change
        // after setAdapter.
        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return title.get(position);
            }
        };
        viewpager.setAdapter(mAdapter);
        xtConfession.setupWithViewPager(viewpager);
        // Selects the first tab, which assumes the intent supplied at least one category.
        xtConfession.getTabAt(0).select();

        for (int i = 0; i < title.size(); i++) {

            // setupWithViewPager already creates one tab per page, so this adds a tab only if
            // there are fewer tabs than titles.
            if (xtConfession.getTabCount() <= i) {
                xtConfession.addTab(xtConfession.newTab());
            }
            TabLayout.Tab tab = xtConfession.getTabAt(i);

            if (tab != null) {
                // The custom view replaces the default tab label, and its tv_xtab text is set to
                // the same title the adapter reports.
                tab.setCustomView(R.layout.xtab_item);
                TextView textView = tab.getCustomView().findViewById(R.id.tv_xtab);
                textView.setText(title.get(i));
            }

        }

    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_confession_wall_recommend;
    }

}
