/*
 * Shows a live room's goods in a refreshable vertical list and its coupons in a second list, both
 * fed by LiveProductsViewModel. Pull-to-refresh and load-more ask the view model for goods; each
 * LiveData result is wrapped into expandable rows, posted as JSON on EventBus and reported to the
 * hosting activity. Anchor actions arrive as EventBus messages that edit viewModel.allList in
 * place and republish it, so every change flows back through the same update path. More coupons
 * are requested when the coupon list stops at its last item, and tapping a coupon's fetch button
 * claims it.
 */
package com.valnovo.live.ui.live.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valnovo.live.R
import com.valnovo.live.base.BaseFragment
import com.valnovo.live.entity.GoodsCouponModel
import com.valnovo.live.event.MassageEvent
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.live.activity.LiveProductsActivity
import com.valnovo.live.ui.live.adapter.ExpandRecycleAdapter
import com.valnovo.live.ui.live.adapter.LiveProductsCouponAdapter
import com.valnovo.live.ui.live.entity.Good
import com.valnovo.live.ui.live.expand.LiveExpandBean
import com.valnovo.live.ui.live.expand.LiveProductsExpand
import com.valnovo.live.ui.live.viewmodel.LiveProductsViewModel
import com.valnovo.live.utils.GsonUtils
import com.valnovo.live.utils.RecycleViewManager
import com.valnovo.live.view.new_view.MyToast
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.star.baselibrary.interf.IEventBus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.LinkedList

class LiveProductsFragment : BaseFragment(), IEventBus {

    /**
     * Read from the arguments once, on first use; a missing value becomes an empty string, which
     * is still passed to every goods request.
     */
    private val roomId: String by lazy {
        arguments?.getString("roomId") ?: ""
    }
    private val anchorId: String by lazy {
        arguments?.getString("anchorId") ?: ""
    }

