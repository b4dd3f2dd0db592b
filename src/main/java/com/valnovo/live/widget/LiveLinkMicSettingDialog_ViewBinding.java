/*
 * Connects a LiveLinkMicSettingDialog to its layout. The constructor finds seven TextViews by id
 * and stores them in the dialog's fields. Five of them also get click listeners that pass the
 * tapped view to the dialog's onClick. unbind undoes this by clearing those fields and detaching
 * the listeners, and it may run only once.
 */
package com.valnovo.live.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class LiveLinkMicSettingDialog_ViewBinding implements Unbinder {
  private LiveLinkMicSettingDialog target;

  /**
   * Holds the five clickable views so unbind can detach their listeners; viewSource through
   * viewSource4 match tvUserInfo, tvMicrophone, tvCamera, tvBeauty and tvLinkOff, in that order.
   */
  private View viewSource;
  private View viewSource1;
  private View viewSource2;
  private View viewSource3;
  private View viewSource4;

  public LiveLinkMicSettingDialog_ViewBinding(LiveLinkMicSettingDialog target) {
    // Searches from the dialog window's decor view, so the dialog's window and content must
    // already exist when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LiveLinkMicSettingDialog_ViewBinding(final LiveLinkMicSettingDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when no view has the id, putting this
    // description in the message; castView throws the same way if the view found is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tvUserInfo, "field 'tvUserInfo' and method 'onClick'");
    target.tvUserInfo = Utils.castView(view, R.id.tvUserInfo, "field 'tvUserInfo'", TextView.class);
    viewSource = view;
    // DebouncingOnClickListener ignores further clicks until the re-enable step it posts has run,
    // so a quick double tap reaches onClick only once.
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
    // These two labels are found and cast in one step and get no click listener.
    target.tvLinkSet = Utils.findRequiredViewAsType(source, R.id.tvLinkSet, "field 'tvLinkSet'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveLinkMicSettingDialog target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserInfo = null;
    target.tvMiccophone = null;
    target.tvCamera = null;
    target.tvBeauty = null;
    target.tvLinkOff = null;
    target.tvLinkSet = null;
    target.tvUserName = null;

    // The anonymous listeners capture target, so detaching them stops the views from keeping the
    // dialog reachable.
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
