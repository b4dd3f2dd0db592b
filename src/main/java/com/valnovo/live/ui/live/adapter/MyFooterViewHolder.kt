/*
 * Plain holder for a footer view, adding no fields or behavior.
 */
package com.valnovo.live.ui.live.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MyFooterViewHolder(footerView: View) : RecyclerView.ViewHolder(footerView) {
}
