/*
 * Wraps DynamicAdapter's header view; this holder type skips binding.
 */
package com.valnovo.live.ui.dynamic.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class MyHeardViewHolder(headView: View) : RecyclerView.ViewHolder(headView) {
}
