/*
 * Attaches the seven view fields of a VipCenterActivity to views found under a root view, and
 * clears them again. Construction looks up each field's view by id and checks its type. unbind()
 * hands the fields back as null, and it may run only once per binding.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.view.new_view.TitleBar;

public class VipCenterActivity_ViewBinding implements Unbinder {
  private VipCenterActivity target;

  /**
   * With only an activity given, the lookup root is the window's decor view, so every view in the
   * activity's content can be found.
   */
  public VipCenterActivity_ViewBinding(VipCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipCenterActivity_ViewBinding(VipCenterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing from the layout or the view has the wrong type, so a layout change fails here rather
    // than later.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.vip_avatar, "field 'mAvatar'", ImageView.class);
    target.mTbBar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'mTbBar'", TitleBar.class);
    target.mVipName = Utils.findRequiredViewAsType(source, R.id.vip_name, "field 'mVipName'", TextView.class);
    target.mVipIv = Utils.findRequiredViewAsType(source, R.id.vip_iv, "field 'mVipIv'", ImageView.class);
    target.mTvUnOpen = Utils.findRequiredViewAsType(source, R.id.tv_un_open, "field 'mTvUnOpen'", TextView.class);
    target.mRecyclerPay = Utils.findRequiredViewAsType(source, R.id.recyclerview_pay, "field 'mRecyclerPay'", RecyclerView.class);
    target.mRecyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerview_list, "field 'mRecyclerList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VipCenterActivity target = this.target;
    // The target is set to null below, so a second unbind() reaches this check and throws instead
    // of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mTbBar = null;
    target.mVipName = null;
    target.mVipIv = null;
    target.mTvUnOpen = null;
    target.mRecyclerPay = null;
    target.mRecyclerList = null;
  }
}
