/*
 * Binds ReWardRankDialogFragment's pull layout, refresh layout, list and two relative layouts from
 * a given source view, and sends clicks on rel to the fragment's onClick. Only rel is also kept in
 * a field of this class, because it alone gets a listener that unbind must remove. unbind clears
 * every field it set and fails if called again.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.view.PullDismissLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReWardRankDialogFragment_ViewBinding implements Unbinder {
  private ReWardRankDialogFragment target;

  private View relView;

  /**
   * The only constructor takes the root view to search, which here is the fragment's inflated
   * dialog layout.
   */
  public ReWardRankDialogFragment_ViewBinding(final ReWardRankDialogFragment target,
      View source) {
    this.target = target;

    target.pulldisslayout = Utils.findRequiredViewAsType(source, R.id.pulldisslayout, "field 'pulldisslayout'", PullDismissLayout.class);
    target.customRefreshLayout = Utils.findRequiredViewAsType(source, R.id.customRefreshLayout, "field 'customRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // Looked up untyped first because the same view fills the rel field and carries the click
    // listener.
    view = Utils.findRequiredView(source, R.id.rel, "field 'rel' and method 'onClick'");
    target.rel = Utils.castView(view, R.id.rel, "field 'rel'", RelativeLayout.class);
    relView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_rank = Utils.findRequiredViewAsType(source, R.id.rl_rank, "field 'rl_rank'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ReWardRankDialogFragment target = this.target;
    // A second unbind call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pulldisslayout = null;
    target.customRefreshLayout = null;
    target.mRecyclerView = null;
    target.rel = null;
    target.rl_rank = null;

    relView.setOnClickListener(null);
    relView = null;
  }
}
