/*
 * Shows room users as avatars with a seat or host label and keeps a separate selection in
 * selectItemList. Selection is checked with the list's contains and remove, so it depends on
 * UserInfo equality. A row tap only forwards the position to onItemClickListener. Selection is
 * drawn only when a row is bound, so after toggling with addOrRemoveItem the adapter must be
 * refreshed for the change to show.
 */
package com.valnovo.live.ui.hichat.adapter

import android.view.ViewGroup
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDef.UserInfo
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.GlideUtil
import kotlinx.android.synthetic.main.item_hi_chat_gift_list.view.*
import kotlin.LazyThreadSafetyMode

class HiChatGiftAdapter : BaseAdapter<UserInfo, BaseAdapter.MyViewHolder>() {
    /**
     * The lazy list has no synchronisation, so it must only be used from one thread.
     */
    val selectItemList: MutableList<UserInfo> by lazy(LazyThreadSafetyMode.NONE) {
        mutableListOf()
    }

    override fun initContentView(viewType: Int): Int {
        return R.layout.item_hi_chat_gift_list
    }

    override fun setLayoutParams(lp: ViewGroup.LayoutParams?): ViewGroup.LayoutParams? {
        // -2 is WRAP_CONTENT, so every row is sized to its content whatever lp was passed in.
        return super.setLayoutParams(ViewGroup.LayoutParams(-2, -2))
    }

    override fun onBaseBindViewHolder(position: Int, bean: UserInfo, viewHolder: MyViewHolder) {
        with(viewHolder.itemView) {
            img_user.isSelected = checkContainItem(bean)
            tv_position.isSelected = checkContainItem(bean)
            // The first row gets 5dp of padding on the left and right, later rows get 3dp, and
            // vertical padding is 0.
            tv_position.setPadding(
                DensityUtils.dip2px(
                    context,
                    if (position == 0) 5f else 3f
                ), 0, DensityUtils.dip2px(
                    context, if (position == 0) 5f else 3f
                ), 0
            )
            // Host users show the host string instead of their seat number.
            tv_position.text =
                if (bean.isHost()) StringUtils.getString(R.string.host) else bean.position.toString()
            GlideUtil.getInstance()
                .loadRoundforhailiao(context, bean.userAvatar, img_user)
            setOnClickListener {
                onItemClickListener?.onClick(position)
            }
        }
    }

    fun addAllItemSelect() {
        if (mListData.isNullOrEmpty()) return
        // Clearing first makes select-all replace the current selection. A null or empty mListData
        // leaves the selection unchanged.
        selectItemList.clear()
        selectItemList.addAll(mListData!!)
    }

    fun addAllItemSelect(list: List<UserInfo>) {
        if (list.isEmpty()) return
        // This appends without clearing, so users already selected are added a second time. An
        // empty list does nothing.
        selectItemList.addAll(list)
    }

    fun addSelectItem(item: UserInfo) {
        selectItemList.add(item)
    }

    fun removeSelectItem(item: UserInfo) {
        // Only the first matching entry is removed, so a user added twice stays selected once.
        selectItemList.remove(item)
    }

    fun clearAllSelectItem() {
        selectItemList.clear()
    }

    fun checkContainItem(item: UserInfo): Boolean {
        return selectItemList.contains(item)
    }

    fun addOrRemoveItem(item: UserInfo) {
        if (checkContainItem(item)) {
            removeSelectItem(item)
        } else {
            addSelectItem(item)
        }
    }

    fun hasSelectItem(): Boolean {
        return selectItemList.size != 0
    }

    /**
     * The selected users' ids are joined with commas, so ids 7 and 9 give "7,9". No selection
     * gives a string with nothing in it.
     */
    fun getSelectUserId():String{
        return selectItemList.joinToString(",") {
            it.userId
        }
    }
}
