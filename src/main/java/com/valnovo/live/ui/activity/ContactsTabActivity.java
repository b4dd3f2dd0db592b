/*
 * Hosts the contact tabs in a ViewPager with a MagicIndicator title strip above it. The titles
 * come from a string array resource, and its length sets both the page count and the title count,
 * which keeps the two aligned. The activity is the pager adapter's listener and supplies each page
 * through getFragment. Tapping a title moves the pager, and each page selection is passed to a
 * FragmentContainerHelper that animates the indicator.
 */
package com.valnovo.live.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.valnovo.live.R;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.ui.adapter.TabPagerAdapter;
import com.valnovo.live.ui.fragment.ContactFindFriendFragment;
import com.valnovo.live.ui.fragment.ContactFriendListFragment;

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

public class ContactsTabActivity extends BaseActivity implements TabPagerAdapter.TabPagerListener {


    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    private CommonNavigator commonNavigator;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    private TabPagerAdapter liveAdapter;
    /**
     * Holds the find-friend page from the last time position 1 was created; the other pages are
     * not kept.
     */
    private ContactFindFriendFragment contactFindFriendFragment;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_contactstab;
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
            // Ties status bar handling to the toolbar and sets the bar colors. None of this takes
            // effect until init runs at the end of the chain.
            mImmersionBar.titleBar(R.id.toolbar)
                    .statusBarColor(R.color.background_pager_color)
                    .statusBarDarkFont(false, 0.3f)
                    .navigationBarColor(R.color.black)
                    .init();
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("");
        final String[] tab_item = getResources().getStringArray(R.array.contacts_tab);
        // The page count is the array length, and this activity is registered as the listener that
        // supplies each page.
        liveAdapter = new TabPagerAdapter(getSupportFragmentManager(), tab_item.length, Arrays.asList(tab_item), true);
        liveAdapter.setListener(this);
        mViewpager.setAdapter(liveAdapter);
        commonNavigator = new CommonNavigator(mthis);
        // Adjust mode spreads the titles evenly across the strip instead of letting it scroll.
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
                // Each title captures its own index, so tapping it selects the matching page.
                colorTransitionPagerTitleView.setOnClickListener(v -> mViewpager.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 36 dp width set below rather than the
                // width of the title. The 2 dp radius rounds the ends of the 4 dp tall line.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 4));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 36));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 2));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(Color.parseColor("#00E6BF"));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // The helper drives the same indicator from page selections, and each transition takes 300
        // ms with an overshoot curve.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);
        mViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only the selected position is forwarded, not scroll offsets. The indicator
                // therefore moves to the new tab through the helper's animation instead of
                // following the finger.
                fragmentContainerHelper.handlePageSelected(position);
            }
        });
    }

    @Override
    public Fragment getFragment(int position) {
        // Position 0 gives a new friend list and position 1 a new find-friend page that is also
        // kept in the field. Position 2 or any higher value gives an empty placeholder Fragment.
        // Every call returns a new instance.
        switch (position) {
            case 0:
                return new ContactFriendListFragment();
            case 1:
                contactFindFriendFragment=  new ContactFindFriendFragment();
                return contactFindFriendFragment;
            case 2:
            default:
                return new Fragment();
        }
    }
}
