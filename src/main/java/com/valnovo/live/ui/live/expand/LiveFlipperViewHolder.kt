/*
 * Bare holder that only wraps the inflated flipper row layout.
 */
package com.valnovo.live.ui.live.expand

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LiveFlipperViewHolder : RecyclerView.ViewHolder {

    constructor(view: View) : super(view)

}
