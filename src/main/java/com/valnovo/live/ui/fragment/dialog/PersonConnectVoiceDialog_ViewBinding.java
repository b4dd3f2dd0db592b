/*
 * Binds PersonConnectVoiceDialog's four view fields by id when ButterKnife.bind is called with
 * that dialog, and clears them on unbind. Each lookup goes through findRequiredViewAsType, which
 * fails if the id is missing or the view is not of the expected type.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.view.PullDismissCommonLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonConnectVoiceDialog_ViewBinding implements Unbinder {
  private PersonConnectVoiceDialog target;

  public PersonConnectVoiceDialog_ViewBinding(PersonConnectVoiceDialog target, View source) {
    this.target = target;

    target.mLRootView = Utils.findRequiredViewAsType(source, R.id.l_root_view, "field 'mLRootView'", PullDismissCommonLinearLayout.class);
    target.mTvCallDown = Utils.findRequiredViewAsType(source, R.id.tv_call_down, "field 'mTvCallDown'", TextView.class);
    target.mTvConnectTime = Utils.findRequiredViewAsType(source, R.id.tv_connect_time, "field 'mTvConnectTime'", TextView.class);
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    PersonConnectVoiceDialog target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLRootView = null;
    target.mTvCallDown = null;
    target.mTvConnectTime = null;
    target.mIvHeader = null;
  }
}
