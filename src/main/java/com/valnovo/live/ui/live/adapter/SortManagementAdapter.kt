/*
 * Lists shop-window categories with name and goods count, switching between a browse mode and an
 * edit mode controlled by isEdit. In browse mode a row tap reports R.id.root; in edit mode the
 * count is hidden, an edit icon appears, and tapping it opens a bubble menu whose edit and delete
 * entries report the row position with their own view ids.
 */
package com.valnovo.live.ui.live.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.valnovo.live.R
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.adapter.base.BaseAdapter.MyViewHolder
import com.valnovo.live.ui.live.entity.ShopWindowSortBean
import com.valnovo.live.view.new_view.XBubbleDialog
import com.xujiaji.happybubble.BubbleLayout
import com.xujiaji.happybubble.Util
import kotlinx.android.synthetic.main.item_management_sort.view.*

class SortManagementAdapter : BaseAdapter<ShopWindowSortBean, MyViewHolder>() {
    // Visibility reads isEdit at bind time, so after changing it the rows must be bound again; the
    // click handlers read it at click time.
    var isEdit = false
    override fun onBaseBindViewHolder(position: Int, bean: ShopWindowSortBean, viewHolder: MyViewHolder) {
        viewHolder.itemView.run {
            // Category id 0 never shows the edit icon, so that category cannot be opened for edit
            // or delete.
            img_edit.visibility = if (isEdit && bean.cate_id !=0) View.VISIBLE else View.GONE
            tv_sort_goods_number.visibility = if (isEdit) View.GONE else View.VISIBLE
            img_edit.setOnClickListener {
                if (isEdit) {
                    show(context, img_edit, position)
                }
            }
            setOnClickListener {
                // Row taps are ignored while editing so they cannot compete with the edit menu.
                if (!isEdit) onItemClickListener?.onClick(position, R.id.root)
            }
            tv_sort_name.text =  if(bean.cate_name.isNullOrEmpty()) "" else bean.cate_name
            tv_sort_goods_number.text = if(bean.goods_num==null) "0件商品" else "${bean.goods_num}件商品"
        }
    }

    /***
     * 弹框
     * @param position 菜单下标
     */
    private fun show(c: Context, v: View, position: Int) {
        var b = BubbleLayout(c)
        b.bubbleColor = c.resources.getColor(R.color.black28) //设置气泡颜色
        b.shadowColor = 0 //设置阴影颜色
        b.lookLength = Util.dpToPx(c, 10f) //设置三个角的长度
        b.lookWidth = Util.dpToPx(c, 10f) //设置三个角的宽度
        b.bubbleRadius = Util.dpToPx(c, 5f) //设置bubble的圆角
        var dialog: XBubbleDialog = XBubbleDialog(c)
        var view: View = LayoutInflater.from(c).inflate(R.layout.view_tip, null)
        // The bubble is anchored to the tapped edit icon, below and toward its right, using the
        // styled BubbleLayout built above.
        dialog
                .addContentView(view)
                .setClickedView(v)
                .setOffsetY(-20)
                .setPosition(XBubbleDialog.Position.BOTTOM, XBubbleDialog.Position.RIGHT)
                .setBubbleLayout(b)
                .show()
        // Each menu entry passes the row position captured at bind time, then closes the dialog.
        view.findViewById<TextView>(R.id.tv_edit).setOnClickListener {
            onItemClickListener?.onClick(position, R.id.tv_edit)
            dialog.dismiss()
        }
        view.findViewById<TextView>(R.id.tv_delete).setOnClickListener {
            onItemClickListener?.onClick(position, R.id.tv_delete)
            dialog.dismiss()
        }
    }

    override fun initContentView(viewType: Int): Int {
        return R.layout.item_management_sort
    }
}
