/*
 * Looks up the category row's title text, view-all text and nested list by id in the given root
 * view and stores them in the holder's fields; unbind clears those fields again.
 */
package com.valnovo.live.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class MusicCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MusicCategoryAdapter.ViewHolder target;

  public MusicCategoryAdapter$ViewHolder_ViewBinding(MusicCategoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view found is not of the
    // requested class.
    target.textClassifyTitle = Utils.findRequiredViewAsType(source, R.id.text_classify_title, "field 'textClassifyTitle'", TextView.class);
    target.textLookAll = Utils.findRequiredViewAsType(source, R.id.text_lookAll, "field 'textLookAll'", TextView.class);
    target.rlvTwoCategories = Utils.findRequiredViewAsType(source, R.id.rlv_two_categories, "field 'rlvTwoCategories'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MusicCategoryAdapter.ViewHolder target = this.target;
    // Unbind may run only once: the first call nulls target, so a second call reaches this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textClassifyTitle = null;
    target.textLookAll = null;
    target.rlvTwoCategories = null;
  }
}
