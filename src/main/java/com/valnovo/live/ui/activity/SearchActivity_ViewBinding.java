/*
 * Butter Knife binder for the search activity. Its constructor looks up each view field under a
 * root view and assigns it to the activity. `unbind` works once: it clears the target first and
 * then nulls every field.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.valnovo.live.R;
import com.valnovo.live.widget.ClearEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the activity's window decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each id must be present with the declared type, or the lookup throws an exception that names
   * the field.
   */
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.mtopHead = Utils.findRequiredViewAsType(source, R.id.top_head, "field 'mtopHead'", RelativeLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", ClearEditText.class);
    target.mLlLet = Utils.findRequiredViewAsType(source, R.id.ll_let, "field 'mLlLet'", LinearLayout.class);
    target.mLeftBack = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'mLeftBack'", ImageButton.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mSearch'", ImageView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mCustomRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mCustomRefresh'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.customRecycler, "field 'recyclerView'", RecyclerView.class);
    // `history_page` and `underline` are bound without a type cast, as plain Views.
    target.mHistoryPage = Utils.findRequiredView(source, R.id.history_page, "field 'mHistoryPage'");
    target.mRecyHistory = Utils.findRequiredViewAsType(source, R.id.recy_history, "field 'mRecyHistory'", RecyclerView.class);
    target.mClearHistoryTv = Utils.findRequiredViewAsType(source, R.id.clear_history_tv, "field 'mClearHistoryTv'", TextView.class);
    target.mFlexboxLayout = Utils.findRequiredViewAsType(source, R.id.flex_layout_history, "field 'mFlexboxLayout'", FlexboxLayout.class);
    target.mUnderLine = Utils.findRequiredView(source, R.id.underline, "field 'mUnderLine'");
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Any call after the first lands here, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every view reference; using these fields after unbind throws a
    // NullPointerException.
    target.mtopHead = null;
    target.mEtSearch = null;
    target.mLlLet = null;
    target.mLeftBack = null;
    target.mSearch = null;
    target.mTvCancel = null;
    target.mCustomRefresh = null;
    target.recyclerView = null;
    target.mHistoryPage = null;
    target.mRecyHistory = null;
    target.mClearHistoryTv = null;
    target.mFlexboxLayout = null;
    target.mUnderLine = null;
  }
}
