/*
 * Shows a bottom-anchored panel holding a pager with a single LiveProductsFragment, which gets
 * this activity's intent extras as its arguments. initView sizes the window and cl_content, and
 * setGoodsListSize is public and writes the goods count into tv_all_goods_number.
 */
package com.valnovo.live.ui.live.activity

import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cn.tillusory.tiui.adapter.ViewPageAdapter
import com.valnovo.live.R
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.ui.live.fragment.LiveProductsFragment
import com.valnovo.live.utils.DensityUtils
import kotlinx.android.synthetic.main.activity_live_products.*
import java.util.LinkedList

class LiveProductsActivity : BaseActivity() {
    private var goodsListJson: String = ""
    /**
     * Built lazily on first access through mAdapter in initView, when intent is available.
     */
    private val mFgList: List<Fragment> by lazy {
        LinkedList<Fragment>().apply {
            add(LiveProductsFragment().apply {
                arguments = intent.extras
            })
        }
    }
    private val mAdapter: ViewPageAdapter by lazy {
        ViewPageAdapter(supportFragmentManager, mFgList)
    }

    override fun initView() {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)
        cl_content.apply {
            layoutParams = layoutParams.apply {
                width = DensityUtils.getWidthInPx(this@LiveProductsActivity).toInt()
                // Height is 1.2 times the screen width, e.g. 1080 px wide gives 1296 px tall.
                height = (this.width * 1.2).toInt()
            }
        }
        vp_page.adapter = mAdapter
        // With only one fragment in the list, this limit keeps that single page alive.
        vp_page.offscreenPageLimit = 2
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(
            R.anim.dialog_activity_cencer,
            R.anim.dialog_activity_finish
        )
    }

    fun setGoodsListSize(size: Int) {
        // For example, size 5 shows "共5件商品".
        tv_all_goods_number.text = "共" + size + "件商品"
    }

    override fun getInflaterLayout(): Int =
        R.layout.activity_live_products
}
