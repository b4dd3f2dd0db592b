/*
 * Binds ImageDetailsActivity's tv_ok, tv_title and tv_back fields to the views with matching ids,
 * and sets them back to null on unbind.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class ImageDetailsActivity_ViewBinding implements Unbinder {
  private ImageDetailsActivity target;

  public ImageDetailsActivity_ViewBinding(ImageDetailsActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ImageDetailsActivity_ViewBinding(ImageDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is not of the given class.
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageDetailsActivity target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ok = null;
    target.tv_title = null;
    target.tv_back = null;
  }
}
