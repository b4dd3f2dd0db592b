/*
 * Lists users waiting in a queue with nickname, round avatar and gender icon, plus reject and
 * accept buttons inside ll_bottom. The from value decides whether those buttons are visible.
 * Either button first runs callbck and then posts an ApplyQueueEvent on EventBus. The event
 * carries an accept flag, a user id and the row's voice_link_mic_id.
 */
package com.valnovo.live.ui.hichat.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valnovo.live.R
import com.valnovo.live.event.ApplyQueueEvent
import com.valnovo.live.ui.hichat.UserInfo
import com.valnovo.live.utils.GlideUtil
import org.greenrobot.eventbus.EventBus

class HiChatJumpLineAdapter(val from: String,list: ArrayList<UserInfo>,val callbck:()->Unit) :
    BaseQuickAdapter<UserInfo, BaseViewHolder>(
        R.layout.item_hi_chat_jump_line, list){


    override fun convert(holder: BaseViewHolder, bean: UserInfo) {

        val ll_bottom = holder.getView<LinearLayout>(R.id.ll_bottom)
        val tv_nickname = holder.getView<TextView>(R.id.tv_nickname)
        val tv_no = holder.getView<TextView>(R.id.tv_no)
        val tv_yes = holder.getView<TextView>(R.id.tv_yes)
        val iv_header = holder.getView<ImageView>(R.id.iv_header)
        val iv_gender = holder.getView<ImageView>(R.id.iv_gender)

        // Only the exact value "user" hides the buttons. INVISIBLE keeps their space, so rows are
        // the same height either way.
        when(from){
            "user" -> {
                ll_bottom.visibility = View.INVISIBLE
            }
            else ->{
                ll_bottom.visibility = View.VISIBLE
            }
        }

        tv_nickname.text = bean.nickname
        GlideUtil.getInstance().loadRoundforhailiao(iv_header.context,bean.avatar,iv_header)
        // Only "2" selects the female icon, and any other value shows the male icon.
        if (bean.gender == "2"){
            iv_gender.setImageResource(R.mipmap.female)
        }else{
            iv_gender.setImageResource(R.mipmap.male)
        }

        // callbck runs before the event is posted in both listeners.
        tv_no.setOnClickListener {
            callbck()
            // A rejection sends an empty user id, and only acceptance carries bean.user_id.
            EventBus.getDefault().post(ApplyQueueEvent(false,"",bean.voice_link_mic_id))
        }
        tv_yes.setOnClickListener {
            callbck()
            EventBus.getDefault().post(ApplyQueueEvent(true,bean.user_id,bean.voice_link_mic_id))
        }

    }
}
