/*
 * Binds nearby topic cards, each half the screen width, showing a topic name and a post count. A
 * topic_id of -2 marks a special entry that shows a fixed topic-square icon with the raw dynamic
 * text and opens TopicSquareActivity. Every other card loads the user's avatar with rounded
 * corners and shows the count with a 条动态 suffix. Tapping one of these opens
 * TipsCircleDetailActivity with circleType 0 and the topicId.
 */
package com.valnovo.live.ui.dynamic.adapter

import android.content.Intent
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.valnovo.live.R
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.dynamic.activity.TipsCircleDetailActivity
import com.valnovo.live.ui.dynamic.activity.TopicSquareActivity
import com.valnovo.live.ui.dynamic.entity.Data
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.GlideUtil

class NearbyTopicsCircleAdapter : BaseAdapter<Data, BaseAdapter.MyViewHolder>() {
    /**
     * Ignores the supplied params and passes wrap-content width and height to BaseAdapter.
     */
    override fun setLayoutParams(lp: ViewGroup.LayoutParams?): ViewGroup.LayoutParams? {
        return super.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT))
    }
    override fun onBaseBindViewHolder(position: Int, bean: Data, viewHolder: BaseAdapter.MyViewHolder) {
        viewHolder.itemView.apply {
            val layoutParams = findViewById<ConstraintLayout>(R.id.cl_layout).layoutParams
            // Example: a 1080px wide screen gives each card a width of 540px.
            layoutParams.width = (DensityUtils.getWidthInPx(context).toInt()/2)
            findViewById<ConstraintLayout>(R.id.cl_layout).layoutParams=layoutParams
            findViewById<TextView>(R.id.tv_circle_name).text =  if (bean.topic_name.isNullOrEmpty()) "" else bean.topic_name
            if (bean.topic_id ==-2){
                findViewById<ImageView>(R.id.img_circle_content).setImageResource(R.mipmap.icon_topic_square)
                findViewById<TextView>(R.id.tv_circle_number).text =  if (bean.dynamic.isNullOrEmpty()) "" else bean.dynamic

            }else {
                GlideUtil.getInstance().loadRoundImage(context, bean.userMsg?.avatar, findViewById<ImageView>(R.id.img_circle_content),5f)
                // A null or empty dynamic gives blank text, not the suffix on its own.
                findViewById<TextView>(R.id.tv_circle_number).text = if (bean.dynamic.isNullOrEmpty()) "" else "${bean.dynamic}条动态"

            }
            findViewById<ConstraintLayout>(R.id.cl_layout) .setOnClickListener {
                // The same -2 test as the display branch picks the destination, so the icon and
                // the target always agree.
                if (bean.topic_id ==-2){
                    context.startActivity(Intent(context,TopicSquareActivity::class.java))
                }else {
                    context.startActivity(Intent(context,TipsCircleDetailActivity::class.java).apply {
                        putExtra("circleType",0)
                        putExtra("topicId",bean.topic_id)
                    })
                }

            }

        }
    }
    override fun initContentView(viewType: Int): Int {
        return R.layout.item_nearby_topics_circle
    }

}
