/*
 * Binds six views from a VideoManagerActivity layout into the activity's fields and later clears
 * them. The one-argument constructor searches the activity window's decor view, and the
 * two-argument constructor searches any given root. Each id is looked up through ButterKnife's
 * required-view helper, which throws if the view is missing or has the wrong type. A constructor
 * must run before unbind, and unbind may be called only once.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class VideoManagerActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as already cleared.
   */
  private VideoManagerActivity target;

  public VideoManagerActivity_ViewBinding(VideoManagerActivity target) {
    // The decor view holds the inflated layout only after the activity has set its content view,
    // so this must run after setContentView or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public VideoManagerActivity_ViewBinding(VideoManagerActivity target, View source) {
    this.target = target;

    target.wifiAutoOpen = Utils.findRequiredViewAsType(source, R.id.wifi_auto_open_toggle, "field 'wifiAutoOpen'", ToggleButton.class);
    target.allowVide = Utils.findRequiredViewAsType(source, R.id.allow_video_toggle, "field 'allowVide'", ToggleButton.class);
    target.privacyPolicyManager = Utils.findRequiredViewAsType(source, R.id.privacy_policy_manager, "field 'privacyPolicyManager'", ConstraintLayout.class);
    target.privacyPolicy = Utils.findRequiredViewAsType(source, R.id.privacy_policy, "field 'privacyPolicy'", ConstraintLayout.class);
    target.privacyPolicyRecall = Utils.findRequiredViewAsType(source, R.id.privacy_policy_recall, "field 'privacyPolicyRecall'", ConstraintLayout.class);
    target.privacyPolicyThird = Utils.findRequiredViewAsType(source, R.id.privacy_policy_third, "field 'privacyPolicyThird'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    VideoManagerActivity target = this.target;
    // A second unbind lands here and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wifiAutoOpen = null;
    target.allowVide = null;
    target.privacyPolicyManager = null;
    target.privacyPolicy = null;
    target.privacyPolicyRecall = null;
    target.privacyPolicyThird = null;
  }
}
