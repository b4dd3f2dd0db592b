/*
 * Binds the layout views to the @BindView fields of SearchResultActivity and clears them again.
 * The constructor looks up each id under the given root and assigns the matching activity field,
 * and the one-argument form uses the window's decor view as that root. Each lookup is required, so
 * a missing id or a view of the wrong type fails at bind time. unbind nulls the same fields and
 * can succeed only once.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.valnovo.live.R;
import com.valnovo.live.view.XViewPage;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    this.target = target;

    target.mtopHead = Utils.findRequiredViewAsType(source, R.id.top_head, "field 'mtopHead'", RelativeLayout.class);
    target.mLlLet = Utils.findRequiredViewAsType(source, R.id.ll_let, "field 'mLlLet'", LinearLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", ImageView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mLeftBack = Utils.findRequiredViewAsType(source, R.id.img_left_back, "field 'mLeftBack'", ImageButton.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", XViewPage.class);
    // history_page and underline are bound as plain View, so no type check is applied to them.
    target.mHistoryPage = Utils.findRequiredView(source, R.id.history_page, "field 'mHistoryPage'");
    target.mRecyHistory = Utils.findRequiredViewAsType(source, R.id.recy_history, "field 'mRecyHistory'", RecyclerView.class);
    target.mClearHistoryTv = Utils.findRequiredViewAsType(source, R.id.clear_history_tv, "field 'mClearHistoryTv'", TextView.class);
    target.mUnderLine = Utils.findRequiredView(source, R.id.underline, "field 'mUnderLine'");
    target.mFlexboxLayout = Utils.findRequiredViewAsType(source, R.id.flex_layout_history, "field 'mFlexboxLayout'", FlexboxLayout.class);
  }

  @Override
  public void unbind() {
    SearchResultActivity target = this.target;
    // target doubles as the bound flag: clearing it first means a second unbind finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtopHead = null;
    target.mLlLet = null;
    target.mEtSearch = null;
    target.mSearch = null;
    target.mTvCancel = null;
    target.mLeftBack = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mHistoryPage = null;
    target.mRecyHistory = null;
    target.mClearHistoryTv = null;
    target.mUnderLine = null;
    target.mFlexboxLayout = null;
  }
}
