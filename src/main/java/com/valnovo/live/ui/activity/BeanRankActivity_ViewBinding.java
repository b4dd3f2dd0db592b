// Generated code from Butter Knife. Do not modify!
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.google.android.material.tabs.TabLayout;
import com.valnovo.live.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class BeanRankActivity_ViewBinding implements Unbinder {
  private BeanRankActivity target;

  private View view7f0a06ce;

  private View view7f0a0428;

  @UiThread
  public BeanRankActivity_ViewBinding(BeanRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeanRankActivity_ViewBinding(final BeanRankActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0a06ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onViewClicked'");
    target.ivTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    view7f0a0428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tbLayout = Utils.findRequiredViewAsType(source, R.id.tbLayout, "field 'tbLayout'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeanRankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.ivBack = null;
    target.ivTitleRight = null;
    target.toolbar = null;
    target.tbLayout = null;
    target.vp = null;

    view7f0a06ce.setOnClickListener(null);
    view7f0a06ce = null;
    view7f0a0428.setOnClickListener(null);
    view7f0a0428 = null;
  }
}
