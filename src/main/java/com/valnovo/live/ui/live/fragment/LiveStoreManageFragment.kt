package com.valnovo.live.ui.live.fragment

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.valnovo.live.R
import com.valnovo.live.base.BaseFragment
import com.valnovo.live.ui.activity.MainGoodsDetailActivity
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.live.activity.LiveProductDetailActivity
import com.valnovo.live.ui.live.activity.LiveStoreManageActivity
import com.valnovo.live.ui.live.adapter.LiveStoreManageGoodsAdapter
import com.valnovo.live.ui.live.entity.GoodsShopWindowItemBean
import com.valnovo.live.ui.live.viewmodel.LiveStoreManageViewModel
import com.valnovo.live.utils.RecycleViewManager

/**
 * The goods of one shop, two to a row. The host sets the order, category and keyword on mViewModel
 * and then calls refresh.
 */
class LiveStoreManageFragment : BaseFragment() {

    /** In search mode nothing loads until the host calls refresh. */
    var search = false

    @JvmField
    var shopId = 0
    private var isSelf = false

    fun setShopId(shopId: Int) {
        this.shopId = shopId
    }

    fun setSelf(isSelf: Boolean) {
        this.isSelf = isSelf
    }

    /**
     * Inside LiveStoreManageActivity this is the activity's own view model, so the goods count it
     * observes comes from this list.
     */
    val mViewModel: LiveStoreManageViewModel by lazy {
        (activity as? LiveStoreManageActivity)?.manageViewModel
            ?: ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application).create(LiveStoreManageViewModel::class.java)
    }

    private val mAdapter: LiveStoreManageGoodsAdapter by lazy {
        LiveStoreManageGoodsAdapter().apply {
            setOnItemClickListener(object : BaseAdapter.OnClickListener() {
                override fun onClick(position: Int) {
                    openGoods(getListT(position))
                }
            })
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_shopping_guide

    override fun initView() {
        RecycleViewManager.recycleGridLayout(requireView().findViewById(R.id.recyclerView), mAdapter, 2)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener { refresh(true) }
            .setOnLoadMoreListener { refresh(false) }

        mViewModel.shopId = shopId
        mViewModel.isSelf = isSelf
        mViewModel.mLiveGoodsData.observe(viewLifecycleOwner) {
            if (it != null) mAdapter.addList(it)
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter()
        }
        mViewModel.allGoodsNumber.observe(viewLifecycleOwner) {
            (activity as? LiveStoreManageActivity)?.setAllGoodsNumber(it)
        }
        if (!search) refresh(true)
    }

    fun refresh(isRefresh: Boolean) {
        mViewModel.start(isRefresh)
    }

    /** Shop goods ("Z") open the shop's goods page; goods from other platforms open the product page. */
    private fun openGoods(bean: GoodsShopWindowItemBean) {
        if (bean.shop_type == "Z") {
            startActivity(Intent(requireContext(), MainGoodsDetailActivity::class.java)
                .putExtra("sku_id", bean.goods_id?.toIntOrNull() ?: 0))
        } else {
            startActivity(LiveProductDetailActivity::class.java, Bundle().apply {
                putString("id", bean.goods_id)
                putString("isAnchorType", "0")
            })
        }
    }
}
