/*
 * Shows the same list dialog layout, filled with AllowDTO items from the caller under a name
 * heading, and reports the identify string of the tapped item. As a singleton it keeps the items,
 * name, context and callback between uses. Callers set the context and callback, pass the items
 * and name through setGameType, and then call show. Row taps go from the adapter through
 * initListener to callBack, and then the shared BaseDialog is dismissed.
 */
package com.valnovo.live.ui.hichat.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valnovo.live.R
import com.valnovo.live.base.BaseDialog
import com.valnovo.live.entity.response.bean.LinkUserCardBean
import com.valnovo.live.ui.hichat.adapter.MultiChatSetListAdapter
import com.valnovo.live.utils.L
import com.valnovo.live.utils.RecycleViewManager
import java.util.LinkedList

@SuppressLint("StaticFieldLeak")
object MultiChatSetListDialog : View.OnClickListener {

    internal var callBack: ((name: String) -> Unit)? = null
    private var gameType: MultiSetType? = null
    private var isFollow: Boolean = false
    private var isMute: Boolean = false
    private var isClose: Boolean = false

    /**
     * Being internal, other code in the module can change these rows between setGameType and a
     * tap; initListener indexes into this list.
     */
    internal val sortList: LinkedList<LinkUserCardBean.AllowDTO> by lazy { LinkedList() }
    private val listAdapter: MultiChatSetListAdapter by lazy { MultiChatSetListAdapter() }

    private var name: String = ""


    private var context: Context? = null
    fun setContext(c: Context?): MultiChatSetListDialog {
        context = c
        return this
    }

    fun setCallBack(c: (name: String) -> Unit): MultiChatSetListDialog {
        Log.d("hailiao", "callback: $c")
        this.callBack = c
        return this
    }

    /**
     * The items are copied into sortList, so later changes to the caller's list do not alter the
     * menu. The name appears only when show is next called.
     */
    fun setGameType(items: List<LinkUserCardBean.AllowDTO>, name: String): MultiChatSetListDialog {
        setTypeData(items)
        this.name = name
        return this
    }

    fun isFollow(f: Boolean): MultiChatSetListDialog {
        this.isFollow = f
        return this
    }

    fun isMute(m: Boolean): MultiChatSetListDialog {
        this.isMute = m
        L.e("this ismute $isMute")
        return this
    }

    fun isClose(c: Boolean): MultiChatSetListDialog {
        this.isClose = c
        return this
    }

    private fun setTypeData(items: List<LinkUserCardBean.AllowDTO>) {
        sortList.clear()
        sortList.addAll(items)

    }

    fun show() {

        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_hi_chat_set_list, null)
        BaseDialog.instance?.dismiss()?.setWindow(0.8, 0.0)
            ?.setLayoutView(view)?.showCenter()

        RecycleViewManager.recycleVerticalLayout(view.findViewById<RecyclerView>(R.id.rc_list), listAdapter)
        listAdapter.addList(sortList)
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        view.findViewById<TextView>(R.id.tv_name).text = name

        initListener()

    }

    fun initListener() {
        listAdapter.setCallBack {
            L.d("onClick: $it")
            // The adapter index is looked up in sortList, so it must be within its size or the
            // lookup throws IndexOutOfBoundsException. The callback receives the identify string,
            // not the index.
            callBack?.invoke(sortList[it].identify)
            BaseDialog.instance?.dismiss()

        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            com.tencent.liteav.demo.videoediter.R.id.tv_cancel -> {
                BaseDialog.instance?.dismiss()
            }
        }
    }


}
