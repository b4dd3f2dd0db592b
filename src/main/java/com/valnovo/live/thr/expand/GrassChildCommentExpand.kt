/*
 * Renders one child comment row. onBindViewHolder fills avatar, name, text, time and like icon
 * from an Evaluate, and prefixes the text with the reply target's nickname when one exists. It
 * wires taps to grassCallBack with the tags "childLike", "childClick" and "childLongClick", and
 * the avatar to HomePageActivity. grassLike later swaps the like icon without a rebind.
 */
package com.valnovo.live.thr.expand

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valnovo.live.R
import com.valnovo.live.ui.activity.HomePageActivity
import com.valnovo.live.ui.dynamic.entity.Evaluate
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.TextSpannableUtil

class GrassChildCommentExpand  : GrassBaseExpand<Evaluate>(){

    override fun getViewId(): Int =R.layout.view_grass_item_child_comment

    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        return GrassChildCommentViewHolder(view)
    }

    override fun getViewType(position: Int, bean: Evaluate): Int {
        return 3533
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: Evaluate) {
        super.onBindViewHolder(holder, position, bean)
        if (holder is GrassChildCommentViewHolder){
            val itemView= holder.itemView
            bean?.apply {
                GlideUtil.getInstance().loadRound(itemView.context,this.userdetail?.avatar,itemView.findViewById(R.id.img_avatar))
                itemView.findViewById<TextView>(R.id.tv_name_comment).text = this?.userdetail?.nickname?:""
                itemView.findViewById<TextView>(R.id.tv_comment).text = this.content?:""
                itemView.findViewById<TextView>(R.id.tv_time_comment).text = this?.create_time?:"timeOut"
                // A userlivecheck of 1 shows the red icon and any other value the plain one, the
                // same pair that grassLike toggles.
                itemView.findViewById<ImageView>(R.id.img_more).setImageResource(if (this!!.userlivecheck==1) R.mipmap.icon_grass_red_small else R.mipmap.icon_grass_like_small)
                var replyNickName =""
                val user_id_map= HashMap<String?,String?>()
                this.touid?.apply {
                    // The prefix applies only when the target has a non-empty nickname and a
                    // non-zero user_id; otherwise replyNickName stays empty and tv_comment keeps
                    // the plain content.
                    if (!nickname.isNullOrEmpty() && user_id!=0) {
                        replyNickName = "回复 " + nickname
                        user_id_map.put(nickname,user_id.toString())
                      itemView.findViewById<TextView>(R.id.tv_comment).text = replyNickName+"  "+bean?.content
                    }

                }
              // Colours the replyNickName text inside tv_comment, so it must run after that text
              // has been set.
              TextSpannableUtil.addTextRenderColor(itemView.findViewById(R.id.tv_comment),replyNickName,R.color.black28,true)
            }
             // Listeners are set again on each bind, so a recycled row captures its current
             // position and bean.
             itemView.findViewById<ImageView>(R.id.img_more).setOnClickListener { grassCallBack?.invoke(position,bean,"childLike") }
             itemView.findViewById<TextView>(R.id.tv_comment).setOnClickListener { grassCallBack?.invoke(position,bean,"childClick") }
            itemView.findViewById<TextView>(R.id.tv_comment).setOnLongClickListener { grassCallBack?.invoke(position,bean,"childLongClick") ;true}
            itemView.findViewById<ImageView>(R.id.img_avatar).setOnClickListener {
                // Passes the author's user_id as a string, or null when userdetail or its id is
                // missing.
                Intent(itemView.context, HomePageActivity::class.java).also {
                    it.putExtra("user_id",bean?.userdetail?.user_id?.toString())
                    it.putExtra("isJumpMainUi","")
                    itemView.context.startActivity(it)
                }
            }
        }
    }

    override fun grassLike(position: Int, isLike: Boolean) {
        var viewHolder = this.viewHolder
        if (viewHolder is GrassChildCommentViewHolder) {
            // Updates only when the requested position matches viewHolderPosition; any other
            // position keeps its icon until it is bound again.
            if (position == viewHolderPosition) {
                viewHolder?.itemView?.findViewById<ImageView>(R.id.img_more)?.setImageResource(if (isLike) R.mipmap.icon_grass_red_small else R.mipmap.icon_grass_like_small)
            }
        }
    }

}
