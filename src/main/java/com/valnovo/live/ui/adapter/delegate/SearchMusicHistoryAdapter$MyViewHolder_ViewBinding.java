/*
 * Connects the two views of a SearchMusicHistoryAdapter row holder to their layout ids when a
 * holder is built, and unbind releases them again.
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

public class SearchMusicHistoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SearchMusicHistoryAdapter.MyViewHolder target;

  @UiThread
  public SearchMusicHistoryAdapter$MyViewHolder_ViewBinding(SearchMusicHistoryAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.mHistoryKeyWordsTv = Utils.findRequiredViewAsType(source, R.id.tv_history_keywords, "field 'mHistoryKeyWordsTv'", TextView.class);
    target.mClearKeyWordsIb = Utils.findRequiredViewAsType(source, R.id.clear_keywords_ib, "field 'mClearKeyWordsIb'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMusicHistoryAdapter.MyViewHolder target = this.target;
    // Clearing target first makes a second unbind call throw; nulling the fields drops the
    // holder's references to the row views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHistoryKeyWordsTv = null;
    target.mClearKeyWordsIb = null;
  }
}
