/*
 * Shows the goods of a room so the anchor can search them, page through them and add or remove
 * each one. Every reload, search and page request goes through viewModel.start, with true for a
 * fresh first page and false for the next page, and results come back through allLiveData. When
 * isNotLive is true, a tap calls the view model's add or delete directly, and
 * notLivingAddGoodsData then marks the tapped item. Otherwise a tap posts an EventBus event, and
 * onAnchorAddGoodsSuccessEvent updates the item when the success event arrives. clickPosition is
 * the state that links a tap to its later result.
 */
package com.valnovo.live.ui.live.activity

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.valnovo.live.R
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.event.MassageEvent
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.live.adapter.AnchorAddGoodsAdapter
import com.valnovo.live.ui.live.viewmodel.AnchorAddGoodsViewModel
import com.valnovo.live.utils.PropertyAnimationUtils
import com.valnovo.live.utils.RecycleViewManager
import com.valnovo.live.view.new_view.NotDataView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.star.baselibrary.interf.IEventBus

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 主播添加商品
 */
class AnchorAddGoodsActivity : BaseActivity(), IEventBus {
    /**
     * Read once from the launching intent; an empty string is used when the extra is missing.
     */
    internal val roomId: String  by lazy {
        val intent = intent
        intent?.getStringExtra("roomId") ?: ""
    }
    private var isNotLive = false
    /**
     * Stays -1 until an item's img_explain is tapped; later add or delete results update the item at
     * this position.
     */
    private var clickPosition = -1
    /**
     * Latest search text; every call to viewModel.start passes it, so refresh and load-more stay
     * filtered by the current search.
     */
    private var keyWord = ""
    /**
     * Only taps on img_explain are handled. is_add == 1 means the item is already added, so the
     * tap removes it; any other value adds it. shop_type "Z" becomes true for the view model calls
     * and "1" in event bundles, and any other value becomes false or "0".
     */
    private val mAdapter: AnchorAddGoodsAdapter by lazy {
        AnchorAddGoodsAdapter().also {
            it.setOnItemClickListener(object : BaseAdapter.OnClickListener() {
                override fun onClick(position: Int, id: Int) {
                    if (id == R.id.img_explain) {
                        clickPosition = position
                        if (isNotLive) {
                            if (it.list[position].is_add == 1) {
                                viewModel.deleteGoods(
                                    it.list[position].goods_id.toString(),
                                    this@AnchorAddGoodsActivity, it.list[position].shop_type == "Z"
                                )
                                // Returning here keeps a delete tap from falling through to the
                                // add call below.
                                return
                            }
                            // A missing site_id is sent as "0" on this path, while the event path
                            // below passes site_id as it is, even when null.
                            viewModel.addGoods(
                                it.list[position].goods_id.toString(),
                                this@AnchorAddGoodsActivity,
                                it.list[position].shop_type == "Z",
                                it.list[position].site_id ?: "0"
                            )
                        } else {
                            if (it.list[position].is_add == 1) {
                                val event = MassageEvent<Any>()
                                val bundle = Bundle()
                                // The delete event stores the goods id as a String, while the add
                                // event stores it as an Int, so a receiver must read each key with
                                // the matching getter.
                                bundle.putString("id", it.list[position].goods_id.toString())
                                bundle.putString(
                                    "goodsType",
                                    if (it.list[position].shop_type == "Z") "1" else "0"
                                )
                                event.data = bundle
                                event.msg = event.ANCHOR_DELETE_GOODS
                                EventBus.getDefault().post(event)
                                return
                            }
                            val event = MassageEvent<Any>()
                            val bundle = Bundle()
                            bundle.putInt("id", it.list[position].goods_id)
                            bundle.putString(
                                "goodsType",
                                if (it.list[position].shop_type == "Z") "1" else "0"
                            )
                            bundle.putString(
                                "SITE_ID", it.list[position].site_id
                            )
                            event.data = bundle
                            event.msg = event.ANCHOR_ADD_GOODS
                            EventBus.getDefault().post(event)
                        }
                    }
                }
            })
        }
    }
    override fun isResetStatsBarColor(): Boolean = true

