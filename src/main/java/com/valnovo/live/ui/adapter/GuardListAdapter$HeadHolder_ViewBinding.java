/*
 * Looks up the eight views of the guard list's head row by id, casts each to its widget type and
 * stores it in the matching HeadHolder field. The constructor fills every field at once, and
 * unbind clears them. Unbind works once per binding and throws on any later call.
 */
package com.valnovo.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class GuardListAdapter$HeadHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private GuardListAdapter.HeadHolder target;

  public GuardListAdapter$HeadHolder_ViewBinding(GuardListAdapter.HeadHolder target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not of the given class;
    // the quoted text names the field in that error.
    target.riHeadFirst = Utils.findRequiredViewAsType(source, R.id.ri_head_first, "field 'riHeadFirst'", ImageView.class);
    target.flHeadFirst = Utils.findRequiredViewAsType(source, R.id.fl_head_first, "field 'flHeadFirst'", RelativeLayout.class);
    target.tvGuardNoOne = Utils.findRequiredViewAsType(source, R.id.tv_guardNoOne, "field 'tvGuardNoOne'", TextView.class);
    target.ivNickMasaike = Utils.findRequiredViewAsType(source, R.id.iv_nick_masaike, "field 'ivNickMasaike'", ImageView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
  }

  @Override
  public void unbind() {
    GuardListAdapter.HeadHolder target = this.target;
    // Only the first unbind gets past here, because the reference is cleared on the next line
    // before the fields are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the views be freed even while the holder itself stays
    // reachable.
    target.riHeadFirst = null;
    target.flHeadFirst = null;
    target.tvGuardNoOne = null;
    target.ivNickMasaike = null;
    target.ivSex = null;
    target.ivLevel = null;
    target.ivVip = null;
    target.tvSign = null;
  }
}
