/*
 * Binds circle cards into a three-column picker and highlights the card whose circle_id equals
 * selectId. Each card is sized from the screen width at a 110:153 width-to-height ratio. Long
 * names are cut short and large follower counts are shown in units of ten thousand. To move the
 * highlight, the caller changes selectId and rebinds the rows; a tap only reports the position.
 */
package com.valnovo.live.ui.dynamic.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.dynamic.entity.CircleRecomed
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.GlideUtil

class SelectCircleAdapter : BaseAdapter<CircleRecomed, BaseAdapter.MyViewHolder>() {
    /**
     * Holds the circle_id of the highlighted card; the default 0 highlights only a circle whose id
     * is 0.
     */
    var selectId=0
    override fun onBaseBindViewHolder(position: Int, bean: CircleRecomed, viewHolder: MyViewHolder) {
        val itemView = viewHolder.itemView

        val layoutParams: ViewGroup.LayoutParams = itemView.findViewById<RelativeLayout>(R.id.rl_circle).getLayoutParams()
        // Example: 1080px screen, 46dp at density 3 is 138px, and (1080 - 138) / 3 gives 314px.
        // The height is then 314 * 153 / 110, which is 436 after integer division.
        layoutParams.width = (DensityUtils.getWidthInPx(itemView.context) - DensityUtils.dip2px(itemView.context, 46f)).toInt() / 3
        layoutParams.height=layoutParams.width*153/110

        itemView.findViewById<RelativeLayout>(R.id.rl_circle).setLayoutParams(layoutParams)


        GlideUtil.getInstance().loadWebpDefaultCornerDefaultImg(viewHolder!!.itemView.context,bean.circle_cover_img, itemView.findViewById(R.id.img_circle),R.mipmap.default_livr_mine)

        if(!bean.circle_name.isNullOrEmpty()){
            // Names over five characters keep the first four plus "...", so "ABCDEF" shows
            // "ABCD..." and a five-character name is shown whole.
            if(bean.circle_name.length>5){

                itemView.findViewById<TextView>(R.id.tv_circle_name).text = bean.circle_name.substring(0,4)+"..."

            }else{
                itemView.findViewById<TextView>(R.id.tv_circle_name).text = bean.circle_name
            }
        }else{
            itemView.findViewById<TextView>(R.id.tv_circle_name).text = ""
        }


        if(bean.follow>0){
            if(bean.follow>10000){
                // The value is not rounded: 25000 gives "2.5W" and 12345 gives "1.2345W". Exactly
                // 10000 falls to the other branch and shows the plain count.
                val money : Float = (bean.follow.toFloat() / 10000f)
                itemView.findViewById<TextView>(R.id.tv_circle_num).text = money.toString()+"W"
            }else{

                itemView.findViewById<TextView>(R.id.tv_circle_num).text = ""+bean.follow+ StringUtils.getString(R.string.people)

            }
        }else{
            // Zero or negative counts show the raw number with the same suffix as the middle
            // branch.
            itemView.findViewById<TextView>(R.id.tv_circle_num).text = ""+bean.follow+ StringUtils.getString(R.string.people)
        }

        // Both branches set a background, so a recycled card loses the stroked highlight when it
        // is no longer selected.
        if(selectId==bean.circle_id){
            itemView.findViewById<RelativeLayout>(R.id.rl_circle).setBackgroundResource(R.drawable.background_f5f9fc_r5_stroke)
        }else{
            itemView.findViewById<RelativeLayout>(R.id.rl_circle).setBackgroundResource(R.drawable.background_f5f9fc_r5)
        }

        itemView.findViewById<RelativeLayout>(R.id.rl_circle).setOnClickListener{
            onItemClickListener?.onClick(position)
        }


    }

    override fun initContentView(viewType: Int): Int {
        return R.layout.view_item_circle
    }

}
