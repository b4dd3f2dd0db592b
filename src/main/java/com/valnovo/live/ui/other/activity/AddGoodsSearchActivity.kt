/*
 * Searches and pages a goods list and lets the user pick one item, which is sent back to the
 * caller as JSON when the screen closes. The id from the launch bundle is stored in goodsId, which
 * must happen before the lazy view model is first used. Pull-to-refresh, load-more, the search
 * action and onResume all call viewModel.start. Results come back through goodsLiveDataItem and
 * are appended to the adapter. Picking a goods item that has no short title opens the edit screen
 * instead, and onResume then reloads the list.
 */
package com.valnovo.live.ui.other.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.valnovo.live.R
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.live.activity.ManualEditLiveGoodsActivity
import com.valnovo.live.ui.live.adapter.ShortVideoAddGoodsAdapter
import com.valnovo.live.ui.live.entity.GoodsShopWindowItemBean
import com.valnovo.live.ui.live.viewmodel.GoodsShopWindowManagementViewModel
import com.valnovo.live.utils.BarHeightUtil
import com.valnovo.live.utils.GsonUtils
import com.valnovo.live.utils.RecycleViewManager
import com.valnovo.live.view.new_view.MyToast
import com.valnovo.live.view.new_view.NotDataView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class AddGoodsSearchActivity : BaseActivity(), View.OnClickListener {

    /**
     * Read once, when viewModel is first created; clearing it later does not change the id the
     * view model already holds.
     */
    private var goodsId = ""


    /**
     * The picked item, turned into JSON by finish; it stays null until an item is selected.
     */
    var goodsBean: GoodsShopWindowItemBean? = null
    override fun getInflaterLayout(): Int = R.layout.activity_add_goods_search


    override fun isResetStatsBarColor(): Boolean = true

    override fun isImmersionBarEnabled(): Boolean = true


    internal val viewModel: GoodsShopWindowManagementViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(GoodsShopWindowManagementViewModel::class.java).apply {
                setGoodsId(goodsId)
            }
    }

    /**
     * Called before viewModel is first touched, so setGoodsId receives the id from the bundle
     * instead of the empty default.
     */
    override fun parseInt(bundle: Bundle?) {
        goodsId = bundle?.getString("id") ?: ""
    }

    override fun initView() {
        BarHeightUtil.set.invoke(findViewById(R.id.view_top_bar))

        RecycleViewManager.recycleVerticalLayout.invoke(findViewById<RecyclerView>(R.id.rc_list), mAdapter)
        findViewById<SmartRefreshLayout>(R.id.sl_layout)
            .setOnRefreshListener {
                // true restarts from the first page; false asks for the next page.
                viewModel.start(true)
            }
            .setOnLoadMoreListener {
                viewModel.start(false)
            }


        viewModel.goodsLiveDataItem.observe(this) {
            if (it != null) {
                // Items are appended, so whether a refresh replaces the old rows depends on what
                // the view model emits.
                mAdapter.addList(it)
            }
            // Shows or hides the empty-state view based on the adapter's current list.
            findViewById<NotDataView>(R.id.view_not_data)
                .refreshLayout
                .invoke(NotDataView.DataEnum.NOT_ADD_GOODS, mAdapter.list, findViewById<RecyclerView>(R.id.rc_list))

            // Ends whichever refresh or load-more animation is running, whether or not data
            // arrived.
            findViewById<SmartRefreshLayout>(R.id.sl_layout).closeHeaderOrFooter()

        }
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_search).setOnClickListener(this)
        findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(R.id.tv_search).setTextColor(
                    resources.getColor(
                        if (s.isNullOrEmpty()) R.color.gray_8C8C8C else R.color.red
                    )
                )
            }

        })
        findViewById<EditText>(R.id.et_search).setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                viewModel.start(true, findViewById<EditText>(R.id.et_search).text.toString().trim())
            }
            // Returns true for every editor action, so the action is consumed even when it is not
            // a search.
            true
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                finish()
            }
            R.id.tv_search -> {
                viewModel.start(true, findViewById<EditText>(R.id.et_search).text.toString().trim())
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Reloads the first page each time the screen comes back, for example after the edit
        // screen closes.
        viewModel.start(true)
    }

    override fun onBackPressed() {
        // Goes through finish so the result is set even when the user goes back without choosing.
        finish()
    }

    override fun finish() {
        val result = GsonUtils.getInsatance().beanToJson(goodsBean)
        // Result code 220 with the selection under "json" is what the caller reads; it is sent on
        // every exit path that calls finish.
        setResult(220, Intent().putExtra("json", result))
        super.finish()
    }


    private val mAdapter: ShortVideoAddGoodsAdapter by lazy {
        ShortVideoAddGoodsAdapter().apply {
            setOnItemClickListener(object : BaseAdapter.OnClickListener() {
                override fun onClick(position: Int, id: Int) {
                    when (id) {

                        R.id.tv_selected -> {
                            // Returns early when isSureClick() gives false, so nothing is selected
                            // or opened.
                            if (!this@AddGoodsSearchActivity.isSureClick()) return
                            val bean = list[position] as GoodsShopWindowItemBean?
                            // goods without a short title must be edited first
                            if (bean?.short_title.isNullOrEmpty()) {
                                MyToast.show(this@AddGoodsSearchActivity, "检查商品中")
                                Bundle().apply {
                                    this.putString("id", (list[position] as GoodsShopWindowItemBean?)?.goods_id)
                                    // Shop type "Z" is passed as goodsType "1"; any other value,
                                    // including null, is passed as "0".
                                    this.putString("goodsType", if ((list[position] as GoodsShopWindowItemBean?)?.shop_type == "Z") "1" else "0")
                                }.run {
                                    this@AddGoodsSearchActivity.startActivity(ManualEditLiveGoodsActivity::class.java, this)
                                }
                                return
                            }
                            goodsId = ""
                            // The view model picks the single selected item at this position; its
                            // return value becomes the result sent back on finish.
                            goodsBean = viewModel.itemOnlyOneSelect.invoke(position)
                        }

                    }
                }

            })
        }
    }


}
