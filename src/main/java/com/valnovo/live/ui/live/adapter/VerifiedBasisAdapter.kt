/*
 * Lists Requirement rows in one of two layouts chosen by type. "verify" and "live" rows use
 * item_verified_basis, which has an action button or a status text. Every other type uses
 * item_verified_ext_basis, which shows a title, a threshold and a reached or not-reached state.
 * addList replaces the contents and refreshes the whole list. A tap on the action button is passed
 * to onItemClickListener as the row position and the view id, and the owner decides what to do.
 */
package com.valnovo.live.ui.live.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.ui.live.entity.Requirement
import com.valnovo.live.utils.GlideUtil
import kotlinx.android.synthetic.main.item_verified_basis.view.*
import kotlinx.android.synthetic.main.item_verified_ext_basis.view.*

import java.util.LinkedList

class VerifiedBasisAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    //认证
    private var AUTHENTICATE = 0
    /**
     * Types 0 and 1 share the same holder and layout, and 2 is used for any other type.
     */
    private val LIVE_ANCHOR = 1

    /**
     * Public so the owner's click handler can read the type of the row at a reported position.
     */
    val mList: MutableList<Requirement> by lazy { LinkedList<Requirement>() }

    var onItemClickListener: OnVerifiedClick? = null

    /**
     * Copies the given elements after clearing, so an empty list empties the view and later
     * changes to the caller's list are not seen.
     */
    fun addList(list: List<Requirement>) {
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Example: "verify" gives 0, "live" gives 1, and "extra_condition" or any other value
        // gives 2.
        return when (mList[position].type) {
            "verify" -> AUTHENTICATE
            "live" -> LIVE_ANCHOR
            else -> 2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if (viewType == AUTHENTICATE || viewType == LIVE_ANCHOR) {
            // Inflated without a parent, so the root's XML layout attributes are dropped. Width -1
            // (match parent) and height -2 (wrap content) are set here instead.
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_verified_basis, null)
                    .apply {
                        layoutParams = ViewGroup.LayoutParams(-1, -2)
                    }
            return AuthenticateHolder(v)
        }

        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_verified_ext_basis, null).apply {
            layoutParams = ViewGroup.LayoutParams(-1, -2)
        }
        return ConditionHolder(v)
    }

    override fun getItemCount(): Int = mList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val requirement = mList[position]

        if (holder is AuthenticateHolder) {
            val itemView = holder.itemView
            // Set again on every bind, so the listener always reports the position this holder was
            // last bound to.
            itemView.tv_verified_bottom.setOnClickListener { onItemClickListener?.click(position, R.id.tv_verified_bottom) }

            GlideUtil.getInstance().loadUrlNoDefaultImg(itemView.context, requirement.icon, itemView.img_icon, R.mipmap.icon_normal_smrz)

            itemView.tv_content.text = if (requirement.title.isNullOrEmpty()) "" else requirement.title


            // isFinish 0 or 3 shows the button and hides the status; any other value does the
            // reverse.
            itemView.tv_verified_bottom.visibility = if (requirement.isFinish == 0 || requirement.isFinish == 3) View.VISIBLE else View.GONE
            itemView.tv_verified_stats.visibility = if (requirement.isFinish == 0 || requirement.isFinish == 3) View.GONE else View.VISIBLE
            // Example: isFinish 3 shows the fixed failure text, and isFinish 0 shows apply for
            // "live" or certification otherwise.
            itemView.tv_verified_bottom.text = if (requirement.isFinish == 3) "失败" else StringUtils.getString(if (requirement.type == "live") R.string.apply else R.string.certification)
            // 1 and 2 pick the status by type; any other value leaves it empty.
            itemView.tv_verified_stats.text = when (requirement.isFinish) {
                //认证
                1 -> StringUtils.getString(if (requirement.type == "live") R.string.already_applied else R.string.home_real_name_authed)
                2 -> StringUtils.getString(if (requirement.type == "live") R.string.view_all else R.string.home_real_name_shenhzhong)
                else -> ""
            }
        }

        if (holder is ConditionHolder) {
            val itemView = holder.itemView

            // Only isFinish 0 counts as not reached (grey); every other value shows achieved in
            // green.
            itemView.tv_fans_stats.text = StringUtils.getString(if (requirement.isFinish == 0) R.string.not_reached else R.string.achieved)
            itemView.tv_fans_stats.setTextColor(itemView.resources.getColor(if (requirement.isFinish == 0) R.color.gray_8C8C8C else R.color.green_02C96C))

            itemView.tv_fans_label.text = if (requirement.title.isNullOrEmpty()) "" else requirement.title
            // Example: condition "1000" displays as "≥1000".
            itemView.tv_fans_number.text = if (requirement.condition.isNullOrEmpty()) "" else "≥" + requirement.condition

            // isCertification hides the background view and shows the reached state; without it
            // the background shows and the state is hidden.
            itemView.view_fans_bg.visibility = if (requirement.isCertification) View.GONE else View.VISIBLE
            itemView.tv_fans_number.visibility = if ("extra_condition" == requirement.type) View.GONE else View.VISIBLE
            itemView.tv_fans_stats.visibility = if (requirement.isCertification) View.VISIBLE else View.GONE


            GlideUtil.getInstance().loadUrlNoDefaultImg(itemView.context, requirement.icon, itemView.img_fans_label, R.mipmap.icon_normal_smrz)

        }
    }


    /**
     * Both holders are plain, and onBindViewHolder tells the two layouts apart by holder class.
     */
    class AuthenticateHolder(view: View) : RecyclerView.ViewHolder(view)

    class ConditionHolder(view: View) : RecyclerView.ViewHolder(view)

}
