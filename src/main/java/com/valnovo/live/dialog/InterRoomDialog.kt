/*
 * Shows a confirm-or-cancel dialog that reports confirmation to the caller through a lambda.
 */
package com.valnovo.live.dialog

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.valnovo.live.R

class InterRoomDialog constructor(context: Context, val click: (Int) -> Unit) :
    BaseDialog(context) {

    override fun create(savedInstanceState: Bundle?) {
    }

    override fun initView() {
        setContentView(R.layout.dialog_inter_room)

        findViewById<TextView>(R.id.tv_dialog_message_cancel).setOnClickListener {
            dismiss()
        }
        // Confirm dismisses first, then calls click with 1; cancel only dismisses, so the lambda
        // never hears of a cancel.
        findViewById<TextView>(R.id.tv_dialog_message_confirm).setOnClickListener {
            dismiss()
            click(1)
        }
    }
}
