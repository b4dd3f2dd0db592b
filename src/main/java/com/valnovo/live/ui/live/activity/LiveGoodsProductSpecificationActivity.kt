/*
 * Shows a bottom-anchored sheet for choosing a product specification and a quantity. On start it
 * asks the view model for the SKU from the "skuId" extra, and an observer on productSpeciData
 * fills price, stock, image, the selected-spec summary and the adapter's spec groups from each
 * bean that arrives. Tapping a spec value requests that value's sku_id, so the same observer path
 * refreshes the sheet. The quantity lives in et_num; the plus and minus buttons and typing change
 * it, and stockNum from the latest bean bounds it. tv_more opens the goods detail screen for the
 * current selectSkuId.
 */
package com.valnovo.live.ui.live.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.ui.activity.MainGoodsDetailActivity
import com.valnovo.live.ui.dynamic.adapter.GoodsProductItemAdapter
import com.valnovo.live.ui.live.entity.GoodsSkuBean
import com.valnovo.live.ui.live.viewmodel.LiveStreamingGoodsViewModel
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.GsonUtils
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.util.KeyboardUtils
import kotlinx.android.synthetic.main.activity_live_product_specifications.*

class LiveGoodsProductSpecificationActivity : BaseActivity(), View.OnClickListener {
    // Starts as the "selected" string resource; initGoodsProduct appends each spec value name
    // followed by a space, e.g. prefix + "Red " + "XL ".
    var selectDetail = StringUtils.getString(R.string.selected)
    // Stays -1 until a bean arrives or a spec value is tapped; tv_more sends it as the "sku_id"
    // extra.
    var selectSkuId = -1
    internal var anchorId: String = ""
    // Stock of the latest bean and the upper bound for the quantity; 0 before any data arrives.
    var stockNum: Int = 0
    // Spec groups parsed from goods_spec_format; the adapter's pos indexes this list and itemPos
    // indexes that group's value list.
    private var allGoodsSkuValueModels: List<GoodsSkuBean>? = null
    // Values of the current SKU parsed from sku_spec_format, used only to build selectDetail.
    private var goodsSkuValueModels: List<GoodsSkuBean.GoodsSkuValueModel>? = null
    private var goodsSkuBean: GoodsSkuBean? = null
    private val goodsProductItemAdapter: GoodsProductItemAdapter by lazy {
        GoodsProductItemAdapter().apply {
            // Looks up the tapped value's sku_id and requests that SKU; the answer comes back
            // through productSpeciData to the observer.
            setAddGoodsProductItemItemAdapterLis { pos,itemPos ->
                var clickGoodsSkuValueModel=allGoodsSkuValueModels?.get(pos)?.value?.get(itemPos)
                viewModel.getSkuInfo(allGoodsSkuValueModels?.get(pos)?.value?.get(itemPos)?.sku_id!!)
                selectSkuId=allGoodsSkuValueModels?.get(pos)?.value?.get(itemPos)?.sku_id!!
                initGoodsProduct()
            }
        }
    }
    // Read lazily from the launching intent; empty when the extra is missing.
    private val skuId: String by lazy {
        intent?.getStringExtra("skuId") ?: ""
    }
    // Built with the factory's create(), so the instance belongs to this activity object and is
    // not held in a ViewModelStore.
    private val viewModel: LiveStreamingGoodsViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance((application)).create(
            LiveStreamingGoodsViewModel::class.java
        )
    }

    override fun parseInt(savedInstanceState: Bundle?) {
        anchorId = savedInstanceState?.getString("anchorId").toString()
    }

    override fun initView() {
        overridePendingTransition(
            R.anim.dialog_activity_start,
            R.anim.dialog_activity_cencer
        )
        // Full width, content height and bottom gravity make the activity appear as a bottom
        // sheet.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)
        cl_content.apply {
            layoutParams = layoutParams.apply {
                width = DensityUtils.getWidthInPx(this@LiveGoodsProductSpecificationActivity).toInt()
                // Height is 1.5 times the screen width, e.g. 1080 px wide gives 1620 px tall.
                height = (this.width *  1.5).toInt()
            }
        }
        val layoutManager = LinearLayoutManager(this)
        color_recyclerView.layoutManager = layoutManager
        color_recyclerView.adapter = goodsProductItemAdapter

        img_back.setOnClickListener(this)
        img_add.setOnClickListener(this)
        img_less.setOnClickListener(this)
        et_num.setOnClickListener(this)
        img_go_buy.setOnClickListener(this)
        tv_more.setOnClickListener(this)
        // The request is sent before the observer is registered; LiveData still delivers the
        // result once the observer is active.
        viewModel.getSkuInfo(skuId.toInt())
        initGoodsProduct()
    }

    fun initGoodsProduct() {
        viewModel.productSpeciData.observe(this as LifecycleOwner, { bean ->
            bean?.let {
                stockNum = bean.stock
                selectSkuId = bean.sku_id
                tv_goods_price.text = "￥" + it.price
                tv_reserve_num.text = "库存" + it.stock + "件"
                GlideUtil.getInstance().loadWebpDefaultCorner(
                    this,
                    it.sku_image,
                    img_goods_avatar
                )
                // Each emission replaces the stock, the SKU id, both parsed lists and all shown
                // views.
                goodsSkuValueModels = null
                val json = it.sku_spec_format
                // An empty sku_spec_format hides the summary row and its divider.
                if (json.isEmpty()) {
                    tv_select_color_size.visibility = View.GONE
                    tv_line3.visibility = View.GONE
                } else {
                    tv_select_color_size.visibility = View.VISIBLE
                    tv_line3.visibility = View.VISIBLE
                }
                goodsSkuValueModels =
                    GsonUtils.getInsatance().jsonToList(
                        json,
                        GoodsSkuBean.GoodsSkuValueModel::class.java
                    )
                selectDetail = StringUtils.getString(R.string.selected)
                // The plain let on a nullable value keeps the null check inside; a null list
                // leaves only the prefix in selectDetail.
                goodsSkuValueModels.let {
                    if (it != null) {
                        for (goodsSkuValueModel in it) {
                            selectDetail = selectDetail + goodsSkuValueModel!!.spec_value_name + " "
                        }
                    }
                }
                tv_select_color_size.text = selectDetail
                allGoodsSkuValueModels = null

                allGoodsSkuValueModels =
                    GsonUtils.getInsatance().jsonToList(
                        it.goods_spec_format,
                        GoodsSkuBean::class.java
                    )
                // An empty group list hides the recycler; a null list fails the size check and
                // does not enter this branch.
                if (allGoodsSkuValueModels?.size == 0) {
                    color_recyclerView.visibility = View.GONE
                }
                goodsProductItemAdapter.setNewData(allGoodsSkuValueModels)
            }
        })
    }

    // The closing animation is set after super.finish() so it replaces the default exit
    // transition.
    override fun finish() {
        super.finish()
        overridePendingTransition(
            R.anim.dialog_activity_cencer,
            R.anim.dialog_activity_finish
        )
    }

    override fun initListener() {
        et_num.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // An empty field is allowed while typing. Values above stockNum are reset to stockNum,
            // and, while stockNum is above 0, values of 0 or less to 1. Each setText runs this
            // watcher again with the new
            // value.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().equals(""))
                    return
                if (s.toString().toInt() > stockNum) {
                    MyToast.show(this@LiveGoodsProductSpecificationActivity, "不能超过最大库存数")
                    et_num.setText("$stockNum")

                }
                if (s.toString().toInt() <= 0 && stockNum > 0) {
                    MyToast.show(this@LiveGoodsProductSpecificationActivity, "不能小于最小购买数")
                    et_num.setText("1")
                }
            }

        })
        et_num.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
                // Done hides the keyboard and consumes the event; other actions return false so
                // default handling runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    KeyboardUtils.hideSoftInput(this@LiveGoodsProductSpecificationActivity)
                    return true
                }
                return false
            }
        })
    }

    override fun onClick(v: View?) {

        // Empty or non-numeric text counts as 0.
        var sum = et_num.text.toString().toIntOrNull() ?: 0
        when (v?.id) {
            R.id.img_back -> {
                finish()
            }
            R.id.img_less -> {
                // Minus stops at 1, e.g. 3 becomes 2. From 0 it writes -1, and the watcher then
                // resets it to 1 when stockNum is above 0.
                if (sum == 1) return
                sum -= 1
                et_num.setText("$sum")
            }
            R.id.img_add -> {

                // Plus stops only at exactly stockNum; a larger typed value has already been
                // clamped by the watcher.
                if (sum == stockNum) {
                    MyToast.show(this@LiveGoodsProductSpecificationActivity, "不能超过最大库存数")
                    return
                }
                et_num.setText((sum + 1).toString() + "")
            }
            R.id.img_go_buy -> {
            }
            R.id.tv_more -> {
                // Assigning to intent replaces the activity's own intent; skuId was already read
                // in initView, so it keeps its value.
                intent = Intent(this, MainGoodsDetailActivity::class.java)
                intent.putExtra("sku_id", selectSkuId)
                startActivity(intent)
            }
        }
    }

    override fun getInflaterLayout(): Int = R.layout.activity_live_product_specifications
}
