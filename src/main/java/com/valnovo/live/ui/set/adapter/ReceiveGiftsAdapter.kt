/*
 * Shows a short strip of received gifts in which slot 7 can act as a more button. A tap on either
 * a gift or the more icon calls one argument-free callback, set through callBackResult.
 */
package com.valnovo.live.ui.set.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valnovo.live.R
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.set.entity.GiftBean
import com.valnovo.live.utils.GlideUtil

class ReceiveGiftsAdapter : BaseAdapter<Any, BaseAdapter.MyViewHolder>() {
    private var callback:(()->Unit)? = null
    fun callBackResult(a:()->Unit){
        this.callback = a
    }
    override fun onBaseBindViewHolder(position: Int, bean: Any, viewHolder: BaseAdapter.MyViewHolder) {
        val itemView = viewHolder.itemView
        // The more icon appears only at position 7 with an empty-string bean. The gift box is
        // hidden at position 7 or for any empty-string bean, so a GiftBean at position 7 shows
        // neither.
        itemView.findViewById<ImageView>(R.id.img_gift_more).visibility = if(position == 7 && bean =="") View.VISIBLE else View.GONE
        itemView.findViewById<ConstraintLayout>(R.id.layout_item).visibility = if(position == 7 || bean =="") View.GONE else View.VISIBLE
        // Only a GiftBean gets an image and an xN count label.
        when (bean) {
            is GiftBean -> {
                GlideUtil.getInstance().loadRoundUrlNoDefaultImg(itemView.context, bean.picture_url,
                            itemView.findViewById(R.id.img_gift), R.mipmap.default_livr_mine)
                itemView.findViewById<TextView>(R.id.tv_gift_number).text = "x${bean.num}"
            }
        }
        itemView.findViewById<ImageView>(R.id.img_gift_more).setOnClickListener {
            callback?.invoke()
        }
        itemView.findViewById<ConstraintLayout>(R.id.layout_item).setOnClickListener {
            callback?.invoke()
        }
    }
    override fun initContentView(viewType: Int): Int = R.layout.item_receive_gifts

}
