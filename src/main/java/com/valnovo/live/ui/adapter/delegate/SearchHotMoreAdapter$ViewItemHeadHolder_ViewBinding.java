/*
 * Binds the more-link holder's single text view to its view in an inflated row and sets it back to
 * null on unbind. A second unbind throws because the target reference is cleared first.
 */
package com.valnovo.live.ui.adapter.delegate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class SearchHotMoreAdapter$ViewItemHeadHolder_ViewBinding implements Unbinder {
  private SearchHotMoreAdapter.ViewItemHeadHolder target;

  public SearchHotMoreAdapter$ViewItemHeadHolder_ViewBinding(
      SearchHotMoreAdapter.ViewItemHeadHolder target, View source) {
    this.target = target;

    target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mTvMore'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchHotMoreAdapter.ViewItemHeadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMore = null;
  }
}
