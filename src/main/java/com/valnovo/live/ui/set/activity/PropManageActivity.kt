/*
 * Hosts a two-tab pager, with a headwear fragment on the first tab and a MyCarFragment on the
 * second, each obtained from its static getInstance. The lazily built titles list supplies each
 * tab's label, and the tab layout is bound to the pager after the adapter is set.
 */
package com.valnovo.live.ui.set.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.ui.set.fragment.HeadwearFragment
import com.valnovo.live.ui.set.fragment.MyCarFragment
import kotlinx.android.synthetic.main.activity_prop_manage.*

class PropManageActivity : BaseActivity() {

    // The order must match getItem positions. getPageTitle indexes this list directly, so getCount
    // may not exceed its size.
    val titles: List<String> by lazy(LazyThreadSafetyMode.NONE) {
        listOf(
            StringUtils.getString(R.string.headwear),
            StringUtils.getString(R.string.home_right_zuojia),
        )
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Switches the status bar to dark font on top of the base setup.
        mImmersionBar.statusBarDarkFont(true).init()
    }

    override fun initView() {
        super.initView()
        setupView()
    }

    private fun setupView() {
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {

            override fun getItem(position: Int): Fragment {
                return when (position) {
                    0 -> HeadwearFragment.getInstance()
                    1 -> MyCarFragment.getInstance()
                    else -> HeadwearFragment.getInstance()
                }
            }

            override fun getCount(): Int = 2

            override fun getPageTitle(position: Int): CharSequence? {
                return titles[position]
            }

        }
        // Must run after the adapter is set, because the tabs are built from the adapter's count
        // and page titles.
        tabLayout.setupWithViewPager(viewPager)
    }

    override fun getInflaterLayout(): Int = R.layout.activity_prop_manage

}