    /**
     * Built on first access, which needs the fragment attached because requireActivity throws
     * otherwise.
     */
    internal val viewModel by lazy { ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application).create(LiveProductsViewModel::class.java) }

    override fun getLayoutId(): Int {
        return R.layout.fragment_live_products
    }

    private val mAdapter: ExpandRecycleAdapter<Good, LiveExpandBean<Good>> by lazy { ExpandRecycleAdapter() }

    private val couponAdapter: LiveProductsCouponAdapter by lazy {
        LiveProductsCouponAdapter().apply {
            setOnItemClickListener(object : BaseAdapter.OnClickListener() {
                // Only taps on the fetch view act; the same position indexes both the adapter rows
                // and viewModel.allCouponList, so the two must stay in the same order and length.
                override fun onClick(position: Int, id: Int) {
                    if (id == R.id.fetchTxtTv) {
                        viewModel.getCoupons(getListT(position)?.coupon_type_id) { isSuccess ->
                            if (isSuccess) MyToast.show(this@LiveProductsFragment.context, "领取成功")
                            // A success stores 0 and a failure stores 1, written to both copies so
                            // a later rebuild from either list shows the same state.
                            viewModel.allCouponList[position].fetched = if (isSuccess) 0 else 1
                            getListT(position)?.fetched = if (isSuccess) 0 else 1
                            this@apply.notifyPositionItemChanged(position)
                        }
                    }
                }
            })
        }
    }

    override fun initView() {

        RecycleViewManager.recycleVerticalLayout(requireView().findViewById(R.id.rc_goods_list), mAdapter)

        requireView().findViewById<RecyclerView>(R.id.rc_coupons).visibility = View.VISIBLE
        RecycleViewManager.recycleLevelLayout(requireView().findViewById(R.id.rc_coupons), couponAdapter)

        requireView().findViewById<SmartRefreshLayout>(R.id.sl_layout)
            .setOnRefreshListener { refreshLayout -> refreshGoods(refreshLayout) }
            .setOnLoadMoreListener { refreshLayout -> loadMoreGoods(refreshLayout) }

        // Observed with the fragment as owner, so updates stop when it is destroyed; every
        // republish of allLiveData re-runs updateGoods.
        viewModel.allLiveData.observe(this) { list: MutableList<Good>? -> updateGoods(list) }
        // The first load passes true, the same flag as pull-to-refresh, while load-more passes
        // false.
        viewModel.getAllLiveGoods(true, roomId, anchorId)//全部商品

        viewModel.allCouponLiveData.observe(this) { list: MutableList<GoodsCouponModel.GoodsCouponDataModel>? -> updateCoupons(list) }
    }

    private fun refreshGoods(refreshLayout: RefreshLayout) {
        viewModel.getAllLiveGoods(true, roomId, anchorId)//全部商品
    }

    private fun loadMoreGoods(refreshLayout: RefreshLayout) {
        viewModel.getAllLiveGoods(false, roomId, anchorId)//全部商品
    }

    private fun updateGoods(list: MutableList<Good>?) {
        list?.let {
            val mList: LinkedList<LiveExpandBean<Good>> = LinkedList<LiveExpandBean<Good>>()

            for (i in list.indices) {
                val item = list[i]
//                获取秒杀的倒计时时间
                if (item.goods_activty?.promotion_type == 1) {
                    if ((item.goods_activty?.start_time ?: 0) > 0)
                        item.downTime = (item.goods_activty?.start_time ?: 0) * 1000L
                    if (item.goods_activty?.start_time == 0 && (item.goods_activty?.end_time ?: 0) > 0)
                        item.downTime = (item.goods_activty?.end_time?.toLong() ?: 0) * 1000
                }

                // Every row gets the same LiveProductsExpand built from anchorId.
                val liveBean = LiveExpandBean(item, 0, LiveProductsExpand(anchorId))
                mList.add(liveBean)
            }

            mAdapter.addAll(mList)

            // The raw goods list, not the wrapped rows, is serialised and broadcast under
            // USER_GET_GOODS_LIVING.
            val s = GsonUtils.getInsatance().beanToJson(list)
            val event = MassageEvent<Any>()
            event.msg = event.USER_GET_GOODS_LIVING
            event.data = s
            EventBus.getDefault().post(event)
        }

        // Runs even when the list is null, so the activity always receives the adapter's current
        // size.
        if (activity is LiveProductsActivity) {
            (activity as LiveProductsActivity).setGoodsListSize(mAdapter.size())
        }

        // Closing here for null and non-null results keeps the refresh or load-more indicator from
        // staying open.
        requireView().findViewById<SmartRefreshLayout>(R.id.sl_layout).closeHeaderOrFooter()//关闭刷新或加载
    }

    private fun updateCoupons(list: MutableList<GoodsCouponModel.GoodsCouponDataModel>?) {
        list?.let {
            couponAdapter.addList(list)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserGetGoodsList(event: MassageEvent<Any?>) {
        if (event.msg == "ANCHOR_ADD_GOODS") {//直播间添加商品
            // A Bundle payload is ignored here; only a JSON string of goods is parsed and
            // appended.
            if (event.data is Bundle) return

            val listStr = event.data.toString()
            val json = GsonUtils.getInsatance().jsonToList(listStr, Good::class.java)
            if (json != null && json.isNotEmpty()) viewModel.allList.addAll(json)
            viewModel.allLiveData.value = viewModel.allList
        } else if (event.msg == event.UPDATED_LIVE_GOODS_DATA) {//更新直播间商品
            if (event.data is Bundle) return

            val listStr = event.data.toString()
            val json = GsonUtils.getInsatance().jsonToList(listStr, Good::class.java)
            // An empty or unparsable payload keeps the old list instead of clearing it, but the
            // list is still republished.
            if (json != null && json.isNotEmpty()) {
                viewModel.allList.clear()
                viewModel.allList.addAll(json)
            }
            viewModel.allLiveData.value = viewModel.allList
        } else if (event.msg == "ANCHOR_DELETE_GOODS_SUCCESS") {//删除直播间商品
            val listStr = event.data.toString()
            val removeList = GsonUtils.getInsatance().jsonToList(listStr, Good::class.java)

            // Removal goes through the iterator so allList can shrink while it is being walked;
            // matching is by goods_id only.
            val iterator = viewModel.allList.iterator()
            while (iterator.hasNext()) {
                val good = iterator.next()
                for (b in removeList) {
                    if (b.goods_id == good.goods_id) {
                        iterator.remove()
                    }
                }
            }
            viewModel.allLiveData.value = viewModel.allList
        } else if (event.msg == "ANCHOR_TOP_GOODS_SUCCESS") {//置顶
            val listStr = event.data.toString()
            val topList = GsonUtils.getInsatance().jsonToList(listStr, Good::class.java)

            for (good in viewModel.allList) {
                // Only the first parsed good is matched; its top_time set to now lets the sort
                // that follows, using Good's own comparison, reorder the list.
                if (good.goods_id == topList[0].goods_id) good.top_time = System.currentTimeMillis()
            }
            viewModel.allList.sort()
            viewModel.allLiveData.value = viewModel.allList
        } else if (event.msg == "ANCHOR_EXPLAIN_GOODS_SUCCESS") {//讲解
            val verCode = event.data.toString()
            for (good in viewModel.allList) {
                // The good whose goods_id equals the payload string gets live_status 1 and all
                // others get 0, so at most one good per id is marked as explained.
                if (good.goods_id == verCode) good.live_status = 1 else good.live_status = 0
            }
            viewModel.allList.sort()
            viewModel.allLiveData.value = viewModel.allList
        } else if (event.msg == "ANCHOR_CANCEL_EXPLAIN_GOODS_SUCCESS") {//取消讲解
            val verCode = event.data.toString()
            for (good in viewModel.allList) {
                // Both branches assign 0, so every good ends with live_status 0 whatever the
                // payload.
                if (good.goods_id == verCode) good.live_status = 0 else good.live_status = 0
            }
            viewModel.allList.sort()
            viewModel.allLiveData.value = viewModel.allList
        } else if (event.msg == "ANCHOR_SELLING_POINT_GOODS_SUCCESS") {
            // This payload must be a Bundle carrying "id" and "content"; the content is copied
            // onto each good with that id.
            val receiveBundle = event.data as Bundle
            val verCode = receiveBundle.getString("id")
            val content = receiveBundle.getString("content")

            for (good in viewModel.allList) {
                if (good.goods_id == verCode) good.content = content
            }
            viewModel.allList.sort()
            viewModel.allLiveData.value = viewModel.allList
        }
    }

    override fun initClickListener() {
        requireView().findViewById<RecyclerView>(R.id.rc_coupons)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    when (newState) {
                        RecyclerView.SCROLL_STATE_DRAGGING -> {} //拖动中
                        RecyclerView.SCROLL_STATE_SETTLING -> {}//惯性滑动
                        RecyclerView.SCROLL_STATE_IDLE -> {//滚动结束
                            val layoutManager = recyclerView.layoutManager
                            if (layoutManager is LinearLayoutManager) {
                                val lastPosition = layoutManager.findLastVisibleItemPosition()
                                Log.e("券下标===", "$lastPosition")
                                // With 10 coupons a last visible position of 9 requests the next
                                // page; with an empty adapter both sides are -1, since
                                // findLastVisibleItemPosition returns NO_POSITION, so a request is
                                // made too.
                                if (couponAdapter.size() - 1 == lastPosition) {//判断lastPosition是不是最后一个position
                                    viewModel.getAllCoupon(false)
                                }
                            }
                        }
                    }
                }
            })
    }
}
