/*
 * Connects a MusicRecommendAdapter.ViewHolder to the views in its item layout. The constructor
 * looks up three views by id and stores them in the holder's fields, and unbind clears those
 * fields again. The holder stays in target between the two calls, so unbind can succeed only once.
 */
package com.valnovo.live.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class MusicRecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MusicRecommendAdapter.ViewHolder target;

  public MusicRecommendAdapter$ViewHolder_ViewBinding(MusicRecommendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.textClassifyTitle = Utils.findRequiredViewAsType(source, R.id.text_classify_title, "field 'textClassifyTitle'", TextView.class);
    target.textLookAll = Utils.findRequiredViewAsType(source, R.id.text_lookAll, "field 'textLookAll'", TextView.class);
    target.rlvTwoCategories = Utils.findRequiredViewAsType(source, R.id.rlv_two_categories, "field 'rlvTwoCategories'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MusicRecommendAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textClassifyTitle = null;
    target.textLookAll = null;
    target.rlvTwoCategories = null;
  }
}
