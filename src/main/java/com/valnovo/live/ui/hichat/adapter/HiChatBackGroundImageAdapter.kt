/*
 * Shows a list of background image addresses with rounded corners and highlights one row at a
 * time. A tap stores the row index in clicked_p, reports it to the item click listener with the
 * item_container id, and posts it on EventBus as a MessageEvent whose text is the index. It then
 * redraws every row, so only that index shows img_select as selected.
 */
package com.valnovo.live.ui.hichat.adapter

import com.valnovo.live.R
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.utils.GlideUtil
import com.star.baselibrary.interf.MessageEvent
import kotlinx.android.synthetic.main.item_hi_chat_background_image.view.*
import org.greenrobot.eventbus.EventBus

class HiChatBackGroundImageAdapter(
) : BaseAdapter<String, BaseAdapter.MyViewHolder>() {


    override fun initContentView(viewType: Int): Int {
        return R.layout.item_hi_chat_background_image
    }
    /**
     * Index of the last tapped row. The -1 start value matches no position, so no row is
     * highlighted before the first tap.
     */
    var clicked_p = -1
    override fun onBaseBindViewHolder(position: Int, bean: String, viewHolder: MyViewHolder) {
        with(viewHolder.itemView){
            // An empty address gets one placeholder resource and a non-empty one gets another.
            if (bean.isEmpty()){
                GlideUtil.getInstance().loadWebpDefaultCornerDefaultImg(context,bean,img_content, R.mipmap.icon_import_tj)
            }else{
                GlideUtil.getInstance().loadWebpDefaultCornerDefaultImg(context,bean,img_content, R.mipmap.default_livr_mine)
            }
            setOnClickListener {
                onItemClickListener?.onClick(position,R.id.item_container)
                clicked_p = position
                val map = mapOf("background_position" to "$position".trim())
                EventBus.getDefault().post(MessageEvent("hailiao_chice_background","$position".trim()))
                // A full refresh rebinds the previously selected row so it loses its highlight.
                notifyDataSetChanged()
            }
            if (position == clicked_p){
                img_select.setSelected(true)
            }else{
                img_select.setSelected(false)
            }
        }



    }


}
