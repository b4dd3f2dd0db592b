/*
 * Shows the user's footprints in two tabs, each backed by its own MyFootprintFragment. Both
 * fragments are built with no arguments, so nothing here makes them differ. The title list is
 * given to the adapter, and setupWithViewPager builds the tabs from the adapter's page titles.
 */
package com.valnovo.live.ui.set.activity

import androidx.fragment.app.Fragment
import cn.tillusory.tiui.adapter.ViewPageAdapter
import com.valnovo.live.R
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.ui.set.fragment.MyFootprintFragment
import kotlinx.android.synthetic.main.activity_my_footprint.*
import java.util.LinkedList

/**
 * @Description: 我的足迹
 */
class MyFootprintActivity : BaseActivity() {
    private val fgList: MutableList<Fragment> by lazy {
        LinkedList<Fragment>()
    }
    /**
     * Titles pair with fgList by index, so their order must match the order of the fragments added
     * in initView.
     */
    private val title = arrayListOf("直播","淘客" )
    private val mAdapter: ViewPageAdapter by lazy {
        ViewPageAdapter(supportFragmentManager, fgList,title)
    }
    override fun isImmersionBarEnabled(): Boolean  = true

    override fun isResetStatsBarColor(): Boolean  = true
    override fun getInflaterLayout(): Int = R.layout.activity_my_footprint

    override fun initView() {
        fgList.add(MyFootprintFragment())
        fgList.add(MyFootprintFragment())
        vp_page.adapter = mAdapter
        // A limit of 2 covers both pages, so neither fragment is destroyed when the user switches
        // tabs.
        vp_page.offscreenPageLimit = 2
        tab_layout.setupWithViewPager(vp_page)
    }
}
