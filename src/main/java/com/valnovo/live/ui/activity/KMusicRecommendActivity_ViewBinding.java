/*
 * Binds the refresh layout, list and title text of KMusicRecommendActivity from a root view, and
 * unbind nulls those three fields once.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class KMusicRecommendActivity_ViewBinding implements Unbinder {
  private KMusicRecommendActivity target;

  public KMusicRecommendActivity_ViewBinding(KMusicRecommendActivity target) {
    // Searches the window's decor view, so the activity's content must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public KMusicRecommendActivity_ViewBinding(KMusicRecommendActivity target, View source) {
    this.target = target;

    // Each lookup fails, naming the field, if its id is missing from the layout or holds another
    // view type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    KMusicRecommendActivity target = this.target;
    // Clearing target first makes any repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.titleTxt = null;
  }
}
