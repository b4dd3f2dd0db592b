/*
 * Shows and edits a room's product list, where the user can select items, pin one to the top,
 * delete selections, set a selling point, or open the add screen. The view model's `allList` is
 * the shared working copy; every change ends by writing it back to `allLiveData`, whose observer
 * refills the adapter, the title count and the button colors. When `isNotLive` is true, edits call
 * view model methods and the results come back through `notLivingAddGoodsData` and
 * `notLivingSellData`. Otherwise edits are posted as EventBus events, and the matching `*_SUCCESS`
 * events come back into `onAnchorGoodsStatsEvent`. `onResume` reloads the list.
 */
package com.valnovo.live.ui.live.activity

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.valnovo.live.R
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.base.BaseDialog
import com.valnovo.live.event.MassageEvent
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.live.adapter.LiveProductsListAdapter
import com.valnovo.live.ui.live.entity.LivingGoodsBean
import com.valnovo.live.ui.live.viewmodel.LiveProductsGoodsListViewModel
import com.valnovo.live.utils.BarHeightUtil
import com.valnovo.live.utils.RecycleViewManager
import com.valnovo.live.view.new_view.MyToast
import com.valnovo.live.view.new_view.NotDataView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.star.baselibrary.interf.IEventBus
import com.star.baselibrary.util.GsonUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveProductsGoodsListActivity : BaseActivity(), View.OnClickListener, IEventBus {
    /**
     * Taken from the launching intent's "roomId" extra, falling back to "" when it is absent; it
     * is passed on to the add screen and to every `start` reload.
     */
    internal val roomId: String by lazy {
        intent?.getStringExtra("roomId") ?: ""
    }
    /**
     * Comma-joined goods ids of the current selection, as returned by `itemSelect`; "" means
     * nothing is selected, and a comma means more than one item is selected.
     */
    internal var selectIds: String = ""
    /**
     * Picks the path for delete, pin and selling-point edits: direct view model calls when true,
     * EventBus events when false.
     */
    internal var isNotLive: Boolean = false
    /**
     * Goods type reported by `itemSelect` for the selection; sent along with `selectIds` on delete
     * and pin.
     */
    internal var shopType: String = ""

    /**
     * Click types are view ids: the select icon toggles selection and recolors the delete and pin
     * buttons, and the selling-point label opens the edit dialog.
     */
    internal val mAdapter: LiveProductsListAdapter by lazy {
        LiveProductsListAdapter().apply {
            setOnItemClickListener(object : BaseAdapter.OnClickListener() {
                override fun onClick(position: Int, type: Int) {
                    when (type) {
                        R.id.img_select -> {
                            // The view model toggles the item at this position and returns a map
                            // whose "ids" and "goodsType" entries replace the stored selection; a
                            // missing key becomes "".
                            val itemMap = viewModel.itemSelect.invoke(position)
                            selectIds = itemMap["ids"] ?: ""
                            shopType = itemMap["goodsType"] ?: ""
                            if (selectIds.isNotEmpty()) {
                                findViewById<TextView>(R.id.tv_delete_goods)
                                    .setTextColor(resources.getColor(R.color.red_F92C56))
                                // More than one id cannot be pinned, so the pin button is grayed.
                                // For example, "12,15" grays it while delete stays red.
                                if (selectIds.contains(",")) {
                                    findViewById<TextView>(R.id.tv_top_goods)
                                        .setTextColor(resources.getColor(R.color.gray_8C8C8C))
                                } else { // 只选中一个商品时，判断列表首个商品是否已置顶，再给相应的颜色
                                    if (mAdapter.list.isNotEmpty() && mAdapter.list[0].select) {
                                        findViewById<TextView>(R.id.tv_top_goods)
                                            .setTextColor(resources.getColor(R.color.gray_8C8C8C))
                                    } else {
                                        findViewById<TextView>(R.id.tv_top_goods)
                                            .setTextColor(resources.getColor(R.color.red_F92C56))
                                    }
                                }
                            } else {
                                // Nothing is selected, so both action buttons are grayed.
                                findViewById<TextView>(R.id.tv_delete_goods)
                                    .setTextColor(resources.getColor(R.color.gray_8C8C8C))
                                findViewById<TextView>(R.id.tv_top_goods)
                                    .setTextColor(resources.getColor(R.color.gray_8C8C8C))
                            }

                        }
                        // Opens the selling-point dialog for the tapped row.
                        R.id.tv_selling_point -> {
                            showEditDialog(position)
                        }
                    }
                }

            })
        }
    }

    //弹窗 商品短标题编辑
    internal fun showEditDialog(position: Int) {
        // The view is inflated with a null parent because `BaseDialog` hosts it through
        // `setLayoutView`.
        val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_anchor_set_selling_point, null);
        //商品短标题
        val shortTitle = mAdapter.list[position].detail?.short_title
        // `INVISIBLE` hides the short-title line and its fill button but keeps their space, so the
        // dialog layout does not shift when there is no short title.
        if (shortTitle.isNullOrEmpty()) {
            inflate.findViewById<TextView>(R.id.tv_goods_small_title).visibility = View.INVISIBLE
            inflate.findViewById<TextView>(R.id.tv_set_small_title).visibility = View.INVISIBLE
        } else {
            inflate.findViewById<TextView>(R.id.tv_goods_small_title).visibility = View.VISIBLE
            inflate.findViewById<TextView>(R.id.tv_set_small_title).visibility = View.VISIBLE
        }
        inflate.findViewById<TextView>(R.id.tv_goods_small_title).text =
            "商品短标题:${if (shortTitle.isNullOrEmpty()) "" else shortTitle}"
        // `BaseDialog.getInstance()` may return null, so each call in the chain is null-safe and
        // the dialog is then simply not shown.
        BaseDialog.getInstance()
            ?.isCancelable(true)
            ?.setWindow(1.0, 1.0)
            ?.setLayoutView(inflate)
            ?.setOnCancelClickListener(inflate.findViewById<TextView>(R.id.tv_cancel))
            ?.setOnClickListener(inflate.findViewById(R.id.btn_sure), object : BaseDialog.OnClickListener {
                override fun onClick(v: View, dialog: Dialog?) {
                    dialog?.dismiss()
                    // The row data is read from `mAdapter.list[position]` when the button is
                    // tapped, not when the dialog opens.
                    if (isNotLive) {
                        viewModel.editSellingPoint(
                                mAdapter.list[position].goods_id.toString(),
                                inflate.findViewById<EditText>(R.id.et_content).text.toString(),
                                this@LiveProductsGoodsListActivity,
                                mAdapter.list[position].goods_type
                        )
                    } else {
                        // In live mode the edit is handed off as an event carrying id, goods type
                        // and text; the result returns as `ANCHOR_SELLING_POINT_GOODS_SUCCESS`.
                        val event = MassageEvent<Any>()
                        event.msg = event.ANCHOR_SELLING_POINT_GOODS
                        event.data = Bundle().apply {
                            putString("id", mAdapter.list[position].goods_id.toString())
                            putString("goodsType", mAdapter.list[position].goods_type.toString())
                            putString("sell", inflate.findViewById<EditText>(R.id.et_content).text.toString())
                        }
                        EventBus.getDefault().post(event)
                    }
                }
            })?.setOnClickListener(inflate.findViewById(R.id.tv_set_small_title), object : BaseDialog.OnClickListener {
                override fun onClick(v: View, dialog: Dialog?) {
                    // Copies the short title into the input field. The button is only visible when
                    // a short title exists.
                    inflate.findViewById<EditText>(R.id.et_content).setText(shortTitle)
                }
            })
                ?.showBottom()
    }

    /**
     * Built once per activity instance through the factory's `create` call rather than through a
     * `ViewModelProvider` store. It is lazy, so `mAdapter`'s click handler can reference it even
     * though it is declared later.
     */
    internal val viewModel: LiveProductsGoodsListViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(LiveProductsGoodsListViewModel::class.java)
    }

    /**
     * Reads the mode flag from the bundle; a null bundle or a missing key both give false.
     */
    override fun parseInt(bundle: Bundle?) {
        isNotLive = bundle?.getBoolean("isNotLive") ?: false
    }

    override fun initView() {
        BarHeightUtil.set(findViewById(R.id.view_top_bar))
        // The same lazily created adapter is attached here and later refilled by the `allLiveData`
        // observer.
        RecycleViewManager.recycleVerticalLayout(findViewById<RecyclerView>(R.id.rc_goods), mAdapter)
        // Every write to `allLiveData.value` in this class passes through this observer, which
        // closes any pending refresh or load-more, updates the empty-state view against the
        // adapter list, and resets the title and button colors.
        viewModel.allLiveData.observe(this, Observer {
            if (it != null) mAdapter.addList(it)
            findViewById<SmartRefreshLayout>(R.id.sl_layout)
                    .closeHeaderOrFooter()
            findViewById<NotDataView>(R.id.view_not_data)
                    .refreshLayout
                    .invoke(
                            NotDataView.DataEnum.NOT_ADD_GOODS, mAdapter.list, findViewById<RecyclerView>(R.id.rc_goods)
                    )
            // The title shows the adapter's item count after the refill, for example "直播商品(3)" for
            // three items.
            findViewById<TextView>(R.id.tv_title_bar).text = "直播商品(${mAdapter.size()})"
            updateUi()
        })

        viewModel.notLivingAddGoodsData.observe(this, Observer {
            when (it) {
                "failure" -> {//移除商品
                    // Removes from `allList` every item whose goods id matches one of the
                    // comma-split ids; using the iterator's `remove` avoids modifying the list
                    // while looping over it.
                    val ids = selectIds.split(",")
                    for (id in ids) {
                        val iterator = viewModel.allList.iterator()
                        while (iterator.hasNext()) {
                            if (id == iterator.next().goods_id.toString()) {
                                iterator.remove()
                            }
                        }
                    }
                    selectIds = ""
                    viewModel.allLiveData.value = viewModel.allList
                    updateUi()
                }
                "top" -> {//置顶商品
                    val ids = selectIds.split(",")
                    // The iterator is created once outside the id loop, so the list is scanned a
                    // single time. This path is only reached through `topGoods`, which `onClick`
                    // calls only when `selectIds` holds exactly one id.
                    val iterator = viewModel.allList.iterator()
                    for (id in ids) {
                        while (iterator.hasNext()) {
                            val item = iterator.next()
                            if (id == item.goods_id.toString()) {
                                item.top_time = System.currentTimeMillis()
                            }
                        }
                    }
                    // Re-sorts using `LivingGoodsBean`'s natural ordering after `top_time` is
                    // updated, then publishes the list so the adapter reflects the new order.
                    viewModel.allList.sort()
                    viewModel.allLiveData.value = viewModel.allList
                }
            }
        })

        viewModel.notLivingSellData.observe(this, Observer {
            it?.run {
                //这里修改内容
                val id = get("id")
                val content = get("content")
                for (item in viewModel.allList) {
                    // Only the matching item keeps the new text, and every other item's content is
                    // reset to "". For id "7", item 7 gets the content and all others get "".
                    item.content = if (item.goods_id.toString() == id) content else ""
                }
            }
            // Published even when the map is null, so the list is still refreshed.
            viewModel.allLiveData.value = viewModel.allList
        })
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_add_live_goods).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_delete_goods).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_top_goods).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                finish()
            }
            R.id.tv_add_live_goods -> {//添加商品
                // The add screen receives the same room id and mode flag; on return, `onResume`
                // reloads the list.
                startActivity(AnchorAddGoodsActivity::class.java, Bundle().apply {
                    putString("roomId", roomId)
                    putBoolean("isNotLive", isNotLive)
                })
            }
            R.id.tv_delete_goods -> {
                if (selectIds.isEmpty()) {
                    MyToast.show(this, "请选择要删除的商品")
                } else {
                    showDeleteDialog()
                }
            }
            R.id.tv_top_goods -> {//置顶商品
                // The checks run in order: an empty selection, then multiple ids, then an
                // already-pinned first item; only a single item that is not first reaches the
                // request.
                when {
                    selectIds.isEmpty() -> {
                        MyToast.show(this, "请选择要置顶的商品")
                    }
                    selectIds.contains(",") -> {
                        MyToast.show(this, "很抱歉，暂时不支持多商品置顶")
                    }
                    // Selecting the first row alone means that item is already at the top, so the
                    // request is refused.
                    mAdapter.list.isNotEmpty() && mAdapter.list[0].select -> {
                        MyToast.show(this, "很抱歉，此商品已置顶")
                    }
                    else -> {
                        if (isNotLive) {
                            // The result comes back as "top" on `notLivingAddGoodsData`; in live
                            // mode it comes back as `ANCHOR_TOP_GOODS_SUCCESS`.
                            viewModel.topGoods(selectIds, shopType, this)
                        } else {
                            val event = MassageEvent<Any>()
                            event.data = Bundle().apply {
                                putString("id", selectIds)
                                putString("goodsType", shopType)
                            }
                            event.msg = event.ANCHOR_TOP_GOODS
                            EventBus.getDefault().post(event)
                        }
                    }
                }
            }
        }
    }

    private fun showDeleteDialog() {
        // Inflated for each call, so every confirmation starts from a fresh view.
        val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_delete_goods_anchor, null)
        inflate.findViewById<TextView>(R.id.tv_dialog_title).text = "确认删除该商品?"
        BaseDialog.getInstance()
            ?.isCancelable(true)
            ?.setWindow(0.7, 0.4)
            ?.setLayoutView(inflate)
            ?.setOnSureClickListener(inflate.findViewById<TextView>(R.id.tv_sure), object : BaseDialog.OnSureClickListener {
                override fun onClick(dialog: Dialog?) {
                    dialog?.dismiss()
                    // Confirm dismisses first, then deletes either through the view model, which
                    // replies with "failure" on `notLivingAddGoodsData`, or through an
                    // `ANCHOR_DELETE_GOODS` event, which replies with
                    // `ANCHOR_DELETE_GOODS_SUCCESS`.
                    if (isNotLive) {
                        viewModel.deleteGoods(selectIds, shopType, this@LiveProductsGoodsListActivity)
                    } else {
                        val event = MassageEvent<Any>()
                        event.data = Bundle().apply {
                            putString("id", selectIds)
                            putString("goodsType", shopType)
                            Log.d("shop_type===", shopType)
                        }
                        event.msg = event.ANCHOR_DELETE_GOODS
                        EventBus.getDefault().post(event)
                    }
                }

            })
            ?.setOnCancelClickListener(inflate.findViewById<TextView>(R.id.tv_cancel))
            ?.showCenter()
    }

    /**
     * Delivered on the main thread, so the handlers can assign `allLiveData.value` directly, which
     * LiveData only allows on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnchorGoodsStatsEvent(event: MassageEvent<Any>) {
        when (event.msg) {
            event.ANCHOR_DELETE_GOODS_SUCCESS -> {//删除商品
                // The payload is read as its string form and parsed as a JSON list of
                // `LivingGoodsBean`.
                val json = event.data.toString()
                // This is the app's own `GsonUtils`, written out in full because the imported
                // `GsonUtils` is the base library one used for single objects below.
                val deleteGoodsList = com.valnovo.live.utils.GsonUtils.getInsatance()
                    .jsonToList(json, LivingGoodsBean::class.java)
                if (!deleteGoodsList.isNullOrEmpty()) {
                    val iterator = viewModel.allList.iterator()
                    // Drops every list item whose goods id appears in the deleted list.
                    iterator.forEach { tmpItem ->
                        deleteGoodsList.forEach { deleteItem ->
                            if (deleteItem.goods_id == tmpItem.goods_id) {
                                iterator.remove()
                            }
                        }
                    }

                }
                // The selection is cleared even when the parsed list is null or empty, so the
                // buttons return to gray.
                selectIds = ""
                viewModel.allLiveData.value = viewModel.allList
                updateUi()
            }
            event.ANCHOR_ADD_GOODS_SUCCESS -> {//添加商品成功返回
                val json = event.data.toString()
                // A parse result of null leaves the list unchanged and nothing is published.
                val bean = GsonUtils.fromJson<LivingGoodsBean>(json, LivingGoodsBean::class.java)
                bean?.run {
                    // The new item is appended at the end without re-sorting.
                    viewModel.allList.add(bean)
                    viewModel.allLiveData.value = viewModel.allList

                }
            }
            event.ANCHOR_TOP_GOODS_SUCCESS -> {//置顶商品
                val json = event.data.toString()
                val topGoodsList = com.valnovo.live.utils.GsonUtils.getInsatance()
                    .jsonToList(json, LivingGoodsBean::class.java)
                topGoodsList?.run {
                    if (topGoodsList.isNotEmpty()) {
                        // Only the first returned item is stamped with the current time before the
                        // list is re-sorted.
                        val id = topGoodsList[0].goods_id
                        for (item in viewModel.allList) {
                            if (item.goods_id == id) {
                                item.top_time = System.currentTimeMillis()
                            }
                        }
                    }
                }
                // Sorts and publishes even when nothing was stamped.
                viewModel.allList.sort()
                viewModel.allLiveData.value = viewModel.allList
            }
            event.ANCHOR_SELLING_POINT_GOODS_SUCCESS -> {//修改卖点成功
                // This event's data must be a `Bundle` with "id" and "content", or the cast
                // throws.
                val t = event.data as Bundle
                val id = t.getString("id")
                val content = t.getString("content")
                //这里修改内容
                for (item in viewModel.allList) {
                    // As in the non-live path, the content is set on the matching item and cleared
                    // on all others.
                    item.content = if (item.goods_id.toString() == id) content else ""
                }
                viewModel.allLiveData.value = viewModel.allList
            }
            event.ANCHOR_ADD_GOODS -> {
                // A request to reload the whole list for this room and mode.
                viewModel.start.invoke(true, roomId, isNotLive)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including the return from the add screen, so the list matches
        // the server state.
        viewModel.start.invoke(true, roomId, isNotLive)
    }

    private fun updateUi() {
        // Both buttons take one color from whether any item is selected. This is coarser than the
        // click handler, which also grays the pin button for multiple or first-row selections.
        val select = viewModel.itemHaveSelect.invoke()
        findViewById<TextView>(R.id.tv_delete_goods)
            .setTextColor(resources.getColor(
                if (select) R.color.red_F92C56
                else R.color.gray_8C8C8C
            ))
        findViewById<TextView>(R.id.tv_top_goods)
            .setTextColor(resources.getColor(
                if (select) R.color.red_F92C56
                else R.color.gray_8C8C8C
            ))
    }

    /**
     * Layout that supplies all the view ids looked up in this class.
     */
    override fun getInflaterLayout(): Int = R.layout.activity_live_products_list

    override fun isResetStatsBarColor(): Boolean = true
}
