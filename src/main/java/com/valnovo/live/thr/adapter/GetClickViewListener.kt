/*
 * Hook that maps a touch at a list position to a hit view; none by default.
 */
package com.valnovo.live.thr.adapter

import android.view.View

abstract class GetClickViewListener {
    open fun view(position: Int, x: Float, y: Float): View? {
        return null

    }
}
