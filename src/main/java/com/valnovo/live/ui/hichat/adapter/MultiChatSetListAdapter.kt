/*
 * Binds menu entries for a multi-person chat room, showing each entry's name and turning a tap
 * into an EventBus MessageEvent. The tapped entry is recognized only by comparing its name with
 * localized string resources, so the event chosen depends on the label text matching the current
 * locale's strings exactly. After any event is posted, an optional position callback set through
 * setCallBack runs, so the host can also react to the same tap.
 */
package com.valnovo.live.ui.hichat.adapter

import android.widget.TextView
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.entity.response.bean.LinkUserCardBean
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.star.baselibrary.interf.MessageEvent
import org.greenrobot.eventbus.EventBus

/**
 * Item type is LinkUserCardBean.AllowDTO; only its name is read here, both for display and for
 * choosing which event to post.
 */
class MultiChatSetListAdapter : BaseAdapter<LinkUserCardBean.AllowDTO, BaseAdapter.MyViewHolder>() {

    override fun onBaseBindViewHolder(position: Int, bean: LinkUserCardBean.AllowDTO, viewHolder: MyViewHolder) {
        val itemView = viewHolder.itemView
        itemView.findViewById<TextView>(R.id.tv_content).text = bean.name

        itemView.setOnClickListener {
            // Branches are tried from top to bottom and at most one posts; a name matching none of
            // them posts nothing but still reaches the callback below.
            when {
                bean.name == StringUtils.getString(R.string.gifts) -> {
                    EventBus.getDefault().post(
                        MessageEvent(
                            "hailiao_send_gift",
                            StringUtils.getString(R.string.gifts)
                        )
                    )
                }
                // The mute and unmute labels both post the same event with the mute text as
                // payload, so the receiver has to work out the current state itself.
                bean.name == StringUtils.getString(R.string.mute_sounds) || bean.name == StringUtils.getString(R.string.trtcvoiceroom_unmute) -> {
                    EventBus.getDefault().post(
                        MessageEvent(
                            "hailiao_estoppel",
                            StringUtils.getString(R.string.mute_sounds)
                        )
                    )
                }
                bean.name == StringUtils.getString(R.string.lower_mai) -> {
                    EventBus.getDefault().post(
                        MessageEvent(
                            "hailiao_down_seat",
                            StringUtils.getString(R.string.lower_mai)
                        )
                    )
                }
                bean.name == StringUtils.getString(R.string.view_card) -> {
                    EventBus.getDefault().post(
                        MessageEvent(
                            "hailiao_show_usermsg",
                            StringUtils.getString(R.string.view_card)
                        )
                    )
                }
                // This branch and those below send fixed literal payloads instead of the label
                // text.
                bean.name == StringUtils.getString(R.string.want_to_wheat) -> {
                    EventBus.getDefault().post(
                        MessageEvent(
                            "hailiao_cheat_down_seat",
                            "cheatDownSeat"
                        )
                    )
                }
                bean.name == StringUtils.getString(R.string.sharing_room) -> {
                    EventBus.getDefault().post(MessageEvent("hailiao_share","zb"))
                }
                bean.name == StringUtils.getString(R.string.invite_connect) -> {
                    EventBus.getDefault().post(MessageEvent("hailiao_multiplayer_invitation_connection","hyqlx"))
                }
                bean.name == StringUtils.getString(R.string.lock_wheat) -> {
                    EventBus.getDefault().post(MessageEvent("hailiao_multiplayer_Lock_wheat","hsm"))
                }
                bean.name == StringUtils.getString(R.string.unlock_mac) -> {
                    EventBus.getDefault().post(MessageEvent("hailiao_multiplayer_unLock_wheat","unhsm"))
                }
                bean.name == StringUtils.getString(R.string.off_guests) -> {
                    EventBus.getDefault().post(
                        MessageEvent(
                            "hailiao_host_remove",
                            "sk"
                        )
                    )
                }
            }

            // Runs for every tap, after any event was posted, with the adapter position captured
            // when the row was bound.
            callBack?.invoke(position)
        }

    }

    /**
     * Holds at most one listener; a later setCallBack call replaces the earlier one.
     */
    private var callBack: ((Int) -> Unit)? = null
    fun setCallBack(c: (Int) -> Unit) {
        callBack = c
    }


    /**
     * Every row uses this one layout, whatever the view type.
     */
    override fun initContentView(viewType: Int): Int {
        return R.layout.item_hi_chat_set_list
    }

}
