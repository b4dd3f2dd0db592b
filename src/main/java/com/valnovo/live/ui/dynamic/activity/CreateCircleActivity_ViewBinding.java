// Generated code from Butter Knife. Do not modify!
package com.valnovo.live.ui.dynamic.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.shuyu.textutillib.RichEditText;
import com.valnovo.live.R;
import com.valnovo.live.view.new_view.TitleBar;
import java.lang.IllegalStateException;
import java.lang.Override;

public class CreateCircleActivity_ViewBinding implements Unbinder {
  private CreateCircleActivity target;

  private View view7f0a027b;

  private View view7f0a0161;

  private View view7f0a0160;

  private View view7f0a028e;

  private View view7f0a0315;

  private View view7f0a06ba;

  private View view7f0a05a8;

  private View view7f0a0316;

  private View view7f0a06b9;

  private View view7f0a0a7d;

  private View view7f0a0e49;

  private View view7f0a0136;

  private View view7f0a0a7c;

  private View view7f0a0a78;

  private View view7f0a0a79;

  private View view7f0a0a77;

  private View view7f0a0a7a;

  private View view7f0a0a95;

  private View view7f0a0a94;

  @UiThread
  public CreateCircleActivity_ViewBinding(CreateCircleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateCircleActivity_ViewBinding(final CreateCircleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_circle_cover, "field 'imgCircleCover' and method 'onViewClicked'");
    target.imgCircleCover = Utils.castView(view, R.id.img_circle_cover, "field 'imgCircleCover'", ImageView.class);
    view7f0a027b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_publish_name, "field 'editPublishName' and method 'onViewClicked'");
    target.editPublishName = Utils.castView(view, R.id.edit_publish_name, "field 'editPublishName'", RichEditText.class);
    view7f0a0161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_publish_description, "field 'editPublishDescription' and method 'onViewClicked'");
    target.editPublishDescription = Utils.castView(view, R.id.edit_publish_description, "field 'editPublishDescription'", RichEditText.class);
    view7f0a0160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_confession_cover, "field 'imgConfessionCover' and method 'onViewClicked'");
    target.imgConfessionCover = Utils.castView(view, R.id.img_confession_cover, "field 'imgConfessionCover'", ImageView.class);
    view7f0a028e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_up_right, "field 'imgUpRight' and method 'onViewClicked'");
    target.imgUpRight = Utils.castView(view, R.id.img_up_right, "field 'imgUpRight'", ImageView.class);
    view7f0a0315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_upcover, "field 'rlUpcover' and method 'onViewClicked'");
    target.rlUpcover = Utils.castView(view, R.id.rl_upcover, "field 'rlUpcover'", RelativeLayout.class);
    view7f0a06ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_confession_background, "field 'imgConfessionBackground' and method 'onViewClicked'");
    target.imgConfessionBackground = Utils.castView(view, R.id.img_confession_background, "field 'imgConfessionBackground'", ImageView.class);
    view7f0a05a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_up_right_bg, "field 'imgUpRightBg' and method 'onViewClicked'");
    target.imgUpRightBg = Utils.castView(view, R.id.img_up_right_bg, "field 'imgUpRightBg'", ImageView.class);
    view7f0a0316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_upbg, "field 'rlUpbg' and method 'onViewClicked'");
    target.rlUpbg = Utils.castView(view, R.id.rl_upbg, "field 'rlUpbg'", RelativeLayout.class);
    view7f0a06b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_create, "field 'txCreate' and method 'onViewClicked'");
    target.txCreate = Utils.castView(view, R.id.tx_create, "field 'txCreate'", TextView.class);
    view7f0a0a7d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tbBar, "field 'tbBar' and method 'onViewClicked'");
    target.tbBar = Utils.castView(view, R.id.tbBar, "field 'tbBar'", TitleBar.class);
    view7f0a0e49 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.constraint, "field 'constraint' and method 'onViewClicked'");
    target.constraint = Utils.castView(view, R.id.constraint, "field 'constraint'", ConstraintLayout.class);
    view7f0a0136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_circlename, "field 'txCirclename' and method 'onViewClicked'");
    target.txCirclename = Utils.castView(view, R.id.tx_circlename, "field 'txCirclename'", TextView.class);
    view7f0a0a7c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_circle_name, "field 'txCircleName' and method 'onViewClicked'");
    target.txCircleName = Utils.castView(view, R.id.tx_circle_name, "field 'txCircleName'", TextView.class);
    view7f0a0a78 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_circle_other, "field 'txCircleOther' and method 'onViewClicked'");
    target.txCircleOther = Utils.castView(view, R.id.tx_circle_other, "field 'txCircleOther'", TextView.class);
    view7f0a0a79 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_circle_description, "field 'txCircleDescription' and method 'onViewClicked'");
    target.txCircleDescription = Utils.castView(view, R.id.tx_circle_description, "field 'txCircleDescription'", TextView.class);
    view7f0a0a77 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_circledescription, "field 'txCircledescription' and method 'onViewClicked'");
    target.txCircledescription = Utils.castView(view, R.id.tx_circledescription, "field 'txCircledescription'", TextView.class);
    view7f0a0a7a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_upcover, "field 'txUpcover' and method 'onViewClicked'");
    target.txUpcover = Utils.castView(view, R.id.tx_upcover, "field 'txUpcover'", TextView.class);
    view7f0a0a95 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_upbg, "field 'txUpbg' and method 'onViewClicked'");
    target.txUpbg = Utils.castView(view, R.id.tx_upbg, "field 'txUpbg'", TextView.class);
    view7f0a0a94 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateCircleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCircleCover = null;
    target.editPublishName = null;
    target.editPublishDescription = null;
    target.imgConfessionCover = null;
    target.imgUpRight = null;
    target.rlUpcover = null;
    target.imgConfessionBackground = null;
    target.imgUpRightBg = null;
    target.rlUpbg = null;
    target.txCreate = null;
    target.tbBar = null;
    target.constraint = null;
    target.txCirclename = null;
    target.txCircleName = null;
    target.txCircleOther = null;
    target.txCircleDescription = null;
    target.txCircledescription = null;
    target.txUpcover = null;
    target.txUpbg = null;

    view7f0a027b.setOnClickListener(null);
    view7f0a027b = null;
    view7f0a0161.setOnClickListener(null);
    view7f0a0161 = null;
    view7f0a0160.setOnClickListener(null);
    view7f0a0160 = null;
    view7f0a028e.setOnClickListener(null);
    view7f0a028e = null;
    view7f0a0315.setOnClickListener(null);
    view7f0a0315 = null;
    view7f0a06ba.setOnClickListener(null);
    view7f0a06ba = null;
    view7f0a05a8.setOnClickListener(null);
    view7f0a05a8 = null;
    view7f0a0316.setOnClickListener(null);
    view7f0a0316 = null;
    view7f0a06b9.setOnClickListener(null);
    view7f0a06b9 = null;
    view7f0a0a7d.setOnClickListener(null);
    view7f0a0a7d = null;
    view7f0a0e49.setOnClickListener(null);
    view7f0a0e49 = null;
    view7f0a0136.setOnClickListener(null);
    view7f0a0136 = null;
    view7f0a0a7c.setOnClickListener(null);
    view7f0a0a7c = null;
    view7f0a0a78.setOnClickListener(null);
    view7f0a0a78 = null;
    view7f0a0a79.setOnClickListener(null);
    view7f0a0a79 = null;
    view7f0a0a77.setOnClickListener(null);
    view7f0a0a77 = null;
    view7f0a0a7a.setOnClickListener(null);
    view7f0a0a7a = null;
    view7f0a0a95.setOnClickListener(null);
    view7f0a0a95 = null;
    view7f0a0a94.setOnClickListener(null);
    view7f0a0a94 = null;
  }
}
