/*
 * Shows a centered dialog with one text field and keeps the latest text, with carriage returns and
 * line feeds stripped, in a shared field. On confirm that text is posted on the default EventBus
 * as a MessageEvent tagged "hailiao_theme", and then the dialog closes; cancel only closes it.
 * Call setContext before show, because the layout is inflated from the stored context. The
 * singleton is the click listener for the cancel, confirm and text views.
 */
package com.valnovo.live.ui.hichat.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.valnovo.live.R
import com.valnovo.live.base.BaseDialog
import com.star.baselibrary.interf.MessageEvent

import org.greenrobot.eventbus.EventBus

object SetHiChatThemeDialog : View.OnClickListener {
    private var context: Context? = null
    fun setContext(context: Context?): SetHiChatThemeDialog {
        this.context = context
        return this
    }

    fun show() {
        val inflate: View
        inflate = LayoutInflater.from(
            context
        ).inflate(R.layout.dialog_set_hi_chat_theme, null)
        // The shared BaseDialog is dismissed first, then sized with 0.8 and 0.0, given the
        // inflated view and shown centered. If instance is null, the whole chain is skipped.
        BaseDialog.instance
            ?.dismiss()
            ?.setWindow(0.8, 0.0)
            ?.setLayoutView(inflate)
            ?.showCenter()
        inflate.findViewById<EditText>(R.id.et_content).isEnabled = true
        inflate.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        inflate.findViewById<TextView>(R.id.tv_sure).setOnClickListener(this)
        inflate.findViewById<EditText>(R.id.et_content).setOnClickListener(this)
        // Each edit overwrites content, so "a\nb" is stored as "ab". The field itself still shows
        // the newline; only the stored copy is stripped.
        inflate.findViewById<EditText>(R.id.et_content).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                content = s.toString()
                if (content!!.contains("\r") || content!!.contains("\n")) {
                    content = content!!.replace("\r", "").replace("\n", "")
                }
            }
        })
    }

    /**
     * The object is a singleton, so this value is null until the first edit and keeps an earlier
     * show's text until typing replaces it.
     */
    var content: String? = null
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel -> {
                BaseDialog.instance?.dismiss()
            }
            R.id.tv_sure -> {
                // The event is posted before the dialog closes, carrying content as it stands,
                // which may be null.
                EventBus.getDefault().post(MessageEvent("hailiao_theme", content))
                BaseDialog.instance?.dismiss()
            }
        }
    }
}
