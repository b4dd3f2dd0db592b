/*
 * Lays out one side of a PK guard row. ContributionBean items become numbered avatars with
 * optional noble headwear, and String items become empty placeholder slots. isLeftSeat picks the
 * selected visual state and the rank direction, so it must be set before items are bound. Taps on
 * either the avatar or the placeholder report the position to onItemClickListener.
 */
package com.valnovo.live.ui.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.valnovo.live.R
import com.valnovo.live.entity.ContributionBean
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.utils.GlideUtil

class PkGuardAdapter : BaseAdapter<Any, BaseAdapter.MyViewHolder>() {

    /**
     * Read during every bind; changing it affects only rows bound afterwards.
     */
    var isLeftSeat = false

    override fun initContentView(viewType: Int): Int {
        return R.layout.item_menber_img
    }

    override fun setLayoutParams(lp: ViewGroup.LayoutParams?): ViewGroup.LayoutParams? {
        return super.setLayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onBaseBindViewHolder(position: Int, bean: Any, viewHolder: MyViewHolder) {
        viewHolder.itemView.run {
            // Set before the type check so placeholders and avatars share the same side styling.
            findViewById<ImageView>(R.id.img_red_placeholder).isSelected = isLeftSeat
            if (bean is ContributionBean) {
                findViewById<ImageView>(R.id.img_user_head).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_position).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.img_red_placeholder).visibility = View.GONE

                GlideUtil.getInstance().loadRoundUrlNoDefaultImg(
                    context, bean.avatar, findViewById<ImageView>(R.id.img_user_head), R.mipmap.default_mine
                )
                findViewById<ImageView>(R.id.img_user_head).isSelected = isLeftSeat
                findViewById<TextView>(R.id.tv_position).isSelected = isLeftSeat
                // Left seats count up from 1; right seats count down from itemCount. For example,
                // with 3 items, position 0 shows "1" on the left and "3" on the right.
                findViewById<TextView>(R.id.tv_position).text = if (isLeftSeat) (position + 1).toString() else (itemCount - position).toString()

                if (bean.noble != null && !TextUtils.isEmpty(bean.noble?.headwear_icon)) {
                    findViewById<ImageView>(R.id.iv_noble).visibility = View.VISIBLE
                    GlideUtil.getInstance().loadRoundUrl(
                        context, bean.noble?.headwear_icon, findViewById<ImageView>(R.id.iv_noble), R.mipmap.default_mine

                    )

                } else {
                    // INVISIBLE, not GONE, keeps the headwear's space so avatars stay aligned
                    // whether or not a headwear is shown.
                    findViewById<ImageView>(R.id.iv_noble).visibility = View.INVISIBLE
                }


            } else if (bean is String) {
                findViewById<ImageView>(R.id.iv_noble).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.img_user_head).visibility = View.GONE
                findViewById<TextView>(R.id.tv_position).visibility = View.GONE
                findViewById<ImageView>(R.id.img_red_placeholder).visibility = View.VISIBLE
            }

            // Both listeners are set for every item type, so a tap on whichever view is visible
            // reports the same position.
            findViewById<ImageView>(R.id.img_red_placeholder)
                .setOnClickListener { onItemClickListener?.onClick(position) }
            findViewById<ImageView>(R.id.img_user_head)
                .setOnClickListener { onItemClickListener?.onClick(position) }
        }
    }
}
