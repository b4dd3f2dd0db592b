/*
 * Lets the user choose one goods item and returns it to the caller as JSON with result code 220.
 * The list comes from GoodsShopWindowManagementViewModel, seeded with the "id" extra, and reloads
 * from the start on every onResume. Tapping a row whose short_title is empty opens the edit screen
 * instead of selecting it. Otherwise itemOnlyOneSelect gives the chosen bean and the activity
 * closes. The link-add button opens AddGoodsSearchActivity, and a bean it returns replaces the
 * choice before closing. Every exit, including back, goes through finish, which writes goodsBean
 * into the result.
 */
package com.valnovo.live.ui.live.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.valnovo.live.R
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.live.adapter.ShortVideoAddGoodsAdapter
import com.valnovo.live.ui.live.entity.GoodsShopWindowItemBean
import com.valnovo.live.ui.live.viewmodel.GoodsShopWindowManagementViewModel
import com.valnovo.live.ui.other.activity.AddGoodsSearchActivity
import com.valnovo.live.utils.GsonUtils
import com.valnovo.live.utils.RecycleViewManager
import com.valnovo.live.view.new_view.MyToast
import com.valnovo.live.view.new_view.NotDataView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class ShortVideoAddGoodsActivity:BaseActivity(),View.OnClickListener{
    override fun getInflaterLayout()= R.layout.activity_short_video_add_goods

    /**
     * Seeds the view model and is forwarded to the search screen.
     */
    private var goodsID=""
    override fun parseInt(bundle: Bundle?) {
        goodsID=bundle?.getString("id")?:""
    }

    private val mAdapter by lazy {
        ShortVideoAddGoodsAdapter().also {
            val activity = this
            it.setOnItemClickListener(object : BaseAdapter.OnClickListener(){
                override fun onClick(position: Int, id: Int) {
                    when(id){
                        R.id.ll_cancel_select->{
                            if(!isSureClick()){
                                return
                            }
                            val bean = it.list[position]
                            // Items without a short title cannot be picked; the edit screen is
                            // opened without a request code, so no result comes back here, and the
                            // list is reloaded by onResume on return.
                            if(bean?.short_title.isNullOrEmpty()){
                                MyToast.show(activity,"检查商品中")
                                val bundle = Bundle()
                                bundle.putString("id",bean?.goods_id)
                                bundle.putString("goodsType",if ((bean?.shop_type?:"") =="Z") "1" else "0")
                                startActivity(ManualEditLiveGoodsActivity::class.java,bundle)
                                return
                            }
                            goodsID=""
                            // itemOnlyOneSelect returns the chosen bean, which finish then
                            // serializes.
                            goodsBean = viewModel.itemOnlyOneSelect.invoke(position)
                            finish()
                        }
                    }
                }
            })
        }

    }

    /**
     * Set by a row tap, by goodsSelectData or by the search result; the last write before finish
     * is what the caller gets.
     */
    internal var goodsBean:GoodsShopWindowItemBean?=null

    internal val viewModel by lazy {
        val viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(
            GoodsShopWindowManagementViewModel::class.java)
        // goodsID is read once, on first access, so later changes to goodsID do not reach the view
        // model.
        viewModel.setGoodsId(goodsID)
        viewModel
    }

    override fun initView() {
        RecycleViewManager.recycleVerticalLayout.invoke(findViewById<RecyclerView>(R.id.rc_list),mAdapter)
        val activity = this
        findViewById<SmartRefreshLayout>(R.id.sl_layout).setOnRefreshListener {
            activity.viewModel.start(true)
        }.setOnLoadMoreListener {
            activity.viewModel.start(false)
        }
        viewModel.goodsLiveDataItem.observe(this){
            if(it!=null){
                mAdapter.addList(it)
            }
            // Unlike the add-to-sort screen, the empty view is judged on the whole adapter list,
            // and also on null emissions.
            findViewById<NotDataView>(R.id.view_not_data).refreshLayout.invoke(NotDataView.DataEnum.NOT_ADD_GOODS,mAdapter.list,findViewById(R.id.rc_list))
            findViewById<SmartRefreshLayout>(R.id.sl_layout).closeHeaderOrFooter()
        }
        viewModel.goodsSelectData.observe(this){
            // Each emission overwrites any choice made earlier.
            goodsBean= it
        }
    }

    override fun initListener() {
        findViewById<LinearLayout>(R.id.ll_goods_shop_window).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_link_add).setOnClickListener(this)
    }

    override fun isResetStatsBarColor(): Boolean {
        return true
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.ll_link_add->{
                val bundle = Bundle()
                bundle.putString("id",goodsID)
                // Request code 1044 is what onActivityResult checks for.
                startActivity(AddGoodsSearchActivity::class.java,bundle,1044)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on first show and again after returning from the edit screen.
        viewModel.start(true)
    }

    override fun onBackPressed() {
        // Routed through finish so the result is also set when leaving with back.
        finish()
    }

    override fun finish() {
        // Runs on every exit, so the caller always gets code 220 and a "json" extra, even when
        // nothing was chosen.
        val json = GsonUtils.getInsatance().beanToJson(goodsBean)
        setResult(220, Intent().putExtra("json",json))
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both request code 1044 and result code 220 are required.
        if(requestCode==1044&&resultCode==220){
            val stringExtra = data?.getStringExtra("json")
            // A missing or empty json keeps the current goodsBean, but the activity still closes.
            if(!stringExtra.isNullOrEmpty()){
                goodsBean = GsonUtils.getInsatance().jsonTobean(stringExtra, GoodsShopWindowItemBean::class.java)
            }
            finish()
        }
    }
}
