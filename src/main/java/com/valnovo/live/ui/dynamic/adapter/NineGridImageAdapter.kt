/*
 * Binds image thumbnails into a grid whose cell width is the screen width minus a spacing margin,
 * split into equal parts, and whose height is that width times an integer factor. The three sizing
 * fields are read on every bind, so they must be set before the list binds, and changing them
 * later affects only rows bound afterwards. A badge of "-1" hides the picture, while "long" and
 * "gif" show a marker icon. A tap passes the bound position to onItemClickListener.
 */
package com.valnovo.live.ui.dynamic.adapter

import android.view.View
import android.widget.ImageView
import com.valnovo.live.R
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.dynamic.entity.ImgsDetail
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.GlideUtil

class NineGridImageAdapter :BaseAdapter<ImgsDetail, BaseAdapter.MyViewHolder>(){

    /**
     * Spacing in dp across the whole row; it is converted to pixels on each bind.
     */
    var totalSpacing=0f
    var equalParts=1 //宽度平分几份
    var scale=1
    /**
     * JvmName renames these functions so they don't clash with the setters Kotlin already
     * generates for the var properties of the same names.
     */
    @JvmName("setTotalSpacingValue") fun setTotalSpacing(v: Float) { totalSpacing = v }
    @JvmName("setEqualPartsValue") fun setEqualParts(v: Int) { equalParts = v }
    @JvmName("setScaleValue") fun setScale(v: Int) { scale = v }


    override fun onBaseBindViewHolder(position: Int, bean: ImgsDetail,viewHolder: MyViewHolder) {
        val itemView = viewHolder.itemView

        var layoutParams = itemView.findViewById<ImageView>(R.id.img_content).layoutParams
        // The subtraction is cast to Int before the division, so the result is truncated. Example:
        // 1080px screen, 30dp at density 3 is 90px, and (1080 - 90) / 3 gives a width of 330px.
        layoutParams.width = (DensityUtils.getWidthInPx(itemView.context) -  DensityUtils.dip2px(itemView.context, totalSpacing)).toInt() /equalParts
        // With an Int scale, 1 makes a square cell and 2 makes one twice as tall as it is wide.
        layoutParams.height = layoutParams.width*scale

        itemView.findViewById<ImageView>(R.id.img_content).layoutParams=layoutParams

        // Alpha 0 hides the image but keeps its cell in the layout, so the grid does not shift.
        itemView.findViewById<ImageView>(R.id.img_content).alpha= if (bean.badge == "-1") 0f else 1f

        GlideUtil.getInstance().loadLiveRectangleHWCustomCorner(itemView.context, bean.smallpicture, itemView.findViewById(R.id.img_content), 5f,R.mipmap.image_placeholder_long_2)

        // The else branch hides the marker so a recycled view does not keep the icon from a
        // previous long or gif item.
        when (bean.badge) {
            "long" -> {
                itemView.findViewById<ImageView>(R.id.image_type_nine).visibility=View.VISIBLE
                itemView.findViewById<ImageView>(R.id.image_type_nine).setImageResource(R.mipmap.image_long_picture)
            }
            "gif" -> {
                itemView.findViewById<ImageView>(R.id.image_type_nine).visibility=View.VISIBLE
                itemView.findViewById<ImageView>(R.id.image_type_nine).setImageResource(R.mipmap.image_gif_picture)
            }

            else -> {
                itemView.findViewById<ImageView>(R.id.image_type_nine).visibility=View.GONE

            }
        }

        // The listener captures the position given at bind time.
        itemView.setOnClickListener{
            onItemClickListener?.onClick(position)
        }




    }

    override fun initContentView(viewType: Int): Int {
        return R.layout.item_nine_grid_image
    }
}
