/*
 * Base holder shared by the adapters here. Each construction, in any subclass, increments two
 * static counters shared by all holders, and an item click listener can be stored for subclasses
 * to read.
 */
package com.valnovo.live.ui.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valnovo.live.base.RecyclerBaseAdapter;

public class MainViewHolder extends RecyclerView.ViewHolder {

  protected RecyclerBaseAdapter.OnItemClickListener onItemClickListener;
  protected static volatile int existing;
  protected static int createdTimes;

  public MainViewHolder(View itemView) {
    super(itemView);
    createdTimes++;
    existing++;
  }

  public void setOnItemClickListener(RecyclerBaseAdapter.OnItemClickListener onItemClickListner) {
    this.onItemClickListener = onItemClickListner;
  }

  public interface OnItemClickListener {
    void onItemClickListener(View view, int position);
  }

}
