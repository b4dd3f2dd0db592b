/*
 * Fills each @BindView field of a MultiLiveLinkUser by looking up its resource id, and clears all
 * of them again in unbind. Utils.findRequiredViewAsType throws if an id is missing or the view has
 * the wrong type, and its message names the field from the quoted description.
 */
package com.valnovo.live.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class MultiLiveLinkUser_ViewBinding implements Unbinder {
  private MultiLiveLinkUser target;

  @UiThread
  public MultiLiveLinkUser_ViewBinding(MultiLiveLinkUser target) {
    // The tile is its own view root, so every id is looked up inside the layout that initView
    // inflated into it.
    this(target, target);
  }

  @UiThread
  public MultiLiveLinkUser_ViewBinding(MultiLiveLinkUser target, View source) {
    // Kept so that unbind knows which tile to clear, and to tell whether it has already been
    // cleared.
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.ivVoice, "field 'ivVoice'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", TXCloudVideoView.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
    target.ivHost = Utils.findRequiredViewAsType(source, R.id.iv_host, "field 'ivHost'", ImageView.class);
    target.ivShadow = Utils.findRequiredViewAsType(source, R.id.iv_shadow, "field 'ivShadow'", ImageView.class);
    target.ivLargeScreenBg = Utils.findRequiredViewAsType(source, R.id.iv_large_screen_bg, "field 'ivLargeScreenBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiLiveLinkUser target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the tile's references to its child views.
    target.ivHead = null;
    target.ivBg = null;
    target.ivVoice = null;
    target.tvUserName = null;
    target.videoView = null;
    target.llAdd = null;
    target.llName = null;
    target.tvNum = null;
    target.tvHot = null;
    target.ivHost = null;
    target.ivShadow = null;
    target.ivLargeScreenBg = null;
  }
}
