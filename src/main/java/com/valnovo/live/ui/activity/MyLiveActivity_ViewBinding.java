/*
 * Links MyLiveActivity's annotated view fields to the views in its layout by id, and clears them
 * again in unbind. The one-argument constructor searches the window's decor view, so it must run
 * after the activity's content view is set. findRequiredViewAsType throws if a view id is missing
 * or has the wrong type. unbind sets target to null first, so a second call throws instead of
 * silently clearing again.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class MyLiveActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private MyLiveActivity target;

  public MyLiveActivity_ViewBinding(MyLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyLiveActivity_ViewBinding(MyLiveActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvBlackMenu = Utils.findRequiredViewAsType(source, R.id.rv_black_menu, "field 'rvBlackMenu'", RelativeLayout.class);
    target.rvManageMenu = Utils.findRequiredViewAsType(source, R.id.rv_manage_menu, "field 'rvManageMenu'", RelativeLayout.class);
    target.rvListInvisible = Utils.findRequiredViewAsType(source, R.id.rv_list_invisible, "field 'rvListInvisible'", RelativeLayout.class);
    target.rvUpdateGift = Utils.findRequiredViewAsType(source, R.id.rv_updateGift, "field 'rvUpdateGift'", RelativeLayout.class);
    target.rvRedRecord = Utils.findRequiredViewAsType(source, R.id.rv_redRecord, "field 'rvRedRecord'", RelativeLayout.class);
    target.rvLiveList = Utils.findRequiredViewAsType(source, R.id.rv_liveList, "field 'rvLiveList'", RelativeLayout.class);
    target.rlPhoto = Utils.findRequiredViewAsType(source, R.id.rl_photo, "field 'rlPhoto'", RelativeLayout.class);
    target.textRankName = Utils.findRequiredViewAsType(source, R.id.text_rank_name, "field 'textRankName'", TextView.class);
    target.textLiveType = Utils.findRequiredViewAsType(source, R.id.text_liveType, "field 'textLiveType'", TextView.class);
    target.flRankMini = Utils.findRequiredViewAsType(source, R.id.fl_rank_mini, "field 'flRankMini'", FrameLayout.class);
    target.flVipCenter = Utils.findRequiredViewAsType(source, R.id.fl_vip_center, "field 'flVipCenter'", FrameLayout.class);
    target.flMyAuto = Utils.findRequiredViewAsType(source, R.id.fl_my_auto, "field 'flMyAuto'", FrameLayout.class);
    target.tbListInvisible = Utils.findRequiredViewAsType(source, R.id.tb_list_invisible, "field 'tbListInvisible'", ToggleButton.class);
    target.mGiftCode = Utils.findRequiredViewAsType(source, R.id.gift_code, "field 'mGiftCode'", TextView.class);
  }

  @Override
  public void unbind() {
    MyLiveActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.toolbar = null;
    target.rvBlackMenu = null;
    target.rvManageMenu = null;
    target.rvListInvisible = null;
    target.rvUpdateGift = null;
    target.rvRedRecord = null;
    target.rvLiveList = null;
    target.rlPhoto = null;
    target.textRankName = null;
    target.textLiveType = null;
    target.flRankMini = null;
    target.flVipCenter = null;
    target.flMyAuto = null;
    target.tbListInvisible = null;
    target.mGiftCode = null;
  }
}
