/*
 * Binds SloganFindFriendDialog's views and click handlers from a source view and releases them in
 * unbind. Taps on tv_follow and iv_close go through debouncing listeners to onFollow and onClose.
 * The two clicked views are kept in fields so unbind can remove their listeners.
 */
package com.valnovo.live.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SloganFindFriendDialog_ViewBinding implements Unbinder {
  private SloganFindFriendDialog target;

  private View view7f0a1086;

  private View view7f0a06e6;

  public SloganFindFriendDialog_ViewBinding(SloganFindFriendDialog target) {
    // Uses the dialog window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public SloganFindFriendDialog_ViewBinding(final SloganFindFriendDialog target, View source) {
    this.target = target;

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // tv_follow is both a bound field and a click target, so it is looked up once and reused for
    // both.
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tv_follow' and method 'onFollow'");
    target.tv_follow = Utils.castView(view, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    view7f0a1086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollow(p0);
      }
    });
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
    view7f0a06e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SloganFindFriendDialog target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_follow = null;
    target.avatar = null;

    // Clearing the listeners stops these views from calling back into the dialog after unbinding.
    view7f0a1086.setOnClickListener(null);
    view7f0a1086 = null;
    view7f0a06e6.setOnClickListener(null);
    view7f0a06e6 = null;
  }
}
