// Generated code from Butter Knife. Do not modify!
package com.valnovo.live.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valnovo.live.R;
import com.valnovo.live.view.PullDismissLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

public class CommentDialogFragment_ViewBinding implements Unbinder {
  private CommentDialogFragment target;

  private View view7f0a06ce;

  private View view7f0a1354;

  private View view7f0a077e;

  private View view7f0a06fd;

  @UiThread
  public CommentDialogFragment_ViewBinding(final CommentDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0a06ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, cn.tillusory.tiui.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mLlCommentcontent = Utils.findRequiredViewAsType(source, R.id.ll_commentcontent, "field 'mLlCommentcontent'", PullDismissLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.rlButtom = Utils.findRequiredViewAsType(source, R.id.rl_buttom, "field 'rlButtom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.view_addcomment, "field 'viewAddcomment' and method 'onViewClicked'");
    target.viewAddcomment = Utils.castView(view, R.id.view_addcomment, "field 'viewAddcomment'", TextView.class);
    view7f0a1354 = view;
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
    view = Utils.findRequiredView(source, R.id.iv_face01, "field 'iv_face01' and method 'onViewClicked'");
    target.iv_face01 = Utils.castView(view, R.id.iv_face01, "field 'iv_face01'", ImageView.class);
    view7f0a06fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.mLlCommentcontent = null;
    target.recyclerView = null;
    target.rlButtom = null;
    target.viewAddcomment = null;
    target.iv_releuser01 = null;
    target.iv_face01 = null;
    target.rlTop = null;
    target.refreshLayout = null;

    view7f0a06ce.setOnClickListener(null);
    view7f0a06ce = null;
    view7f0a1354.setOnClickListener(null);
    view7f0a1354 = null;
    view7f0a077e.setOnClickListener(null);
    view7f0a077e = null;
    view7f0a06fd.setOnClickListener(null);
    view7f0a06fd = null;
  }
}
