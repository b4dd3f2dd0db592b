/*
 * Builds and shows a CommonDialogNew confirmation dialog, and a variant that sends the user to
 * this app's system settings page. The title and button texts default to string resources.
 * showSettingDialog fills in a permissions title and a settings button label, then calls
 * showDialog. Its confirm listener opens the details settings screen for the current package.
 */
@file:JvmName("DialogUtil")

package com.valnovo.live.view

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R

@JvmOverloads
fun showDialog(
    context: Context,
    title: String = StringUtils.getString(R.string.tips),
    message: String,
    ensureStr: String = StringUtils.getString(R.string.sure),
    cancelStr: String = StringUtils.getString(R.string.cancel),
    autoClose: Boolean = true,
    widthScale: Float = .8f,  // 宽度比例
    canceledOnTouchOutside: Boolean = false,
    ensureListener: DialogInterface.OnClickListener? = null,
    cancelListener: DialogInterface.OnClickListener? = null
) {
    // Returns silently when the context's activity is not alive, so no dialog window gets attached
    // to a finishing or destroyed activity.
    if (!ActivityUtils.isActivityAlive(context))
        return
    val dialogNew = CommonDialogNew(context)
        .title(title)
        .message(message)
        .ensure(ensureStr)
        .cancel(cancelStr)
        .autoClose(autoClose)
        .ensureListener(ensureListener)
        .cancelListener(cancelListener)
        .widthScale(widthScale)
    dialogNew.setCanceledOnTouchOutside(canceledOnTouchOutside)
    // Cancelability follows the same flag as touch-outside dismissal, so the back key closes the
    // dialog only when canceledOnTouchOutside is true.
    dialogNew.setCancelable(canceledOnTouchOutside)
    dialogNew.show()
}

fun showSettingDialog(
    context: Context,
    message: String
) {
    val title: String = StringUtils.getString(R.string.enable_following_permissions_settings)
    val ensureStr: String = StringUtils.getString(R.string.privacy_goto)
    // Only the title, message, confirm text and confirm listener are set here. The cancel button,
    // auto-close and width keep showDialog's defaults.
    showDialog(
        context,
        title,
        message,
        ensureStr,
        ensureListener = { _, _ ->
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.parse("package:" + context.packageName)
            context.startActivity(intent)
        }
    )
}
