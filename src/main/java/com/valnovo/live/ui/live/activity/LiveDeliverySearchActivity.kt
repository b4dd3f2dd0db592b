/*
 * Search screen for a shop's goods: one LiveStoreManageFragment in search mode sits in a view
 * pager, and the search field and three sort tabs write keyword and sort values into that
 * fragment's mViewModel, then call refresh(true). The shop id comes from the launch bundle, or
 * from MyApplication when the bundle gives 0. It must be settled before dataFragment is first
 * read, because the lazy fragment copies shopId only once. Tab clicks go through tabTextStyle,
 * which restyles the tabs and then calls updateFragmentData.
 */
package com.valnovo.live.ui.live.activity

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import cn.tillusory.tiui.adapter.ViewPageAdapter
import com.valnovo.live.R
import com.valnovo.live.application.MyApplication
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.ui.live.fragment.LiveStoreManageFragment
import com.valnovo.live.utils.BarHeightUtil
import com.valnovo.live.utils.Util
import com.valnovo.live.view.XViewPage
import java.util.LinkedList

class LiveDeliverySearchActivity : BaseActivity(), View.OnClickListener {

    private var shopId = 0

    override fun parseInt(bundle: Bundle?) {
        // A null bundle or a missing "shopId" key both leave 0, which initView treats as not
        // given.
        shopId = bundle?.getInt("shopId") ?: 0
    }

    override fun initView() {
        // Must run before the mFgList.add(dataFragment) step below, because that first read builds
        // the lazy fragment with whatever shopId holds at that moment.
        shopId = if (shopId == 0) MyApplication.getInstance().shopId else shopId
        BarHeightUtil.set(findViewById<View>(R.id.view_top_bar))
        mFgList.add(dataFragment)
        mAdapter = ViewPageAdapter(supportFragmentManager, mFgList)
        findViewById<XViewPage>(R.id.vp_view).adapter = mAdapter
        findViewById<XViewPage>(R.id.vp_view).isScroll = true
        findViewById<XViewPage>(R.id.vp_view).offscreenPageLimit = 1
        // The order of these adds fixes the tab indices 0, 1 and 2 that onClick passes to
        // tabTextStyle, and mTvList[2] must be the price tab.
        mTvList.add(findViewById(R.id.tv_search_news))
        mTvList.add(findViewById(R.id.tv_search_hot))
        mTvList.add(findViewById(R.id.tv_search_price))
    }

