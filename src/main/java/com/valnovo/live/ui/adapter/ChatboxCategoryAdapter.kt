/*
 * Binds nearby live rooms into chatbox cards for a BaseQuickAdapter list: cover image with 12-unit
 * corners, audience count, nickname and city. It also sets a room-type badge chosen from
 * room_model and the app's "locallanguage" property. The list passed in is handed to the base
 * adapter as its data.
 */
package com.valnovo.live.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valnovo.live.R
import com.valnovo.live.application.MyApplication
import com.valnovo.live.ui.live.entity.LiveNearbyBean
import com.valnovo.live.utils.GlideUtil

class ChatboxCategoryAdapter(var list: MutableList<LiveNearbyBean>) :
    BaseQuickAdapter<LiveNearbyBean, BaseViewHolder>(R.layout.item_chatbox, list) {
    override fun convert(holder: BaseViewHolder, bean: LiveNearbyBean?) {
        // A null bean leaves the recycled row untouched, since every bind step runs inside this
        // let.
        bean?.let {
            // 列表中的视频封面
            GlideUtil.getInstance().loadLiveRectangleHWCustomCorner(
                mContext,
                it.cover_url,
                holder.getView<ImageView>(R.id.ivCover),
                12f,
                R.mipmap.image_placeholder_long_2
            )
            // 在线人数
            holder.setText(R.id.tvLivePeopleNumbers, "${it.audience}")
            // 昵称
            holder.setText(R.id.tv_title, it.nickname ?: "")
            // 归属地
            holder.setText(R.id.tvLocation, it.city ?: "")
            // 判断分类为单人还是多人
            val categoryId = when (it.room_model) {
                // room_model 4 and any value other than 5 both show the single-person badge. Only
                // 5 shows the multi-person badge, for example 7 falls through to the single badge.
                4 -> {
                    // The English badge is used only when the "locallanguage" property equals "en"
                    // exactly; any other value, including null, picks the default badge.
                    if (MyApplication.getInstance()
                            .getProperty("locallanguage") == "en"
                    ) R.mipmap.icon_chatbox_type_one_en else R.mipmap.icon_chatbox_type_one
                }

                5 -> {
                    if (MyApplication.getInstance()
                            .getProperty("locallanguage") == "en"
                    ) R.mipmap.icon_chatbox_type_mult_en else R.mipmap.icon_chatbox_type_mult
                }

                else -> {
                    if (MyApplication.getInstance()
                            .getProperty("locallanguage") == "en"
                    ) R.mipmap.icon_chatbox_type_one_en else R.mipmap.icon_chatbox_type_one
                }
            }
            holder.setImageResource(R.id.ivField, categoryId)
        }
    }
}
