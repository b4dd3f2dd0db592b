/*
 * Connects PkInviteDialogFragment's thirteen view fields to views found by id in the inflated
 * layout, and routes both button clicks to the fragment's onViewClicked. The title id resolves
 * through the imported cn.tillusory.tiui R class and all others through com.valnovo.live.R,
 * matching the ids in the fragment's annotations. unbind undoes the binding: it clears the fields
 * and detaches the two click listeners, using the button views held in btnRefuseView and
 * btnAgreeView until then.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tillusory.tiui.R;

public class PkInviteDialogFragment_ViewBinding implements Unbinder {
  private PkInviteDialogFragment target;

  /**
   * These are kept only so unbind can remove the click listeners from exactly these views.
   */
  private View btnRefuseView;
  private View btnAgreeView;

  public PkInviteDialogFragment_ViewBinding(final PkInviteDialogFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.circleimg = Utils.findRequiredViewAsType(source, com.valnovo.live.R.id.circleimg, "field 'circleimg'", ImageView.class);
    target.verifyIv = Utils.findRequiredViewAsType(source, com.valnovo.live.R.id.verify_iv, "field 'verifyIv'", ImageView.class);
    target.rlCircleimg = Utils.findRequiredViewAsType(source, com.valnovo.live.R.id.rl_circleimg, "field 'rlCircleimg'", RelativeLayout.class);
    target.usernameTv = Utils.findRequiredViewAsType(source, com.valnovo.live.R.id.username_tv, "field 'usernameTv'", TextView.class);
    View view;
    // findRequiredView is followed by castView rather than a single typed lookup, because the raw
    // view is also needed to attach the click listener. The description string names both the
    // field and the method for the error message.
    view = Utils.findRequiredView(source, com.valnovo.live.R.id.btn_refuse, "field 'btnRefuse' and method 'onViewClicked'");
    target.btnRefuse = Utils.castView(view, com.valnovo.live.R.id.btn_refuse, "field 'btnRefuse'", Button.class);
    btnRefuseView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run its pending
    // re-enable, so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.valnovo.live.R.id.btn_agree, "field 'btnAgree' and method 'onViewClicked'");
    target.btnAgree = Utils.castView(view, com.valnovo.live.R.id.btn_agree, "field 'btnAgree'", Button.class);
    btnAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSex = Utils.findRequiredViewAsType(source, com.valnovo.live.R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, com.valnovo.live.R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.vip_iv = Utils.findRequiredViewAsType(source, com.valnovo.live.R.id.vip_iv, "field 'vip_iv'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, com.valnovo.live.R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, com.valnovo.live.R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.tvPunish = Utils.findRequiredViewAsType(source, com.valnovo.live.R.id.tv_punish, "field 'tvPunish'", TextView.class);
  }

  @Override
  public void unbind() {
    PkInviteDialogFragment target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.circleimg = null;
    target.verifyIv = null;
    target.rlCircleimg = null;
    target.usernameTv = null;
    target.btnRefuse = null;
    target.btnAgree = null;
    target.ivSex = null;
    target.ivLevel = null;
    target.vip_iv = null;
    target.tvTime = null;
    target.tvTopic = null;
    target.tvPunish = null;

    // Removing the listeners drops the references from the buttons back to the fragment, and then
    // the saved views are released too.
    btnRefuseView.setOnClickListener(null);
    btnRefuseView = null;
    btnAgreeView.setOnClickListener(null);
    btnAgreeView = null;
  }
}
