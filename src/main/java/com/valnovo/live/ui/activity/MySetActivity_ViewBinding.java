/*
 * Binds and unbinds MySetActivity's views for ButterKnife. The one-argument constructor uses the
 * activity's window decor view as the source. The two-argument constructor looks up each id in
 * that source, checks the view's type and assigns the matching field; Utils.findRequiredViewAsType
 * fails with the quoted field name if an id is missing. unbind clears the stored target first and
 * then sets every bound field to null, and a second call throws IllegalStateException because the
 * target is already null.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class MySetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the marker that bindings were
   * already cleared.
   */
  private MySetActivity target;

  public MySetActivity_ViewBinding(MySetActivity target) {
    // Delegates with the decor view, so lookups search the whole window content, including the
    // layout the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  public MySetActivity_ViewBinding(MySetActivity target, View source) {
    this.target = target;

    // The description string appears in the failure message. These 20 lookups match
    // MySetActivity's 20 @BindView fields one for one, so a field added there needs a line here
    // and another in unbind.
    target.ivArrowPersonalData = Utils.findRequiredViewAsType(source, R.id.iv_arrow_personal_data, "field 'ivArrowPersonalData'", ImageView.class);
    target.rvPersonalData = Utils.findRequiredViewAsType(source, R.id.rv_personal_data, "field 'rvPersonalData'", RelativeLayout.class);
    target.ivArrowSafe = Utils.findRequiredViewAsType(source, R.id.iv_arrow_safe, "field 'ivArrowSafe'", ImageView.class);
    target.rvSafe = Utils.findRequiredViewAsType(source, R.id.rv_safe, "field 'rvSafe'", RelativeLayout.class);
    target.rvNotifyManager = Utils.findRequiredViewAsType(source, R.id.rv_notify_manager, "field 'rvNotifyManager'", RelativeLayout.class);
    target.tvClearCache = Utils.findRequiredViewAsType(source, R.id.tv_clear_cache, "field 'tvClearCache'", TextView.class);
    target.rvClearCache = Utils.findRequiredViewAsType(source, R.id.rv_clear_cache, "field 'rvClearCache'", RelativeLayout.class);
    target.rvCheckNew = Utils.findRequiredViewAsType(source, R.id.rv_check_new, "field 'rvCheckNew'", RelativeLayout.class);
    target.rvYouthMode = Utils.findRequiredViewAsType(source, R.id.rv_youth_mode, "field 'rvYouthMode'", RelativeLayout.class);
    target.rvAboutUs = Utils.findRequiredViewAsType(source, R.id.rv_about_us, "field 'rvAboutUs'", RelativeLayout.class);
    target.rnVideoManager = Utils.findRequiredViewAsType(source, R.id.rn_video_manager, "field 'rnVideoManager'", RelativeLayout.class);
    target.btnLoginout = Utils.findRequiredViewAsType(source, R.id.btn_loginout, "field 'btnLoginout'", TextView.class);
    target.version_code = Utils.findRequiredViewAsType(source, R.id.version_code, "field 'version_code'", TextView.class);
    target.tbListInvisible = Utils.findRequiredViewAsType(source, R.id.tb_list_invisible, "field 'tbListInvisible'", ToggleButton.class);
    target.rvBlackMenu = Utils.findRequiredViewAsType(source, R.id.rv_black_menu, "field 'rvBlackMenu'", RelativeLayout.class);
    target.rvManageMenu = Utils.findRequiredViewAsType(source, R.id.rv_manage_menu, "field 'rvManageMenu'", RelativeLayout.class);
    target.rvFeedBack = Utils.findRequiredViewAsType(source, R.id.rv_feedBack, "field 'rvFeedBack'", RelativeLayout.class);
    target.updateArrow = Utils.findRequiredViewAsType(source, R.id.update_arrow, "field 'updateArrow'", ImageView.class);
    target.tvPaymentPasswordType = Utils.findRequiredViewAsType(source, R.id.tv_payment_password_type, "field 'tvPaymentPasswordType'", TextView.class);
    target.rvPaymentPasswordSetting = Utils.findRequiredViewAsType(source, R.id.rv_payment_password_setting, "field 'rvPaymentPasswordSetting'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MySetActivity target = this.target;
    // The target is copied into a local and this.target is set to null before the fields are
    // cleared, so a repeated unbind fails at once instead of writing into the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's view references; any later use of one of
    // them in MySetActivity throws NullPointerException.
    target.ivArrowPersonalData = null;
    target.rvPersonalData = null;
    target.ivArrowSafe = null;
    target.rvSafe = null;
    target.rvNotifyManager = null;
    target.tvClearCache = null;
    target.rvClearCache = null;
    target.rvCheckNew = null;
    target.rvYouthMode = null;
    target.rvAboutUs = null;
    target.rnVideoManager = null;
    target.btnLoginout = null;
    target.version_code = null;
    target.tbListInvisible = null;
    target.rvBlackMenu = null;
    target.rvManageMenu = null;
    target.rvFeedBack = null;
    target.updateArrow = null;
    target.tvPaymentPasswordType = null;
    target.rvPaymentPasswordSetting = null;
  }
}
