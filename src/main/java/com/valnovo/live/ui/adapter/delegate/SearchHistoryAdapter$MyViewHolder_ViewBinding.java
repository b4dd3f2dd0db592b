/*
 * Binds the search-history holder's keyword text and clear button to their views in an inflated
 * row, and nulls both fields on unbind. Binding throws if either id is missing or names a view of
 * another type.
 */
package com.valnovo.live.ui.adapter.delegate;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class SearchHistoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SearchHistoryAdapter.MyViewHolder target;

  public SearchHistoryAdapter$MyViewHolder_ViewBinding(SearchHistoryAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.mHistoryKeyWordsTv = Utils.findRequiredViewAsType(source, R.id.tv_history_keywords, "field 'mHistoryKeyWordsTv'", TextView.class);
    target.mClearKeyWordsIb = Utils.findRequiredViewAsType(source, R.id.clear_keywords_ib, "field 'mClearKeyWordsIb'", ImageButton.class);
  }

  @Override
  public void unbind() {
    SearchHistoryAdapter.MyViewHolder target = this.target;
    // Clearing the target first makes a repeated unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHistoryKeyWordsTv = null;
    target.mClearKeyWordsIb = null;
  }
}
