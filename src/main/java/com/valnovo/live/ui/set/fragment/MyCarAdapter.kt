/*
 * Renders one mixed car list in which each entry's item type picks a layout: 1 for a title, 2 for
 * an empty placeholder, 3 for an owned car and 4 for a car on sale. The init block registers these
 * type-to-layout pairs, and convert fills each row by type, checking the concrete class before
 * reading its fields. The equip, renew and purchase buttons are registered as child click targets,
 * so the host handles those actions. onBindViewHolder and createBaseViewHolder only call the base
 * class.
 */
package com.valnovo.live.ui.set.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.valnovo.live.R
import com.valnovo.live.ui.hichat.AllCarBean
import com.valnovo.live.ui.hichat.CarTitle
import com.valnovo.live.ui.hichat.MyCarBean
import com.valnovo.live.utils.GlideUtil

class MyCarAdapter(data: List<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
    }

    override fun createBaseViewHolder(view: View): BaseViewHolder {
        val viewHolder = super.createBaseViewHolder(view)
        return viewHolder
    }

    init {
        addItemType(1, R.layout.item_car_title)
        addItemType(2, R.layout.item_no_car)
        addItemType(3, R.layout.item_my_car)
        addItemType(4, R.layout.item_all_car)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        // Registered on every row type; the child click listener gets the view, and its id tells
        // equip, renew and purchase apart.
        holder.addOnClickListener(R.id.tvEquip, R.id.tvRenew, R.id.tvPurchase)

        // Type 2 has no branch, so its placeholder layout is shown as inflated with nothing bound.
        when (item.getItemType()) {
            1 -> {
                // The class check means an item whose type number does not match its class is left
                // unbound rather than cast.
                if (item is CarTitle) {
                    holder.setText(R.id.tvTitle, item.title)
                }
            }

            3 -> {
                if (item is MyCarBean) {
                    val ivCover = holder.getView<ImageView>(R.id.ivCover)
                    val tvEquip = holder.getView<TextView>(R.id.tvEquip)

                    GlideUtil.getInstance().loadSquareCustomCorner(mContext, item.icon, ivCover, 9.0f)
                    holder.setText(R.id.tvName, item.name)
                    holder.setText(R.id.tvExpired, item.expire_time)

                    // is_use == 1 means this car is equipped: the label offers cancel, the cover
                    // gets the selected frame, and tvEquip is marked selected. Both branches set
                    // all three, so a recycled view never keeps the other state.
                    if (item.is_use == 1) {
                        //佩戴中
                        tvEquip.text = StringUtils.getString(R.string.cancel_equipment)
                        ivCover.foreground = mContext.resources.getDrawable(R.drawable.bg_car_selected)
                        tvEquip.isSelected = true
                    } else {
                        tvEquip.text = StringUtils.getString(R.string.equipment)
                        ivCover.foreground = mContext.resources.getDrawable(
                                R.drawable.bg_stroke_f8f9f9)
                        tvEquip.isSelected = false
                    }
                }
            }

            4 -> {
                if (item is AllCarBean) {
                    val ivCover = holder.getView<ImageView>(R.id.ivCover)

                    // Same cover loading as owned cars; sale rows show price_desc and describe
                    // instead of an expiry time.
                    GlideUtil.getInstance().loadSquareCustomCorner(mContext, item.icon, ivCover, 9.0f)
                    holder.setText(R.id.tvName, item.name)
                    holder.setText(R.id.tvMoney, item.price_desc)
                    holder.setText(R.id.tvType, item.describe)
                }
            }
        }
    }
}
