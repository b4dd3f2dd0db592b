/*
 * Binds PkConf entries to item_pkselect cards, each with an image and a title. Cards are sized so
 * that about two and a half fit across the screen width minus 60dp. Tapping a card passes its bean
 * to the callback registered through callBackResult.
 */
package com.valnovo.live.ui.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.LinearLayout

import com.valnovo.live.R
import com.valnovo.live.application.MyApplication
import com.valnovo.live.entity.response.bean.CreateRoomBean
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.GlideUtil

class SetPkAdapter : BaseAdapter<CreateRoomBean.PkConf, BaseAdapter.MyViewHolder>() {
    /**
     * Stays null until callBackResult is called, so card taps before that do nothing.
     */
    private var callback : ((CreateRoomBean.PkConf)->Unit)? = null
    fun callBackResult(c : (CreateRoomBean.PkConf)->Unit){
        callback = c
    }


    /**
     * The incoming lp is ignored, and wrap_content for both width and height is always passed to
     * the base class.
     */
    override fun setLayoutParams(lp: ViewGroup.LayoutParams?): ViewGroup.LayoutParams? {
        return super.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun onBaseBindViewHolder(position: Int, bean: CreateRoomBean.PkConf, viewHolder: MyViewHolder) {
        val itemView = viewHolder.itemView
        val layoutParams = itemView.findViewById<LinearLayout>(R.id.layout_item).layoutParams
        // Example: a 1080px-wide screen where 60dp is 180px gives (1080 − 180) / 2.5 = 360px wide,
        // and the height is 360 × 178 / 126 = 508px after integer division.
        layoutParams.width = ((DensityUtils.getWidthInPx(itemView.context) - DensityUtils.dip2px(itemView.context, 60f)) / 2.5).toInt()
        layoutParams.height = layoutParams.width * 178 / 126
        itemView.findViewById<LinearLayout>(R.id.layout_item).setLayoutParams(layoutParams)
        // For the "en" locale an English image is set first, before the Glide load of bean.image
        // into the same view.
        if(MyApplication.getInstance().getProperty("locallanguage") == "en"){
            itemView.findViewById<ImageView>(R.id.iv_pk_allpeople).setImageResource(R.mipmap.icon_live_pk_match_en)
        }
        GlideUtil.getInstance().loadRectangleHWDefaultCorner(itemView.context, bean.image, itemView.findViewById<ImageView>(R.id.iv_pk_allpeople))
        itemView.findViewById<TextView>(R.id.tv_title).text = bean.title
        itemView.findViewById<LinearLayout>(R.id.layout_item).setOnClickListener{
            callback?.invoke(bean)
        }
    }

    override fun initContentView(viewType: Int): Int {
        return R.layout.item_pkselect;
    }
}
