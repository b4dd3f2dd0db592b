/*
 * Binds one comment row: the author's avatar, name and time, then the comment text. When the
 * comment replies to another user, the text gets a reply prefix and the target's nickname, and
 * that nickname becomes tappable. Taps on the author's name and on the target's nickname go to the
 * shared onItemClickListener with position, nickname and id. The avatar opens HomePageActivity
 * directly. The isGrass flag changes the trailing icon: in that mode it shows a like state, a tap
 * reports the position only, and the more-actions callback moves to a long press; otherwise a tap
 * on the icon calls onImgMoreListener.
 */
package com.valnovo.live.ui.dynamic.adapter

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.application.MyApplication
import com.valnovo.live.ui.activity.HomePageActivity
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.dynamic.entity.Evaluate
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.TextSpannableUtil
import com.star.baselibrary.util.JavaUnicodeUtil

/**
 * desc: 话题评论item
 */
class CommentItemDetailAdapter : BaseAdapter<Evaluate, BaseAdapter.MyViewHolder>() {
    /**
     * Receives the bean and position for the more-actions request; while it is null that action
     * does nothing.
     */
    var onImgMoreListener: OnImgMoreListener? = null
    /**
     * Read at bind time, so rows bound before a change keep their old icon and handlers until
     * rebound.
     */
    var isGrass = false//是否是草地

    override fun initContentView(viewType: Int): Int {
        return R.layout.view_comment_item
    }

    override fun onBaseBindViewHolder(
        position: Int,
        bean: Evaluate,
        viewHolder: MyViewHolder
    ) {
        val itemView = viewHolder.itemView
        GlideUtil.getInstance().loadRound(itemView.context, bean.userdetail?.avatar, itemView.findViewById(R.id.img_avatar))
        itemView.findViewById<TextView>(R.id.tv_name_comment).text = if (bean.userdetail?.nickname.isNullOrEmpty()) "" else bean.userdetail?.nickname
        //评论时间
        itemView.findViewById<TextView>(R.id.tv_time_comment).text = if (bean.create_time.isNullOrEmpty()) "" else bean.create_time
        //评论
        var changeEvaluate: String? = bean.content
        // Stays empty unless the reply target has a non-empty escaped nickname; then it holds that
        // nickname followed by "|" and is handed to addTextClick.
        var userName = ""
        if (bean.touid != null){
            // When the signed-in user is the one being replied to, the text shows without a
            // prefix.
            changeEvaluate =  if (MyApplication.getInstance().userId_2 == bean.touid.user_id.toString()) {
                bean.content
            } else {
                // In this branch the ids differ, so the prefix is added exactly when the target's
                // user_id is not 0; a 0 id shows the plain content.
                if(MyApplication.getInstance().userId_2 == bean.touid.user_id.toString()|| bean.touid.user_id != 0){
                    StringUtils.getString(R.string.reply) + " " + bean.touid.nickname + " " + bean.content//回复
            } else {
                    bean.content
                }
            }
            val mTempNickname = JavaUnicodeUtil.stringEscapeUnicode(bean.touid.nickname)
            // "".contains(x) is true only for an empty x, so this passes for any non-empty escaped
            // nickname; a null is turned into "" first and skipped.
            if (!"".contains(mTempNickname ?: "")) {
                userName = "$mTempNickname|"
            }
        }



        itemView.findViewById<TextView>(R.id.tv_comment).text = changeEvaluate
        TextSpannableUtil.addTextClick(
            itemView.findViewById<TextView>(R.id.tv_comment),
            userName,
            R.color.black28,
            true
        ) {
            // Ignores the tap when the target has no nickname, so listeners never receive an empty
            // name from here.
            if (bean.touid?.nickname.isNullOrEmpty()) return@addTextClick
            onItemClickListener?.onClick(
                position,
                bean.touid?.nickname,
                bean.touid?.user_id?.toString() ?: ""
            )
        }
        //用户名
        itemView.findViewById<TextView>(R.id.tv_name_comment).setOnClickListener {
            onItemClickListener?.onClick(
                position,
                bean.userdetail?.nickname,
                bean.userdetail?.user_id?.toString() ?: ""
            )
        }
        //用户头像
        itemView.findViewById<ImageView>(R.id.img_avatar).setOnClickListener {
            var intent = Intent(itemView.context, HomePageActivity::class.java)
            // user_id is passed as a String extra, which is null when the author details are
            // missing.
            intent.putExtra("user_id", bean.userdetail?.user_id?.toString())
            intent.putExtra("isJumpMainUi", "")
            itemView.context.startActivity(intent)
        }
        if (isGrass){//草地
            // A myislive value of 1 selects the red like icon.
            itemView.findViewById<ImageView>(R.id.img_more)
                .setImageResource(if (bean.myislive == 1) R.mipmap.icon_grass_like_red else R.mipmap.icon_grass_like)
        }else{
            itemView.findViewById<ImageView>(R.id.img_more)
                .setImageResource(R.mipmap.icon_dynamic_more)
        }
        itemView.findViewById<ImageView>(R.id.img_more).setOnClickListener {
            if (isGrass){
                // Grass mode reports the tap with the position alone, so the listener must accept
                // a call without a nickname or id.
                onItemClickListener?.onClick(position)
                return@setOnClickListener
            }
            onImgMoreListener?.setImgMoreListener(bean,position)
        }
        itemView.findViewById<ConstraintLayout>(R.id.layout_item).setOnLongClickListener {
            if (isGrass){
                onImgMoreListener?.setImgMoreListener(bean,position)
            }
            // Returns true in both modes, which consumes the long press even when nothing is done.
            return@setOnLongClickListener true
        }
    }

    interface OnImgMoreListener {
        fun setImgMoreListener(bean: Evaluate,position: Int)
    }
}
