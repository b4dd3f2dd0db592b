/*
 * Binds the fragment's recycler view, refresh layout and empty-state view by id under the given
 * source view. Clicks on the first two go to onViewClicked through debouncing listeners. No
 * constructor takes the fragment alone, so the caller has to pass the fragment's inflated root.
 * unbind() clears the three fields, detaches both listeners, and throws if it is called again.
 */
package com.valnovo.live.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.view.new_view.NotDataView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllAndMyCircleFragment_ViewBinding implements Unbinder {
  private AllAndMyCircleFragment target;

  private View recyclerViewClickView;

  private View refreshLayoutClickView;

  public AllAndMyCircleFragment_ViewBinding(final AllAndMyCircleFragment target, View source) {
    this.target = target;

    View view;
    // Lookup and cast fail with an error quoting this description if the id is missing or the view
    // has another type.
    view = Utils.findRequiredView(source, R.id.rl, "field 'recyclerView' and method 'onViewClicked'");
    target.recyclerView = Utils.castView(view, R.id.rl, "field 'recyclerView'", RecyclerView.class);
    recyclerViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sc, "field 'refreshLayout' and method 'onViewClicked'");
    target.refreshLayout = Utils.castView(view, R.id.sc, "field 'refreshLayout'", SmartRefreshLayout.class);
    refreshLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The empty-state view gets no listener here, so unbind() only nulls its field.
    target.nvNotData = Utils.findRequiredViewAsType(source, R.id.not_data_view, "field 'nvNotData'", NotDataView.class);
  }

  @Override
  public void unbind() {
    AllAndMyCircleFragment target = this.target;
    // Clearing this.target first turns a second unbind() into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.nvNotData = null;

    // Listeners are detached through the binder's own references because the fragment's fields
    // were already nulled above.
    recyclerViewClickView.setOnClickListener(null);
    recyclerViewClickView = null;
    refreshLayoutClickView.setOnClickListener(null);
    refreshLayoutClickView = null;
  }
}
