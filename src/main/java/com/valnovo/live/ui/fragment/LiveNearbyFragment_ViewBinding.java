/*
 * Connects LiveNearbyFragment's annotated fields and its onViewClicked method to the inflated
 * layout. The constructor finds each required view by id, casts it to the field's type, and
 * assigns it into the fragment. It also attaches debounced click listeners on the address, sex,
 * age, list and refresh-layout views that forward to onViewClicked. unbind undoes all of this
 * once; a second call throws.
 */
package com.valnovo.live.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveNearbyFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private LiveNearbyFragment target;

  /**
   * Kept so unbind can detach the click listeners it set on these views.
   */
  private View tvAddressView;
  private View tvSexView;
  private View tvAgeView;
  private View recyclerViewView;
  private View refreshLayoutView;

  @UiThread
  public LiveNearbyFragment_ViewBinding(final LiveNearbyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, and
    // castView does the same if the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.tvAddress, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    // A debouncing listener ignores rapid repeat taps before forwarding the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSex, "field 'tvSex' and method 'onViewClicked'");
    target.tvSex = Utils.castView(view, R.id.tvSex, "field 'tvSex'", TextView.class);
    tvSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAge, "field 'tvAge' and method 'onViewClicked'");
    target.tvAge = Utils.castView(view, R.id.tvAge, "field 'tvAge'", TextView.class);
    tvAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView' and method 'onViewClicked'");
    target.recyclerView = Utils.castView(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    recyclerViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout' and method 'onViewClicked'");
    target.refreshLayout = Utils.castView(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    refreshLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_lin is only bound, with no click listener, because it serves as the popup's anchor.
    target.tvLin = Utils.findRequiredViewAsType(source, R.id.tv_lin, "field 'tvLin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveNearbyFragment target = this.target;
    // Guards against a second unbind, which would otherwise null the fields again and hit null
    // views when detaching listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets late network callbacks see that the views are gone.
    target.tvAddress = null;
    target.tvSex = null;
    target.tvAge = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvLin = null;

    // Detaching the listeners drops their references to the fragment.
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvSexView.setOnClickListener(null);
    tvSexView = null;
    tvAgeView.setOnClickListener(null);
    tvAgeView = null;
    recyclerViewView.setOnClickListener(null);
    recyclerViewView = null;
    refreshLayoutView.setOnClickListener(null);
    refreshLayoutView = null;
  }
}
