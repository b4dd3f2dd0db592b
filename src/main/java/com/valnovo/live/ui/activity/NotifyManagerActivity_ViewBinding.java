/*
 * Connects NotifyManagerActivity's view fields to the views in its layout, and later releases
 * them. The constructors look up each ID in a root view and assign the result to the matching
 * field. By default the root is the window's decor view. A missing view, or one of another type,
 * makes the lookup fail. unbind sets every field back to null and drops the target, so it may run
 * only once.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class NotifyManagerActivity_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, which is how a second call is detected.
   */
  private NotifyManagerActivity target;

  public NotifyManagerActivity_ViewBinding(NotifyManagerActivity target) {
    // Uses the decor view as the root, so the layout must already be in the window before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public NotifyManagerActivity_ViewBinding(NotifyManagerActivity target, View source) {
    this.target = target;

    // The text passed with each lookup names the field in the error that is raised when the view
    // is absent.
    target.tv_atpush = Utils.findRequiredViewAsType(source, R.id.tv_atpush, "field 'tv_atpush'", TextView.class);
    // Each @BindView field in the activity needs a lookup here and a matching null in unbind;
    // without the lookup the field stays null.
    target.tbcomment_push = Utils.findRequiredViewAsType(source, R.id.tb_reminder_switch, "field 'tbcomment_push'", ToggleButton.class);
    target.rlReminderSwitch = Utils.findRequiredViewAsType(source, R.id.rl_reminder_switch, "field 'rlReminderSwitch'", RelativeLayout.class);
    target.tblike_push = Utils.findRequiredViewAsType(source, R.id.tb_list_invisible, "field 'tblike_push'", ToggleButton.class);
    target.rlListInvisible = Utils.findRequiredViewAsType(source, R.id.rl_list_invisible, "field 'rlListInvisible'", RelativeLayout.class);
    target.tbfollow_push = Utils.findRequiredViewAsType(source, R.id.comment_togglebtn, "field 'tbfollow_push'", ToggleButton.class);
    target.tbfollow_new_push = Utils.findRequiredViewAsType(source, R.id.comment_people_toggle, "field 'tbfollow_new_push'", ToggleButton.class);
    target.recommendVideoeToggle = Utils.findRequiredViewAsType(source, R.id.recommend_videoe_toggle, "field 'recommendVideoeToggle'", ToggleButton.class);
    target.tbfollow_live_push = Utils.findRequiredViewAsType(source, R.id.commend_live_toggle, "field 'tbfollow_live_push'", ToggleButton.class);
    target.tbmsg_push = Utils.findRequiredViewAsType(source, R.id.private_msg_toggle, "field 'tbmsg_push'", ToggleButton.class);
    target.atpush_togglebtn = Utils.findRequiredViewAsType(source, R.id.atpush_togglebtn, "field 'atpush_togglebtn'", ToggleButton.class);
    target.rvBlackMenu = Utils.findRequiredViewAsType(source, R.id.rv_black_menu, "field 'rvBlackMenu'", RelativeLayout.class);
    target.rvBlack = Utils.findRequiredViewAsType(source, R.id.rv_black, "field 'rvBlack'", RelativeLayout.class);
    target.rvBlackRecommendVideo = Utils.findRequiredViewAsType(source, R.id.rv_black_recommend_video, "field 'rvBlackRecommendVideo'", RelativeLayout.class);
    target.rvBlackCommendLive = Utils.findRequiredViewAsType(source, R.id.rv_black_commend_live, "field 'rvBlackCommendLive'", RelativeLayout.class);
    target.rvBlackPrivateMsg = Utils.findRequiredViewAsType(source, R.id.rv_black_private_msg, "field 'rvBlackPrivateMsg'", RelativeLayout.class);
    target.rv_at_push = Utils.findRequiredViewAsType(source, R.id.rv_at_push, "field 'rv_at_push'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NotifyManagerActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    // Nulling the fields stops the activity object from holding on to its views after unbind.
    target.tv_atpush = null;
    target.tbcomment_push = null;
    target.rlReminderSwitch = null;
    target.tblike_push = null;
    target.rlListInvisible = null;
    target.tbfollow_push = null;
    target.tbfollow_new_push = null;
    target.recommendVideoeToggle = null;
    target.tbfollow_live_push = null;
    target.tbmsg_push = null;
    target.atpush_togglebtn = null;
    target.rvBlackMenu = null;
    target.rvBlack = null;
    target.rvBlackRecommendVideo = null;
    target.rvBlackCommendLive = null;
    target.rvBlackPrivateMsg = null;
    target.rv_at_push = null;
  }
}
