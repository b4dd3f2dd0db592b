/*
 * Binds one comment card in a feed list, showing the avatar, name, time, reply count, like state,
 * an image grid, nested replies and clickable @-mentions. onBindViewHolder runs its helpers in a
 * set order: images, child replies, header fields, comment text, then click listeners. Taps open a
 * profile or the comment detail screen, or are passed to grassCallBack tagged "like", "click" or
 * "longClick". grassLike later updates the bound item's like fields and redraws only the like
 * view. Two extension helpers set the like icon and shorten the like count.
 */
package com.valnovo.live.thr.expand

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valnovo.live.R
import com.valnovo.live.ui.activity.HomePageActivity
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.dynamic.activity.CommentItemDetailActivity
import com.valnovo.live.ui.dynamic.entity.CommentData
import com.valnovo.live.ui.dynamic.entity.Evaluate
import com.valnovo.live.ui.dynamic.util.ReadBigImageUtil
import com.valnovo.live.ui.live.adapter.AddImageAdapter
import com.valnovo.live.ui.live.adapter.ExpandRecycleAdapter
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.RecycleViewManager
import com.valnovo.live.utils.RepeatClickUtil
import com.valnovo.live.utils.TextSpannableUtil

class GrassCommentExpand : GrassBaseExpand<CommentData>() {

    /**
     * Creating GrassCommentViewHolder here is what lets the `is` checks in onBindViewHolder and
     * grassLike pass.
     */
    override fun viewHolder(view: View): RecyclerView.ViewHolder = GrassCommentViewHolder(view)

    override fun getViewId(): Int = R.layout.view_grass_item_comment

    /**
     * Every comment row reports the same fixed view type, whatever its position or data.
     */
    override fun getViewType(position: Int, bean: CommentData): Int = 3534

    /**
     * super runs first, and nothing else is bound unless the holder is a GrassCommentViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: CommentData) {
        super.onBindViewHolder(holder, position, bean)

        if (holder is GrassCommentViewHolder) {
            val view = holder.itemView ?: return

            // 评论的图片
            imageUIRender(position, bean, view)

            childCommentRender(position, bean, view)

            bean?.run {
                GlideUtil.getInstance().loadRound(
                    view.context, bean.userdetail?.avatar,
                    view.findViewById(R.id.img_avatar)
                )

                // A null or empty nickname shows as an empty string instead of the text "null".
                view.findViewById<TextView>(R.id.tv_name_comment).text =
                    if (bean.userdetail?.nickname.isNullOrEmpty()) "" else bean.userdetail?.nickname
                view.findViewById<TextView>(R.id.tv_time_comment).text =
                    if (bean.create_time.isNullOrEmpty()) "" else bean.create_time

                view.findViewById<TextView>(R.id.tv_other_comment_number).text = ""
                view.findViewById<TextView>(R.id.tv_other_comment_number).visibility = View.GONE
                view.findViewById<TextView>(R.id.tv_other_comment_number).text = "共${bean.total}条评论>"
                // The label shows only when total is above zero; for example, total 5 shows
                // "共5条评论>".
                view.findViewById<TextView>(R.id.tv_other_comment_number).visibility =
                    if (bean.total > 0) View.VISIBLE else View.GONE

                // 显示点赞
                view.findViewById<TextView>(R.id.tv_comment_like).addTopImage(
                    if (bean.userlivecheck == 1) R.mipmap.icon_grass_red_small else R.mipmap.icon_grass_like_small
                )

                // A null like_count shows "0", and counts of 10000 or more are shortened by
                // toStringFormat.
                view.findViewById<TextView>(R.id.tv_comment_like).text =
                    bean.like_count?.toStringFormat() ?: "0"

            }

            // 展示评论内容
            commentUIRender(position, bean, view)

            viewClick(position, bean, view)
        }
    }

    /**
     * 内嵌多图
     */
    private fun imageUIRender(position: Int, bean: CommentData?, view: View) {
        // The adapter is built on first use within this call, lays images 3 to a row, and hides
        // the delete icon. Tapping img_dynamic opens the big-image viewer at the tapped position.
        val imageAdapter: AddImageAdapter by lazy {
            AddImageAdapter().apply {
                setTotalSpacing(90f)
                scale = 1
                equalParts = 3
                deleteImageVisible.invoke(false)
                setOnItemClickListener(object : BaseAdapter.OnClickListener() {
                        override fun onClick(position: Int, itemId: Int) {
                            when (itemId) {
                                R.id.img_dynamic -> {
                                    val bundle = Bundle()
                                    bundle.putInt("position", position)
                                    // Passes the adapter's image list, joined with commas, so the
                                    // viewer gets every image in the grid.
                                    bundle.putString("json", getListToString(list, ",") as String)
                                    ReadBigImageUtil.init(view.context as Activity, bundle)
                                        .formatImageData().show()
                                }
                            }
                        }
                    })
            }
        }
        // Attaches the adapter to rc_img as a 3-column grid.
        RecycleViewManager.recycleGridLayout(view.findViewById(R.id.rc_img),
            imageAdapter, 3)
        bean?.imgs?.run {
            // This guard is needed because splitting an empty string on "," gives one empty entry,
            // which would add a blank image. For example, "a.jpg,b.jpg" gives two entries.
            if (isNotEmpty()) {
                val list = split(",")
                imageAdapter.addList(list)
            }
        }
    }

