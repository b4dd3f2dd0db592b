package com.valnovo.live.ui.dynamic.expand

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 我的动态-分享商品
 * */
class DynamicGoodsViewHolder(view: View) : RecyclerView.ViewHolder(view)
