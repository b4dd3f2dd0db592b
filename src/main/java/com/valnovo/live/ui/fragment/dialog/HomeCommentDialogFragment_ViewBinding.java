/*
 * Looks up each view the fragment binds inside the inflated dialog layout, casts it and stores it
 * in the matching field, and sends clicks on the four views named in @OnClick to onViewClicked.
 * Each findRequired call throws if the view is missing or has the wrong type. unbind nulls every
 * bound field and detaches the four click listeners, and it can run only once.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.view.PullDismissLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Keeps the fragment only until unbind, which sets it to null.
 */
public class HomeCommentDialogFragment_ViewBinding implements Unbinder {
  private HomeCommentDialogFragment target;

  /**
   * Each of these four fields keeps one clickable view so unbind can remove its listener later.
   */
  private View view7f0a06fd;

  private View view7f0a077e;

  private View view7f0a1354;

  private View view7f0a06ce;

  public HomeCommentDialogFragment_ViewBinding(final HomeCommentDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_face01, "field 'iv_face01' and method 'onViewClicked'");
    target.iv_face01 = Utils.castView(view, R.id.iv_face01, "field 'iv_face01'", ImageView.class);
    view7f0a06fd = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so one tap
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_releuser01, "field 'iv_releuser01' and method 'onViewClicked'");
    target.iv_releuser01 = Utils.castView(view, R.id.iv_releuser01, "field 'iv_releuser01'", ImageView.class);
    view7f0a077e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_addcomment, "field 'viewAddcomment' and method 'onViewClicked'");
    target.viewAddcomment = Utils.castView(view, R.id.view_addcomment, "field 'viewAddcomment'", TextView.class);
    view7f0a1354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlButtom = Utils.findRequiredViewAsType(source, R.id.rl_buttom, "field 'rlButtom'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0a06ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mLlCommentcontent = Utils.findRequiredViewAsType(source, R.id.ll_commentcontent, "field 'mLlCommentcontent'", PullDismissLayout.class);
    target.mLRootView = Utils.findRequiredViewAsType(source, R.id.l_root_view, "field 'mLRootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeCommentDialogFragment target = this.target;
    // A second call finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_face01 = null;
    target.iv_releuser01 = null;
    target.viewAddcomment = null;
    target.rlButtom = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.rlTop = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.mLlCommentcontent = null;
    target.mLRootView = null;

    // Removing the listeners drops the views' references to the fragment, whose onViewClicked they
    // call.
    view7f0a06fd.setOnClickListener(null);
    view7f0a06fd = null;
    view7f0a077e.setOnClickListener(null);
    view7f0a077e = null;
    view7f0a1354.setOnClickListener(null);
    view7f0a1354 = null;
    view7f0a06ce.setOnClickListener(null);
    view7f0a06ce = null;
  }
}
