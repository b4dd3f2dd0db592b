/*
 * Looks up the four child views of a recommendation item by id and stores them in the holder's
 * fields, then clears those fields on unbind. Each lookup goes through findRequiredViewAsType,
 * which fails when the id is absent or the view has another type, so the item layout must contain
 * all four.
 */
package com.valnovo.live.ui.adapter.delegate;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class SearchWonderfulAdapter$SearchRecommendHolder_ViewBinding implements Unbinder {
  private SearchWonderfulAdapter.SearchRecommendHolder target;

  public SearchWonderfulAdapter$SearchRecommendHolder_ViewBinding(
      SearchWonderfulAdapter.SearchRecommendHolder target, View source) {
    this.target = target;

    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.cons = Utils.findRequiredViewAsType(source, R.id.cons, "field 'cons'", ConstraintLayout.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SearchWonderfulAdapter.SearchRecommendHolder target = this.target;
    // Unbinding works only once: the target is dropped before the fields are nulled, so a second
    // call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCover = null;
    target.tv_desc = null;
    target.cons = null;
    target.fl = null;
  }
}
