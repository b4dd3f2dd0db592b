/*
 * Shows a centred list dialog of actions for a SetType and reports the tapped row as that type
 * plus its index. The object is a singleton, so the context, callback, type, flags and rows
 * persist between uses, and each call chain overwrites only what it sets. Callers set context,
 * callback and the is* flags, then call setGameType, which builds the labels at once, and finally
 * show. A row tap passes from the adapter to callBack, and then the shared BaseDialog is
 * dismissed.
 */
package com.valnovo.live.ui.hichat.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.base.BaseDialog
import com.valnovo.live.ui.hichat.adapter.HiChatSetListAdapter
import com.valnovo.live.utils.L
import com.valnovo.live.utils.RecycleViewManager
import java.util.LinkedList

/**
 * Lint is silenced because the singleton keeps a Context in a static field; the last one passed
 * stays referenced until it is replaced.
 */
@SuppressLint("StaticFieldLeak")
object HiChatSetListDialog : View.OnClickListener {

    /**
     * The index only has meaning against the row order for that type: for example, out_hi_chat is
     * index 4 for HOMEOWNER_SET_OTHER but index 2 for MANAGER_SET_OTHER.
     */
    internal var callBack: ((type: SetType, position: Int) -> Unit)? = null
    private var gameType: SetType? = null
    private var isFollow: Boolean = false
    private var isMute: Boolean = false
    private var isClose: Boolean = false

    /**
     * Row labels in display order, cleared and rebuilt by setTypeData, so the list holds only the
     * rows of the latest type.
     */
    private val sortList: LinkedList<String> by lazy { LinkedList() }
    private val listAdapter: HiChatSetListAdapter by lazy { HiChatSetListAdapter() }

    private var context: Context? = null
    fun setContext(c: Context?): HiChatSetListDialog {
        context = c
        return this
    }

    fun setCallBack(c: (type: SetType, position: Int) -> Unit): HiChatSetListDialog {
        Log.d("hailiao","callback: $c")
        this.callBack = c
        return this
    }

    /**
     * Builds the rows immediately, so isFollow, isMute and isClose must be set before this call to
     * change the labels; setting them afterwards has no effect until setGameType runs again.
     */
    fun setGameType(c: SetType?): HiChatSetListDialog {
        this.gameType = c
        setTypeData(c)
        return this
    }

    fun isFollow(f: Boolean): HiChatSetListDialog {
        this.isFollow = f
        return this
    }

    fun isMute(m: Boolean): HiChatSetListDialog {
        this.isMute = m
        L.e("this ismute $isMute")
        return this
    }

    fun isClose(c: Boolean): HiChatSetListDialog {
        this.isClose = c
        return this
    }


