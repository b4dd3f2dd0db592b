/*
 * Hosts a message screen made of a ViewPager with one MessageFragment, bound to a tab bar with a
 * single title, plus an add-friend button. initKtView adds the fragment to fgList before the
 * adapter is first created and attached, then binds the tabs. Clicks go to onClick, which opens
 * FriendActivity.
 */
package com.valnovo.live.ui.fragment

import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import cn.tillusory.tiui.adapter.ViewPageAdapter

import com.androidkun.xtablayout.XTabLayout
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.base.ZBaseFragment
import com.valnovo.live.ui.activity.FriendActivity
import com.valnovo.live.utils.BarHeightUtil
import com.valnovo.live.view.XViewPage

import java.util.LinkedList

class MainMassageFragment : ZBaseFragment(), View.OnClickListener {
    /**
     * Holds one title to match the one fragment in fgList, since the adapter pairs the two lists
     * by index.
     */
    private val titleList = arrayListOf(StringUtils.getString(R.string.message))
    private val fgList: MutableList<Fragment> by lazy { LinkedList<Fragment>() }

    /**
     * The adapter is created on first use in initKtView and receives the same fgList reference.
     */
    private val mAdapter: ViewPageAdapter by lazy {
        ViewPageAdapter(childFragmentManager, fgList, titleList)
    }

    private val videoMassageFragment: MessageFragment by lazy { MessageFragment() }

    override fun initKtView() {
        BarHeightUtil.set(view!!.findViewById(R.id.view_top_index))
        // The fragment is added first, so the adapter that notifyDataSetChanged lazily creates
        // already contains it.
        fgList.add(videoMassageFragment)
        mAdapter.notifyDataSetChanged()
        view!!.findViewById<XViewPage>(R.id.vp_page).adapter = mAdapter
        view!!.findViewById<XViewPage>(R.id.vp_page).offscreenPageLimit = 1
        view!!.findViewById<XTabLayout>(R.id.tab_layout)
            .setupWithViewPager(view!!.findViewById<ViewPager>(R.id.vp_page))
        // INVISIBLE hides the back button but keeps its layout space.
        view!!.findViewById<ImageView>(R.id.img_back)
            .visibility = View.INVISIBLE
    }

    override fun initClickListener() {
        view!!.findViewById<ImageView>(R.id.img_add_friend).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.img_back).setOnClickListener(this)

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_new_massage
    }

    override fun onClick(v: View?) {
        // A null view, or any id other than img_add_friend (including img_back), matches no
        // branch, so nothing happens.
        when (v?.id) {
            R.id.img_add_friend -> {
                startActivity(FriendActivity::class.java)

            }
        }
    }

}
