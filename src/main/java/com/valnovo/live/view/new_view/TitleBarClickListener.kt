/*
 * Click callbacks for TitleBar; back() defaults to true, letting TitleBar finish the Activity.
 */
package com.valnovo.live.view.new_view

import android.widget.TextView

abstract class TitleBarClickListener {

    open fun back(): Boolean {
        return true
    }

    open fun rightClick(view: TextView) {

    }

    open fun rightImageClick() {

    }
}
