/*
 * Binds one row of a live-room product list and sends its clicks to product screens.
 * onBindViewHolder fills the row from a Good: rank, image, title, platform icon, coupon, price,
 * selling point, live marker and an optional countdown. It also sets a click handler on the whole
 * row. The examine button goes through onClick and the countdown goes through startCountTime, and
 * both read the base class's itemBean and viewHolder rather than the bean passed to the bind.
 */
package com.valnovo.live.ui.live.expand

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.valnovo.live.R
import com.valnovo.live.application.MyApplication
import com.valnovo.live.ui.live.activity.LiveGoodsProductSpecificationActivity
import com.valnovo.live.ui.live.activity.LiveProductDetailActivity
import com.valnovo.live.ui.live.entity.Good
import com.valnovo.live.ui.set.activity.CountTime
import com.valnovo.live.utils.GlideUtil
import com.star.baselibrary.util.TimeUtils

import java.text.DecimalFormat

/**
 * anchorId is put into the row-click bundles and the specification-screen bundle, but not into the
 * plain detail bundle in onClick.
 */
class LiveProductsExpand(var anchorId: String) : LiveBaseExpand<Good>(), View.OnClickListener {
  val numberFormation: (text: String) -> String = {
    val decimalFormat = DecimalFormat("#.##")
    val s = decimalFormat.format(it.toDouble())
    s
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: Good) {
    super.onBindViewHolder(holder, position, bean)
    holder.itemView.apply {
      // Rank shown is 1-based, so position 0 displays "1".
      findViewById<TextView>(R.id.tv_sort).text = (position + 1).toString()
      if (bean?.detail != null) {
        bean.detail?.apply {
          img.let {
            GlideUtil.getInstance().loadWebpDefaultCornerDefaultImg(context, it, findViewById(R.id.img_content), R.mipmap.default_livr_mine)
          }
          findViewById<TextView>(R.id.tv_goods_name).text = if (title.isNullOrEmpty()) "" else title
          var drawable: Int = 0
          // A shop_type outside these five leaves drawable at 0, so the check below skips setting
          // the icon.
          when (shop_type) {
            "Z" -> drawable = R.mipmap.icon_taobao
            "J" -> drawable = R.mipmap.icon_jingdong
            "C" -> drawable = R.mipmap.icon_taobao
            "B" -> drawable = R.mipmap.icon_tianmao
            "P" -> drawable = R.mipmap.icon_pingduoduo
          }
          // Only "Z" uses the string resource; every other type gets the fixed literal label.
          findViewById<TextView>(R.id.tv_examine).text = if (shop_type == "Z") StringUtils.getString(R.string.go_buy) else "查看"
          if (drawable != 0) {
            findViewById<ImageView>(R.id.img_goods_source).setImageResource(drawable)
          }
          // An empty coupon shows "0"; otherwise the prefix is joined to the trimmed amount, e.g.
          // "5.00" → prefix + "5".
          findViewById<TextView>(R.id.tv_cut_money).text = if (coupon_price.isNullOrEmpty()) "0" else "立减" + numberFormation(coupon_price!!)
          // This is a string comparison, so only empty or exactly "0.00" hides the coupon row; "0"
          // or "0.0" still show it.
          findViewById<LinearLayout>(R.id.llay_coupon).visibility = if (!coupon_price.isNullOrEmpty() && "0.00" != coupon_price) View.VISIBLE else View.GONE
          findViewById<TextView>(R.id.tv_goods_money).text = if (discount_price.isNullOrEmpty()) "0" else "${discount_price}"
        }
      }

      // Missing content both blanks and hides the selling-point view.
      findViewById<TextView>(R.id.tv_goods_selling_point).text = if (bean?.content.isNullOrEmpty()) "" else bean?.content
      findViewById<TextView>(R.id.tv_goods_selling_point).visibility = if (bean?.content.isNullOrEmpty()) View.GONE else View.VISIBLE
      // Registered on every bind, but onClick reads itemBean, not this bind's bean.
      findViewById<TextView>(R.id.tv_examine).setOnClickListener(this@LiveProductsExpand)
      // The GIF is loaded on every bind; the next lines decide whether it is shown.
      Glide.with(context).asGif().load(R.mipmap.living).into(findViewById<ImageView>(R.id.gf_explain))
      if (bean?.live_status == 1) {
        findViewById<ImageView>(R.id.gf_explain).visibility = View.VISIBLE
      } else {
        findViewById<ImageView>(R.id.gf_explain).visibility = View.GONE
      }
      // A row that is live (live_status 1) gets the gray background; every other row gets white so
      // recycled views are reset.
      findViewById<ConstraintLayout>(R.id.layout_item).setBackgroundColor(context.resources.getColor(if (bean?.live_status == 1) R.color.gray_F5F9FC else R.color.white))
      // Converts the activity's seconds to milliseconds, counting a missing activity or time as 0;
      // e.g. 90 → 90000.
      val startTime = (if (bean?.goods_activty?.start_time == null) 0 else bean?.goods_activty?.start_time)?.toLong()!! * 1000
      val endTime = (if (bean?.goods_activty?.end_time == null) 0 else bean?.goods_activty?.end_time)?.toLong()!! * 1000
      Log.e("活动开始时间==", "startTime =" + startTime + " /n endTime=" + endTime)
      // A null downTime counts as 0, so only a positive value shows the countdown views and starts
      // the timer.
      if ((bean?.downTime
          ?: 0) > 0) {
        findViewById<TextView>(R.id.tv_limited_time_buying).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_spike_time).visibility = View.VISIBLE
        startCountTime(position, true)
      } else {
        findViewById<TextView>(R.id.tv_spike_time).visibility = View.GONE
        findViewById<TextView>(R.id.tv_limited_time_buying).visibility = View.GONE
      }
      // Row click opens the "Z" goods screen through an intent action, and any other type opens
      // the in-app detail screen.
      setOnClickListener {
        if (bean?.detail?.shop_type == "Z") {
          val bundle = Bundle()
          //主播房间模式
          val live_room_pull = MyApplication.getInstance().getProperty("live_room_pull")
          val live_room_code = MyApplication.getInstance().getProperty("live_room_id")
          val live_room_cover = MyApplication.getInstance().getProperty("live_room_cover")
          // Live-room extras are added only when the pull property is non-empty.
          if (live_room_pull.isNotEmpty()) {
            bundle.putString("live_room_pull", live_room_pull)
            bundle.putString("live_room_id", live_room_code)
            bundle.putString("live_room_cover", live_room_cover)
          }
          // goods_id must be non-null and parse as an Int, or this line throws.
          bundle.putInt("sku_id", bean?.goods_id!!.toInt())
          bundle.putString("anchorId",anchorId)
          context?.startActivity(Intent("com.valnovo.live.ui.activity.MainGoodsDetailActivity").putExtras(bundle))
        } else {
          // Non-"Z" rows pass goods_id as a string with isAnchorType "0".
          val bundle = Bundle()
          bundle.putString("id", bean?.goods_id.toString())
          bundle.putString("isAnchorType", "0")
          bundle.putString("anchorId",anchorId)
          startActivity(LiveProductDetailActivity::class.java, bundle)
        }
      }
    }
  }

  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.tv_examine -> {
        val bundle = Bundle()
        // goods_type "1" opens the specification screen keyed by goods_id; other types open the
        // detail screen.
        if (itemBean?.goods_type == "1") {
          bundle.putString("skuId", itemBean?.goods_id.toString())
          bundle.putString("anchorId",anchorId)
          startActivity(LiveGoodsProductSpecificationActivity::class.java, bundle)
        } else {
          // This branch keys on id rather than goods_id and passes no anchorId.
          bundle.putString("id", itemBean?.id.toString())
          startActivity(LiveProductDetailActivity::class.java, bundle)
        }
      }
    }
  }

  override fun getViewId(): Int {
    return R.layout.item_live_delivery_goods
  }

  /**
   * Chains two countdowns: the first runs from downTime; when its callback reports isStart and the
   * offer has a start_time (else downTime already ran to the end), a second one runs to end_time,
   * and when that one reports isStart the countdown views are hidden and the timer is cancelled.
   * It reads the expand's own itemBean and viewHolder, not the position.
   */
  override fun startCountTime(position: Int, isStartTime: Boolean) {
    // The first stage uses downTime as given, and the second uses end_time seconds × 1000, e.g.
    // 3600 → 3,600,000; the tick is 1000.
    val time = CountTime(if (isStartTime) itemBean?.downTime ?: 0 else (if (itemBean?.goods_activty == null) 0 else itemBean?.goods_activty?.end_time)!! * 1000L, 1000)
    time.start()
    time.setCallBack { leftTime, isStart ->
      viewHolder?.itemView?.apply {
        // The prefix depends on isStart, and the remaining time is formatted as days and HH:mm:ss.
        findViewById<TextView>(R.id.tv_spike_time).text = (if (isStart) "距离开始 " else "距离结束 ") + "${TimeUtils.duration2String(leftTime, "dd天 HH:mm:ss")}"
        if (isStart) {
          // start_time counts as 0 when missing, so the second stage is skipped and the views are
          // hidden instead.
          if (isStartTime && (itemBean?.goods_activty?.start_time ?: 0) > 0) {
            startCountTime(position, false)
          } else {
            findViewById<TextView>(R.id.tv_spike_time).visibility = View.GONE
            findViewById<TextView>(R.id.tv_limited_time_buying).visibility = View.GONE
            time.cancel()
          }
        }
      }
    }
  }
}
