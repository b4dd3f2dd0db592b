/*
 * Connects a LiveLinkRequestDialog to its layout. The constructor finds seven TextViews by id and
 * puts them in the dialog's package-visible fields. Five of them also get click listeners that
 * forward the tapped view to the dialog's onClick, which then dispatches on the view's id. unbind
 * clears those fields and listeners exactly once.
 */
package com.valnovo.live.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class LiveLinkRequestDialog_ViewBinding implements Unbinder {
  private LiveLinkRequestDialog target;

  /**
   * Keeps the five clickable views so unbind can detach them later; the numbering follows the
   * order in which the constructor binds them, starting with tvUserInfo.
   */
  private View viewSource;
  private View viewSource1;
  private View viewSource2;
  private View viewSource3;
  private View viewSource4;

  public LiveLinkRequestDialog_ViewBinding(LiveLinkRequestDialog target) {
    // Uses the window's decor view as the search root, so getWindow must return a window whose
    // content is already in place.
    this(target, target.getWindow().getDecorView());
  }

  public LiveLinkRequestDialog_ViewBinding(final LiveLinkRequestDialog target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if the layout lacks the id; castView
    // throws it too when the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tvUserInfo, "field 'tvUserInfo' and method 'onClick'");
    target.tvUserInfo = Utils.castView(view, R.id.tvUserInfo, "field 'tvUserInfo'", TextView.class);
    viewSource = view;
    // DebouncingOnClickListener ignores repeat clicks until its posted re-enable runs, so the
    // dialog's onClick is not entered twice by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMicrophone, "field 'tvMiccophone' and method 'onClick'");
    target.tvMiccophone =
        Utils.castView(view, R.id.tvMicrophone, "field 'tvMiccophone'", TextView.class);
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCamera, "field 'tvCamera' and method 'onClick'");
    target.tvCamera = Utils.castView(view, R.id.tvCamera, "field 'tvCamera'", TextView.class);
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBeauty, "field 'tvBeauty' and method 'onClick'");
    target.tvBeauty = Utils.castView(view, R.id.tvBeauty, "field 'tvBeauty'", TextView.class);
    viewSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLinkOff, "field 'tvLinkOff' and method 'onClick'");
    target.tvLinkOff = Utils.castView(view, R.id.tvLinkOff, "field 'tvLinkOff'", TextView.class);
    viewSource4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvLinkSet and tvUserName are display-only here, so they are only looked up and cast.
    target.tvLinkSet = Utils.findRequiredViewAsType(source, R.id.tvLinkSet, "field 'tvLinkSet'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveLinkRequestDialog target = this.target;
    // Calling unbind a second time throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserInfo = null;
    target.tvMiccophone = null;
    target.tvCamera = null;
    target.tvBeauty = null;
    target.tvLinkOff = null;
    target.tvLinkSet = null;
    target.tvUserName = null;

    // Each listener captures target, so detaching it drops the last path from these views back to
    // the dialog.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
    viewSource4.setOnClickListener(null);
    viewSource4 = null;
  }
}
