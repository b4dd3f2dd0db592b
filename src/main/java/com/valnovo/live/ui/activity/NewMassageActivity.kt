/*
 * Shows a paged screen with one message tab and buttons to open the friend screen or close.
 * initView must run first: it adds the message fragment to fgList, which forces the lazy adapter
 * to be built over fgList and titleList. The pager then uses that adapter and the tab layout is
 * linked to it.
 */
package com.valnovo.live.ui.activity

import android.view.View

import androidx.fragment.app.Fragment

import cn.tillusory.tiui.adapter.ViewPageAdapter

import com.valnovo.live.R
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.ui.fragment.MessageFragment
import com.valnovo.live.ui.fragment.MessageShopFragment
import com.valnovo.live.utils.BarHeightUtil

import kotlinx.android.synthetic.main.activity_new_massage.*

import java.util.LinkedList

class NewMassageActivity : BaseActivity(), View.OnClickListener {
    override fun getInflaterLayout(): Int = R.layout.activity_new_massage

    /**
     * Tab titles, matched to fgList by index; its one entry pairs with the one fragment added in
     * initView.
     */
    private val titleList = arrayListOf<String>("消息")

    private val fgList: MutableList<Fragment> by lazy{
        LinkedList()
    }

    /**
     * Lazy, so it is first built in initView, after fgList already holds the message fragment.
     */
    private val mAdapter: ViewPageAdapter by lazy {
        ViewPageAdapter(supportFragmentManager,fgList,titleList)
    }

    private val videoMassageFragment by lazy {
        MessageFragment()
    }
    private val shopMassageFragment by lazy {
        MessageShopFragment()
    }

    override fun initView() {
        BarHeightUtil.set.invoke(view_top_index)
        fgList.add(videoMassageFragment)
        mAdapter.notifyDataSetChanged()
        vp_page.adapter = mAdapter
        vp_page.offscreenPageLimit = 1
        // Called after the adapter is attached, since the tabs are built from the pager's adapter.
        tab_layout.setupWithViewPager(vp_page)
    }

    override fun initListener() {
        img_add_friend.setOnClickListener(this)
        img_back.setOnClickListener(this)
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun isResetStatsBarColor(): Boolean {
        return true
    }

    /**
     * A null view or an unlisted id matches no branch, so the click is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_add_friend -> {
                startActivity(FriendActivity::class.java)
            }
            R.id.img_back -> {
                finish()
            }
        }
    }
}
