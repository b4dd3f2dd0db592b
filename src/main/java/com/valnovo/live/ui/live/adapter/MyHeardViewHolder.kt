/*
 * Plain holder for a header view, adding no fields or behavior.
 */
package com.valnovo.live.ui.live.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MyHeardViewHolder(headView: View) : RecyclerView.ViewHolder(headView) {
}
