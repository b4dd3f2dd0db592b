package com.valnovo.live.ui.live.expand

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * 直播间-购物导览
 * */
class LiveShoppingGuideListViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
}
