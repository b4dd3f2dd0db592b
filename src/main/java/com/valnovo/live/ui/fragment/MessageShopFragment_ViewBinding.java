/*
 * Butter Knife binding for MessageShopFragment: the constructor looks up each bound view in the
 * inflated layout and assigns it to the fragment's field, and unbind sets those fields back to
 * null. findRequiredView and findRequiredViewAsType fail with the quoted field name when an id is
 * absent or of the wrong type, so the layout must contain all five ids. unbind works once; a
 * second call throws because target is already null.
 */
package com.valnovo.live.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class MessageShopFragment_ViewBinding implements Unbinder {
  private MessageShopFragment target;

  public MessageShopFragment_ViewBinding(MessageShopFragment target, View source) {
    this.target = target;

    target.headViewHorizon = Utils.findRequiredViewAsType(source, R.id.header_view_horizonal, "field 'headViewHorizon'", LinearLayout.class);
    target.headViewVertical = Utils.findRequiredViewAsType(source, R.id.header_view_vertical, "field 'headViewVertical'", LinearLayout.class);
    target.ivFriendInfo = Utils.findRequiredViewAsType(source, R.id.iv_friendInfo, "field 'ivFriendInfo'", ImageView.class);
    // viewLine1 is a plain View, so only its presence is checked, not its type.
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line_1, "field 'viewLine1'");
    target.rlTopMess = Utils.findRequiredViewAsType(source, R.id.rl_top_mess, "field 'rlTopMess'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MessageShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields is what makes a repeat unbind hit the exception
    // above.
    this.target = null;

    target.headViewHorizon = null;
    target.headViewVertical = null;
    target.ivFriendInfo = null;
    target.viewLine1 = null;
    target.rlTopMess = null;
  }
}
