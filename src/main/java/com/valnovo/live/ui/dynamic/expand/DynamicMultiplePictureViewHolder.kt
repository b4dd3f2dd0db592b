/*
 * Holder type that marks rows of the multiple-picture grid layout.
 */
package com.valnovo.live.ui.dynamic.expand

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DynamicMultiplePictureViewHolder(view: View) : RecyclerView.ViewHolder(view)
