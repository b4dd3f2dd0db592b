/*
 * Binds recommendation items into two-column cards whose image height follows either a fixed
 * square or the first picture's aspect ratio. Each bind sizes the cover, loads it with top-rounded
 * corners, then fills text, like state, live badge and an optional goods strip from the same bean.
 * Items with render_type 7 take the video path: square cover, gray overlay, video tag, goods strip
 * and a click that hands the whole list plus position to GrassVideoDataFormation. Other items post
 * the bean to ObserverManager under code 1020, while taps on the like count go to
 * onItemClickListener.
 */
package com.valnovo.live.thr.adapter

import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.thr.utils.GrassVideoDataFormation
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.GlideRoundedCornersTransform
import com.valnovo.live.utils.GlideUtil
import com.star.baselibrary.entity.GetMsg
import com.star.baselibrary.util.intface.ObserverManager
import kotlinx.android.synthetic.main.item_grass_recommendation_child.view.*

/**
 * 推荐
 */
class GrassRecommendationAdapter :BaseAdapter<GetMsg.ListBean,BaseAdapter.MyViewHolder>(){

    // Ignores the incoming params and always hands super a WRAP_CONTENT pair in both directions.
    override fun setLayoutParams(lp: ViewGroup.LayoutParams?): ViewGroup.LayoutParams? {
        return super.setLayoutParams(ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ))
    }

    override fun initContentView(viewType: Int): Int {
        return R.layout.item_grass_recommendation_child
    }

    override fun onBaseBindViewHolder(position: Int, bean: GetMsg.ListBean, viewHolder: MyViewHolder) {
        viewHolder.itemView.apply {
            img_grass_placeholder.apply {
                val param = this.layoutParams
                // Card width is half of (screen width minus 27dp), using integer division; e.g.
                // 1080px wide at density 3 gives (1080 - 81) / 2 = 499px.
                param.width = (DensityUtils.getWidthInPx(context) - DensityUtils.dip2px(context,27f)).toInt() / 2
                if(bean.render_type == 7){
                    //视频
                    param.height = param.width
                    GlideUtil.getInstance().loadFilletErrorImage(this,bean.cover_url,R.mipmap.image_placeholder_long_2,12,GlideRoundedCornersTransform.CornerType.TOP)
                    viewHolder.itemView.view_gray_background.visibility = View.VISIBLE
                }else {
                    // Non-video items size the cover from the first detail image only; with no
                    // images they fall back to a square and an empty URL so the placeholder shows.
                    if(!bean.imgs_detail.isNullOrEmpty()){
                        var proportion = 1.0f
                        val img: String
                        // Height-to-width ratio of the first image; ratios above 1.5 are scaled by
                        // 0.8, so a 600x1200 image gives 2.0 * 0.8 = 1.6 and a 499px card becomes
                        // 798px tall.
                        val split = (bean.imgs_detail[0].height.toFloat()/bean.imgs_detail[0].width.toFloat())
                        proportion = if(split>1.5){
                            0.8f
                        }else {
                            1.0f
                        }
                        param.height = (param.width * split*proportion).toInt()
                        img = bean.imgs_detail[0].smallpicture
                        // Keeps only the part before the first "?", dropping any query string from
                        // the small picture URL.
                        val splitImgLeft = img.split("?")
                        GlideUtil.getInstance().loadFilletErrorImage(this,splitImgLeft[0],R.mipmap.image_placeholder_long_2,12,GlideRoundedCornersTransform.CornerType.TOP)
                    }else {
                        param.height = param.width
                        GlideUtil.getInstance().loadFilletErrorImage(this,"",R.mipmap.image_placeholder_long_2,12,GlideRoundedCornersTransform.CornerType.TOP)
                    }
                    viewHolder.itemView.view_gray_background.visibility = View.GONE
                }
                // Reassigning the edited params makes the new width and height take effect on the
                // recycled view.
                layoutParams = param
            }
            tv_grass_name.apply {
                val content = bean.content
                this.text = content ?: ""
                this.visibility = if(content.isNullOrEmpty())View.GONE else View.VISIBLE
            }

            GlideUtil.getInstance().loadRound(this.context,bean.user?.avatar,img_user_avatar)
            tv_user_name.apply {
                this.text = bean.user?.nickname ?: ""
            }
            tv_grass_like_num.apply {
                this.text = bean.like_num.toString()
                this.setCompoundDrawablesRelativeWithIntrinsicBounds(if(bean.mylive==1) R.mipmap.icon_recommend_like_red else R.mipmap.icon_recommend_like_gray,0,0,0)
            }

            img_video_tag.visibility = if(bean.render_type == 7)  View.VISIBLE else View.GONE
            img_living.visibility = if(bean.livemsg?.room_id.isNullOrEmpty())  View.GONE else View.VISIBLE
            tv_living_number.visibility = if(bean.livemsg?.room_id.isNullOrEmpty())  View.GONE else View.VISIBLE
            // Relies on the visibility just set from room_id, so the viewer count text is only
            // filled for live items; persons falls back to "0".
            if(img_living.visibility == View.VISIBLE){
                tv_living_number.text = (bean.livemsg?.persons ?: "0") + StringUtils.getString(R.string.watching)
            }

            // The goods strip needs a non-empty first systemplus group and render_type 7; only
            // element [0][0] is read.
            if(!bean.systemplus.isNullOrEmpty() && !bean.systemplus[0].isNullOrEmpty() && bean.render_type == 7){
                img_goods_avatar.visibility = View.VISIBLE
                tv_goods_name.visibility = View.VISIBLE
                tv_goods_money.visibility = View.VISIBLE
                val goodsImage = bean.systemplus[0][0].goodsmsg?.goods_image
                if (goodsImage != null) {
                    // goods_image may hold several comma-separated URLs; only the first is loaded.
                    val split1 = goodsImage.split(",")
                    GlideUtil.getInstance().loadWebpDefaultCornerDefaultImg(context,split1[0],img_goods_avatar,R.mipmap.image_placeholder_long_2)
                }
                tv_goods_name.text = bean.systemplus[0][0].goodsmsg?.goods_name
                tv_goods_money.text = "¥${bean.systemplus[0][0].goodsmsg?.price ?: 0}"
            }else{
                img_goods_avatar.visibility = View.GONE
                tv_goods_name.visibility = View.GONE
                tv_goods_money.visibility = View.GONE
            }
            // The position captured here is the bind-time position, so it is used both to index
            // list for video items and by the like-count click below.
            setOnClickListener {
                if(bean.render_type == 7){
                    GrassVideoDataFormation.dataFormation(context,list,position)
                }else {
                    ObserverManager.getInstance().notifyObserver(1020, "", bean)
                }
            }

            // The like count has its own listener, so tapping it reports the position instead of
            // opening the item.
            tv_grass_like_num.setOnClickListener {
                onItemClickListener?.onClick(position)
            }
        }
    }
}