    /**
     * 二级评论
     */
    private fun childCommentRender(position: Int, bean: CommentData?, view: View) {
        // Filled with commentItem when it is non-null; otherwise the adapter stays empty.
        val childAdapter: ExpandRecycleAdapter<Evaluate, GrassExpandBean<Evaluate>> by lazy {
            ExpandRecycleAdapter<Evaluate, GrassExpandBean<Evaluate>>().apply {
                bean?.commentItem?.apply {
                    addAll(this)
                }
            }
        }

        RecycleViewManager.recycleVerticalLayout(view.findViewById(R.id.rc_user_comment), childAdapter)

        // The reply list is hidden when there are no child replies.
        view.findViewById<RecyclerView>(R.id.rc_user_comment).visibility =
            if (childAdapter.size() == 0) View.GONE else View.VISIBLE
    }

    /**
     * 刷新评论UI
     */
    private fun commentUIRender(position: Int, bean: CommentData?, view: View) {
        bean?.run {
            view.findViewById<TextView>(R.id.tv_comment).visibility =
                if (this.content.isNullOrEmpty()) View.GONE else View.VISIBLE
            view.findViewById<TextView>(R.id.tv_comment).text = this.content

            // Maps each "@nickname" to its user id, so a clicked span's text can be looked up
            // directly.
            val userCache: MutableMap<String, String> = mutableMapOf()
            // Builds the mention tokens joined by "|"; for example, users A and B give "@A|@B|".
            // They are passed to addTextClick with the text view.
            var atStr = ""
            this.privatemsg?.forEach {
                atStr += "@" + it.nickname + "|"
                userCache["@" + it.nickname] = it.user_id.toString()
            }

            TextSpannableUtil.addTextClick(
                view.findViewById<TextView>(R.id.tv_comment),
                atStr,
                R.color.blue_91B8F4
            ) { spanStr ->
                if (spanStr?.contains("@") == true && RepeatClickUtil.isFastClick()) {
                    // A profile opens only when the span contains "@" and
                    // RepeatClickUtil.isFastClick() returns true. The id is found by the exact
                    // span text, so text missing from userCache sends a null extra.
                    view.context.startActivity(Intent(view.context, HomePageActivity::class.java).apply {
                        this.putExtra(
                            "user_id",
                            userCache[spanStr]
                        )
                    })
                }
            }
        }
    }

    /**
     * 所有点击事件
     */
    private fun viewClick(position: Int, bean: CommentData?, view: View) {

        // 头像点击跳转个人
        view.findViewById<ImageView>(R.id.img_avatar).setOnClickListener {
            view.context.startActivity(Intent(view.context, HomePageActivity::class.java).apply {
                // The user id is sent as a String, and it is null when userdetail or its user_id
                // is missing.
                this.putExtra("user_id", bean?.userdetail?.user_id?.toString())
                this.putExtra("isJumpMainUi", "")
            })
        }

        // 显示所有的评论
        view.findViewById<TextView>(R.id.tv_other_comment_number).setOnClickListener {
            startActivity(CommentItemDetailActivity::class.java,
                Bundle().apply {
                    // The id falls back to 0 when bean is null. The adapter position goes with it,
                    // so the result can be tied back to this row.
                    this.putInt("id", bean?.id ?: 0)
                    this.putInt("adapterPosition", position)
                    this.putInt("fromType", 1)
                }, 1120)
        }

        // 点赞
        view.findViewById<TextView>(R.id.tv_comment_like).setOnClickListener {
            // The like is not toggled here; the count and icon change only when grassLike runs.
            grassCallBack?.invoke(position, bean, "like")
        }

        // 长按评论
        view.findViewById<TextView>(R.id.tv_comment).setOnLongClickListener {
            grassCallBack?.invoke(position, bean, "longClick")
            // Returning true consumes the long press, so the click listener on tv_comment does not
            // fire too.
            return@setOnLongClickListener true
        }

        view.findViewById<TextView>(R.id.tv_comment).setOnClickListener {
            grassCallBack?.invoke(position, bean, "click")
        }
    }

    override fun grassLike(p: Int, isLike: Boolean) {
        // This acts only when the current holder is a comment holder and p matches
        // viewHolderPosition; any other position is ignored.
        if (viewHolder is GrassCommentViewHolder && p == viewHolderPosition) {
            // 改变数据
            itemBean?.run {
                val count = like_count ?: 0
                userlivecheck = if (isLike) 1 else 0
                // An unlike is clamped at zero, so unliking at 0 stays 0. A like going from 9999
                // to 10000 then shows "1.00w".
                like_count = if (isLike) count + 1 else (count - 1).let {
                    if (it < 0) 0 else it
                }
            }

            // Redraws only the like view, using the just-updated itemBean rather than rebinding
            // the whole row.
            viewHolder?.itemView?.run {
                this.findViewById<TextView>(R.id.tv_comment_like).addTopImage(
                    if (this@GrassCommentExpand.itemBean?.userlivecheck == 1)
                        R.mipmap.icon_grass_red_small
                    else R.mipmap.icon_grass_like_small
                )

                this.findViewById<TextView>(R.id.tv_comment_like).text =
                    this@GrassCommentExpand.itemBean?.like_count?.toStringFormat() ?: "0"
            }

        }
    }
}


/**
 * Puts the drawable above the text and clears the other three sides, since 0 means no drawable.
 */
fun TextView.addTopImage(resource: Int) {
    setCompoundDrawablesWithIntrinsicBounds(
        0,
        resource,
        0, 0
    )
}


/**
 * Values of 10000 or more become ten-thousands to two decimals plus "w", so 12345 gives "1.23w"
 * and 9999 stays "9999".
 */
fun Int.toStringFormat(): String =
    if (this >= 10000) String.format("%.2f", this / 10000.0) + "w" else this.toString()
