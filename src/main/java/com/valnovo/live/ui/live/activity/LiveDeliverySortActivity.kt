/*
 * Shows a refreshable, pageable list of categories supplied by SortManagementViewModel and lets
 * the user pick one. The pick is then either attached to a goods item through the view model or
 * handed back to the calling screen. parseInt reads the preselected sortId and goodsId from the
 * extras, and initView starts loading and observes sortLiveData. The title bar's right action acts
 * on the shared bean field, which item taps set. A dialog lets the user create a new category by
 * name.
 */
package com.valnovo.live.ui.live.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.valnovo.live.R
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.base.BaseDialog
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.live.adapter.LiveDeliverySortAdapter
import com.valnovo.live.ui.live.base.BaseViewModel
import com.valnovo.live.ui.live.entity.ShopWindowSortBean
import com.valnovo.live.ui.live.viewmodel.SortManagementViewModel
import com.valnovo.live.utils.RecycleViewManager
import com.valnovo.live.view.new_view.MyToast
import com.valnovo.live.view.new_view.NotDataView
import com.valnovo.live.view.new_view.TitleBar
import com.valnovo.live.view.new_view.TitleBarClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.io.Serializable

/**
 * 直播发货【选择分类】
 */
class LiveDeliverySortActivity : BaseActivity(), View.OnClickListener {
    /**
     * A nonzero sortId marks the matching category as selected in each loaded list and sends the
     * right action down the result path. Any item tap resets it to 0.
     */
    internal var sortId = 0
    internal var goodsId = ""

    /**
     * A tap stores whatever viewModel.itemSelect returns for that position in bean. It then turns
     * the right title red when bean is non-null and gray when it is null.
     */
    internal val mAdapter:LiveDeliverySortAdapter by lazy {
        LiveDeliverySortAdapter().apply {
            setOnItemClickListener(object : BaseAdapter.OnClickListener(){
                override fun onClick(position: Int) {
                    sortId = 0
                    bean = viewModel.itemSelect.invoke(position)
                    findViewById<TitleBar>(R.id.tb_bar).findViewById<TextView>(R.id.tv_right_title)
                        .setTextColor(resources.getColor(if(bean == null)R.color.gray_8C8C8C else R.color.red_F92C56))
                }
            })
        }
    }

    /**
     * AndroidViewModelFactory.create builds a new instance on each call, and lazy keeps one per
     * activity instance.
     */
    internal val viewModel:SortManagementViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(
            SortManagementViewModel::class.java)
    }

    override fun parseInt(bundle: Bundle?) {
        // Missing extras fall back to 0 and an empty string.
        sortId = bundle?.getInt("sortId")?:0
        goodsId = bundle?.getString("goodsId")?:""
    }

    override fun initView() {
        RecycleViewManager.recycleVerticalLayout(findViewById(R.id.rc_list_sort), mAdapter)
        findViewById<SmartRefreshLayout>(R.id.sl_layout)
            .setOnRefreshListener {
                // Pull-to-refresh passes true and load-more passes false to the same start call.
                viewModel.start(true)
            }
            .setOnLoadMoreListener{
                viewModel.start(false)
            }
        viewModel.start(true)
        viewModel.sortLiveData.observe(this){
            if(it != null){
                // With sortId 5, only items whose cate_id is 5 get isSelect true and the rest get
                // false. With sortId 0, the flags are left as delivered.
                if(sortId != 0){
                    it.forEach { bean ->
                        bean.isSelect = (bean.cate_id == sortId)
                    }
                }
                mAdapter.addList(it)
            }
            // This runs even for a null emission, so the empty-state view and the refresh header
            // or footer are always updated.
            findViewById<NotDataView>(R.id.view_not_data).refreshLayout(NotDataView.DataEnum.NOT_ADD_GOODS,mAdapter.list,findViewById(R.id.rc_list_sort))
            findViewById<SmartRefreshLayout>(R.id.sl_layout).closeHeaderOrFooter()
        }
    }

    override fun initListener() {
        findViewById<TextView>(R.id.tv_add_sort).setOnClickListener(this)
        findViewById<TitleBar>(R.id.tb_bar).apply {
            setClickListener(object : TitleBarClickListener() {
                override fun rightClick(view: TextView) {
                    // Without a prior tap, falls back to the view model's current selection.
                    if(bean == null){
                        bean = viewModel.getItemSelect.invoke()
                    }
                    if(bean == null){
                        MyToast.show(this@LiveDeliverySortActivity,"请选择所属分类")
                    }else if(goodsId.isNotEmpty() && sortId == 0){
                        //添加商品分类
                        viewModel.goodsAddSort(goodsId,bean?.cate_id,this@LiveDeliverySortActivity)
                    }else{
                        setResult(120,Intent().putExtra("bean",bean as Serializable?))
                        finish()
                    }
                }
            })
        }

        findViewById<NotDataView>(R.id.view_not_data).apply {
            setClickListener(object : NotDataView.OnNotDataClickListener {
                override fun click() {
                    // autoRefresh fires the refresh listener, which reloads through start(true).
                    this@LiveDeliverySortActivity.findViewById<SmartRefreshLayout>(R.id.sl_layout).autoRefresh()
                }
            })
        }
        viewModel.setViewModelResult(object : BaseViewModel.OnViewModelResult {
            override fun result(t: Any) {
                // A result equal to 602 empties the list and switches the empty-state view to its
                // network variant.
                if(t == 602){
                    mAdapter.clear()
                    findViewById<NotDataView>(R.id.view_not_data).refreshLayout( NotDataView.DataEnum.NOT_NET_WORK,mAdapter.list,findViewById(R.id.rc_goods))
                }
            }
        })
    }

    /**
     * Holds the current selection. It stays null until a tap or the right-action fallback supplies
     * one.
     */
    internal var bean:ShopWindowSortBean? = null

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tv_add_sort -> {
                showAddDialog()
            }
        }
    }

    @SuppressLint("InflateParams")
    private fun showAddDialog(){
        val view = LayoutInflater.from(this).inflate(R.layout.view_live_delivery_sort,null)
        BaseDialog.getInstance()?.isCancelable(true)
            ?.setWindow(0.7,0.4)
            ?.setLayoutView(view)
            ?.setOnSureClickListener(view.findViewById(R.id.tv_sure), object : BaseDialog.OnSureClickListener {
                override fun onClick(dialog: Dialog?) {
                    val text = view.findViewById<EditText>(R.id.et_sort_name).text.toString()
                    // A blank name shows a toast and returns before dismiss, so the dialog stays
                    // open. Whitespace-only text is not treated as empty.
                    if(text.isEmpty()){
                        MyToast.show(this@LiveDeliverySortActivity,"请填写分类名称")
                        return
                    }
                    viewModel.addNewSort(text,this@LiveDeliverySortActivity)
                    dialog?.dismiss()
                }
            })
            ?.setOnClickListener(view.findViewById(R.id.img_clear),object : BaseDialog.OnClickListener{
                override fun onClick(v: View, dialog: Dialog?) {
                    // The clear button only empties the name field and leaves the dialog open.
                    view?.findViewById<EditText>(R.id.et_sort_name)?.setText("")
                }
            })
            ?.setOnCancelClickListener(view.findViewById(R.id.tv_cancel))
            ?.showCenter()
    }

    override fun getInflaterLayout(): Int {
        return R.layout.activity_live_delivery_sort
    }

    override fun isResetStatsBarColor(): Boolean {
        return true
    }
}
