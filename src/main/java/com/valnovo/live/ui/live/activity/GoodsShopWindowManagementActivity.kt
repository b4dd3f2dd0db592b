/*
 * Runs a goods shop-window management screen: goods are paged in from
 * GoodsShopWindowManagementViewModel, appended to a RecyclerView adapter, and can be selected,
 * pinned, edited, deleted or sent to sorting. Loading goes through viewModel.start(true) for a
 * refresh and start(false) for the next page, and the results come back through the
 * goodsLiveDataItem and goodsAllNumber observers. The selection is held in goodsId as the
 * comma-joined string that viewModel.itemSelect returns, and selectGoodsUiUpdate recolours the
 * bottom bar from it. The edit screen (request 122) patches viewModel.allList at clickPosition
 * when it returns, and the sort screen (request 121) clears the selection. The "NOTPROPETMD"
 * preference decides whether a confirmation dialog comes before the edit screen.
 */
package com.valnovo.live.ui.live.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.valnovo.live.R
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.base.BaseDialog
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.live.adapter.GoodsShopWindowManagementAdapter
import com.valnovo.live.ui.live.base.BaseViewModel
import com.valnovo.live.ui.live.entity.GoodsShopWindowItemBean
import com.valnovo.live.ui.live.viewmodel.GoodsShopWindowManagementViewModel
import com.valnovo.live.utils.RecycleViewManager
import com.valnovo.live.utils.SharedPreUtil
import com.valnovo.live.view.new_view.MyToast
import com.valnovo.live.view.new_view.NotDataView
import com.valnovo.live.view.new_view.TitleBar
import com.valnovo.live.view.new_view.TitleBarClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * Implements View.OnClickListener so that the four bottom-bar text views registered in
 * initListener all go through one onClick.
 */
class GoodsShopWindowManagementActivity: BaseActivity(),View.OnClickListener {

    /**
     * 全部商品个数
     * */
    internal var allGoodsSize = 0

    /**
     * 判断新增商品是否返回
     * */
    internal var isAddNewGoods=false


    /**
     * 选中的goosId
     * */
    internal var goodsId: String = ""

    /**
     * Index of the row sent to the edit screen, or -1 when there is none; it is reset once the
     * result is applied so that a later result cannot patch the same row.
     */
    internal var clickPosition = -1

    /**
     * Copy of the "NOTPROPETMD" preference: "N" shows the refresh dialog first, and any other
     * value, such as the "Y" written by the dialog's radio button, goes straight to the edit
     * screen.
     */
    internal var notPropetmd = "N"

