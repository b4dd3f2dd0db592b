/*
 * Wraps DynamicAdapter's footer view; this holder type skips binding.
 */
package com.valnovo.live.ui.dynamic.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class MyFooterViewHolder(footerView: View) : RecyclerView.ViewHolder(footerView){
}
