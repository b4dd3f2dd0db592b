/*
 * Butter Knife binding for MessageFragment. The constructor finds four views by ID and assigns
 * them to the fragment's bound fields, failing if one is missing or of the wrong type. unbind
 * nulls those fields and the stored target.
 */
package com.valnovo.live.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.headViewHorizon = Utils.findRequiredViewAsType(source, R.id.header_view_horizonal, "field 'headViewHorizon'", LinearLayout.class);
    target.headViewVertical = Utils.findRequiredViewAsType(source, R.id.header_view_vertical, "field 'headViewVertical'", LinearLayout.class);
    target.ivFriendInfo = Utils.findRequiredViewAsType(source, R.id.iv_friendInfo, "field 'ivFriendInfo'", ImageView.class);
    target.rlTopMess = Utils.findRequiredViewAsType(source, R.id.rl_top_mess, "field 'rlTopMess'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headViewHorizon = null;
    target.headViewVertical = null;
    target.ivFriendInfo = null;
    target.rlTopMess = null;
  }
}
