/*
 * Lists the shop-window goods from GoodsShopWindowManagementViewModel with pull-to-refresh and
 * load-more, and lets the user pick rows to add to the sort given by sortId. Each tap on a row's
 * select icon asks the view model for the current selection string, kept in selectIds, which turns
 * the title bar's right text red and is what the right-title click submits through addGoodsToSort.
 * Tapping edit opens ManualEditLiveGoodsActivity for that row and remembers its position. The
 * returned result patches that row in viewModel.allList. A 602 result from the view model clears
 * the list and shows the no-network empty state.
 */
package com.valnovo.live.ui.live.activity

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.valnovo.live.R
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.live.adapter.GoodsShopWindowManagementAdapter
import com.valnovo.live.ui.live.base.BaseViewModel
import com.valnovo.live.ui.live.entity.GoodsShopWindowItemBean
import com.valnovo.live.ui.live.viewmodel.GoodsShopWindowManagementViewModel
import com.valnovo.live.utils.RecycleViewManager
import com.valnovo.live.view.new_view.MyToast
import com.valnovo.live.view.new_view.NotDataView
import com.valnovo.live.view.new_view.TitleBar
import com.valnovo.live.view.new_view.TitleBarClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout

//商品橱窗增加商品页面

class ShopWindowAddGoodsActivity:BaseActivity(){

    private var sortId=0
    override fun parseInt(bundle: Bundle?) {
        // A missing bundle and a missing key both give 0.
        sortId=bundle?.getInt("sortId",0)?:0
    }

    override fun getInflaterLayout()= R.layout.activity_shop_window_add_goods

    override fun isResetStatsBarColor(): Boolean {
        return true
    }

    /**
     * Built on first use in initView; the top section is hidden and taps are dispatched by the id
     * of the tapped view.
     */
    private val mAdapter by lazy {
        GoodsShopWindowManagementAdapter().also {
            val activity = this
            it.isTopVisible = false
            it.setOnItemClickListener(object :BaseAdapter.OnClickListener(){
                override fun onClick(position: Int, id: Int) {
                    when(id){
                        R.id.img_select->{
                            // An empty string from itemSelect means nothing is selected; that both
                            // greys the right title here and makes rightClick show a toast instead
                            // of submitting.
                            selectIds = viewModel.itemSelect.invoke(position)
                            findViewById<TitleBar>(R.id.tb_bar).findViewById<TextView>(R.id.tv_right_title)
                                .setTextColor(activity.resources.getColor(if (selectIds.isEmpty())R.color.gray_8C8C8C else R.color.red_F92C56))
                        }

                        R.id.tv_edit->{
                            if(!isSureClick()){
                                return
                            }
                            val bundle = Bundle()
                            // Kept so onActivityResult knows which row to patch when the edit
                            // screen returns.
                            clickPosition = position
                            bundle.putString("id",(it.list[position] as GoodsShopWindowItemBean).goods_id)
                            // goodsType is "1" only when shop_type is exactly "Z", and "0" for any
                            // other value.
                            bundle.putString("goodsType",if ((it.list[position] as GoodsShopWindowItemBean).shop_type=="Z") "1" else "0")
                            startActivity(ManualEditLiveGoodsActivity::class.java,bundle, 122)
                        }
                    }
                }
            })
        }
    }

    private var selectIds=""

    internal val viewModel by lazy {
        // AndroidViewModelFactory.create builds a new instance that is not stored in this
        // activity's ViewModelStore.
        val viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(
            GoodsShopWindowManagementViewModel::class.java)
        viewModel
    }

    override fun initView() {
        RecycleViewManager.recycleVerticalLayout.invoke(findViewById<RecyclerView>(R.id.rc_goods),mAdapter)
        // Refresh calls start(true) and load-more calls start(false).
        findViewById<SmartRefreshLayout>(R.id.sl_layout).setOnRefreshListener { viewModel.start(true)
        }.setOnLoadMoreListener {
            viewModel.start(false)
        }
        viewModel.start(true)
        viewModel.goodsLiveDataItem.observe(this){
            if(it!=null){
                // Each emitted batch is appended, and the empty view is judged on that batch
                // rather than on the whole adapter list.
                mAdapter.addList(it)
                findViewById<NotDataView>(R.id.view_not_data).refreshLayout.invoke(NotDataView.DataEnum.NOT_ADD_GOODS,it,findViewById(R.id.rc_goods))
            }
            // Runs even on a null emission so the refresh or load-more indicator always stops.
            findViewById<SmartRefreshLayout>(R.id.sl_layout).closeHeaderOrFooter()
        }
    }

    override fun initListener() {
        val activity = this
        findViewById<TitleBar>(R.id.tb_bar).setClickListener(object :TitleBarClickListener(){
            override fun rightClick(view: TextView) {
                if(selectIds.isEmpty()){
                    MyToast.show(activity,"请选择商品")
                    return
                }
                viewModel.addGoodsToSort(selectIds,sortId,activity)
            }
        })

        findViewById<NotDataView>(R.id.view_not_data).setClickListener(object : NotDataView.OnNotDataClickListener{
            override fun click() {
                findViewById<SmartRefreshLayout>(R.id.sl_layout).autoRefresh()
            }
        })

        viewModel.setViewModelResult(object : BaseViewModel.OnViewModelResult{
            override fun result(t: Any) {
                when(t){
                    // The adapter is cleared first so the empty view sees an empty list and shows
                    // NOT_NET_WORK.
                    602->{
                        mAdapter.clear()
                        findViewById<NotDataView>(R.id.view_not_data).refreshLayout.invoke(NotDataView.DataEnum.NOT_NET_WORK,mAdapter.list,findViewById(R.id.rc_goods))
                    }
                }
            }
        })
    }

    /**
     * -1 means no edit is pending.
     */
    internal var clickPosition=-1

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both the request code and the result code must be 122.
        if(requestCode==122&&resultCode==122){
            // Also guards against allList having fewer items than the remembered position.
            if(clickPosition!=-1&&clickPosition<viewModel.allList.size){
                val image = data?.getStringExtra("main_img")
                // The image is replaced only when the edit screen sets imageEdit to true, and it
                // may then be null if main_img is absent.
                if(data?.getBooleanExtra("imageEdit",false)==true){
                    viewModel.allList[clickPosition].img = image
                }
                // The row is marked updated whenever the edit screen returns 122, even without an
                // image change.
                viewModel.allList[clickPosition].isUpdated = true
                mAdapter.notifyPositionItemChanged(clickPosition)
                // Reset so a later result cannot patch a row that was not tapped.
                clickPosition=-1
            }
        }
    }
}
