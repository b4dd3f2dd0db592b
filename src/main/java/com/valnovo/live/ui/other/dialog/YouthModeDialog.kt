/*
 * Shows a youth-mode notice that cannot be cancelled, using the shared BaseDialog, and handles its
 * two buttons. A caller sets the host Activity with context(...) and then calls show(). The
 * singleton keeps that Activity and the shown Dialog in fields until the next call replaces them.
 * Either button ends in dismiss(), except that joining as a guest opens the login page instead.
 */
package com.valnovo.live.ui.other.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.valnovo.live.R
import com.valnovo.live.application.MyApplication
import com.valnovo.live.base.BaseDialog
import com.valnovo.live.ui.login.activity.LoginActivity
import com.valnovo.live.ui.set.activity.YouthModeActivity
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.util.StringUtils

object YouthModeDialog : View.OnClickListener {

    private var dialogTitle: String? = null
    private var bean: Any? = null
    private var context: Activity? = null
    private var view: View? = null
    // The notice's own dialog: the shared BaseDialog holds whichever dialog was shown last (the login
    // page's terms notice after "进入青少年模式" as a guest), and that one is not this.
    private var shown: Dialog? = null
    /**
     * Call this before show(). show() inflates its layout from this Activity, and onClick starts
     * other activities from it.
     */
    fun context(c: Activity): YouthModeDialog {
        context = c
        return this
    }




    fun dismiss() {
        // Dismissing is skipped only when the Activity is both destroyed and finishing. In every
        // other case, the dialog stored by show() is dismissed.
        if (context != null && (context!!.isDestroyed) && (context != null && context!!.isFinishing)) {
            return
        }
        shown?.dismiss()
    }


    fun show() {
        if (context != null && (context!!.isDestroyed) ) {
            return
        }
        view =
            LayoutInflater.from(context).inflate(R.layout.dialog_youth_mode, null)
        view?.findViewById<TextView>(R.id.img_i_know)?.isEnabled = false
        val string = StringUtils.getString(R.string.string_youth_mode)
        val tvContent = (view?.findViewById<TextView>(R.id.tv_content))
        tvContent?.text  = string
        // The shared BaseDialog is set so it cannot be cancelled or closed by an outside touch.
        // The Dialog it shows is kept in shown so that dismiss() targets this notice.
        shown = BaseDialog .instance?.dismiss()
                ?.isCancelable(false)
            ?.outside(false)
            ?.setLayoutView(view)
            ?.setWindow(0.0,   0.0)
            ?.showYouth()?.dialog
        view?.let {
            it.findViewById<TextView>(R.id.tv_join_youth_mode).setOnClickListener(this)
            it.findViewById<TextView>(R.id.img_i_know).setOnClickListener(this)
        }
        // The "I know" button becomes clickable only after two seconds
        Handler().postDelayed({
            view?.findViewById<TextView>(R.id.img_i_know)?.isEnabled = true
        }, 2000)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_join_youth_mode -> {
                // A null or empty user id counts as not logged in. The notice stays open and the
                // login page opens on top of it.
                if (MyApplication.getInstance().getUserId_2().isNullOrEmpty()) {
                    MyToast.show(
                        context,
                        StringUtils.getString(R.string.please_login_first)
                    )
                    context?.startActivity(Intent(context, LoginActivity::class.java))
                    return
                }

                context?.startActivity(Intent(context, YouthModeActivity::class.java))
                dismiss()
            }
            R.id.img_i_know -> {
                dismiss()
            }

        }
    }
}
