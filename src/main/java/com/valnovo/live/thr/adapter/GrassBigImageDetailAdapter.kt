/*
 * Binds each GrassImageBean into a row whose image is sized from the screen width, with positioned
 * tag views overlaid on a frame layer. Binding lays out the image and tags first, then loads the
 * picture. On finger-up over the tag layer, onViewClickListener decides which tag was hit. A
 * returned view opens the goods detail for that tag's sku_id; otherwise the item click listener
 * fires.
 */
package com.valnovo.live.thr.adapter

import android.content.Intent
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import com.valnovo.live.R
import com.valnovo.live.thr.entity.GrassImageBean
import com.valnovo.live.ui.activity.MainGoodsDetailActivity
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.view.new_view.GrassTagView

class GrassBigImageDetailAdapter : BaseAdapter<GrassImageBean, BaseAdapter.MyViewHolder>() {

    /**
     * Supplies the tag view under a touch point; when unset, every tap counts as an item click.
     */
    public var onViewClickListener: GetClickViewListener? = null
    var barHight: Int = 0

    override fun onBaseBindViewHolder(position: Int, bean: GrassImageBean, viewHolder: MyViewHolder) {
        val view = viewHolder.itemView
        imageLayoutFormation(viewHolder, bean, position)
        bean.imgDetail?.let { imgDetail ->
            val imgString = imgDetail.smallpicture.split("?")
            val imgView = view.findViewById<ImageView>(R.id.img_detail)
            GlideUtil.getInstance().loadUrlDefaultXImg(view.context, imgString[0], imgView, R.mipmap.image_placeholder_long_2)
        }

    }

    private fun imageLayoutFormation(holder: MyViewHolder, bean: GrassImageBean, position: Int) {

        val itemView = holder.itemView ?: return
        val imageView = itemView.findViewById<ImageView>(R.id.img_detail)
        val viewLayoutParams = imageView.layoutParams
        // Width is screen width times zoomFactor, e.g. 1080 px at 0.5 gives 540.
        viewLayoutParams.width = (DensityUtils.getWidthInPx(itemView.context).toInt() * bean.imgDetail.zoomFactor).toInt()
        // Height is screen width divided by firstImageRatio, e.g. 1080 / 1.5 gives 720.
        viewLayoutParams.height = (DensityUtils.getWidthInPx(itemView.context) / bean.imgDetail.firstImageRatio).toInt()
        itemView.findViewById<ImageView>(R.id.img_detail).layoutParams = viewLayoutParams
        // Recycled holders keep their old tags, so the layer is cleared before tags are added
        // again.
        itemView.findViewById<FrameLayout>(R.id.layout_tag).removeAllViews()
        bean?.systemplusBean?.forEachIndexed { index, systemBean ->

            val tagView = GrassTagView(itemView.context)
            // This index is read back on click to find the goods for this tag.
            tagView.tag = index
            tagView.setUpdateUI(bean?.systemplusBean?.toMutableList(), index)
            systemBean?.position?.let {
                // a stored density of 0 means the screen density is used
                val density = if (bean.imgDetail.density == 0.0) itemView.context.resources.displayMetrics.density else bean.imgDetail.density.toFloat()
                // position is stored as "{x,y}"
                val point = it.replace("{", "").replace("}", "").split(",")
                // Stored coordinates are scaled by zoom and density, e.g. "{10,20}" at zoom 0.5
                // and density 2 puts the tag at 10, 20.
                val pointX = point[0].toFloat() * bean.imgDetail.zoomFactor * density
                val pointY = point[1].toFloat() * bean.imgDetail.zoomFactor * density
                tagView.x = pointX
                tagView.y = pointY
            }
            itemView.findViewById<FrameLayout>(R.id.layout_tag).addView(tagView)
            // A tag at or below the image bottom is pulled up by the second value from
            // getViewSize, so it stays on the image.
            if (tagView.y >= viewLayoutParams.height) {
                tagView.y = viewLayoutParams.height.toFloat() - DensityUtils.getViewSize(tagView)[1]
            }

            // Direction 1 hides the left side, 0 hides the right, and any other value shows both.
            tagView.leftViewVisible(systemBean.direction != 1)
            tagView.rightViewVisible(systemBean.direction != 0)

        }
        itemView.findViewById<FrameLayout>(R.id.layout_tag).setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    val clickView = onViewClickListener?.view(position, event.x, event.y)
                    if (clickView == null) {
                        onItemClickListener?.onClick(position)
                    } else {
                        val intent = Intent(clickView.context, MainGoodsDetailActivity::class.java)
                        val index = clickView.tag as Int
                        intent.putExtra("sku_id", getListT(position)?.systemplusBean?.get(index)?.goodsmsg?.sku_id)
                        clickView.context.startActivity(intent)
                    }
                }
            }
            // Returning true consumes every event on the layer, including down and move.
            true
        }
    }

    override fun initContentView(viewType: Int): Int = R.layout.item_grass_detail_image

}
