/*
 * Binds the refresh layout, the list and the title text of MusicRecommendActivity's layout to its
 * fields, and nulls them on unbind. A second unbind call throws, because the target is already
 * cleared.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MusicRecommendActivity_ViewBinding implements Unbinder {
  private MusicRecommendActivity target;

  public MusicRecommendActivity_ViewBinding(MusicRecommendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MusicRecommendActivity_ViewBinding(MusicRecommendActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under the root or the view has another type. The
    // error names the field from the quoted text.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_list, "field 'mRecyclerView'", RecyclerView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    MusicRecommendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.titleTxt = null;
  }
}
