/*
 * Binds each headwear entry to a list row by loading the headwear icon and a rounded avatar, and
 * marks the row whose adapter position equals selectPosition as selected. An entry in use (is_use
 * equal to 1) shows the adorn icon with orange expiry text; any other value hides the icon and
 * uses gray text.
 */
package com.valnovo.live.ui.set.fragment

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valnovo.live.R
import com.valnovo.live.ui.hichat.HeadwearBean
import com.valnovo.live.utils.GlideUtil

class HeadwearAdapter(data: MutableList<HeadwearBean>) :
    BaseQuickAdapter<HeadwearBean, BaseViewHolder>(R.layout.item_my_headwear, data) {

    /**
     * The value -1 matches no row. Assigning a new value does not redraw any rows, so callers must
     * notify the adapter afterwards.
     */
    var selectPosition = -1

    override fun convert(holder: BaseViewHolder, item: HeadwearBean) {

        val ivAdorn = holder.getView<ImageView>(R.id.ivAdorn)
        val layoutHeadwear = holder.getView<View>(R.id.layoutHeadwear)
        val ivHeadwear = holder.getView<ImageView>(R.id.ivHeadwear)
        val ivAvatar = holder.getView<ImageView>(R.id.ivAvatar)
        val tvExpired = holder.getView<TextView>(R.id.tvExpired)

        GlideUtil.getInstance().loadUrlNoDefaultImg(mContext, item.headwear_icon, ivHeadwear)
        GlideUtil.getInstance().loadRound(mContext, item.avatar, ivAvatar)
        holder.setText(R.id.tvName, item.name)
        tvExpired.text = item.expire_time
        layoutHeadwear.isSelected = selectPosition == holder.adapterPosition

        if (item.is_use == 1) {
            ivAdorn.visibility = View.VISIBLE
            tvExpired.setTextColor(Color.parseColor("#ff9200"))
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so rows line up whether or not
            // the entry is in use.
            ivAdorn.visibility = View.INVISIBLE
            tvExpired.setTextColor(Color.parseColor("#8C8C8C"))
        }

    }


}