    /**
     * item 列表
     * */
    internal val mAdapter by lazy {
        return@lazy GoodsShopWindowManagementAdapter().apply {
            setOnItemClickListener(object : BaseAdapter.OnClickListener() {
                override fun onClick(position: Int, id: Int) {
                    when (id) {
                        R.id.img_refresh -> {
                            // Read again on every click, because the dialog may have written "Y"
                            // after initView loaded it.
                            notPropetmd = SharedPreUtil.getInsatance().get(
                                this@GoodsShopWindowManagementActivity,
                                "NOTPROPETMD",
                                "N"
                            ).toString()
                            if (notPropetmd == "N") {
                                showIsRefreshDialog(list[position], position)
                            } else {
                                if (!isSureClick()) return
                                val bundle = Bundle()
                                clickPosition = position
                                try {
                                    // A failure here is caught and printed, and the bundle is then
                                    // sent without "id" instead of the click crashing.
                                    val listT = getListT(position)
                                    bundle.putString("id", listT?.goods_id)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                // goodsType is "1" only for shop_type "Z"; any other value, null
                                // included, gives "0".
                                bundle.putString(
                                    "goodsType",
                                    if (list[position].shop_type == "Z") "1" else "0"
                                )
                                bundle.putString(
                                    "shop_type",
                                    list[position].shop_type
                                )
                                // Request code 122 matches the first branch of onActivityResult.
                                startActivity(ManualEditLiveGoodsActivity::class.java, bundle, 122)
                            }
                        }
                        R.id.img_select -> {
                            // The result is cast to String and becomes the whole selection;
                            // selectGoodsUiUpdate counts its comma-separated parts.
                            goodsId = viewModel.itemSelect(position) as String
                            selectGoodsUiUpdate()
                        }
                        R.id.img_top -> {
                            viewModel.topGoods(position,this@GoodsShopWindowManagementActivity)
                        }
                    }
                }

            })
        }
    }

    /**
     * 更新UI
     * */
    internal fun selectGoodsUiUpdate() {
        // Gray means nothing is selected and red means a selection exists; the delete text, the
        // sort text and the divider all follow goodsId.
        findViewById<TextView>(R.id.tv_delete).setTextColor(resources.getColor(if (goodsId.isEmpty()) R.color.gray_8C8C8C else R.color.red_F92C56))
        findViewById<TextView>(R.id.tv_go_sort).setTextColor(resources.getColor(if (goodsId.isEmpty()) R.color.gray_8C8C8C else R.color.red_F92C56))
        findViewById<View>(R.id.view_line).setBackgroundColor(resources.getColor(if (goodsId.isEmpty()) R.color.gray_8C8C8C else R.color.red_F92C56))
        val tvAllGoodsNumber = findViewById<TextView>(R.id.tv_all_goods_number)
        tvAllGoodsNumber.setTextColor(resources.getColor(if (goodsId.isNotEmpty()) R.color.red_F92C56 else (R.color.gray_8C8C8C)))
        if (goodsId.isNotEmpty()) {
            //取商品个数的逻辑
            val split = goodsId.split(",")
            findViewById<TextView>(R.id.tv_all_goods_number).text = "选中: ${split.size}"
        } else {
            findViewById<TextView>(R.id.tv_all_goods_number).text = "全部商品：${allGoodsSize}"
        }
    }

    internal val viewModel by lazy {
        // The factory's create builds a new instance directly instead of going through
        // ViewModelProvider.get, so the model belongs to this activity instance alone and is not
        // kept across recreation.
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(GoodsShopWindowManagementViewModel::class.java)
    }

    override fun initView() {
        notPropetmd = SharedPreUtil.getInsatance().get(this, "NOTPROPETMD", "N").toString()
        // This first touch of mAdapter creates it lazily, together with its item click handling.
        RecycleViewManager.recycleVerticalLayout(findViewById<RecyclerView>(R.id.rc_goods), mAdapter)
        // Pull-to-refresh reloads from the start with start(true); load-more asks for the next
        // page with start(false).
        findViewById<SmartRefreshLayout>(R.id.sl_layout)
            .setOnRefreshListener { viewModel.start(true) }
            .setOnLoadMoreListener { viewModel.start(false) }
        //刷新
        viewModel.start(true)

        // A non-null emission is appended with addList. The empty-state view is then recomputed
        // from the adapter's full list, and the header or footer is closed even for a null
        // emission, so the spinner always stops.
        viewModel.goodsLiveDataItem.observe(this, Observer {
            if (it != null) {
                mAdapter.addList(it)
            }
            findViewById<NotDataView>(R.id.view_not_data).refreshLayout(
                NotDataView.DataEnum.NOT_ADD_GOODS,
                mAdapter.list,
                findViewById<RecyclerView>(R.id.rc_goods)
            )
            findViewById<SmartRefreshLayout>(R.id.sl_layout).closeHeaderOrFooter()
        })

        viewModel.goodsAllNumber.observe(this) {
            // A null count becomes 0 for allGoodsSize, while the label shows the raw value.
            allGoodsSize = it ?: 0
            this.findViewById<TextView>(R.id.tv_all_goods_number).text = "全部商品：${it}"
        }
    }

    override fun initListener() {
        findViewById<TextView>(R.id.tv_go_sort).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_delete).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_add_goods).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_manage_sort).setOnClickListener(this)
        findViewById<TitleBar>(R.id.tb_bar)
            .setClickListener(object : TitleBarClickListener() {
                // The right title-bar button opens store management with isSelf set to true.
                override fun rightClick(view: TextView) {
                    val bundle = Bundle()
                    bundle.putBoolean("isSelf",true)
                    startActivity(LiveStoreManageActivity::class.java,bundle)
                }
            })
        findViewById<NotDataView>(R.id.view_not_data).setClickListener(object :
            NotDataView.OnNotDataClickListener {
            override fun click() {
                // autoRefresh fires the refresh listener from initView, which calls start(true).
                findViewById<SmartRefreshLayout>(R.id.sl_layout).autoRefresh()
            }
        })

        viewModel.setViewModelResult(object : BaseViewModel.OnViewModelResult {
            override fun result(t: Any) {
                // 602：清空列表并显示无网络页
                if (t == 602) {
                    // The list is cleared first, so refreshLayout sees it empty and shows the
                    // no-network state.
                    mAdapter.clear()
                    findViewById<NotDataView>(R.id.view_not_data).refreshLayout(
                        NotDataView.DataEnum.NOT_NET_WORK,
                        mAdapter.list,
                        findViewById<RecyclerView>(R.id.rc_goods)
                    )
                }
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_go_sort -> {
                // Sorting and deleting both need a selection; without one, a toast is shown and
                // nothing else happens.
                if (goodsId.isEmpty()) {
                    MyToast.show(this, "请选择要分类的商品")
                    return
                }
                val bundle = Bundle()
                bundle.putString("goodsId", goodsId)
                // Request code 121 matches the selection-clearing branch of onActivityResult.
                startActivity(LiveDeliverySortActivity::class.java, bundle, 121)
            }
            R.id.tv_delete -> {
                if (goodsId.isEmpty()) {
                    MyToast.show(this, "请选择要删除的商品")
                    return
                }
                showDeleteDialog()
            }
            R.id.tv_add_goods -> {
                // The flag is checked in onResume so the list reloads when the user comes back
                // from adding goods.
                isAddNewGoods=true
                startActivity(AddGoodsLinkActivity::class.java)
            }
            R.id.tv_manage_sort -> {//商品分类管理
                if(!isSureClick())return
                startActivity(GoodsSortManagementActivity::class.java)
            }
        }
    }

    internal fun showIsRefreshDialog(bean: GoodsShopWindowItemBean, position: Int) {
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_refresh_dialog, null)
        // The dialog cannot be cancelled, so only the sure and cancel buttons close it.
        BaseDialog.getInstance()
            ?.setLayoutView(view)
            ?.setWindow(0.8, 0.0)
            ?.isCancelable(false)
            ?.setOnSureClickListener(
                view.findViewById<TextView>(R.id.tv_sure),
                object : BaseDialog.OnSureClickListener {
                    override fun onClick(dialog: Dialog?) {
                        val notted = view.findViewById<RadioButton>(R.id.not_prompted)
                        // Checking the radio button stores "Y", so later refresh clicks skip this
                        // dialog.
                        if (notted.isChecked) {
                            SharedPreUtil.getInsatance()
                                .put(this@GoodsShopWindowManagementActivity, "NOTPROPETMD", "Y")
                        }
                        if (!isSureClick()) return
                        val bundle = Bundle()
                        clickPosition = position
                        bundle.putString("id", bean.goods_id)
                        bundle.putString(
                            "goodsType",
                            if (bean.shop_type == "Z") "1" else "0"
                        )
                        bundle.putString("shop_type", bean.shop_type)
                        startActivity(ManualEditLiveGoodsActivity::class.java, bundle, 122)
                        dialog?.dismiss()
                    }
                })
            ?.setOnCancelClickListener(
                view.findViewById<TextView>(R.id.tv_cancel),
                object : BaseDialog.OnCancelClickListener {
                    override fun onClick(dialog: Dialog?) {
                        dialog?.dismiss()
                    }
                })
            ?.showCenter()
    }

    /**
     * 跳转页面返回
     * */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both the request code and the result code must be 122.
        if (requestCode == 122 && resultCode == 122) {
            // Guards against no recorded row and against an index past the current allList, for
            // example after a reload has made the list shorter.
            if (clickPosition == -1 || clickPosition >= viewModel.allList.size) return
            val mainImg = data?.getStringExtra("main_img")
            val mainTitle = data?.getStringExtra("main_title")
            // The image is replaced only when imageEdit is true; the title is always replaced with
            // main_title.
            if (data?.getBooleanExtra("imageEdit", false) == true)
                viewModel.allList[clickPosition].img = mainImg
            viewModel.allList[clickPosition].title = mainTitle
            // The row is marked as updated and redrawn on its own instead of reloading the list.
            viewModel.allList[clickPosition].isUpdated = true
            mAdapter.notifyPositionItemChanged(clickPosition)
            clickPosition = -1
        }
        if (requestCode == 121 && resultCode == 121) {
            //状态变化
            viewModel.itemUnSelect()
            goodsId = ""
            selectGoodsUiUpdate()
        }
    }

    override fun onResume() {
        super.onResume()
        if(isAddNewGoods) {
            viewModel.start(true)
            // Turns the flag back to false so that later resumes do not reload again.
            isAddNewGoods=!isAddNewGoods
        }
    }

    /**
     * 删除商品弹框
     *
     * */
    private fun showDeleteDialog() {
        val view: View =
            LayoutInflater.from(this).inflate(R.layout.dialog_delete_goods_sort, null);
        view.findViewById<TextView>(R.id.tv_dialog_title).text = "是否确定删除选中商品?"
        view.findViewById<TextView>(R.id.tv_label).text = "删除商品之后将无法找回"
        BaseDialog.getInstance()?.isCancelable(true)?.setWindow(0.7, 0.4)?.setLayoutView(view)
            ?.setOnSureClickListener(
                view.findViewById<TextView>(R.id.tv_sure),
                object : BaseDialog.OnSureClickListener {
                    override fun onClick(dialog: Dialog?) {
                        // The whole comma-joined id string is passed on. The local total is then
                        // lowered by the number of ids without waiting for a reply, for example 10
                        // goods with "3,7" selected gives 8, and the selection is cleared.
                        viewModel.removeGoods(goodsId,this@GoodsShopWindowManagementActivity)
                        try {
                            val size = goodsId.split(",").size
                            allGoodsSize -= size
                            goodsId=""
                            selectGoodsUiUpdate()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        dialog?.dismiss()
                    }
                }
            )?.setOnCancelClickListener(view.findViewById<TextView>(R.id.tv_cancel))?.showCenter()
    }

    /**
     * Supplies the layout that holds all the view ids looked up in this activity.
     */
    override fun getInflaterLayout(): Int {
        return R.layout.activity_shop_window_management
    }

    /**
     * Returning true asks BaseActivity to reset the status bar colour for this screen.
     */
    override fun isResetStatsBarColor(): Boolean {
        return true
    }
}
