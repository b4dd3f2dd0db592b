/*
 * Binds each ImgsDetail into a picture tile sized from the screen width, loads its small picture
 * with rounded corners, and marks long or animated pictures with a type icon. The three sizing
 * fields must be set before items bind, and a tap reports the position to the base adapter's item
 * listener.
 */
package com.valnovo.live.ui.live.adapter

import android.view.View
import com.valnovo.live.R
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.adapter.base.BaseAdapter.MyViewHolder
import com.valnovo.live.ui.dynamic.entity.ImgsDetail
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.GlideUtil
import kotlinx.android.synthetic.main.item_add_taobao_goods.view.*

class MultiplePictureAdapter: BaseAdapter<ImgsDetail, MyViewHolder>() {
    // Total horizontal spacing in dp, taken off the screen width before it is split into
    // equalParts tiles; height is width times scale.
    var totalSpacing = 0f
    var equalParts = 1
    var scale=1
    // JvmName prevents a JVM signature clash with the setter Kotlin generates for the property of
    // the same name.
    @JvmName("setTotalSpacingValue") fun setTotalSpacing(v: Float) { totalSpacing = v }
    @JvmName("setEqualPartsValue") fun setEqualParts(v: Int) { equalParts = v }
    @JvmName("setScaleValue") fun setScale(v: Int) { scale = v }

    override fun onBaseBindViewHolder(position: Int, bean: ImgsDetail, viewHolder: MyViewHolder) {
        viewHolder.itemView.run {
            val lp = img_content.getLayoutParams()
            // The dp spacing is converted to px and subtracted, then integer-divided; e.g. 1080 px
            // screen, 30 dp at density 3 gives (1080 − 90) / 3 = 330 px wide.
            lp.width = (DensityUtils.getWidthInPx(context) - DensityUtils.dip2px(context, totalSpacing)).toInt()/equalParts
            lp.height = lp.width * scale
            img_content.setLayoutParams(lp)
            GlideUtil.getInstance().loadLiveRectangleHWCustomCorner(context, bean.smallpicture, img_content, 5f, R.mipmap.image_placeholder_long_2)
            img_close.visibility = View.GONE
            // A badge of "-1" makes the picture fully transparent while keeping its space in the
            // layout.
            img_content.alpha = if (bean.badge == "-1") 0F else 1F
            setOnClickListener {
                onItemClickListener?.onClick(position, R.id.tv_cate)
            }
            img_default.visibility = View.GONE
            when(bean.badge){
                "long"->{
                    image_type.visibility = View.VISIBLE
                    image_type.setImageResource(R.mipmap.image_long_picture)
                }
                "gif"->{
                    image_type.visibility = View.VISIBLE
                    image_type.setImageResource(R.mipmap.image_gif_picture)
                }
                else->{
                    image_type.visibility = View.GONE
                }
            }
        }
    }

    override fun initContentView(viewType: Int): Int {
        return R.layout.item_add_taobao_goods
    }
}
