/*
 * Binds the seven views of a normal guard list row to the fields of GuardListAdapter.ViewHolder by
 * id, and clears them again in unbind. As with the head row, the binding can be unbound only once.
 */
package com.valnovo.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class GuardListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks this binding as already released.
   */
  private GuardListAdapter.ViewHolder target;

  public GuardListAdapter$ViewHolder_ViewBinding(GuardListAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes this lookup throw at once, naming the field
    // from the quoted text.
    target.riHead = Utils.findRequiredViewAsType(source, R.id.ri_head, "field 'riHead'", ImageView.class);
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", RelativeLayout.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    // tvLevel is looked up as an ImageView, matching the field's declared type despite its prefix.
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
  }

  @Override
  public void unbind() {
    GuardListAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is reset so that the holder no longer keeps its views alive.
    target.riHead = null;
    target.flHead = null;
    target.tvNickName = null;
    target.ivSex = null;
    target.tvLevel = null;
    target.ivVip = null;
    target.tvSign = null;
  }
}
