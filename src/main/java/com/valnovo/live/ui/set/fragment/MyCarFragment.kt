/*
 * Shows the cars the user owns and the cars they can buy in one list with several row types, and
 * pages through a car-list request. getData fetches the current page: page 1 rebuilds the owned
 * section, and every page adds its purchasable rows at the end. The refresh layout is then told
 * whether more pages remain. Taps on row buttons send owned rows to equip or renew and purchasable
 * rows to buy. Buy and renew open a dialog whose callback reloads from page 1. All these paths
 * share page and mDatas, and each request reads page as it was set just before the call.
 */
package com.valnovo.live.ui.set.fragment

import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.valnovo.live.R
import com.valnovo.live.api.AppApiService
import com.valnovo.live.api.NetObserver
import com.valnovo.live.base.ZBaseFragment
import com.valnovo.live.entity.response.MyHonorableResponse
import com.valnovo.live.ui.hichat.AllCarBean
import com.valnovo.live.ui.hichat.CarBean
import com.valnovo.live.ui.hichat.CarListBean
import com.valnovo.live.ui.hichat.CarListItemBean
import com.valnovo.live.ui.hichat.CarTitle
import com.valnovo.live.ui.hichat.MyCarBean
import com.valnovo.live.view.HonorableCarBuyDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.star.baselibrary.entity.BaseResponse
import io.reactivex.disposables.Disposable
import android.view.View
import kotlinx.android.synthetic.main.fragment_my_car.*

/**
 * 荣誉座驾
 */
class MyCarFragment : ZBaseFragment(), OnRefreshLoadMoreListener,
    BaseQuickAdapter.OnItemChildClickListener {

    // Page number sent as "p", starting at 1. onRefresh resets it, onLoadMore raises it before the
    // request, and onError takes the raise back.
    var page: Int = 1
    // The adapter is built on this list, so rows are changed here in place and then the adapter is
    // notified.
    val mDatas = mutableListOf<MultiItemEntity>()
    val adapter: MyCarAdapter by lazy {
        MyCarAdapter(mDatas)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_car
    }

    override fun initKtView() {
        super.initKtView()
        adapter.onItemChildClickListener = this
        refreshLayout.setOnRefreshLoadMoreListener(this)
        rvCar.adapter = adapter
    }


    override fun initData() {
        super.initData()
        getData()

    }

    private fun getData() {
        val map = hashMapOf<String, Any>()
        map["p"] = page
        AppApiService.getInstance().getCarList(map, object : NetObserver<BaseResponse<CarBean>>(mthis, false) {

            override fun disposable(disposable: Disposable) {
                addCompositeDisposable(disposable)
            }

            override fun onSuccess(entity: BaseResponse<CarBean>) {
                // Only the first page clears and rebuilds the owned section, so later pages add
                // their rows below it. Example: page 1 with 2 owned and 3 for sale gives title, 2
                // MyCarBean, title, 3 AllCarBean, which is 7 rows.
                if (page == 1) {
                    mDatas.clear()
                    if (entity.data.user_props.isNullOrEmpty()) {
                        // Item of type 2: shown when no car is owned
                        mDatas.add(MultiItemEntity { 2 })
                    } else {
                        mDatas.add(CarTitle(StringUtils.getString(R.string.got)))
                        entity.data.user_props?.forEach {
                            mDatas.add(MyCarBean(it.id, it.is_use, it.expire_time, it.name, it.icon, it.item))
                        }
                    }
                }
                if (entity.data.props.isNotEmpty()) {
                    if (page == 1) {
                        // The section title goes in once, above the first page of purchasable
                        // cars.
                        mDatas.add(CarTitle(StringUtils.getString(R.string.not_got)))
                    }
                    entity.data.props.forEach {
                        mDatas.add(AllCarBean(it.id, it.is_use, it.name, it.price_desc, it.describe, it.icon, it.item))
                    }
                }
                adapter.notifyDataSetChanged()
                refreshLayout.finishRefresh()
                // A page with no purchasable cars stops load-more. Otherwise load-more stays on
                // for the next page.
                if (entity.data.props.isNullOrEmpty()) {
                    refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    refreshLayout.finishLoadMore()
                }
            }

            override fun onError(code: Int, msg: String) {
                // Puts back the page that onLoadMore added, so the next try asks for the same
                // page. Page 1 is never lowered.
                if (page > 1) {
                    page--
                }
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
            }
        })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        getData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        getData()
    }

    override fun onItemChildClick(quickAdapter: BaseQuickAdapter<*, *>?, childView: View, position: Int) {
        // position indexes mDatas directly, since the adapter shows this same list.
        val entity = mDatas[position]
        when (childView.id) {
            R.id.tvEquip -> {
                if (entity is MyCarBean) {
                    toEquip(entity, position)
                }
            }
            R.id.tvRenew -> {
                if (entity is MyCarBean) {
                    toRenew(entity.item)
                }
            }
            R.id.tvPurchase -> {
                if (entity is AllCarBean) {
                    toBuy(entity.item)
                }
            }
        }

    }

    private fun toBuy(item: List<CarListItemBean>) {
        // On success the whole list reloads from page 1, so a new purchase shows up in the owned
        // section.
        HonorableCarBuyDialog(context, item, false) {
            page = 1
            getData()
        }.show()
    }

    private fun toEquip(item: MyCarBean, position: Int) {
        val map = mapOf("id" to item.id)
        AppApiService.getInstance().useProps(map,
            object : NetObserver<BaseResponse<MyHonorableResponse>>(mthis, false) {

                override fun disposable(disposable: Disposable) {
                    addCompositeDisposable(disposable)
                }

                override fun onSuccess(entity: BaseResponse<MyHonorableResponse>) {
                    val select = entity.data
                    // return@onEachIndexed only leaves the lambda for that element and the loop
                    // goes on, so every owned row with is_use 1 is set to 0 and redrawn.
                    mDatas.onEachIndexed { index, temp ->
                        if (temp is MyCarBean) {
                            if (temp.is_use == 1) {
                                temp.is_use = 0
                                adapter.notifyItemChanged(index)
                                return@onEachIndexed
                            }
                        }
                    }
                    // The tapped row then takes the is_use the server returned. This runs after
                    // the reset, so no other owned row keeps is_use 1.
                    item.is_use = select.is_use
                    adapter.notifyItemChanged(position)
                    ToastUtils.showLong(entity.msg)
                }

                override fun onError(code: Int, msg: String) {
                }
            })

    }

    private fun toRenew(item: List<CarListItemBean>) {
        // Same reload as buying. The third argument is true here, where toBuy passes false.
        HonorableCarBuyDialog(context, item, true) {
            page = 1
            getData()
        }.show()
    }

    companion object {

        fun getInstance(): MyCarFragment {
            return MyCarFragment()
        }
    }

}
