/*
 * Binds each comment row of a detail list: avatar, name, time, text, a three-column image grid, a
 * preview of at most two replies and a total-replies link. Each bind builds a '|'-separated name
 * pattern and a map from each name to a user id, then passes the pattern to TextSpannableUtil for
 * both the comment and the reply preview. Taps on mention names open HomePageActivity, taps on
 * reply names go to onItemClickListener, and taps on the more icon go to onImgMoreListener. The
 * pattern, the map and the nested image adapter are rebuilt on every bind, so no state passes from
 * one row to the next.
 */
package com.valnovo.live.ui.dynamic.adapter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.ui.activity.HomePageActivity
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.dynamic.entity.CommentData
import com.valnovo.live.ui.dynamic.util.ReadBigImageUtil
import com.valnovo.live.ui.live.adapter.AddImageAdapter
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.RecycleViewManager
import com.valnovo.live.utils.RepeatClickUtil
import com.valnovo.live.utils.TextSpannableUtil
import com.star.baselibrary.util.JavaUnicodeUtil

class CommentDetailAdapter : BaseAdapter<CommentData, BaseAdapter.MyViewHolder>() {

    /**
     * Receives taps on a row's more icon, with that row's bean and adapter position.
     */
    var onImgMoreListener: OnImgMoreListener? = null

    interface OnImgMoreListener {
        fun setImgMoreListener(bean: CommentData, position: Int)
    }

    override fun initContentView(viewType: Int): Int {
        return R.layout.view_item_comment
    }

