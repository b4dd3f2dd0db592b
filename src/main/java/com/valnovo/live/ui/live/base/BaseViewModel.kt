/*
 * View-model base holding an optional result listener, a refresh callback and one shared loading
 * dialog, plus helpers that start activities. The launches go through the application context, so
 * they add FLAG_ACTIVITY_NEW_TASK, which a non-Activity context needs. The dialog is rebuilt only
 * when the passed context changes, and dismiss closes whichever instance is current.
 */
package com.valnovo.live.ui.live.base

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.AndroidViewModel

import com.valnovo.live.view.SweetAlertDialog

abstract class BaseViewModel(application: Application) : AndroidViewModel(application) {
    interface OnViewModelResult{
        fun result(t: Any)

    }

    private var loadDialog: SweetAlertDialog? = null
    private var loadDialogContext: Context? = null
    var viewModelResult:OnViewModelResult? =null
        private set
    fun setViewModelResult(r: OnViewModelResult?) { viewModelResult = r }
     var dataResult: (() -> Unit)? = null
        protected set

    fun setCloseRefresh(c: () -> Unit) {
        dataResult = c
    }
    /**
     * This is a lambda property, so it is called as startActivity(cls) alongside the Bundle
     * overload.
     */
    val startActivity= { c: Class<*> -> application.startActivity(
        Intent(application, c)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    ) }
    fun startActivity(cls: Class<*>, b: Bundle) {
        getApplication<Application>().startActivity(
            Intent(getApplication(), cls)
                .putExtras(b).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    fun showDialog(message: String?, context: Context?) {
        // Built with the given context; later calls reuse it while their context argument
        // stays the same.
        if (loadDialog == null || loadDialogContext !== context) {
            loadDialog = SweetAlertDialog(context)
            loadDialogContext = context
        }
        loadDialog?.titleText = message
        loadDialog?.setCancelable(true)
        // Exceptions from show are caught and printed here, and this overload is always
        // cancelable.
        try {
            loadDialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Works like the two-argument overload, but the caller picks cancelability and exceptions from
     * show reach the caller.
     */
    fun showDialog(message: String?, context: Context?, isCancelable: Boolean) {
        if (loadDialog == null || loadDialogContext !== context) {
            loadDialog = SweetAlertDialog(context)
            loadDialogContext = context
        }
        loadDialog?.titleText = message
        loadDialog?.setCancelable(isCancelable)
        loadDialog?.show()
    }

    fun dismiss() {
        if (loadDialog != null) loadDialog!!.dismiss()
    }
}
