/*
 * Binds a single-picture feed item. It sizes the picture as a square from the screen width, shows
 * a long-image or GIF badge taken from the first image, fills the header and footer views, and
 * loads the first image's small picture with rounded corners. Tapping the picture opens a
 * full-screen viewer through ReadBigImageUtil, using a Bundle built from the item. Tapping the row
 * converts the item to GetMsg.ListBean and notifies observers under code 1020. foldText and
 * updateVideoLikeUI reach into the viewHolder stored by the base class, and act only when the
 * given position equals viewHolderPosition.
 */
package com.valnovo.live.thr.expand

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valnovo.live.R
import com.valnovo.live.entity.MyFouncs
import com.valnovo.live.ui.dynamic.util.ImageEnum
import com.valnovo.live.ui.dynamic.util.ReadBigImageUtil
import com.valnovo.live.ui.dynamic.view.DynamicItemFooterView
import com.valnovo.live.ui.dynamic.view.DynamicItemHeadView
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.RepeatClickUtil
import com.star.baselibrary.entity.GetMsg
import com.star.baselibrary.util.GsonUtils
import com.star.baselibrary.util.intface.ObserverManager

class GrassSinglePictureExpand : GrassBaseExpand<MyFouncs.ListDTO>() {

    override fun getViewId(): Int {
        return R.layout.item_dynamic_single_picture
    }

    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        return GrassSinglePictureViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: MyFouncs.ListDTO) {
        super.onBindViewHolder(holder, position, bean)
        if (holder is GrassSinglePictureViewHolder) {

            val ivPic = holder.itemView.findViewById<ImageView>(R.id.img_content)
            val p = ivPic.layoutParams
            // Example: on a 1080 px wide screen the width becomes 561 px (0.52 × 1080 = 561.6,
            // truncated by toInt), and the height below is set to the same value, giving a square.
            p.width = (0.52 * DensityUtils.getWidthInPx(holder.itemView.context)).toInt()
            p.height = p.width
            ivPic.layoutParams = p

            // Only the first image's badge is checked. A null or empty list hides the badge, and
            // so does any badge value other than "long" or "gif".
            if (!bean?.imgs_detail.isNullOrEmpty()) {
                if (bean?.imgs_detail?.get(0)?.badge == "long") {
                    holder.itemView.findViewById<ImageView>(R.id.image_type_sing).visibility = View.VISIBLE
                    holder.itemView.findViewById<ImageView>(R.id.image_type_sing)
                        .setImageResource(R.mipmap.image_long_picture)
                } else if (bean?.imgs_detail?.get(0)?.badge == "gif") {
                    holder.itemView.findViewById<ImageView>(R.id.image_type_sing).visibility = View.VISIBLE
                    holder.itemView.findViewById<ImageView>(R.id.image_type_sing)
                        .setImageResource(R.mipmap.image_gif_picture)
                } else {
                    holder.itemView.findViewById<ImageView>(R.id.image_type_sing).visibility = View.GONE
                }
            } else {
                holder.itemView.findViewById<ImageView>(R.id.image_type_sing).visibility = View.GONE
            }

            holder.itemView.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).uiSetData(bean, position, pageIndex)
            // The header calls back with the fold state and a position, and the lambda forwards
            // both to foldText, which only changes the row held as viewHolder.
            holder.itemView.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).uiSetData(bean, position
            ) { isOpen: Boolean, position1: Int ->
                foldText(isOpen, position1)
            }

            // Only the first entry's smallpicture is loaded, with a 5f corner radius and a
            // placeholder shown until it arrives.
            if (!bean?.imgs_detail.isNullOrEmpty()) {
                bean?.imgs_detail?.let {
                    GlideUtil.getInstance().loadLiveRectangleHWCustomCorner(
                        holder.itemView.context,
                        it[0].smallpicture, holder.itemView.findViewById(R.id.img_content),5f,R.mipmap.image_placeholder_long_2
                    )
                }
            }
            // Visibility depends on picture and smallpicture, not on imgs_detail, so the view can
            // be hidden even after a load was started above.
            holder.itemView.findViewById<ImageView>(R.id.img_content).visibility =
                if (bean?.picture.isNullOrEmpty() || bean?.smallpicture.isNullOrEmpty()) View.GONE else View.VISIBLE 
            holder.itemView.findViewById<ImageView>(R.id.img_content).setOnClickListener {
                val bundle = Bundle()
                bundle.putInt("position", 0)
                bundle.putInt("adapterPosition", position)
                // The viewer gets the first picture entry, the adapter position and, below, a JSON
                // copy of the item produced by toBean.
                bundle.putString("json", bean?.picture?.get(0))

                // If reading the first imgs_detail entry throws, for example get(0) on an empty
                // list, the exception is printed and the viewer still opens without smallJson.
                try {
                    bundle.putString("smallJson", bean?.imgs_detail?.get(0)?.smallpicture)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                bundle.putString("bean", GsonUtils.toJson(toBean.invoke(bean)))
                bundle.putInt("index", 0)
                // The viewer needs an Activity, so from any other context type the tap does
                // nothing.
                if (holder.itemView.context is Activity) {
                    ReadBigImageUtil.init(holder.itemView.context as Activity, bundle)
                        .formatImageData()
                        .setType(ImageEnum.GRASS)
                        .show()
                }
            }
            holder.itemView.setOnClickListener {
                // The notification is sent only when RepeatClickUtil.isFastClick() returns true.
                if (RepeatClickUtil.isFastClick()) {
                    // Round-tripping through JSON turns the ListDTO into a GetMsg.ListBean by
                    // matching field names, before it is sent with code 1020 and an empty string.
                    val json = com.valnovo.live.utils.GsonUtils.getInsatance().beanToJson(bean)
                    val bean1 = com.valnovo.live.utils.GsonUtils.getInsatance().jsonTobean(json, GetMsg.ListBean::class.java)
                    ObserverManager.getInstance().notifyObserver(1020, "", bean1)
                }


            }

        }
    }

    override fun foldText(isOpen: Boolean, position: Int) {
        if (viewHolder is GrassSinglePictureViewHolder) {
            // Calls for any other position are ignored, so only the row last stored as viewHolder
            // is folded or unfolded.
            if (position == viewHolderPosition) {
                (viewHolder as GrassSinglePictureViewHolder).itemView.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).foldText(isOpen)
            }
        }
    }

    /**
     * num becomes the shown like count. A stats value of 1 picks the liked icon and any other
     * value the default icon. Nothing changes unless p matches viewHolderPosition.
     */
    override fun updateVideoLikeUI(num: Int, stats: Int, p: Int) {
        if (viewHolderPosition == p && viewHolder is GrassSinglePictureViewHolder){
            (viewHolder as GrassSinglePictureViewHolder).itemView.let{ itemView ->
                itemView.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).findViewById<TextView>(R.id.tv_like).let {
                    it.text = num.toString()
                    it.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        if (stats == 1) R.mipmap.icon_dynamic_like else R.mipmap.icon_dynamic_like_default,
                        0,
                        0,
                        0
                    )
                }
            }
        }
    }
}
