/*
 * Looks up the keyword text view and clear button of a SearchSingMusicHistoryAdapter row holder by
 * id, and unbind later clears them.
 */
package com.valnovo.live.ui.adapter.delegate;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class SearchSingMusicHistoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SearchSingMusicHistoryAdapter.MyViewHolder target;

  @UiThread
  public SearchSingMusicHistoryAdapter$MyViewHolder_ViewBinding(SearchSingMusicHistoryAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.mHistoryKeyWordsTv = Utils.findRequiredViewAsType(source, R.id.tv_history_keywords, "field 'mHistoryKeyWordsTv'", TextView.class);
    target.mClearKeyWordsIb = Utils.findRequiredViewAsType(source, R.id.clear_keywords_ib, "field 'mClearKeyWordsIb'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSingMusicHistoryAdapter.MyViewHolder target = this.target;
    // target is nulled before the fields so that a repeated unbind throws instead of silently
    // running again; afterwards the holder no longer references its row views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHistoryKeyWordsTv = null;
    target.mClearKeyWordsIb = null;
  }
}
