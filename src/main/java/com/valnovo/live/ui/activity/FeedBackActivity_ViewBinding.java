/*
 * Binds FeedBackActivity's four view fields by id from a view hierarchy and clears them on unbind.
 * The one-argument constructor uses the activity window's decor view as that hierarchy.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the view is missing or has a different type.
    target.mRtContent = Utils.findRequiredViewAsType(source, R.id.ce_rt_content, "field 'mRtContent'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mGetContacttype = Utils.findRequiredViewAsType(source, R.id.ce_get_contact_type, "field 'mGetContacttype'", EditText.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // target is nulled before the fields are cleared, so unbind works once and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRtContent = null;
    target.mRecyclerView = null;
    target.mGetContacttype = null;
    target.mTvSubmit = null;
  }
}
