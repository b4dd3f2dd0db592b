/*
 * Lists topic search results, each row showing the topic name with all whitespace removed and its
 * dynamic count followed by "条动态". A tap opens TipsCircleDetailActivity with circleType 0 and the
 * row's topic_id.
 */
package com.valnovo.live.ui.dynamic.adapter

import android.content.Intent
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valnovo.live.R
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.dynamic.activity.TipsCircleDetailActivity
import com.valnovo.live.ui.dynamic.entity.Data

class TopicSearchAdapter : BaseAdapter<Data, BaseAdapter.MyViewHolder>(){
    override fun onBaseBindViewHolder(position: Int, bean: Data, viewHolder: MyViewHolder) {
        val itemView = viewHolder.itemView
        // The regex matches runs of whitespace, including empty matches, and replaces them with
        // nothing, so "hot topic" shows "hottopic". A null name sets null text.
        itemView.findViewById<TextView>(R.id.tv_topic_name).text = bean.topic_name?.trim()?.replace("\\s*|\t|\r|\n".toRegex(), "")
        // A null or empty count leaves the label blank instead of showing only the suffix.
        itemView.findViewById<TextView>(R.id.tv_dynamic_number).text=if (bean.dynamic.isNullOrEmpty()) "" else bean.dynamic+"条动态"

        itemView.findViewById<ConstraintLayout>(R.id.cl_topic).setOnClickListener {
            var intent = Intent(itemView.context, TipsCircleDetailActivity::class.java)
            intent.putExtra("circleType", 0)
            intent.putExtra("topicId", bean.topic_id)
            itemView.context.startActivity(intent)
        }

    }

    override fun initContentView(viewType: Int): Int {
        return R.layout.item_topic_list
    }
}
