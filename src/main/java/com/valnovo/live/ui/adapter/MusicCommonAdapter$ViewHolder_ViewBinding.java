/*
 * Connects the three view fields of a MusicCommonAdapter row holder to the views with matching ids
 * inside the row, and clears them again on unbind. findRequiredViewAsType fails the constructor if
 * a view is missing or has another type.
 */
package com.valnovo.live.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class MusicCommonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MusicCommonAdapter.ViewHolder target;

  @UiThread
  public MusicCommonAdapter$ViewHolder_ViewBinding(MusicCommonAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.textClassifyTitle = Utils.findRequiredViewAsType(source, R.id.text_classify_title, "field 'textClassifyTitle'", TextView.class);
    target.textLookAll = Utils.findRequiredViewAsType(source, R.id.text_lookAll, "field 'textLookAll'", TextView.class);
    target.rlvTwoCategories = Utils.findRequiredViewAsType(source, R.id.rlv_two_categories, "field 'rlvTwoCategories'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicCommonAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so the holder's fields are released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textClassifyTitle = null;
    target.textLookAll = null;
    target.rlvTwoCategories = null;
  }
}