    private fun setTypeData(gameType: SetType?) {
        sortList.clear()
        when (gameType) {
            SetType.HOMEOWNER_SET_OTHER -> {
                sortList.add(StringUtils.getString(R.string.kwan_mai))
                sortList.add(StringUtils.getString(R.string.under_the_wheat))
                sortList.add(StringUtils.getString(R.string.set_host))
                sortList.add(StringUtils.getString(R.string.set_admin))
                sortList.add(StringUtils.getString(R.string.out_hi_chat))
            }
            SetType.HOMEOWNER_SET_OTHER_CANCEL_MANAGER -> {
                sortList.add(StringUtils.getString(R.string.kwan_mai))
                sortList.add(StringUtils.getString(R.string.under_the_wheat))
                sortList.add(StringUtils.getString(R.string.cancel_host))
                sortList.add(StringUtils.getString(R.string.cancel_admin))
                sortList.add(StringUtils.getString(R.string.out_hi_chat))
            }
            SetType.MANAGER_SET_OTHER -> {
                sortList.add(StringUtils.getString(R.string.kwan_mai))
                sortList.add(StringUtils.getString(R.string.under_the_wheat))
                sortList.add(StringUtils.getString(R.string.out_hi_chat))
            }

            SetType.HOMEOWNER_SET_NEWSPAPER_PEOPLE_GO_TO_WHEAT -> {
                sortList.add(StringUtils.getString(R.string.hold_wheat))
                sortList.add(StringUtils.getString(R.string.set_application_mai))
                sortList.add(StringUtils.getString(R.string.close_seat))
            }
            SetType.ORDINARY_WHEAT -> {
                sortList.add(StringUtils.getString(R.string.view_card))
                sortList.add(StringUtils.getString(R.string.sharing_room))
                sortList.add(StringUtils.getString(R.string.want_to_wheat))
            }
            SetType.HOMEOWNER_SET_OTHER_RADIO_STATION -> {
                sortList.add(StringUtils.getString(R.string.gifts))
                sortList.add(StringUtils.getString(R.string.mute_sounds))
                sortList.add(StringUtils.getString(R.string.lower_mai))
                sortList.add(StringUtils.getString(R.string.view_card))
            }

            SetType.CLICK_THE_ANCHOR_AVATAR -> {
                sortList.add(StringUtils.getString(R.string.gifts))
                // With isFollow true the second row reads unfollow, otherwise follow.
                sortList.add(StringUtils.getString(if (isFollow) R.string.unfollow else R.string.follow))
                sortList.add(StringUtils.getString(R.string.view_card))
            }
            SetType.MULTIPLAYER_CLICK_EMPTY_SEATS -> {
                sortList.add(StringUtils.getString(R.string.invite_connect))
                sortList.add(StringUtils.getString(R.string.sharing_room))
                // With isClose false the third row is lock_wheat; with true it is unlock_mac.
                sortList.add(StringUtils.getString(if (!isClose) R.string.lock_wheat else R.string.unlock_mac))
            }
            SetType.MULTIPLAYER_CLICK_UNLOCK_SEATS -> {
                sortList.add(StringUtils.getString(R.string.invite_connect))
                sortList.add(StringUtils.getString(R.string.sharing_room))
                sortList.add(StringUtils.getString(R.string.unlock_mac))
            }
            SetType.MULTIPLAYER_CLICK_SET_SEATS -> {
                sortList.add(StringUtils.getString(R.string.view_card))
                sortList.add(StringUtils.getString(R.string.gifts))
                L.e("this ismute $isMute")
                // Here isMute true selects mute_sounds, which is the opposite mapping from the two
                // cases below. With isMute false this row is trtcvoiceroom_unmute, while
                // MULTIPLAYER_CLICK_OWN shows mute_sounds.
                sortList.add(StringUtils.getString(if (isMute) R.string.mute_sounds else R.string.trtcvoiceroom_unmute))


                sortList.add(StringUtils.getString(R.string.off_guests))
            }

            SetType.MULTIPLAYER_CLICK_OWN -> {
                L.e("this ismute $isMute")
                sortList.add(StringUtils.getString(if (!isMute) R.string.mute_sounds else R.string.trtcvoiceroom_unmute))
                sortList.add(StringUtils.getString(R.string.lower_mai))
            }

            SetType.MULTIPLAYER_HOST_CLICK_OWN -> {
                L.e("this ismute $isMute")
                sortList.add(StringUtils.getString(if (!isMute) R.string.mute_sounds else R.string.trtcvoiceroom_unmute))
            }

            else -> {}
        }
    }

    /**
     * Inflates a new view on each call and dismisses whatever BaseDialog.instance is showing. It
     * then applies setWindow(0.8, 0.0) and shows the view centred. If instance is null the chain
     * stops and nothing is shown, but the list is still bound to the view.
     */
    fun show() {

        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_hi_chat_set_list, null)
        BaseDialog.instance?.dismiss()?.setWindow(0.8, 0.0)
            ?.setLayoutView(view)?.showCenter()

        RecycleViewManager.recycleVerticalLayout(view.findViewById<RecyclerView>(R.id.rc_list), listAdapter)
        listAdapter.addList(sortList)
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)

        // Re-registers the row callback on each show. The lambda reads callBack and gameType when
        // a row is tapped, so their values at tap time are the ones used.
        initListener()

    }

    fun initListener() {
        listAdapter.setCallBack {
            L.d("onClick: $it")
            // gameType must be non-null when a row is tapped, or the !! throws
            // NullPointerException. If callBack is null, the tap only dismisses the dialog.
            callBack?.invoke(gameType!!, it)
            BaseDialog.instance?.dismiss()

        }
    }


    /**
     * Only a view whose id equals tv_cancel in the referenced R class dismisses the dialog; a null
     * view or any other id is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            com.tencent.liteav.demo.videoediter.R.id.tv_cancel -> {
                BaseDialog.instance?.dismiss()
            }
        }
    }


}
