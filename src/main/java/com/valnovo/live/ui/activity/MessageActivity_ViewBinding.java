/*
 * Finds MessageActivity's two header LinearLayouts by id, under the window's decor view unless a
 * root is given, and sets them to null in unbind. Each lookup throws if its view is missing or is
 * not a LinearLayout. A second unbind throws IllegalStateException.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    target.headViewHorizon = Utils.findRequiredViewAsType(source, R.id.header_view_horizonal, "field 'headViewHorizon'", LinearLayout.class);
    target.headViewVertical = Utils.findRequiredViewAsType(source, R.id.header_view_vertical, "field 'headViewVertical'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headViewHorizon = null;
    target.headViewVertical = null;
  }
}
