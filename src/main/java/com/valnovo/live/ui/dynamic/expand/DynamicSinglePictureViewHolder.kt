/*
 * An empty holder whose type alone identifies single-picture rows in the bind and fold checks.
 */
package com.valnovo.live.ui.dynamic.expand

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DynamicSinglePictureViewHolder(view: View) : RecyclerView.ViewHolder(view) {


}
