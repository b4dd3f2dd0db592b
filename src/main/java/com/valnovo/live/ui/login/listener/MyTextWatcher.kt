package com.valnovo.live.ui.login.listener

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher that hands the text to the block after each change.
 */
class MyTextWatcher(private val afterChanged: (Editable?) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        afterChanged.invoke(s)
    }
}
