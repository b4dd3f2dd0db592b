/*
 * Shows a popup list of gift quantity options from the given InfoBean list. Tapping a row closes
 * the popup, marks that row as selected and passes its position and item to block. replaceData
 * swaps the rows, and setSelectItem highlights an item without calling block.
 */
package com.valnovo.live.ui.fragment.dialog

import android.content.Context
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valnovo.live.R
import com.valnovo.live.entity.response.bean.GiftVideoBean
import com.valnovo.live.ui.adapter.GiftNumAdapter

class GiftNumSelectPopup(
    val context: Context,
    val list: List<GiftVideoBean.InfoBean>,
    val block: (position: Int, data: GiftVideoBean.InfoBean) -> Unit
) : PopupWindow(context), BaseQuickAdapter.OnItemClickListener {

    private lateinit var recyclerView: RecyclerView

    private lateinit var mAdapter: GiftNumAdapter

    /**
     * The view and the adapter are built in the constructor, so replaceData and setSelectItem work
     * as soon as the popup exists instead of hitting an uninitialized lateinit.
     */
    init {
        initView()

    }

    private fun initView() {
        contentView = View.inflate(context, R.layout.layout_gift_num_select_popup, null)
        recyclerView = contentView.findViewById(R.id.recyclerView)

        mAdapter = GiftNumAdapter(list)
        mAdapter.setOnItemClickListener(this)
        recyclerView.adapter = mAdapter
    }

    fun replaceData(list: List<GiftVideoBean.InfoBean>) {
        mAdapter.setNewData(list)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        dismiss()
        // position indexes the adapter's current data, which replaceData may have swapped since
        // construction, not the constructor list.
        mAdapter.selectItem = mAdapter.data[position]
        mAdapter.notifyDataSetChanged()
        block.invoke(position, mAdapter.data[position])
    }

    fun setSelectItem(item: GiftVideoBean.InfoBean) {
        mAdapter.selectItem = item
        mAdapter.notifyDataSetChanged()
    }

}
