/*
 * Builder-style singleton that collects details about a comment and shows a shared
 * ReportBlockDialogFragment with a single action. That action either forwards the chosen label or
 * opens the report screen. Callers chain setContext, setBean, setReportType, setFragmentManager
 * and setAdapterPosition, then call showDialog. setBean has to come before showDialog because it
 * fixes the user id that picks the label. All state lives in the one instance, so each new chain
 * overwrites whatever the previous one left.
 */
package com.valnovo.live.thr.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.application.MyApplication
import com.valnovo.live.ui.dynamic.entity.CommentData
import com.valnovo.live.ui.dynamic.activity.RepoetActicity
import com.valnovo.live.ui.fragment.dialog.ReportBlockDialogFragment
import kotlin.LazyThreadSafetyMode

class ReportDialogUtils private constructor(){
    private var supportFragmentManager: FragmentManager? = null
    private var reportId = 0
    private var reportUserName = ""
    private var reportContent = ""
    private var reportType = ""
    private var bean: CommentData? = null
    private var context: Context? = null
    private var adapterPosition = 0
    private var reportUserId = 0
    private var reportCall: ((String) -> Unit)? = null

    companion object{
        /**
         * The dialog fragment is created once, when the instance is first read, and is reused by
         * every showDialog.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ReportDialogUtils().apply {
                reportBlockFragment = ReportBlockDialogFragment()
            }
        }
        internal var reportBlockFragment: ReportBlockDialogFragment? = null
    }

    /**
     * Each call adds another lifecycle observer. On ON_DESTROY it clears context, fragment manager
     * and callback only if the destroyed owner is still the current context. For example, after
     * setContext(A) then setContext(B), A's destroy clears nothing. A context that is not a
     * LifecycleOwner gets no observer.
     */
    fun setContext(c: Context):ReportDialogUtils{
        this.context = c
        (c as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && context === c) {
                context = null
                supportFragmentManager = null
                reportCall = null
            }
        })
        return this
    }

    fun setReportType(reportType:String):ReportDialogUtils{
        this.reportType = reportType
        return this
    }

    /**
     * A null bean resets the report fields to 0 and empty strings.
     */
    fun setBean(bean: CommentData?):ReportDialogUtils{
        this.bean = bean
        this.reportId = bean?.id ?: 0
        this.reportUserName = bean?.userdetail?.nickname ?: ""
        this.reportContent = bean?.content ?: ""
        this.reportUserId = bean?.uid ?: 0
        return this
    }

    fun setFragmentManager(fragmentManager: FragmentManager?):ReportDialogUtils{
        this.supportFragmentManager = fragmentManager
        return this
    }

    fun setAdapterPosition(adapterPosition:Int):ReportDialogUtils{
        this.adapterPosition = adapterPosition
        return this
    }

    fun showDialog(call: (msg: String) -> Unit){
        // The dialog is shown only when it is not already added, visible or being removed, and
        // only if a fragment manager is set. Otherwise its arguments are left unchanged.
        if (reportBlockFragment != null && !reportBlockFragment!!.isAdded
            && reportBlockFragment != null && !reportBlockFragment!!.isVisible
            && !reportBlockFragment!!.isRemoving){
            val bundle = Bundle()
            bundle.putString("oneName","")
            bundle.putString("twoName","")
            // Only the third option gets a label. It reads delete when the comment's uid as a
            // string equals the current user id, and report otherwise. A null bean gives uid 0,
            // which is compared as "0".
            bundle.putString("threeName",if(reportUserId.toString() == MyApplication.getInstance().userId_2) StringUtils.getString(R.string.delete) else StringUtils.getString(R.string.buttonreport))
            bundle.putString("mFourName","")
            bundle.putString("mFiveName","")
            bundle.putBoolean("showCancel",true)
            reportBlockFragment?.arguments = bundle
            if(supportFragmentManager != null){
                reportBlockFragment?.show(supportFragmentManager!!,"SumbitRepoetDialogFragment")
            }
        }
        // The callback and listener are replaced even when the dialog was not shown, so an already
        // open dialog reports to the latest caller.
        reportCall = call
        reportBlockFragment?.setOneTextListener(object : ReportBlockDialogFragment.OneTextListener {
            override fun onFiveTextListener(name: String?) {

            }

            override fun onFourTextListener(name: String?) {
            }

            override fun onOneTextListener(name: String?) {
            }

            override fun onThreeTextListener(name: String) {
                // The callback gets the label on every tap. The report screen opens only for the
                // report string, so a delete tap just notifies the caller.
                reportCall?.invoke(name)
                if (name == StringUtils.getString(R.string.buttonreport)) {
                    // 进入投诉页面
                    val intent = Intent(context, RepoetActicity::class.java)
                    intent.putExtra("repoetType", reportType)
                    intent.putExtra("dynamicId", reportId)
                    intent.putExtra("dynamicUserName", reportUserName)
                    intent.putExtra("dynamicContent", reportContent)
                    intent.putExtra("uId", reportUserId)
                    context?.startActivity(intent)
                }
            }

            override fun onTwoTextListener(name: String?) {
            }

         })
    }

    /**
     * Acts on the shared fragment, so it closes whichever caller's dialog is currently open.
     */
    fun dismiss(){
        reportBlockFragment?.dismiss()
    }
}
