/*
 * Shows guard gifts as wrap-content items with picture, name and a price label. The price is
 * shortened to units of the "wan" string above 10000. In English the buy button and tag images are
 * swapped for English variants. A tap on the buy button reports the item's position through the
 * callback set with setCallBack.
 */
package com.valnovo.live.ui.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.application.MyApplication
import com.valnovo.live.entity.GuardGift
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.utils.GlideUtil

class GuardGiftAdapter : BaseAdapter<GuardGift, BaseAdapter.MyViewHolder>() {

    /**
     * Holds the buy-button listener; while null, taps on the buy button do nothing.
     */
    private var callBack: ((Int) -> Unit)? = null

    fun setCallBack(c: (Int) -> Unit) {
        callBack = c
    }

    override fun initContentView(viewType: Int): Int {
        return R.layout.item_guard_gift
    }

    /**
     * Ignores the incoming params and always passes wrap-content width and height to the base
     * implementation.
     */
    override fun setLayoutParams(lp: ViewGroup.LayoutParams?): ViewGroup.LayoutParams? {
        return super.setLayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onBaseBindViewHolder(position: Int, bean: GuardGift, viewHolder: MyViewHolder) {
        viewHolder.itemView.run {
            GlideUtil.getInstance().loadUrlDefaultImg(
                context,
                bean.picture_url,
                findViewById<ImageView>(R.id.img_gift),
                R.mipmap.default_livr_mine
            )

            findViewById<TextView>(R.id.tv_gift_name).text =
                if (bean.name.isNullOrEmpty()) "" else bean.name
            // With a null or empty price the number view is not written in this bind.
            if (!bean.price.isNullOrEmpty()) {
                var price: Int = bean.price.toInt()
                // Only prices strictly above 10000 are scaled; for example "25000" becomes 2.5 and
                // shows as "2.5" plus the wan string and the recharge unit, while "10000" shows
                // unchanged with the unit.
                if (price > 10000) {
                    var num = bean.price.toFloat() / 10000

                    findViewById<TextView>(R.id.tv_gift_number).text = "" + num +
                            StringUtils.getString(R.string.wan) +
                            MyApplication.getInstance().getProperty("app_recharge_unit")

                } else {
                    findViewById<TextView>(R.id.tv_gift_number).text =
                        bean.price + MyApplication.getInstance().getProperty("app_recharge_unit")
                }
            }


            // Only the "en" language replaces these two images; other languages keep whatever the
            // layout or an earlier bind set.
            if (MyApplication.getInstance().getProperty("locallanguage") == "en") {
                findViewById<ImageView>(R.id.img_buy).setImageResource(R.mipmap.icon_buy_pk_grab_en)
                findViewById<ImageView>(R.id.img_tag).setImageResource(R.mipmap.nav_buy_pk_kb_en)

            }


            // The listener captures the position from this bind, so the callback receives the
            // index the item had when it was bound.
            findViewById<ImageView>(R.id.img_buy).setOnClickListener { callBack?.invoke(position) }
        }
    }


}
