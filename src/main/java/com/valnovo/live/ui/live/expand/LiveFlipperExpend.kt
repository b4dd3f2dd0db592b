/*
 * Binds a HotLiveListBean row that shows the bean's articles in a ViewFlipper: each bind clears
 * the flipper, inflates one title and subtitle view per article, and hides the whole row when
 * there are none. It also swaps the ImageButton's background when the stored language property is
 * English, and wires a click that opens LiveLeadNewsActivity.
 */
package com.valnovo.live.ui.live.expand

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valnovo.live.R
import com.valnovo.live.application.MyApplication
import com.valnovo.live.entity.response.bean.HotLiveListBean
import com.valnovo.live.ui.activity.LiveLeadNewsActivity

class LiveFlipperExpend : LiveBaseExpand<HotLiveListBean>() {

    override fun viewHolder(view: View): RecyclerView.ViewHolder? {
        return LiveFlipperViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: HotLiveListBean) {
        super.onBindViewHolder(holder, position, bean)
        if (holder is LiveFlipperViewHolder) {
            val itemView = holder.itemView
            // A null response, a null list or an empty list all fail the == true check, so the row
            // becomes GONE.
            itemView.visibility = if (bean?.response?.articleList?.isNotEmpty() == true) View.VISIBLE else View.GONE
            // Holders are reused, so without clearing, articles from an earlier bind would pile up
            // in the flipper.
            holder.itemView.findViewById<ViewFlipper>(R.id.viewflipper).removeAllViews()
            bean?.response?.articleList?.forEach {
                // With a null parent the inflated root's layout_ attributes are not applied; the
                // flipper gives the view default params on addView.
                val inflate = LayoutInflater.from(context).inflate(R.layout.viewflipper_item, null)
                inflate.findViewById<TextView>(R.id.tv_title).text = it.title
                inflate.findViewById<TextView>(R.id.tv_author).text = it.subtitle
                holder.itemView.findViewById<ViewFlipper>(R.id.viewflipper).addView(inflate)
            }

            // Only the exact value "en" swaps the icon; any other value, or none, leaves the
            // background as it is.
            if (MyApplication.getInstance().getProperty("locallanguage") == "en") {
                viewHolder?.itemView?.findViewById<ImageButton>(R.id.ib_live_toutiao)?.background = context?.let {
                    ContextCompat.getDrawable(it, R.mipmap.icon_hea_news_en)
                }
            }
            // setOnClickListener replaces any listener from a previous bind, so rebinding does not
            // stack handlers.
            viewHolder?.itemView?.setOnClickListener {
                startActivity(LiveLeadNewsActivity::class.java)
            }
        }
    }

    override fun getViewId(): Int {
        return R.layout.layout_hot_flipper
    }


}
