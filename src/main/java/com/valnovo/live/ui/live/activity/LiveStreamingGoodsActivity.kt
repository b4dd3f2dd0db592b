/*
 * Shows the anchor's live-room goods list as a bottom sheet and keeps it in sync through EventBus
 * messages. The view model loads the room's goods into allList and publishes them on allLiveData,
 * which the activity observes to fill the adapter, the empty view and the count label. Tapping an
 * item's status icon posts an explain or cancel request. Success events then edit allList in
 * place, sometimes re-sort it, and push the same list back through allLiveData so the observer
 * refreshes the screen.
 */
package com.valnovo.live.ui.live.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.valnovo.live.R
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.event.MassageEvent
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.live.adapter.LiveStreamingGoodsAdapter
import com.valnovo.live.ui.live.entity.LivingGoodsBean
import com.valnovo.live.ui.live.viewmodel.LiveStreamingGoodsViewModel
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.RecycleViewManager
import com.star.baselibrary.interf.IEventBus
import com.star.baselibrary.util.GsonUtils
import kotlinx.android.synthetic.main.activity_live_streaming_goods.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveStreamingGoodsActivity : BaseActivity(), View.OnClickListener, IEventBus {

    /**
     * 主播操作商品
     */

    // 直播间id
    private val roomId by lazy {
        // Falls back to an empty string when the extra is missing, so every request and child
        // screen still gets a non-null room id.
        intent?.getStringExtra("roomId") ?: ""
    }

    private val mAdapter by lazy {
        LiveStreamingGoodsAdapter().apply {
            setOnItemClickListener(object : BaseAdapter.OnClickListener() {
                override fun onClick(position: Int, id: Int) {
                    when (id) {
                        // The list is read by position at tap time, so the position must still
                        // match the adapter's current contents.
                        R.id.img_stats -> {//紧急讲解
                            val msg = MassageEvent<Any>()
                            val bundle = Bundle()
                            bundle.putString("id", list[position].goods_id.toString())
                            bundle.putString("goodsType", list[position].goods_type.toString())
                            msg.data = bundle
                            // Toggles on the item's current state: live_status 1 (being explained)
                            // posts a cancel request, and any other value posts an explain
                            // request. The list only changes later, when the matching success
                            // event comes back.
                            msg.msg =
                                if (list[position].live_status == 1)
                                    msg.ANCHOR_CANCEL_EXPLAIN_GOODS
                                else
                                    msg.ANCHOR_EXPLAIN_GOODS
                            EventBus.getDefault().post(msg)
                        }
                    }
                }

            })
        }
    }

    /**
     * Built straight from the application factory rather than scoped to this activity, so the
     * instance is held in this lazy field only.
     */
    private val viewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(LiveStreamingGoodsViewModel::class.java)
    }

    override fun initView() {
        // Stretches the window to full width and pins it to the bottom so the activity shows as a
        // sheet.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)
        val layoutParams = cl_content.layoutParams
        layoutParams.width = DensityUtils.getWidthInPx(this).toInt()
        // The content area's height is 1.2 times the screen width; a 1080 px wide screen gives
        // 1296 px.
        layoutParams.height = (layoutParams.width * 1.2).toInt()
        cl_content.layoutParams = layoutParams
        RecycleViewManager.recycleVerticalLayout(rc_list, mAdapter)
        // Loads must start before observing so the first emission of allLiveData holds the room's
        // goods.
        viewModel.start(true, roomId)
        viewModel.allLiveData.observe(this) {
            if (it != null) {
                mAdapter.addList(it)
            }
            // The empty view and the count are worked out from the adapter's size after each
            // emission, so a null emission still refreshes them.
            cl_no_data.visibility = if (mAdapter.size() > 0) View.GONE else View.VISIBLE
            tv_all_goods_number.text = "直播商品(${mAdapter.size()})"
        }
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish() so the custom exit animation replaces the default one.
        overridePendingTransition(R.anim.dialog_activity_cencer, R.anim.dialog_activity_finish)
    }

    override fun initListener() {
        img_close.setOnClickListener(this)
        img_add_goods.setOnClickListener(this)
        tv_manager.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_close -> {
                finish()
            }
            R.id.tv_manager -> {
                //商品管理
                val bundle = Bundle()
                bundle.putString("roomId", roomId)
                startActivity(LiveProductsGoodsListActivity::class.java, bundle)
            }
            R.id.img_add_goods -> {
                //添加商品
                val bundle = Bundle()
                bundle.putString("roomId", roomId)
                startActivity(AnchorAddGoodsActivity::class.java, bundle)
            }

        }
    }

    /**
     * Delivered on the main thread because each branch writes allLiveData.value directly, which
     * must happen on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnchorGoodsStatsEvent(msg: MassageEvent<Any>) {
        if (msg.msg == msg.ANCHOR_ADD_GOODS_SUCCESS) {//添加商品成功后主播把商品类型实体返回
            // The added item arrives as JSON text in data. A parse that returns null leaves the
            // list untouched and emits nothing.
            val addGoods = GsonUtils.fromJson(msg.data.toString(), LivingGoodsBean::class.java)
            if (addGoods != null) {
                viewModel.allList.add(addGoods)
                viewModel.allLiveData.value = viewModel.allList
            }
        } else if (msg.msg == msg.ANCHOR_DELETE_GOODS_SUCCESS) {//删除商品成功
            val json = msg.data.toString()
            // The payload is a JSON array of deleted goods. Each entry of allList whose goods_id
            // matches any of them is removed through the iterator, which avoids changing the list
            // while looping over it.
            val list = com.valnovo.live.utils.GsonUtils.getInsatance().jsonToList(json, LivingGoodsBean::class.java)
            if (list != null && list.isNotEmpty()) {
                val iterator = viewModel.allList.iterator()
                while (iterator.hasNext()) {
                    val bean = iterator.next()
                    //如果有重复的  就移除
                    for (goods in list) {
                        if (goods.goods_id == bean.goods_id) {
                            iterator.remove()
                        }
                    }
                }

            }
            viewModel.allLiveData.value = viewModel.allList
        } else if (msg.msg == msg.ANCHOR_TOP_GOODS_SUCCESS) {//商品置顶成功
            val json = msg.data.toString()
            val list = com.valnovo.live.utils.GsonUtils.getInsatance().jsonToList(json, LivingGoodsBean::class.java)
            if (list != null && list.isNotEmpty()) {
                // Only the first entry of the array is used. Its item gets the current time as
                // top_time.
                list[0].goods_id.let { id ->
                    viewModel.allList.forEachIndexed { index, livingGoodsBean ->
                        if (livingGoodsBean.goods_id == id) {
                            livingGoodsBean.top_time = System.currentTimeMillis()
                        }
                    }
                }
            }
            // Reorders using LivingGoodsBean's own comparison, so the new top_time or live_status
            // only changes the order through that ordering.
            viewModel.allList.sort()
            viewModel.allLiveData.value = viewModel.allList
        } else if (msg.msg == msg.ANCHOR_EXPLAIN_GOODS_SUCCESS) {//商品开始讲解成功
            // The payload is the goods id as plain text. The matching item gets live_status 1 and
            // all others get 0, so at most one item is marked as explained.
            val id = msg.data.toString()
            viewModel.allList.forEachIndexed { index, livingGoodsBean ->
                if (livingGoodsBean.goods_id.toString() != id) {
                    livingGoodsBean.live_status = 0
                } else {
                    livingGoodsBean.live_status = 1
                }
            }
            viewModel.allList.sort()
            viewModel.allLiveData.value = viewModel.allList
        } else if (msg.msg == msg.ANCHOR_CANCEL_EXPLAIN_GOODS_SUCCESS) {//取消商品开始讲解成功
            val id = msg.data.toString()
            // Both branches set live_status to 0, so after this event no item is marked as
            // explained.
            viewModel.allList.forEachIndexed { index, livingGoodsBean ->
                if (livingGoodsBean.goods_id.toString() != id) {
                    livingGoodsBean.live_status = 0
                } else {
                    livingGoodsBean.live_status = 0
                }
            }
            viewModel.allList.sort()
            viewModel.allLiveData.value = viewModel.allList
        } else if (msg.msg == msg.ANCHOR_SELLING_POINT_GOODS_SUCCESS) {//添加卖点成功
            // The payload must be a Bundle with "id" and "content". The matching item gets the
            // content and every other item has its content cleared.
            val bundle = msg.data as Bundle
            val id = bundle.getString("id")
            val content = bundle.getString("content")
            viewModel.allList.forEachIndexed { index, livingGoodsBean ->
                if (livingGoodsBean.goods_id.toString() != id) {
                    livingGoodsBean.content = ""
                } else {
                    livingGoodsBean.content = content
                }
            }
            viewModel.allLiveData.value = viewModel.allList
        } else if (msg.msg == msg.UPDATED_LIVE_GOODS_DATA) {//更新列表商品的最新价格等信息
            // Non-Bundle payloads are ignored. Unlike the other branches, this one emits nothing
            // when the payload has the wrong type.
            if (msg.data is Bundle) {
                val bundle = msg.data as Bundle
                val id = bundle.getString("id", "")
                val discount_price = bundle.getString("money", "")
                viewModel.allList.forEachIndexed { index, livingGoodsBean ->
                    if (livingGoodsBean.goods_id.toString() == id) {
                        // Items whose detail is null are skipped and keep no price.
                        livingGoodsBean.detail?.discount_price = discount_price
                    }
                }
                viewModel.allLiveData.value = viewModel.allList
            }
        }
    }

    override fun getInflaterLayout(): Int {
        return R.layout.activity_live_streaming_goods
    }
}
