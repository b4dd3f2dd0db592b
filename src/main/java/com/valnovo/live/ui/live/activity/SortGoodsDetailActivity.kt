/*
 * Shows the goods in the sort identified by sortId as a paged, pull-to-refresh list, lets the user
 * tick goods and remove them from that sort, and opens screens to edit one good or add new ones.
 * parseInt reads the title and sort id first, initView binds the list to the view model's LiveData
 * and loads the first page, and initListener hooks up the buttons and the request-failure
 * callback. Several methods share state: selectIds holds the current selection, clickPosition
 * remembers the row waiting for an edit result, isAddNewGoods triggers a reload on return, and
 * allGoodsSize keeps the last total.
 */
package com.valnovo.live.ui.live.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.valnovo.live.R
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.base.BaseDialog
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.live.adapter.GoodsShopWindowManagementAdapter
import com.valnovo.live.ui.live.base.BaseViewModel
import com.valnovo.live.ui.live.entity.GoodsShopWindowItemBean
import com.valnovo.live.ui.live.viewmodel.SortGoodsDetailViewModel
import com.valnovo.live.utils.RecycleViewManager
import com.valnovo.live.view.new_view.MyToast
import com.valnovo.live.view.new_view.NotDataView
import com.valnovo.live.view.new_view.TitleBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class SortGoodsDetailActivity:BaseActivity(),View.OnClickListener {
    /**
     * Set when the add screen is opened; onResume then reloads the first page once and clears it.
     */
    private var isAddNewGoods: Boolean = false
    private var title: String = ""
    private var sortId:Int = 0
    /**
     * Comma-joined selected ids as returned by viewModel.itemSelect; an empty string means nothing
     * is selected, and it is reset on every list emission.
     */
    var selectIds = ""
    /**
     * -1 means no edit result is pending; set before launching the edit screen and reset once
     * onActivityResult has consumed it.
     */
    var clickPosition = -1
    private val mAdapter: GoodsShopWindowManagementAdapter by lazy {
        GoodsShopWindowManagementAdapter().apply {
           isTopVisible = false
            setOnItemClickListener(object :BaseAdapter.OnClickListener(){
                override fun onClick(position: Int, viewId: Int) {
                    when (viewId) {
                        R.id.img_select -> {
                            // itemSelect returns the whole current selection, not just this row,
                            // so selectIds is replaced rather than appended to.
                            selectIds = viewModel.itemSelect.invoke(position)
                            findViewById<TextView>(R.id.tv_delete)
                                .setTextColor(
                                    resources.getColor(
                                        if (selectIds.isEmpty()) R.color.gray_8C8C8C
                                        else R.color.red_F92C56
                                    )
                                )

                            findViewById<TextView>(R.id.tv_all_goods_number)
                                .setTextColor(
                                    resources.getColor(
                                        if (selectIds.isEmpty()) R.color.gray_8C8C8C
                                        else R.color.red_F92C56
                                    )
                                )
                            // The count comes from splitting on commas, e.g. "12,15,20" gives 3;
                            // the empty case is checked first because splitting "" still yields
                            // one element.
                            val  selectNumber =  if (selectIds.isEmpty()) 0 else selectIds.split(",").size
                            findViewById<TextView>(R.id.tv_all_goods_number)
                                .text = "选中:${selectNumber}"
                        }
                        R.id.img_refresh -> {
                            if (!isSureClick()) return
                            val bundle = Bundle()
                            clickPosition = position
                            bundle.putString("id",list[position].goods_id)
                            // goodsType is "1" only for shop_type "Z" and "0" for every other
                            // value.
                            bundle.putString("goodsType",if(list[position].shop_type == "Z") "1" else "0")
                            bundle.putString("shop_type",list[position].shop_type)
                            // Request code 122 must match the check in onActivityResult, which
                            // also expects result code 122.
                            startActivity(ManualEditLiveGoodsActivity::class.java, bundle,122)
                        }
                    }
                }

            })
        }
    }
    internal val viewModel: SortGoodsDetailViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(SortGoodsDetailViewModel::class.java)
    }
    /**
     * A missing bundle or missing keys leave an empty title and sortId 0.
     */
    override fun parseInt(bundle: Bundle?) {
        title = bundle?.getString("title","") ?:""
        sortId = bundle?.getInt("id",0) ?:0

    }

    override fun initView() {
        findViewById<TitleBar>(R.id.tb_bar).setTitleText(title)
        RecycleViewManager.recycleVerticalLayout
            .invoke(findViewById(R.id.rc_goods),mAdapter)
        findViewById<SmartRefreshLayout>(R.id.sl_layout)
            .setOnRefreshListener{
                viewModel.start(true,sortId)
            }
            .setOnLoadMoreListener {
                viewModel.start(false,sortId)
            }
        // Loads the first page with the same true argument the pull-to-refresh listener passes;
        // load-more passes false.
        viewModel.start(true,sortId)

        // Each emission goes to addList, then the selection is reset, the empty-state view is
        // rechecked against the adapter's list, and the refresh or load-more animation is closed.
        viewModel.goodsLiveDataItem.observe(this){
            it?.let {
                mAdapter.addList(it)
            }
            selectIds = ""
            findViewById<NotDataView>(R.id.view_not_data).refreshLayout
                .invoke(NotDataView.DataEnum.NOT_ADD_GOODS,mAdapter.list,findViewById(R.id.rc_goods))
            findViewById<SmartRefreshLayout>(R.id.sl_layout).closeHeaderOrFooter()
        }
        viewModel.goodsAllNumber.observe(this){
            // A null total is stored and shown as 0.
            allGoodsSize = it ?: 0
            findViewById<TextView>(R.id.tv_all_goods_number).text = if(it == null) "全部商品：0" else "全部商品：${it}"
        }
    }
    /**
     * Cached total so the delete dialog can show the remaining count without another request.
     */
    private var allGoodsSize = 0
    override fun initListener() {
        findViewById<TextView>(R.id.tv_add_goods).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_delete).setOnClickListener(this)
        findViewById<NotDataView>(R.id.view_not_data).setClickListener {
            findViewById<SmartRefreshLayout>(R.id.sl_layout).autoRefresh()
        }
        viewModel.setViewModelResult(object :BaseViewModel.OnViewModelResult{
            override fun result(t: Any) {
                // 602 means the request failed: show the no-network placeholder
                if(t == 602){
                    // Clearing the adapter first lets NotDataView see an empty list and show the
                    // no-network placeholder in place of stale rows.
                    mAdapter.clear()
                    findViewById<NotDataView>(R.id.view_not_data).refreshLayout
                        .invoke(NotDataView.DataEnum.NOT_NET_WORK,mAdapter.list,findViewById(R.id.rc_goods))
                }
            }

        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_add_goods ->{
                isAddNewGoods = true
                val bundle = Bundle()
                bundle.putInt("sortId",sortId)
                startActivity(ShopWindowAddGoodsActivity::class.java,bundle)
            }
            R.id.tv_delete -> {
                // Deleting with nothing selected only shows a toast and never opens the dialog.
                if(selectIds.isEmpty()) {
                    MyToast.show(this,"请选择要删除的商品")
                    return
                }
                showDeleteDialog()
            }
        }
    }

    private fun showDeleteDialog() {
        val dialogView = LayoutInflater.from(this)
            .inflate(R.layout.dialog_delete_goods_sort,null)
            .also {
                it.findViewById<TextView>(R.id.tv_dialog_title).text = "确定从当前分类中移除?"
                it.findViewById<TextView>(R.id.tv_label).text = "商品不会彻底删除，仅从当前分类移"
            }
        BaseDialog.getInstance()
            ?.isCancelable(true)
            ?.setWindow(0.7, 0.4)
            ?.setLayoutView(dialogView)
            ?.setOnSureClickListener(dialogView.findViewById<TextView>(R.id.tv_sure),
                object : BaseDialog.OnSureClickListener {
                    override fun onClick(dialog: Dialog?) {
                        // Removal is requested and the label is updated right away, without
                        // waiting for the request's outcome.
                        viewModel.removeSortGoods(selectIds,this@SortGoodsDetailActivity)
                        val  selectNumber =  selectIds.split(",").size
                        // Remaining count is the cached total minus the selected ids, e.g.
                        // allGoodsSize 10 with selectIds "3,7" shows 8.
                        findViewById<TextView>(R.id.tv_all_goods_number).text = "全部商品:${allGoodsSize - selectNumber}"
                        // Cleared before recoloring so the label turns back to gray.
                        selectIds = ""
                        findViewById<TextView>(R.id.tv_all_goods_number)
                            .setTextColor(
                                resources.getColor(
                                    if (selectIds.isEmpty()) R.color.gray_8C8C8C
                                    else R.color.red_F92C56
                                )
                            )
                        dialog?.dismiss()
                    }
                })
            ?.setOnCancelClickListener(dialogView.findViewById(R.id.tv_cancel))
            ?.showCenter()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Runs only when both codes are 122 and the remembered position is still inside
        // viewModel.allList, so a list that shrank meanwhile is not indexed past its end.
        if(requestCode == 122 && resultCode == 122 && clickPosition != -1 && clickPosition < viewModel.allList.size){
            val imgPath = data?.getStringExtra("main_img")
            val imageEdit = data?.getBooleanExtra("imageEdit",false)
            // The image is replaced only when the edit screen reports imageEdit true, but the row
            // is marked updated either way.
            if(imageEdit == true){
                (viewModel.allList[clickPosition] as GoodsShopWindowItemBean).img = imgPath
            }
            (viewModel.allList[clickPosition] as GoodsShopWindowItemBean).isUpdated = true
            // Uses the same index as viewModel.allList, so adapter rows and allList must stay in
            // the same order.
            mAdapter.notifyPositionItemChanged(clickPosition)
            clickPosition = -1
        }
    }

    override fun onResume() {
        super.onResume()
        if(isAddNewGoods){
            viewModel.start(true,sortId)
            // Flipped back to false so later resumes, such as returning from the edit screen, do
            // not reload again.
            isAddNewGoods = !isAddNewGoods
        }
    }
    override fun getInflaterLayout(): Int {
        return R.layout.activity_sort_goods_detail
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun isResetStatsBarColor(): Boolean {
        return true
    }
}
