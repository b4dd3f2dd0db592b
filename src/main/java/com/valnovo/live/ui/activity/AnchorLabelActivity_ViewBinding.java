/*
 * Binds AnchorLabelActivity's back button, save text and label list to their layout ids, failing
 * if any view is missing or has the wrong type. The single-argument constructor searches the
 * window's decor view. unbind clears the three fields and the target, so a second call throws
 * IllegalStateException.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class AnchorLabelActivity_ViewBinding implements Unbinder {
  private AnchorLabelActivity target;

  @UiThread
  public AnchorLabelActivity_ViewBinding(AnchorLabelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnchorLabelActivity_ViewBinding(AnchorLabelActivity target, View source) {
    this.target = target;

    // The field description is used in the exception message when the view is missing or has the
    // wrong type.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    target.mRvAnchorLabel = Utils.findRequiredViewAsType(source, R.id.rv_anchor_label, "field 'mRvAnchorLabel'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorLabelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvSave = null;
    target.mRvAnchorLabel = null;
  }
}
