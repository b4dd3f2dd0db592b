/*
 * Binds PhotoWallActivity's grid, confirm, title and back views by id, and clears them on unbind.
 * A lookup fails on a missing view or one of the wrong type; with no view given, lookups search
 * the window's decor view, so the layout must already be set.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class PhotoWallActivity_ViewBinding implements Unbinder {
  private PhotoWallActivity target;

  public PhotoWallActivity_ViewBinding(PhotoWallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoWallActivity_ViewBinding(PhotoWallActivity target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.image_grid, "field 'gridView'", GridView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhotoWallActivity target = this.target;
    // A second unbind throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.tv_ok = null;
    target.tv_title = null;
    target.tv_back = null;
  }
}
