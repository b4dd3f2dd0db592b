/*
 * Connects VodeoLongClickDialogFragment's annotated fields to its dialog layout and sends taps on
 * the download, favorite and dislike views to its onViewClicked. The title view is only bound, not
 * clicked. The fragment gets this Unbinder from ButterKnife.bind and calls unbind in
 * onDestroyView.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tillusory.tiui.R;

public class VodeoLongClickDialogFragment_ViewBinding implements Unbinder {
  private VodeoLongClickDialogFragment target;

  private View view7f0a111f;

  private View view7f0a1014;

  private View view7f0a1129;

  public VodeoLongClickDialogFragment_ViewBinding(final VodeoLongClickDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The title id comes from the R imported at the top, matching the fragment's annotation, while
    // the other three ids are qualified with the app's own R.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A required lookup throws if the id is absent, so the layout must contain all four views.
    view = Utils.findRequiredView(source, com.valnovo.live.R.id.tv_load, "field 'tvLoad' and method 'onViewClicked'");
    target.tvLoad = Utils.castView(view, com.valnovo.live.R.id.tv_load, "field 'tvLoad'", TextView.class);
    view7f0a111f = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap on download does not
    // start two downloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.valnovo.live.R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, com.valnovo.live.R.id.tv_collect, "field 'tvCollect'", TextView.class);
    view7f0a1014 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.valnovo.live.R.id.tv_lose, "field 'tvLose' and method 'onViewClicked'");
    target.tvLose = Utils.castView(view, com.valnovo.live.R.id.tv_lose, "field 'tvLose'", TextView.class);
    view7f0a1129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VodeoLongClickDialogFragment target = this.target;
    // Calling unbind a second time throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvLoad = null;
    target.tvCollect = null;
    target.tvLose = null;

    // Removing each click listener stops the views from keeping the released fragment reachable.
    view7f0a111f.setOnClickListener(null);
    view7f0a111f = null;
    view7f0a1014.setOnClickListener(null);
    view7f0a1014 = null;
    view7f0a1129.setOnClickListener(null);
    view7f0a1129 = null;
  }
}
