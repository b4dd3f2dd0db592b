/*
 * Binds SelectCircleActivity's view fields to the views in its layout and routes clicks on seven
 * of them to onViewClicked. The constructor looks up each required id in the source view, casts it
 * to the field's type and assigns it. For each clickable view it also keeps the view in a private
 * field and attaches a debouncing listener. unbind reverses this by nulling the activity's fields
 * and detaching every listener, and it may be called only once.
 */
package com.valnovo.live.ui.dynamic.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.view.new_view.NotDataView;
import com.valnovo.live.view.new_view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectCircleActivity_ViewBinding implements Unbinder {
  private SelectCircleActivity target;

  private View view2131365449;

  private View view2131363350;

  private View view2131362644;

  private View view2131365202;

  private View view2131365031;

  private View view2131366581;

  private View view2131366781;

  /**
   * Uses the window's decor view as the search root, so binding has to happen after the activity's
   * content view is set.
   */
  public SelectCircleActivity_ViewBinding(SelectCircleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectCircleActivity_ViewBinding(final SelectCircleActivity target, View source) {
    this.target = target;

    View view;
    // Bound without a click listener, so no private field is kept for it.
    target.rl_my_circle = Utils.findRequiredViewAsType(source, R.id.rl_my_circle, "field 'rl_my_circle'", RecyclerView.class);
    // Looks up the view, failing with an exception if the id is absent, then casts it; the
    // description string names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.tb_bar, "field 'tbBar' and method 'onViewClicked'");
    target.tbBar = Utils.castView(view, R.id.tb_bar, "field 'tbBar'", TitleBar.class);
    // Kept so unbind can remove this view's listener later.
    view2131365449 = view;
    // The debouncing listener ignores rapid repeat taps, then forwards the view to onViewClicked,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_search, "field 'imgSearch' and method 'onViewClicked'");
    target.imgSearch = Utils.castView(view, R.id.img_search, "field 'imgSearch'", ImageView.class);
    view2131363350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_search, "field 'editSearch' and method 'onViewClicked'");
    target.editSearch = Utils.castView(view, R.id.edit_search, "field 'editSearch'", EditText.class);
    view2131362644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_cancel, "field 'searchCancel' and method 'onViewClicked'");
    target.searchCancel = Utils.castView(view, R.id.search_cancel, "field 'searchCancel'", ImageView.class);
    view2131365202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onViewClicked'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    view2131365031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_my_circle, "field 'txMyCircle' and method 'onViewClicked'");
    target.txMyCircle = Utils.castView(view, R.id.tx_my_circle, "field 'txMyCircle'", TextView.class);
    view2131366581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_not_data, "field 'viewNotData' and method 'onViewClicked'");
    target.viewNotData = Utils.castView(view, R.id.view_not_data, "field 'viewNotData'", NotDataView.class);
    view2131366781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a click listener, like the grid.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SelectCircleActivity target = this.target;
    // A second call finds target already null and throws, so bindings are cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these lets the activity drop its references to the layout's views.
    target.rl_my_circle = null;
    target.tbBar = null;
    target.imgSearch = null;
    target.editSearch = null;
    target.searchCancel = null;
    target.rlSearch = null;
    target.txMyCircle = null;
    target.viewNotData = null;
    target.refreshLayout = null;

    // Each listener captures the activity. Detaching it stops the views from keeping the activity
    // reachable after unbinding.
    view2131365449.setOnClickListener(null);
    view2131365449 = null;
    view2131363350.setOnClickListener(null);
    view2131363350 = null;
    view2131362644.setOnClickListener(null);
    view2131362644 = null;
    view2131365202.setOnClickListener(null);
    view2131365202 = null;
    view2131365031.setOnClickListener(null);
    view2131365031 = null;
    view2131366581.setOnClickListener(null);
    view2131366581 = null;
    view2131366781.setOnClickListener(null);
    view2131366781 = null;
  }
}
