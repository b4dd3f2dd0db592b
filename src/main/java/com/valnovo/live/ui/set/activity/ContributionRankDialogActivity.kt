/*
 * Shows the same three-tab contribution ranking as ContributionRankActivity, but as a sheet at the
 * bottom of the screen. initView plays the opening animation, stretches the window to full width
 * and anchors it to the bottom. It then sizes the content area from the screen width before wiring
 * the pager and tabs. finish plays the closing animation.
 */
package com.valnovo.live.ui.set.activity

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import cn.tillusory.tiui.adapter.ViewPageAdapter
import com.androidkun.xtablayout.XTabLayout
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.ui.set.fragment.ContributionRankFragment
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.view.XViewPage
import java.util.ArrayList
import java.util.LinkedList

/**
 * 贡献排行
 */
class ContributionRankDialogActivity : BaseActivity() {
    private var userId = ""

    override fun parseInt(bundle: Bundle?) {
        userId =  bundle?.getString("userId","")?:""
    }

    override fun getInflaterLayout(): Int {
        return R.layout.activity_live_dialog_contribution_edition
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun isResetStatsBarColor(): Boolean {
        return true
    }

    override fun initView() {
        overridePendingTransition(R.anim.dialog_activity_start, R.anim.dialog_activity_cencer)
        // Width fills the screen and height wraps the content, so the window's height comes from
        // cl_content as sized below.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)
        //设置内容区宽高
        val lp = findViewById<ConstraintLayout>(R.id.cl_content).layoutParams
        lp.width = DensityUtils.getWidthInPx(this).toInt()
        // On a screen 1080 px wide, the content area becomes 1080 by 1296 px; toInt drops any
        // fraction.
        lp.height = (lp.width * 1.2).toInt() //高为宽的1.2倍
        findViewById<ConstraintLayout>(R.id.cl_content).layoutParams = lp

        findViewById<XViewPage>(R.id.vp_page).adapter = mAdapter //给ViewPager设置适配器
        // A limit of 3 keeps all three rank fragments alive.
        findViewById<XViewPage>(R.id.vp_page).offscreenPageLimit = 3
        findViewById<XTabLayout>(R.id.tab_layout).setupWithViewPager(findViewById(R.id.vp_page))

    }


    /**
     * Created lazily when initView first reads mAdapter. Each bundle carries the requested userId,
     * or getUserID() when it was empty, together with period index 0, 1 or 2.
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
     * Tab titles run daily, weekly, monthly, matching the fragment indices in order.
     */
    private val title: ArrayList<String> = arrayListOf(StringUtils.getString(R.string.daily_contribution),StringUtils.getString(R.string.weekly_contribution),StringUtils.getString(R.string.monthly_contribution))
    private val mAdapter by lazy { ViewPageAdapter(supportFragmentManager, fgList,title) } //创建适配器

    override fun finish() {
        super.finish()
        // Set after super.finish so the exit animation replaces the default closing transition.
        overridePendingTransition(R.anim.dialog_activity_cencer, R.anim.dialog_activity_finish) //退出动画
    }
}
