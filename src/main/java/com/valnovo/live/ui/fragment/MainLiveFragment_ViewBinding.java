/*
 * Fills the view fields of a MainLiveFragment with the views found by id under the given root, and
 * unbind sets all seven back to null. The target is dropped first, so calling unbind twice throws
 * IllegalStateException instead of clearing again.
 */
package com.valnovo.live.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainLiveFragment_ViewBinding implements Unbinder {
  private MainLiveFragment target;

  public MainLiveFragment_ViewBinding(MainLiveFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the tree or holds an incompatible type, naming
    // the field in the message.
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
    target.mIbLiveSearch = Utils.findRequiredViewAsType(source, R.id.ib_live_search, "field 'mIbLiveSearch'", ImageButton.class);
    target.mIbLiveMsg = Utils.findRequiredViewAsType(source, R.id.ib_live_msg, "field 'mIbLiveMsg'", ImageButton.class);
    target.mVpLive = Utils.findRequiredViewAsType(source, R.id.vp_live, "field 'mVpLive'", ViewPager.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    // msgTips is looked up as a plain View with no cast, so any view type under msg_tips is
    // accepted.
    target.msgTips = Utils.findRequiredView(source, R.id.msg_tips, "field 'msgTips'");
    // Only views inside source are searched, so the same id can also appear in other fragments'
    // layouts.
    target.iv_yinying = Utils.findRequiredViewAsType(source, R.id.iv_yinying, "field 'iv_yinying'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainLiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTop = null;
    target.mIbLiveSearch = null;
    target.mIbLiveMsg = null;
    target.mVpLive = null;
    target.mMagicIndicator = null;
    target.msgTips = null;
    target.iv_yinying = null;
  }
}
