/*
 * Shows detail-page image thumbnails as square cells, each one sixth of the width left after
 * subtracting 27dp from the screen. Each bind resizes the image view, mirrors the bean's selection
 * flag onto it, loads the small picture with a placeholder, and reports clicks through
 * onItemClickListener by position.
 */
package com.valnovo.live.thr.adapter

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.valnovo.live.R
import com.valnovo.live.thr.entity.MsgDetail
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.GlideUtil
import kotlinx.android.synthetic.main.item_grass_detail_image.view.*

/**
 * 草资料详细页图片的选项
 */
class GrassSmallImageDetailAdapter : BaseAdapter<MsgDetail.ImgsDetailBean, BaseAdapter.MyViewHolder>() {

    // Discards the given params and always passes WRAP_CONTENT for both dimensions to super.
    override fun setLayoutParams(lp: ViewGroup.LayoutParams?): ViewGroup.LayoutParams? {
        return super.setLayoutParams(ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ))
    }

    override fun initContentView(viewType: Int): Int {
        return R.layout.item_grass_detail_image
    }

    override fun onBaseBindViewHolder(position: Int, bean: MsgDetail.ImgsDetailBean, viewHolder: MyViewHolder) {
        viewHolder.itemView.apply {
            (img_detail.layoutParams as ConstraintLayout.LayoutParams).apply {
                this.marginStart = DensityUtils.dip2px(context, 3f)
                // Integer division by six; e.g. 1080px at density 3 gives (1080 - 81) / 6 = 166px,
                // and the height is set equal for a square.
                this.width = (DensityUtils.getWidthInPx(context) - DensityUtils.dip2px(context,27f)).toInt() / 6
                this.height = this.width
                img_detail.layoutParams = this
            }
            // Selection comes from bean.isSelect on every bind, so recycled views don't keep a
            // previous item's state.
            img_detail.isSelected = bean.isSelect
            val dip2px = DensityUtils.dip2px(context, 2f)
            // Insets the image by 2dp on every side inside its square cell.
            img_detail.setPadding(dip2px,dip2px,dip2px,dip2px)

            GlideUtil.getInstance().loadUrlDefaultImg(context,bean.smallpicture,img_detail,R.mipmap.image_placeholder_long_2)
            // Only the position goes to the listener; toggling isSelect and rebinding are left to
            // the caller.
            setOnClickListener {
                onItemClickListener?.onClick(position)
            }
        }
    }
}
