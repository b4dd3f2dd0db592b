/*
 * Shows a centered, cancelable popup listing the claims on one red packet, loaded page by page
 * from the server. show() inflates the layout and hands it to the shared BaseTTDialog. It then
 * wires pull-to-refresh and load-more to queryRecordInfor(). When the bean given through uiData()
 * is a Red, show() takes that Red's room and packet ids and loads the first page.
 * queryRecordInfor() sends room_id, red_id and offset, and its callback replaces rows when offset
 * is zero and appends them otherwise. context() and uiData() are meant to be set before show(),
 * which reads both.
 */
package com.valnovo.live.ui.other.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garderio.baseandroid.view.dialog.BaseTTDialog
import com.valnovo.live.R
import com.valnovo.live.api.AppApiService
import com.valnovo.live.api.NetObserver
import com.valnovo.live.ui.live.entity.Red
import com.valnovo.live.ui.other.adapter.RedPackLuckyRankAdapter
import com.valnovo.live.utils.RecycleViewManager
import com.valnovo.live.view.new_view.MyToast
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.entity.RedPacketList
import io.reactivex.disposables.Disposable

/**
 * This is a single shared object, so offset, ids and adapter survive between shows. show()
 * rebinds the views and clears the adapter each time; a closed dialog drops its activity and views.
 */
object RedPackageLuckyRankDialog:View.OnClickListener {

    private var context: Activity? = null
    private var view: View? = null
    /**
     * Row offset sent with each query: 0 means the first page, and any other value is the number
     * of rows already in the adapter.
     */
    private var offset = 0
    private var roomId :Int = 0
    private var redPackageId :Int = 0

    private var refreshLayout_blacklist: SmartRefreshLayout? = null
    private var tv_total_money: TextView? = null

    /**
     * Created on first use, and the same instance is attached to each newly inflated RecyclerView.
     */
    private val adapter: RedPackLuckyRankAdapter by lazy {
        RedPackLuckyRankAdapter()
    }

    private var bean: Any? = null       //设置dialog 的数据

    fun context(c: Activity?): RedPackageLuckyRankDialog {
        this.context = c
        return this
    }

    fun uiData(bean: Any?): RedPackageLuckyRankDialog {
        this.bean = bean
        return this
    }

    fun dismiss(){
        if(context != null && context!!.isDestroyed && context!!.isFinishing){
            return
        }
        BaseTTDialog.getInstance()?.dismiss()
    }

    fun show(){
        if(context != null && context!!.isDestroyed){
            return
        }
        view = LayoutInflater.from(context).inflate(R.layout.dialog_red_package_lucky_rank,null)
        tv_total_money = view?.findViewById(R.id.tv_total_money)
        refreshLayout_blacklist = view?.findViewById(R.id.refreshLayout_blacklist)

        // Whatever the shared dialog holds is dismissed before this layout is loaded, so only one
        // popup uses it at a time.
        BaseTTDialog.getInstance()?.dismiss()?.isCancelable(true)
            ?.setLayoutView(view)?.setWindow(.0, .0)?.showCenter()

        view?.let { v ->
            v.findViewById<SmartRefreshLayout>(R.id.refreshLayout_blacklist)
                    .setOnRefreshListener {
                        // A refresh restarts from the top, so the callback replaces rows instead
                        // of appending them.
                        offset = 0
                        queryRecordInfor()
                    }
                    .setOnLoadMoreListener {
                        // Load-more asks for the rows after those already shown, e.g. with 20 rows
                        // loaded the next request sends offset 20.
                        offset = adapter.itemCount
                        queryRecordInfor()
                    }

            RecycleViewManager.recycleVerticalLayout(v.findViewById<RecyclerView>(R.id.rc_lucky_rank), adapter)

            v.findViewById<ImageView>(R.id.img_close).setOnClickListener(this)
            // A closed dialog lets go of its activity and views, unless another one is shown now.
            v.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(attached: View) {}
                override fun onViewDetachedFromWindow(detached: View) {
                    // Unhooks the shared adapter from the list that is being torn down.
                    detached.findViewById<RecyclerView>(R.id.rc_lucky_rank).adapter = null
                    // The identity check matters when show() runs again: the new view is already
                    // stored, and the old view's detach must not wipe it.
                    if (view === detached) { context = null; view = null; refreshLayout_blacklist = null; tv_total_money = null }
                }
            })

            // Rows are cleared before the query, so the list of an earlier packet is not shown
            // while the new one loads.
            adapter.clear()

            // Only a Red starts a query; any other bean leaves the list empty and keeps the
            // previous ids.
            when(bean){
                is Red ->{
                    redPackageId = (bean as Red).id
                    roomId = (bean as Red).room_id
                    queryRecordInfor()
                }
            }
        }

    }


    /**
     * 查询红包领取记录
     */
    internal fun queryRecordInfor() {
        // Offset is read at this point, so refresh and load-more set it before they call.
        var map = mapOf(
            Pair("room_id",roomId)
            ,Pair("red_id",redPackageId)
            ,Pair("offset",offset))
        // Without an activity nothing is sent, and the refresh indicators are not finished.
        context?.let {

            AppApiService.getInstance()
                .receiveRedPacketList(map, object : NetObserver<BaseResponse<RedPacketList>>(it, false) {
                    override fun onSuccess(entity: BaseResponse<RedPacketList>?) {
                        var data: RedPacketList? = entity?.data
                        // A non-empty page keeps load-more on and an empty one turns it off; e.g.
                        // if offset 40 returns no rows, paging ends.
                        if (data!!.redList.size > 0) {
                            refreshLayout_blacklist?.setEnableLoadMore(true)
                            // On the first page the header shows the claimed and total counts, and
                            // the rows go through addList; later pages go through addAllList.
                            if (offset == 0) {
                                tv_total_money?.setText("已领取${data.reciveCount}/${data.redCount}个红包")
                                adapter.addList(data.redList)
                            } else {
                                adapter.addAllList(data.redList)
                            }
                        } else {
                            refreshLayout_blacklist?.setEnableLoadMore(false)
                            // An empty first page still updates the header and empties the list.
                            if (offset == 0) {
                                tv_total_money?.setText("已领取${data.reciveCount}/${data.redCount}个红包")
                                adapter.clear()
                            }
                        }
                        // Both indicators are finished whichever gesture started the query,
                        // because the callback cannot tell which one did.
                        refreshLayout_blacklist?.finishRefresh()
                        refreshLayout_blacklist?.finishLoadMore()
                    }

                    // On an error the rows and the load-more setting stay as they were; only a
                    // toast is shown and the indicators stop.
                    override fun onError(code: Int, msg: String?) {
                        MyToast.show(context, msg ?: "")
                        refreshLayout_blacklist?.finishRefresh()
                        refreshLayout_blacklist?.finishLoadMore()
                    }

                    override fun disposable(d: Disposable?) {

                    }
                })
        }
   }

    /**
     * The close icon is the only view registered with this listener.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.img_close->{
                dismiss()
            }
        }
    }



}
