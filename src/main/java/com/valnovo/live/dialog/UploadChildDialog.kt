/*
 * Shows a caller-built view in an AlertDialog and returns it, sized to 70% of screen width with
 * wrapped height.
 */
package com.valnovo.live.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.valnovo.live.R

object UploadChildDialog {

    fun show(view: View?, isCancelable: Boolean): Dialog? {
        // A missing view or context yields null instead of a dialog, so callers must handle null.
        if (view == null || view.context == null) {
            return null
        }
        val context = view.context
        val dialog = AlertDialog.Builder(
            context,
            R.style.custom_dialog2
        ).create();
        dialog?.setCancelable(isCancelable)
        // The dialog is shown before its content and window attributes are set, and the returned
        // dialog is already visible.
        dialog?.show()
        dialog?.setContentView(view, ViewGroup.LayoutParams(-1, -2))

        val window = dialog?.window
        val lp = window?.attributes

        val metrics = context.resources?.displayMetrics
        // Width is screen width times 0.7 truncated to an integer, e.g. 1080 px gives 756 px.
        lp?.width = (metrics!!.widthPixels * 0.7).toInt()
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.setOnDismissListener({
            dialog?.dismiss()
        })
        dialog?.setOnCancelListener({
            dialog?.dismiss()
        })
        // Clearing this flag lets input fields in the custom view bring up the soft keyboard.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        window?.attributes = lp
        return dialog
    }

}
