/*
 * Shows a contribution ranking for one user as three tabbed pages: daily, weekly and monthly. Each
 * page is a ContributionRankFragment that receives the user to rank and a period index of 0, 1 or
 * 2. The tab titles come from a list in the same order, and the pager adapter pairs the two lists.
 */
package com.valnovo.live.ui.set.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import cn.tillusory.tiui.adapter.ViewPageAdapter
import com.androidkun.xtablayout.XTabLayout
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.ui.set.fragment.ContributionRankFragment
import com.valnovo.live.view.XViewPage
import java.util.ArrayList
import java.util.LinkedList

/**
 * 贡献排行
 */
class ContributionRankActivity : BaseActivity() {
    private var userId = ""

    override fun parseInt(bundle: Bundle?) {
        // A missing bundle or a missing key both leave userId empty, which later falls back to
        // getUserID().
        userId =  bundle?.getString("userId","")?:""
    }

    override fun getInflaterLayout(): Int {
        return R.layout.activity_live_contribution_edition
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun isResetStatsBarColor(): Boolean {
        return true
    }

    override fun initView() {
        findViewById<XViewPage>(R.id.vp_page).adapter = mAdapter //给ViewPager设置适配器
        // A limit of 3 covers every page, so none of the three fragments is dropped while swiping.
        findViewById<XViewPage>(R.id.vp_page).offscreenPageLimit = 3
        findViewById<XTabLayout>(R.id.tab_layout).setupWithViewPager(findViewById(R.id.vp_page))
    }

    /**
     * Built on first use, when initView reads mAdapter, so userId must already be parsed by then.
     * Each bundle carries userId, or getUserID() when userId is empty.
     */
    private val fgList: List<Fragment> by lazy {
        LinkedList<Fragment>().apply {
            add(
                Bundle().apply {
                    putString("userId",if(userId.isEmpty()) getUserID() else userId)
                    putInt("index",0)
                }.run {
                    ContributionRankFragment().apply {
                        arguments = this@run
                    }
                }
            )
            add(
                Bundle().apply {
                    putString("userId",if(userId.isEmpty()) getUserID() else userId)
                    putInt("index",1)
                }.run {
                    ContributionRankFragment().apply {
                        arguments = this@run
                    }
                }
            )
            add(
                Bundle().apply {
                    putString("userId",if(userId.isEmpty()) getUserID() else userId)
                    putInt("index",2)
                }.run {
                    ContributionRankFragment().apply {
                        arguments = this@run
                    }
                }
            )
        }
    }
    /**
     * Titles follow the fragment indices 0, 1 and 2, so tab n labels the fragment with index n.
     */
    private val title: ArrayList<String> = arrayListOf(StringUtils.getString(R.string.daily_contribution),StringUtils.getString(R.string.weekly_contribution),StringUtils.getString(R.string.monthly_contribution))
    private val mAdapter by lazy { ViewPageAdapter(supportFragmentManager, fgList,title) }

}