    override fun onBaseBindViewHolder(position: Int, bean: CommentData, viewHolder: BaseAdapter.MyViewHolder) {
        val view = viewHolder.itemView
        // The bottom spacer shows only on the last row.
        view.findViewById<View>(R.id.view_space).visibility =
            if (position == list.size - 1) View.VISIBLE else View.GONE
        // This is a local lazy value, so every bind makes a new image adapter, built at its first
        // use below: 90 total spacing, scale 1, three equal parts, delete icon hidden.
        val imgList: AddImageAdapter by lazy {
            val adapter = AddImageAdapter()
            adapter.setTotalSpacing(90f)
            adapter.setScale(1)
            adapter.setEqualParts(3)
            adapter.deleteImageVisible.invoke(false)
            adapter.onItemClickListener = object : BaseAdapter.OnClickListener() {
                override fun onClick(pos: Int, id: Int) {
                    // A tap that reports imgDelete opens the big-image viewer at the tapped
                    // position, passing the adapter's list joined with ",".
                    if (id == R.id.imgDelete) {
                        val bundle = Bundle()
                        bundle.putInt("position", pos)
                        bundle.putString("json", getListToString(adapter.list, ","))
                        ReadBigImageUtil.init(view.context as Activity, bundle).formatImageData()
                            .show()
                    }
                }
            }
            adapter
        }
        RecycleViewManager.recycleGridLayout(view.findViewById<RecyclerView>(R.id.rc_img), imgList, 3)
        if (!bean.imgs.isNullOrEmpty()) {
            // The image field holds comma-separated URLs; "a,b" becomes two grid cells.
            val imgs = bean.imgs!!.split(",")
            imgList.addList(imgs)
        }
        GlideUtil.getInstance()
            .loadRound(view.context, bean.userdetail?.avatar, view.findViewById(R.id.img_avatar))
        view.findViewById<TextView>(R.id.tv_name_comment).text =
            if (bean.userdetail?.nickname.isNullOrEmpty()) "" else bean.userdetail?.nickname
        view.findViewById<TextView>(R.id.tv_time_comment).text =
            if (bean.create_time.isNullOrEmpty()) "" else bean.create_time
        view.findViewById<TextView>(R.id.tv_comment).visibility =
            if (bean.content.isNullOrEmpty()) View.GONE else View.VISIBLE
        view.findViewById<TextView>(R.id.tv_comment).text = bean.content
        val linkURl = HashMap<String, String>()
        // Names separated by '|' that become clickable spans
        var mentionPattern: String = ""
        var commentText = ""
        // Rows are recycled, so reply text and the counter are cleared and hidden first; otherwise
        // an earlier row's replies could still show.
        view.findViewById<TextView>(R.id.tv_user_comment)?.text = ""
        view.findViewById<TextView>(R.id.tv_other_comment_number).text = ""
        view.findViewById<TextView>(R.id.tv_user_comment)?.visibility = View.GONE
        view.findViewById<TextView>(R.id.tv_other_comment_number).visibility = View.GONE
        // Private-message mentions are stored as "@nickname", both in the pattern and as map keys,
        // so only these names contain "@".
        bean.privatemsg?.forEach {
            mentionPattern += "@${it.nickname}|"
            linkURl["@${it.nickname}"] = it.user_id.toString()
        }
        bean.evaluate?.let {
            if (it.isNotEmpty()) {
                view.findViewById<TextView>(R.id.tv_user_comment).visibility = View.VISIBLE
                // At most the first two replies are shown
                val length = if (it.size > 2) {
                    2
                } else {
                    it.size
                } - 1
                for (i in it.indices) {
                    if (it[i].touid == null) {
                        // Only the last shown reply has no trailing newline, so the preview never
                        // ends in a blank line.
                        commentText += if (i == length) {
                            "${it[i].userdetail?.nickname} " +
                                    if (i == length) it[i].content else "${it[i].content}\n"
                        } else {
                            "${it[i].userdetail?.nickname} " +
                                    if (i == length) it[i].content else "${it[i].content}\n"
                        }
                        var nikname = it[i].userdetail?.nickname
                        if (nikname.isNullOrEmpty()) {
                            nikname = ""
                        }
                        // The escaped form of the nickname, not the raw text placed in
                        // commentText, becomes the pattern entry and the map key.
                        nikname = JavaUnicodeUtil.stringEscapeUnicode(nikname) ?: ""
                        // Each name is added once, checked against the '|'-separated names
                        // already in the string.
                        if (!mentionPattern.split("|").contains(nikname)) {
                            mentionPattern += "${nikname}|"
                            linkURl[nikname] = it[i].userdetail?.user_id?.toString() ?: ""
                        }
                    } else {
                        // The first test already requires different ids, so the label reads
                        // "sender reply target content" only when sender and target ids differ and
                        // the target id is not 0. Sender 5 to target 8 gets the label; sender 5 to
                        // target 5, or target id 0, shows only the sender's name.
                        commentText += (if (it[i].userdetail?.user_id != it[i].touid?.user_id && (it[i].userdetail?.user_id == it[i].touid?.user_id || it[i].touid?.user_id != 0)) {
                            "${it[i].userdetail?.nickname} " +
                                    StringUtils.getString(R.string.reply) +
                                    " ${it[i].touid?.nickname} "
                        } else {
                            "${it[i].userdetail?.nickname} "
                        }) +
                                if (i == length) it[i].content else "${it[i].content}\n"
                        var nikname = it[i].userdetail?.nickname
                        if (nikname.isNullOrEmpty()) {
                            nikname = ""
                        }
                        nikname = JavaUnicodeUtil.stringEscapeUnicode(nikname) ?: ""
                        if (!mentionPattern.split("|").contains(nikname)) {
                            mentionPattern += "${nikname}|"
                            linkURl[nikname] = it[i].userdetail?.user_id?.toString() ?: ""
                        }
                        // The reply target is linked only when it has a nickname.
                        var toUid = it[i].touid?.nickname
                        if (!toUid.isNullOrEmpty()) {
                            toUid = JavaUnicodeUtil.stringEscapeUnicode(toUid) ?: ""
                            if (!mentionPattern.split("|").contains(toUid)) {
                                mentionPattern += "${toUid}|"
                                linkURl[toUid] = it[i].touid?.user_id?.toString() ?: ""
                            }
                        }

                    }
                    if (i == length) {
                        break
                    }
                }
            }
        }
        view.findViewById<TextView>(R.id.tv_user_comment)
            ?.setText(commentText)
        // Names in the comment body are blue, but only tapped text that contains "@" (a
        // private-message mention) opens a profile, and only when isFastClick returns true.
        TextSpannableUtil.addTextClick(
            view.findViewById(R.id.tv_comment), mentionPattern, R.color.blue_91B8F4, true
        ) { s ->
            if (s != null) {
                if (s.contains("@")) {
                    if (RepeatClickUtil.isFastClick()) {
                        val intent = Intent(view.context, HomePageActivity::class.java)
                        intent.putExtra("user_id", linkURl[s])
                        view.context.startActivity(intent)
                    }
                }
            }
        }
        // Taps in the reply preview go to the list listener with the tapped text and its mapped
        // id, which is null when the text is not a map key; empty text is ignored.
        TextSpannableUtil.addTextClick(
            view.findViewById(R.id.tv_user_comment), mentionPattern, R.color.black28, true
        ) { linkURl1 ->
            if (linkURl1.isNullOrEmpty()) {
                return@addTextClick
            }
            onItemClickListener?.onClick(
                position, linkURl1, linkURl[linkURl1]
            )
        }
        // The counter text is the first string resource, then total, then the second resource,
        // then ">", and it shows only when total is above 0.
        view.findViewById<TextView>(R.id.tv_other_comment_number).text =
            com.star.baselibrary.util.StringUtils.getString(R.string.total_of_comments_1) + bean.total + com.star.baselibrary.util.StringUtils.getString(
                R.string.total_of_comments_2
            ) + ">"
        view.findViewById<TextView>(R.id.tv_other_comment_number).visibility =
            if (bean.total > 0) View.VISIBLE else View.GONE
        // Avatar taps open the commenter's profile with an empty isJumpMainUi extra and no
        // repeat-click check.
        view.findViewById<ImageView>(R.id.img_avatar).setOnClickListener {
            val intent = Intent(view.context, HomePageActivity::class.java)
            intent.putExtra("user_id", bean.userdetail?.user_id?.toString())
            intent.putExtra("isJumpMainUi", "")
            view.context.startActivity(intent)
        }
        view.findViewById<TextView>(R.id.tv_other_comment_number).setOnClickListener {
            // The counter reports its own view id, so the listener can tell this tap from a name
            // tap.
            onItemClickListener?.onClick(position, R.id.tv_other_comment_number)
        }
        view.findViewById<ImageView>(R.id.img_more).setOnClickListener {
            onImgMoreListener?.setImgMoreListener(bean, position)
        }
        view.findViewById<TextView>(R.id.tv_name_comment).setOnClickListener {
            // Name taps pass bean.uid, not userdetail.user_id as the avatar tap does.
            onItemClickListener?.onClick(position, bean.userdetail?.nickname, bean.uid.toString())
        }

    }
}
