/*
 * Marks voice items so DynamicVoiceExpand's binding applies to them.
 */
package com.valnovo.live.ui.dynamic.expand

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DynamicVoiceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
}