    private lateinit var mAdapter: ViewPageAdapter
    private val mFgList: MutableList<Fragment> by lazy { LinkedList() }
    /**
     * Built once, on first access, with search mode on and the shop id current at that time; later
     * changes to shopId do not reach it.
     */
    internal val dataFragment: LiveStoreManageFragment by lazy {
        LiveStoreManageFragment().apply {
            this.search = true
            this.shopId = this@LiveDeliverySearchActivity.shopId

        }
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_search_news).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_search_hot).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_search_price).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_clear).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_search).setOnClickListener(this)
        findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The search button turns red while there is text and gray when the field is
                // empty.
                findViewById<TextView>(R.id.tv_search)
                        .apply {
                            setTextColor(
                                resources.getColor(
                                    if (s == null || s.isEmpty()) R.color.gray_8C8C8C
                                    else R.color.red_F92C56
                                )
                            )

                        }
                findViewById<ImageView>(R.id.img_clear).visibility =
                    if (s == null || s.isEmpty()) View.GONE else View.VISIBLE
                // Emptying the field, by typing or through img_clear, drops the keyword and
                // reloads the unfiltered list from its first page with refresh(true).
                if (s == null || s.isEmpty()) {

                    dataFragment.mViewModel.setKeyword("")
                    dataFragment.refresh(true)
                }
            }
        })
        findViewById<EditText>(R.id.et_search).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //处理点击事件
                    dataFragment.mViewModel.setKeyword(findViewById<EditText>(R.id.et_search).text.toString())
                    dataFragment.refresh(true)
                    Util.hideKeyboard(this@LiveDeliverySearchActivity)
                }
                // Returns false even after handling the search action, so the event is not
                // reported as consumed.
                return false
            }
        })
    }

    private val mTvList: MutableList<TextView> by lazy { LinkedList() }
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                finish()
            }
            R.id.tv_search_news -> {
                tabTextStyle.invoke(0)
            }
            R.id.tv_search_hot -> {
                tabTextStyle.invoke(1)
            }
            R.id.tv_search_price -> {
                tabTextStyle.invoke(2)
            }

            R.id.img_clear -> {
                findViewById<EditText>(R.id.et_search).setText("")
            }
            R.id.tv_search -> {
                // An empty field is skipped here because the text watcher already clears the
                // keyword and reloads when the text is emptied.
                if (findViewById<EditText>(R.id.et_search).text.toString().isNotEmpty()) {
                    dataFragment.mViewModel.setKeyword(findViewById<EditText>(R.id.et_search).text.toString())
                    dataFragment.refresh(true)
                    Util.hideKeyboard(this@LiveDeliverySearchActivity)
                }
            }
        }
    }

    /**
     * Price sort direction for the next tap on the price tab: false means the next tap sorts
     * ascending.
     */
    private var priceLift = false
    /**
     * Highlights the tab at index in bold black and resets the others to gray. The price icon is
     * picked before updateFragmentData flips priceLift, so it matches the sort being applied.
     * First price tap: priceLift false, up icon, "price_asc", then priceLift becomes true. A
     * second tap gives the down icon and "price_desc". Any other tab shows the neutral price icon.
     */
    private val tabTextStyle: (index: Int) -> Unit = { index: Int ->
        mTvList.forEachIndexed { i, textView ->
            textView.setTextColor(resources.getColor(if (i == index) R.color.black28 else R.color.gray_8C8C8C))
            textView.paint.typeface = if (index == i) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
        if (index == 2) {
            mTvList[2].setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                if (!priceLift) R.mipmap.icon_normal_up else R.mipmap.icon_normal_down,
                0
            )
        } else {
            mTvList[2].setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_normal_jggd, 0)
        }
        updateFragmentData(index)
    }

    /**
     * Every listed index clears the sort id and copies the field's current text as the keyword, so
     * typed text that was never submitted is applied on a tab switch. Indexes 0 and 1 reset
     * priceLift, so returning to price starts ascending. Any other index clears sort and sort id
     * but keeps the keyword.
     */
    private fun updateFragmentData(index: Int) {

        when (index) {
            0 -> {
                dataFragment.mViewModel.setSort("")
                dataFragment.mViewModel.setSortId("")
                dataFragment.mViewModel.setKeyword(findViewById<EditText>(R.id.et_search).text.toString())
                priceLift = false
            }
            1 -> {
                dataFragment.mViewModel.setSort("hot")
                dataFragment.mViewModel.setSortId("")
                dataFragment.mViewModel.setKeyword(findViewById<EditText>(R.id.et_search).text.toString())
                priceLift = false
            }
            2 -> {
                dataFragment.mViewModel.setSort(if (!priceLift) "price_asc" else "price_desc")
                dataFragment.mViewModel.setSortId("")
                dataFragment.mViewModel.setKeyword(findViewById<EditText>(R.id.et_search).text.toString())
                priceLift = !priceLift
            }
            else -> {
                dataFragment.mViewModel.setSortId("")
                dataFragment.mViewModel.setSort("")
                priceLift = false
            }
        }
        // Runs for every index, so each tab tap reloads the list from its first page.
        dataFragment.refresh(true)
    }

    override fun getInflaterLayout(): Int {
        return R.layout.activity_live_delivery_search
    }

    override fun isResetStatsBarColor(): Boolean {
        return true
    }
}
