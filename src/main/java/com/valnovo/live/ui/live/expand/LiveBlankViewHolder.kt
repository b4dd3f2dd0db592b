/*
 * Bare holder that only wraps the inflated blank-cell view.
 */
package com.valnovo.live.ui.live.expand

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LiveBlankViewHolder : RecyclerView.ViewHolder {

    constructor(view: View):super(view)

}
