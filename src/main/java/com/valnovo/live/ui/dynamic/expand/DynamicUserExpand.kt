/*
 * Binds a user entry in the dynamic feed into the adapter_search_user layout, showing avatar,
 * nickname, account id, signature, badges and a follow button. getViewType derives the row type
 * from render_type, and onBindViewHolder fills every view from msgdetail.usermsg. It sets three
 * click handlers: the avatar opens HomePageActivity, the row opens OtherUserInformationActivity,
 * and the follow button reports to callBack. updateFollowUI later restyles the follow button of
 * the stored holder when the position matches, using the same two styles as the bind.
 */
package com.valnovo.live.ui.dynamic.expand

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.ui.activity.HomePageActivity
import com.valnovo.live.ui.dynamic.entity.DynamicData
import com.valnovo.live.ui.set.activity.OtherUserInformationActivity
import com.valnovo.live.utils.AppInitDataUtil
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.LiveUtils
import com.valnovo.live.utils.RepeatClickUtil
import kotlinx.android.synthetic.main.adapter_search_user.view.*

class DynamicUserExpand : DynamicBaseExpand() {

    override fun getViewType(position: Int, bean: DynamicData?): Int {
        // The view type falls back to 15 when render_type is missing and is otherwise render_type
        // plus one; for example, 7 gives 8.
        return (bean?.msgdetail?.render_type ?: (15 - 1)) + 1
    }

    override fun getViewId(): Int {
        return R.layout.adapter_search_user
    }

    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        return DynamicUserViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: DynamicData?) {
        super.onBindViewHolder(holder, position, bean)
        if (holder is DynamicUserViewHolder) {
            holder.itemView.run {
                //用户信息
                bean?.msgdetail?.usermsg?.let {
                    // Everything in this block runs only when msgdetail and usermsg are non-null;
                    // otherwise the row keeps its earlier content and listeners.
                    GlideUtil.getInstance().loadRound(this@DynamicUserExpand.context, it.avatar, avatar)

                    // A null nickname counts as length 0. Names longer than six characters are cut
                    // to six plus an ellipsis, so "abcdefgh" shows as "abcdef…", and shorter names
                    // are shown whole.
                    if (it.nickname?.length ?: 0 > 6) {
                        nickname.text = "${it.nickname?.substring(0, 6)}…"
                    } else {
                        nickname.text = it.nickname
                    }

                    // Shows the account name from AppInitDataUtil, then a full-width colon, then
                    // user_id.
                    tv_id.text = "${AppInitDataUtil.getInstant().appAccountName + "：" + it.user_id}"
                    //个人签名
                    tv_sign.text = it.sign
                    //关注状态
                    if (it.is_follow == 0) {//未关注
                        // An is_follow of 0 gets the follow label and light text; any other value
                        // gets the already-followed label, grey text and the other background.
                        ib_follow.text = StringUtils.getString(R.string.follow)
                        // The text color is set only when a context is available; the label and
                        // background are set regardless.
                        this@DynamicUserExpand.context?.resources?.run {
                            ib_follow.setTextColor(getColor(R.color.gray_F8F8F8))
                        }
                        ib_follow.setBackgroundResource(R.drawable.bg_restart_do_style)
                    } else {
                        ib_follow.text = StringUtils.getString(R.string.alreadyfollow)
                        this@DynamicUserExpand.context?.resources?.run {
                            ib_follow.setTextColor(getColor(R.color.gray_8C8C8C))
                        }
                        ib_follow.setBackgroundResource(R.drawable.bg_i_know_light_style)
                    }

                    //是否官方账号
                    offical_iv.visibility = if (TextUtils.equals(it.is_official, "1")) View.VISIBLE else View.GONE
                    //是否vip
                    vip_icon.visibility = if (TextUtils.equals(it.vip_status, "1")) View.VISIBLE else View.GONE
                    //是否认证
                    renzheng_icon.visibility = if (TextUtils.equals(it.verified, "1")) View.VISIBLE else View.GONE
                    //用户等级
                    iv_level.setImageResource(LiveUtils.getLevelRes("" + it.level))
                    //性别
                    iv_sex.setCompoundDrawablesRelativeWithIntrinsicBounds(LiveUtils.getSexRes(it.gender), 0, 0, 0)
                    // The gender badge is visible only when gender parses to a nonzero int.
                    iv_sex.visibility = if (com.valnovo.live.utils.StringUtils.getInsatance().toInt(it.gender) != 0) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    // When age is nonzero, the badge background follows gender and the age is
                    // shown: 1 picks the male image and any other value picks the woman image. An
                    // age of 0 clears both the background and the text.
                    if (it.age != 0) {
                        iv_sex.setBackgroundResource(if (com.valnovo.live.utils.StringUtils.getInsatance().toInt(it.gender) == 1) R.mipmap.image_gender_male else R.mipmap.image_gender_woman)
                        iv_sex.text = "${it.age}"
                    } else {
                        iv_sex.setBackgroundResource(0)
                        iv_sex.text = ""
                    }

                    // The user is kept in a named value because inside the click lambdas below, it
                    // refers to the clicked View.
                    val user = it

                    //头像点击事件
                    avatar.setOnClickListener {
                        startUserDetailPage(user.user_id)
                    }

                    //用户信息
                    setOnClickListener {
                        //防止快速点击
                        if (RepeatClickUtil.isFastClick()) {
                            // This click is handled only when isFastClick returns true, and it
                            // passes user_id in the bundle.
                            val bundle = Bundle()
                            bundle.putString("user_id", user.user_id)//用户id
                            startActivity(OtherUserInformationActivity::class.java, bundle)
                        }
                    }

                    //关注/取消关注 回调
                    ib_follow.setOnClickListener {
                        // Reports the row position and user_id to callBack without changing the
                        // button here; nothing happens when callBack is null.
                        callBack?.let {
                            it.invoke(position, user.user_id)
                        }
                    }
                }
            }

        }

    }

    private fun startUserDetailPage(userId: String?) {
        // No page opens without a context; otherwise user_id, even a null one, is put as an extra.
        context?.run {
            val intent = Intent(this, HomePageActivity::class.java)
            intent.putExtra("user_id", userId)
            startActivity(intent)
        }

    }

    //改变关注信息
    override fun updateFollowUI(stats: Int, position: Int) {
        // This is ignored unless position equals the stored viewHolderPosition, and the stored
        // holder must also be a DynamicUserViewHolder.
        if (position != viewHolderPosition) return

        viewHolder.let {
            if (it is DynamicUserViewHolder) {
                it.itemView.run {
                    // A stats value of 0 restores the follow style, and any other value shows the
                    // already-followed style.
                    if (stats == 0) {
                        ib_follow.text = StringUtils.getString(R.string.follow)
                        this@DynamicUserExpand.context?.resources?.run {
                            ib_follow.setTextColor(getColor(R.color.gray_F8F8F8))
                        }
                        ib_follow.setBackgroundResource(R.drawable.bg_restart_do_style)
                    } else {
                        ib_follow.text = StringUtils.getString(R.string.alreadyfollow)
                        this@DynamicUserExpand.context?.resources?.run {
                            ib_follow.setTextColor(getColor(R.color.gray_8C8C8C))
                        }
                        ib_follow.setBackgroundResource(R.drawable.bg_i_know_light_style)
                    }
                }
            }
        }

    }

}
