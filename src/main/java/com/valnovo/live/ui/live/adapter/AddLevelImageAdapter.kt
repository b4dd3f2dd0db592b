/*
 * Adapter for a list of image URL strings that sizes each cell's image from the screen width,
 * spacing, column count and aspect factor, using its own item layout and a wrap-content root.
 * Empty strings render with a separate fallback image and hide the close button. Public fields
 * configure layout and visibility. deleteImageVisible updates them and refreshes all rows, and
 * taps go to onItemClickListener tagged with ll_content or img_close.
 */
package com.valnovo.live.ui.live.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.valnovo.live.R
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.GlideUtil

class AddLevelImageAdapter : BaseAdapter<String, BaseAdapter.MyViewHolder>() {
    override fun initContentView(viewType: Int): Int {
        return R.layout.item_add_level_iamge
    }

    var isImgDefaultVisible = false
    var isImgDefaultVisiblePosition=0
    var replaceAndDeletePictures = 0
    var totalSpacing = 0f
    var equalParts = 1
    var scale = 1
    var isImageDelVisible = true
    var outsideDelPosition = -1
    var deleteImageVisible = fun(visible: Boolean) {
        isImageDelVisible = visible
        notifyDataSetChanged()

    }
    /**
     * Ignores the passed params and always hands the base class WRAP_CONTENT for both dimensions,
     * so the row size follows its content rather than any caller-supplied size.
     */
    override fun setLayoutParams(lp: ViewGroup.LayoutParams?): ViewGroup.LayoutParams? {
        return super.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    fun deleteImageVisible(visible: Boolean, position: Int) {
        isImageDelVisible = visible
        outsideDelPosition = position
        notifyDataSetChanged()
    }

    // True if some other non-empty entry does not contain the given element
    val noContainsElement = fun(element: String, position: Int): Boolean {
        // Example: with list ["x1", "x2"], element "x" and position 0, index 1 contains "x", so
        // the loop ends and the result is false; the entry at position itself is never compared.
        var flag = false
        val size = list.size
        if (size > 0) {
            var i = 0
            while (i < size) {
                if (i != position && list[i] != "") {
                    if (!list[i].contains(element)) {
                        flag = true
                        break
                    }
                }
                i++
            }
        }
        return flag
    }

    override fun onBaseBindViewHolder(position: Int, bean: String, viewHolder: MyViewHolder) {
        val itemView = viewHolder.itemView
        val img_content = itemView.findViewById<ImageView>(R.id.img_content)
        val layoutParams = img_content.layoutParams
        // Example: a 720 px screen, totalSpacing of 20 dp at density 2 and equalParts 4 give (720
        // - 40) / 4 = 170 px, and scale 2 makes the height 340 px. An equalParts of zero throws on
        // the integer division.
        layoutParams.width =
            (DensityUtils.getWidthInPx(itemView.context) - DensityUtils.dip2px(
                itemView.context,
                totalSpacing
            )).toInt() / equalParts
        layoutParams.height = layoutParams.width * scale
        img_content.layoutParams = layoutParams
        if (bean.isEmpty()) {
            GlideUtil.getInstance()
                .loadWebpDefaultCornerDefaultImg(
                    itemView.context,
                    bean,
                    img_content,
                    R.mipmap.icon_import_tj
                )
        } else {
            GlideUtil.getInstance()
                .loadWebpDefaultCornerDefaultImg(
                    itemView.context,
                    bean,
                    img_content,
                    R.mipmap.default_livr_mine
                )
        }

        if (replaceAndDeletePictures == 1)
            itemView.findViewById<ImageView>(R.id.img_close).setImageResource(R.mipmap.icon_new_small_publish_shut)
        itemView.setOnClickListener {
            if (null != onItemClickListener) {
                onItemClickListener!!.onClick(position, R.id.ll_content)
            }
        }
        // Hidden for empty slots, when deletion is off, and on the row at outsideDelPosition;
        // after deleteImageVisible(true, 3), every filled row except index 3 shows it.
        itemView.findViewById<ImageView>(R.id.img_close).visibility =
            if (!bean.isEmpty() && isImageDelVisible && outsideDelPosition != position)
                View.VISIBLE
            else
                View.GONE

        itemView.findViewById<ImageView>(R.id.img_default).visibility =
            if (isImgDefaultVisible && isImgDefaultVisiblePosition == position)
                View.VISIBLE
            else
                View.GONE
        // Reports img_close with the bound position, so the listener can tell a deletion from a
        // row tap, which reports ll_content.
        itemView.findViewById<ImageView>(R.id.img_close).setOnClickListener {
            if (null != onItemClickListener) {
                onItemClickListener!!.onClick(position, R.id.img_close)
            }
        }
    }

}
