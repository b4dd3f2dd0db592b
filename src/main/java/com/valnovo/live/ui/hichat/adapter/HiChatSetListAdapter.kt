/*
 * Shows a menu of action labels and turns a tap into a MessageEvent on EventBus. The action is
 * chosen by comparing the bound text with localized string resources. Labels must therefore come
 * from those same resources in the current locale, or no event is sent. After the comparison,
 * whether or not a label matched, the registered callback receives the tapped position.
 */
package com.valnovo.live.ui.hichat.adapter

import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.star.baselibrary.interf.MessageEvent
import kotlinx.android.synthetic.main.item_hi_chat_set_list.view.*
import org.greenrobot.eventbus.EventBus

class HiChatSetListAdapter : BaseAdapter<String, BaseAdapter.MyViewHolder>() {
    override fun initContentView(viewType: Int): Int {
        return R.layout.item_hi_chat_set_list
    }

    /**
     * Only one callback is held, and setCallBack replaces any earlier one. While it is null, taps
     * only post events.
     */
    private var callBack: ((Int) -> Unit)? = null
    fun setCallBack(c: ((Int) -> Unit)) {
        callBack = c
    }

    override fun onBaseBindViewHolder(position: Int, bean: String, viewHolder: MyViewHolder) {
        viewHolder.itemView.apply {

            tv_content.text = bean
            setOnClickListener {
                // Resources are resolved again on every tap, and the branches are tried in order
                // until one matches.
                if (bean == StringUtils.getString(R.string.gifts)) {
                    EventBus.getDefault().post(
                        MessageEvent(
                            "hailiao_send_gift",
                            StringUtils.getString(R.string.gifts)
                        )
                    )
                } else if (bean == StringUtils.getString(R.string.mute_sounds) ||
                    bean == StringUtils.getString(R.string.trtcvoiceroom_unmute)
                ) {
                    // The mute and unmute labels post the same tag with the mute_sounds text, so
                    // the event does not show which of the two was tapped.
                    EventBus.getDefault().post(MessageEvent("hailiao_estoppel", StringUtils.getString(R.string.mute_sounds)))
                } else if (bean == StringUtils.getString(R.string.lower_mai)) {
                    EventBus.getDefault().post(MessageEvent("hailiao_down_seat", StringUtils.getString(R.string.lower_mai)))
                } else if (bean == StringUtils.getString(R.string.view_card)) {
                    EventBus.getDefault().post(MessageEvent("hailiao_show_usermsg", StringUtils.getString(R.string.view_card)))
                } else if (bean == StringUtils.getString(R.string.want_to_wheat)) {
                    // This branch and the ones after it send fixed text payloads rather than the
                    // label.
                    EventBus.getDefault().post(MessageEvent("hailiao_cheat_down_seat", "cheatDownSeat"))
                }else if (bean == StringUtils.getString(R.string.sharing_room)) {
                    EventBus.getDefault().post(MessageEvent("hailiao_share", "zb"))
                }else if (bean == StringUtils.getString(R.string.invite_connect)) {
                    EventBus.getDefault().post(MessageEvent("hailiao_multiplayer_invitation_connection", "hyqlx"))
                }else if (bean == StringUtils.getString(R.string.lock_wheat)) {
                    EventBus.getDefault().post(MessageEvent("hailiao_multiplayer_Lock_wheat", "hsm"))
                }else if (bean == StringUtils.getString(R.string.unlock_mac)) {
                    EventBus.getDefault().post(MessageEvent("hailiao_multiplayer_unLock_wheat", "unhsm"))
                }else if (bean == StringUtils.getString(R.string.off_guests)) {
                    EventBus.getDefault().post(MessageEvent("hailiao_host_remove", "sk"))
                }
                // This runs for every tap, after any event is posted, including taps on labels
                // that matched no branch.
                callBack?.run {
                    this(position)
                }
            }
        }
    }
}