    /**
     * Built straight from the factory's create, so this instance belongs to this activity object
     * and is not kept in a ViewModelStore.
     */
    internal val viewModel: AnchorAddGoodsViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(AnchorAddGoodsViewModel::class.java)
    }

    override fun parseInt(bundle: Bundle?) {
        // Falls back to false when there is no bundle or no "isNotLive" key, which selects the
        // event-posting mode.
        isNotLive = bundle?.getBoolean("isNotLive", false) ?: false
    }

    override fun getInflaterLayout(): Int = R.layout.activity_anchor_add_goods

    override fun initView() {
        RecycleViewManager.recycleVerticalLayout(
            findViewById<RecyclerView>(R.id.rc_goods),
            mAdapter
        )
        findViewById<SmartRefreshLayout>(R.id.sl_layout).setOnRefreshListener {
            viewModel.start(
                true, roomId, keyWord,
                isNotLive
            )
        }.setOnLoadMoreListener {
            viewModel.start(
                false, roomId, keyWord,
                isNotLive
            )
        }
        // Loads the first page as soon as the view is set up.
        viewModel.start(true, roomId, keyWord, isNotLive)
        // Runs for both refresh and load-more results. A null result skips only the addList call;
        // the empty-state view, the closing of the refresh header or footer, and the count label
        // still update. Counts above 100 show the fixed text "99...".
        viewModel.allLiveData.observe(this) {
            if (it != null) {
                mAdapter.addList(it)
            }
            findViewById<NotDataView>(R.id.view_not_data).refreshLayout(
                NotDataView.DataEnum.NOT_ADD_GOODS, mAdapter.list,
                findViewById<RecyclerView>(R.id.rc_goods)
            )
            findViewById<SmartRefreshLayout>(R.id.sl_layout).closeHeaderOrFooter()
            val number = viewModel.getAddNumber() as Int
            findViewById<TextView>(R.id.tv_add_number)?.let {
                it.text = if (number > 100) "99..." else number.toString()
            }
        }
        // Fires after a direct add or delete in not-live mode and re-marks the row at the last
        // tapped position.
        viewModel.notLivingAddGoodsData.observe(this) {
            viewModel.itemSelect(clickPosition)
        }
        PropertyAnimationUtils.floatAnim(findViewById<ImageView>(R.id.img_bubble), 100)
        // The bubble floats at first and is hidden after 5000 ms.
        Handler().postDelayed({
            findViewById<ImageView>(R.id.img_bubble).visibility = View.GONE
        }, 5000);
    }

    override fun initListener() {
        findViewById<NotDataView>(R.id.view_not_data).setClickListener(object :
            NotDataView.OnNotDataClickListener {
            override fun click() {
                //写自己的点击请求
                viewModel.start(
                    true, roomId, keyWord,
                    isNotLive
                )
            }
        })
        findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Each edit reloads from the first page with the new text. Auto load-more is turned
            // off while the box is empty and on while it has text.
            override fun afterTextChanged(s: Editable?) {
                //搜索
                keyWord = s?.toString() ?: ""
                viewModel.start(
                    true, roomId, keyWord,
                    isNotLive
                )
                findViewById<ImageView>(R.id.img_close).visibility =
                    if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                findViewById<SmartRefreshLayout>(R.id.sl_layout).setEnableAutoLoadMore(
                    !s.isNullOrEmpty()
                )
            }
        })
        findViewById<ConstraintLayout>(R.id.cl_shop_number).setOnClickListener {
            val bundle = Bundle()
            bundle.putString("roomId", roomId)
            bundle.putBoolean("isNotLive", isNotLive)
            startActivity(LiveProductsGoodsListActivity::class.java, bundle)
            // In live mode this screen closes after it opens the product list; in not-live mode it
            // stays in the back stack.
            if (!isNotLive) {
                finish()
            }
        }
        // Clearing the text fires afterTextChanged again, which reloads the list with an empty
        // keyword and hides this icon.
        findViewById<ImageView>(R.id.img_close).setOnClickListener {
            findViewById<EditText>(R.id.et_search).setText("")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnchorAddGoodsSuccessEvent(event: MassageEvent<Any?>) {
        // Add and delete successes both re-mark the row at clickPosition. An ANCHOR_ADD_GOODS
        // event instead reloads the first page with the current keyword.
        if (event.msg == event.ANCHOR_ADD_GOODS_SUCCESS) {
            //成功
            viewModel.itemSelect(clickPosition)
        } else if (event.msg == event.ANCHOR_DELETE_GOODS_SUCCESS) {
            viewModel.itemSelect(clickPosition)
        } else if (event.msg == event.ANCHOR_ADD_GOODS) {
            viewModel.start(true, roomId, keyWord, isNotLive)
        }
        // The count label updates for every event this method receives, even one that matches none
        // of the branches.
        val number = viewModel.getAddNumber() as Int
        findViewById<TextView>(R.id.tv_add_number)?.let {
            it.text = if (number > 100) "99..." else number.toString()
        }
    }
}
