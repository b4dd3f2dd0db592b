/*
 * Shows a centered, cancelable picker of delay choices and hands the tapped row to the callback
 * set with clickResult(). show() inflates the layout into the shared BaseDialog and sets the title
 * from setDialogTitle() or a default string. It then refills the adapter with six fixed TimeBean
 * rows, each holding a label and a value in seconds. The adapter's click listener is installed
 * once, when the adapter is first created. It reads clickResult on every tap, so a later
 * clickResult() call replaces the handler for all shows that follow.
 */
package com.valnovo.live.ui.other.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.base.BaseDialog
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.other.adapter.SendRedPackTimeAdapter
import com.valnovo.live.ui.other.entity.TimeBean
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.RecycleViewManager

object SendRedPackageTimeDialog  {
    
    private var context: Activity? = null

    private var view: View? = null

    private var clickResult: ((data:TimeBean) -> Unit)? = null      //返回点击结果

    private var dialogTitle: String? = null

    private var bean: Any? = null       //设置dialog 的数据

    /**
     * Built once, and kept for every later show.
     */
    private val adapter: SendRedPackTimeAdapter by lazy {
        val adapter = SendRedPackTimeAdapter()
        adapter.setOnItemClickListener(object :BaseAdapter.OnClickListener(){
            override fun onClick(position: Int) {
                // The tapped row is looked up by position; if no callback has been set, the tap
                // does nothing.
                clickResult?.invoke(adapter.getListT(position))
            }
        });
        adapter
    }

    fun clickResult(c:(data:TimeBean) -> Unit): SendRedPackageTimeDialog {
        this.clickResult = c
        return this
    }

    fun setDialogTitle(title:String):SendRedPackageTimeDialog{
        this.dialogTitle = title
        return this
    }

    fun context(c: Activity?): SendRedPackageTimeDialog {
        this.context = c
        return this
    }

    fun uiData(bean: Any?): SendRedPackageTimeDialog {
        this.bean = bean
        return this
    }

    fun dismiss(){
        if(context != null && context!!.isDestroyed && context!!.isFinishing){
            return
        }
        BaseDialog.instance?.dismiss()
    }

    fun show(){
        if(context != null && context!!.isDestroyed){
            return
        }
        view = LayoutInflater.from(context).inflate(R.layout.dialog_send_red_package_time,null)
        // Any dialog the shared instance is already showing is dismissed before this layout is
        // loaded.
        BaseDialog.instance?.dismiss()
            ?.isCancelable(true)
            ?.setLayoutView(view)
            ?.setWindow(0.8, .0)
            ?.showCenter()

        view?.let { v ->
            RecycleViewManager.recycleVerticalLayout(
                    v.findViewById<RecyclerView>(R.id.rc_time_list), adapter)
            val tv_title = v.findViewById<TextView>(R.id.tv_time)

            // A null or empty title falls back to the default string; a title that was set stays
            // for later shows because the object keeps it.
            tv_title.text = if (dialogTitle.isNullOrEmpty()) v.context?.getString(R.string.string_choose_effective_time) else dialogTitle

            // Clearing first keeps repeated shows at six rows instead of adding six more each
            // time.
            adapter.clear()
            // The label is the count plus the localized word for minutes, and the value is in
            // seconds, e.g. 5 minutes gives "300".
            adapter.addT(TimeBean("1" + StringUtils.getString(R.string.minutes), "60"))
            adapter.addT(TimeBean("5" + StringUtils.getString(R.string.minutes), "300"))
            adapter.addT(TimeBean("10" + StringUtils.getString(R.string.minutes), "600"))
            adapter.addT(TimeBean("20" + StringUtils.getString(R.string.minutes), "1200"))
            adapter.addT(TimeBean("30" + StringUtils.getString(R.string.minutes), "1800"))
            // The last row has the value "0", used for immediate release.
            adapter.addT(TimeBean(StringUtils.getString(R.string.release_immediately), "0"))

            // Runs after the rows are added, because it sizes the list by their count.
            setRecycleHigh()
        }

    }

    private fun setRecycleHigh() {
        val size: Int = adapter.size()
        // Only a list of more than six rows gets a fixed height of 300 dp; with the six rows added
        // in show(), the list keeps its layout height.
        if (size > 6) {
            view?.let {
                val params = it.findViewById<RecyclerView>(R.id.rc_time_list).layoutParams
                // dip2px converts 300 dp to pixels for the density of this screen.
                params.height = DensityUtils.dip2px(it.context, 300.0f)
                it.findViewById<RecyclerView>(R.id.rc_time_list).layoutParams = params
            }
        }
    }

}
