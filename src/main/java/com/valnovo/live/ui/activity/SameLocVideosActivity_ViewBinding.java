/*
 * Butter Knife binder that looks up each of the activity's view fields in a root view, stores them
 * on the activity, and sets them back to null on unbind. The constructor does all the lookups at
 * once. `unbind` can succeed only once, because it clears the stored target before it releases the
 * fields.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.valnovo.live.R;
import com.valnovo.live.widget.XCollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SameLocVideosActivity_ViewBinding implements Unbinder {
  private SameLocVideosActivity target;

  /**
   * Uses the window's decor view as the root, so every id must exist somewhere in the activity's
   * content hierarchy.
   */
  public SameLocVideosActivity_ViewBinding(SameLocVideosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an exception that names the field if the id is absent or the view has
   * another type, so the layout and these fields must change together.
   */
  public SameLocVideosActivity_ViewBinding(SameLocVideosActivity target, View source) {
    this.target = target;

    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // `rv_lookrecord` is bound and cast as a TextView, so the layout must declare a TextView under
    // that id.
    target.rvLookrecord = Utils.findRequiredViewAsType(source, R.id.rv_lookrecord, "field 'rvLookrecord'", TextView.class);
    // `findRequiredView` does no type cast, so `llLine` and `ll_line2` are held as plain View
    // references.
    target.llLine = Utils.findRequiredView(source, R.id.ll_line, "field 'llLine'");
    target.ll_line2 = Utils.findRequiredView(source, R.id.ll_line2, "field 'll_line2'");
    target.rl_type4address = Utils.findRequiredViewAsType(source, R.id.rl_type4address, "field 'rl_type4address'", RelativeLayout.class);
    target.rlButtom = Utils.findRequiredViewAsType(source, R.id.rl_mapbutton, "field 'rlButtom'", RelativeLayout.class);
    target.mainAblAppBar = Utils.findRequiredViewAsType(source, R.id.main_abl_app_bar, "field 'mainAblAppBar'", AppBarLayout.class);
    target.recyclerviewlist = Utils.findRequiredViewAsType(source, R.id.recyclerviewlist, "field 'recyclerviewlist'", RecyclerView.class);
    target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    target.tv_type4address = Utils.findRequiredViewAsType(source, R.id.tv_type4address, "field 'tv_type4address'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_lookmore = Utils.findRequiredViewAsType(source, R.id.tv_lookmore, "field 'tv_lookmore'", TextView.class);
    target.iv_left_back = Utils.findRequiredViewAsType(source, R.id.iv_left_back, "field 'iv_left_back'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.uc_zoomiv = Utils.findRequiredViewAsType(source, R.id.uc_zoomiv, "field 'uc_zoomiv'", ImageView.class);
    target.mXCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.mXCollapsingToolbarLayout, "field 'mXCollapsingToolbarLayout'", XCollapsingToolbarLayout.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing it, so the rest of the method works on that
    // copy.
    SameLocVideosActivity target = this.target;
    // A second call lands here because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before releasing the fields makes any later unbind fail fast instead of
    // nulling fields again.
    this.target = null;

    // Nulls every bound field so the activity stops holding views after unbind; using them
    // afterwards throws a NullPointerException.
    target.ivCollect = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvAddress = null;
    target.rvLookrecord = null;
    target.llLine = null;
    target.ll_line2 = null;
    target.rl_type4address = null;
    target.rlButtom = null;
    target.mainAblAppBar = null;
    target.recyclerviewlist = null;
    target.tv_collect = null;
    target.tv_type4address = null;
    target.tv_distance = null;
    target.tv_lookmore = null;
    target.iv_left_back = null;
    target.refreshLayout = null;
    target.uc_zoomiv = null;
    target.mXCollapsingToolbarLayout = null;
  }
}
